/*
 * Covers the screens reached from the home lists, each built straight from an intent and checked
 * through its views, dialogs, started intents and results. Files come from HomeListsTest.drawing,
 * and waits use HomeListsTest.waitFor, which polls until a condition holds. The StartedApp base
 * supplies the running application in app. Searches are driven by typing into the search box and
 * then firing the IME search action or tapping the search icon. Pickers are driven by item clicks
 * on their lists.
 */
package com.stone.app.ui.activity;

import static com.stone.app.ui.fragment.HomeListsTest.drawing;
import static com.stone.app.ui.fragment.HomeListsTest.names;
import static com.stone.app.ui.fragment.HomeListsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.app.model.ActivityMessageModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.fragment.FragmentTab4;
import com.stone.app.ui.fragment.HomeListsTest;
import com.stone.tools.GCFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens the home lists hand over to: a file from another app, file detail, search, and the
 * message list.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalScreensTest extends HomeListsTest.StartedApp {

    /**
     * An ACTION_VIEW intent with a file URI, the form in which another app hands over a file.
     */
    private static Intent view(File file) {
        return new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
    }

    @Test
    public void aDrawingFromAnotherAppOpensInTheDrawingScreen() throws Exception {
        File file = drawing("Download/shared.dxf");
        Activity activity = Robolectric.buildActivity(AppTransparentDistributeActivity.class, view(file)).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The distribute screen forwards to the drawing screen, marking the source as other and
        // passing the path as fileName, then finishes itself.
        assertEquals(CADFilesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("other", next.getStringExtra("fileFrom"));
        assertEquals(file.getPath(), next.getStringExtra("fileName"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFileWithoutExtensionIsNamedAndTypedFirst() throws Exception {
        File file = drawing("Download/drawing");
        Activity activity = Robolectric.buildActivity(AppTransparentDistributeActivity.class, view(file)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The name field starts with the file's own name, which has no extension.
        assertEquals("drawing", ((EditText) dialog.findViewById(R.id.editTextFileName)).getText().toString());
        ViewGroup tags = dialog.findViewById(R.id.flowlayout_type);
        // The first type tag picks .dwg, which the type value field then shows.
        tags.getChildAt(0).performClick();
        assertEquals(".dwg", ((TextView) dialog.findViewById(R.id.textViewTypeValue)).getText().toString());
        dialog.findViewById(R.id.textviewTypeSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File renamed = new File(file.getParent(), "drawing.dwg");
        // Submitting renames the file in place to drawing.dwg and opens that path; both paths go
        // through File.getPath so only the file they name is compared.
        assertTrue(renamed.exists());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CADFilesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(renamed.getPath(), new File(next.getStringExtra("fileName")).getPath());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailShowsTheFileAndRenameReturnsTheNewPath() throws Exception {
        File file = drawing("Detail/plan.dwg");
        // Marking the file a favourite first lets the test check that the favourite follows the
        // rename.
        app.setFavoriteFileNotTips(file.getPath(), "local");
        Intent intent = new Intent(app, FileDetailActivity.class)
                .putExtra("extra_file_from_key", "local")
                .putExtra("extra_file_detail_path", file.getPath());
        FileDetailActivity activity = Robolectric.buildActivity(FileDetailActivity.class, intent).setup().get();
        assertEquals("plan.dwg", ((TextView) activity.findViewById(R.id.textViewFileName)).getText().toString());
        assertEquals("dwg", ((TextView) activity.findViewById(R.id.textViewFileType)).getText().toString());

        GridView menu = activity.findViewById(R.id.gridViewMenuList);
        int rename = -1;
        // The rename entry is found by its label, so the test does not depend on the menu's order.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (app.getString(R.string.rename).equals(menu.getAdapter().getItem(i))) rename = i;
        }
        shadowOf(menu).performItemClick(rename);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogValue)).setText("site");
        dialog.findViewById(R.id.buttonDialogOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File site = new File(file.getParent(), "site.dwg");
        assertTrue(site.exists());
        assertTrue(app.checkFavoriteFile(site.getPath()));
        activity.onBackPressed();
        // Back returns RESULT_OK with the renamed path, so the caller can refresh its entry.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(site.getPath(), shadowOf(activity).getResultIntent().getStringExtra("extra_file_detail_path"));
    }

    @Test
    public void renameOffersAFolderItsWholeName() throws Exception {
        // The folder is named v1.2, with a dot that could be mistaken for an extension.
        File folder = drawing("Detail/v1.2/plan.dwg").getParentFile();
        Intent intent = new Intent(app, FileDetailActivity.class)
                .putExtra("extra_file_from_key", "local")
                .putExtra("extra_file_detail_path", folder.getPath());
        FileDetailActivity activity = Robolectric.buildActivity(FileDetailActivity.class, intent).setup().get();
        GridView menu = activity.findViewById(R.id.gridViewMenuList);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (app.getString(R.string.rename).equals(menu.getAdapter().getItem(i))) shadowOf(menu).performItemClick(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // OK is pressed with the dialog's text unchanged.
        dialog.findViewById(R.id.buttonDialogOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The folder must still be a directory at its old path after the unchanged rename.
        assertTrue(folder.isDirectory());
    }

    /**
     * Builds the search screen with a type and a root, types value and fires the keyboard's search
     * action.
     */
    private FileSearchActivity search(int type, String root, String value) throws Exception {
        Intent intent = new Intent(app, FileSearchActivity.class)
                .putExtra("File_search_type", type)
                .putExtra("File_search_root", root);
        FileSearchActivity activity = Robolectric.buildActivity(FileSearchActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.editTextSearchValue);
        input.setText(value);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    @Test
    public void searchFindsNamesInTheFolderTreeAndInTheFavorites() throws Exception {
        File root = drawing("Search/a/Plan-1.dwg").getParentFile().getParentFile();
        drawing("Search/b/plan-2.txt");
        drawing("Search/other.dwg");
        // Type 21 searches the tree below root, ignoring case and extension, so Plan-1.dwg in a
        // and plan-2.txt in b match while other.dwg does not.
        FileSearchActivity local = search(21, root.getPath(), "plan");
        ListView list = local.findViewById(R.id.appDataShow_ListView);
        waitFor(() -> names(list).size() == 2);
        assertTrue(names(list).containsAll(List.of("Plan-1.dwg", "plan-2.txt")));

        app.setFavoriteFileNotTips(new File(root, "other.dwg").getPath(), "local");
        // Type 12 with an empty root searches the favourites; OTHER matches other.dwg regardless
        // of case.
        FileSearchActivity favorites = search(12, "", "OTHER");
        ListView favoriteList = favorites.findViewById(R.id.appDataShow_ListView);
        waitFor(() -> names(favoriteList).equals(List.of("other.dwg")));
        // Clicking a favourite opens it in the drawing screen.
        favoriteList.getOnItemClickListener().onItemClick(favoriteList, null, 0, 0);
        Intent next = shadowOf(favorites).getNextStartedActivity();
        assertEquals(CADFilesActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void allFilesSearchStillFindsAfterACancelledDrawingScan() throws Exception {
        File root = drawing("Stale/a/Plan-1.dwg").getParentFile().getParentFile();
        Intent intent = new Intent(app, FileLocalShowActivity.class)
                .putExtra(FileLocalShowActivity.FILE_SEARCH_TYPE, FileLocalShowActivity.FILE_SEARCH_LOCAL_ALL)
                .putExtra(FileLocalShowActivity.FILE_SEARCH_ROOT, root.getPath());
        FileLocalShowActivity show = Robolectric.buildActivity(FileLocalShowActivity.class, intent).setup().get();
        ListView shown = show.findViewById(R.id.appDataShow_ListView);
        // Before searching, the all-files screen lists root's only child, the folder a.
        waitFor(() -> names(shown).equals(List.of("a")));
        try {
            // the local drawings page's cancel stops its scan through this shared flag and leaves it set
            GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = true;
            // With the flag still set, a type 21 search must still find Plan-1.dwg.
            ListView list = search(21, root.getPath(), "plan").findViewById(R.id.appDataShow_ListView);
            waitFor(() -> names(list).equals(List.of("Plan-1.dwg")));

            // Set again so the all-files screen's own search also starts with the flag up.
            GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = true;
            ((EditText) show.findViewById(R.id.editTextSearchValue)).setText("plan");
            show.findViewById(R.id.imageViewFileSearchNow).performClick();
            waitFor(() -> names(shown).equals(List.of("Plan-1.dwg")));
        } finally {
            // The flag is static and shared, so it is reset even when a wait fails, leaving later
            // tests unaffected.
            GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = false;
        }
    }

    @Test
    public void drawingSearchMatchesTheNameInTheAppFolderToo() throws Exception {
        File work = new File(app.getAppWorkPath());
        new File(work, "plan-work.dwg").createNewFile();
        new File(work, "unrelated.dwg").createNewFile();
        drawing("Shared/plan-shared.dxf");
        drawing("Shared/other.dwg");
        // Clearing the cached drawing list makes the type 22 search build its results afresh.
        AppSharedPreferences.getInstance().setCacheLocalData_DWG(null);
        FileSearchActivity activity = search(22, "", "plan");
        ListView list = activity.findViewById(R.id.appDataShow_ListView);
        waitFor(() -> names(list).containsAll(List.of("plan-work.dwg", "plan-shared.dxf")));
        // Of the four drawings, only the two with plan in the name match: one in the work folder
        // and one elsewhere. The size check rules out extra hits.
        assertEquals(2, names(list).size());
    }

    @Test
    public void folderPickerMovesAFolderAndAFileIntoANewFolder() throws Exception {
        File docs = drawing("Pick/Docs/a.dwg").getParentFile();
        drawing("Pick/Docs/Inner/b.dwg");
        File single = drawing("Pick/c.dwg");
        // Moves a folder with a subfolder together with a single file; folderPath opens the picker
        // at Docs' parent.
        Intent intent = new Intent(app, FileMoveActivity.class)
                .putExtra("fileOperateType", "move")
                .putExtra("filePathArray", new String[]{docs.getPath(), single.getPath()})
                .putExtra("folderPath", docs.getParent());
        FileMoveActivity picker = Robolectric.buildActivity(FileMoveActivity.class, intent).setup().get();
        ListView folders = picker.findViewById(R.id.listViewFolders);
        waitFor(() -> names(folders).contains("Docs"));

        // The header's right button asks for a new folder name, and Moved then appears in the
        // list.
        picker.getHeaderButtonRight().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogValue)).setText("Moved");
        dialog.findViewById(R.id.buttonDialogOK).performClick();
        waitFor(() -> names(folders).contains("Moved"));
        folders.getOnItemClickListener().onItemClick(folders, null, names(folders).indexOf("Moved"), 0);
        // Entering the new, empty folder leaves no rows, which shows it is now the current target.
        waitFor(() -> names(folders).isEmpty());
        picker.findViewById(R.id.buttonMoveOK).performClick();
        // OK moves both items into Moved, and the picker finishes once the move is done.
        waitFor(picker::isFinishing);

        File moved = new File(docs.getParentFile(), "Moved");
        assertTrue(new File(moved, "Docs/a.dwg").exists());
        assertTrue(new File(moved, "Docs/Inner/b.dwg").exists());
        assertTrue(new File(moved, "c.dwg").exists());
        assertFalse(docs.exists());
        assertFalse(single.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result carries the target folder as moveTopath, compared through File.getPath.
        assertEquals(moved.getPath(), new File(shadowOf(picker).getResultIntent().getStringExtra("moveTopath")).getPath());
    }

    @Test
    public void fontPickerListsFontsAndReturnsTheChosenOnes() throws Exception {
        File fonts = drawing("Fonts/simplex.shx").getParentFile();
        drawing("Fonts/arial.ttf");
        drawing("Fonts/plan.dwg");
        drawing("Fonts/More/gbcbig.shx");
        Intent intent = new Intent(app, FileSelectActivity.class)
                .putExtra("extra_file_select_type", "font")
                .putExtra("extra_file_select_root", fonts.getPath());
        FileSelectActivity picker = Robolectric.buildActivity(FileSelectActivity.class, intent).setup().get();
        ListView list = picker.findViewById(R.id.listViewFolders);
        waitFor(() -> names(list).size() == 3);
        // Only the subfolder and the font files are listed, with plan.dwg left out and the folder
        // first: More, arial.ttf, simplex.shx.
        assertEquals(List.of("More", "arial.ttf", "simplex.shx"), names(list));
        // Position 1 selects arial.ttf, position 0 enters More, and there gbcbig.shx at position 0
        // is selected, so the first choice must survive the change of folder.
        list.getOnItemClickListener().onItemClick(list, null, 1, 1);
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        waitFor(() -> names(list).equals(List.of("gbcbig.shx")));
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        picker.findViewById(R.id.buttonSelectFileOK).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The paths come back in the order they were chosen.
        assertEquals(List.of(new File(fonts, "arial.ttf").getPath(), new File(fonts, "More/gbcbig.shx").getPath()),
                List.of(shadowOf(picker).getResultIntent().getStringArrayExtra("filePathArray")));
    }

    @Test
    public void messagesLoadWithUnreadBadgeAndOpenTheirLink() throws Exception {
        MainActivityHome home = Robolectric.buildActivity(MainActivityHome.class).setup().get();
        // The home screen loads two messages, and the badge waits until it shows 2.
        waitFor(() -> app.getActivityMessage() != null && app.getActivityMessage().size() == 2);
        TextView badge = home.findViewById(R.id.textViewMessageCount1);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        ((RadioButton) home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton3)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTab4 tab4 = (FragmentTab4) home.getSupportFragmentManager().findFragmentByTag(FragmentTab4.class.getSimpleName());
        ListView list = tab4.getView().findViewById(R.id.appDataShow_ListView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((ActivityMessageModel) list.getAdapter().getItem(i)).getColumn_name());
        }
        // The message is found by its column name, so its position in the list does not matter.
        int withLink = titles.indexOf("Measuring tips");
        list.getOnItemClickListener().onItemClick(list, null, withLink, withLink);
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(home).getNextStartedActivity();
        // Opening it starts a view intent for its link and marks it read, dropping the count and
        // the badge from 2 to 1.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://global.appservice.example/agreement/measuring-tips", browser.getDataString());
        assertEquals(1, app.getActivityMessageNewCount());
        assertEquals("1", badge.getText().toString());

        // Read all clears the count to 0 and hides the badge.
        tab4.getView().findViewById(R.id.buttonRightReadAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, app.getActivityMessageNewCount());
        assertFalse(badge.getVisibility() == View.VISIBLE);
    }

    @Test
    public void localSearchScreenSearchesTheTypedTermBelowItsRoot() throws Exception {
        File root = drawing("Find/a/Plan-1.dwg").getParentFile().getParentFile();
        drawing("Find/b/plan-2.txt");
        drawing("Find/other.dwg");
        Intent intent = new Intent(app, FileLocalShowActivity.class)
                .putExtra(FileLocalShowActivity.FILE_SEARCH_TYPE, FileLocalShowActivity.FILE_SEARCH_LOCAL_ALL)
                .putExtra(FileLocalShowActivity.FILE_SEARCH_ROOT, root.getPath());
        FileLocalShowActivity activity = Robolectric.buildActivity(FileLocalShowActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.appDataShow_ListView);
        // Below root are the folders a and b and the file other.dwg: three rows before searching.
        waitFor(() -> names(list).size() == 3);

        ((EditText) activity.findViewById(R.id.editTextSearchValue)).setText("plan");
        activity.findViewById(R.id.imageViewFileSearchNow).performClick();
        // The typed term is searched below root, ignoring case, so both plan files match in their
        // subfolders.
        waitFor(() -> names(list).size() == 2);
        assertTrue(names(list).containsAll(List.of("Plan-1.dwg", "plan-2.txt")));
    }

    @Test
    public void folderPickerCopiesOffTheUiThreadAndClosesWhenDone() throws Exception {
        File source = drawing("Busy/From/a.dwg");
        File target = new File(source.getParentFile().getParentFile(), "To");
        target.mkdirs();
        Intent intent = new Intent(app, FileMoveActivity.class)
                .putExtra("fileOperateType", "copy")
                .putExtra("filePathArray", new String[]{source.getPath()})
                .putExtra("folderPath", target.getPath());
        FileMoveActivity picker = Robolectric.buildActivity(FileMoveActivity.class, intent).setup().get();
        // Waits until the dialog shown while opening is gone, so the dialog checked next belongs
        // to the copy.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // the click returns at once with the loading dialog up; the copy and the close follow
        picker.findViewById(R.id.buttonMoveOK).performClick();
        // The click returns at once with a loading dialog up and the picker still open, so the
        // copy runs off the UI thread.
        assertFalse(picker.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The picker closes only after the copy, leaving a.dwg in To and a RESULT_OK result.
        waitFor(picker::isFinishing);
        assertTrue(new File(target, "a.dwg").exists());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }
}
