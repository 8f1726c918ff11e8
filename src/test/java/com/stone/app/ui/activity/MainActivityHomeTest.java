package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.fragment.FragmentTab1;
import com.stone.app.ui.fragment.FragmentTab4;
import com.stone.tools.GCFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The home screen as the splash screen starts it, after the agreement was accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeTest {

    private ApplicationStone app;

    @Before
    public void setUp() {
        app = (ApplicationStone) RuntimeEnvironment.getApplication();
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        app.initSDKAll();
        grantStorage(app);
    }

    /**
     * A device with its shared storage volume, on which the user granted the storage access.
     */
    static void grantStorage(ApplicationStone app) {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void firstStartSeedsRecentsAndFavoritesAndScansDrawings() throws Exception {
        String strDownload = GCFileUtils.getSDCardDownloadPath();
        new File(strDownload).mkdirs();
        File drawing = new File(Environment.getExternalStorageDirectory(), "Projects/plan.dwg");
        drawing.getParentFile().mkdirs();
        drawing.createNewFile();
        // the sample drawings are copied from the assets in the background at start
        waitFor(() -> new File(app.getAppSamplePath(), "English Advanced Construction.dwg").exists());

        Robolectric.buildActivity(MainActivityHome.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        List<String> recent = app.getRecentOpenFile();
        assertEquals(1, recent.size());
        assertTrue(recent.get(0).startsWith(app.getAppWorkPath() + "English Advanced Construction.dwg_##"));
        assertTrue(recent.get(0).endsWith("_##local"));
        assertTrue(app.checkFavoriteFile(strDownload));
        waitFor(() -> {
            for (FileModel fileModel : AppSharedPreferences.getInstance().getCacheLocalData_DWG()) {
                if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), drawing.getPath())) return true;
            }
            return false;
        });
    }

    @Test
    public void bottomTabsSwitchScreensAndBackTwiceExits() throws Exception {
        MainActivityHome activity = Robolectric.buildActivity(MainActivityHome.class).setup().get();
        RadioGroup bottomBar = activity.findViewById(R.id.radioGroupBottomBar);
        RadioGroup topBar = activity.findViewById(R.id.radioGroupTopBar);

        ((RadioButton) bottomBar.findViewById(R.id.radioButton1)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName()).isVisible());
        assertEquals(activity.getString(R.string.menu_bottom_local), ((RadioButton) topBar.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.menu_bottom_local_tab1), ((RadioButton) topBar.getChildAt(1)).getText().toString());

        ((RadioButton) bottomBar.findViewById(R.id.radioButton3)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(FragmentTab4.class.getSimpleName()).isVisible());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName()).isVisible());

        ShadowProcess.clearKilledProcesses();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.isFinishing());
    }
}
