/*
 * Checks runtime permissions and requests missing ones through PermissionActivity.
 * requestPermission parks the listener in a static map under a nanoTime key and sends only the key
 * in the Intent, because a listener object cannot travel in extras. PermissionActivity then takes
 * it back out with fetchListener. Storage checks depend on the Android version and pass without
 * permission for the app's own folders.
 */
package com.stone.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 运行时权限：检测、申请(经 PermissionActivity 弹出系统授权框)和跳转到应用设置页
 */
public class PermissionsUtil {
    static final String EXTRA_PERMISSIONS = "permission";
    static final String EXTRA_KEY = "key";

    /**
     * Written by the caller and read by PermissionActivity, so every access is synchronized on the
     * map itself.
     */
    private static final Map<String, PermissionListener> listenerMap = new HashMap<>();

    /**
     * 申请权限；已全部授予时直接回调 permissionGranted
     */
    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        if (listener == null) return;
        // hasPermission is false for an empty list, so an empty request still starts the activity,
        // which then finishes without calling back.
        if (hasPermission(context, permissions)) {
            listener.permissionGranted(permissions);
            return;
        }
        String key = String.valueOf(System.nanoTime());
        synchronized (listenerMap) {
            listenerMap.put(key, listener);
        }
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_KEY, key);
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static PermissionListener fetchListener(String key) {
        synchronized (listenerMap) {
            return listenerMap.remove(key);
        }
    }

    /**
     * 所有权限是否都已授予
     */
    public static boolean hasPermission(Context context, String... permissions) {
        // Null or empty input gives false rather than a vacuous true.
        if (permissions == null || permissions.length == 0) return false;
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(context, per) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 存储权限：Android 11 起为"所有文件访问"，之前为读写外部存储
     */
    public static boolean hasPermissionStorage(Context context) {
        // From Android 11 the all-files-access grant alone decides, and the read/write permissions
        // are not consulted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 访问某个路径所需的存储权限：应用自己的目录(内部存储、Android/data 下的应用目录)无需权限
     */
    public static boolean hasPermissionStorage(Context context, String strPath) {
        if (!TextUtils.isEmpty(strPath)) {
            String path = new File(strPath).getAbsolutePath();
            // The parent of getFilesDir is the app's private data folder. The parent of
            // getExternalFilesDir is the app's own folder on external storage. A path inside
            // either returns true before the general check.
            if (isUnder(path, context.getFilesDir().getParentFile())) return true;
            File externalFiles = context.getExternalFilesDir(null);
            if (externalFiles != null && isUnder(path, externalFiles.getParentFile())) return true;
        }
        return hasPermissionStorage(context);
    }

    private static boolean isUnder(String path, File dir) {
        if (dir == null) return false;
        String dirPath = dir.getAbsolutePath();
        // Appending the separator keeps a sibling such as /data/app2 from matching /data/app. The
        // folder itself matches through equals.
        return path.equals(dirPath) || path.startsWith(dirPath + File.separator);
    }

    /**
     * 打开本应用的系统设置页，由用户手动授权
     */
    public static void gotoSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: Uri with this app's name selects its own details page.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
