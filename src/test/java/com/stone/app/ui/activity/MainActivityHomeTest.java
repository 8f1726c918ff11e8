/*
 * Tests that build MainActivityHome through Robolectric and drive its main looper by hand. The
 * first start is checked for the recent file, the favourite folder and the drawing scan it seeds.
 * A denied storage permission is followed from the explainer dialog through PermissionActivity to
 * the all-files-access settings page. The bottom tabs, drawer entries and double back press are
 * exercised on one activity. Results are read from the application object, shared preferences and
 * Robolectric's records of started activities, toasts and killed processes, and background work is
 * awaited either by idling for a fixed time or by polling with HomeListsTest.waitFor.
 */
package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.fragment.FragmentTab1;
import com.stone.app.ui.fragment.FragmentTab4;
import com.stone.app.ui.fragment.HomeListsTest;
import com.stone.permission.PermissionActivity;
import com.stone.tools.GCFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * The home screen as the splash screen starts it, after the agreement was accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeTest extends HomeListsTest.StartedApp {

    @Test
    public void firstStartSeedsRecentsAndFavoritesAndScansDrawings() throws Exception {
        // The Download folder must exist before the start, because the test later expects it among
        // the favourites.
        String strDownload = GCFileUtils.getSDCardDownloadPath();
        new File(strDownload).mkdirs();
        // A drawing outside the app's own folders, which the background scan is expected to find.
        File drawing = new File(Environment.getExternalStorageDirectory(), "Projects/plan.dwg");
        drawing.getParentFile().mkdirs();
        drawing.createNewFile();
        // the sample drawings are copied from the assets in the background at start
        HomeListsTest.waitFor(() -> new File(app.getAppSamplePath(), "English Advanced Construction.dwg").exists());

        Robolectric.buildActivity(MainActivityHome.class).setup();
        // Three seconds of simulated time let the delayed start-up tasks run before anything is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        List<String> recent = app.getRecentOpenFile();
        assertEquals(1, recent.size());
        // A recent entry is a string of the form work path plus file name, "_##", further fields
        // and "_##local". Only the prefix and suffix are checked, as in workPath + "English
        // Advanced Construction.dwg_##…_##local".
        assertTrue(recent.get(0).startsWith(app.getAppWorkPath() + "English Advanced Construction.dwg_##"));
        assertTrue(recent.get(0).endsWith("_##local"));
        assertTrue(app.checkFavoriteFile(strDownload));
        // The scan fills the cached DWG list in shared preferences asynchronously. The poll
        // compares paths with isCompareFiles rather than with string equality.
        HomeListsTest.waitFor(() -> {
            for (FileModel fileModel : AppSharedPreferences.getInstance().getCacheLocalData_DWG()) {
                if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), drawing.getPath())) return true;
            }
            return false;
        });
    }

    @Test
    public void withoutStorageAccessTheExplainerLeadsToTheRequestAndAllFilesAccess() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // all-files access follows the permission, as on a device where the user never gave it
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        MainActivityHome activity = Robolectric.buildActivity(MainActivityHome.class).setup().get();
        // The explainer appears after a delay, so 1.1 s of simulated time passes before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Dialog explainer = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.account_user_permission_storage_title),
                ((TextView) explainer.findViewById(R.id.textViewTitle)).getText().toString());
        explainer.findViewById(R.id.dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The OK button starts PermissionActivity through the application, so the intent is taken
        // from the app's shadow.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        // The permission names travel in the "permission" string-array extra. The test grants
        // exactly those and answers with two GRANTED results, matching the two-name request it
        // expects.
        String[] asked = request.getStringArrayExtra("permission");
        shadowOf(app).grantPermissions(asked);
        // The request code comes from the last request PermissionActivity made, so the result
        // reaches its pending request.
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // All-files access is still at MODE_DEFAULT after the ordinary grant, so the home activity
        // goes on to the settings page for this package.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void bottomTabsSwitchScreensAndBackTwiceExits() throws Exception {
        MainActivityHome activity = Robolectric.buildActivity(MainActivityHome.class).setup().get();
        RadioGroup bottomBar = activity.findViewById(R.id.radioGroupBottomBar);
        RadioGroup topBar = activity.findViewById(R.id.radioGroupTopBar);

        ((RadioButton) bottomBar.findViewById(R.id.radioButton1)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName()).isVisible());
        // Switching tabs also relabels the top bar's first two buttons.
        assertEquals(activity.getString(R.string.menu_bottom_local), ((RadioButton) topBar.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.menu_bottom_local_tab1), ((RadioButton) topBar.getChildAt(1)).getText().toString());

        ((RadioButton) bottomBar.findViewById(R.id.radioButton3)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(FragmentTab4.class.getSimpleName()).isVisible());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName()).isVisible());

        // the drawer entries; Settings has a size a finger can land on
        assertTrue(activity.findViewById(R.id.viewMenusSetting).getHeight() > 0);
        activity.findViewById(R.id.viewMenusSetting).performClick();
        assertEquals(AppSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.buttonMenusAbout).performClick();
        assertEquals(AppAboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.buttonMenusFeedBack).performClick();
        // As with the drawer feedback entry, the mail intent sits inside the chooser's
        // EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // Killed processes recorded by earlier tests are cleared so they cannot satisfy the checks
        // below.
        ShadowProcess.clearKilledProcesses();
        // The first back press only shows the exit toast and leaves the process alive. The second
        // press kills the process and finishes the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.isFinishing());
    }
}
