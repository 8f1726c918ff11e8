/*
 * Fills in the personal OneDrive details that DriveJobsTest's shared scenarios need: the drive
 * key, the view ids of its chooser row and status label, its four screens, the listing URL, and
 * readers for the login state, tokens and cached file paths kept by NetdiskOneDriveUtils. Unlike
 * the Business variant, it keeps the base expired-token test and the base logOutRevokes.
 * storeAccessToken lets the shared tests plant a token in the utility's preferences.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;

import com.caltedex.lite.R;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.activity.FileDetailOneDriveActivity;
import com.stone.app.ui.activity.FileSearchOneDriveActivity;
import com.stone.app.ui.activity.FileUploadOneDriveActivity;
import com.stone.app.ui.activity.LoginOneDriveActivity;
import com.stone.util.NetdiskOneDriveUtils;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** OneDrive (E4) through NetdiskOneDriveUtils and the OneDrive (E4) endpoints of the local server. */
@RunWith(RobolectricTestRunner.class)
public class OneDriveTest extends DriveJobsTest {
    String drive() { return "onedrive"; }
    int chooserRow() { return R.id.viewOneDrive; }
    int statusLabel() { return R.id.textViewOneDriveStatus; }
    Class<? extends Activity> loginScreen() { return LoginOneDriveActivity.class; }
    Class<? extends Activity> pickerScreen() { return FileUploadOneDriveActivity.class; }
    Class<? extends Activity> searchScreen() { return FileSearchOneDriveActivity.class; }
    Class<? extends Activity> detailScreen() { return FileDetailOneDriveActivity.class; }
    boolean loggedIn() { return NetdiskOneDriveUtils.getNetdiskOneDriveLogin(); }
    String accessToken() { return NetdiskOneDriveUtils.getNetdiskOneDriveAccessToken(); }
    String refreshToken() { return NetdiskOneDriveUtils.getNetdiskOneDriveRefreshToken(); }
    String listUrl() { return "https://api.onedrive.com/v1.0/drive/root/children"; }
    String cachedPath(FileModel_NetworkDisk row) { return NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(row.getFileId()); }

    String afterNameClash() { return "AC1015 uploaded"; }

    void storeAccessToken(String token) {
        // commit writes synchronously, so the next call already reads this token.
        NetdiskOneDriveUtils.getOneDriveSharedPreferences().edit().putString("netdisk_OneDrive_access_token", token).commit();
    }
}
