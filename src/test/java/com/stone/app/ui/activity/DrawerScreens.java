package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.caltedex.lite.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.fragment.HomeListsTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens the way the app does, from the home screen's drawer, and destroys them after each
 * test: the event bus and the activity stack are singletons that outlive a test's application.
 * The screens' tests extend it, so each starts with app() and ends with destroyAll().
 */
abstract class DrawerScreens {

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    /** The engine's settings that these screens write; the engine outlives a test, so they are put back. */
    private static final String[] ENGINE_VARS = {"OSMODE", "AUTOSNAP", "LUNITS", "LUPREC", "AUNITS", "AUPREC", "ANGDIR",
            "INSUNITS", "PANELENABLED", "SIMULATEDMOUSEENABLED", "HATCHOPTIMIZEMODE", "STRONGLIGHTMODE", "DIM:blk"};
    private static final int[] ENGINE_VALUES = new int[ENGINE_VARS.length];
    private static double angleBase;
    private static double dimHeight;

    ApplicationStone app;

    @Before
    public void setUpApp() {
        app = app();
    }

    @After
    public void destroyScreens() {
        destroyAll();
    }

    /** Consent given and the SDKs set up, as after the splash, with this test's preferences. */
    static ApplicationStone app() {
        try {
            ApplicationStone app = HomeListsTest.startApp();
            for (int i = 0; i < ENGINE_VARS.length; i++) {
                ENGINE_VALUES[i] = app.getJNIMethodCall().GetSysVarInt(ENGINE_VARS[i]);
            }
            angleBase = app.getJNIMethodCall().GetSysVarDouble("ANGBASE");
            dimHeight = app.getJNIMethodCall().GetSysVarDouble("DIM:txt");
            return app;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void destroyAll() {
        for (ActivityController<?> controller : STARTED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        STARTED.clear();
        AppManager.getInstance().finishAllActivity();
        ApplicationStone app = (ApplicationStone) RuntimeEnvironment.getApplication();
        for (int i = 0; i < ENGINE_VARS.length; i++) {
            app.getJNIMethodCall().SetSysVarInt(ENGINE_VARS[i], ENGINE_VALUES[i]);
        }
        app.getJNIMethodCall().SetSysVarDouble("ANGBASE", angleBase);
        app.getJNIMethodCall().SetSysVarDouble("DIM:txt", dimHeight);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (intent != null) {
            assertEquals(cls.getName(), intent.getComponent().getClassName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        STARTED.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        drain();
        return controller.get();
    }

    /** Drops the activities started so far, so the next one read is the one the test caused. */
    static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // already handled
        }
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The home screen as the splash hands over to it. */
    static MainActivityHome home() {
        return start(MainActivityHome.class, null);
    }

    /** Waits until the home screen has the server's links and app params, as a user would. */
    static void settled() {
        long end = System.currentTimeMillis() + 10000;
        while ((AppSharedPreferences.getInstance().getServerLink() == null
                || TextUtils.isEmpty(AppSharedPreferences.getInstance().getAppParams().getPrivacyUrl()))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        assertNotNull(AppSharedPreferences.getInstance().getServerLink());
        shadowOf(Looper.getMainLooper()).idle();
        drain();
    }

    /** The intent that a tap on the home screen's drawer entry starts, once the home screen settled. */
    static Intent fromDrawer(int id) {
        MainActivityHome home = home();
        settled();
        home.findViewById(id).performClick();
        Intent intent = next();
        assertNotNull(intent);
        return intent;
    }

    /** Taps a setting row and picks a position in the list it opens. */
    static void pick(Activity activity, int row, int position) {
        activity.findViewById(row).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.listViewDataShow);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
