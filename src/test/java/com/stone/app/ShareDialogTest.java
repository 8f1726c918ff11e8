/*
 * Drives the share dialog end to end. A ShareInfo naming a local drawing is posted to the
 * application's handler as message 177, and the main looper is idled so the handler runs. The
 * activity is then built from the intent the handler started. Each test clicks a dialog button and
 * checks the started chooser or toast, whether the dialog is showing, and whether the host
 * activity finishes. A @Before step empties FileProvider's static root cache, so each test's new
 * folders are resolved afresh.
 */
package com.stone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.caltedex.lite.R;
import com.stone.app.model.ShareInfo;
import com.stone.app.ui.activity.AppTransparentDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/**
 * The share dialog that the application's handler opens (message 177 with a ShareInfo).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /**
     * Assigned by openFor and used afterwards for string lookups, so it is null in any test that
     * has not called openFor yet.
     */
    private ApplicationStone app;

    @Before
    public void freshFileProviderRoots() throws Exception {
        // FileProvider keeps the roots it resolved in a static map; each test's application has
        // its own folders, so the roots of an earlier test would turn this test's file away
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection must open it before the map can be read and cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private AppTransparentDialogActivity openFor(String localPath) {
        app = (ApplicationStone) RuntimeEnvironment.getApplication();
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setFilePath_Local(localPath);
        // sendToTarget only queues the message, so nothing reaches the handler until the idle call
        // on the next line.
        app.handlerApp.obtainMessage(177, shareInfo).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AppTransparentDialogActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its dialog is already
        // showing when the test reads ShadowDialog.
        return Robolectric.buildActivity(AppTransparentDialogActivity.class, intent).setup().get();
    }

    private String drawing() throws Exception {
        File file = new File(((ApplicationStone) RuntimeEnvironment.getApplication()).getAppWorkPath(), "shared.dwg");
        // Fixed bytes are written to shared.dwg in the work folder, so a real file sits under the
        // roots FileProvider resolves; the returned path is absolute.
        Files.write(file.toPath(), "AC1015".getBytes("US-ASCII"));
        return file.getAbsolutePath();
    }

    @Test
    public void moreSharesTheLocalFileAndCloses() throws Exception {
        AppTransparentDialogActivity activity = openFor(drawing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.textViewShareMore).performClick();
        // The file is shared inside a chooser. The SEND intent is the chooser's EXTRA_INTENT, and
        // the file is the SEND intent's EXTRA_STREAM URI, checked only by its ending.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString().endsWith("shared.dwg"));
        assertFalse(dialog.isShowing());
        // The dialog hides at once, but the activity is seen finishing only after the queued
        // main-looper work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void qqWithoutTheAppSaysSoAndCancelClosesWithoutSharing() throws Exception {
        AppTransparentDialogActivity activity = openFor(drawing());
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.textViewShareQQ).performClick();
        // The target app is not installed in the test environment, so the click only shows the
        // error toast and the dialog stays open for another choice.
        assertEquals(app.getString(R.string.app_service_qq_error), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.buttonShareCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel starts no activity at all, so the next started activity is null, yet the host
        // still finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
