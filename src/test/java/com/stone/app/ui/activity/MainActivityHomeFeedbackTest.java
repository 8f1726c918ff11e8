/*
 * Robolectric tests of the home screen's feedback paths. The feedback entry gives a chooser that
 * wraps a mailto SENDTO intent, the praise dialog's done button starts a market link, and the
 * customer-service entry views the link held in the app params. Two further tests drive the rating
 * prompt that comes up when the home screen shows again after a drawing. One opens and leaves a
 * real drawing, and the other sets the CAD-exit flag in shared preferences directly. Prompts are
 * found through lastPrompt because other dialogs open around them, and the stored fav id is what
 * stops a second prompt.
 */
package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.caltedex.lite.R;
import com.stone.app.model.AppParamsFav;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.fragment.HomeListsTest;
import com.stone.tools.GCFileUtils;
import com.stone.tools.MikyouCustomDialog;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * G5 feedback, rating and customer service: the drawer entries and the prompt after a drawing.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeFeedbackTest extends DrawerScreens {

    /** The last prompt shown; the home screen's loading dialogs come and go around it. */
    private static Dialog lastPrompt() {
        // Scanning from the end of the shown list picks the newest MikyouCustomDialog, so a later
        // dialog of any other type is passed over.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof MikyouCustomDialog) {
                return shown.get(i);
            }
        }
        // Null when no prompt has been shown, so callers must check before calling isShowing.
        return null;
    }

    @Test
    public void feedbackMailsTheSupportAddressAndRateOpensTheMarket() {
        Intent chooser = fromDrawer(R.id.buttonMenusFeedBack);
        // The chooser carries the real mail intent as EXTRA_INTENT, and the assertions look at
        // that inner intent, not at the chooser.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:"));

        MainActivityHome home = home();
        home.findViewById(R.id.buttonMenusPraise).performClick();
        // The latest dialog is the praise dialog, since nothing else is shown between the click
        // and this read.
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.buttonDialogPraiseDone).performClick();
        Intent market = next();
        // The expected link is built from this app's own package name, so it holds for any build
        // id.
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        // The done button both starts the market and dismisses the rating dialog.
        assertFalse(rate.isShowing());

        // customer service on a phone: the QiDian link from the app params
        home.findViewById(R.id.viewMenusQQ).performClick();
        Intent service = next();
        assertEquals(Intent.ACTION_VIEW, service.getAction());
        // The expected link is read from the same app params the activity reads, so the test
        // follows whatever value the params hold.
        assertEquals(AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerService(), service.getDataString());
    }

    @Test
    public void leavingADrawingBringsUpTheRatingPromptAtHome() throws Exception {
        home();
        settled();
        // openFileByApp starts an intent for the drawing viewer, which is taken with next() and
        // started by hand.
        GCFileUtils.openFileByApp(app, "local", CADFilesActivityTest.writeDrawing("rated.dwg", "AC1015"), false);
        CADFilesActivity cad = start(CADFilesActivity.class, next());
        // Back is pressed only after isloadOk turns true, so this counts as leaving a drawing that
        // actually opened.
        HomeListsTest.waitFor(() -> cad.isloadOk);
        cad.onBackPressed();
        home();
        // Both lastPrompt calls return the same dialog, because nothing is shown between them.
        assertTrue(lastPrompt() != null && lastPrompt().isShowing());
    }

    @Test
    public void afterADrawingALowRatingPostsItsCommentOncePerFav() throws Exception {
        // the server's params name the fav to ask about
        home();
        settled();
        // The prompt is only expected when the params' fav says to show it now, so this
        // precondition is asserted first.
        AppParamsFav fav = AppSharedPreferences.getInstance().getAppParams().getFav();
        assertTrue(fav.isShowFavNow());

        // back on the home screen from a drawing
        AppSharedPreferences.getInstance().setCADFileActivityExit(true);
        home();
        Dialog prompt = lastPrompt();
        assertTrue(prompt.isShowing());
        ((ScaleRatingBar) prompt.findViewById(R.id.ratingBarShow)).setRating(3f);
        Dialog comment = lastPrompt();
        assertTrue(comment != prompt && comment.isShowing());
        ((EditText) comment.findViewById(R.id.editTextPraiseComment)).setText("Slow to open");
        comment.findViewById(R.id.buttonPraiseCommentSubmit).performClick();

        // Submitting closes the dialog only after background work. The loop idles the main looper
        // in 100 ms steps for up to 10 s, and sleeps 20 ms so other threads can run.
        long end = System.currentTimeMillis() + 10000;
        while (comment.isShowing() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertFalse(comment.isShowing());
        // Once the comment is sent, the stored fav id equals the fav that was asked about.
        assertEquals(fav.getFavId(), AppSharedPreferences.getInstance().getAppParamsFavID());

        // the same fav does not ask again
        AppSharedPreferences.getInstance().setCADFileActivityExit(true);
        home();
        // Identity with the old comment dialog proves that no new prompt was shown for the same
        // fav.
        assertTrue(lastPrompt() == comment);
    }
}
