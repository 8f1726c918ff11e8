/*
 * Shows how much space three groups of app folders take up and empties the groups whose boxes are
 * checked. Each group is a list of folder paths from getCloudFolders, getDriveFolders or
 * getOtherFolders. getFoldersSize totals those lists for the labels, and clearCacheChecked walks
 * the same roots to delete what they hold. Every clear is followed by a fresh measurement so the
 * labels show what is left. The binding is created first in onCreate because the row listeners,
 * the clear button and showCacheSize all read its views.
 */
package com.stone.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.caltedex.lite.R;
import com.caltedex.lite.databinding.ActivityClearCacheBinding;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;

import java.io.File;

/**
 * 清除缓存
 * Shows the size of three caches (the cloud's downloads, the drives' downloads, other app caches)
 * and clears the checked ones.
 */
public class ClearCacheActivity extends BaseActivity {
    /**
     * Created in onCreate before any listener is attached or any size is shown; every other method
     * reads its views.
     */
    private ActivityClearCacheBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClearCacheBinding.inflate(getLayoutInflater());
        setContentLayout(binding.getRoot());
        showBaseHeader();
        setHeaderTextViewTitle(R.string.clear);
        hideHeaderButtonLeft(false);
        // The header's left button only closes the screen; nothing is cleared on the way out.
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 点击整行切换勾选
        toggleOnClick(binding.viewCache1, binding.checkBoxCloud);
        toggleOnClick(binding.viewCache2, binding.checkBoxDrive);
        toggleOnClick(binding.viewCache3, binding.checkBoxOther);
        // Only the clear button deletes anything; toggling a row changes no files.
        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCacheChecked();
            }
        });
        // Sizes are measured on the calling thread during onCreate, so large folders delay the
        // first frame.
        showCacheSize();
    }

    /**
     * Makes a tap anywhere on the row flip its checkbox, so the row and the box stay in step
     * without a separate state field.
     */
    private void toggleOnClick(View view, final CheckBox checkBox) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.toggle();
            }
        });
    }

    // 云图下载缓存
    private String[] getCloudFolders() {
        return new String[]{ApplicationStone.getInstance().getAppMyCloudPathRoot()};
    }

    // 网盘下载缓存及备份
    private String[] getDriveFolders() {
        ApplicationStone app = ApplicationStone.getInstance();
        return new String[]{app.getAppBaiduPathRoot(), app.getAppOneDrivePathRoot(), app.getAppGoogleDrivePathRoot(),
                app.getAppBoxDrivePathRoot(), app.getAppDropBoxDrivePathRoot(), app.getAppHuaweiDriveKitPathRoot(),
                app.getAppWebDAVPathRoot(), app.getAppOneDriveBusinessPathRoot(), app.getAppBackupPathRoot()};
    }

    // 临时文件及系统缓存
    private String[] getOtherFolders() {
        return new String[]{ApplicationStone.getInstance().getAppTempPath(), GCFileUtils.getSystemCachePath(this)};
    }

    /**
     * Adds the size GCFileUtils reports for each path; an empty array yields 0, and two folders of
     * 2 MB and 3 MB yield 5 MB.
     */
    private long getFoldersSize(String[] folders) {
        long lngSize = 0;
        for (String strFolder : folders) {
            lngSize += GCFileUtils.getFileSize(strFolder, true);
        }
        return lngSize;
    }

    private void showCacheSize() {
        long lngCloud = getFoldersSize(getCloudFolders());
        long lngDrive = getFoldersSize(getDriveFolders());
        long lngOther = getFoldersSize(getOtherFolders());
        binding.tvCloudSize.setText(GCFileUtils.formatFileSize(lngCloud));
        binding.tvDriveSize.setText(GCFileUtils.formatFileSize(lngDrive));
        binding.tvOtherSize.setText(GCFileUtils.formatFileSize(lngOther));
        // The total adds the three raw byte counts before formatting, so rounding in the three
        // labels does not carry into it.
        binding.tvCurrentCacheSize.setText(GCFileUtils.formatFileSize(lngCloud + lngDrive + lngOther));
    }

    /**
     * File.list returns null when the path is not a readable directory; the empty array lets the
     * delete loops simply do nothing for such a path.
     */
    private String[] getChildNames(String strFolder) {
        String[] names = new File(strFolder).list();
        return names == null ? new String[0] : names;
    }

    private void clearCacheChecked() {
        ApplicationStone app = ApplicationStone.getInstance();
        // Only the children are deleted, so each root folder itself stays in place for later
        // downloads.
        if (binding.checkBoxCloud.isChecked()) {
            for (String strFolder : getCloudFolders()) {
                for (String strName : getChildNames(strFolder)) {
                    GCFileUtils.deleteDirOrFile(new File(strFolder, strName));
                }
            }
        }
        // These are the same drive roots that getDriveFolders measures. Each child name goes to
        // the app's matching per-drive delete call, while the backup root is removed as a whole.
        if (binding.checkBoxDrive.isChecked()) {
            // 每个网盘按账户文件夹删除
            for (String strName : getChildNames(app.getAppBaiduPathRoot())) app.deleteAppBaiduPathChild(strName);
            for (String strName : getChildNames(app.getAppOneDrivePathRoot())) app.deleteAppOneDrivePathChild(strName);
            for (String strName : getChildNames(app.getAppGoogleDrivePathRoot())) app.deleteAppGoogleDrivePathChild(strName);
            for (String strName : getChildNames(app.getAppBoxDrivePathRoot())) app.deleteAppBoxDrivePathChild(strName);
            for (String strName : getChildNames(app.getAppDropBoxDrivePathRoot())) app.deleteAppDropBoxDrivePathChild(strName);
            for (String strName : getChildNames(app.getAppHuaweiDriveKitPathRoot())) app.deleteAppHuaweiDriveKitPathChild(strName);
            for (String strName : getChildNames(app.getAppWebDAVPathRoot())) app.deleteAppWebDAVPathChild(strName);
            for (String strName : getChildNames(app.getAppOneDriveBusinessPathRoot())) app.deleteAppOneDriveBusinessPathChild(strName);
            app.deleteAppBackupPathRoot();
        }
        if (binding.checkBoxOther.isChecked()) {
            for (String strFolder : getOtherFolders()) {
                for (String strName : getChildNames(strFolder)) {
                    GCFileUtils.deleteDirOrFile(new File(strFolder, strName));
                }
            }
            // The WebView cache is cleared in addition to the two folders above.
            app.clearWebViewCacheAll();
        }
        // Re-measuring refreshes all four labels. The success toast appears even when no box was
        // checked and nothing was deleted.
        showCacheSize();
        GCToastUtils.showToastPublic(getString(R.string.toast_success));
    }
}
