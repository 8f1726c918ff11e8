/*
 * Has no tests of its own; the tests DriveJobsTest defines run against Box through the hooks
 * answered here. These hooks name Box's screens and view ids, and read its login state, tokens and
 * cached files through NetdiskBoxDriveUtils.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;

import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.activity.FileDetailBoxDriveActivity;
import com.stone.app.ui.activity.FileSearchBoxDriveActivity;
import com.stone.app.ui.activity.FileUploadBoxDriveActivity;
import com.stone.app.ui.activity.LoginBoxDriveActivity;
import com.stone.util.NetdiskBoxDriveUtils;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Box (E7) through NetdiskBoxDriveUtils and the Box endpoints of the local server. */
@RunWith(RobolectricTestRunner.class)
public class BoxDriveTest extends DriveJobsTest {
    String drive() { return "box"; }
    int chooserRow() { return R.id.viewBoxDrive; }
    int statusLabel() { return R.id.textViewBoxDriveStatus; }
    Class<? extends Activity> loginScreen() { return LoginBoxDriveActivity.class; }
    Class<? extends Activity> pickerScreen() { return FileUploadBoxDriveActivity.class; }
    Class<? extends Activity> searchScreen() { return FileSearchBoxDriveActivity.class; }
    Class<? extends Activity> detailScreen() { return FileDetailBoxDriveActivity.class; }
    boolean loggedIn() { return NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin(); }
    String accessToken() { return NetdiskBoxDriveUtils.getNetdiskBoxDriveAccessToken(); }
    String refreshToken() { return NetdiskBoxDriveUtils.getNetdiskBoxDriveRefreshToken(); }
    /**
     * The Box listing URL for folder id 0.
     */
    String listUrl() { return "https://api.box.com/2.0/folders/0/items"; }
    String cachedPath(FileModel_NetworkDisk row) { return NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(row.getFileId()); }

    /**
     * Writes the token straight into the private preferences file named CacheKeyBoxDriveDataLocal_
     * plus the app's Box drive name, under netdisk_BoxDrive_access_token. Using commit instead of
     * apply makes the write finish before the method returns.
     */
    void storeAccessToken(String token) {
        ApplicationStone.getInstance().getSharedPreferences("CacheKeyBoxDriveDataLocal_" + ApplicationStone.getInstance().NETDISK_BOXDRIVE_NAME, Activity.MODE_PRIVATE).edit().putString("netdisk_BoxDrive_access_token", token).commit();
    }
}
