/*
 * Binds DriveJobsTest's shared drive tests to Google Drive and adds one case of its own, a sync in
 * conflict. The hooks return Google Drive's screen classes, view ids, the NetdiskGoogleDriveUtils
 * login and token readers, the file-listing endpoint and a row's cache path. The added test also
 * uses that cache path to edit the downloaded copy on disk.
 */
package com.stone.app.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.activity.FileDetailGoogleDriveActivity;
import com.stone.app.ui.activity.FileSearchGoogleDriveActivity;
import com.stone.app.ui.activity.FileUploadGoogleDriveActivity;
import com.stone.app.ui.activity.LoginGoogleDriveActivity;
import com.stone.util.NetdiskGoogleDriveUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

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
        // commit() writes before returning, so a step run right after this reads the stored token.
        NetdiskGoogleDriveUtils.getGoogleDriveSharedPreferences().edit().putString("netdisk_GoogleDrive_access_token", token).commit();
    }

    /** Syncing a copy edited here while the drive's file changed too keeps the edited copy in the conflict folder. */
    @Test
    public void syncInConflictKeepsTheEditedCopyInTheConflictFolder() throws Exception {
        Activity screen = searchPlan();
        FileModel_NetworkDisk plan = CloudDrives.download(screen, "plan.dwg");
        // Overwriting the cached copy makes the local side edited. Changing the drive's file next
        // makes both sides differ, which the rows of the next search mark with state 4.
        Files.write(new File(cachedPath(plan)).toPath(), "AC1015 plan, edited".getBytes("UTF-8"));
        CloudDrives.putRemote(drive(), "plan.dwg", "AC1015 plan, changed");
        // The second search screen lists the rows anew, after both changes were made.
        Activity again = searchAgain("plan");
        CloudDrives.waitFor("the conflict state", () -> CloudDrives.row(again, "plan.dwg") != null && CloudDrives.row(again, "plan.dwg").getFileState() == 4);
        CloudDrives.rowMenu(again, "plan.dwg", R.string.sync);
        // Once the sync ends, the cache holds the drive's text, so the local edit survives only in
        // the conflict folder checked next.
        CloudDrives.waitFor("the drive's copy", () -> "AC1015 plan, changed".equals(CloudDrives.readQuietly(new File(cachedPath(plan)))));
        // The conflict folder is kept per user id. The copy kept there is named from the base
        // name, an underscore and the localized conflict label, then the extension, e.g.
        // plan_<label>.dwg.
        File conflict = new File(ApplicationStone.getInstance().getAppGoogleDrivePathConflict(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID()));
        assertEquals("AC1015 plan, edited", CloudDrives.read(new File(conflict, "plan_" + again.getString(R.string.networkdisk_conflict) + ".dwg")));
    }
}
