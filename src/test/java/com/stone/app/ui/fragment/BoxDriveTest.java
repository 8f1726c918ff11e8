package com.stone.app.ui.fragment;

import static com.stone.app.ui.fragment.CloudDrives.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.caltedex.lite.R;
import com.stone.app.ui.activity.FileDetailBoxDriveActivity;
import com.stone.app.ui.activity.FileSearchBoxDriveActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.activity.FileUploadBoxDriveActivity;
import com.stone.app.ui.activity.LoginBoxDriveActivity;
import com.stone.util.NetdiskBoxDriveUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Box jobs, started where the program starts them (the drive chooser FileUploadActivity, the
 * search screen with the intent the drive tab builds), against the local server's Box endpoints.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxDriveTest {
    private File box;
    private File local;
    private FileUploadActivity chooser;

    @Before
    public void setUp() throws Exception {
        agreed();
        clearDrive("box");
        box = driveFolder("box");
        local = localFile("upload.dwg", "AC1015 uploaded");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileUploadActivity.class)
                .putExtra("filePathArray", new String[] {local.getPath()});
        chooser = Robolectric.buildActivity(FileUploadActivity.class, intent).setup().get();
    }

    /** Tapping the Box row when logged out opens the sign-in page; its redirect logs in. */
    private void logIn() throws Exception {
        byId(chooser, R.id.viewBoxDrive).performClick();
        LoginBoxDriveActivity login = startNext(chooser, LoginBoxDriveActivity.class).get();
        signInInWebView(login);
        waitFor("the Box token", NetdiskBoxDriveUtils::getNetdiskBoxDriveLogin);
        assertTrue(login.isFinishing());
    }

    private FileUploadBoxDriveActivity openPicker() throws Exception {
        logIn();
        byId(chooser, R.id.viewBoxDrive).performClick();
        FileUploadBoxDriveActivity picker = startNext(chooser, FileUploadBoxDriveActivity.class).get();
        waitFor("the folder list", () -> picker.findViewById(R.id.listViewNetdiskFiles) != null);
        return picker;
    }

    private FileSearchBoxDriveActivity search(String query) throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileSearchBoxDriveActivity.class)
                .putExtra("File_search_root", "");
        FileSearchBoxDriveActivity screen = Robolectric.buildActivity(FileSearchBoxDriveActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.editTextSearchValue)).setText(query);
        screen.findViewById(R.id.imageViewFileSearchNow).performClick();
        return screen;
    }

    @Test
    public void logInStoresTheTokens() throws Exception {
        logIn();
        assertTrue(NetdiskBoxDriveUtils.getNetdiskBoxDriveAccessToken().startsWith("box."));
        assertTrue(NetdiskBoxDriveUtils.getNetdiskBoxDriveRefreshToken().startsWith("box."));
    }

    @Test
    public void uploadSendsTheChosenFile() throws Exception {
        FileUploadBoxDriveActivity picker = openPicker();
        picker.findViewById(R.id.buttonUploadOK).performClick();
        waitFor("the upload", picker::isFinishing);
        assertEquals("AC1015 uploaded", read(new File(box, "upload.dwg")));
    }

    @Test
    public void aNameClashOnUploadKeepsTheRemoteFile() throws Exception {
        putRemote("box", "upload.dwg", "remote");
        FileUploadBoxDriveActivity picker = openPicker();
        picker.findViewById(R.id.buttonUploadOK).performClick();
        waitFor("the upload run", picker::isFinishing);
        assertEquals("remote", read(new File(box, "upload.dwg")));
    }

    @Test
    public void newFolderIsMadeInTheOpenFolder() throws Exception {
        FileUploadBoxDriveActivity picker = openPicker();
        picker.findViewById(R.id.buttonRight).performClick();
        enter("Plans");
        waitFor("the new folder", () -> new File(box, "Plans").isDirectory());
    }

    @Test
    public void searchShowsTheMatchingFiles() throws Exception {
        putRemote("box", "plan.dwg", "AC1015 plan");
        putRemote("box", "other.dwg", "AC1015 other");
        FileSearchBoxDriveActivity screen = search("PLAN");
        waitFor("the search result", () -> row(screen, "plan.dwg") != null);
        assertNull(row(screen, "other.dwg"));
    }

    @Test
    public void openingAFileDownloadsAndOpensIt() throws Exception {
        putRemote("box", "plan.dwg", "AC1015 plan");
        FileSearchBoxDriveActivity screen = search("plan");
        waitFor("the search result", () -> row(screen, "plan.dwg") != null);
        clickRow(screen, "plan.dwg");
        waitFor("the download", () -> row(screen, "plan.dwg").isDownload());
        String path = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(row(screen, "plan.dwg").getFileId());
        assertEquals("AC1015 plan", read(new File(path)));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull(opened);
    }

    @Test
    public void renameRenamesTheRemoteFile() throws Exception {
        putRemote("box", "plan.dwg", "AC1015 plan");
        FileSearchBoxDriveActivity screen = search("plan");
        waitFor("the search result", () -> row(screen, "plan.dwg") != null);
        longClickRow(screen, "plan.dwg");
        menu(R.string.rename);
        enter("site");
        waitFor("the rename", () -> new File(box, "site.dwg").exists());
        assertFalse(new File(box, "plan.dwg").exists());
    }

    @Test
    public void deleteRemovesTheRemoteFile() throws Exception {
        putRemote("box", "plan.dwg", "AC1015 plan");
        FileSearchBoxDriveActivity screen = search("plan");
        waitFor("the search result", () -> row(screen, "plan.dwg") != null);
        longClickRow(screen, "plan.dwg");
        menu(R.string.delete);
        confirm();
        waitFor("the delete", () -> !new File(box, "plan.dwg").exists());
    }

    @Test
    public void moveMovesTheFileIntoTheChosenFolder() throws Exception {
        putRemote("box", "plan.dwg", "AC1015 plan");
        new File(box, "Docs").mkdirs();
        FileSearchBoxDriveActivity screen = search("plan");
        waitFor("the search result", () -> row(screen, "plan.dwg") != null);
        longClickRow(screen, "plan.dwg");
        menu(R.string.move);
        FileUploadBoxDriveActivity picker = startNext(screen, FileUploadBoxDriveActivity.class).get();
        waitFor("the folder list", () -> listHas(picker, "Docs"));
        clickListRow(picker, "Docs");
        picker.findViewById(R.id.buttonUploadOK).performClick();
        waitFor("the move", () -> new File(box, "Docs/plan.dwg").exists());
        assertFalse(new File(box, "plan.dwg").exists());
    }

    @Test
    public void detailShowsTheFile() throws Exception {
        putRemote("box", "plan.dwg", "AC1015 plan");
        FileSearchBoxDriveActivity screen = search("plan");
        waitFor("the search result", () -> row(screen, "plan.dwg") != null);
        longClickRow(screen, "plan.dwg");
        menu(R.string.detail);
        FileDetailBoxDriveActivity detail = startNext(screen, FileDetailBoxDriveActivity.class).get();
        assertTrue(textOf(detail).contains("plan.dwg"));
    }

    @Test
    public void logOutClearsTheTokensAndRevokesThem() throws Exception {
        logIn();
        String token = NetdiskBoxDriveUtils.getNetdiskBoxDriveAccessToken();
        byId(chooser, R.id.textViewBoxDriveStatus).performClick();
        confirm();
        assertFalse(NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin());
        assertEquals("", NetdiskBoxDriveUtils.getNetdiskBoxDriveAccessToken());
        waitFor("the revoke", () -> status("https://api.box.com/2.0/folders/0/items", token) == 401);
    }

    @Test
    public void anExpiredTokenListsNothing() throws Exception {
        putRemote("box", "plan.dwg", "AC1015 plan");
        logIn();
        NetdiskBoxDriveUtils.getBoxDriveSharedPreferences().edit().putString("netdisk_BoxDrive_access_token", "box.expired").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileSearchBoxDriveActivity.class).putExtra("File_search_root", "");
        FileSearchBoxDriveActivity screen = Robolectric.buildActivity(FileSearchBoxDriveActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.editTextSearchValue)).setText("plan");
        screen.findViewById(R.id.imageViewFileSearchNow).performClick();
        waitFor("the error toast", () -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertNull(row(screen, "plan.dwg"));
    }

    @Test
    public void signingInAgainRefreshesTheToken() throws Exception {
        logIn();
        String first = NetdiskBoxDriveUtils.getNetdiskBoxDriveAccessToken();
        byId(chooser, R.id.viewBoxDrive).performClick();
        waitFor("the refreshed token", () -> !first.equals(NetdiskBoxDriveUtils.getNetdiskBoxDriveAccessToken()));
        assertEquals(200, status("https://api.box.com/2.0/folders/0/items", NetdiskBoxDriveUtils.getNetdiskBoxDriveAccessToken()));
    }
}
