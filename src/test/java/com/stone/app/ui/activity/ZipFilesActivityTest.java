/*
 * Drives ZipFilesActivity under Robolectric with real zip files written into the app's work
 * folder. Each test builds an archive and starts the screen from the intent that GCFileUtils or a
 * VIEW intent produces. It then waits on the main looper until the list fills or a toast appears.
 * After that it taps rows, the header's right button or dialog buttons, and checks the started
 * intents, the extracted file contents and the toasts. setUp finishes every tracked activity,
 * accepts the agreement and runs initSDKAll before any screen is built, so each test starts from
 * the same application state.
 */
package com.stone.app.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.caltedex.lite.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The archive viewer, started the way the file lists open an archive, on the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ZipFilesActivityTest {

    /**
     * The Robolectric application cast to ApplicationStone; its work path holds the test archives
     * and its temp path receives entries opened for viewing.
     */
    private ApplicationStone app;

    @Before
    public void setUp() {
        app = (ApplicationStone) RuntimeEnvironment.getApplication();
        // Finishing every activity AppManager still tracks keeps screens from an earlier test out
        // of this one.
        AppManager.getInstance().finishAllActivity();
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        app.initSDKAll();
    }

    /**
     * Polls the condition for up to 10 seconds, idling the main looper and sleeping 20 ms between
     * checks so posted and background work can land. On timeout it returns quietly and leaves the
     * failure to the following assertions. It idles once more at the end so anything posted by the
     * last step has run.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each entry holds the ASCII text of a fixed prefix, a space and the entry's own name, so a
     * test can tell from the bytes which entry was extracted; for example "sub/inner.dwg" holds
     * "AC1015 sub/inner.dwg". A name with a slash puts the entry in a folder inside the archive.
     */
    private String writeZip(String name, String... entries) throws Exception {
        File file = new File(app.getAppWorkPath(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(("AC1015 " + entry).getBytes("US-ASCII"));
                out.closeEntry();
            }
        }
        return file.getAbsolutePath();
    }

    /** Opens the archive as the file lists do and waits for its top level to be listed. */
    private ZipFilesActivity open(String path) throws Exception {
        // The intent is taken from the application and checked before the activity is built from
        // it, so the screen gets exactly the extras openFileByApp would pass.
        GCFileUtils.openFileByApp(app, "local", path, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ZipFilesActivity.class.getName(), intent.getComponent().getClassName());
        ZipFilesActivity activity = Robolectric.buildActivity(ZipFilesActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.appDataShow_ListView);
        // A corrupt archive never fills the list, so a toast also ends the wait; callers check
        // which of the two happened.
        waitUntil(() -> list.getAdapter().getCount() > 0 || ShadowToast.getLatestToast() != null);
        return activity;
    }

    /**
     * Inflates each adapter row fresh (no convert view) to read its file-name text, then performs
     * an item click with that view, using the position also as the id; throws AssertionError when
     * no row matches.
     */
    private static void clickRow(ZipFilesActivity activity, String name) {
        ListView list = activity.findViewById(R.id.appDataShow_ListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((android.widget.TextView) row.findViewById(R.id.textViewFileName)).getText().toString())) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void listsBothEntriesAndUnpacksThemIntoTheChosenFolder() throws Exception {
        String zip = writeZip("two.zip", "a.dwg", "b.dxf");
        ZipFilesActivity activity = open(zip);
        ListView list = activity.findViewById(R.id.appDataShow_ListView);
        // Both entries sit at the archive's top level, so there are two rows, and the right header
        // button used for unpacking is shown once listing succeeded.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.getHeaderButtonRight().getVisibility());

        // unpack: the folder picker, then the archive is extracted under the picked folder
        activity.getHeaderButtonRight().performClick();
        // Unpacking first asks FileMoveActivity for a folder and passes the archive path along,
        // which the reply carries back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FileMoveActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(zip, pick.getStringExtra("zipFilePath"));
        File folder = new File(app.getAppWorkPath(), "out");
        folder.mkdirs();
        // The reply gives the chosen folder as FolderPathNew; extraction runs after it and is
        // awaited below.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("FolderPathNew", folder.getAbsolutePath()).putExtra("zipFilePath", zip));
        // Entries go into a folder named after the archive without .zip, so two.zip unpacked into
        // out yields out/two/a.dwg and out/two/b.dxf.
        File a = new File(folder, "two/a.dwg"), b = new File(folder, "two/b.dxf");
        // b.dxf is the last entry written into the archive, so its file existing is taken as the
        // sign that extraction has finished.
        waitUntil(() -> b.isFile());
        assertEquals("AC1015 a.dwg", new String(Files.readAllBytes(a.toPath()), "US-ASCII"));
        assertEquals("AC1015 b.dxf", new String(Files.readAllBytes(b.toPath()), "US-ASCII"));

        // the success dialog's "open" shows the folder in the local browser
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.findViewById(R.id.dialog_ok).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivityHome.class.getName(), home.getComponent().getClassName());
        // The home screen gets the extracted folder, the chosen folder plus "/two", under
        // favarateFolder.
        assertEquals(folder.getAbsolutePath() + "/two", home.getStringExtra("favarateFolder"));
    }

    @Test
    public void anotherAppsViewIntentListsTheArchive() throws Exception {
        // A VIEW intent with a file Uri and the zip MIME type, as another app would send.
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(writeZip("mail.zip", "a.dwg", "b.dwg"))), "application/zip");
        // one of the screens the system offers for it
        boolean offered = false;
        // Checks that the package manager resolves such an intent to ZipFilesActivity before the
        // screen is built from it.
        for (ResolveInfo found : app.getPackageManager().queryIntentActivities(view, 0)) {
            offered |= ZipFilesActivity.class.getName().equals(found.activityInfo.name);
        }
        assertTrue(offered);
        ZipFilesActivity activity = Robolectric.buildActivity(ZipFilesActivity.class, view).setup().get();
        ListView list = activity.findViewById(R.id.appDataShow_ListView);
        waitUntil(() -> list.getAdapter().getCount() > 0);

        assertEquals(2, list.getAdapter().getCount());
        // The header title is the archive's file name taken from the Uri.
        assertEquals("mail.zip", activity.getHeaderTextViewTitle().getText().toString());
    }

    @Test
    public void unpackItemOpensThePickerAtOnceAndCancellingClosesTheScreen() throws Exception {
        // With the last argument true, the screen starts the folder picker by itself, with no tap
        // needed.
        GCFileUtils.openFileByApp_RAR_ZIP(app, "local", writeZip("menu.zip", "a.dwg"), true);
        ZipFilesActivity activity = Robolectric.buildActivity(ZipFilesActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The picker may only start after the main looper runs, so the wait uses peek, which
        // leaves the request for the get below.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FileMoveActivity.class.getName(), pick.getComponent().getClassName());
        // Cancelling the picker finishes the whole screen, since it was opened only to unpack.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensOneEntryFromItsFolder() throws Exception {
        // sub/inner.dwg makes a folder row named sub beside top.dwg.
        ZipFilesActivity activity = open(writeZip("tree.zip", "top.dwg", "sub/inner.dwg"));

        clickRow(activity, "sub");
        ListView list = activity.findViewById(R.id.appDataShow_ListView);
        // Inside the folder the single item's path uses a backslash, sub\inner.dwg, so the wait
        // checks both the row count and that stored path.
        waitUntil(() -> list.getAdapter().getCount() == 1
                && "sub\\inner.dwg".equals(((com.stone.app.model.FileModel) list.getAdapter().getItem(0)).getFilePath()));
        clickRow(activity, "inner.dwg");

        // The entry is extracted into the app's temp folder under its path within the archive, and
        // CADFilesActivity is started with that file as fileName.
        Intent cad = shadowOf(app).getNextStartedActivity();
        assertEquals(CADFilesActivity.class.getName(), cad.getComponent().getClassName());
        String extracted = cad.getStringExtra("fileName");
        assertEquals(app.getAppTempPath() + "sub/inner.dwg", extracted);
        assertEquals("AC1015 sub/inner.dwg", new String(Files.readAllBytes(new File(extracted).toPath()), "US-ASCII"));
    }

    /**
     * Copies the password-protected test archive from the test resources into the work folder,
     * replacing any earlier copy, then opens it and taps its entry so the password dialog is
     * showing for the caller.
     */
    private ZipFilesActivity openLocked() throws Exception {
        File file = new File(app.getAppWorkPath(), "locked.zip");
        try (InputStream in = getClass().getResourceAsStream("/zip/locked.zip")) {
            Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        ZipFilesActivity activity = open(file.getAbsolutePath());
        clickRow(activity, "locked.dwg");
        return activity;
    }

    /**
     * Assumes the password dialog is the most recently shown dialog; types into its value field
     * and taps OK.
     */
    private static void enterPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogValue)).setText(password);
        dialog.findViewById(R.id.buttonDialogOK).performClick();
    }

    @Test
    public void lockedEntryOpensWithItsPassword() throws Exception {
        openLocked();
        enterPassword("secret");

        // With the right password the entry is decrypted to a file whose bytes must match exactly.
        Intent cad = shadowOf(app).getNextStartedActivity();
        assertEquals(CADFilesActivity.class.getName(), cad.getComponent().getClassName());
        assertArrayEquals("AC1015 locked drawing".getBytes("US-ASCII"),
                Files.readAllBytes(new File(cad.getStringExtra("fileName")).toPath()));
    }

    @Test
    public void wrongPasswordOpensNothing() throws Exception {
        openLocked();
        enterPassword("wrong");

        // A wrong password starts no activity and shows the generic error toast.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.toast_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedUnpackKeepsWhatTheTargetFolderHeld() throws Exception {
        // Same password-protected archive as openLocked, but unpacked whole this time.
        File file = new File(app.getAppWorkPath(), "locked.zip");
        try (InputStream in = getClass().getResourceAsStream("/zip/locked.zip")) {
            Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        ZipFilesActivity activity = open(file.getAbsolutePath());
        File folder = new File(app.getAppWorkPath(), "out");
        // A file already in the folder the archive would unpack into (out/locked for locked.zip)
        // must outlive a failed extraction.
        File mine = new File(folder, "locked/mine.dwg");
        mine.getParentFile().mkdirs();
        Files.write(mine.toPath(), "AC1015 mine".getBytes("US-ASCII"));

        activity.getHeaderButtonRight().performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("FolderPathNew", folder.getAbsolutePath()).putExtra("zipFilePath", file.getAbsolutePath()));
        // Unpacking the protected archive asks for its password, and the wrong one makes
        // extraction fail.
        enterPassword("wrong");
        waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(app.getString(R.string.toast_error), ShadowToast.getTextOfLatestToast());
        assertTrue(mine.isFile());
    }

    @Test
    public void corruptArchiveShowsTheErrorAndNoUnpack() throws Exception {
        File file = new File(app.getAppWorkPath(), "broken.zip");
        // Text that is not a zip makes listing fail, so open returns on the toast instead of on
        // rows.
        Files.write(file.toPath(), "not a zip at all".getBytes("US-ASCII"));
        ZipFilesActivity activity = open(file.getAbsolutePath());

        assertEquals(app.getString(R.string.toast_error), ShadowToast.getTextOfLatestToast());
        // The unpack button stays hidden when nothing could be listed.
        assertFalse(activity.getHeaderButtonRight().getVisibility() == View.VISIBLE);
    }
}
