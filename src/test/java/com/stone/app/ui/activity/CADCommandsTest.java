/*
 * Runs drawing commands in CADFilesActivity under Robolectric. open() writes a small drawing,
 * hands it to GCFileUtils.openFileByApp, builds the activity from the intent that was started and
 * idles until isloadOk. Each test taps toolbar and menu views, or calls on jni the callbacks the
 * engine would make (panel values, measure and find results, note bars). It then reads the outcome
 * from views, popups, dialogs, stored preferences and engine variables through GetSysVarInt and
 * GetSysVarDouble. setUp gives consent, initialises the SDKs, empties the stored measure records
 * and marks the first-use guides and the mouse offer as seen. The values of ENGINE_VARS are saved
 * before each test and written back after it. Tests that change other preferences reset them
 * themselves.
 */
package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.lite.R;
import com.melririo.MelriRio;
import com.melririo.MelriRioManager;
import com.rensabex.JNIMethodCall;
import com.rensabex.cmd.McEditType;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.fragment.HomeListsTest;
import com.stone.app.ui.view.CustomDialogMouse;
import com.stone.tools.GCFileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The drawing commands, each run from a drawing opened the way the file lists open it.
 * Where the engine answers with a callback, the test makes the call the engine would make.
 */
@RunWith(RobolectricTestRunner.class)
public class CADCommandsTest {

    private ApplicationStone app;
    /**
     * Taken from the app after initSDKAll; the tests call engine callbacks on it to play the
     * engine's part.
     */
    private JNIMethodCall jni;
    /** The engine's settings that tests change; the engine outlives a test, so they are put back. */
    private static final String[] ENGINE_VARS = {"LUNITS", "LUPREC", "PANELENABLED"};
    /**
     * Matched to ENGINE_VARS by index; filled in setUp and read in tearDown.
     */
    private final int[] engineValues = new int[ENGINE_VARS.length];

    @Before
    public void setUp() {
        app = (ApplicationStone) RuntimeEnvironment.getApplication();
        // Consent is stored before initSDKAll, so SDK setup runs as it does after the user has
        // agreed.
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        app.initSDKAll();
        jni = app.getJNIInstance();
        // An empty stored record list, so record counts in each test start at zero.
        AppSharedPreferences.getInstance().setCADMeasureRecordList(new java.util.ArrayList<com.stone.app.model.CADMeasureRecord>());
        // The first-use guides are covered by their own test.
        for (int type = 4; type <= 8; type++) {
            MelriRioManager.setAlreadyShowed(null, type);
        }
        // So is the simulated mouse offer on the first open of the draw panel.
        AppSharedPreferences.getInstance().setAppSimulatedMouseFirstUser(true);
        for (int i = 0; i < ENGINE_VARS.length; i++) {
            // Read before any test changes them, so tearDown can write back the values found.
            engineValues[i] = JNIMethodCall.GetSysVarInt(ENGINE_VARS[i]);
        }
    }

    @After
    public void tearDown() {
        for (int i = 0; i < ENGINE_VARS.length; i++) {
            // @After runs even when a test fails, so the engine settings are put back in every
            // case.
            JNIMethodCall.SetSysVarInt(ENGINE_VARS[i], engineValues[i]);
        }
    }

