package com.stone.app.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.MainActivityHome;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers for the cloud drive tests: the program's start, the browser, and waiting for replies. */
final class CloudDrives {
    private CloudDrives() {
    }

    /**
     * Android's HttpURLConnection sends PATCH, which the drives' rename, move and update use; the
     * JDK's, which the app gets on this host, refuses it. Its list of methods gets PATCH in the
     * place of TRACE, which the app never sends (in place: the list itself may be compiled in).
     */
    static {
        try {
            java.lang.reflect.Field field = HttpURLConnection.class.getDeclaredField("methods");
            java.lang.reflect.Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            HttpURLConnection.getFollowRedirects();
            String[] methods = (String[]) unsafe.getObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field));
            if (!java.util.Arrays.asList(methods).contains("PATCH")) {
                methods[java.util.Arrays.asList(methods).indexOf("TRACE")] = "PATCH";
            }
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Lets the requests a test left running reach their callbacks, before the next test's
     * application is made: they store sign-in state in whatever application is current.
     */
    static void drain() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What the app has done once the user accepted the agreement (the SDKs, xUtils among them, are set up). */
    static void agreed() throws Exception {
        HomeListsTest.startApp();
    }

    /** The app's start: the home screen with the Cloud tab (FragmentTab3) chosen. */
    static ActivityController<MainActivityHome> startCloudTab() {
        ActivityController<MainActivityHome> home = Robolectric.buildActivity(MainActivityHome.class).setup();
        ((android.widget.RadioButton) home.get().findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton2)).setChecked(true);
        idle();
        return home;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's network replies arrive on it). */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** The activity that the given one started last, created and resumed. */
    static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The browser: opens the sign-in page the WebView loaded and hands its redirect to the app's WebViewClient. */
    static void signInInWebView(Activity login) throws Exception {
        WebView webView = login.findViewById(R.id.appX5WebViewNetdisk);
        String page = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("the sign-in page was not loaded", page);
        String redirect = offMainThread(() -> {
            HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
            c.setInstanceFollowRedirects(false);
            assertTrue("sign-in page answered " + c.getResponseCode(), c.getResponseCode() == 302);
            return c.getHeaderField("Location");
        });
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
        idle();
    }

    /**
     * The system browser: opens the sign-in page the login screen sent it to, and the redirect
     * comes back to the activity the manifest names for it.
     */
    static void signInInBrowser(ActivityController<? extends Activity> login) throws Exception {
        Intent browse = shadowOf(login.get()).getNextStartedActivity();
        assertNotNull("the browser was not opened", browse);
        String redirect = offMainThread(() -> {
            HttpURLConnection c = (HttpURLConnection) new URL(browse.getDataString()).openConnection();
            c.setInstanceFollowRedirects(false);
            assertTrue("sign-in page answered " + c.getResponseCode(), c.getResponseCode() == 302);
            return c.getHeaderField("Location");
        });
        Intent back = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(redirect)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<android.content.pm.ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(back, 0);
        assertTrue("no activity takes " + redirect, handlers.size() == 1 && handlers.get(0).activityInfo.name.equals(login.get().getClass().getName()));
        login.newIntent(back);
        idle();
    }

    /**
     * Runs a request on another thread while the main looper keeps going: the local server shares
     * this JVM, and its TLS work may need the sandbox's main thread.
     */
    static <T> T offMainThread(java.util.concurrent.Callable<T> request) throws Exception {
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(request);
        new Thread(task).start();
        waitFor("a reply of the local server", task::isDone);
        return task.get();
    }

    /** A drive's folder on the local server (see DriveStore). */
    static File driveFolder(String drive) {
        return new File(System.getProperty("stub.server.drives", new File(System.getProperty("java.io.tmpdir"), "stub-drives").getPath()), drive);
    }

