/*
 * Walks the fonts screen from the home drawer through settings, using the DrawerScreens helpers
 * that undo screen and engine state after the test. The font folder is seeded with two font files
 * and a text file. The test then adds a picked font, declines to overwrite one of the same name,
 * and switches to a new folder. After each step it waits on listed for the list count to change.
 */
package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.caltedex.lite.R;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * F4 fonts: Settings → Fonts lists the font folder, adds fonts picked in FileSelectActivity and
 * moves to another folder picked in FileMoveActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class FontsManageActivityTest extends DrawerScreens {

    /**
     * Makes the folder if needed and writes 64 zero bytes; that fixed size later tells a skipped
     * overwrite from a replaced file.
     */
    private static File file(File folder, String name) throws Exception {
        folder.mkdirs();
        File f = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[64]);
        }
        return f;
    }

    /**
     * Polls for up to 5 seconds until the adapter holds count rows, and returns the count it ends
     * with, so the caller's assertEquals shows the actual number on failure.
     */
    private static int listed(FontsManageActivity fonts, int count) throws InterruptedException {
        ListView list = fonts.findViewById(R.id.appDataShow_ListView);
        long end = System.currentTimeMillis() + 5000;
        while (list.getAdapter().getCount() != count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return list.getAdapter().getCount();
    }

    @Test
    public void fontsAreListedAddedAndTheFolderChanged() throws Exception {
        File folder = new File(app.getAppFontsPath());
        file(folder, "simplex.shx");
        file(folder, "arial.ttf");
        file(folder, "notes.txt");

        Intent settingsIntent = fromDrawer(R.id.viewMenusSetting);
        AppSettingActivity settings = start(AppSettingActivity.class, settingsIntent);
        settings.findViewById(R.id.viewFontsManage).performClick();
        FontsManageActivity fonts = start(FontsManageActivity.class, next());
        // Only the .shx and .ttf files are listed and notes.txt is left out, so three files give
        // two rows.
        assertEquals(2, listed(fonts, 2));

        // add: FileSelectActivity picks fonts and hands their paths back
        fonts.getHeaderImageButtonRight2().performClick();
        Intent select = shadowOf(fonts).getNextStartedActivityForResult().intent;
        assertEquals(FileSelectActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("font", select.getStringExtra("extra_file_select_type"));
        File picked = file(new File(app.getAppWorkPath()), "gbcbig.shx");
        // Handing back the picked path puts gbcbig.shx into the font folder, raising the count to
        // 3.
        shadowOf(fonts).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("filePathArray", new String[] {picked.getPath()}));
        assertTrue(new File(folder, "gbcbig.shx").isFile());
        assertEquals(3, listed(fonts, 3));

        // a font of the same name asks first; skip keeps the one in the folder
        File other = file(new File(app.getAppWorkPath(), "new"), "arial.ttf");
        try (FileOutputStream out = new FileOutputStream(other)) {
            out.write(new byte[128]);
        }
        fonts.getHeaderImageButtonRight2().performClick();
        select = shadowOf(fonts).getNextStartedActivityForResult().intent;
        shadowOf(fonts).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("filePathArray", new String[] {other.getPath()}));
        Dialog clash = ShadowDialog.getLatestDialog();
        assertTrue(clash.isShowing());
        clash.findViewById(R.id.buttonDialog_Skip).performClick();
        // Still 64 bytes, so skip left the folder's own file unchanged.
        assertEquals(64, new File(folder, "arial.ttf").length());

        // change the folder: FileMoveActivity picks it and the app and the engine take it
        fonts.findViewById(R.id.textViewCustom).performClick();
        Intent move = shadowOf(fonts).getNextStartedActivityForResult().intent;
        assertEquals(FileMoveActivity.class.getName(), move.getComponent().getClassName());
        assertEquals("select", move.getStringExtra("fileOperateType"));
        File myFonts = new File(app.getAppWorkPath(), "MyFonts");
        file(myFonts, "romans.shx");
        shadowOf(fonts).receiveResult(move, Activity.RESULT_OK, new Intent().putExtra("FolderPathNew", myFonts.getPath()));
        // The app's font path and the engine's both read back as MyFonts, compared through
        // File.getPath to ignore spelling differences.
        assertEquals(myFonts.getPath(), new File(app.getAppFontsPath()).getPath());
        assertEquals(myFonts.getPath(), new File(app.getJNIInstance().GetFontPath()).getPath());
        // The list now reads the new folder, which holds only romans.shx.
        assertEquals(1, listed(fonts, 1));
    }
}
