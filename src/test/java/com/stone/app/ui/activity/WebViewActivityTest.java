/*
 * Tests for WebViewActivity reached from the About screen's privacy-policy entry. privacyPage goes
 * from the drawer to About to the privacy item, taking each started intent with next() and
 * starting it. The tests call the WebViewClient, DownloadListener and JavaScript bridge that the
 * activity registered on its WebView directly. Results are read from the WebView shadow's last
 * loaded URL, the started intents and the header title, to check which links stay in the page,
 * which leave for another app or the system, and that back finishes only the page.
 */
package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caltedex.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * I1 the in-app browser, opened from About → privacy policy.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends DrawerScreens {

    private WebViewActivity privacyPage() {
        AppAboutActivity about = start(AppAboutActivity.class, fromDrawer(R.id.buttonMenusAbout));
        about.findViewById(R.id.viewAppAboutPrivacyPolicy).performClick();
        // The privacy item starts WebViewActivity, and that intent is taken and started here.
        return start(WebViewActivity.class, next());
    }

    @Test
    public void linksLoadInPlaceAndOtherSchemesLeaveTheApp() {
        WebViewActivity page = privacyPage();
        WebView web = page.findViewById(R.id.appX5WebViewData);
        assertEquals(page.getString(R.string.app_privacy_policy), page.getHeaderTextViewTitle().getText().toString());
        // The first load is the URL the activity's own privacy getter returns.
        assertEquals(page.getAppPrivacyPolucy_URL(), shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A true return means the client handled the link itself. An https link is loaded in the
        // same WebView and no activity starts.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://global.appservice.example/agreement/terms-of-use"));
        assertEquals("https://global.appservice.example/agreement/terms-of-use", shadowOf(web).getLastLoadedUrl());
        assertNull(next());

        // an app that takes the link's scheme gets it directly
        ComponentName wechat = new ComponentName("com.example.chat", "com.example.chat.OpenActivity");
        // A VIEW filter with the DEFAULT category and the "chatapp" scheme makes the package
        // manager resolve such links to the registered component.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("chatapp");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(wechat);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(wechat, filter);
        assertTrue(client.shouldOverrideUrlLoading(web, "chatapp://dl/business"));
        Intent deepLink = next();
        // The started intent names the resolved component explicitly.
        assertEquals(wechat, deepLink.getComponent());
        assertEquals("chatapp://dl/business", deepLink.getDataString());

        // no app for intent:// links: nothing starts and the page stays
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://scan/#Intent;scheme=zxing;package=com.example.scan;end"));
        assertNull(next());

        // any other scheme goes to the system
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:support@example.com"));
        Intent mail = next();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // Uri objects are compared here, so the data must parse to the same URI.
        assertEquals(Uri.parse("mailto:support@example.com"), mail.getData());
    }

    @Test
    public void downloadsGoToTheSystemAndThePageNamesItself() {
        WebViewActivity page = privacyPage();
        WebView web = page.findViewById(R.id.appX5WebViewData);
        // A download with an empty user agent and disposition, a zip type and a length of 10 is
        // turned into a VIEW intent for its URL.
        shadowOf(web).getDownloadListener().onDownloadStart("https://global.appservice.example/agreement/download", "", "", "application/zip", 10);
        Intent download = next();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://global.appservice.example/agreement/download", download.getDataString());

        // the page's script names it through the bridge
        Object bridge = shadowOf(web).getJavascriptInterface("Gstar");
        ((com.stone.app.ui.view.AppX5JavaScriptionMethod) bridge).returnPublicMethod("Title", "{\"title\":\"Privacy\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Privacy", page.getHeaderTextViewTitle().getText().toString());

        // the top menu opens the page in the system browser
        page.getHeaderImageButtonRight2().performClick();
        // The share popup's last child is the entry that opens the page in the system browser.
        android.view.ViewGroup menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.viewShareContent);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(page.getAppPrivacyPolucy_URL(), browser.getDataString());

        // Back finishes the page, and next() returning null shows that no other screen was
        // started.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // the home screen is still there: nothing else starts
        assertNull(next());
    }

    @Test
    public void aDownloadNoAppTakesLeavesThePageOpen() {
        WebViewActivity page = privacyPage();
        WebView web = page.findViewById(R.id.appX5WebViewData);
        // With checkActivities on, starting an activity that nothing resolves throws. The blob:
        // download has no handler, so the page must survive that failure and stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(web).getDownloadListener().onDownloadStart("blob:https://global.appservice.example/1", "", "", "application/zip", 10);
        assertFalse(page.isFinishing());
    }
}