    /** Empties a drive's folder on the local server. */
    static void clearDrive(String drive) throws Exception {
        File dir = driveFolder(drive);
        if (dir.exists()) {
            try (java.util.stream.Stream<java.nio.file.Path> walk = Files.walk(dir.toPath())) {
                walk.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        dir.mkdirs();
    }

    static File putRemote(String drive, String path, String content) throws Exception {
        File f = new File(driveFolder(drive), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content.getBytes("UTF-8"));
        return f;
    }

    /** The shown file lists that hold drive rows (the home screen keeps a list in each tab and page). */
    static List<ListView> fileLists(Activity a) {
        List<View> found = new ArrayList<>();
        collectLists(a.getWindow().getDecorView(), found);
        List<ListView> lists = new ArrayList<>();
        for (View v : found) {
            ListAdapter adapter = ((ListView) v).getAdapter();
            if (v.isShown() && adapter != null && adapter.getCount() > 0 && adapter.getItem(0) instanceof FileModel_NetworkDisk) {
                lists.add((ListView) v);
            }
        }
        return lists;
    }

    private static void collectLists(View v, List<View> found) {
        if (v.getId() == R.id.appDataShow_ListView && v instanceof ListView) {
            found.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectLists(g.getChildAt(i), found);
            }
        }
    }

    /** The rows the file lists on screen show. */
    static List<FileModel_NetworkDisk> rows(Activity a) {
        List<FileModel_NetworkDisk> rows = new ArrayList<>();
        for (ListView list : fileLists(a)) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                rows.add((FileModel_NetworkDisk) list.getAdapter().getItem(i));
            }
        }
        return rows;
    }

    /** Runs the list's click or long click on the row that shows the name. */
    private static void onRow(Activity a, String name, boolean longClick) {
        for (ListView list : fileLists(a)) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(((FileModel_NetworkDisk) list.getAdapter().getItem(i)).getFileName())) {
                    if (longClick) {
                        list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
                    } else {
                        list.performItemClick(list.getChildAt(i), i, i);
                    }
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + name);
    }

    static FileModel_NetworkDisk row(Activity home, String name) {
        for (FileModel_NetworkDisk m : rows(home)) {
            if (name.equals(m.getFileName())) {
                return m;
            }
        }
        return null;
    }

    static void clickRow(Activity a, String name) {
        onRow(a, name, false);
    }

    /** Long-clicks the row and picks the entry of the operation menu that it shows. */
    static void rowMenu(Activity a, String name, int label) {
        onRow(a, name, true);
        menu(label);
    }

    /** The jobs each drive's list offers on the plan.dwg that it shows, checked in the drive's folder. */
    static void renamePlanToSite(Activity a, File folder) {
        rowMenu(a, "plan.dwg", R.string.rename);
        enter("site");
        waitFor("the rename", () -> new File(folder, "site.dwg").exists());
        assertFalse(new File(folder, "plan.dwg").exists());
    }

    static void deletePlan(Activity a, File folder) {
        rowMenu(a, "plan.dwg", R.string.delete);
        confirm();
        waitFor("the delete", () -> !new File(folder, "plan.dwg").exists());
    }

    static void planDetailShowsTheFile(Activity a, Class<? extends Activity> detailScreen) {
        rowMenu(a, "plan.dwg", R.string.detail);
        assertTrue(textOf(startNext(a, detailScreen).get()).contains("plan.dwg"));
    }

    static void waitForRow(Activity a, String name) {
        waitFor("the row " + name, () -> row(a, name) != null);
    }

    /** Clicks the row and waits for the download it starts. */
    static FileModel_NetworkDisk download(Activity a, String name) {
        clickRow(a, name);
        waitFor("the download", () -> row(a, name).isDownload());
        return row(a, name);
    }

    /** Picks an entry of the operation menu (CustomDialogOperationMenus) that is showing. */
    static void menu(int label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView menus = dialog.findViewById(R.id.listViewMenusShow);
        String text = RuntimeEnvironment.getApplication().getString(label);
        for (int i = 0; i < menus.getAdapter().getCount(); i++) {
            if (text.equals(menus.getAdapter().getItem(i))) {
                menus.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + text);
    }

    /** Confirms the message dialog (MikyouCommonDialog) that is showing. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        idle();
    }

    /** Types into the input dialog (CustomDialogEdit) that is showing and confirms it. */
    static void enter(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogValue)).setText(text);
        dialog.findViewById(R.id.buttonDialogOK).performClick();
        idle();
    }

    /** A local file of the app's work folder, to upload. */
    static File localFile(String name, String content) throws Exception {
        File f = new File(com.stone.app.ApplicationStone.getInstance().getAppWorkPath(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content.getBytes("UTF-8"));
        return f;
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    static String readQuietly(File f) {
        try {
            return read(f);
        } catch (Exception e) {
            return "";
        }
    }

    /** The row of the picker list (FileUpload*Activity) that shows the name, or -1. */
    static int pickerRow(Activity picker, String name) {
        ListView list = picker.findViewById(R.id.listViewNetdiskFiles);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            TextView text = v.findViewById(R.id.textViewFileName);
            if (text != null && name.contentEquals(text.getText())) {
                return i;
            }
        }
        return -1;
    }

    static boolean listHas(Activity picker, String name) {
        return pickerRow(picker, name) >= 0;
    }

    static void clickListRow(Activity picker, String name) {
        int i = pickerRow(picker, name);
        assertTrue("no row " + name, i >= 0);
        ListView list = picker.findViewById(R.id.listViewNetdiskFiles);
        list.performItemClick(null, i, i);
        idle();
    }

    /** All the text a screen shows. */
    static String textOf(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /** The HTTP status the local server gives a GET with this bearer token. */
    static int status(String url, String token) {
        try {
            return offMainThread(() -> {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setRequestProperty("Authorization", "Bearer " + token);
                return c.getResponseCode();
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The views with this id that are on screen (the home screen's tabs share ids). */
    static List<View> shownWithId(Activity a, int id) {
        List<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, found);
        List<View> shown = new ArrayList<>();
        for (View v : found) {
            if (v.isShown()) {
                shown.add(v);
            }
        }
        return shown;
    }

    static void clickShown(Activity a, int id) {
        List<View> shown = shownWithId(a, id);
        assertTrue("no view shown with id " + id, !shown.isEmpty());
        shown.get(0).performClick();
        idle();
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, found);
            }
        }
    }

    static View byId(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        return v;
    }
}
