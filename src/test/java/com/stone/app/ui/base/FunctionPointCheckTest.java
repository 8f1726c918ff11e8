/*
 * Checks that the drawing precision setting in AppSettingActivity opens only when a function point
 * allows it. setUp fetches the server's app function points through
 * BaseActivity.startTaskAuthServerList and waits until AppSharedPreferences holds them. Each test
 * then changes the stored app points, the login state or the user's points, and taps the setting.
 * Whether the setting opened is read from the next started activity, and which dialog was chosen
 * instead is read from the analytics events in the captured log. LocalServerRequests is reset
 * before each test and left after it.
 */
package com.stone.app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.http.LocalServerRequests;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AppSettingActivity;
import com.stone.app.ui.activity.AppSettingChildAccuracyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The VIP and function-point checks (BaseActivity.checkFunctionPointAvailable) on a paid setting,
 * the drawing precision of the settings screen opened from the drawing: free point, then login,
 * then the user's own point and its expiry. Only test code sets anything paid.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionPointCheckTest {
    private ApplicationStone app;
    private AppSharedPreferences prefs;

    @Before
    public void setUp() {
        LocalServerRequests.reset();
        app = (ApplicationStone) RuntimeEnvironment.getApplication();
        prefs = AppSharedPreferences.getInstance();
        prefs.setAppAgreementAllowStatus(true);
        app.initSDKAll();
        // the function points the server hands out
        BaseActivity.startTaskAuthServerList("");
        // Every test relies on the app points being stored before a settings screen is built.
        assertTrue(LocalServerRequests.await(() -> prefs.getAppFunctionPoint() != null));
    }

    @After
    public void tearDown() {
        LocalServerRequests.leave();
    }

    /**
     * Builds the settings screen with EXTRA_SCREEN_MODE true and EXTRA_OPEN_MODE 1, the mode in
     * which these tests tap the precision row.
     */
    private AppSettingActivity settings() {
        Intent intent = new Intent(app, AppSettingActivity.class);
        intent.putExtra(AppSettingActivity.EXTRA_SCREEN_MODE, true);
        intent.putExtra(AppSettingActivity.EXTRA_OPEN_MODE, 1);
        return Robolectric.buildActivity(AppSettingActivity.class, intent).setup().get();
    }

    /** Taps the drawing precision setting; true when its screen opens. */
    private boolean opensPrecision(AppSettingActivity settings) {
        settings.findViewById(R.id.viewDrawingAccuracy).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        return next != null && AppSettingChildAccuracyActivity.class.getName().equals(next.getComponent().getClassName());
    }

    /**
     * Looks for an exact "event NAME" message under that tag in Robolectric's captured log; this
     * is how the test tells which dialog the check showed.
     */
    private boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.equals("event " + event)) return true;
        }
        return false;
    }

    private void logIn() {
        prefs.setUserLoginStatus(true);
        prefs.setUserToken("token-of-a-test-user");
    }

    /**
     * Builds a user point that started one day before now. Start, end and request dates are in
     * seconds, while local_date is in milliseconds, one second before now. For example, an end of
     * now + 30 × 86400 lasts 30 days, and now − 60 ended a minute ago.
     */
    private static AppFunctionPoint userPoint(String code, long endSeconds) {
        long now = System.currentTimeMillis();
        AppFunctionPoint point = new AppFunctionPoint();
        point.setCodes(code);
        point.setStart_date(now / 1000 - 86400);
        point.setEnd_date(endSeconds);
        point.setRequest_date(now / 1000);
        point.setLocal_date(now - 1000);
        return point;
    }

    private void setUserPoints(AppFunctionPoint... points) {
        prefs.setUserFunctionPoint(new ArrayList<>(Arrays.asList(points)));
    }

    @Test
    public void withTheServersAnswersThePaidSettingStaysClosed() {
        AppSettingActivity settings = settings();
        // Without login or a free point, the check shows the login dialog instead of opening the
        // screen.
        assertFalse(opensPrecision(settings));
        assertTrue(logged("VIP_LOGIN_DIA_SHOW"));

        // logged in, the user's permissions come from the server: none
        logIn();
        // The await holds until the privilege request has been recorded and the answer is stored
        // as the user's points.
        settings.startTaskUserPermission();
        assertTrue(LocalServerRequests.await(() -> !LocalServerRequests.sent("/api/v2/getUserPrivilegeList").isEmpty()
                && prefs.getUserFunctionPoint() != null));
        // The request carries the stored token as params.utoken.
        assertEquals("token-of-a-test-user", LocalServerRequests.sent("/api/v2/getUserPrivilegeList").get(0)
                .getJSONObject("params").getString("utoken"));
        assertFalse(opensPrecision(settings));
        // Logged in but holding no point, the user gets the payment dialog instead.
        assertTrue(logged("VIP_PAYMENT_DIA_SHOW"));
    }

    @Test
    public void aFreePointOpensWithoutLoginAndAUsersPointOpensUntilItExpires() {
        List<AppFunctionPoint> appPoints = prefs.getAppFunctionPoint();
        for (AppFunctionPoint p : appPoints) {
            // setLimitFree(1) on the server's point for this setting lets it open without login.
            if (p.getCodes().equals("mcv_drawing_precision_setting")) p.setLimitFree(1);
        }
        prefs.setAppFunctionPoint(appPoints);
        assertTrue(opensPrecision(settings()));

        // Clearing the app points and logging in leaves only the user's own point to decide.
        prefs.setAppFunctionPoint(null);
        logIn();
        long now = System.currentTimeMillis() / 1000;
        setUserPoints(userPoint("mcv_drawing_precision_setting", now + 30 * 86400));
        assertTrue(opensPrecision(settings()));
        // An end date a minute in the past makes the same point expired, so the setting stays
        // closed.
        setUserPoints(userPoint("mcv_drawing_precision_setting", now - 60));
        assertFalse(opensPrecision(settings()));
    }
}
