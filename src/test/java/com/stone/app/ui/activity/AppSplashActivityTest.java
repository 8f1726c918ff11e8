/*
 * Starts the splash activity the way the launcher does under Robolectric, then checks what it
 * starts, shows and sends. Shared preferences carry state from one start to the next within a
 * test, so the ad tests first call firstStarts to take consent and store the fetched ad setting.
 * Each start's controller goes into a list so closeAll can drive it through pause, stop and
 * destroy. Results are read from the queue of started intents, the latest dialog, views, stored
 * preferences, the requests LocalServerRequests recorded and log lines under the MobclickAgent
 * tag. Main-looper time is advanced with idleFor to reach countdown ticks and wait deadlines.
 */
package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.LocalServerRequests;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.AppParams;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The program's start: the launcher, the consent dialog where it is asked and its post, the
 * splash ad (online and SDK sources) and the hand-over to the home screen, against the local
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSplashActivityTest {
    /**
     * Captured when the test object is built, so tearDown can restore it after tests that switch
     * to Locale.CHINA; Locale.setDefault changes the whole JVM.
     */
    private final Locale locale = Locale.getDefault();
    private ApplicationStone app;
    private AppSharedPreferences prefs;
    /**
     * Filled by start() and emptied by closeAll(), so each controller is taken to its end only
     * once.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // Locale.US is the default case: the tests treat it as outside China, where consent is
        // given without a dialog. The Chinese tests set their locale after this.
        Locale.setDefault(Locale.US);
        LocalServerRequests.reset();
        app = (ApplicationStone) RuntimeEnvironment.getApplication();
        // The same preferences instance the activities use, so values set here are seen by the
        // next start.
        prefs = AppSharedPreferences.getInstance();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        LocalServerRequests.leave();
    }

    /** Starts the manifest's LAUNCHER activity the way the launcher does. */
    private AppSplashActivity start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Takes the first activity that resolves MAIN/LAUNCHER in the app's package. The assertion
        // fails if the manifest names another launcher, so every test begins at the real entry
        // point.
        String launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
        assertEquals(AppSplashActivity.class.getName(), launcher);
        // setup() runs create, start and resume, so consent handling and any immediate hand-over
        // have already happened when start returns.
        ActivityController<AppSplashActivity> controller = Robolectric.buildActivity(AppSplashActivity.class, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Closes every screen, finished ones through to their end as the system does. */
    private void closeAll() {
        // finishAllActivity only marks the screens finishing; the controllers then run pause, stop
        // and destroy so their end-of-life code runs as on a device.
        AppManager.getInstance().finishAllActivity();
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        started.clear();
    }

    /**
     * The first two starts outside China: the first takes consent silently and opens Home, the
     * second fetches the server config and the ad setting, then goes on to Home.
     */
    private void firstStarts() {
        start();
        // Outside China, the first start stores consent with no dialog shown.
        assertTrue(prefs.getAppAgreementAllowStatus());
        assertHomeStarted();
        closeAll();

        start();
        // The second start is the one that fetches. The wait ends once the stored splash setting
        // has status 1 and function points are stored; a false result fails the test.
        assertTrue(LocalServerRequests.await(() -> prefs.getAdSetting().getAd_setting_splash().getStatus() == 1
                && prefs.getAppFunctionPoint() != null));
        // Three seconds of main-looper time let the splash's wait run out, so it moves on to Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertHomeStarted();
        closeAll();
        // the next start comes a minute later
        AppSetting_Ad setting = prefs.getAdSetting();
        // Moves the setting's local cache time 60000 ms into the past, so the next start sees a
        // setting fetched a minute earlier.
        setting.getAd_setting_splash().setLocalCacheTime(System.currentTimeMillis() - 60000);
        prefs.setAdSetting(setting);
    }

    private void assertHomeStarted() {
        // getNextStartedActivity removes the intent it returns from the queue, so each check
        // consumes one start; a second check needs a second start.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivityHome.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The code picks the splash ad source, and the tests give maxWaitTime in seconds; the setting
     * is read, changed and written back whole.
     */
    private void setSplashSource(int code, double maxWaitTime) {
        AppSetting_Ad setting = prefs.getAdSetting();
        setting.getAd_setting_splash().getAd_source().setCode(code);
        setting.getAd_setting_splash().setMaxWaitTime(maxWaitTime);
        prefs.setAdSetting(setting);
    }

    /** The requests for splash ads (position 2) the ad host got. */
    private int splashAdRequests() {
        int n = 0;
        // Only requests whose params.position is the string "2" count, so 0 means no splash ad was
        // asked for; requests for other positions are ignored.
        for (JSONObject r : LocalServerRequests.sent("/ad/recyclable")) {
            if ("2".equals(r.getJSONObject("params").getString("position"))) n++;
        }
        return n;
    }

    private List<String> events() {
        List<String> out = new ArrayList<>();
        // Log messages under the MobclickAgent tag in logged order, for example "event
        // AD_OPENSCREEN_FAIL_A" or "resume " plus an activity class name.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) out.add(item.msg);
        return out;
    }

    @Test
    public void theOnlineAdIsShownWithACountdownAndItsShowAndClickAreReported() {
        // firstStarts leaves consent given and a splash setting with status 1, so this third start
        // is the first to show an ad.
        firstStarts();
        AppSplashActivity splash = start();
        assertTrue(LocalServerRequests.await(() -> !LocalServerRequests.sent("/ad/report").isEmpty()));
        assertEquals(1, splashAdRequests());
        JSONObject show = LocalServerRequests.sent("/ad/report").get(0).getJSONObject("params");
        assertEquals("show", show.getString("event"));
        // The placeholders {UUID} and $TS must have been replaced with real values before the
        // report went out.
        assertFalse(show.getString("device").contains("{UUID}"));
        assertFalse(show.getString("ts").contains("$TS"));

        assertEquals(View.VISIBLE, splash.findViewById(R.id.viewAD_Operation).getVisibility());
        // the server's show time of 4 s counts down once a second
        Button skip = splash.findViewById(R.id.buttonAD_Skip);
        // Reads N from the "Skip N" label. Checking left <= 4 allows for time that passed before
        // the read; one second later the label must read N-1, for example "Skip 4" becomes "Skip
        // 3".
        int left = Integer.parseInt(skip.getText().toString().replace("Skip ", ""));
        assertTrue(left <= 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Skip " + (left - 1), skip.getText().toString());

        ImageView image = splash.findViewById(R.id.imageViewWelcomeAD);
        // The click waits until the image has a drawable, so it lands on a loaded ad.
        assertTrue(LocalServerRequests.await(() -> image.getDrawable() != null));
        image.performClick();
        assertTrue(LocalServerRequests.await(() -> LocalServerRequests.sent("/ad/report").size() > 1));
        // The first report is the show; the second must be the click.
        assertEquals("click", LocalServerRequests.sent("/ad/report").get(1).getJSONObject("params").getString("event"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AppAdDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // the landing page opens in the ad screen, whose close goes on to Home
        AppAdDetailActivity detail = Robolectric.buildActivity(AppAdDetailActivity.class, next).setup().get();
        WebView web = detail.findViewById(R.id.appX5WebViewDetail);
        assertEquals("http://ads.example/ad/landing?position=2", shadowOf(web).getLastLoadedUrl());
        // The splash has already finished, so it is the detail screen's close button that starts
        // Home.
        detail.getHeaderImageButtonRight1().performClick();
        assertHomeStarted();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void skippingTheAdGoesHome() {
        firstStarts();
        AppSplashActivity splash = start();
        // Waiting for the show report ensures the skip button belongs to an ad that was shown.
        assertTrue(LocalServerRequests.await(() -> !LocalServerRequests.sent("/ad/report").isEmpty()));
        splash.findViewById(R.id.buttonAD_Skip).performClick();
        assertHomeStarted();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void sdkSourcesAnswerNoAdAndTheNextStartTriesTheNextOne() {
        firstStarts();
        setSplashSource(2, 3);

        start();
        // After one second the SDK source has already reported no ad, logged as
        // AD_OPENSCREEN_FAIL_A, yet Home must not start while the 3-second wait is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(events().contains("event AD_OPENSCREEN_FAIL_A"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Two more seconds reach the 3-second mark, at which point Home starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertHomeStarted();
        // The polling index for source 2 is now 1, so the next start tries the next SDK in turn.
        assertEquals(1, prefs.getSDKAdPollingStyleIndex(2));

        AppManager.getInstance().finishAllActivity();
        setSplashSource(2, 3); // each start fetches the ad setting anew
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The second start logs FAIL_E, which shows a different SDK was tried this time.
        assertTrue(events().contains("event AD_OPENSCREEN_FAIL_E"));
        assertHomeStarted();
        // Neither SDK start sent a position-2 request to the ad host.
        assertEquals(0, splashAdRequests());
    }

    @Test
    public void aServerWaitAboveTenSecondsFallsBackToTwo() {
        firstStarts();
        setSplashSource(3, 12); // a source that loads nothing: only the wait decides
        // Uptime is read before start, so the 1900 ms window counts from just before the splash
        // began.
        long started = SystemClock.uptimeMillis();
        start();
        // Runs to 1.9 s after the start. With the 12 s wait capped to 2 s, Home has not started
        // yet; 200 ms more reaches 2.1 s, past the cap, and Home starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started + 1900 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertHomeStarted();
    }

    @Test
    public void aUserWhoOwnsAdRemovalSeesNoAd() {
        firstStarts();
        long now = System.currentTimeMillis();
        // An owned mcv_ad_close point, valid from one day ago until 30 days ahead. Start, end and
        // request dates are in seconds; local_date is in milliseconds, one second ago.
        AppFunctionPoint adClose = new AppFunctionPoint();
        adClose.setCodes("mcv_ad_close");
        adClose.setStart_date(now / 1000 - 86400);
        adClose.setEnd_date(now / 1000 + 30 * 86400);
        adClose.setRequest_date(now / 1000);
        adClose.setLocal_date(now - 1000);
        List<AppFunctionPoint> owned = new ArrayList<>();
        owned.add(adClose);
        prefs.setUserFunctionPoint(owned);

        start();
        // The condition is always false, so this call simply waits 1000 ms for any late request;
        // its result is ignored.
        LocalServerRequests.await(() -> false, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertHomeStarted();
        assertEquals(0, splashAdRequests());
    }

    private Dialog consentDialog() {
        // Fails the test unless a dialog exists and is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aReturnFromBackgroundAfterTheCoolingTimeShowsTheSplashAgain() {
        firstStarts();
        // An external storage directory and the storage grants let MainActivityHome complete setup
        // without asking for storage access.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Home is built directly rather than through the splash, so the start queue holds only
        // what Home's resume starts.
        ActivityController<MainActivityHome> home = Robolectric.buildActivity(MainActivityHome.class).setup();
        home.pause().stop();
        // back within the server's cooling time of 120 s: no splash
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        home.pause().stop();
        // Stores coolingTime 121000 ms ago, one second past the 120 s, so the next resume counts
        // as a return after the cooling time.
        prefs.setLongValue("coolingTime", System.currentTimeMillis() - 121000);
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(AppSplashActivity.class.getName(), splash.getComponent().getClassName());
        // The isBackToFore extra tells the splash it was opened on a return, not a launch.
        assertTrue(splash.getBooleanExtra("isBackToFore", false));

        // the splash shows its ad again, then closes without starting Home a second time
        AppSplashActivity again = Robolectric.buildActivity(AppSplashActivity.class, splash).setup().get();
        // Exactly one splash ad request is sent, since firstStarts made none.
        assertTrue(LocalServerRequests.await(() -> splashAdRequests() == 1));
        again.findViewById(R.id.buttonAD_Skip).performClick();
        assertTrue(again.isFinishing());
        // After a skip on a return, the splash only finishes; Home is not started a second time.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void outsideChinaConsentIsSilentAndTheSplashHandsOverToHome() {
        AppSplashActivity activity = start();

        assertTrue(AppSharedPreferences.getInstance().getAppAgreementAllowStatus());
        assertHomeStarted();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningTheConsentDialogExits() {
        // With Locale.CHINA the splash asks for consent in a dialog before doing anything else.
        Locale.setDefault(Locale.CHINA);
        AppSplashActivity activity = start();
        // Button1 is the decline choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogPersonalInfomationButton1).performClick();

        assertFalse(AppSharedPreferences.getInstance().getAppAgreementAllowStatus());
        assertTrue(activity.isFinishing());
        // Nothing is started after a decline; the splash only finishes.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void inChinaNothingStartsBeforeConsentAndTheConsentIsPostedOnceTheServerIsKnown() {
        Locale.setDefault(Locale.CHINA);
        start();
        Dialog dialog = consentDialog();
        // a new install: no SDK set up and no analytics before the answer
        assertFalse(app.boolAppThirdSDKLoad_Success);
        // An analytics call made before consent leaves no log line.
        JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_SKIP");
        assertTrue(events().isEmpty());
        // The second text line stays hidden on a new install; it shows only when the server names
        // a newer agreement.
        assertEquals(View.GONE, dialog.findViewById(R.id.textViewPersonalInfomation2).getVisibility());
        // Button2 accepts. Within the click it stores consent, loads the SDKs and starts Home.
        dialog.findViewById(R.id.buttonDialogPersonalInfomationButton2).performClick();
        assertTrue(prefs.getAppAgreementAllowStatus());
        assertTrue(app.boolAppThirdSDKLoad_Success);
        assertHomeStarted();
        AppManager.getInstance().finishAllActivity();

        // the next starts fetch the server config, then post the consent to the user server
        start();
        // The third start stores the server link, which the consent post needs.
        assertTrue(LocalServerRequests.await(() -> prefs.getServerLink() != null));
        AppManager.getInstance().finishAllActivity();
        start();
        // The stored submit time reads -1 once the post has been made.
        assertTrue(LocalServerRequests.await(() -> prefs.getAppAgreementSubmitTime() == -1));
        JSONObject grant = LocalServerRequests.sent("/api/v2/userGrant").get(0);
        assertEquals("user.appservice.example", grant.getString("host"));
        assertEquals("4.0", grant.getJSONObject("params").getString("agreementVersion"));
        assertTrue(events().contains("resume " + AppSplashActivity.class.getName()));
        JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_SKIP");
        assertTrue(events().contains("event AD_OPENSCREEN_SKIP"));
    }

    @Test
    public void theConsentDialogsLinksOpenTheStatementAndTheAgreement() {
        Locale.setDefault(Locale.CHINA);
        start();
        TextView link = consentDialog().findViewById(R.id.textViewPersonalInfomationLink);
        // For each label, finds its first character in the link text and fires the ClickableSpan
        // there. If a label is missing, indexOf gives -1, getSpans returns nothing and the test
        // fails.
        for (int label : new int[]{R.string.account_register_user_agreement2, R.string.account_register_user_agreement3}) {
            int at = link.getText().toString().indexOf(app.getString(label));
            ((Spanned) link.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(link);
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // The page opens with the clicked label as its title.
            assertEquals(app.getString(label), page.getStringExtra("title"));
        }
    }

    @Test
    public void aNewerAgreementFromTheServerIsAskedAgain() {
        Locale.setDefault(Locale.CHINA);
        // Consent was given for version 4.0, but the stored server params now name 5.0.
        prefs.setAppAgreementAllowStatus(true);
        prefs.setAppAgreementSubmitVersion(4.0f);
        AppParams params = prefs.getAppParams();
        params.setAgreementVersion(5.0f);
        prefs.setAppParams(params);

        start();
        Dialog dialog = consentDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.textViewPersonalInfomation2).getVisibility());
        // The newer version clears the stored consent until it is answered again.
        assertFalse(prefs.getAppAgreementAllowStatus());
        dialog.findViewById(R.id.buttonDialogPersonalInfomationButton2).performClick();
        // Accepting stores 5.0 as the version consented to.
        assertEquals(5.0f, prefs.getAppAgreementSubmitVersion(), 0f);
        assertTrue(prefs.getAppAgreementAllowStatus());
    }
}
