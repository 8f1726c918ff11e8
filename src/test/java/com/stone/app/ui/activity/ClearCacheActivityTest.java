/*
 * Checks the clear-cache screen as reached from settings. Files of known sizes are written to the
 * cloud download, drive download and temp folders. The test then reads the size labels, selects
 * two caches and clears them, checking which files remain and that the labels drop to zero.
 */
package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * F5: Settings - clear cache shows the size of each cache and clears the checked ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheActivityTest {

    /**
     * Writes size zero bytes, creating parent folders, and returns the file so its existence can
     * be checked after clearing.
     */
    private static File write(String folder, String name, int size) throws Exception {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private static String text(ClearCacheActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowsTheSizesAndClearsOnlyTheCheckedCaches() throws Exception {
        ApplicationStone app = (ApplicationStone) RuntimeEnvironment.getApplication();
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        app.initSDKAll();
        File cloud = write(app.getAppMyCloudPathDownload("me@mail.com"), "a.dwg", 1000);
        File drive = write(app.getAppBaiduPathDownload("me@mail.com"), "b.dwg", 2048);
        File temp = write(app.getAppTempPath(), "c.dwg", 512);

        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        settings.findViewById(R.id.viewClearCache).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ClearCacheActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent settings started, so it opens just as a user would
        // reach it.
        ClearCacheActivity activity = Robolectric.buildActivity(ClearCacheActivity.class, intent).setup().get();

        // Below 1024 the size stays in bytes (1000 B), and 2048 bytes divides to exactly 2 KB.
        assertEquals("1000 B", text(activity, R.id.tv_cloud_size));
        assertEquals("2 KB", text(activity, R.id.tv_drive_size));

        // Clicking the first cache row and checking the drive box select the two caches that must
        // be gone afterwards.
        activity.findViewById(R.id.viewCache1).performClick();
        ((CheckBox) activity.findViewById(R.id.check_box_drive)).setChecked(true);
        activity.findViewById(R.id.btn_clear).performClick();

        assertFalse(cloud.exists());
        assertFalse(drive.exists());
        // The temp file is outside the selected caches and must survive.
        assertTrue(temp.exists());
        assertEquals("0 B", text(activity, R.id.tv_cloud_size));
        assertEquals("0 B", text(activity, R.id.tv_drive_size));
        // After clearing, the total shown must equal the other-cache label alone.
        assertEquals(text(activity, R.id.tv_other_size), text(activity, R.id.tv_current_cache_size));
    }
}
