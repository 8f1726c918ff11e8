/*
 * Runs one permission request for PermissionsUtil. onCreate reads a key and the permission list
 * from the Intent, takes the matching listener and asks the system. onRequestPermissionsResult
 * reports to that listener and finishes. With no listener or an empty list, it finishes at once
 * and nothing is reported.
 */
package com.stone.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 透明的中转页面：PermissionsUtil.requestPermission 可从任何 Context 调用，系统授权框只能由 Activity 弹出，
 * 结果在这里交回给 PermissionListener 后立即关闭
 */
public class PermissionActivity extends Activity {
    private static final int REQUEST_CODE = 64;
    private PermissionListener listener;
    private String[] requested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fetchListener removes the entry, so each key yields its listener only once.
        listener = PermissionsUtil.fetchListener(getIntent().getStringExtra(PermissionsUtil.EXTRA_KEY));
        requested = getIntent().getStringArrayExtra(PermissionsUtil.EXTRA_PERMISSIONS);
        if (listener == null || requested == null || requested.length == 0) {
            finish();
            return;
        }
        requestPermissions(requested, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching grant result counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length == 0) {
            // an empty result means the request was interrupted: nothing was granted
            listener.permissionDenied(requested);
        } else if (denied.isEmpty()) {
            // Granted only when every returned permission was granted; e.g. camera GRANTED and
            // storage DENIED reports just storage as denied.
            listener.permissionGranted(permissions);
        } else {
            listener.permissionDenied(denied.toArray(new String[0]));
        }
        finish();
    }
}
