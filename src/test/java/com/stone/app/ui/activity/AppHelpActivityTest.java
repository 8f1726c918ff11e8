package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.caltedex.lite.R;
import com.stone.app.model.AppParams;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.view.AppX5JavaScriptionMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * G4 help and CAD skills, from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHelpActivityTest extends DrawerScreens {

    private static String asset(String url) throws Exception {
        String prefix = "file:///android_asset/";
        assertTrue(url, url.startsWith(prefix));
        String path = url.substring(prefix.length());
        if (path.contains("#")) {
            path = path.substring(0, path.indexOf('#'));
        }
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The drawer entry tapped once the server's params came, with the params the test gives. */
    private static Intent drawer(int id, String helpVideoUrl, String newestUrl, String skillNewsUrl) {
        MainActivityHome home = home();
        // The params are edited only after the home screen has settled, so the test's URLs are
        // written over whatever it stored.
        settled();
        AppParams params = AppSharedPreferences.getInstance().getAppParams();
        params.setHelpVideoUrl(helpVideoUrl);
        params.setNewestUrl(newestUrl);
        params.setSkillNewsUrl(skillNewsUrl);
        AppSharedPreferences.getInstance().setAppParams(params);
        home.findViewById(id).performClick();
        return next();
    }

    @Test
    public void helpOpensTheBundledPage() throws Exception {
        Intent intent = drawer(R.id.buttonMenusHelp, "", "", "");
        assertEquals(AppHelpActivity.class.getName(), intent.getComponent().getClassName());

        AppHelpActivity help = start(AppHelpActivity.class, intent);
        WebView web = help.findViewById(R.id.appX5WebViewHelp);
        String url = shadowOf(web).getLastLoadedUrl();
        // The WebView loads the htmlpath extra exactly as given, fragment included.
        assertEquals(intent.getStringExtra("htmlpath"), url);
        assertTrue(asset(url).contains("id=\"Help\""));
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }

    @Test
    public void aPhoneLinkOnTheHelpPageOpensTheDialer() {
        Intent intent = new Intent(app, AppHelpActivity.class).putExtra("htmlpath", app.getString(R.string.CAD_Help_Help));
        AppHelpActivity help = start(AppHelpActivity.class, intent);
        WebView web = help.findViewById(R.id.appX5WebViewHelp);
        // A true result means the WebView does not load the tel: link itself, and the dial intent
        // is started instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void everyCommandHelpKeyHasItsSection() throws Exception {
        for (String key : new String[] {"Line", "Trim", "Layer List", "Dimradius", "Annotation"}) {
            String url = app.getJNIInstance().getHelpURL(key);
            // The anchor is everything after the first '#'. A URL without one would give indexOf
            // -1, and the whole URL would become the anchor, failing the check.
            String anchor = url.substring(url.indexOf('#') + 1);
            assertTrue(key, asset(url).contains("id=\"" + anchor + "\""));
        }
    }

    @Test
    public void withAVideoUrlHelpOpensTheHelpHomeAndItsLocalHelp() {
        Intent intent = drawer(R.id.buttonMenusHelp, "https://global.appservice.example/agreement/help-video",
                "https://global.appservice.example/agreement/newest", "");
        // This is read after drawer() stored the URLs, so params holds the values the help screens
        // are expected to use.
        AppParams params = AppSharedPreferences.getInstance().getAppParams();
        assertEquals(AppHelpHomeActivity.class.getName(), intent.getComponent().getClassName());

        AppHelpHomeActivity home = start(AppHelpHomeActivity.class, intent);
        assertEquals(params.getNewestUrl(), shadowOf((WebView) home.findViewById(R.id.appX5WebViewData)).getLastLoadedUrl());
        home.findViewById(R.id.buttonHelp_Video).performClick();
        Intent video = next();
        assertEquals(WebViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(params.getHelpVideoUrl(), video.getStringExtra(WebViewActivity.URL));
        home.findViewById(R.id.buttonHelp_Local).performClick();
        Intent local = next();
        assertEquals(AppHelpActivity.class.getName(), local.getComponent().getClassName());
        assertEquals(app.getString(R.string.CAD_Help_Help), local.getStringExtra("htmlpath"));

        // a video picked on the page plays in the browser; back returns to the video list
        Object bridge = shadowOf((WebView) home.findViewById(R.id.appX5WebViewData)).getJavascriptInterface("Gstar");
        ((AppX5JavaScriptionMethod) bridge).returnPublicMethod("help", "https://global.appservice.example/agreement/video-1");
        // Idled so any work the bridge posted to the main looper runs before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = next();
        assertEquals("Help_Video_Play", play.getStringExtra(WebViewActivity.PARAM));
        WebViewActivity player = start(WebViewActivity.class, play);
        WebView playerWeb = player.findViewById(R.id.appX5WebViewData);
        assertEquals("https://global.appservice.example/agreement/video-1", shadowOf(playerWeb).getLastLoadedUrl());
        // Back in the player goes to the previous page of its WebView instead of finishing, so the
        // video list URL is the last one loaded again.
        player.onBackPressed();
        assertFalse(player.isFinishing());
        assertEquals(params.getHelpVideoUrl(), shadowOf(playerWeb).getLastLoadedUrl());
    }

    @Test
    public void cadSkillsOpensTheSkillPageInTheWebView() {
        Intent intent = drawer(R.id.buttonMenusCAD_Skills, "", "", "https://global.appservice.example/agreement/skills");
        AppParams params = AppSharedPreferences.getInstance().getAppParams();
        assertNotNull(intent);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity web = start(WebViewActivity.class, intent);
        // The skills page loads in the WebView, and the screen stays open rather than handing off
        // elsewhere.
        assertEquals(params.getSkillNewsUrl(), shadowOf((WebView) web.findViewById(R.id.appX5WebViewData)).getLastLoadedUrl());
        assertFalse(web.isFinishing());
    }
}
