/*
 * Runs the Baidu Netdisk flows end to end and checks the results by reading and writing the folder
 * named by the baidu.pcs.root system property directly. Tests put or delete files under the app
 * folder there, then drive the upload chooser, the Baidu picker, search, the Cloud tab's Baidu
 * list and the detail screen. They assert on that folder's contents, on toasts and on started
 * activities. Every flow first signs in from the chooser's Baidu row through the login screen's
 * WebView and waits for the login flag. Shared steps come statically from CloudDrives, and
 * tearDown calls drain before HomeListsTest.forgetPreferences.
 */
package com.stone.app.ui.fragment;

import static com.stone.app.ui.fragment.CloudDrives.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.FileDetailBaiduActivity;
import com.stone.app.ui.activity.FileSearchBaiduActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.activity.FileUploadBaiduActivity;
import com.stone.app.ui.activity.LoginBaiduDriveActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.util.NetdiskBaiduDriveUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Baidu Netdisk (E3): sign-in in the login screen's WebView, the Baidu screens and the PCS
 * replacement working on its local folder (baidu.pcs.root), under the app's folder
 * /apps/GstarCAD_Android.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduDriveTest {
    /**
     * The app's folder inside the netdisk; the local folder and the search screen are both rooted
     * at it.
     */
    private static final String APP_FOLDER = "/apps/GstarCAD_Android";
    private File netdisk;
    private File local;
    /**
     * Upload chooser built in setUp for one local file; its Baidu row leads to login or the
     * picker, and its status label leads to logging out.
     */
    private FileUploadActivity chooser;

    @Before
    public void setUp() throws Exception {
        agreed();
        File root = new File(System.getProperty("baidu.pcs.root"));
        // Emptying the root first keeps files from earlier tests out of listings and searches.
        clearFolder(root);
        netdisk = new File(root, APP_FOLDER);
        netdisk.mkdirs();
        // The file offered for upload, whose content the upload test reads back from the netdisk
        // folder.
        local = localFile("upload.dwg", "AC1015 uploaded");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileUploadActivity.class)
                .putExtra("filePathArray", new String[] {local.getPath()});
        chooser = Robolectric.buildActivity(FileUploadActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        drain();
        HomeListsTest.forgetPreferences();
    }

    /**
     * Deletes the folder and everything under it, walking paths in reverse order so children go
     * before their parents. A missing folder is left alone, and a failed delete is ignored.
     */
    private static void clearFolder(File dir) throws Exception {
        if (dir.exists()) {
            try (java.util.stream.Stream<java.nio.file.Path> walk = java.nio.file.Files.walk(dir.toPath())) {
                walk.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
    }

    /**
     * Makes parent folders first, so names with subfolders work, and returns the file so a test
     * can later change or delete it.
     */
    private static File put(File dir, String name, String content) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        java.nio.file.Files.write(f.toPath(), content.getBytes("UTF-8"));
        return f;
    }

    /**
     * Before login, the Baidu row starts the login screen. After the WebView sign-in, the test
     * waits for the login flag and expects that screen to be finishing.
     */
    private void logIn() throws Exception {
        byId(chooser, R.id.viewBaidu).performClick();
        Activity login = startNext(chooser, LoginBaiduDriveActivity.class).get();
        signInInWebView(login);
        waitFor("the Baidu token", NetdiskBaiduDriveUtils::getNetdiskBaiduDriveLogin);
        assertTrue(login.isFinishing());
    }

    /**
     * Signs in, then opens the search screen rooted at the app folder and submits the query;
     * results arrive later, so callers wait for rows.
     */
    private Activity search(String query) throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileSearchBaiduActivity.class)
                .putExtra("File_search_root", APP_FOLDER);
        Activity screen = Robolectric.buildActivity(FileSearchBaiduActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.editTextSearchValue)).setText(query);
        screen.findViewById(R.id.imageViewFileSearchNow).performClick();
        return screen;
    }

    /** The Baidu tab of the Cloud tab, after signing in, once it lists the plan.dwg put in the app folder. */
    private MainActivityHome openTab() throws Exception {
        put(netdisk, "plan.dwg", "AC1015 plan");
        logIn();
        MainActivityHome home = startCloudTab().get();
        byId(home, R.id.viewBaidu).performClick();
        // Idling lets the tab switch run before the wait for the listing.
        idle();
        waitForRow(home, "plan.dwg");
        return home;
    }

    private Activity openPicker() throws Exception {
        logIn();
        // Once signed in, the same Baidu row starts the Baidu upload picker instead of the login
        // screen.
        byId(chooser, R.id.viewBaidu).performClick();
        return startNext(chooser, FileUploadBaiduActivity.class).get();
    }

    @Test
    public void logInStoresTheTokenWhereTheBaiduScreensReadIt() throws Exception {
        logIn();
        assertTrue(FragmentTabBaidu_0.getAccessToken(RuntimeEnvironment.getApplication()).startsWith("baidu."));
    }

    @Test
    public void uploadSendsTheChosenFile() throws Exception {
        Activity picker = openPicker();
        picker.findViewById(R.id.buttonUploadOK).performClick();
        // The upload goes into the folder open in the picker, which is the app folder at start.
        waitFor("the upload", () -> new File(netdisk, "upload.dwg").exists());
        assertEquals("AC1015 uploaded", read(new File(netdisk, "upload.dwg")));
    }

    @Test
    public void newFolderIsMadeInTheOpenFolder() throws Exception {
        Activity picker = openPicker();
        picker.findViewById(R.id.buttonRight).performClick();
        // The right button asks for a name; the new folder is made in the folder open in the
        // picker.
        enter("Plans");
        waitFor("the new folder", () -> new File(netdisk, "Plans").isDirectory());
    }

    @Test
    public void searchShowsTheMatchingFiles() throws Exception {
        put(netdisk, "plan.dwg", "AC1015 plan");
        put(netdisk, "other.dwg", "AC1015 other");
        // The query is upper case while the file name is lower case, so a match must ignore case,
        // and other.dwg must not be listed.
        Activity screen = search("PLAN");
        waitForRow(screen, "plan.dwg");
        assertNull(row(screen, "other.dwg"));
    }

    @Test
    public void openingAFileDownloadsAndOpensIt() throws Exception {
        put(netdisk, "plan.dwg", "AC1015 plan");
        Activity screen = search("plan");
        waitForRow(screen, "plan.dwg");
        // The value download returns gives the local path of the downloaded copy, whose content
        // must match the netdisk file.
        assertEquals("AC1015 plan", read(new File(NetdiskBaiduDriveUtils.getFileDownloadLocalPath(download(screen, "plan.dwg")))));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull(opened);
    }

    @Test
    public void aFailedDownloadSaysSoAndOpensNothing() throws Exception {
        File plan = put(netdisk, "plan.dwg", "AC1015 plan");
        Activity screen = search("plan");
        waitForRow(screen, "plan.dwg");
        // Deleting the netdisk file after it was listed makes the download fail.
        plan.delete();
        clickRow(screen, "plan.dwg");
        String failed = RuntimeEnvironment.getApplication().getString(R.string.toast_downloadfailed);
        waitFor("the failure", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void browseListsTheAppFolder() throws Exception {
        new File(netdisk, "Docs").mkdirs();
        MainActivityHome home = openTab();
        // The Docs folder made before the tab opens must show as a folder row.
        assertTrue(row(home, "Docs").isDir());
    }

    @Test
    public void renameRenamesTheNetdiskFile() throws Exception {
        renamePlanToSite(openTab(), netdisk);
    }

    @Test
    public void deleteRemovesTheNetdiskFile() throws Exception {
        deletePlan(openTab(), netdisk);
    }

    @Test
    public void detailShowsTheFile() throws Exception {
        planDetailShowsTheFile(openTab(), FileDetailBaiduActivity.class);
    }

    @Test
    public void moveMovesTheFileIntoTheChosenFolder() throws Exception {
        new File(netdisk, "Docs").mkdirs();
        MainActivityHome home = openTab();
        // Move starts the Baidu picker; choosing Docs and confirming must put plan.dwg there and
        // take it out of the app folder.
        rowMenu(home, "plan.dwg", R.string.move);
        Activity picker = startNext(home, FileUploadBaiduActivity.class).get();
        waitFor("the folder list", () -> listHas(picker, "Docs"));
        clickListRow(picker, "Docs");
        idle();
        picker.findViewById(R.id.buttonUploadOK).performClick();
        waitFor("the move", () -> new File(netdisk, "Docs/plan.dwg").exists());
        assertFalse(new File(netdisk, "plan.dwg").exists());
    }

    /** The detail screen shows whether the downloaded copy still has the MD5 it was downloaded with. */
    @Test
    public void detailTellsAnEditedCopyFromAnUnchangedOne() throws Exception {
        MainActivityHome home = openTab();
        download(home, "plan.dwg");
        assertEquals(R.string.networkdisk_file_status1, detailStatus(home));

        // Editing the downloaded copy and then reopening the Baidu list must move the row's state
        // to 2 before the detail is checked again.
        java.nio.file.Files.write(new File(NetdiskBaiduDriveUtils.getFileDownloadLocalPath(row(home, "plan.dwg"))).toPath(),
                "AC1015 plan!".getBytes("UTF-8"));
        byId(home, R.id.viewBaidu).performClick();
        idle();
        waitFor("the listing", () -> row(home, "plan.dwg") != null && row(home, "plan.dwg").getFileState() == 2);
        assertEquals(R.string.networkdisk_file_status2, detailStatus(home));
    }

    /**
     * Opens the file's detail from its row menu and maps the status text back to one of the four
     * status strings. It returns that resource id, or 0 when the text matches none, so assertions
     * compare ids instead of text.
     */
    private int detailStatus(MainActivityHome home) {
        rowMenu(home, "plan.dwg", R.string.detail);
        Activity detail = startNext(home, FileDetailBaiduActivity.class).get();
        String status = ((android.widget.TextView) detail.findViewById(R.id.textViewFileStatus)).getText().toString();
        for (int id : new int[] {R.string.networkdisk_file_status0, R.string.networkdisk_file_status1,
                R.string.networkdisk_file_status2, R.string.networkdisk_file_status3}) {
            if (detail.getString(id).equals(status)) {
                return id;
            }
        }
        return 0;
    }

    @Test
    public void logOutForgetsTheToken() throws Exception {
        logIn();
        // With a login present, the status label asks to log out; confirming must clear the login
        // flag and leave the token read by the tab empty.
        byId(chooser, R.id.textViewBaiduStatus).performClick();
        confirm();
        assertFalse(NetdiskBaiduDriveUtils.getNetdiskBaiduDriveLogin());
        assertEquals("", FragmentTabBaidu_0.getAccessToken(RuntimeEnvironment.getApplication()));
    }
}
