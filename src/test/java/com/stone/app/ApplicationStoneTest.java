/*
 * Robolectric tests of the application object's startup and its favorites list. The first test
 * plants a file in the system folder, stores consent and runs initSDKAll. It then checks the
 * folders, the copied assets, the loop thread and the static load flag. The second test fakes API
 * level 29 through the static SDK_INT field and checks that a file under the messenger path is
 * still listed as a favorite.
 */
package com.stone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.rensabex.CADJniLoopWrap;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * A1 bootstrap: with consent given, the app makes its folders, copies the engine's files and the
 * drawing template, loads the engine and starts its loop thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStoneTest {

    @Test
    public void bootstrapMakesTheFoldersCopiesTheAssetsAndStartsTheEngine() throws Exception {
        ApplicationStone app = (ApplicationStone) RuntimeEnvironment.getApplication();
        // This file exists only before initSDKAll, so its absence afterwards shows that the system
        // folder is emptied rather than merged into.
        File stale = new File(app.getAppSystemPath(), "stale.txt");
        assertTrue(stale.createNewFile());
        // Consent is stored before initSDKAll is called, because the class comment ties the whole
        // bootstrap to consent being given.
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);

        app.initSDKAll();

        assertTrue(app.boolAppThirdSDKLoad_Success);
        assertTrue(new File(app.getAppWorkPath()).isDirectory());
        assertTrue(new File(app.getAppCrashLogPath()).isDirectory());
        assertFalse("the .System folder is wiped", stale.exists());
        for (String asset : new String[] {"knot.png", "config.json", "menuBar.xml", ApplicationStone.NEW_DWG_COPY}) {
            assertTrue(asset, new File(app.getAppSystemPath(), asset).isFile());
        }
        // A live loop thread does not mean the library has loaded yet, so the flag is checked
        // separately below.
        assertTrue(app.m_LoopWrap.isAlive());
        // The static load flag is polled for up to 5000 ms in 20 ms steps, and the assertion after
        // the loop fails the test if it never turns true.
        long deadline = System.currentTimeMillis() + 5000;
        while (!CADJniLoopWrap.boolSuccessLoad_SO && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue("the engine library is loaded", CADJniLoopWrap.boolSuccessLoad_SO);
    }

    @Test
    public void beforeAndroid11AFavoriteInTheMessengerFolderStaysListed() throws Exception {
        ApplicationStone app = (ApplicationStone) RuntimeEnvironment.getApplication();
        File file = new File(app.getAppWorkPath(), "Tencent/MicroMsg/plan.dwg");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is rewritten through reflection and restored in finally, so the faked level of
        // 29 never outlives this test, even when an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            app.setFavoriteFileNotTips(file.getAbsolutePath(), "local");
            assertEquals(1, app.getFavoriteFile().size());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
