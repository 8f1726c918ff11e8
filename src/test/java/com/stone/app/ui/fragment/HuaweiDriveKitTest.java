/*
 * Exercises the Huawei drive screens against the local test server, whose per-drive folders hold
 * each drive's files. setUp accepts the agreement and empties the Huawei and Google folders;
 * tearDown drains pending work, then drops the preferences singleton. Most tests sign in through
 * the web view and put the drive tab on the home screen with plan.dwg at its root. They then act
 * through the CloudDrives helpers and check the files in the folder. The search, picker and upload
 * tests also sign in to Google Drive and check the Google folder, since those screens work on it.
 */
package com.stone.app.ui.fragment;

import static com.stone.app.ui.fragment.CloudDrives.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.activity.FileDetailHuaweiDriveKitActivity;
import com.stone.app.ui.activity.FileSearchHuaweiDriveKitActivity;
import com.stone.app.ui.activity.FileUploadHuaweiDriveKitActivity;
import com.stone.app.ui.activity.LoginGoogleDriveActivity;
import com.stone.app.ui.activity.LoginHuaweiDriveKitActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.tools.GCEventBusUtils;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.stone.util.NetdiskHuaweiDriveKitUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Huawei Drive Kit (E9). The Cloud tab has no Huawei row, so its screens are started directly:
 * the login screen, and the drive tab put on the home screen where the other drive tabs go.
 * The search, move/upload picker and detail screens the tab opens are Google Drive code as the
 * first commit wrote them (JOBS.md E9): their tests show that they work on Google Drive.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiDriveKitTest {
    /**
     * The local folder holding the Huawei drive's files; tests write and read it to check the
     * tab's remote actions.
     */
    private File remote;

    @Before
    public void setUp() throws Exception {
        agreed();
        clearDrive("huawei");
        clearDrive("google");
        remote = driveFolder("huawei");
    }

    @After
    public void tearDown() throws Exception {
        // Runs drain first, then clears the preferences singleton for the next test's application.
        drain();
        HomeListsTest.forgetPreferences();
    }

    private void logIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHuaweiDriveKitActivity.class);
        Activity login = Robolectric.buildActivity(LoginHuaweiDriveKitActivity.class, intent).setup().get();
        // Signs in through the web view; the token is stored afterwards, so the wait polls the
        // login flag until it turns true.
        signInInWebView(login);
        waitFor("the Huawei token", NetdiskHuaweiDriveKitUtils::getNetdiskHuaweiDriveKitLogin);
    }

    /** Google Drive's sign-in, which the Google Drive code of the search and picker screens needs. */
    private static void logInGoogle() throws Exception {
        signInInBrowser(Robolectric.buildActivity(LoginGoogleDriveActivity.class).setup());
        waitFor("the Google token", NetdiskGoogleDriveUtils::getNetdiskGoogleDriveLogin);
    }

    /** The drive tab, once it lists the plan.dwg put at the drive's root. */
    private MainActivityHome openTab() throws Exception {
        // The file is put on the drive before sign-in and before the tab exists, so the tab's
        // first listing already has it.
        putRemote("huawei", "plan.dwg", "AC1015 plan");
        logIn();
        MainActivityHome home = startCloudTab().get();
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentTabHuaweiDriveKit.newInstance("", 0)).commitNow();
        idle();
        waitForRow(home, "plan.dwg");
        return home;
    }

    @Test
    public void logInStoresTheTokens() throws Exception {
        logIn();
        // Both tokens are checked only by their "huawei." prefix, not by their whole value.
        assertTrue(NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitAccessToken().startsWith("huawei."));
        assertTrue(NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitRefreshToken().startsWith("huawei."));
    }

    @Test
    public void browseListsTheRoot() throws Exception {
        // The folder is made before openTab, so the first listing shows it as a directory row.
        new File(remote, "Docs").mkdirs();
        MainActivityHome home = openTab();
        waitForRow(home, "Docs");
        assertTrue(row(home, "Docs").isDir());
    }

    @Test
    public void openingAFileDownloadsAndOpensIt() throws Exception {
        MainActivityHome home = openTab();
        // Downloading fills the cache under the row's file id, and that copy's content must equal
        // the drive's.
        String path = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitFilePathOne(download(home, "plan.dwg").getFileId());
        assertEquals("AC1015 plan", read(new File(path)));
        assertNotNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void newFolderIsMadeInTheOpenFolder() throws Exception {
        MainActivityHome home = openTab();
        // clickShown, then enter, names the new folder; the check reads the drive folder on disk.
        clickShown(home, R.id.imageViewFolderAdd);
        enter("Plans");
        waitFor("the new folder", () -> new File(remote, "Plans").isDirectory());
    }

    @Test
    public void renameRenamesTheRemoteFile() throws Exception {
        renamePlanToSite(openTab(), remote);
    }

    @Test
    public void deleteRemovesTheRemoteFile() throws Exception {
        deletePlan(openTab(), remote);
    }

    @Test
    public void syncSendsTheEditedCopy() throws Exception {
        MainActivityHome home = openTab();
        String path = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitFilePathOne(download(home, "plan.dwg").getFileId());
        Files.write(new File(path).toPath(), "AC1015 plan, edited".getBytes("UTF-8"));
        GCEventBusUtils.sendEvent(new EventBusData<>(1118481, true)); // what the drawing view sends once it saved
        // With the cache edited and the save event sent, the row turns to state 2, the edited
        // state.
        waitFor("the edited state", () -> row(home, "plan.dwg").getFileState() == 2);
        rowMenu(home, "plan.dwg", R.string.sync);
        // readQuietly is polled until the drive's plan.dwg holds the edited text.
        waitFor("the sync", () -> "AC1015 plan, edited".equals(readQuietly(new File(remote, "plan.dwg"))));
    }

    @Test
    public void detailShowsTheFile() throws Exception {
        planDetailShowsTheFile(openTab(), FileDetailHuaweiDriveKitActivity.class);
    }

    /** The move picker is Google Drive's: it is handed the Huawei file, and asks for Google's sign-in. */
    @Test
    public void moveOpensTheGoogleDrivePicker() throws Exception {
        MainActivityHome home = openTab();
        rowMenu(home, "plan.dwg", R.string.move);
        // The move entry starts FileUploadHuaweiDriveKitActivity, handed the chosen rows as a
        // serializable list under listOperationDatas.
        Activity picker = startNext(home, FileUploadHuaweiDriveKitActivity.class).get();
        List<?> moved = (List<?>) picker.getIntent().getSerializableExtra("listOperationDatas");
        assertEquals("plan.dwg", ((FileModel_NetworkDisk) moved.get(0)).getFileName());
        // With no Google sign-in, the next activity the picker starts is Google's login screen.
        startNext(picker, LoginGoogleDriveActivity.class);
    }

    /** The tab's search searches Google Drive, through NetdiskGoogleDriveUtils. */
    @Test
    public void searchSearchesGoogleDrive() throws Exception {
        // A file only Google Drive has, google-plan.dwg, tells the drives apart: the search must
        // find it and not the Huawei plan.dwg.
        putRemote("google", "google-plan.dwg", "AC1015 google");
        logInGoogle();
        MainActivityHome home = openTab();
        clickShown(home, R.id.imageViewFileSearch);
        Activity screen = startNext(home, FileSearchHuaweiDriveKitActivity.class).get();
        ((EditText) screen.findViewById(R.id.editTextSearchValue)).setText("plan");
        screen.findViewById(R.id.imageViewFileSearchNow).performClick();
        waitForRow(screen, "google-plan.dwg");
        assertEquals(null, row(screen, "plan.dwg"));
    }

    /** Started as FileUploadActivity starts the drives' pickers, it uploads to Google Drive. */
    @Test
    public void uploadSendsTheFileToGoogleDrive() throws Exception {
        new File(driveFolder("google"), "Docs").mkdirs();
        File local = localFile("upload.dwg", "AC1015 uploaded");
        logInGoogle();
        // Extras: the localized upload label as file_operation_type, and one local path in
        // filePathArray.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileUploadHuaweiDriveKitActivity.class)
                .putExtra("file_operation_type", RuntimeEnvironment.getApplication().getString(R.string.upload))
                .putExtra("filePathArray", new String[] {local.getPath()});
        Activity picker = Robolectric.buildActivity(FileUploadHuaweiDriveKitActivity.class, intent).setup().get();
        // Seeing Docs, which only the Google folder has, shows the picker has listed Google Drive
        // before OK is pressed.
        waitFor("the folder list", () -> listHas(picker, "Docs"));
        picker.findViewById(R.id.buttonUploadOK).performClick();
        // The picker finishing marks the end of the upload; the file must then be in the Google
        // folder and absent from the Huawei one.
        waitFor("the upload", picker::isFinishing);
        assertEquals("AC1015 uploaded", read(new File(driveFolder("google"), "upload.dwg")));
        assertFalse(new File(remote, "upload.dwg").exists());
    }

    /** The search screen's sync of a copy edited here while the file changed on Google Drive keeps the edited copy in the conflict folder. */
    @Test
    public void searchSyncInConflictKeepsTheEditedCopyInTheConflictFolder() throws Exception {
        putRemote("google", "plan.dwg", "AC1015 plan");
        logInGoogle();
        // An empty search root; the same intent also starts the second screen below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileSearchHuaweiDriveKitActivity.class).putExtra("File_search_root", "");
        Activity screen = Robolectric.buildActivity(FileSearchHuaweiDriveKitActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.editTextSearchValue)).setText("plan");
        screen.findViewById(R.id.imageViewFileSearchNow).performClick();
        waitForRow(screen, "plan.dwg");
        String path = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(download(screen, "plan.dwg").getFileId());
        Files.write(new File(path).toPath(), "AC1015 plan, edited".getBytes("UTF-8"));
        // The drive's copy changes after the local edit, so the next search sees that both sides
        // differ.
        putRemote("google", "plan.dwg", "AC1015 plan, changed");
        // A new screen from the same intent lists the rows again, now in state 4, the conflict
        // state.
        Activity again = Robolectric.buildActivity(FileSearchHuaweiDriveKitActivity.class, intent).setup().get();
        ((EditText) again.findViewById(R.id.editTextSearchValue)).setText("plan");
        again.findViewById(R.id.imageViewFileSearchNow).performClick();
        waitFor("the conflict state", () -> row(again, "plan.dwg") != null && row(again, "plan.dwg").getFileState() == 4);
        rowMenu(again, "plan.dwg", R.string.sync);
        waitFor("the drive's copy", () -> "AC1015 plan, changed".equals(readQuietly(new File(path))));
        // The conflict folder is Google Drive's, kept per Google user id, because this screen runs
        // Google Drive code.
        File conflict = new File(ApplicationStone.getInstance().getAppGoogleDrivePathConflict(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID()));
        assertEquals("AC1015 plan, edited", read(new File(conflict, "plan_" + again.getString(R.string.networkdisk_conflict) + ".dwg")));
    }
}
