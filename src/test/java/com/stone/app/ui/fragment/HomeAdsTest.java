/*
 * Checks the home screen's ads against the local test server, which records each request. setUp
 * starts the app, fetches the server config and waits until the saved banner setting is on (status
 * 1); tearDown leaves the server. The ad tests build MainActivityHome, then read the /ad/report
 * requests through reported and the list adapter through adRow to see what was shown, clicked and
 * closed. One test reads the MobclickAgent log instead, and the last one calls the ad page's
 * JavaScript bridge directly.
 */
package com.stone.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.http.LocalServerRequests;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AppAdDetailActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5JavaScriptionMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The home screen's banner ad (id 1) and feed ad (id 9) from the local server's ad host: shown,
 * reported, clicked and closed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsTest {
    /**
     * Read only after startApp reset the singleton, so this is the instance of the current test's
     * application.
     */
    private AppSharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        LocalServerRequests.reset();
        ApplicationStone app = HomeListsTest.startApp();
        prefs = AppSharedPreferences.getInstance();
        // the config a start before this one fetched
        BaseActivity.startTaskAuthServerList("");
        assertTrue(LocalServerRequests.await(() -> prefs.getAdSetting().getAd_setting_homeBanner().getStatus() == 1));
    }

    @After
    public void tearDown() {
        LocalServerRequests.leave();
    }

    /**
     * Positions of all ad reports whose event matches, e.g. {"1","9"} once both ads were shown. It
     * is a set, so repeated reports of one position count once.
     */
    private Set<String> reported(String event) {
        Set<String> positions = new HashSet<>();
        for (JSONObject r : LocalServerRequests.sent("/ad/report")) {
            if (event.equals(r.getJSONObject("params").getString("event"))) {
                positions.add(r.getJSONObject("params").getString("position"));
            }
        }
        return positions;
    }

    /**
     * Index of the first adapter item that is a FileModel with file id "AD", the feed ad's row, or
     * -1 when the list holds none.
     */
    private int adRow(ListView list) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof FileModel && "AD".equals(((FileModel) item).getFileId())) return i;
        }
        return -1;
    }

    @Test
    public void theBannerAndFeedAdsAreShownReportedClickedAndClosed() {
        // on a device the first frame, which creates the list and banner pages, comes long before
        // the ad host answers; here the window is shown before the resume that asks for the ads
        MainActivityHome home = Robolectric.buildActivity(MainActivityHome.class).create().start().postCreate(null)
                .visible().resume().get();
        // Both the banner (1) and the feed ad (9) must have reported a show before their views are
        // checked.
        assertTrue(LocalServerRequests.await(() -> reported("show").containsAll(Arrays.asList("1", "9"))));

        assertEquals(View.VISIBLE, home.findViewById(R.id.viewBannerAD).getVisibility());
        ListView list = home.findViewById(R.id.appDataShow_ListView);
        assertTrue(LocalServerRequests.await(() -> adRow(list) >= 0));
        int row = adRow(list);
        // Binding a fresh row view, with no view to recycle, gives the ad row's own views; the
        // test uses its name and its close button.
        View rowView = list.getAdapter().getView(row, null, list);
        assertEquals("local-ad-9", ((TextView) rowView.findViewById(R.id.textViewAdName)).getText().toString());

        // a tap on the banner reports the click and opens the ad
        ViewGroup pages = home.findViewById(R.id.bannerAD).findViewById(R.id.bannerViewPager);
        // Waits until the banner pager holds exactly one page, the one tapped next.
        assertTrue(LocalServerRequests.await(() -> pages.getChildCount() == 1));
        pages.getChildAt(0).performClick();
        assertTrue(LocalServerRequests.await(() -> reported("click").contains("1")));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(AppAdDetailActivity.class.getName(), opened.getComponent().getClassName());

        // closing the feed ad takes its row out of the list
        rowView.findViewById(R.id.textViewFlowAD_Cancel).performClick();
        // Runs what the close left queued on the main looper before the list is searched again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, adRow(list));
    }

    @Test
    public void sdkFeedSourcesAnswerNoAdAndTheListKeepsOnlyFiles() {
        AppSetting_Ad setting = prefs.getAdSetting();
        setting.getAd_setting_homeFlow().getAd_source().setCode(2); // polling "H,E"
        // The changed setting is saved before the home screen is built, so the feed ad's request
        // uses it.
        prefs.setAdSetting(setting);
        MainActivityHome home = Robolectric.buildActivity(MainActivityHome.class).create().start().postCreate(null)
                .visible().resume().get();
        // The failure shows up only as a logged analytics event, read from Robolectric's log under
        // the tag MobclickAgent.
        assertTrue(LocalServerRequests.await(() -> events().contains("event AD_HOMEFLOW_FAIL_A")));
        // After the failure, the polling index for position 9 has moved on to 1.
        assertEquals(1, prefs.getSDKAdPollingStyleIndex(9));
        assertEquals(-1, adRow(home.findViewById(R.id.appDataShow_ListView)));
    }

    private List<String> events() {
        List<String> out = new ArrayList<>();
        // Messages Robolectric kept for the MobclickAgent tag, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) out.add(item.msg);
        return out;
    }

    @Test
    public void theAdPageNamesItselfThroughTheBridge() {
        AppAdDetail ad = new AppAdDetail();
        ad.setAti("local-ad-1");
        ad.setAl("http://ads.example/ad/landing?position=1");
        prefs.setIntentValue_AdData(ad);
        // setup() runs create through resume, so the title taken from the stored ad is already
        // set.
        AppAdDetailActivity detail = Robolectric.buildActivity(AppAdDetailActivity.class).setup().get();
        assertEquals("local-ad-1", detail.getHeaderTextViewTitle().getText().toString());

        WebView web = detail.findViewById(R.id.appX5WebViewDetail);
        // The JavaScript interface the page registered as Gstar, called here the way the page's
        // script would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("Gstar");
        ((AppX5JavaScriptionMethod) bridge).returnPublicMethod("Title", "{\"title\":\"Spring offer\"}");
        // Idles the main looper so that what the bridge call queued there runs before the title is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Spring offer", detail.getHeaderTextViewTitle().getText().toString());
    }
}
