/*
 * Covers the settings screen opened in two ways. From the drawer, boolSettingMode is false and the
 * drawing-only rows are hidden. From an open drawing, the screen is reached through the top menu
 * popup and started for a result. Drawer tests change controls, press back, and read the values
 * back from the application, the preferences and a second screen built from the same intent.
 * Drawing tests first open a small local file and wait for isloadOk. They then check that each
 * change lands in the engine's system variables. Paid rows are unlocked by storing a single
 * function point with limitFree 1.
 */
package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.rensabex.InputPanelUtils;
import com.rensabex.cmd.OCS_CMD_MASK;
import com.stone.app.AppConstants;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * G1 settings and G2 snap modes and drawing precision, from the drawer and from the drawing screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest extends DrawerScreens {

    @Test
    public void drawerSettingsAreStoredAndReadBack() {
        AppSettingActivity settings = start(AppSettingActivity.class, fromDrawer(R.id.viewMenusSetting));
        // Started from the drawer, the screen is not in drawing mode, which is why the
        // drawing-only rows are expected to be gone later.
        assertFalse(settings.boolSettingMode);

        settings.findViewById(R.id.radioButtonBgColor2).performClick();
        pick(settings, R.id.viewDrawingVersion, 1);
        pick(settings, R.id.viewOpenMode, 0);
        pick(settings, R.id.viewZoomPosition, 2);
        SwitchButton keepOn = settings.findViewById(R.id.customSwitchButtonKeepScreenOn);
        // Each switch is flipped from its current state, so the test holds whatever the stored
        // default is.
        keepOn.setChecked(!keepOn.isChecked());
        SwitchButton cmdName = settings.findViewById(R.id.customSwitchButtonShowCommandName);
        cmdName.setChecked(!cmdName.isChecked());
        // The snap state is read before the switch is flipped, so the expected value afterwards is
        // its inverse.
        boolean snapOn = InputPanelUtils.getObjectSnap();
        ((SwitchButton) settings.findViewById(R.id.customSwitchButtonObjectSnap)).setChecked(!snapOn);
        settings.onBackPressed();
        assertTrue(settings.isFinishing());

        // The picked indexes are not always the stored values: zoom position index 2 comes back as
        // magnifier position 4, while drawing version index 1 and background 2 come back
        // unchanged.
        assertEquals(2, app.getBackgroundColor());
        assertEquals(1, app.getVersions());
        assertEquals(0, AppSharedPreferences.getInstance().getOpenFileMode());
        assertEquals(4, app.getMagnifierPosition());
        assertEquals(!snapOn, InputPanelUtils.getObjectSnap());

        // Reusing the first screen's intent builds a fresh screen, which must show every stored
        // value again from its own start.
        AppSettingActivity again = start(AppSettingActivity.class, settings.getIntent());
        assertEquals(R.id.radioButtonBgColor2, ((RadioGroup) again.findViewById(R.id.radioGroupBackgroundColor)).getCheckedRadioButtonId());
        assertEquals(AppConstants.getDrawingVersionData(app).get(1), ((TextView) again.findViewById(R.id.textViewDrawingVersionNow)).getText().toString());
        assertEquals(AppConstants.getOpenModeData(app).get(0), ((TextView) again.findViewById(R.id.textViewOpenModeNow)).getText().toString());
        assertEquals(AppConstants.getZoomPositionData(app).get(2), ((TextView) again.findViewById(R.id.textViewZoomPositionNow)).getText().toString());
        assertEquals(keepOn.isChecked(), ((SwitchButton) again.findViewById(R.id.customSwitchButtonKeepScreenOn)).isChecked());
        assertEquals(cmdName.isChecked(), ((SwitchButton) again.findViewById(R.id.customSwitchButtonShowCommandName)).isChecked());
        // the snap mode rows follow the snap switch
        assertEquals(!snapOn, again.findViewById(R.id.viewObjectSnapMode).isEnabled());
        // the drawing-only VIP rows are not on the drawer's screen
        assertEquals(View.GONE, again.findViewById(R.id.viewDrawingAccuracy).getVisibility());
    }

    @Test
    public void fiveTapsShowTheServerSwitchAndAChangeClearsTheServerData() {
        AppSettingActivity settings = start(AppSettingActivity.class, fromDrawer(R.id.viewMenusSetting));
        // The debug row stays hidden until five clicks on viewSpace, which the loop below
        // performs.
        assertEquals(View.GONE, settings.findViewById(R.id.viewDebug).getVisibility());
        for (int i = 0; i < 5; i++) {
            settings.findViewById(R.id.viewSpace).performClick();
        }
        assertEquals(View.VISIBLE, settings.findViewById(R.id.viewDebug).getVisibility());

        // Picking the second server stores debug server 2 at once, before back is pressed.
        settings.findViewById(R.id.radioButtonServer2).performClick();
        assertEquals(2, AppSharedPreferences.getInstance().getAppServerDebug());
        settings.onBackPressed();
        // the server changed: the stored server data is gone, the app asks to restart
        assertNull(AppSharedPreferences.getInstance().getServerLink());
        assertFalse(AppSharedPreferences.getInstance().getAppAgreementAllowStatus());
        // Unlike the plain back in the first test, the screen stays open after back here.
        assertFalse(settings.isFinishing());
    }

    private CADFilesActivity openDrawing() throws Exception {
        // The file is 518 bytes long: six ASCII characters followed by 512 zero bytes.
        java.io.File file = new java.io.File(app.getAppWorkPath(), "settings.dwg");
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write("AC1015".getBytes("US-ASCII"));
            out.write(new byte[512]);
        }
        // The drawing screen is then built from the intent that next() returns after this call.
        com.stone.tools.GCFileUtils.openFileByApp(app, "local", file.getAbsolutePath(), false);
        CADFilesActivity cad = start(CADFilesActivity.class, next());
        // Loading is polled for up to 10000 ms in 20 ms steps, idling the main looper each time so
        // results posted to it are handled. The assertion fails the test if isloadOk never becomes
        // true.
        long end = System.currentTimeMillis() + 10000;
        while (!cad.isloadOk && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(cad.isloadOk);
        return cad;
    }

    private Intent settingsFromDrawing(CADFilesActivity cad) {
        // The settings entry sits in the popup the top menu button shows, so it is found through
        // the content of the latest popup window.
        cad.findViewById(R.id.viewTopMenusShow).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textViewMenusSetting).performClick();
        // From the drawing, settings is started for a result, so its intent comes from the
        // for-result record. Tests that need the result pass it back later with receiveResult.
        return shadowOf(cad).getNextStartedActivityForResult().intent;
    }

    @Test
    public void backgroundColourSetFromTheDrawingReachesTheEngine() throws Exception {
        CADFilesActivity cad = openDrawing();
        Intent intent = settingsFromDrawing(cad);
        AppSettingActivity settings = start(AppSettingActivity.class, intent);
        assertTrue(settings.boolSettingMode);

        settings.findViewById(R.id.radioButtonBgColor1).performClick();
        pick(settings, R.id.viewZoomSize, 2);
        settings.onBackPressed();
        // The result is handed back by hand, using the same intent and the settings screen's
        // result code; the engine and magnifier checks below depend on this step.
        shadowOf(cad).receiveResult(intent, shadowOf(settings).getResultCode(), null);

        // Radio button 1 gives background color 1 in the engine, and zoom size index 2 gives
        // magnifier size 2.
        assertEquals(1, app.getJNIMethodCall().GetBackColor());
        assertEquals(2, app.getMagnifierSize());
    }

    @Test
    public void snapModeSwitchesSetTheirOsmodeBits() throws Exception {
        CADFilesActivity cad = openDrawing();
        AppSettingActivity settings = start(AppSettingActivity.class, settingsFromDrawing(cad));
        // Snap is turned on first when it is off, because the snap mode row follows the snap
        // switch.
        if (!InputPanelUtils.getObjectSnap()) {
            ((SwitchButton) settings.findViewById(R.id.customSwitchButtonObjectSnap)).setChecked(true);
        }
        drain();
        settings.findViewById(R.id.viewObjectSnapMode).performClick();
        AppSettingChildActivity snap = start(AppSettingChildActivity.class, next());

        SwitchButton center = snap.findViewById(R.id.customSwitchButtonCenter);
        // The expected switch state comes from the engine's centre mask before anything is
        // changed.
        boolean was = InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskCen);
        assertEquals(was, center.isChecked());
        int before = app.getJNIMethodCall().GetSysVarInt("OSMODE");
        center.setChecked(!was);
        int after = app.getJNIMethodCall().GetSysVarInt("OSMODE");
        // XOR of OSMODE before and after leaves exactly the bits that changed. It must equal the
        // centre mask alone, so no other snap bit moved; for example, before 5 and after 21 give
        // 16.
        assertEquals(OCS_CMD_MASK.kOsMaskCen.toInt(), before ^ after);
        assertEquals(!was, InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskCen));
    }

    /** Paid, set by the test alone. */
    private static void paid(String point) {
        AppFunctionPoint fp = new AppFunctionPoint();
        fp.setCodes(point);
        fp.setLimitFree(1);
        List<AppFunctionPoint> points = new ArrayList<>();
        points.add(fp);
        AppSharedPreferences.getInstance().setAppFunctionPoint(points);
    }

    @Test
    public void dimensionStyleShowsTheEngineValuesAndSendsTheChangeBack() throws Exception {
        paid("mcv_drawing_dimension_settings");
        // The point and the open mode are both stored before the drawing opens, so the screens
        // read them from their start.
        AppSharedPreferences.getInstance().setOpenFileMode(1);
        CADFilesActivity cad = openDrawing();
        AppSettingActivity settings = start(AppSettingActivity.class, settingsFromDrawing(cad));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.viewDimensionStyle).getVisibility());
        // The text height is read before the dialog opens, so the 1.2 factor checked at the end
        // has a base to compare against.
        double height = app.getJNIMethodCall().GetSysVarDouble("DIM:txt");

        settings.findViewById(R.id.viewDimensionStyle).performClick();
        Dialog style = ShadowDialog.getLatestDialog();
        TextView arrows = style.findViewById(R.id.textViewDimensionsArrows);
        // The dialog counts as ready once its font row shows. This loop waits up to 5000 ms for
        // that, idling the main looper every 20 ms.
        long end = System.currentTimeMillis() + 5000;
        while (style.findViewById(R.id.viewDimensionsFont).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, style.findViewById(R.id.viewDimensionsFont).getVisibility());
        assertEquals(settings.getString(R.string.cad_cmd_measure_dim_setting_arrows0), arrows.getText().toString());

        arrows.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listViewDataShow);
        // performItemClick takes a view, a position and an id. Row 2 is picked, which gives the
        // third arrow label and DIM:blk 2 after submit.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertEquals(settings.getString(R.string.cad_cmd_measure_dim_setting_arrows2), arrows.getText().toString());
        ((SeekBar) style.findViewById(R.id.seekBarDimensionsFont)).setProgress(70);
        style.findViewById(R.id.buttonDimensionsSubmit).performClick();

        assertEquals(2, app.getJNIMethodCall().GetSysVarInt("DIM:blk"));
        // Compared with a 1e-9 tolerance, because the new height is a double derived from the
        // earlier one.
        assertEquals(height * 1.2, app.getJNIMethodCall().GetSysVarDouble("DIM:txt"), 1e-9);
    }

    @Test
    public void dimensionScaleEditedInTheStyleReachesTheEngine() throws Exception {
        paid("mcv_drawing_dimension_settings");
        AppSharedPreferences.getInstance().setOpenFileMode(1);
        CADFilesActivity cad = openDrawing();
        AppSettingActivity settings = start(AppSettingActivity.class, settingsFromDrawing(cad));
        settings.findViewById(R.id.viewDimensionStyle).performClick();
        Dialog style = ShadowDialog.getLatestDialog();
        long end = System.currentTimeMillis() + 5000;
        // The same readiness wait as in the style test, here on the scale row, which must show
        // before its field can be edited.
        while (style.findViewById(R.id.viewDimensionsScale).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ((EditText) style.findViewById(R.id.editTextDimensionsScale)).setText("2.5");
        style.findViewById(R.id.buttonDimensionsSubmit).performClick();

        assertEquals(2.5, app.getJNIMethodCall().GetSysVarDouble("DIM:lfac"), 1e-9);
    }

    @Test
    public void drawingPrecisionStaysBehindItsFunctionPoint() throws Exception {
        CADFilesActivity cad = openDrawing();
        Intent intent = settingsFromDrawing(cad);
        AppSettingActivity settings = start(AppSettingActivity.class, intent);
        drain();
        // Without the point, the precision row starts nothing, so next() finds no intent.
        settings.findViewById(R.id.viewDrawingAccuracy).performClick();
        assertNull(next());
        // unpaid, recording measurements turns itself off again
        SwitchButton record = settings.findViewById(R.id.customSwitchButtonAutoRecord);
        record.setChecked(true);
        // The switch flips back at once, and the app's auto-record setting stays false.
        assertFalse(record.isChecked());
        assertFalse(app.getMeasureAutoRecord());

        paid("mcv_drawing_precision_setting");
        // A new screen is built from the same intent, so the newly stored point is read when that
        // screen starts.
        settings = start(AppSettingActivity.class, intent);
        drain();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.viewDrawingAccuracy).getVisibility());
        settings.findViewById(R.id.viewDrawingAccuracy).performClick();
        AppSettingChildAccuracyActivity accuracy = start(AppSettingChildAccuracyActivity.class, next());

        // Index 2 writes LUPREC 2 and index 6 writes INSUNITS 6, and the label then shows entry 6
        // of the insert-units list.
        pick(accuracy, R.id.viewLengthAccuracy, 2);
        assertEquals(2, app.getJNIMethodCall().GetSysVarInt("LUPREC"));
        pick(accuracy, R.id.viewInsertUnits, 6);
        assertEquals(6, app.getJNIMethodCall().GetSysVarInt("INSUNITS"));
        assertEquals(AppConstants.getAccuracyInsertUnits(app).get(6), ((TextView) accuracy.findViewById(R.id.textViewInsertUnits)).getText().toString());

        // the base angle is picked in degrees and kept in radians
        accuracy.findViewById(R.id.viewAngleStandard).performClick();
        View angles = accuracy.findViewById(R.id.viewShowAngleSelectView);
        assertEquals(View.VISIBLE, angles.getVisibility());
        ListView list = angles.findViewById(R.id.listViewDataShow);
        // Row 1 stands for 90 degrees. It is stored as π/2, about 1.5708 radians, and the label
        // shows that row's text followed by "(90)".
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        angles.findViewById(R.id.buttonDialogOK).performClick();
        assertEquals(View.GONE, angles.getVisibility());
        assertEquals(Math.PI / 2, app.getJNIMethodCall().GetSysVarDouble("ANGBASE"), 1e-9);
        assertEquals(AppConstants.getAccuracyAngleStandard(app).get(1) + "(90)", ((TextView) accuracy.findViewById(R.id.textViewAngleStandard)).getText().toString());
    }

    /** The precision screen from an open drawing, its function point paid. */
    private AppSettingChildAccuracyActivity accuracyScreen() throws Exception {
        paid("mcv_drawing_precision_setting");
        AppSettingActivity settings = start(AppSettingActivity.class, settingsFromDrawing(openDrawing()));
        drain();
        settings.findViewById(R.id.viewDrawingAccuracy).performClick();
        return start(AppSettingChildAccuracyActivity.class, next());
    }

    @Test
    public void okWithoutATapKeepsTheShownBaseAngleAfterACancelledPick() throws Exception {
        AppSettingChildAccuracyActivity accuracy = accuracyScreen();
        // A freshly opened drawing starts with ANGBASE 0.
        assertEquals(0, app.getJNIMethodCall().GetSysVarDouble("ANGBASE"), 1e-9);
        accuracy.findViewById(R.id.viewAngleStandard).performClick();
        View angles = accuracy.findViewById(R.id.viewShowAngleSelectView);
        ListView list = angles.findViewById(R.id.listViewDataShow);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Cancel drops the tapped row, so the next OK without a tap keeps 0, and the label reads
        // entry 0 followed by "(0)".
        angles.findViewById(R.id.buttonDialogCancel).performClick();

        accuracy.findViewById(R.id.viewAngleStandard).performClick();
        angles.findViewById(R.id.buttonDialogOK).performClick();
        assertEquals(0, app.getJNIMethodCall().GetSysVarDouble("ANGBASE"), 1e-9);
        assertEquals(AppConstants.getAccuracyAngleStandard(app).get(0) + "(0)", ((TextView) accuracy.findViewById(R.id.textViewAngleStandard)).getText().toString());
    }

    @Test
    public void anAngleTypedIntoTheOtherRowIsWrittenByOkWhileTheFieldHasFocus() throws Exception {
        AppSettingChildAccuracyActivity accuracy = accuracyScreen();
        // Set directly in the engine before the picker opens, so the picker starts from 45
        // degrees, which is π/4.
        app.getJNIMethodCall().SetSysVarDouble("ANGBASE", Math.PI / 4);
        View angles = accuracy.findViewById(R.id.viewShowAngleSelectView);
        ListView list = angles.findViewById(R.id.listViewDataShow);
        // 45 degrees opens on the checked "other" row, whose field takes the typed angle
        accuracy.findViewById(R.id.viewAngleStandard).performClick();
        // Scrolling to row 4 and idling lays that row out, since only rows on screen have child
        // views to search.
        list.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        EditText other = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            EditText field = list.getChildAt(i).findViewById(R.id.editTextValue2);
            // The other row's field is found by its tag 4 rather than by child index, because
            // child positions shift with scrolling.
            if (Integer.valueOf(4).equals(field.getTag())) other = field;
        }
        // Focus is required first, because the OK below must take the angle from the focused
        // field.
        assertTrue(other.requestFocus());
        other.setText("30");
        angles.findViewById(R.id.buttonDialogOK).performClick();
        // The 30 degrees typed must reach the engine as π/6, about 0.5236 radians.
        assertEquals(Math.PI / 6, app.getJNIMethodCall().GetSysVarDouble("ANGBASE"), 1e-9);
    }
}