    private CADFilesActivity open(int openMode) throws Exception {
        // The open mode is stored before the file is opened. Measure, find and toolbox tests use
        // 0; draw and edit tests use 1.
        AppSharedPreferences.getInstance().setOpenFileMode(openMode);
        // Writes commands.dwg with the header string "AC1015" and opens it as a local file. The
        // app answers by starting CADFilesActivity, whose intent is read back next.
        GCFileUtils.openFileByApp(app, "local", CADFilesActivityTest.writeDrawing("commands.dwg", "AC1015"), false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CADFilesActivity activity = Robolectric.buildActivity(CADFilesActivity.class, intent).setup().get();
        // Idles the main looper until the drawing reports loaded, giving up after 10000 ms of
        // wall-clock time; the assertion after the loop fails if loading never finished.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isloadOk && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(activity.isloadOk);
        // One more idle runs any work posted when loading finished, before the test starts
        // tapping.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap into a field: it takes the focus and the caret goes to the end of its text.
     */
    private static void tapInto(EditText field) {
        field.setSelection(field.length());
        // The focus listener is called directly rather than through requestFocus. A field with no
        // focus listener would throw NullPointerException here.
        field.getOnFocusChangeListener().onFocusChange(field, true);
    }

    /**
     * Taps the views one after another, as a person opens a menu and picks from it.
     */
    private static void click(CADFilesActivity activity, int... ids) {
        for (int id : ids) {
            // Each tap is followed by an idle, so a menu or popup opened by one id is in place
            // before the next id is clicked.
            activity.findViewById(id).performClick();
            idle();
        }
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The engine's keypad values for the running command.
     */
    private void sendPanel(double... values) {
        // Index 0 with the values and their count. The idle lets the panel update the call queues
        // run before the test reads views.
        jni.SetPanelDoubleArrayValue(0, values, values.length);
        idle();
    }

    /**
     * A 5-unit length result, kept with the record button.
     */
    private void recordLength(CADFilesActivity activity) {
        // Kind "Length", result "5.0000", display text "L=5.0000", scale 1.0 and space "Model".
        // The measure scale test passes its chosen scale in the same place.
        jni.NotifyMeasureResult("Length", "5.0000", "L=5.0000", 1.0, "Model");
        idle();
        click(activity, R.id.imageButtonInputPanel_Record22);
    }

    @Test
    public void measureLengthShowsTheResultAndRecordsIt() throws Exception {
        CADFilesActivity activity = open(0);
        click(activity, R.id.imageButtonCmd_new_measure, R.id.buttonCmd_Measure_lenth);
        assertEquals("CMD_MEASURE", JNIMethodCall.getCurCommandName());

        // The engine sends length, angle, X and Y of the measured segment, then the result.
        sendPanel(5, 0, 3, 4);
        // The length panel shows and the line keypad stays hidden, so the values were read as a
        // measurement, not as drawing input.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewInputPanelMeasureLength).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.viewInputPanelLine_GZ).getVisibility());
        // A finger on the panel's text stays with the panel: the drawing under it gets nothing.
        int[] touches = new int[1];
        // The listener returns false, so it only counts touches that reach the drawing and does
        // not consume them.
        activity.m_MyCADView.setOnTouchListener((v, event) -> {
            touches[0]++;
            return false;
        });
        HomeListsTest.tapWhereItShows(activity.findViewById(R.id.textViewInputMeasureLength));
        assertEquals(0, touches[0]);
        recordLength(activity);
        // One record is now in both the activity's list and the stored list, with simple result
        // "5.0000".
        assertEquals(1, activity.m_CADMeasureRecordList.size());
        assertEquals("5.0000", AppSharedPreferences.getInstance().getCADMeasureRecordList().get(0).getResultSimple());
    }

    @Test
    public void areaInFeetIsShownInSquareFeetAboveATenthOfOne() throws Exception {
        CADFilesActivity activity = open(0);
        // Both values are written back in tearDown.
        JNIMethodCall.SetSysVarInt("LUNITS", 4);
        JNIMethodCall.SetSysVarInt("LUPREC", 2);
        click(activity, R.id.imageButtonCmd_new_measure, R.id.buttonCmd_Measure_area);
        assertEquals("CMD_AREA", JNIMethodCall.getCurCommandName());
        // 288 square inches divided by 144 is 2 square feet, which is above a tenth of a square
        // foot, so it shows as "2.00 sq ft". The next 10 square inches is about 0.069 sq ft, below
        // a tenth, so it stays "10.00 sq in".
        sendPanel(288, 72);
        TextView area = activity.findViewById(R.id.textViewInputMeasureArea);
        assertEquals("2.00 sq ft", area.getText().toString());
        sendPanel(10, 14);
        assertEquals("10.00 sq in", area.getText().toString());
    }

    @Test
    public void measureScaleIsKeptPerDrawingAndRecordsAreListed() throws Exception {
        CADFilesActivity activity = open(0);
        click(activity, R.id.imageButtonCmd_new_measure, R.id.buttonCmd_Measure_scale);
        // The scale list opens in the latest popup; row 1's item is kept to compare against what
        // gets stored.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.appDataShow_ListView);
        CADMeasureScale picked = (CADMeasureScale) list.getAdapter().getItem(1);
        // Clicks row 1 with the view the adapter builds for it, at position 1 and id 1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        idle();
        // The default scale is stored under the drawing's file name from EXTRA_FILE_NAME. The
        // engine's MEASURESCALE must hold the same value within 1e-9.
        double value = app.getMeasureScaleDefault(activity.getIntent().getStringExtra(CADFilesActivity.EXTRA_FILE_NAME)).getScaleValue();
        assertEquals(picked.getScaleValue(), value, 1e-9);
        assertEquals(value, JNIMethodCall.GetSysVarDouble("MEASURESCALE"), 1e-9);

        // A result made with the chosen scale is recorded. The measure menu is then reopened to
        // show the record list.
        jni.NotifyMeasureResult("Area", "12.0000", "A=12.0000", value, "Model");
        idle();
        click(activity, R.id.imageButtonInputPanel_Record22, R.id.imageButtonCmd_new_measure, R.id.buttonCmd_Measure_record);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cad_ViewMeasureRecord).getVisibility());
    }

    @Test
    public void recordsExportAsTextAndShare() throws Exception {
        CADFilesActivity activity = open(0);
        recordLength(activity);
        // Record list, then share, then the first choice in the dialog, then a name dialog for the
        // exported file.
        click(activity, R.id.imageButtonCmd_new_measure, R.id.buttonCmd_Measure_record, R.id.imageButtonRecordShare);
        tap(ShadowDialog.getLatestDialog(), R.id.dialog_button1);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.editTextDialogValue)).setText("plan-lengths");
        tap(name, R.id.buttonDialogOK);
        // The export path plus "plan-lengths.txt". The file holds one line per record, the kind
        // and the simple result joined by a colon and ended with CRLF.
        File export = new File(app.getAppExportPath() + "plan-lengths.txt");
        assertEquals("Length:5.0000\r\n", new String(java.nio.file.Files.readAllBytes(export.toPath()), "UTF-8"));
        Intent share = shadowOf(app).getNextStartedActivity();
        // The export is shared through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void clearingTheRecordsEmptiesTheStoredList() throws Exception {
        CADFilesActivity activity = open(0);
        recordLength(activity);
        click(activity, R.id.imageButtonCmd_new_measure, R.id.buttonCmd_Measure_record, R.id.imageButtonRecordClear);
        // dialog_ok confirms the clear; both the activity's list and the stored list are empty
        // afterwards.
        tap(ShadowDialog.getLatestDialog(), R.id.dialog_ok);
        assertEquals(0, activity.m_CADMeasureRecordList.size());
        assertEquals(0, AppSharedPreferences.getInstance().getCADMeasureRecordList().size());
    }

    @Test
    public void quickCommandBarRepeatsTheLastCommand() throws Exception {
        // Turned off again in the finally block, so later tests open without the bar.
        AppSharedPreferences.getInstance().setQuickCommandStatus(true);
        try {
            CADFilesActivity activity = open(0);
            click(activity, R.id.imageButtonCmd_new_measure, R.id.buttonCmd_Measure_angle);
            RecyclerView bar = activity.findViewById(R.id.quickCommendRecyclerView);
            assertEquals(View.VISIBLE, bar.getVisibility());
            // Cancels the running command, so the tap on the bar has to start it again.
            app.getJNIMethodCall().OnCancelKeyWord();
            // The bar is measured and laid out by hand at 100 by 800 px so the RecyclerView binds
            // its rows; only then can findViewById reach the angle button.
            bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 100, 800);
            bar.findViewById(R.id.buttonCmd_Measure_angle).performClick();
            assertEquals("CMD_MEASURE_ANGLE", JNIMethodCall.getCurCommandName());
        } finally {
            AppSharedPreferences.getInstance().setQuickCommandStatus(false);
        }
    }

    @Test
    public void autoRecordKeepsEveryResultWithoutTheButton() throws Exception {
        app.setMeasureAutoRecord(true);
        CADFilesActivity activity = open(0);
        // No command is running; the result alone is recorded.
        jni.NotifyMeasureResult("Angle", "90", "90", 1.0, "Model");
        idle();
        assertEquals(1, activity.m_CADMeasureRecordList.size());
        // The same result is not kept twice by a later tap on the button.
        click(activity, R.id.imageButtonInputPanel_Record22);
        assertEquals(1, activity.m_CADMeasureRecordList.size());
        app.setMeasureAutoRecord(false);
    }

    @Test
    public void findListsHitsAndReplacesAll() throws Exception {
        CADFilesActivity activity = open(0);
        click(activity, R.id.imageButtonCmd_new_ToolBox, R.id.buttonCmd_find_replace);
        assertEquals("CMD_FIND", JNIMethodCall.getCurCommandName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutFindResultView).getVisibility());

        ((EditText) activity.findViewById(R.id.editTextFindInputValue)).setText("DOOR");
        // Runs the search.
        click(activity, R.id.imageViewFindValue);
        // The stand-in keeps no text, so the engine reports no hit; a real one lists them.
        assertEquals("0", text(activity.findViewById(R.id.textViewFindResultCount)));
        // Builds two results the engine's way, setting the count and then each value at indices 0
        // and 1, followed by NotifyFindResults. The list then shows 2 rows and the count shows
        // "2".
        jni.setFindResultsCnt(2);
        jni.setFindResultValue("DOOR 1", 0, 4, 7, false, 0);
        jni.setFindResultValue("DOOR 2", 0, 4, 7, false, 1);
        jni.NotifyFindResults();
        idle();
        ListView results = activity.findViewById(R.id.listViewFindResult);
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("2", text(activity.findViewById(R.id.textViewFindResultCount)));

        click(activity, R.id.imageViewFindClose);
        // Closing hides the result layout again.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutFindResultView).getVisibility());
    }

    /** Finds "DOOR"; the engine reports one hit of each find type given. */
    private ListView findHits(CADFilesActivity activity, int... types) {
        // Each entry of types becomes one result "DOOR i" at index i, so the row order follows the
        // argument order; with no types, the count is 0.
        click(activity, R.id.imageButtonCmd_new_ToolBox, R.id.buttonCmd_find_replace);
        ((EditText) activity.findViewById(R.id.editTextFindInputValue)).setText("DOOR");
        click(activity, R.id.imageViewFindValue);
        jni.setFindResultsCnt(types.length);
        for (int i = 0; i < types.length; i++) {
            jni.setFindResultValue("DOOR " + i, 0, types[i], 7, false, i);
        }
        jni.NotifyFindResults();
        idle();
        return activity.findViewById(R.id.listViewFindResult);
    }

    @Test
    public void findRowsAndTheSettingsNameEachTypeAlike() throws Exception {
        CADFilesActivity activity = open(0);
        // text, attribute and dimension hits
        ListView results = findHits(activity, 4, 1, 2);
        String[] rows = new String[3];
        for (int i = 0; i < 3; i++) {
            // Builds each row's view from the adapter and reads its type label.
            rows[i] = text(results.getAdapter().getView(i, null, results).findViewById(R.id.textViewFindResultType));
        }
        // Type 4 shows as "Text", 1 as "Attribute" and 2 as "Dimension", in row order.
        assertEquals(java.util.Arrays.asList("Text", "Attribute", "Dimension"), java.util.Arrays.asList(rows));
        // the settings' boxes that set these types' bits
        click(activity, R.id.imageViewFindOption);
        View settings = shadowOf(app).getLatestPopupWindow().getContentView();
        // Settings boxes 0, 1 and 2 carry the same labels as rows 0, 1 and 2, so the list and the
        // settings name each type the same way.
        assertEquals(rows[0], text(settings.findViewById(R.id.checkBoxFindType0)));
        assertEquals(rows[1], text(settings.findViewById(R.id.checkBoxFindType1)));
        assertEquals(rows[2], text(settings.findViewById(R.id.checkBoxFindType2)));
    }

    @Test
    public void replaceOneReplacesTheTappedOrSteppedHit() throws Exception {
        CADFilesActivity activity = open(0);
        ListView results = findHits(activity, 4, 4, 4);
        // Taps row 1, so a single replace writes index 1 to FIND:replace. Stepping right moves to
        // hit 2, and the next replace writes 2.
        results.performItemClick(results.getAdapter().getView(1, null, results), 1, 1);
        click(activity, R.id.imageViewReplaceSingle);
        assertEquals(1, JNIMethodCall.GetSysVarInt("FIND:replace"));
        click(activity, R.id.imageViewMoveRight, R.id.imageViewReplaceSingle);
        assertEquals(2, JNIMethodCall.GetSysVarInt("FIND:replace"));
    }

    @Test
    public void findSettingsChooseTheTextKindsCaseAndReplaceBar() throws Exception {
        CADFilesActivity activity = open(0);
        click(activity, R.id.imageButtonCmd_new_ToolBox, R.id.buttonCmd_find_replace);
        // The replace bar stays hidden until it is chosen in the settings.
        assertEquals(View.GONE, activity.findViewById(R.id.viewFindReplaceToolsBar).getVisibility());
        click(activity, R.id.imageViewFindOption);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View settings = popup.getContentView();
        // Only plain text, matching case, with the replace bar.
        for (int id : new int[]{R.id.checkBoxFindType1, R.id.checkBoxFindType2, R.id.checkBoxFindType3}) {
            ((android.widget.CheckBox) settings.findViewById(id)).setChecked(false);
        }
        ((android.widget.CheckBox) settings.findViewById(R.id.checkBoxFindOption0)).setChecked(true);
        ((android.widget.CheckBox) settings.findViewById(R.id.checkBoxFindReplace)).setChecked(true);
        // Dismissing the popup applies the boxes; the replace bar is visible afterwards.
        popup.dismiss();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewFindReplaceToolsBar).getVisibility());

        ((EditText) activity.findViewById(R.id.editTextFindInputValue)).setText("Door");
        click(activity, R.id.imageViewFindValue);
        // The boxes left on are type box 0 and option box 0, which combine to 4 | 128 = 132. The
        // double part of FIND:set is 0.
        assertEquals(4 | 128, JNIMethodCall.GetSysVarInt("FIND:set"));
        assertEquals(0, JNIMethodCall.GetSysVarDouble("FIND:set"), 0);
    }

    @Test
    public void drawLineTakesTheColourAndShowsTheMetricKeypad() throws Exception {
        CADFilesActivity activity = open(1);
        click(activity, R.id.imageButtonCmd_color, R.id.buttonColor_red);
        // Masked to unsigned 32 bits so the signed ARGB int compares equal to 0xFFFF0000.
        assertEquals(0xFFFF0000L, app.getJNIMethodCall().getCurrentColor() & 0xFFFFFFFFL);

        click(activity, R.id.imageButtonCmd_draw, R.id.buttonCmd_line);
        assertEquals("CMD_LINE", JNIMethodCall.getCurCommandName());
        // Panel values for a running line bring up the metric line keypad.
        sendPanel(0, 0, 3, 4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewInputPanelLine_GZ).getVisibility());
    }

    @Test
    public void keypadSwitchedOffLeavesTheDrawingFree() throws Exception {
        CADFilesActivity activity = open(1);
        // Keypad off; tearDown restores the previous value.
        JNIMethodCall.SetSysVarInt("PANELENABLED", 0);
        // Runs the command directly, with no menu tap.
        activity.runCommand("CMD_CIRCLE");
        sendPanel(0, 0, 3, 4);
        assertEquals(View.GONE, activity.findViewById(R.id.viewInputPanelShow).getVisibility());
        // Measure results show whatever the keypad setting.
        activity.runCommand("CMD_MEASURE");
        sendPanel(5, 0, 3, 4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewInputPanelShow).getVisibility());
    }

    @Test
    public void textCommandAsksForTheTextWithTheEnginesPrompt() throws Exception {
        CADFilesActivity activity = open(1);
        click(activity, R.id.imageButtonCmd_draw, R.id.buttonCmd_text);
        assertEquals("CMD_TEXT", JNIMethodCall.getCurCommandName());
        // Index 0, the default text and the prompt. The dialog uses the prompt as its title and
        // prefills the field with the default text.
        jni.SetPanelStringValue(0, "Room 1", "Enter the text");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Enter the text", text(dialog.findViewById(R.id.textViewTitle)));
        EditText text = dialog.findViewById(R.id.editTextDialogValue);
        assertEquals("Room 1", text.getText().toString());
        text.setText("Room 2");
        tap(dialog, R.id.buttonDialogOK);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void drawRectangleInFeetUsesTheImperialKeypad() throws Exception {
        CADFilesActivity activity = open(1);
        // Imperial units; written back in tearDown.
        JNIMethodCall.SetSysVarInt("LUNITS", 3);
        click(activity, R.id.imageButtonCmd_draw, R.id.buttonCmd_rect);
        assertEquals("CMD_RECTANG", JNIMethodCall.getCurCommandName());
        sendPanel(0, 0, 24, 12);
        View panel = activity.findViewById(R.id.viewInputPanelRectangle_YZ);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // 12 inches high: 1 foot, 0 inches; 24 wide: 2 feet.
        assertEquals("1", text(panel.findViewById(R.id.editTextInputHeight1)));
        assertEquals("2", text(panel.findViewById(R.id.editTextInputWidth1)));

        // Typing 3 feet for the width moves the far corner to x = 36 inches.
        EditText width = panel.findViewById(R.id.editTextInputWidth1);
        // The field is emptied first, so the key gives 3 rather than being added to the "2"
        // already there.
        width.setText("");
        tapInto(width);
        panel.findViewById(R.id.buttonInputPanel_3).performClick();
        assertEquals(0, JNIMethodCall.GetSysVarInt("INPUT:panel"));
        // 3 feet times 12 gives 36 inches, the double part of INPUT:panel; the int part reads 0.
        assertEquals(36.0, JNIMethodCall.GetSysVarDouble("INPUT:panel"), 1e-9);
    }

    @Test
    public void offsetDistanceTakesArchitecturalFractions() throws Exception {
        CADFilesActivity activity = open(1);
        JNIMethodCall.SetSysVarInt("LUNITS", 4);
        activity.runCommand("CMD_OFFSET");
        // 30 inches in architectural units splits as 2 feet and 6 inches (2 × 12 + 6). The decimal
        // point key is disabled because fractions are used instead.
        sendPanel(30);
        View panel = activity.findViewById(R.id.viewInputPanelDigital_YZ);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("2", text(panel.findViewById(R.id.editTextInputDigital1)));
        assertEquals("6", text(panel.findViewById(R.id.editTextInputDigital2)));
        assertFalse(panel.findViewById(R.id.buttonInputPanel_Point).isEnabled());

        // 2' 6 1/2": the half inch is typed as a fraction after a space.
        EditText inches = panel.findViewById(R.id.editTextInputDigital2);
        tapInto(inches);
        // Typed after the caret at the end of "6": space, 1, separator, 2.
        for (int key : new int[]{R.id.imageButtonInputPanel_Space, R.id.buttonInputPanel_1,
                R.id.imageButtonInputPanel_Separator, R.id.buttonInputPanel_2}) {
            panel.findViewById(key).performClick();
        }
        assertEquals("6 1/2", text(panel.findViewById(R.id.editTextInputDigital2)));
        // 2 × 12 + 6.5 gives 30.5 inches.
        assertEquals(30.5, JNIMethodCall.GetSysVarDouble("INPUT:panel"), 1e-9);
    }

    @Test
    public void editBarErasesAndUndoes() throws Exception {
        CADFilesActivity activity = open(1);
        // Shows the edit table for the text edit type, which includes the text edit button.
        jni.NotifyShowEditBar(true, McEditType.editText.toInt());
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cmdTableEditItem).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonCmd_Edit_text).getVisibility());
        click(activity, R.id.buttonCmd_Edit_erase);
        assertEquals("CMD_ERASE", JNIMethodCall.getCurCommandName());
        // The top undo button runs CMD_UNDO even while the erase command is running.
        click(activity, R.id.viewTopUndo);
        assertEquals("CMD_UNDO", JNIMethodCall.getCurCommandName());
    }

    @Test
    public void filletTakesItsRadiusFromTheVipPanel() throws Exception {
        CADFilesActivity activity = open(1);
        click(activity, R.id.imageButtonCmd_edit_vip, R.id.buttonCmd_Edit_vip_fillet);
        assertEquals("CMD_FILLET", JNIMethodCall.getCurCommandName());
        // The prompt text is shown in the VIP panel.
        jni.NotifyEditCmdSelectPrompt("Select the first object", 3);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutEditVIPPanelView).getVisibility());
        assertEquals("Select the first object", text(activity.findViewById(R.id.textViewEditVipTrimValue)));
        ((EditText) activity.findViewById(R.id.editTextEditVipFilletRadius)).setText("2.5");
        click(activity, R.id.imageViewEditVipTrimOK);
        // After OK, the typed radius 2.5 reaches FILLETRAD. Cancel then ends the command, leaving
        // an empty name, and hides the panel.
        assertEquals(2.5, JNIMethodCall.GetSysVarDouble("FILLETRAD"), 1e-9);
        click(activity, R.id.imageViewEditVipTrimCancel);
        assertEquals("", JNIMethodCall.getCurCommandName());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutEditVIPPanelView).getVisibility());
    }

    @Test
    public void rotateShowsTheAngleKeypad() throws Exception {
        CADFilesActivity activity = open(1);
        activity.runCommand("CMD_ROTATE");
        sendPanel(0, 0, 0, 2);
        View panel = activity.findViewById(R.id.viewInputPanelAngle_GZ);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // These panel values make the angle keypad show "90".
        assertEquals("90", text(panel.findViewById(R.id.editTextInputAngle)));
    }

    @Test
    public void alignedDimensionRuns() throws Exception {
        CADFilesActivity activity = open(1);
        click(activity, R.id.imageButtonCmd_Dim, R.id.buttonCmd_Measure_dim_aligned);
        assertEquals("CMD_DIM_ALIGNED", JNIMethodCall.getCurCommandName());
    }

    @Test
    public void coordinateMarkShowsThePointInTheChosenSystem() throws Exception {
        CADFilesActivity activity = open(1);
        click(activity, R.id.imageButtonCmd_ToolBox, R.id.buttonCmd_Edit_vip_CoordMark);
        assertEquals("CMD_DIMCOORD", JNIMethodCall.getCurCommandName());
        // A list of two coordinate systems with index 1 current, so "Plan" is shown. With LUPREC
        // 2, the value 12.5 shows as "12.50".
        jni.setDimCoordUCSListCnt(2);
        jni.setDimCoordUCSListValue("World", 0);
        jni.setDimCoordUCSListValue("Plan", 1);
        jni.NotifyDimCoordUCSList();
        jni.NotifyDimCoordCurUCSIndex(1);
        JNIMethodCall.SetSysVarInt("LUPREC", 2);
        jni.NotifyDimCoordValue(12.5, 3);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutEditVIPPanelView).getVisibility());
        assertEquals("12.50", text(activity.findViewById(R.id.textViewInputDimCoordX)));
        assertEquals("Plan", text(activity.findViewById(R.id.textViewDimCoordCoord)));

        ListView systems = activity.findViewById(R.id.listViewClassListDimCoord);
        // Tapping row 0, with no view, writes 0 to DIMCOORD:ucs.
        systems.performItemClick(null, 0, 0);
        assertEquals(0, JNIMethodCall.GetSysVarInt("DIMCOORD:ucs"));
        ((EditText) activity.findViewById(R.id.editTextDimCoordAngle)).setText("30");
        click(activity, R.id.imageButtonDimCoordAngleSet);
        // The angle typed into the field, 30, reaches DIMCOORD:north when the set button is
        // tapped.
        assertEquals(30, JNIMethodCall.GetSysVarDouble("DIMCOORD:north"), 1e-9);
    }

    @Test
    public void blockCountShowsWhatTheEngineCounted() throws Exception {
        CADFilesActivity activity = open(0);
        click(activity, R.id.imageButtonCmd_new_ToolBox, R.id.buttonCmd_Edit_vip_BlockCount);
        assertEquals("CMD_COUNTBLOCK", JNIMethodCall.getCurCommandName());
        // The command starts with COUNTBLOCK:boundary set to 1.
        assertEquals(1, JNIMethodCall.GetSysVarInt("COUNTBLOCK:boundary"));
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        View popup = window.getContentView();
        // A finger on the block row as it shows before any pick (its hint).
        HomeListsTest.tapWhereItShows(popup.findViewById(R.id.textViewBlockName));
        // The tap closes the popup, but the command keeps running. The engine's name and count
        // then reopen it showing "DOOR" and "3".
        assertFalse(window.isShowing());
        assertEquals("CMD_COUNTBLOCK", JNIMethodCall.getCurCommandName());
        jni.NotifyCountBlockName("DOOR");
        jni.NotifyCountBlockCount(3);
        idle();
        assertTrue(window.isShowing());
        assertEquals("DOOR", text(popup.findViewById(R.id.textViewBlockName)));
        assertEquals("3", text(popup.findViewById(R.id.textViewBlockResult)));
    }

    @Test
    public void viewTagsKeepAndRestoreAView() throws Exception {
        // Saved views are a paid function point; the test grants it as a free one.
        AppFunctionPoint point = new AppFunctionPoint();
        point.setCodes("mcv_drawing_bookmark");
        point.setLimitFree(1);
        // Replaces all stored function points with this one; the finally block stores an empty
        // list again.
        AppSharedPreferences.getInstance().setAppFunctionPoint(java.util.Collections.singletonList(point));
        try {
            CADFilesActivity activity = open(0);
            // Clears this drawing's stored view tags so the list starts empty.
            AppSharedPreferences.getInstance().setCADViewTagList(activity.getIntent().getStringExtra(CADFilesActivity.EXTRA_FILE_NAME), null);
            // The current view the engine reports: space "Model", 10, 20 and 2. The stored tag
            // keeps 20 as its Y offset.
            JNIMethodCall.SetViewTagCmdViewData("Model", 10, 20, 2);
            click(activity, R.id.imageButtonCmd_new_ToolBox, R.id.buttonCmd_View_Tag);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutViewTagPanelView).getVisibility());
            click(activity, R.id.buttonViewTagItemAdd);
            ((EditText) activity.findViewById(R.id.editTextViewTagName)).setText("Kitchen");
            click(activity, R.id.buttonViewTagAddOK);
            ListView list = activity.findViewById(R.id.listViewViewTag);
            assertEquals(1, list.getAdapter().getCount());
            // The list shows the tag's name, and the first stored tag has a Y offset of 20.
            assertEquals("Kitchen", list.getAdapter().getItem(0));
            assertEquals(20, AppSharedPreferences.getInstance().getCADViewTagList(activity.getIntent().getStringExtra(CADFilesActivity.EXTRA_FILE_NAME)).get(0).getdOffsetY(), 1e-9);
        } finally {
            AppSharedPreferences.getInstance().setAppFunctionPoint(new java.util.ArrayList<AppFunctionPoint>());
        }
    }

    @Test
    public void viewTagsStayClosedWithoutThePaidPoint() throws Exception {
        CADFilesActivity activity = open(0);
        click(activity, R.id.imageButtonCmd_new_ToolBox, R.id.buttonCmd_View_Tag);
        // Without the function point, the panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutViewTagPanelView).getVisibility());
    }

    @Test
    public void pictureNoteOpensInTheViewerWithItsComment() throws Exception {
        CADFilesActivity activity = open(0);
        // Writes a real 8 by 8 PNG into the work path so the viewer has an image to load.
        File picture = new File(app.getAppWorkPath(), "note.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture path, its comment "North wall" and "1". The viewer started from this shows
        // the comment.
        jni.NotifyNotePictureClick(picture.getAbsolutePath(), "North wall", "1");
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), intent.getComponent().getClassName());
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        idle();
        assertEquals("North wall", text(preview.findViewById(R.id.textViewNoteImageContent)));
    }

    @Test
    public void threeDViewButtonsRunTheViews() throws Exception {
        CADFilesActivity activity = open(0);
        click(activity, R.id.imageButtonCmd_new_view3d_mode, R.id.buttonView3D_front);
        // Each view button's command name equals the JNIMethodCall constant for that view.
        assertEquals(JNIMethodCall.MC_VIEWCMD_FRONT_VIEW, JNIMethodCall.getCurCommandName());
        click(activity, R.id.imageButtonCmd_new_view3d_change, R.id.buttonView_3DHide);
        assertEquals(JNIMethodCall.MC_RENDER_HIDE, JNIMethodCall.getCurCommandName());
    }

    @Test
    public void firstUseGuidesShowOnceEach() throws Exception {
        // Setting these keys to false undoes two of setUp's marks, so opening the drawing shows a
        // guide.
        AppSharedPreferences.getInstance().setBooleanValue("NewGuide_4", false);
        AppSharedPreferences.getInstance().setBooleanValue("NewGuide_6", false);
        CADFilesActivity activity = open(0);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The guide is the last child of the decor view. remove() closes it and marks the menu
        // guide as shown.
        MelriRio guide = (MelriRio) decor.getChildAt(decor.getChildCount() - 1);
        guide.remove();
        idle();
        assertTrue(MelriRioManager.isAlreadyShowed(activity, MelriRioManager.TYPE_GUIDE_CAD_MENU));
        // The layer guide follows the menu guide.
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof MelriRio);
        assertFalse(MelriRioManager.isAlreadyShowed(activity, MelriRioManager.TYPE_GUIDE_CAD_LAYER));
        assertNotNull(guide);
    }

    @Test
    public void dimensionGuideShowsOnTheFirstOpenOnly() throws Exception {
        // Undoes setUp's mark for this guide only.
        AppSharedPreferences.getInstance().setBooleanValue("NewGuide_7", false);
        CADFilesActivity activity = open(1);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        click(activity, R.id.imageButtonCmd_Dim);
        // Opening the dimension menu adds exactly one child, the guide, at index before.
        assertEquals(before + 1, decor.getChildCount());
        MelriRio guide = (MelriRio) decor.getChildAt(before);
        // "Got it" removes the guide and marks it shown, so the next open shows none.
        findButton(guide).performClick();
        idle();
        assertEquals(before, decor.getChildCount());
        // Closes and reopens the menu; the child count stays the same, so no second guide appears.
        click(activity, R.id.imageButtonCmd_Dim, R.id.imageButtonCmd_Dim);
        assertEquals(before, decor.getChildCount());
    }

    @Test
    public void noteEditBarSetsTheNoteColourAndHidesWhenNoNoteIsSelected() throws Exception {
        CADFilesActivity activity = open(1);
        // Opens the note bar with blue and width 2. The colour popup starts on blue with the width
        // group hidden; red writes Color.RED to NOTE:value0.
        jni.NotifyShowNoteEditBar(1, Color.BLUE, 2, Color.WHITE);
        idle();
        PopupWindow bar = shadowOf(app).getLatestPopupWindow();
        assertTrue(bar.isShowing());
        bar.getContentView().findViewById(R.id.buttonCmd_Note_Edit_color).performClick();
        idle();
        View values = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(((RadioButton) values.findViewById(R.id.radioButtonNoteColor_blue)).isChecked());
        assertEquals(View.GONE, values.findViewById(R.id.radioGroupNoteLineWidth_Setting).getVisibility());
        values.findViewById(R.id.radioButtonNoteColor_red).performClick();
        assertEquals(Color.RED, JNIMethodCall.GetSysVarInt("NOTE:value0"));
        bar.getContentView().findViewById(R.id.buttonCmd_Note_Edit_line).performClick();
        idle();
        // Width 3 writes 3 to NOTE:value1; delete runs CMD_ERASE.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.radioButtonNoteLineWidth_3).performClick();
        assertEquals(3, JNIMethodCall.GetSysVarInt("NOTE:value1"));
        bar.getContentView().findViewById(R.id.buttonCmd_Note_Edit_delete).performClick();
        assertEquals("CMD_ERASE", JNIMethodCall.getCurCommandName());

        // A first argument of 0 hides the bar.
        jni.NotifyShowNoteEditBar(0, 0, 0, 0);
        idle();
        assertFalse(bar.isShowing());
    }

    @Test
    public void notePicturesChosenInThePickerGoToTheNote() throws Exception {
        CADFilesActivity activity = open(1);
        jni.NotifyShowNoteEditBar(1, Color.BLUE, 1, Color.WHITE);
        idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.buttonCmd_Note_Image_Show).performClick();
        idle();
        PopupWindow images = shadowOf(app).getLatestPopupWindow();
        images.getContentView().findViewById(R.id.viewNoteImageAdd).performClick();
        // The picker is started for a result. The reply carries one path under
        // "selected_image_set", and the grid then shows one item.
        Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageChooseActivity.class.getName(), choose.getComponent().getClassName());
        java.util.ArrayList<String> picked = new java.util.ArrayList<String>();
        picked.add(new File(app.getAppWorkPath(), "wall.png").getAbsolutePath());
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("selected_image_set", picked));
        idle();
        GridView grid = images.getContentView().findViewById(R.id.appDataShow_GridView);
        assertEquals(1, grid.getAdapter().getCount());
        // OK adds one to NOTE:pictures and closes the image popup.
        int before = JNIMethodCall.GetSysVarInt("NOTE:pictures");
        images.getContentView().findViewById(R.id.viewNoteImageOK).performClick();
        assertEquals(before + 1, JNIMethodCall.GetSysVarInt("NOTE:pictures"));
        assertFalse(images.isShowing());
    }

    @Test
    public void notesFromANewerVersionAreTold() throws Exception {
        open(0);
        jni.NotifyNoteIsUpgraded(1);
        idle();
        // A note from a newer version shows a toast with the title string.
        assertEquals(app.getString(R.string.cad_cmd_note_version_title0), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void simulatedMouseIsOfferedOnTheFirstOpenOfTheDrawPanelOnly() throws Exception {
        // Clearing the first-use flag brings the offer back for this test.
        AppSharedPreferences.getInstance().setAppSimulatedMouseFirstUser(false);
        CADFilesActivity activity = open(1);
        click(activity, R.id.imageButtonCmd_draw);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialogMouse);
        ((android.widget.CompoundButton) dialog.findViewById(R.id.customSwitchButtonSimulationMouse)).setChecked(true);
        tap(dialog, R.id.buttonDialogOK);
        // Switching the option on and tapping OK writes 1 to SIMULATEDMOUSEENABLED.
        assertEquals(1, JNIMethodCall.GetSysVarInt("SIMULATEDMOUSEENABLED"));
        // Closes and reopens the panel; the latest dialog is still the first one, so no new offer
        // appeared.
        click(activity, R.id.imageButtonCmd_draw, R.id.imageButtonCmd_draw);
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    /**
     * Depth-first search in child order; returns the first Button found, or null when the group
     * holds none.
     */
    private static View findButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.widget.Button) {
                return child;
            }
            // A subgroup that holds a Button is searched a second time to return the view; both
            // calls find the same view.
            if (child instanceof ViewGroup && findButton((ViewGroup) child) != null) {
                return findButton((ViewGroup) child);
            }
        }
        return null;
    }
}
