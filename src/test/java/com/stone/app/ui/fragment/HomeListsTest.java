/*
 * Tests the home tab's recent and favorite lists under Robolectric and holds helpers that other
 * screen tests reuse. startApp clears the AppSharedPreferences singleton, then prepares each
 * test's fresh application: agreement accepted, SDKs started, shared storage present and
 * permitted. forgetPreferences clears the singleton again after each test, and StartedApp packs
 * both steps into a base class. The static helpers make empty drawing files, read list rows, tap
 * views, drive long-press menus and confirm dialogs, each running the main looper so queued work
 * finishes before the next step. waitFor polls a condition while advancing the looper, with a
 * 60-second limit.
 */
package com.stone.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.MainActivityHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The recent and favorite lists of the home tab, and the long-press menus they share with the
 * other file lists.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    private ApplicationStone app;

    @Before
    public void setUp() throws Exception {
        app = startApp();
    }

    /**
     * The app after the agreement was accepted, on a device whose shared storage the user let it
     * use. AppSharedPreferences keeps the preferences of the application it first saw, and
     * Robolectric makes a new application for each test.
     */
    public static ApplicationStone startApp() throws Exception {
        // This must come first, or the singleton would still hold the previous test's
        // application's preferences.
        forgetPreferences();
        ApplicationStone app = (ApplicationStone) RuntimeEnvironment.getApplication();
        // Accepted before initSDKAll is called, so that call sees the agreement as already given.
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        app.initSDKAll();
        // Registers external storage as a present directory with Robolectric, so the files
        // drawing() makes land on storage the app can list.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        return app;
    }

    @After
    public void tearDown() throws Exception {
        forgetPreferences();
    }

    /** Also after each test, so that the next test's application makes its own. */
    public static void forgetPreferences() throws Exception {
        // The field is private and static, so it is opened with setAccessible and set to null with
        // no object given.
        Field instance = AppSharedPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Tests of the screens the home lists open extend it: the app is started as here, and its preferences forgotten after. */
    public abstract static class StartedApp {
        protected ApplicationStone app;

        @Before
        public void startTheApp() throws Exception {
            app = startApp();
        }

        @After
        public void forgetTheApp() throws Exception {
            forgetPreferences();
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, sixty seconds from now, and is checked only after a
        // false result, so a condition that is already true returns at once.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Each round moves the main looper's clock 50 ms and runs what is due, then sleeps 20
            // ms of real time so background threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** A finger's tap: a down and an up at (x, y) in the target's coordinates, then what they posted runs. */
    public static void tap(View target, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The down and the up share t as their down time. The up's event time is 50 ms later, well
        // under the long-press timeout, so it reads as a tap.
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Half a second of looper time lets the click that the up posted run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A finger's tap in the middle of the view, through its window, where it shows there. */
    public static void tapWhereItShows(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The window position plus half the size gives the centre: a view at (100, 200) sized 80
        // by 40 is tapped at (140, 220) on the root view.
        tap(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    public static File drawing(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // createNewFile leaves an existing file as it is and returns false, so a second call for
        // one path keeps the first file. A new file is empty.
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /** The file rows of a list, footers left out. */
    public static List<FileModel> rows(ListView list) {
        List<FileModel> result = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Footers sit after the rows, so the loop stops that many items before the end; with no
        // adapter yet, the result is empty. Every item before the footers must be a FileModel, or
        // the cast throws.
        for (int i = 0; adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            result.add((FileModel) adapter.getItem(i));
        }
        return result;
    }

    public static List<String> names(ListView list) {
        List<String> result = new ArrayList<>();
        for (FileModel fileModel : rows(list)) result.add(fileModel.getFileName());
        return result;
    }

    /** Long-presses the row and returns the labels of the menu that opens. */
    public static List<String> longPress(ListView list, int position) {
        // Calls the listener directly, with no row view and the position as id, then idles so the
        // menu dialog is shown before it is read.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the latest dialog is searched, which is the menu just opened.
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.listViewMenusShow);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) labels.add((String) menu.getAdapter().getItem(i));
        return labels;
    }

    public static void choose(String label) {
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.listViewMenusShow);
        // Clicks the first entry whose label equals the given one; the test fails if no entry
        // matches.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (label.equals(menu.getAdapter().getItem(i))) {
                shadowOf(menu).performItemClick(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no menu entry " + label);
    }

    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Presses OK on the latest dialog, then runs what that press queued.
        dialog.findViewById(R.id.dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The one-element array carries the activity out to the caller, while the home tab fragment,
     * found by its simple class name as tag, is returned.
     */
    private FragmentTab0 startHome(MainActivityHome[] activity) {
        activity[0] = Robolectric.buildActivity(MainActivityHome.class).setup().get();
        // Idles so the fragments' queued setup has run before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (FragmentTab0) activity[0].getSupportFragmentManager().findFragmentByTag(FragmentTab0.class.getSimpleName());
    }

    @Test
    public void recentListShowsExistingDrawingsOpensAndClears() throws Exception {
        File gone = drawing("Recent/gone.dwg");
        File old = drawing("Recent/old.dwg");
        File newest = drawing("Recent/newest.dwg");
        app.setRecentOpenFile(gone.getPath(), "local");
        app.setRecentOpenFile(old.getPath(), "netdisk");
        // The pause puts newest's entry at least 5 ms after the others, which the newest-first
        // order asserted below relies on.
        Thread.sleep(5);
        app.setRecentOpenFile(newest.getPath(), "local");
        // gone is recorded, then deleted before the home screen starts, so the list must leave out
        // entries whose file no longer exists.
        gone.delete();

        MainActivityHome[] home = new MainActivityHome[1];
        FragmentTab0 tab0 = startHome(home);
        ListView list = tab0.mFragmentTab0_0.getView().findViewById(R.id.appDataShow_ListView);
        waitFor(() -> rows(list).size() == 2);
        assertEquals(List.of("newest.dwg", "old.dwg"), names(list));

        // Tapping the first row, newest.dwg, opens the drawing screen.
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        Intent intent = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(CADFilesActivity.class.getName(), intent.getComponent().getClassName());

        // a drive copy offers no upload; a local drawing does
        List<String> menuLocal = longPress(list, 0);
        assertTrue(menuLocal.contains(app.getString(R.string.upload)));
        assertTrue(menuLocal.contains(app.getString(R.string.favorite)));
        choose(app.getString(R.string.cancel));
        List<String> menuDrive = longPress(list, 1);
        assertFalse(menuDrive.contains(app.getString(R.string.upload)));
        // Clear, once confirmed, drops old.dwg from the recents only; the file itself stays on
        // storage, as the last check shows.
        choose(app.getString(R.string.clear));
        confirm();
        waitFor(() -> rows(list).size() == 1);
        assertEquals(1, app.getRecentOpenFile().size());
        assertTrue(old.exists());
    }

    @Test
    public void recentsKeepThirtyNewestAndAReopenedFileOnce() throws Exception {
        List<File> files = new ArrayList<>();
        // 31 local entries, one more than the 30 kept, so the oldest, d0, falls out.
        for (int i = 0; i < 31; i++) {
            files.add(drawing("Many/d" + i + ".dwg"));
            app.setRecentOpenFile(files.get(i).getPath(), "local");
        }
        // Reopening d5 from a drive moves it to the front with its new source. Each entry starts
        // with the path and "_##", here ending in "_##netdisk", and d5 appears only once.
        app.setRecentOpenFile(files.get(5).getPath(), "netdisk");
        List<String> recent = app.getRecentOpenFile();
        assertEquals(30, recent.size());
        assertTrue(recent.get(0).startsWith(files.get(5).getPath() + "_##"));
        assertTrue(recent.get(0).endsWith("_##netdisk"));
        for (String entry : recent) {
            assertFalse(entry.startsWith(files.get(0).getPath() + "_##"));
        }
        assertEquals(1, recent.stream().filter(entry -> entry.startsWith(files.get(5).getPath() + "_##")).count());
    }

    @Test
    public void favoritesListFilesAndFoldersAndAFolderOpensInLocalFiles() throws Exception {
        File file = drawing("Fav/plan.dwg");
        File folder = new File(Environment.getExternalStorageDirectory(), "Fav/Sub");
        folder.mkdirs();
        drawing("Fav/Sub/inside.dwg");
        app.setFavoriteFileNotTips(file.getPath(), "local");
        app.setFavoriteFileNotTips(folder.getPath(), "local");

        MainActivityHome[] home = new MainActivityHome[1];
        FragmentTab0 tab0 = startHome(home);
        ((RadioGroup) tab0.getView().findViewById(R.id.radioGroupTopBar)).check(R.id.radioButton1);
        ListView list = tab0.mFragmentTab0_1.getView().findViewById(R.id.appDataShow_ListView);
        waitFor(() -> rows(list).size() == 2);
        assertTrue(names(list).containsAll(List.of("plan.dwg", "Sub")));

        // a favorite file's menu takes it out of the favorites
        int filePosition = names(list).indexOf("plan.dwg");
        assertTrue(longPress(list, filePosition).contains(app.getString(R.string.unfavorite)));
        // Unfavoriting has no confirm step, so the app's store no longer holds the file right
        // after the choice.
        choose(app.getString(R.string.unfavorite));
        assertFalse(app.checkFavoriteFile(file.getPath()));

        int folderPosition = names(list).indexOf("Sub");
        // Opening a favorite folder switches the bottom bar to the second tab, and its local files
        // list shows the folder's content.
        list.getOnItemClickListener().onItemClick(list, null, folderPosition, folderPosition);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.radioButton1, ((RadioGroup) home[0].findViewById(R.id.radioGroupBottomBar)).getCheckedRadioButtonId());
        FragmentTab1 tab1 = (FragmentTab1) home[0].getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName());
        ListView local = tab1.mFragmentTab1_0.getView().findViewById(R.id.appDataShow_ListView);
        waitFor(() -> names(local).contains("inside.dwg"));
    }
}
