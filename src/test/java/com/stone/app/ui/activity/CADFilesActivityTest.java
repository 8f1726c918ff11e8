/*
 * Drives the drawing screen under Robolectric. Each test writes a small DWG or DXF file into the
 * app's work folder and opens it through GCFileUtils.openFileByApp. It then polls the main looper
 * until the activity reports it has loaded or is finishing. After that, tests click views,
 * dispatch touches or hand in activity results, and check the UI, the engine reached through
 * app.getJNIMethodCall() and the recent-files list. setUp must run before any screen starts,
 * because the screen expects consent stored and the SDKs initialised.
 */
package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.melririo.MelriRioManager;
import com.rensabex.JNIMethodCall;
import com.rensabex.JNINotifyParamsModel;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.fragment.HomeListsTest;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The drawing screen, started with the intent GCFileUtils.openFileByApp builds, on the engine
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CADFilesActivityTest {

    /**
     * The application under Robolectric, cast so its engine, paths and recent-files list can be
     * reached; setUp assigns it again for each test.
     */
    private ApplicationStone app;

    @Before
    public void setUp() {
        app = (ApplicationStone) RuntimeEnvironment.getApplication();
        // Consent is stored before initSDKAll is called, matching the state after the splash.
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        app.initSDKAll();
        // The first-use guides would cover the drawing and the list; they are covered by their own test.
        MelriRioManager.setAlreadyShowed(null, MelriRioManager.TYPE_GUIDE_CAD_MENU);
        MelriRioManager.setAlreadyShowed(null, MelriRioManager.TYPE_GUIDE_CAD_LAYER);
    }

    /**
     * A drawing file whose header names the DWG version, e.g. AC1015 for AutoCAD 2000.
     */
    static String writeDrawing(String name, String header) throws Exception {
        // The file goes under the app's work folder, creating any missing parent folders;
        // FileOutputStream truncates a file of the same name.
        File file = new File(((ApplicationStone) RuntimeEnvironment.getApplication()).getAppWorkPath(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The ASCII header comes first and 512 zero bytes follow, so the file is the header
            // length plus 512 bytes: a six-character header such as AC1015 gives 518 bytes.
            out.write(header.getBytes("US-ASCII"));
            out.write(new byte[512]);
        }
        return file.getAbsolutePath();
    }

    /**
     * Opens the file the way the recent list and the folders do and waits for the engine.
     */
    private CADFilesActivity open(String path, String fileFrom) {
        // The next two asserts fail early when openFileByApp shows an error instead of starting
        // the drawing screen, as it does for a missing file.
        GCFileUtils.openFileByApp(app, fileFrom, path, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(CADFilesActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the screen is laid out
        // before waitFor begins polling it.
        ActivityController<CADFilesActivity> controller = Robolectric.buildActivity(CADFilesActivity.class, intent).setup();
        CADFilesActivity activity = controller.get();
        waitFor(activity);
        return activity;
    }

    private void waitFor(CADFilesActivity activity) {
        // Polls for at most 10 seconds; on timeout it returns without failing, leaving the
        // caller's asserts such as isloadOk to report it.
        long end = System.currentTimeMillis() + 10000;
        do {
            // Idling runs the main-thread messages posted so far, so results handed back to the UI
            // thread can update the activity between checks.
            shadowOf(Looper.getMainLooper()).idle();
            // A finishing activity also ends the wait, so a screen that closes itself does not
            // cost the full 10 seconds.
            if (activity.isloadOk || activity.isFinishing()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, the same as a timeout.
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    @Test
    public void opensDrawingReadsVersionAndRecordsItOnClose() throws Exception {
        String path = writeDrawing("plan.dwg", "AC1015");
        CADFilesActivity activity = open(path, "local");

        assertTrue(activity.isloadOk);
        // The version is read from the engine rather than the activity, so it reflects what the
        // engine took from the file's header.
        assertEquals("AutoCAD 2000", app.getJNIMethodCall().GetCurDocumentVersion());

        activity.findViewById(R.id.viewTopBack).performClick();
        // Back finishes the screen; idling afterwards lets posted work run before the recent list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        List<String> recent = app.getRecentOpenFile();
        // The newest recent entry sits at index 0 and joins the path and the source with _##
        // separators, with a further field between them.
        assertTrue(recent.get(0).startsWith(path + "_##"));
        assertTrue(recent.get(0).endsWith("_##local"));
    }

    @Test
    public void aFullyReadDrawingFillsTheLoadingRing() throws Exception {
        CADFilesActivity activity = open(writeDrawing("full.dwg", "AC1015"), "local");

        assertEquals("100%", activity.textViewCADLoading_Number.getText().toString());
        // 518 equals the written file's length, 6 header bytes plus 512 zeros, and the label reads
        // 100% for the same fully read file.
        assertEquals(518, activity.mRoundProgressBar.getProgress());
    }

    @Test
    public void missingFileShowsNotExist() {
        GCFileUtils.openFileByApp(app, "local", new File(app.getAppWorkPath(), "gone.dwg").getAbsolutePath(), false);

        // Nothing exists at this path, so no activity may start and the latest toast must carry
        // cad_file_notexist.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.cad_file_notexist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullScreenAndTapHideTheBars() throws Exception {
        CADFilesActivity activity = open(writeDrawing("nav.dwg", "AC1018"), "local");

        // Full screen hides the right-hand toolbar and shows the exit button; pressing exit brings
        // the toolbar back.
        activity.findViewById(R.id.viewTopFullScreen).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutTopToolsBarRight).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewTopExitScreen).getVisibility());
        activity.findViewById(R.id.viewTopExitScreen).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutTopToolsBarRight).getVisibility());

        // The layer button shows the layer panel; idling lets any posted layout or animation
        // settle before its visibility is read.
        activity.findViewById(R.id.imageButtonCmd_new_layer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = activity.findViewById(R.id.cmdTableLayerItem);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A finger on the panel between its first two buttons stays with the panel.
        View gap = activity.findViewById(R.id.buttonCmd_Layer_list_padding);
        int[] at = new int[2];
        gap.getLocationInWindow(at);
        // The tap's x is the centre of the padding view, and its y is that view's top plus the
        // panel's height minus 2 pixels.
        HomeListsTest.tap(panel.getRootView(), at[0] + gap.getWidth() / 2f, at[1] + panel.getHeight() - 2);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A tap on the drawing view, away from the panel, closes it.
        HomeListsTest.tapWhereItShows(activity.m_MyCADView);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void fingerDragPansTheView() throws Exception {
        CADFilesActivity activity = open(writeDrawing("pan.dwg", "AC1018"), "local");
        View root = activity.getWindow().getDecorView();
        int[] at = new int[2];
        activity.m_MyCADView.getLocationInWindow(at);
        // A finger's drag through the window: down, moves to the right, up.
        long t = SystemClock.uptimeMillis();
        // Five events 20 ms apart, all at y + 50: DOWN at x + 50, MOVE at x + 80, x + 110 and x +
        // 140, then UP at x + 170, a 120-pixel drag to the right.
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, at[0] + 50 + 30 * i, at[1] + 50, 0));
        }
        // The engine answers on its thread, after the drag's calls.
        ViewData view = new ViewData();
        // The subscriber is registered before the request so the engine's answer cannot arrive
        // unseen; waitFor then polls until x is set.
        GCEventBusUtils.register(view);
        app.getJNIMethodCall().GetViewTagCmdViewData();
        HomeListsTest.waitFor(() -> view.x != null);
        GCEventBusUtils.unregister(view);
        // A drag to the right must leave a positive x offset in the engine's view.
        assertTrue(view.x > 0);
    }

    /** The view the engine reports (NotifyViewTagCmdViewData). */
    public static class ViewData {
        /**
         * Null until a matching event arrives; volatile because the bus may set it on another
         * thread while the test thread reads it.
         */
        volatile Double x;

        @Subscribe
        public void onEvent(EventBusData<?> data) {
            // Only events with code BLOCK_COUNT_LAYER are taken, and their payload is read as a
            // JNINotifyParamsModel; other events leave x unchanged.
            if (data.getCode() == JNIMethodCall.JNIHandleCode.BLOCK_COUNT_LAYER) x = ((JNINotifyParamsModel) data.getData()).getdOffsetX();
        }
    }

    @Test
    public void layerListTurnsALayerOff() throws Exception {
        // Two layers: 0 with colour index 7 and Walls with colour index 1.
        CADFilesActivity activity = open(writeDxf("layers.dxf", "0", "7", "Walls", "1"), "local");

        activity.findViewById(R.id.imageButtonCmd_new_layer).performClick();
        // The list button asks the engine for layers; the adapter is only set once the answer
        // arrives, so waitForLayers polls for it.
        activity.findViewById(R.id.buttonCmd_Layer_list).performClick();
        waitForLayers(activity);
        ListView list = (ListView) activity.findViewById(R.id.listViewLayer);
        assertNotNull(list.getAdapter());
        assertEquals(2, list.getAdapter().getCount());
        // The rows paint each layer's colour index as ARGB: 7 white, 1 red.
        assertEquals(-1, layerColor(list, 0));
        assertEquals(0xFFFF0000, layerColor(list, 1));

        // getChildAt takes an index among the visible rows, so adapter position 1 is shifted by
        // the first visible position.
        HomeListsTest.tapWhereItShows(list.getChildAt(1 - list.getFirstVisiblePosition()));
        // A fresh row built by the adapter shows the turned-off layer with gray name text.
        View rowAfter = list.getAdapter().getView(1, null, list);
        assertEquals(android.graphics.Color.GRAY, ((TextView) rowAfter.findViewById(R.id.layerName)).getCurrentTextColor());

        // The colour the click sent back with the layer's state reads the same when the list is asked again.
        activity.findViewById(R.id.buttonCmd_Layer_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Asking for the list again rebuilds it from the engine, and Walls still reads red.
        assertEquals(0xFFFF0000, layerColor(list, 1));
    }

    private static int layerColor(ListView list, int position) {
        // Reads the colour straight from the adapter's backing list, so the check does not depend
        // on how a row paints it.
        return ((JNIMethodCall.LayerListView) list.getAdapter()).m_List.get(position).getColor();
    }

    /**
     * An ASCII DXF whose LAYER table holds the given layers, as name and colour index pairs.
     */
    private String writeDxf(String name, String... layers) throws Exception {
        // A DXF is a sequence of group code and value lines; this opens the TABLES section and the
        // LAYER table before any entries.
        StringBuilder dxf = new StringBuilder("0\nSECTION\n2\nTABLES\n0\nTABLE\n2\nLAYER\n");
        // Arguments come in name and colour pairs; an odd count makes layers[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < layers.length; i += 2) {
            // Each entry is group 0 LAYER, group 2 the name, group 70 flags 0 and group 62 the
            // colour index, so the pair Walls, 1 becomes 0/LAYER/2/Walls/70/0/62/1.
            dxf.append("0\nLAYER\n2\n").append(layers[i]).append("\n70\n0\n62\n").append(layers[i + 1]).append("\n");
        }
        dxf.append("0\nENDTAB\n0\nENDSEC\n0\nEOF\n");
        File file = new File(app.getAppWorkPath(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(dxf.toString().getBytes("US-ASCII"));
        }
        return file.getAbsolutePath();
    }

    private void waitForLayers(CADFilesActivity activity) {
        long end = System.currentTimeMillis() + 5000;
        ListView list = (ListView) activity.findViewById(R.id.listViewLayer);
        // Spins without sleeping for up to 5 seconds; on timeout the adapter stays null and the
        // caller's assertNotNull fails.
        while (System.currentTimeMillis() < end && list.getAdapter() == null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void saveAsGoesThroughFileMoveAndRecordsTheNewFile() throws Exception {
        String path = writeDrawing("source.dwg", "AC1024");
        // Opened from the netdisk source, so the save-as path is exercised for a file that did not
        // come from local storage.
        CADFilesActivity activity = open(path, "netdisk");

        activity.saveDocumentAs();
        // Save-as starts FileMoveActivity for a result, in save mode, with the open file as the
        // first entry of filePathArray.
        Intent move = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FileMoveActivity.class.getName(), move.getComponent().getClassName());
        assertEquals("save", move.getStringExtra("fileOperateType"));
        assertEquals(path, move.getStringArrayExtra("filePathArray")[0]);

        // FileMoveActivity's save task writes the drawing and hands the new path back.
        String newPath = new File(app.getAppWorkPath(), "copy.dxf").getAbsolutePath();
        // The test performs the engine save itself and expects 0 back, so the new file exists
        // before the result is delivered.
        assertEquals(0, app.getJNIMethodCall().JavaSaveDocument(newPath, 0));
        // receiveResult calls the activity's onActivityResult as if FileMoveActivity had returned
        // the new path.
        shadowOf(activity).receiveResult(move, Activity.RESULT_OK, new Intent().putExtra("NewSaveFilePath", newPath));
        assertTrue(new File(newPath).isFile());

        activity.findViewById(R.id.viewTopBack).performClick();
        // After back, the saved copy's path, not the source's, heads the recent list.
        assertTrue(app.getRecentOpenFile().get(0).startsWith(newPath + "_##"));
    }

    @Test
    public void topMenuOpensFileInfoWithTheVersion() throws Exception {
        String path = writeDrawing("info.dwg", "AC1015");
        CADFilesActivity activity = open(path, "local");

        activity.findViewById(R.id.viewTopMenusShow).performClick();
        // The top menu shows as a popup window, and its file-info entry starts FileDetailActivity.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.textViewMenusFileInfo).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileDetailActivity.class.getName(), info.getComponent().getClassName());

        // The detail screen, built from the same intent, shows the version read from the open
        // drawing.
        Activity detail = Robolectric.buildActivity(FileDetailActivity.class, info).setup().get();
        assertEquals("AutoCAD 2000", ((TextView) detail.findViewById(R.id.textViewDwgVersion)).getText().toString());
    }

    @Test
    public void topMenuOpensSettingsInDrawingModeAndHistory() throws Exception {
        CADFilesActivity activity = open(writeDrawing("menus.dwg", "AC1015"), "local");

        activity.findViewById(R.id.viewTopMenusShow).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.textViewMenusSetting).performClick();
        Intent setting = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AppSettingActivity.class.getName(), setting.getComponent().getClassName());
        // The extra is read with a false default, so true shows the drawing screen set it.
        assertTrue(setting.getBooleanExtra(AppSettingActivity.EXTRA_SCREEN_MODE, false));

        activity.findViewById(R.id.viewTopMenusShow).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.textViewMenusOpenModeEdit).performClick();
        // Choosing edit mode sets the open mode to 1 and shows the main command menus.
        assertEquals(1, activity.intCurrentOpenModeValue);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cmdTableMainMenus).getVisibility());

        activity.findViewById(R.id.viewTopMenusShow).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.textViewMenusHistory).performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppHistoryActivity.class.getName(), history.getComponent().getClassName());
        // The history screen is started with a HistoryMessage extra.
        assertNotNull(history.getStringExtra("HistoryMessage"));
    }
}
