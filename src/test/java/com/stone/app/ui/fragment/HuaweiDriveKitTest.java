package com.stone.app.ui.fragment;

import static com.stone.app.ui.fragment.CloudDrives.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.caltedex.lite.R;
import com.stone.app.ui.activity.LoginHuaweiDriveKitActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.util.NetdiskHuaweiDriveKitUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Huawei Drive Kit (E9). The Cloud tab has no Huawei row, so its screens are started directly:
 * the login screen, and the drive tab put on the home screen where the other drive tabs go.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiDriveKitTest {
    private File remote;

    @Before
    public void setUp() throws Exception {
        agreed();
        clearDrive("huawei");
        remote = driveFolder("huawei");
    }

    @After
    public void tearDown() throws Exception {
        HomeListsTest.forgetPreferences();
    }

    private void logIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHuaweiDriveKitActivity.class);
        Activity login = Robolectric.buildActivity(LoginHuaweiDriveKitActivity.class, intent).setup().get();
        signInInWebView(login);
        waitFor("the Huawei token", NetdiskHuaweiDriveKitUtils::getNetdiskHuaweiDriveKitLogin);
    }

    private MainActivityHome openTab() throws Exception {
        logIn();
        MainActivityHome home = startCloudTab().get();
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentTabHuaweiDriveKit.newInstance("", 0)).commitNow();
        idle();
        return home;
    }

    @Test
    public void logInStoresTheTokens() throws Exception {
        logIn();
        assertTrue(NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitAccessToken().startsWith("huawei."));
        assertTrue(NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitRefreshToken().startsWith("huawei."));
    }

    @Test
    public void browseListsTheRoot() throws Exception {
        putRemote("huawei", "plan.dwg", "AC1015 plan");
        new File(remote, "Docs").mkdirs();
        MainActivityHome home = openTab();
        waitFor("the listing", () -> row(home, "plan.dwg") != null && row(home, "Docs") != null);
        assertTrue(row(home, "Docs").isDir());
    }

    @Test
    public void openingAFileDownloadsAndOpensIt() throws Exception {
        putRemote("huawei", "plan.dwg", "AC1015 plan");
        MainActivityHome home = openTab();
        waitFor("the listing", () -> row(home, "plan.dwg") != null);
        clickRow(home, "plan.dwg");
        waitFor("the download", () -> row(home, "plan.dwg").isDownload());
        String path = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitFilePathOne(row(home, "plan.dwg").getFileId());
        assertEquals("AC1015 plan", read(new File(path)));
        assertNotNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void newFolderIsMadeInTheOpenFolder() throws Exception {
        putRemote("huawei", "plan.dwg", "AC1015 plan");
        MainActivityHome home = openTab();
        waitFor("the listing", () -> row(home, "plan.dwg") != null);
        clickShown(home, R.id.imageViewFolderAdd);
        enter("Plans");
        waitFor("the new folder", () -> new File(remote, "Plans").isDirectory());
    }

    @Test
    public void renameRenamesTheRemoteFile() throws Exception {
        putRemote("huawei", "plan.dwg", "AC1015 plan");
        MainActivityHome home = openTab();
        waitFor("the listing", () -> row(home, "plan.dwg") != null);
        longClickRow(home, "plan.dwg");
        menu(R.string.rename);
        enter("site");
        waitFor("the rename", () -> new File(remote, "site.dwg").exists());
        assertFalse(new File(remote, "plan.dwg").exists());
    }

    @Test
    public void deleteRemovesTheRemoteFile() throws Exception {
        putRemote("huawei", "plan.dwg", "AC1015 plan");
        MainActivityHome home = openTab();
        waitFor("the listing", () -> row(home, "plan.dwg") != null);
        longClickRow(home, "plan.dwg");
        menu(R.string.delete);
        confirm();
        waitFor("the delete", () -> !new File(remote, "plan.dwg").exists());
    }
}
