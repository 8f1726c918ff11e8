package com.stone.app.ui.fragment;

import android.app.Activity;

import com.caltedex.lite.R;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.activity.FileDetailGoogleDriveActivity;
import com.stone.app.ui.activity.FileSearchGoogleDriveActivity;
import com.stone.app.ui.activity.FileUploadGoogleDriveActivity;
import com.stone.app.ui.activity.LoginGoogleDriveActivity;
import com.stone.util.NetdiskGoogleDriveUtils;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Google Drive (E6) through NetdiskGoogleDriveUtils and the Google endpoints of the local server. */
@RunWith(RobolectricTestRunner.class)
public class GoogleDriveTest extends DriveJobsTest {
    String drive() { return "google"; }
    int chooserRow() { return R.id.viewGoogleDrive; }
    int statusLabel() { return R.id.textViewGoogleDriveStatus; }
    Class<? extends Activity> loginScreen() { return LoginGoogleDriveActivity.class; }
    Class<? extends Activity> pickerScreen() { return FileUploadGoogleDriveActivity.class; }
    Class<? extends Activity> searchScreen() { return FileSearchGoogleDriveActivity.class; }
    Class<? extends Activity> detailScreen() { return FileDetailGoogleDriveActivity.class; }
    boolean loggedIn() { return NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin(); }
    String accessToken() { return NetdiskGoogleDriveUtils.getNetdiskGoogleDriveAccessToken(); }
    String refreshToken() { return NetdiskGoogleDriveUtils.getNetdiskGoogleDriveRefreshToken(); }
    String listUrl() { return "https://www.googleapis.com/drive/v3/files"; }
    String cachedPath(FileModel_NetworkDisk row) { return NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(row.getFileId()); }

    void signIn(org.robolectric.android.controller.ActivityController<? extends Activity> login) throws Exception {
        CloudDrives.signInInBrowser(login);
    }

    void storeAccessToken(String token) {
        NetdiskGoogleDriveUtils.getGoogleDriveSharedPreferences().edit().putString("netdisk_GoogleDrive_access_token", token).commit();
    }
}
