/*
 * Runs one shared suite of drive tests against any cloud drive that a subclass describes. The
 * subclass supplies the server folder, the view ids, the screen classes and access to the stored
 * tokens. Each test drives those screens through Robolectric and then reads the drive's folder on
 * the local server directly to check the outcome. Every test starts from setUp, which empties that
 * folder and opens the upload chooser on one local file, and most tests then log in through the
 * chooser row. tearDown drains pending work and forgets preferences, so no state carries into the
 * next test.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.caltedex.lite.R;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.activity.FileUploadActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/**
 * The jobs every drive with a row in the drive chooser offers, started where the program starts
 * them (FileUploadActivity, the chooser that E11 opens; the search screen with the intent the
 * drive tab builds), against the drive's endpoints on the local server. Each drive's test names
 * its screens, rows and utility.
 */
abstract class DriveJobsTest {
    /** The drive's folder on the local server. */
    abstract String drive();

    /**
     * View id of the drive's row in the chooser. Tapping it while logged out opens the login
     * screen, and tapping it while logged in opens the picker; on the cloud tab the same id lists
     * the drive.
     */
    abstract int chooserRow();

    /**
     * View id in the chooser that the logout test taps before confirming; afterwards loggedIn must
     * report false.
     */
    abstract int statusLabel();

    /**
     * The screen the chooser starts when logged out, and the one the search screen starts for a
     * result when it has no token.
     */
    abstract Class<? extends Activity> loginScreen();

    abstract Class<? extends Activity> pickerScreen();

    abstract Class<? extends Activity> searchScreen();

    abstract Class<? extends Activity> detailScreen();

    /**
     * waitFor polls this after sign-in, so each call must read the current stored state.
     */
    abstract boolean loggedIn();

    /**
     * The tests expect tokens from the local server to begin with drive() followed by a dot, and
     * an empty access token after logout.
     */
    abstract String accessToken();

    abstract String refreshToken();

    /**
     * The expiry test writes drive() + ".expired" here to put in a token the server answers with
     * an error.
     */
    abstract void storeAccessToken(String token);

    /** A listing of the root on the server, to check a token with. */
    abstract String listUrl();

    /** What the remote file holds after an upload of the same name: the drives that keep the remote file say so. */
    String afterNameClash() {
        return "remote";
    }

    /** Whether logging out revokes the token at the server (a local sign-out only forgets it). */
    boolean logOutRevokes() {
        // When false, the logout test checks only the local state and skips polling the server.
        return true;
    }

    /** The local path the drive's utility keeps for a downloaded file. */
    abstract String cachedPath(FileModel_NetworkDisk row);

    /**
     * The drive's folder on the local server, read directly to check the effect of each job.
     */
    File remote;
    File local;
    FileUploadActivity chooser;

    @Before
    public void setUp() throws Exception {
        agreed();
        // The drive is cleared before its folder is looked up, so each test starts with an empty
        // remote root.
        clearDrive(drive());
        remote = driveFolder(drive());
        local = localFile("upload.dwg", "AC1015 uploaded");
        // The chooser gets the file through the filePathArray extra; the upload test expects it on
        // the server as upload.dwg.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileUploadActivity.class)
                .putExtra("filePathArray", new String[] {local.getPath()});
        chooser = Robolectric.buildActivity(FileUploadActivity.class, intent).setup().get();
    }

    /** The sign-in page: in the login screen's WebView, or in the browser for the drives that use it. */
    void signIn(ActivityController<? extends Activity> login) throws Exception {
        signInInWebView(login.get());
    }

    /** Tapping the drive's row when logged out opens the sign-in page; its redirect logs in. */
    void logIn() throws Exception {
        // The first tap comes while logged out, so startNext must find the login screen as the
        // next started activity.
        byId(chooser, chooserRow()).performClick();
        ActivityController<? extends Activity> controller = startNext(chooser, loginScreen());
        Activity login = controller.get();
        signIn(controller);
        // The token is stored asynchronously, so loggedIn is polled; after that the login screen
        // must have finished itself.
        waitFor("the token", this::loggedIn);
        assertTrue(login.isFinishing());
    }

