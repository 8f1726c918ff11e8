/*
 * Fills in the OneDrive for Business details that DriveJobsTest's shared scenarios need: the drive
 * key, the view ids of its chooser row and status label, the login, upload, search and detail
 * screens, and readers for the login state and tokens kept by NetdiskOneDriveBusinessUtils. It
 * overrides the expired-token scenario. There, a stored expired token must be replaced by the
 * utility after a search, and the listing URL must then answer 200 with the new token.
 * storeAccessToken writes straight into the utility's preferences so a test can plant a token.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;

import com.caltedex.lite.R;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.activity.FileDetailOneDriveBusinessActivity;
import com.stone.app.ui.activity.FileSearchOneDriveBusinessActivity;
import com.stone.app.ui.activity.FileUploadOneDriveBusinessActivity;
import com.stone.app.ui.activity.LoginOneDriveBusinessActivity;
import com.stone.util.NetdiskOneDriveBusinessUtils;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** OneDrive for Business (E5) through NetdiskOneDriveBusinessUtils and the OneDrive for Business (E5) endpoints of the local server. */
@RunWith(RobolectricTestRunner.class)
public class OneDriveBusinessTest extends DriveJobsTest {
    String drive() { return "onedrive-business"; }
    int chooserRow() { return R.id.viewOneDriveBusiness; }
    int statusLabel() { return R.id.textViewOneDriveBusinessStatus; }
    Class<? extends Activity> loginScreen() { return LoginOneDriveBusinessActivity.class; }
    Class<? extends Activity> pickerScreen() { return FileUploadOneDriveBusinessActivity.class; }
    Class<? extends Activity> searchScreen() { return FileSearchOneDriveBusinessActivity.class; }
    Class<? extends Activity> detailScreen() { return FileDetailOneDriveBusinessActivity.class; }
    boolean loggedIn() { return NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin(); }
    String accessToken() { return NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessAccessToken(); }
    String refreshToken() { return NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessRefreshToken(); }
    String listUrl() { return "https://graph.microsoft.com/v1.0/me/drive/root/children"; }
    String cachedPath(FileModel_NetworkDisk row) { return NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(row.getFileId()); }

    String afterNameClash() { return "AC1015 uploaded"; }
    boolean logOutRevokes() { return false; }

    /** A listing refused for an expired token makes the Business utility refresh it. */
    @org.junit.Test
    @Override
    public void anExpiredTokenListsNothing() throws Exception {
        logIn();
        // The planted token is "onedrive-business.expired".
        storeAccessToken(drive() + ".expired");
        searchAgain("plan");
        // Waits until the stored token differs from the planted one, so the refresh has been
        // saved.
        CloudDrives.waitFor("the refreshed token", () -> !accessToken().equals(drive() + ".expired"));
        // Checks the new token against the listing endpoint itself, not only that it changed.
        org.junit.Assert.assertEquals(200, CloudDrives.status(listUrl(), accessToken()));
    }

    void storeAccessToken(String token) {
        // commit writes synchronously, so the next search already reads this token.
        NetdiskOneDriveBusinessUtils.getOneDriveBusinessSharedPreferences().edit().putString("netdisk_OneDriveBusiness_access_token", token).commit();
    }
}
