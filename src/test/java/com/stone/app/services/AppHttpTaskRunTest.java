/*
 * Runs server discovery against the local stub server and checks both what was requested and what
 * was stored in preferences. Each test first resets the stub log and the stored data, stores
 * consent and runs initSDKAll. discover() then starts the same task the splash and home screens
 * start, and pumps the main looper until three things have arrived: function points, an enabled
 * splash ad setting and a getAppParams request. Assertions read the stub's request log by path and
 * the stored preferences. The default locale is set per test to pick the country and is restored
 * in tearDown.
 */
package com.stone.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.stone.app.ApplicationStone;
import com.stone.app.http.LocalServerRequests;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

/**
 * Server discovery and remote config (AppHttpTaskRun) against the local server, started the way
 * the splash and home screens start it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHttpTaskRunTest {
    /**
     * Captured when the test instance is built, before any test changes the default, so tearDown
     * can put back the original locale.
     */
    private final Locale locale = Locale.getDefault();
    private AppSharedPreferences prefs;

    @Before
    public void setUp() {
        // Reset must run before consent is stored, because it clears all stored data, consent
        // included.
        LocalServerRequests.reset();
        prefs = AppSharedPreferences.getInstance();
        prefs.setAppAgreementAllowStatus(true);
        ((ApplicationStone) RuntimeEnvironment.getApplication()).initSDKAll();
    }

    @After
    public void tearDown() {
        // Restoring the locale keeps later tests from inheriting the US or China default set here.
        Locale.setDefault(locale);
        LocalServerRequests.leave();
    }

    private void discover() {
        BaseActivity.startTaskAuthServerList("");
        // Discovery counts as finished only when all three conditions hold. await returns false
        // after its 15 s limit, which fails the assertion instead of hanging the test.
        assertTrue(LocalServerRequests.await(() -> prefs.getAppFunctionPoint() != null
                && prefs.getAdSetting().getAd_setting_splash().getStatus() == 1
                && !LocalServerRequests.sent("/api/v2/getAppParams").isEmpty()));
    }

    @Test
    public void discoveryStoresTheServerOfTheCountryAndItsConfig() {
        Locale.setDefault(Locale.US);
        discover();

        // get(0) is the first serverList request in the log, so any later refetch cannot change
        // what is checked here.
        JSONObject list = LocalServerRequests.sent("/v1/serverList").get(0);
        assertEquals("usauth.authhub.example", list.getString("host"));
        assertEquals("US", list.getJSONObject("params").getString("country"));
        assertEquals("US", prefs.getServerListDefault().getCode());
        assertEquals("https://global.authhub.example", prefs.getServerLink().getGlobal_server());
        assertEquals("global.authhub.example", LocalServerRequests.sent("/api/v2/functionSupport").get(0).getString("host"));
        assertEquals("http://ads.example/ad/recyclable", prefs.getAdSetting().getAd_setting_splash().getAd_source().getHost_url());
        // the server's own auth paths replace the built-in seeds
        assertEquals("https://usauth.authhub.example", prefs.getServerAuthPathList().get(0).getAuthPath().get(0));
    }

    @Test
    public void theAuthHostFollowsTheDeviceCountry() {
        Locale.setDefault(Locale.CHINA);
        discover();
        assertEquals("cnauth.appservice.example", LocalServerRequests.sent("/v1/serverList").get(0).getString("host"));
        assertEquals("CN", prefs.getServerListDefault().getCode());
    }

    @Test
    public void theServerListIsFetchedOnceADay() {
        discover();
        int fetched = LocalServerRequests.sent("/v1/serverList").size();

        // A second start on the same day must not fetch the list again; the 1000 ms wait gives any
        // stray request time to reach the log.
        BaseActivity.startTaskAuthServerList("");
        LocalServerRequests.await(() -> false, 1000);
        assertEquals(fetched, LocalServerRequests.sent("/v1/serverList").size());

        // Moving the stored fetch time back by 86400000 ms, one full day, makes the list stale, so
        // the next start must fetch it again.
        prefs.setServerListLocalTime(System.currentTimeMillis() - 86400000L);
        BaseActivity.startTaskAuthServerList("");
        assertTrue(LocalServerRequests.await(() -> LocalServerRequests.sent("/v1/serverList").size() > fetched));
    }

    @Test
    public void theServerGrantsNoPaidFunctionPoint() {
        discover();
        List<AppFunctionPoint> points = prefs.getAppFunctionPoint();
        assertFalse(points.isEmpty());
        for (AppFunctionPoint point : points) {
            // Each point from the stub carries limitFree 0, and the check for mcv_ad_close is
            // expected to report it as unusable.
            assertEquals(0, point.getLimitFree());
        }
        assertFalse(prefs.checkFunctionPointUseable("mcv_ad_close"));
    }
}
