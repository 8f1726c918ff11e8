/*
 * Binds DriveJobsTest's shared drive tests to Dropbox under Robolectric. Each method hands back
 * one Dropbox-specific piece: the login, picker, search or detail screen class, the chooser row
 * and status label ids, the NetdiskDropBoxDriveUtils login and token readers, the folder-listing
 * endpoint, or a row's local cache path. Sign-in goes through the browser flow, and
 * storeAccessToken writes the token straight into the drive's preferences.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;

import com.caltedex.lite.R;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.activity.FileDetailDropBoxDriveActivity;
import com.stone.app.ui.activity.FileSearchDropBoxDriveActivity;
import com.stone.app.ui.activity.FileUploadDropBoxDriveActivity;
import com.stone.app.ui.activity.LoginDropBoxDriveActivity;
import com.stone.util.NetdiskDropBoxDriveUtils;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dropbox (E2) through NetdiskDropBoxDriveUtils and the Dropbox (E2) endpoints of the local server. */
@RunWith(RobolectricTestRunner.class)
public class DropBoxDriveTest extends DriveJobsTest {
    String drive() { return "dropbox"; }
    int chooserRow() { return R.id.viewDropbox; }
    int statusLabel() { return R.id.textViewDropboxStatus; }
    Class<? extends Activity> loginScreen() { return LoginDropBoxDriveActivity.class; }
    Class<? extends Activity> pickerScreen() { return FileUploadDropBoxDriveActivity.class; }
    Class<? extends Activity> searchScreen() { return FileSearchDropBoxDriveActivity.class; }
    Class<? extends Activity> detailScreen() { return FileDetailDropBoxDriveActivity.class; }
    /**
     * Reads the login flag from NetdiskDropBoxDriveUtils on each call, so it follows whatever the
     * sign-in flow stored last.
     */
    boolean loggedIn() { return NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin(); }
    String accessToken() { return NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveAccessToken(); }
    String refreshToken() { return NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveRefreshToken(); }
    String listUrl() { return "https://api.dropboxapi.com/2/files/list_folder"; }
    String cachedPath(FileModel_NetworkDisk row) { return NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(row.getFileId()); }

    void signIn(org.robolectric.android.controller.ActivityController<? extends Activity> login) throws Exception {
        CloudDrives.signInInBrowser(login);
    }

    void storeAccessToken(String token) {
        // commit(), unlike apply(), writes before it returns, so a step that runs right after this
        // reads the new token.
        NetdiskDropBoxDriveUtils.getDropBoxDriveSharedPreferences().edit().putString("netdisk_DropBoxDrive_access_token", token).commit();
    }
}
