/*
 * Robolectric tests for the home screen's Local tab. Each test makes files under a Browse folder
 * in external storage, and setUp stores that folder as the last local path so the browser opens
 * there. openLocalTab then builds MainActivityHome and selects the Local tab. The tests act on the
 * lists of FragmentTab1's two child fragments through the HomeListsTest helpers and the local
 * helpers below. They check the result on disk, in the app's stored settings, or in the intents
 * the activity starts. The main looper is idled after UI actions so that posted work runs before
 * the assertions.
 */
package com.stone.app.ui.fragment;

import static com.stone.app.ui.fragment.HomeListsTest.choose;
import static com.stone.app.ui.fragment.HomeListsTest.confirm;
import static com.stone.app.ui.fragment.HomeListsTest.drawing;
import static com.stone.app.ui.fragment.HomeListsTest.longPress;
import static com.stone.app.ui.fragment.HomeListsTest.names;
import static com.stone.app.ui.fragment.HomeListsTest.tap;
import static com.stone.app.ui.fragment.HomeListsTest.tapWhereItShows;
import static com.stone.app.ui.fragment.HomeListsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.melririo.MelriRioManager;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.FileMoveActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.ZipFilesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The Local tab: the folder browser, all drawings on the device, and the file operations with the
 * folder picker they hand over to.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalFilesTest extends HomeListsTest.StartedApp {

    /**
     * Set by openLocalTab; the tests read the activities it started from it, so
     * getNextStartedActivity only works after the tab was opened.
     */
    private MainActivityHome home;
    /**
     * Folder that holds each test's files; the assertions build expected paths from it.
     */
    private File root;

    @Before
    public void setUp() throws Exception {
        // Made even when a test creates no file, so the browser always has an existing folder to
        // open.
        root = new File(Environment.getExternalStorageDirectory(), "Browse");
        root.mkdirs();
        // Points the browser at root: the first listing below is Browse's contents, and opening a
        // subfolder updates this value.
        app.setLocalFilePathLast(root.getPath());
    }

    /**
     * Selecting the bottom bar's first radio button shows the Local tab, and the looper is idled
     * so the fragment is added before it is looked up. The lookup uses the tag equal to
     * FragmentTab1's simple class name.
     */
    private FragmentTab1 openLocalTab() {
        home = Robolectric.buildActivity(MainActivityHome.class).setup().get();
        ((RadioButton) home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton1)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        return (FragmentTab1) home.getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName());
    }

    private static void pickPopup(String label) {
        // Takes the popup most recently shown in the app, so it must run right after the click
        // that opens the filter or sort list.
        ListView popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listViewDataShow);
        for (int i = 0; i < popup.getAdapter().getCount(); i++) {
            // Calls equals on the label, so only an adapter item that is a String with the same
            // text matches.
            if (label.equals(popup.getAdapter().getItem(i))) {
                shadowOf(popup).performItemClick(i);
                // Idles so the list is refiltered or resorted before the caller checks it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A label missing from the popup fails the test here instead of leaving the list
        // unchanged.
        throw new AssertionError("no entry " + label);
    }

    /** Types the text into the latest edit dialog and presses its OK button. */
    private static void enter(String text) {
        // Uses the latest dialog, so this must follow the action that opened the name dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogValue)).setText(text);
        dialog.findViewById(R.id.buttonDialogOK).performClick();
        // Idles so the folder creation or rename and the list refresh run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseFolderFilterSortNewFolderAndOpen() throws Exception {
        // The sizes 300, 100 and 200 make size order differ from name order: ascending by size
        // gives a (100), c (200), b (300).
        Files.write(drawing("Browse/b.dwg").toPath(), new byte[300]);
        Files.write(drawing("Browse/a.dxf").toPath(), new byte[100]);
        Files.write(drawing("Browse/c.txt").toPath(), new byte[200]);
        // Sub gets one drawing so that opening it shows exactly inside.dwg.
        drawing("Browse/Sub/inside.dwg");
        FragmentTab1 tab1 = openLocalTab();
        ListView list = tab1.mFragmentTab1_0.getView().findViewById(R.id.appDataShow_ListView);
        // Loading is asynchronous; the four entries are Sub, a.dxf, b.dwg and c.txt.
        waitFor(() -> names(list).size() == 4);
        // folders first, then by name
        assertEquals(List.of("Sub", "a.dxf", "b.dwg", "c.txt"), names(list));

        tab1.mFragmentTab1_0.getView().findViewById(R.id.textViewFileFilter).performClick();
        // The DWG filter hides a.dxf, c.txt and the folder Sub as well.
        pickPopup("DWG");
        assertEquals(List.of("b.dwg"), names(list));
        tab1.mFragmentTab1_0.getView().findViewById(R.id.textViewFileFilter).performClick();
        pickPopup(app.getString(R.string.filter_all));
        assertEquals(4, names(list).size());

        // each pick of a sort key turns the direction round
        tab1.mFragmentTab1_0.getView().findViewById(R.id.textViewFileSort).performClick();
        pickPopup(app.getString(R.string.sort_size));
        // The first size pick sorts descending, 300, 200, 100, with the folder still first.
        assertEquals(List.of("Sub", "b.dwg", "c.txt", "a.dxf"), names(list));
        tab1.mFragmentTab1_0.getView().findViewById(R.id.textViewFileSort).performClick();
        pickPopup(app.getString(R.string.sort_size));
        // The second pick reverses this to ascending, 100, 200, 300.
        assertEquals(List.of("Sub", "a.dxf", "c.txt", "b.dwg"), names(list));

        tab1.mFragmentTab1_0.getView().findViewById(R.id.imageViewFolderAdd).performClick();
        // Idles so the name dialog is showing before enter fetches the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        enter("New");
        assertTrue(new File(root, "New").isDirectory());
        // The disk change is immediate, but the list refresh can lag, hence the wait.
        waitFor(() -> names(list).contains("New"));

        // The listener is called directly with a null row view, at the position Sub has in the
        // current list order.
        list.getOnItemClickListener().onItemClick(list, null, names(list).indexOf("Sub"), 0);
        waitFor(() -> names(list).equals(List.of("inside.dwg")));
        // Both sides go through File.getPath, so the paths compare in the same form.
        assertEquals(new File(root, "Sub").getPath(), new File(app.getLocalFilePathLast()).getPath());
        // Position 0 is inside.dwg, the folder's only entry.
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CADFilesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(root, "Sub/inside.dwg").getPath(), intent.getStringExtra("fileName"));
    }

    /** The sort list drops down under its bar; a tap on the screen below the list closes it. */
    @Test
    public void aTapBelowTheSortListClosesIt() throws Exception {
        FragmentTab1 tab1 = openLocalTab();
        tab1.mFragmentTab1_0.getView().findViewById(R.id.textViewFileSort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // Taps the horizontal middle of the popup content at its last pixel row; for a content 400
        // px tall, y is 399.
        tap(content, content.getWidth() / 2f, content.getHeight() - 1);
        assertFalse(popup.isShowing());
    }

    @Test
    public void allDrawingsScanTheDeviceAndDropMovedFiles() throws Exception {
        // The drawings use three extensions, and one lies in a subfolder, so the scan must go
        // below Browse; note.txt must be left out.
        drawing("Browse/one.dwg");
        drawing("Browse/Deep/two.dxf");
        drawing("Browse/three.dwt");
        drawing("Browse/note.txt");
        // The cached list is cleared before the tab opens, so the entries checked below must come
        // from the files made above.
        AppSharedPreferences.getInstance().setCacheLocalData_DWG(null);
        FragmentTab1 tab1 = openLocalTab();
        ((RadioGroup) tab1.getView().findViewById(R.id.radioGroupTopBar)).check(R.id.radioButton1);
        // The all-drawings page keeps its own list in the second child fragment.
        ListView list = tab1.mFragmentTab1_1.getView().findViewById(R.id.appDataShow_ListView);
        // containsAll rather than equality, so other drawings elsewhere on storage cannot fail the
        // check.
        waitFor(() -> names(list).containsAll(List.of("one.dwg", "two.dxf", "three.dwt")));
        assertFalse(names(list).contains("note.txt"));

        // two of them are moved away; the list follows when the move screen reports back
        File target = new File(Environment.getExternalStorageDirectory(), "Elsewhere");
        target.mkdirs();
        // The files are moved straight on disk, and the assertions make sure each move really
        // happened.
        assertTrue(new File(root, "one.dwg").renameTo(new File(target, "one.dwg")));
        assertTrue(new File(root, "Deep/two.dxf").renameTo(new File(target, "two.dxf")));
        // The result handler is called directly with request code 112 and RESULT_OK; after the
        // idle, the entries whose files are gone must have left the list.
        tab1.mFragmentTab1_1.onActivityResult(112, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(names(list).contains("three.dwt"));
        assertFalse(names(list).contains("one.dwg"));
        assertFalse(names(list).contains("two.dxf"));
    }

    @Test
    public void singleFileRenameFavoriteDeleteAndCopyThroughTheFolderPicker() throws Exception {
        File plan = drawing("Browse/plan.dwg");
        drawing("Browse/other.dwg");
        File target = new File(root, "Target");
        target.mkdirs();
        // Registers plan.dwg as a recent local file, so the rename can be seen to update that
        // entry.
        app.setRecentOpenFile(plan.getPath(), "local");
        FragmentTab1 tab1 = openLocalTab();
        ListView list = tab1.mFragmentTab1_0.getView().findViewById(R.id.appDataShow_ListView);
        // The three entries are plan.dwg, other.dwg and the Target folder.
        waitFor(() -> names(list).size() == 3);

        // rename keeps the extension and moves the recent entry along
        List<String> menu = longPress(list, names(list).indexOf("plan.dwg"));
        assertTrue(menu.contains(app.getString(R.string.favorite)));
        choose(app.getString(R.string.rename));
        // Only the base name is typed; finding site.dwg afterwards shows that the extension was
        // kept.
        enter("site");
        File site = new File(root, "site.dwg");
        assertTrue(site.exists());
        assertFalse(plan.exists());
        // The recent entry must now begin with the new path followed by "_##".
        assertTrue(app.getRecentOpenFile().get(0).startsWith(site.getPath() + "_##"));
        waitFor(() -> names(list).contains("site.dwg"));

        longPress(list, names(list).indexOf("site.dwg"));
        choose(app.getString(R.string.favorite));
        assertTrue(app.checkFavoriteFile(site.getPath()));
        // This long press leaves the menu open, and the copy choice below is taken from it.
        assertTrue(longPress(list, names(list).indexOf("site.dwg")).contains(app.getString(R.string.unfavorite)));

        // copy: the folder picker opens at the storage root, the user walks to Target and confirms
        choose(app.getString(R.string.copy));
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(FileMoveActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is built from the exact intent the home activity started, so it gets the same
        // extras.
        FileMoveActivity picker = Robolectric.buildActivity(FileMoveActivity.class, pick).setup().get();
        ListView folders = picker.findViewById(R.id.listViewFolders);
        waitFor(() -> names(folders).contains("Browse"));
        folders.getOnItemClickListener().onItemClick(folders, null, names(folders).indexOf("Browse"), 0);
        waitFor(() -> names(folders).contains("Target"));
        folders.getOnItemClickListener().onItemClick(folders, null, names(folders).indexOf("Target"), 0);
        // Opening Target replaces the listing; Target has no subfolders, so its name vanishing
        // shows that the move into it finished.
        waitFor(() -> !names(folders).contains("Target"));
        // OK copies into the folder the picker is currently showing.
        picker.findViewById(R.id.buttonMoveOK).performClick();
        waitFor(picker::isFinishing);
        assertTrue(new File(target, "site.dwg").exists());
        // A copy leaves the source in place, unlike a move.
        assertTrue(site.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        longPress(list, names(list).indexOf("other.dwg"));
        choose(app.getString(R.string.delete));
        // Delete asks first; confirm presses the confirmation dialog's button.
        confirm();
        assertFalse(new File(root, "other.dwg").exists());
        waitFor(() -> !names(list).contains("other.dwg"));
    }

    @Test
    public void anArchiveIsUnpackedAndAFileSharedFromTheMenu() throws Exception {
        File zip = drawing("Browse/pack.zip");
        // Replaces the created file's content with a real archive that holds one entry, inner.dwg.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("inner.dwg"));
            out.write("AC1015".getBytes("US-ASCII"));
        }
        FragmentTab1 tab1 = openLocalTab();
        ListView list = tab1.mFragmentTab1_0.getView().findViewById(R.id.appDataShow_ListView);
        waitFor(() -> names(list).contains("pack.zip"));

        // For an archive, unpack is the first menu entry.
        assertEquals(app.getString(R.string.file_unpack), longPress(list, names(list).indexOf("pack.zip")).get(0));
        choose(app.getString(R.string.file_unpack));
        Intent unpack = shadowOf(home).getNextStartedActivity();
        assertEquals(ZipFilesActivity.class.getName(), unpack.getComponent().getClassName());
        assertEquals(zip.getPath(), unpack.getStringExtra("ZipFilePath"));
        // The default is false, so true shows the extra was set.
        assertTrue(unpack.getBooleanExtra("isFileUnpack", false));

        longPress(list, names(list).indexOf("pack.zip"));
        choose(app.getString(R.string.share));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND intent in a chooser, and the file path travels as EXTRA_TEXT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(zip.getPath(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void batchUploadAndDeleteTakeTheSelectedEntries() throws Exception {
        drawing("Browse/a.dwg");
        drawing("Browse/b.dwg");
        drawing("Browse/keep.dwg");
        // Folder is not empty, so the batch delete must remove its contents as well.
        drawing("Browse/Folder/x.dwg");
        // The first-use guides would cover the bar.
        MelriRioManager.setAlreadyShowed(null, MelriRioManager.TYPE_GUIDE_LOCAL_EDIT);
        MelriRioManager.setAlreadyShowed(null, MelriRioManager.TYPE_GUIDE_LOCAL_ROOT);
        FragmentTab1 tab1 = openLocalTab();
        ListView list = tab1.mFragmentTab1_0.getView().findViewById(R.id.appDataShow_ListView);
        // The four entries are a.dwg, b.dwg, keep.dwg and Folder.
        waitFor(() -> names(list).size() == 4);

        // The manage button turns on selection mode and shows the bottom operation bar.
        tab1.getView().findViewById(R.id.buttonTopMyManage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View bar = tab1.mFragmentTab1_0.getView().findViewById(R.id.viewOperationToolBarBottom);
        for (String name : List.of("a.dwg", "b.dwg", "Folder")) {
            // A finger's tap on the row, not on its check box, selects it.
            tapWhereItShows(list.getChildAt(names(list).indexOf(name)));
            // Upload is tried when only a.dwg and b.dwg are selected, so its intent must carry
            // exactly those two paths, in that order.
            if (name.equals("b.dwg")) {
                // Upload, the bar's last button, shows on a 320dp screen and takes the two files.
                tapWhereItShows(bar.findViewById(R.id.buttonOperationUpload));
                Intent upload = shadowOf(home).getNextStartedActivity();
                assertEquals(FileUploadActivity.class.getName(), upload.getComponent().getClassName());
                assertEquals(List.of(new File(root, "a.dwg").getPath(), new File(root, "b.dwg").getPath()),
                        List.of(upload.getStringArrayExtra("filePathArray")));
            }
        }
        // Folder is selected after the upload check, so three entries are now selected; the count
        // is joined to the label with no space.
        assertEquals("3" + app.getString(R.string.already_select_items),
                ((TextView) tab1.getView().findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(View.VISIBLE, bar.getVisibility());
        tapWhereItShows(bar.findViewById(R.id.buttonOperationDelete));
        confirm();
        assertEquals(List.of("keep.dwg"), names(list));
        assertFalse(new File(root, "a.dwg").exists());
        assertFalse(new File(root, "Folder").exists());
        assertTrue(new File(root, "keep.dwg").exists());
    }
}
