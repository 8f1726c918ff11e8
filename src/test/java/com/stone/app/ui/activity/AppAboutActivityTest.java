/*
 * Opens the about screen from the drawer through the DrawerScreens helpers, then checks its links,
 * the hidden info dialog and the upgrade prompt. The upgrade tests work in one of two ways. One
 * clicks the version check and waits for the server's answer to show a dialog; the others seed a
 * stored AppUpgradeInfo list and call showAppUpgradeInfo directly. They then click the dialog's
 * buttons and inspect the started intent, the download manager's requests, the stored list, or
 * whether the process was killed.
 */
package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.app.model.AppUpgradeInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * G3 about and A7 upgrade check, from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAboutActivityTest extends DrawerScreens {

    private AppAboutActivity about() {
        return start(AppAboutActivity.class, fromDrawer(R.id.buttonMenusAbout));
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePolicyPage() {
        AppAboutActivity about = about();
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.textViewVersion)).getText().toString());

        about.findViewById(R.id.viewAppAboutPrivacyPolicy).performClick();
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web screen must receive exactly the URL the about activity reports, under the
        // WebViewActivity.URL extra.
        assertEquals(about.getAppPrivacyPolucy_URL(), web.getStringExtra(WebViewActivity.URL));

        // ten taps on the logo show the device and engine information (an installed app is signed)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new android.content.pm.Signature[0];
        // The count matters: the assertion expects the info dialog to be showing after the tenth
        // click.
        for (int i = 0; i < 10; i++) {
            about.findViewById(R.id.imageViewAppLogo).performClick();
        }
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof com.stone.app.ui.view.CustomDialog && info.isShowing());

        about.findViewById(R.id.viewAppAboutEmail).performClick();
        // The mail intent is wrapped, so the SENDTO intent is read from the EXTRA_INTENT of the
        // started intent.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + about.getAppSupportEmail_URL(), mail.getData().toString());
    }

    /**
     * Polls for up to 10000 ms, idling the main looper every 20 ms so the server's answer can be
     * handled. Returns the first dialog that is showing, or null on timeout, which the caller's
     * assertNotNull turns into a failure.
     */
    private Dialog waitForDialog() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void checkForUpdateAsksTheServerAndOffersTheMarket() throws Exception {
        AppAboutActivity about = about();
        about.findViewById(R.id.textViewVersionCheck).performClick();
        Dialog dialog = waitForDialog();
        assertNotNull(dialog);
        // the server's entry: version 1.1.0 from the market
        assertTrue(((TextView) dialog.findViewById(R.id.textViewMessage)).getText().toString().contains("1.1.0"));
        // OK on the server's entry opens the market, which the test sees as an ACTION_VIEW intent.
        dialog.findViewById(R.id.dialog_ok).performClick();
        Intent market = next();
        assertNotNull(market);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // shown once: the stored list is cleared
        assertNull(AppSharedPreferences.getInstance().getAppUpgradeInfo());
    }

    @Test
    public void closingAForcedUpgradeExitsTheApp() throws Exception {
        // The four field values below are the ones whose dialog, as the assertions show, downloads
        // on OK and shows Close instead of Cancel.
        AppUpgradeInfo forced = new AppUpgradeInfo();
        forced.setForced_type("2");
        forced.setUpgrade_type("1");
        forced.setDownload_type("0");
        forced.setDownload_url("https://global.appservice.example/agreement/download");
        forced.setUpgrade_desc("Version 9.0.0 is required.");
        List<AppUpgradeInfo> list = new ArrayList<>();
        list.add(forced);
        AppSharedPreferences.getInstance().setAppUpgradeInfo(list);

        AppAboutActivity about = about();
        about.showAppUpgradeInfo(about, 10);
        // "update" with download type 0 hands the APK to the download manager
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        android.app.DownloadManager downloads = (android.app.DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // Exactly one download request is expected, and its URI must equal the download_url set
        // above.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(forced.getDownload_url(), shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // The list is stored again because the first check shows that the stored list is cleared
        // once it has been shown.
        AppSharedPreferences.getInstance().setAppUpgradeInfo(list);
        about.showAppUpgradeInfo(about, 10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(about.getString(R.string.cad_close), ((TextView) dialog.findViewById(R.id.dialog_cancel)).getText().toString());
        dialog.findViewById(R.id.dialog_cancel).performClick();
        // Close on this upgrade kills the process, which ShadowProcess records instead of ending
        // the test run.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(about.isFinishing());
    }

    @Test
    public void anOptionalUpgradeFoundAtStartIsNotShown() {
        AppUpgradeInfo optional = new AppUpgradeInfo();
        optional.setForced_type("0");
        optional.setUpgrade_type("0");
        optional.setDownload_type("1");
        List<AppUpgradeInfo> list = new ArrayList<>();
        list.add(optional);
        AppSharedPreferences.getInstance().setAppUpgradeInfo(list);
        AppAboutActivity about = about();
        about.showAppUpgradeInfo(about, 10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null dialog also passes, since no dialog may have been created at all in this run.
        assertTrue(dialog == null || !dialog.isShowing());
    }
}