    Activity openPicker() throws Exception {
        logIn();
        // The second tap on the same row, now logged in, starts the picker instead of the login
        // screen.
        byId(chooser, chooserRow()).performClick();
        Activity picker = startNext(chooser, pickerScreen()).get();
        waitFor("the folder list", () -> picker.findViewById(R.id.listViewNetdiskFiles) != null);
        return picker;
    }

    Activity search(String query) throws Exception {
        logIn();
        return searchAgain(query);
    }

    Activity searchAgain(String query) {
        // Builds the search screen directly with an empty search root and no fresh login, so it
        // relies on whatever token is already stored.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), searchScreen()).putExtra("File_search_root", "");
        Activity screen = Robolectric.buildActivity(searchScreen(), intent).setup().get();
        ((EditText) screen.findViewById(R.id.editTextSearchValue)).setText(query);
        // The search runs only when the search icon is tapped, not while the text is entered.
        screen.findViewById(R.id.imageViewFileSearchNow).performClick();
        return screen;
    }

    /** The search screen, once it lists the plan.dwg put at the drive's root. */
    Activity searchPlan() throws Exception {
        putRemote(drive(), "plan.dwg", "AC1015 plan");
        Activity screen = search("plan");
        waitForRow(screen, "plan.dwg");
        return screen;
    }

    @org.junit.After
    public void tearDown() throws Exception {
        // Pending work is drained before preferences are forgotten, so stored tokens are cleared
        // only after nothing else can still run.
        drain();
        HomeListsTest.forgetPreferences();
    }

    @Test
    public void logInStoresTheTokens() throws Exception {
        logIn();
        assertTrue(accessToken().startsWith(drive() + "."));
        assertTrue(refreshToken().startsWith(drive() + "."));
    }

    @Test
    public void uploadSendsTheChosenFile() throws Exception {
        Activity picker = openPicker();
        picker.findViewById(R.id.buttonUploadOK).performClick();
        waitFor("the upload", picker::isFinishing);
        // The local file's content must arrive byte for byte under the name it had in setUp.
        assertEquals("AC1015 uploaded", read(new File(remote, "upload.dwg")));
    }

