/*
 * Robolectric tests for PDFShowActivity, opened the way the file lists open a PDF.
 * GCFileUtils.openFileByApp starts an intent, and open checks that it targets PDFShowActivity
 * before building a visible activity from it. Each test writes its own two-page PDF with PDFBox,
 * one portrait A4 page and one landscape, and polls until the PDFView reports pages. The tests
 * cover the page count, title and orientation, replacing a loading file through onNewIntent,
 * holding the load until consent is given, and the storage-permission dialogs for a file on shared
 * storage. setUp resets the agreement and refusal flags and finishes leftover activities, and the
 * default locale is restored after each test.
 */
package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCFileUtils;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Locale;

/**
 * The PDF viewer, started the way the file lists open a PDF; pdfium is the stand-in in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class PDFShowActivityTest {

    private ApplicationStone app;

    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        app = (ApplicationStone) RuntimeEnvironment.getApplication();
        // Activities left by earlier tests are finished so they don't receive this test's intents.
        AppManager.getInstance().finishAllActivity();
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        // Both refusal flags are cleared so a refusal stored by the storage test cannot make the
        // viewer close here.
        AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        app.initSDKAll();
    }

    @After
    public void restoreLocale() {
        // One test switches the default locale to CHINA, and this puts it back for the tests that
        // follow.
        Locale.setDefault(locale);
    }

    private static String writePdf(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage(PDRectangle.A4));
            // Swapping A4's width and height gives a landscape page of about 842 by 595 points.
            doc.addPage(new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth())));
            doc.save(file);
        }
        return file.getAbsolutePath();
    }

    private PDFShowActivity open(String path) {
        GCFileUtils.openFileByApp(app, "local", path, false);
        // Asserting the target class first means a PDF routed to another screen fails here, not
        // later with a cast or null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PDFShowActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PDFShowActivity.class, intent).setup().visible().get();
    }

    private static void waitForPages(PDFView pdfView) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The loop stops after 10 s without failing, so a timeout shows up in the caller's
        // page-count assertions instead.
        while (pdfView.getPageCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void twoPagePdfShowsTwoPages() throws Exception {
        String path = writePdf(new File(app.getAppWorkPath(), "two.pdf"));
        PDFShowActivity activity = open(path);
        PDFView pdfView = activity.findViewById(R.id.pdfViewShow);
        waitForPages(pdfView);

        assertEquals(2, pdfView.getPageCount());
        assertEquals("two.pdf", activity.getHeaderTextViewTitle().getText().toString());
        // The window title joins the file name with the current page and the total, so the first
        // of two pages gives "two.pdf 1 / 2".
        assertEquals("two.pdf 1 / 2", activity.getTitle().toString());
        // the second page lies on its side: wider than high, as in the file
        assertTrue(pdfView.getPageSize(1).getWidth() > pdfView.getPageSize(1).getHeight());
    }

    @Test
    public void openingAnotherPdfWhileOneLoadsLeavesNoLoadingDialog() throws Exception {
        PDFShowActivity activity = open(writePdf(new File(app.getAppWorkPath(), "first.pdf")));
        // A second file is opened while the first may still be loading, and its intent reaches the
        // same activity through onNewIntent.
        GCFileUtils.openFileByApp(app, "local", writePdf(new File(app.getAppWorkPath(), "second.pdf")), false);
        activity.onNewIntent(shadowOf(app).getNextStartedActivity());
        long end = System.currentTimeMillis() + 10000;
        // The loop waits for the newest dialog to close. The check below then requires that every
        // shown dialog is hidden, so no loading dialog from the first file is left.
        while (ShadowDialog.getLatestDialog().isShowing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("second.pdf", activity.getHeaderTextViewTitle().getText().toString());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void whereConsentIsAskedTheFileLoadsOnlyOnceItIsGiven() throws Exception {
        // With a Chinese default locale and the agreement not accepted, the viewer shows the
        // consent dialog before loading.
        Locale.setDefault(Locale.CHINA);
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(false);
        PDFShowActivity activity = open(writePdf(new File(app.getAppWorkPath(), "consent.pdf")));
        PDFView pdfView = activity.findViewById(R.id.pdfViewShow);
        shadowOf(Looper.getMainLooper()).idle();
        // The header does not show the file name yet, because nothing has loaded.
        assertFalse("consent.pdf".equals(activity.getHeaderTextViewTitle().getText().toString()));

        // The dialog's second button gives consent, and only after that do the pages load.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogPersonalInfomationButton2).performClick();
        waitForPages(pdfView);
        assertEquals("consent.pdf", activity.getHeaderTextViewTitle().getText().toString());
        assertEquals(2, pdfView.getPageCount());
    }

    @Test
    public void pdfOutsideTheAppAsksForStorageFirstAndRefusalClosesOnTheNextOpen() throws Exception {
        // the device: a shared storage volume, to which this app holds no "all files" access
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        String path = writePdf(new File(Environment.getExternalStorageDirectory(), "Download/shared.pdf"));
        PDFShowActivity activity = open(path);

        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.account_user_permission_storage_content),
                ((TextView) ask.findViewById(R.id.textViewMessage)).getText().toString());
        // While the permission question is open, no page has loaded.
        assertEquals(0, ((PDFView) activity.findViewById(R.id.pdfViewShow)).getPageCount());
        // Cancelling records READ_EXTERNAL_STORAGE as refused in shared preferences, and that
        // changes what the next open shows.
        ask.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE));

        // With the refusal stored, opening the same file shows the refusal message instead. The
        // viewer stays open until that dialog is cancelled, and then it finishes.
        PDFShowActivity again = open(path);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.account_user_permission_storage),
                ((TextView) refused.findViewById(R.id.textViewMessage)).getText().toString());
        assertFalse(again.isFinishing());
        refused.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(again.isFinishing());
    }
}
