package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.caltedex.lite.R;
import com.stone.app.AppManager;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

/**
 * The program's start: the launcher, the consent dialog where it is asked, and the hand-over to
 * the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSplashActivityTest {

    private final Locale locale = Locale.getDefault();

    @Before
    public void firstStart() {
        // the singletons outlive a test's application: an empty activity stack, consent unanswered
        AppManager.getInstance().finishAllActivity();
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(false);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private AppSplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name;
        assertEquals(AppSplashActivity.class.getName(), launcher);
        return Robolectric.buildActivity(AppSplashActivity.class, intent).setup().get();
    }

    private Intent nextStarted(AppSplashActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void outsideChinaConsentIsSilentAndTheSplashHandsOverToHome() {
        Locale.setDefault(Locale.US);
        AppSplashActivity activity = launch();

        assertTrue(AppSharedPreferences.getInstance().getAppAgreementAllowStatus());
        Intent home = nextStarted(activity);
        assertNotNull(home);
        assertEquals(MainActivityHome.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptingTheConsentDialogStoresItAndOpensHome() {
        Locale.setDefault(Locale.CHINA);
        AppSplashActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(AppSharedPreferences.getInstance().getAppAgreementAllowStatus());

        dialog.findViewById(R.id.buttonDialogPersonalInfomationButton2).performClick();

        assertTrue(AppSharedPreferences.getInstance().getAppAgreementAllowStatus());
        assertEquals(MainActivityHome.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(AppSharedPreferences.getInstance().getAppAgreementSubmitTime() > 0);
    }

    @Test
    public void decliningTheConsentDialogExits() {
        Locale.setDefault(Locale.CHINA);
        AppSplashActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogPersonalInfomationButton1).performClick();

        assertFalse(AppSharedPreferences.getInstance().getAppAgreementAllowStatus());
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
