/*
 * Tests the app's WebDAV drive end to end against a local WebDAV server whose shared files live in
 * serverFolder on this machine, so a test sets up the server by writing files there and checks the
 * server's side by reading them back. setUp puts the app in its post-agreement state with storage
 * granted and clears the drive's cached data; logIn stores an account directly, skipping the login
 * screen, for tests that don't exercise it. Tests then build activities with Robolectric, click
 * their views, and call waitUntil to run the main looper while the app's background requests
 * finish. The application and its preferences outlive a test, so setUp empties the WebDAV cache,
 * teardown waits until no thread runs NetdiskWebDAVUtils code, and most server files carry a
 * nanoTime stamp so leftovers from earlier tests do not collide.
 */
package com.stone.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailWebDAVActivity;
import com.stone.app.ui.activity.FileSearchWebDAVActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.activity.FileUploadWebDAVActivity;
import com.stone.app.ui.activity.LoginWebDAVActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.NetDiskCloudDownloadActivity;
import com.stone.util.NetdiskWebDAVUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The Cloud tab and the WebDAV drive, against the local WebDAV server (stubs/server WebDavServer,
 * a folder shared at http://webdav.example:8008/webdav/ with user and password "webdav"). Text is
 * measured as on a device (native graphics), so the rows' widths are real.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudWebDAVTest {
    /**
     * Port, user and password can be overridden through system properties; the stored server must
     * equal this string exactly, trailing slash included, for the login test's assert to hold.
     */
    private static final String SERVER = "http://webdav.example:" + Integer.getInteger("stub.webdav.port", 8008) + "/webdav/";
    private static final String USER = System.getProperty("stub.webdav.user", "webdav");
    private static final String PASSWORD = System.getProperty("stub.webdav.password", "webdav");

    private ApplicationStone app;
    private File serverFolder;

    @Before
    public void setUp() throws Exception {
        // The cast requires the sandbox's application to be the app's own ApplicationStone, whose
        // work and download paths the tests use.
        app = (ApplicationStone) RuntimeEnvironment.getApplication();
        // Set before initSDKAll so the SDKs are set up as they are once the user has accepted the
        // agreement.
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        app.initSDKAll();
        // a device with its shared storage, on which the user granted the storage access
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        // Without these grants the app's file code would see the device as refusing storage
        // access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Must be the same folder the server shares; a relative default resolves against the
        // working directory, and mkdirs gives the first listing an existing, possibly empty, root.
        serverFolder = new File(System.getProperty("stub.webdav.root", "target/webdav")).getAbsoluteFile();
        serverFolder.mkdirs();
        // the drive shows a cached listing when it has one: drop the cache (it outlives a test through the static application)
        NetdiskWebDAVUtils.getWebDAVSharedPreferences().edit().clear().commit();
    }

    /** The requests this test's screens still run end (and cache their listings) before the test's app is torn down, so they post nothing to the next test's start. */
    @After
    public void letTheRequestsEnd() {
        // Each round runs posted callbacks first, then scans every live thread's stack for a frame
        // whose class name starts with NetdiskWebDAVUtils, which also matches its nested and
        // anonymous classes; the wait ends when none is found or at waitUntil's deadline, without
        // failing.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return Thread.getAllStackTraces().values().stream().noneMatch(stack -> java.util.Arrays.stream(stack)
                    .anyMatch(frame -> frame.getClassName().startsWith(NetdiskWebDAVUtils.class.getName())));
        });
    }

    /**
     * Returns on the condition or on the deadline alike, so callers assert afterwards; the
     * deadline is on the sandbox clock, which idleFor moves ahead 100 ms per round, so 15000 ms
     * allows about 150 rounds while the real 30 ms sleeps give background threads time to run.
     */
    private static void waitUntil(BooleanSupplier done) {
        long deadline = SystemClock.uptimeMillis() + 15000;
        while (!done.getAsBoolean() && SystemClock.uptimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A final idle runs callbacks posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen with the Cloud tab chosen, as the user gets there from the start. */
    private View openCloudTab(MainActivityHome[] home) {
        // A fresh home screen per call; the radio button click selects the Cloud tab through its
        // listeners, and idle lets the fragment transaction complete before the lookup.
        MainActivityHome activity = Robolectric.buildActivity(MainActivityHome.class).setup().get();
        activity.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The one-element array carries the activity back to the caller, since the method returns
        // the tab's view.
        home[0] = activity;
        // The fragment is tagged with its class's simple name; the assert fails early if the tab
        // was never added.
        FragmentTab3 tab = (FragmentTab3) activity.getSupportFragmentManager().findFragmentByTag(FragmentTab3.class.getSimpleName());
        assertNotNull(tab);
        return tab.getView();
    }

    private void logIn() {
        // The same four values a successful login stores; they let a test open the drive without
        // the login screen.
        NetdiskWebDAVUtils.setNetdiskWebDAV_Server(SERVER);
        NetdiskWebDAVUtils.setNetdiskWebDAV_UserName(USER);
        NetdiskWebDAVUtils.setNetdiskWebDAV_Password(PASSWORD);
        NetdiskWebDAVUtils.setNetdiskWebDAVLogin(true);
    }

    @Test
    public void hubShowsLoginStateLogsOutAndOpensTheDownloads() {
        logIn();
        MainActivityHome[] home = new MainActivityHome[1];
        View tab = openCloudTab(home);
        TextView status = tab.findViewById(R.id.textViewWebDAVStatus);
        // Captured so the logout check can compare against it instead of a fixed string.
        String loggedIn = status.getText().toString();

        // the row of a logged-in drive opens it; the top download button then opens its downloads
        tab.findViewById(R.id.viewWebDAV).performClick();
        // Runs the transaction that opens the drive, so the top button below belongs to the
        // drive's view.
        shadowOf(Looper.getMainLooper()).idle();
        tab.findViewById(R.id.buttonTopAdd).performClick();
        // getNextStartedActivity pops the most recent started intent, so this is the one the
        // download button started.
        Intent downloads = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(NetDiskCloudDownloadActivity.class.getName(), downloads.getComponent().getClassName());
        // The -1 default makes a missing extra fail the assert instead of passing silently.
        assertEquals(FragmentTab3.NETWORKDISK_TYPE_WEBDAV, downloads.getIntExtra("networkDiskType", -1));

        // the status label of a logged-in drive asks, then logs out and clears the drive's data
        status.performClick();
        // The latest dialog is the logout question the status label opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.dialog_ok).performClick();
        // Logout must clear the login flag and the stored password, and relabel the status.
        assertFalse(NetdiskWebDAVUtils.getNetdiskWebDAVLogin());
        assertEquals("", NetdiskWebDAVUtils.getNetdiskWebDAV_Password());
        assertFalse(loggedIn.equals(status.getText().toString()));

        // a row of a logged-out drive opens its login
        tab.findViewById(R.id.viewWebDAV).performClick();
        // With the flag now false, the same row click starts the login screen instead of the
        // drive.
        Intent login = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(LoginWebDAVActivity.class.getName(), login.getComponent().getClassName());
    }

    /**
     * Builds the login screen without an intent and submits it; the account check runs in the
     * background, so callers wait for its toast or for the screen to finish.
     */
    private LoginWebDAVActivity submitLogin(String password) {
        LoginWebDAVActivity login = Robolectric.buildActivity(LoginWebDAVActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextWebDAV_Server)).setText(SERVER);
        ((EditText) login.findViewById(R.id.editTextWebDAV_UserName)).setText(USER);
        ((EditText) login.findViewById(R.id.editTextWebDAV_Password)).setText(password);
        login.findViewById(R.id.buttonOK).performClick();
        return login;
    }

    @Test
    public void loginChecksTheAccountOnTheServer() {
        LoginWebDAVActivity wrong = submitLogin("not-the-password");
        String error = app.getString(R.string.webdav_error_tip);
        // String.valueOf turns a missing toast into "null", so polling works before any toast was
        // shown.
        waitUntil(() -> error.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(error, String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(NetdiskWebDAVUtils.getNetdiskWebDAVLogin());
        // A rejected login leaves the screen open for another try.
        assertFalse(wrong.isFinishing());

        LoginWebDAVActivity right = submitLogin(PASSWORD);
        // The screen finishing is how a successful check shows itself.
        waitUntil(right::isFinishing);
        assertTrue(NetdiskWebDAVUtils.getNetdiskWebDAVLogin());
        assertEquals(SERVER, NetdiskWebDAVUtils.getNetdiskWebDAV_Server());
        // The stored user ID is the user name that was typed.
        assertEquals(USER, NetdiskWebDAVUtils.getNetdiskWebDAVUserID());
    }

    @Test
    public void aSuccessfulLoginReturnsOk() {
        LoginWebDAVActivity login = submitLogin(PASSWORD);
        waitUntil(login::isFinishing);
        // The result lets the screen that started the login know the account is ready.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /** The WebDAV drive's browser, opened from the Cloud tab's row. */
    private FragmentTabWebDAV_0 openDrive(MainActivityHome[] home) {
        // Logs in first so the row opens the drive rather than its login; idle lets the drive's
        // fragments attach before openedBrowser looks for them.
        logIn();
        View tab = openCloudTab(home);
        tab.findViewById(R.id.viewWebDAV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return openedBrowser(home[0]);
    }

    /** The browser's list, once it shows the names. */
    private static ListView listing(FragmentTabWebDAV_0 browser, String... names) {
        // The list is returned even when the wait times out; rowOf then gives -1 and the caller's
        // asserts fail.
        ListView list = browser.getView().findViewById(R.id.appDataShow_ListView);
        waitUntil(() -> list.getAdapter() != null && java.util.Arrays.stream(names).allMatch(name -> rowOf(list, name) >= 0));
        return list;
    }

    /**
     * Unlike rowOfLocal it needs a non-null adapter, so it is called only after listing has waited
     * for one.
     */
    private static int rowOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((FileModel_NetworkDisk) list.getAdapter().getItem(i)).getFileName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A name with a slash creates its subfolders on the server side, as the folder test uses.
     */
    private File serverFile(String name, String content) throws Exception {
        File file = new File(serverFolder, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void driveListsTheServerAndOpensAFileAfterDownloadingIt() throws Exception {
        // The spaces matter: the row width check below splits the name into these words.
        String name = "Site survey 2026.dwg";
        serverFile(name, "AC1015 drawing");
        MainActivityHome[] home = new MainActivityHome[1];
        ListView list = listing(openDrive(home), name);
        int row = rowOf(list, name);
        assertTrue(row >= 0);

        // Clicking a file row downloads it and then opens it, so an intent appears only after the
        // download.
        list.performItemClick(null, row, row);
        Intent[] opened = new Intent[1];
        // The intent is stored through an array because a lambda cannot assign a local variable;
        // each poll also pops it.
        waitUntil(() -> (opened[0] = shadowOf(home[0]).getNextStartedActivity()) != null);
        assertNotNull(opened[0]);
        FileModel_NetworkDisk model = (FileModel_NetworkDisk) list.getAdapter().getItem(rowOf(list, name));
        // The cache keyed by the file's id gives the local copy's path.
        String local = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(model.getFileId());
        assertEquals("AC1015 drawing", new String(Files.readAllBytes(new File(local).toPath()), StandardCharsets.UTF_8));
        // Downloads must sit in the account's own download folder.
        assertTrue(local.startsWith(app.getAppWebDAVPathDownload(USER)));

        // back on the drive in edit mode, on the default 320 dp screen, the downloaded file's row leaves its name room for whole words
        View tab = home[0].getSupportFragmentManager().findFragmentByTag(FragmentTab3.class.getSimpleName()).getView();
        // Opening the drive again lists the rows with their download state.
        tab.findViewById(R.id.viewWebDAV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = listing(openedBrowser(home[0]), name);
        int downloaded = rowOf(rows, name);
        // State 1 is a downloaded, unchanged copy, as the file state test expects.
        assertEquals(1, ((FileModel_NetworkDisk) rows.getAdapter().getItem(downloaded)).getFileState());
        tab.findViewById(R.id.buttonTopMyManage).performClick();
        // setSelection scrolls the row into view so it has a child view to measure.
        rows.setSelection(downloaded);
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only visible children, so the adapter position is shifted by the first
        // visible position.
        TextView shown = rows.getChildAt(downloaded - rows.getFirstVisiblePosition()).findViewById(R.id.textViewFileName);
        for (String word : name.split(" ")) {
            // With native graphics measureText returns real widths, so a word wider than the view
            // would have to break inside itself.
            assertTrue(word, shown.getWidth() >= shown.getPaint().measureText(word));
        }
    }

    @Test
    public void uploadPutsLocalFilesOnTheChosenDrive() throws Exception {
        logIn();
        // A unique name, since the server folder keeps files from earlier runs.
        File local = new File(app.getAppWorkPath(), "upload-" + System.nanoTime() + ".dwg");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), "AC1018 upload".getBytes(StandardCharsets.UTF_8));
        // filePathArray carries the paths to upload; the chooser passes them on to the drive's
        // folder picker.
        Intent start = new Intent(app, FileUploadActivity.class).putExtra("filePathArray", new String[] {local.getPath()});
        FileUploadActivity chooser = Robolectric.buildActivity(FileUploadActivity.class, start).setup().get();

        chooser.findViewById(R.id.viewWebDAV).performClick();
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(FileUploadWebDAVActivity.class.getName(), next.getComponent().getClassName());
        // Built from the chooser's intent so it gets the paths; idle lets its first listing load.
        FileUploadWebDAVActivity folders = Robolectric.buildActivity(FileUploadWebDAVActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        folders.findViewById(R.id.buttonUploadOK).performClick();
        // The picker starts at the server's root and OK uploads into the folder it shows, so the
        // file is expected there under its own name.
        File uploaded = new File(serverFolder, local.getName());
        waitUntil(folders::isFinishing);
        assertTrue(uploaded.isFile());
        assertEquals("AC1018 upload", new String(Files.readAllBytes(uploaded.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void downloadsListTheLocalCopiesOfTheAccount() throws Exception {
        logIn();
        // The copy sits one folder below the account's download folder, where the downloads screen
        // must still find it.
        File copy = new File(app.getAppWebDAVPathDownload(USER), "0123/copy-" + System.nanoTime() + ".dwg");
        copy.getParentFile().mkdirs();
        Files.write(copy.toPath(), "AC1015 copy".getBytes(StandardCharsets.UTF_8));
        Intent start = new Intent(app, NetDiskCloudDownloadActivity.class).putExtra("networkDiskType", FragmentTab3.NETWORKDISK_TYPE_WEBDAV);
        NetDiskCloudDownloadActivity downloads = Robolectric.buildActivity(NetDiskCloudDownloadActivity.class, start).setup().get();
        // The downloads screen's local list is the fragment tagged FragmentTabWebDAV_1.
        FragmentTabWebDAV_1 list = (FragmentTabWebDAV_1) downloads.getSupportFragmentManager()
                .findFragmentByTag(FragmentTabWebDAV_1.class.getSimpleName());
        ListView rows = list.getView().findViewById(R.id.appDataShow_ListView);
        // rowOfLocal tolerates the adapter being null while the folder is still being read.
        waitUntil(() -> rowOfLocal(rows, copy.getName()) >= 0);
        int row = rowOfLocal(rows, copy.getName());
        assertTrue(row >= 0);

        rows.performItemClick(null, row, row);
        // Clicking a local copy opens it at once, with no request, so no wait is needed.
        Intent opened = shadowOf(downloads).getNextStartedActivity();
        assertNotNull(opened);
    }

    @Test
    public void sortingUnderAFilterAlsoSortsTheFullList() throws Exception {
        logIn();
        String tag = "-" + System.nanoTime();
        File folder = new File(app.getAppWebDAVPathDownload(USER), "0123");
        folder.mkdirs();
        String[] names = {"a" + tag + ".dwg", "b" + tag + ".dwg", "c" + tag + ".dxf"};
        // Modification times one minute apart, in array order: a at the base time, b one minute
        // later, c two minutes later, so newest first lists c, b, a.
        for (int i = 0; i < names.length; i++) {
            File copy = new File(folder, names[i]);
            Files.write(copy.toPath(), "AC1015 copy".getBytes(StandardCharsets.UTF_8));
            // With only DWG shown the name sort orders a then b; if the sort reached only the
            // filtered rows, showing all would restore c, the newest, ahead of both.
            copy.setLastModified(1600000000000L + i * 60000L);
        }
        Intent start = new Intent(app, NetDiskCloudDownloadActivity.class).putExtra("networkDiskType", FragmentTab3.NETWORKDISK_TYPE_WEBDAV);
        NetDiskCloudDownloadActivity downloads = Robolectric.buildActivity(NetDiskCloudDownloadActivity.class, start).setup().get();
        View page = downloads.getSupportFragmentManager().findFragmentByTag(FragmentTabWebDAV_1.class.getSimpleName()).getView();
        ListView rows = page.findViewById(R.id.appDataShow_ListView);
        waitUntil(() -> rowOfLocal(rows, names[2]) >= 0);

        // newest first; filter DWG, sort by name (ascending), then show all again
        pick(page.findViewById(R.id.textViewFileFilter), "DWG");
        pick(page.findViewById(R.id.textViewFileSort), downloads.getString(R.string.sort_name));
        pick(page.findViewById(R.id.textViewFileFilter), downloads.getString(R.string.filter_all));

        // The assert expects a folder in the first row after the sort, ahead of the files.
        assertTrue(((com.stone.app.model.FileModel) rows.getAdapter().getItem(0)).isDir());
        // a, b, c must follow in name order, c included though it was hidden when the sort was
        // picked.
        assertTrue(rowOfLocal(rows, names[0]) < rowOfLocal(rows, names[1]));
        assertTrue(rowOfLocal(rows, names[1]) < rowOfLocal(rows, names[2]));
    }

    /**
     * Opens the anchor's popup and clicks each entry whose text matches; no match clicks nothing
     * and does not fail.
     */
    private void pick(View anchor, String item) {
        anchor.performClick();
        ListView items = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listViewDataShow);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts to FileModel, so it works for the local rows as well.
     */
    private static int rowOfLocal(ListView list, String name) {
        if (list.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((com.stone.app.model.FileModel) list.getAdapter().getItem(i)).getFileName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void anEditedDownloadIsSyncedBackToTheServer() throws Exception {
        String name = "sync-" + System.nanoTime() + ".dwg";
        File onServer = serverFile(name, "AC1015 first");
        MainActivityHome[] home = new MainActivityHome[1];
        ListView list = listing(openDrive(home), name);
        // The click downloads the file and then opens it; the wait for the started intent marks
        // the download's end.
        list.performItemClick(null, rowOf(list, name), rowOf(list, name));
        waitUntil(() -> shadowOf(home[0]).getNextStartedActivity() != null);
        FileModel_NetworkDisk model = (FileModel_NetworkDisk) list.getAdapter().getItem(rowOf(list, name));
        // The cached local path for the file's id is where the user's edits would go.
        File local = new File(NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(model.getFileId()));
        // New content changes the copy's MD5 away from the one recorded at download time.
        Files.write(local.toPath(), "AC1015 edited on the device".getBytes(StandardCharsets.UTF_8));

        // back on the drive the copy shows as edited; select it and sync
        View tab = home[0].getSupportFragmentManager().findFragmentByTag(FragmentTab3.class.getSimpleName()).getView();
        tab.findViewById(R.id.viewWebDAV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTabWebDAV_0 again = openedBrowser(home[0]);
        ListView rows = listing(again, name);
        // State 2 is an edited copy, as the file state test expects.
        assertEquals(2, ((FileModel_NetworkDisk) rows.getAdapter().getItem(rowOf(rows, name))).getFileState());
        tab.findViewById(R.id.buttonTopMyManage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In edit mode the click selects the row instead of opening it, which the sync button acts
        // on.
        rows.performItemClick(null, rowOf(rows, name), rowOf(rows, name));
        again.getView().findViewById(R.id.buttonOperationSync).performClick();
        // The sync uploads in the background, so the server file is polled until it holds the
        // edited content.
        waitUntil(() -> "AC1015 edited on the device".equals(read(onServer)));
        assertEquals("AC1015 edited on the device", read(onServer));
    }

    /**
     * Returns an empty string on a read failure so it can be polled while the file is missing or
     * being written.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /**
     * Walks three levels of fragments: the Cloud tab by tag in the activity, the WebDAV drive by
     * tag among the tab's children, then the first FragmentTabWebDAV_0 among the drive's children.
     */
    private static FragmentTabWebDAV_0 openedBrowser(MainActivityHome home) {
        FragmentTab3 tab3 = (FragmentTab3) home.getSupportFragmentManager().findFragmentByTag(FragmentTab3.class.getSimpleName());
        FragmentTabWebDAV drive = (FragmentTabWebDAV) tab3.getChildFragmentManager().findFragmentByTag(FragmentTabWebDAV.class.getSimpleName());
        for (androidx.fragment.app.Fragment child : drive.getChildFragmentManager().getFragments()) {
            if (child instanceof FragmentTabWebDAV_0) {
                return (FragmentTabWebDAV_0) child;
            }
        }
        throw new AssertionError("no WebDAV browser");
    }

    /** Caches the download record of a copy the way a finished download leaves it. */
    private File cachedCopy(String id, long serverSize, String content) throws Exception {
        // Builds the record a finished download stores: the local path the download would use, the
        // size the server reported, and the MD5 of the local content at that moment.
        FileModel_NetworkDisk model = new FileModel_NetworkDisk();
        model.setFileId(id);
        model.setFileName("rule.dwg");
        File local = new File(NetdiskWebDAVUtils.getFileDownloadLocalPath(model));
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), content.getBytes(StandardCharsets.UTF_8));
        model.setFilePath(local.getPath());
        model.setFileSize(serverSize);
        model.setFileMD5_Old(com.stone.tools.GCFileUtils.getFileMD5(local));
        // The record is stored under the file id that getWebDAVFileState later looks up.
        NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(id, model);
        return local;
    }

    @Test
    public void fileStateTellsUnchangedEditedNewerOnServerAndConflict() throws Exception {
        logIn();
        // An id with no cached record is state 0, whatever the size.
        assertEquals(0, NetdiskWebDAVUtils.getWebDAVFileState("/none.dwg", 10));

        // The content is 6 bytes, so size 6 matches the record.
        File local = cachedCopy("/rule.dwg", 6, "AC1015");
        // Same size and same MD5 give 1; a size of 9 from the server gives 3.
        assertEquals(1, NetdiskWebDAVUtils.getWebDAVFileState("/rule.dwg", 6));
        assertEquals(3, NetdiskWebDAVUtils.getWebDAVFileState("/rule.dwg", 9));
        // Changes the MD5 while the recorded size stays 6, so 6 now gives 2 and 9 gives 4, both
        // sides changed.
        Files.write(local.toPath(), "AC1015 edited".getBytes(StandardCharsets.UTF_8));
        assertEquals(2, NetdiskWebDAVUtils.getWebDAVFileState("/rule.dwg", 6));
        assertEquals(4, NetdiskWebDAVUtils.getWebDAVFileState("/rule.dwg", 9));

        // a copy deleted on the device counts as not downloaded and its record is dropped
        local.delete();
        assertEquals(0, NetdiskWebDAVUtils.getWebDAVFileState("/rule.dwg", 6));
    }

    @Test
    public void downloadedCopiesLiveInAFolderPerFileIdUnderTheAccount() {
        // The local path includes the account's folder, so a user must be stored.
        logIn();
        // Two files with the same name but different ids, as in two server folders.
        FileModel_NetworkDisk a = new FileModel_NetworkDisk();
        a.setFileId("/a/plan.dwg");
        a.setFileName("plan.dwg");
        FileModel_NetworkDisk b = new FileModel_NetworkDisk();
        b.setFileId("/b/plan.dwg");
        b.setFileName("plan.dwg");
        String pathA = NetdiskWebDAVUtils.getFileDownloadLocalPath(a);
        String pathB = NetdiskWebDAVUtils.getFileDownloadLocalPath(b);
        // Under the account's download folder, with the file name kept as the last part.
        assertTrue(pathA.startsWith(app.getAppWebDAVPathDownload(USER) + File.separator));
        assertTrue(pathA.endsWith(File.separator + "plan.dwg"));
        // Different ids must give different folders, so the two copies don't overwrite each other.
        assertFalse(pathA.equals(pathB));
        // The same model must give the same path again, or a download could not be found later.
        assertEquals(pathA, NetdiskWebDAVUtils.getFileDownloadLocalPath(a));
    }

    /** Long-presses the row and picks the menu entry with that text. */
    private static void fileMenu(ListView list, int row, String entry) {
        // Calls the list's long-click listener directly, with no row view, and uses the operation
        // menu dialog it shows; callers wait for the server change themselves.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        ListView menus = ShadowDialog.getLatestDialog().findViewById(R.id.listViewMenusShow);
        for (int i = 0; i < menus.getAdapter().getCount(); i++) {
            if (entry.equals(menus.getAdapter().getItem(i))) {
                menus.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    @Test
    public void fileMenuRenamesAndDeletesOnTheServer() throws Exception {
        String stamp = String.valueOf(System.nanoTime());
        File onServer = serverFile("rename-" + stamp + ".dwg", "AC1015 rename");
        File other = serverFile("delete-" + stamp + ".dwg", "AC1015 delete");
        MainActivityHome[] home = new MainActivityHome[1];
        // Both files were written before the drive opened, so waiting for one name is expected to
        // find the other too.
        ListView list = listing(openDrive(home), other.getName());

        fileMenu(list, rowOf(list, onServer.getName()), app.getString(R.string.rename));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editTextDialogValue)).setText("renamed-" + stamp);
        rename.findViewById(R.id.buttonDialogOK).performClick();
        File renamed = new File(serverFolder, "renamed-" + stamp + ".dwg");
        waitUntil(renamed::isFile);
        assertTrue(renamed.isFile());
        assertFalse(onServer.exists());

        // The rename refreshes the list, so this waits for the other file's row before using its
        // position.
        waitUntil(() -> rowOf(list, other.getName()) >= 0);
        fileMenu(list, rowOf(list, other.getName()), app.getString(R.string.delete));
        // Confirms the delete question the menu entry opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitUntil(() -> !other.exists());
        assertFalse(other.exists());
    }

    @Test
    public void newFolderIsMadeOnTheServerAndSearchFindsFilesByName() throws Exception {
        String stamp = String.valueOf(System.nanoTime());
        serverFile("findme-" + stamp + ".dwg", "AC1015 search");
        MainActivityHome[] home = new MainActivityHome[1];
        FragmentTabWebDAV_0 browser = openDrive(home);
        ListView list = listing(browser, "findme-" + stamp + ".dwg");

        // The folder add button opens the same input dialog the rename uses.
        browser.getView().findViewById(R.id.imageViewFolderAdd).performClick();
        Dialog folder = ShadowDialog.getLatestDialog();
        ((EditText) folder.findViewById(R.id.editTextDialogValue)).setText("folder-" + stamp);
        folder.findViewById(R.id.buttonDialogOK).performClick();
        File made = new File(serverFolder, "folder-" + stamp);
        waitUntil(made::isDirectory);
        assertTrue(made.isDirectory());

        browser.getView().findViewById(R.id.imageViewFileSearch).performClick();
        Intent searchIntent = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(FileSearchWebDAVActivity.class.getName(), searchIntent.getComponent().getClassName());
        FileSearchWebDAVActivity search = Robolectric.buildActivity(FileSearchWebDAVActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.editTextSearchValue)).setText("FINDME-" + stamp);
        search.findViewById(R.id.imageViewFileSearchNow).performClick();
        ListView found = search.findViewById(R.id.appDataShow_ListView);
        // Exactly one match is expected, the stamp keeping other runs' files out.
        waitUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("findme-" + stamp + ".dwg", ((FileModel_NetworkDisk) found.getAdapter().getItem(0)).getFileName());
    }

    @Test
    public void aServerFolderOpensWithItsFiles() throws Exception {
        String stamp = String.valueOf(System.nanoTime());
        // The slash makes serverFile create the folder with one file inside.
        serverFile("open-" + stamp + "/inside-" + stamp + ".dwg", "AC1015 inside");
        MainActivityHome[] home = new MainActivityHome[1];
        ListView list = listing(openDrive(home), "open-" + stamp);
        int folder = rowOf(list, "open-" + stamp);
        assertTrue(((FileModel_NetworkDisk) list.getAdapter().getItem(folder)).isDir());

        // Clicking a folder row lists its contents in the same list.
        list.performItemClick(null, folder, folder);
        waitUntil(() -> rowOf(list, "inside-" + stamp + ".dwg") >= 0);
        assertEquals(0, rowOf(list, "inside-" + stamp + ".dwg"));
        // One row only: the folder's file, with no extra row for going up.
        assertEquals(1, list.getAdapter().getCount());
    }

    /**
     * Reads the activity's own list field, and gives -1 while it is still null.
     */
    private static int rowOfChooser(FileUploadWebDAVActivity chooser, String name) {
        for (int i = 0; chooser.m_ListFileModel_NetworkDisks != null && i < chooser.m_ListFileModel_NetworkDisks.size(); i++) {
            if (name.equals(chooser.m_ListFileModel_NetworkDisks.get(i).getFileName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void fileMenuMovesAFileIntoTheChosenServerFolder() throws Exception {
        String stamp = String.valueOf(System.nanoTime());
        File onServer = serverFile("move-" + stamp + ".dwg", "AC1015 move");
        new File(serverFolder, "into-" + stamp).mkdirs();
        MainActivityHome[] home = new MainActivityHome[1];
        ListView list = listing(openDrive(home), onServer.getName(), "into-" + stamp);

        // Move starts the drive's folder picker, the same screen the upload uses.
        fileMenu(list, rowOf(list, onServer.getName()), app.getString(R.string.move));
        Intent next = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(FileUploadWebDAVActivity.class.getName(), next.getComponent().getClassName());
        FileUploadWebDAVActivity chooser = Robolectric.buildActivity(FileUploadWebDAVActivity.class, next).setup().get();
        ListView folders = chooser.findViewById(R.id.listViewNetdiskFiles);
        waitUntil(() -> rowOfChooser(chooser, "into-" + stamp) >= 0);
        int row = rowOfChooser(chooser, "into-" + stamp);
        assertTrue(row >= 0);
        // Clicking the folder enters it; the wait below knows the listing changed when the
        // folder's own row is gone.
        folders.performItemClick(null, row, row);
        waitUntil(() -> rowOfChooser(chooser, "into-" + stamp) < 0);
        // OK moves the file into the folder the picker shows.
        chooser.findViewById(R.id.buttonUploadOK).performClick();

        File moved = new File(serverFolder, "into-" + stamp + "/" + onServer.getName());
        waitUntil(chooser::isFinishing);
        assertTrue(moved.isFile());
        assertFalse(onServer.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
    }

    @Test
    public void fileDetailShowsTheServerFileAndDeletesIt() throws Exception {
        String name = "detail-" + System.nanoTime() + ".dwg";
        File onServer = serverFile(name, "AC1015 detail");
        MainActivityHome[] home = new MainActivityHome[1];
        ListView list = listing(openDrive(home), name);

        fileMenu(list, rowOf(list, name), app.getString(R.string.detail));
        Intent next = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(FileDetailWebDAVActivity.class.getName(), next.getComponent().getClassName());
        FileDetailWebDAVActivity detail = Robolectric.buildActivity(FileDetailWebDAVActivity.class, next).setup().get();
        assertEquals(name, ((TextView) detail.findViewById(R.id.textViewFileName)).getText().toString());
        assertEquals("dwg", ((TextView) detail.findViewById(R.id.textViewFileType)).getText().toString());
        // A file at the server's root shows the drive's label followed by a slash as its path.
        assertEquals(app.getString(R.string.networkdisk_webdav) + "/", ((TextView) detail.findViewById(R.id.textViewFilePath)).getText().toString());
        // Status 0 text, since the file was not downloaded.
        assertEquals(app.getString(R.string.networkdisk_file_status0), ((TextView) detail.findViewById(R.id.textViewFileStatus)).getText().toString());

        // the detail's menu deletes the file on the server and closes with the change
        GridView menus = detail.findViewById(R.id.gridViewMenuList);
        // The position is checked against its label before clicking, so a reordered menu fails on
        // the assert instead of running another action.
        int delete = 2;
        assertEquals(app.getString(R.string.delete), menus.getAdapter().getItem(delete));
        menus.performItemClick(null, delete, delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitUntil(detail::isFinishing);
        assertFalse(onServer.exists());
        // The result tells the opening screen the file changed.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void cancellingTheDetailDownloadLeavesTheArchiveUnopened() throws Exception {
        String name = "cancel-" + System.nanoTime() + ".zip";
        serverFile(name, "PK archive");
        MainActivityHome[] home = new MainActivityHome[1];
        ListView list = listing(openDrive(home), name);
        fileMenu(list, rowOf(list, name), app.getString(R.string.detail));
        FileDetailWebDAVActivity detail = Robolectric.buildActivity(FileDetailWebDAVActivity.class, shadowOf(home[0]).getNextStartedActivity()).setup().get();

        // unpack fetches the file first; the user cancels the loading dialog before the reply arrives
        GridView menus = detail.findViewById(R.id.gridViewMenuList);
        // Unpack sits at position 3; its label is checked first, as with delete.
        int unpack = 3;
        assertEquals(app.getString(R.string.file_unpack), menus.getAdapter().getItem(unpack));
        menus.performItemClick(null, unpack, unpack);
        // Cancels the loading dialog right after the click, before the background reply can
        // arrive.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogCancel).performClick();
        // Waits for the request to end, so a late reply would have started an activity before the
        // check.
        letTheRequestsEnd();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