    @Test
    public void aNameClashOnUploadKeepsTheRemoteFile() throws Exception {
        putRemote(drive(), "upload.dwg", "remote");
        Activity picker = openPicker();
        picker.findViewById(R.id.buttonUploadOK).performClick();
        String failed = RuntimeEnvironment.getApplication().getString(R.string.toast_uploadfailed);
        // The run ends either with the picker finishing or with the upload-failed toast, so the
        // wait accepts both; the remote content is then checked against afterNameClash.
        waitFor("the upload run", () -> picker.isFinishing() || failed.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(afterNameClash(), read(new File(remote, "upload.dwg")));
    }

    @Test
    public void newFolderIsMadeInTheOpenFolder() throws Exception {
        new File(remote, "Docs").mkdirs();
        Activity picker = openPicker();
        waitFor("the folder list", () -> listHas(picker, "Docs"));
        // buttonRight starts a new folder in the picker's open folder, the root here, so Plans
        // must appear beside Docs and not inside it.
        picker.findViewById(R.id.buttonRight).performClick();
        enter("Plans");
        waitFor("the new folder", () -> new File(remote, "Plans").isDirectory());
    }

    @Test
    public void searchShowsTheMatchingFiles() throws Exception {
        putRemote(drive(), "plan.dwg", "AC1015 plan");
        putRemote(drive(), "other.dwg", "AC1015 other");
        // An upper-case query against the lower-case plan.dwg checks that matching ignores case,
        // while other.dwg must stay unlisted.
        Activity screen = search("PLAN");
        waitForRow(screen, "plan.dwg");
        assertNull(row(screen, "other.dwg"));
    }

    @Test
    public void searchListsOnceTheLoginScreenOpenedByItReturns() throws Exception {
        putRemote(drive(), "plan.dwg", "AC1015 plan");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), searchScreen()).putExtra("File_search_root", "");
        Activity screen = Robolectric.buildActivity(searchScreen(), intent).setup().get();
        // With no token, the search screen starts the login screen for a result during setup; that
        // request intent is kept to hand the result back.
        Intent toLogin = shadowOf(screen).peekNextStartedActivityForResult().intent;
        signIn(startNext(screen, loginScreen()));
        waitFor("the token", this::loggedIn);
        // The result comes back as RESULT_CANCELED, yet the screen must still search afterwards
        // using the token that sign-in stored.
        shadowOf(screen).receiveResult(toLogin, Activity.RESULT_CANCELED, null);
        ((EditText) screen.findViewById(R.id.editTextSearchValue)).setText("plan");
        screen.findViewById(R.id.imageViewFileSearchNow).performClick();
        waitForRow(screen, "plan.dwg");
    }

    @Test
    public void openingAFileDownloadsAndOpensIt() throws Exception {
        Activity screen = searchPlan();
        String path = cachedPath(download(screen, "plan.dwg"));
        assertEquals("AC1015 plan", read(new File(path)));
        // Downloading the file must also start an activity to open it.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull(opened);
    }

    @Test
    public void browseFromTheCloudTabListsTheRoot() throws Exception {
        putRemote(drive(), "plan.dwg", "AC1015 plan");
        new File(remote, "Docs").mkdirs();
        logIn();
        Activity home = startCloudTab().get();
        byId(home, chooserRow()).performClick();
        // The message carries the rows shown, so a timeout reports what was listed.
        waitFor("the listing, shown: " + rows(home), () -> row(home, "plan.dwg") != null && row(home, "Docs") != null);
        assertTrue(row(home, "Docs").isDir());
        // plan.dwg holds "AC1015 plan", which is 11 bytes, so the listed size must be the file's
        // byte length.
        assertEquals(11, row(home, "plan.dwg").getFileSize());
    }

    @Test
    public void browseSortsBySizeBothWaysAndShowsAGrid() throws Exception {
        putRemote(drive(), "a.dwg", "AC101");
        // "AC1015 " is 7 characters, so the three sizes are 5, 50 and 20 bytes; being distinct,
        // ascending and descending orders can never coincide.
        putRemote(drive(), "b.dwg", "AC1015 " + new String(new char[43]).replace('\0', 'b'));
        putRemote(drive(), "c.dwg", "AC1015 " + new String(new char[13]).replace('\0', 'c'));
        logIn();
        Activity home = startCloudTab().get();
        byId(home, chooserRow()).performClick();
        waitFor("the listing", () -> rows(home).size() == 3);
        pickSort(home, R.string.sort_size);
        java.util.List<Long> once = sizes(home);
        pickSort(home, R.string.sort_size);
        java.util.List<Long> twice = sizes(home);
        java.util.List<Long> ascending = new java.util.ArrayList<>(once);
        java.util.Collections.sort(ascending);
        java.util.List<Long> descending = new java.util.ArrayList<>(ascending);
        java.util.Collections.reverse(descending);
        // The first size pick may sort either way, so the check accepts ascending then descending
        // or the reverse.
        assertTrue(once + " then " + twice, once.equals(ascending) && twice.equals(descending) || once.equals(descending) && twice.equals(ascending));
        clickShown(home, R.id.imageViewFileShowMode);
        android.widget.GridView grid = null;
        // If several views with the grid id are shown, the last one found is checked.
        for (View v : shownWithId(home, R.id.appDataShow_GridView)) {
            grid = (android.widget.GridView) v;
        }
        assertNotNull(grid);
        assertEquals(3, grid.getAdapter().getCount());
    }

    /**
     * Opens the sort popup, clicks the choice whose text equals the label's string and lets the
     * main looper run; it fails when no choice matches.
     */
    private static void pickSort(Activity home, int label) {
        clickShown(home, R.id.textViewFileSort);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView choices = popup.getContentView().findViewById(R.id.listViewDataShow);
        String text = RuntimeEnvironment.getApplication().getString(label);
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (text.equals(choices.getAdapter().getItem(i))) {
                choices.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no choice " + text);
    }

    /**
     * Sizes in the order the rows are listed, so the result reflects the current sort.
     */
    private static java.util.List<Long> sizes(Activity home) {
        java.util.List<Long> sizes = new java.util.ArrayList<>();
        for (FileModel_NetworkDisk m : rows(home)) {
            sizes.add(m.getFileSize());
        }
        return sizes;
    }

    @Test
    public void syncSendsTheEditedCopy() throws Exception {
        Activity screen = searchPlan();
        // Overwrites the downloaded copy at the path the drive's utility keeps, then a fresh
        // search screen offers sync for that row.
        java.nio.file.Files.write(new File(cachedPath(download(screen, "plan.dwg"))).toPath(), "AC1015 plan, edited".getBytes("UTF-8"));
        Activity again = searchAgain("plan");
        waitForRow(again, "plan.dwg");
        rowMenu(again, "plan.dwg", R.string.sync);
        // The wait ends only once the server file holds the edited text.
        waitFor("the sync", () -> readQuietly(new File(remote, "plan.dwg")).equals("AC1015 plan, edited"));
    }

    @Test
    public void renameRenamesTheRemoteFile() throws Exception {
        renamePlanToSite(searchPlan(), remote);
    }

    @Test
    public void deleteRemovesTheRemoteFile() throws Exception {
        deletePlan(searchPlan(), remote);
    }

    @Test
    public void moveMovesTheFileIntoTheChosenFolder() throws Exception {
        new File(remote, "Docs").mkdirs();
        Activity screen = searchPlan();
        rowMenu(screen, "plan.dwg", R.string.move);
        Activity picker = startNext(screen, pickerScreen()).get();
        waitFor("the folder list", () -> listHas(picker, "Docs"));
        clickListRow(picker, "Docs");
        // After Docs is chosen, the picker's confirm button must read the OK string before it is
        // pressed.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ok), ((Button) picker.findViewById(R.id.buttonUploadOK)).getText().toString());
        picker.findViewById(R.id.buttonUploadOK).performClick();
        waitFor("the move", () -> new File(remote, "Docs/plan.dwg").exists());
        // A move must leave no copy at the root.
        assertFalse(new File(remote, "plan.dwg").exists());
    }

    @Test
    public void detailShowsTheFile() throws Exception {
        planDetailShowsTheFile(searchPlan(), detailScreen());
    }

    @Test
    public void logOutClearsTheTokensAndRevokesThem() throws Exception {
        logIn();
        String token = accessToken();
        // The status label starts the logout, which takes effect only after the confirmation.
        byId(chooser, statusLabel()).performClick();
        confirm();
        assertFalse(loggedIn());
        assertEquals("", accessToken());
        if (logOutRevokes()) {
            // The old token is polled against the root listing until the server refuses it with
            // 401.
            waitFor("the revoke", () -> status(listUrl(), token) == 401);
        }
    }

    @Test
    public void anExpiredTokenListsNothing() throws Exception {
        putRemote(drive(), "plan.dwg", "AC1015 plan");
        logIn();
        storeAccessToken(drive() + ".expired");
        Activity screen = searchAgain("plan");
        waitFor("the error toast", () -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        // After the error toast, plan.dwg must not be listed even though it exists on the server.
        assertNull(row(screen, "plan.dwg"));
    }

    @Test
    public void signingInAgainRefreshesTheToken() throws Exception {
        logIn();
        String first = accessToken();
        // Tapping the row while logged in must yield a new access token.
        byId(chooser, chooserRow()).performClick();
        waitFor("the refreshed token", () -> !first.equals(accessToken()));
        // A 200 from the root listing shows the server accepts the refreshed token.
        assertEquals(200, status(listUrl(), accessToken()));
    }
}
