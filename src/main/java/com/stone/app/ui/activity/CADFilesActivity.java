/*
 * Runs the drawing screen: onCreate reads the file path and mode, builds every panel, then hands
 * the file to the native engine, whose load runs through mJNI.packageCall and comes back to
 * handlerMain as LOAD_RESULT. Until that result sets isloadOk, drawing, touch input, commands and
 * saving do nothing. Engine results reach the screen three ways: handlerMain messages for panel
 * values, event-bus events for notes, view tags and prompts, and static helpers that go through
 * instance. listCommandPanels holds every command panel so hideToolbar and the back key close them
 * together, and closeDocument and onDestroy share boolClosed so the engine document is released
 * once.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltedex.lite.R;
import com.caltedex.lite.databinding.CadmainBinding;
import com.caltedex.lite.databinding.CadmainCmdview3dChangeBinding;
import com.caltedex.lite.databinding.CadmainCmdview3dModeBinding;
import com.caltedex.lite.databinding.CadmainColorBinding;
import com.caltedex.lite.databinding.CadmainDimBinding;
import com.caltedex.lite.databinding.CadmainDrawBinding;
import com.caltedex.lite.databinding.CadmainEditBinding;
import com.caltedex.lite.databinding.CadmainEditVipBinding;
import com.caltedex.lite.databinding.CadmainFindResultBinding;
import com.caltedex.lite.databinding.CadmainInputPanelShowBinding;
import com.caltedex.lite.databinding.CadmainPopupwindowFindSettingsBinding;
import com.caltedex.lite.databinding.CadmainInputPanelEditVipBinding;
import com.caltedex.lite.databinding.CadmainLayerBinding;
import com.caltedex.lite.databinding.CadmainLayoutBinding;
import com.caltedex.lite.databinding.CadmainLoadingBinding;
import com.caltedex.lite.databinding.CadmainMeasureBinding;
import com.caltedex.lite.databinding.CadmainMenusBinding;
import com.caltedex.lite.databinding.CadmainMenusNewBinding;
import com.caltedex.lite.databinding.CadmainMenusToolboxBinding;
import com.caltedex.lite.databinding.CadmainPopupwindowTopMenusBinding;
import com.caltedex.lite.databinding.CadmainViewTagBinding;
import com.caltedex.lite.databinding.PopupCadNoteImageListBinding;
import com.caltedex.lite.databinding.PopupCadNoteSettingShowBinding;
import com.caltedex.lite.databinding.PopupCadNoteSettingShowChildBinding;
import com.caltedex.lite.databinding.PublicItemGridNoteImageBinding;
import com.rensabex.CADJniWrap;
import com.rensabex.GestureHandler;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.cmd.OCS_CMD_FIND_TYPE;
import com.rensabex.cmd.OCS_RESTULT;
import com.rensabex.view.CADInputPanelClickListener;
import com.rensabex.view.CADRoundProgressView;
import com.melririo.MelriRioManager;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.model.EventBusData;
import com.stone.app.model.QuickCommendModel;
import com.stone.app.ui.adapter.QuickCommendAdapter;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogCADEdit;
import com.stone.app.ui.view.CustomDialogEditMeasureScale;
import com.stone.app.ui.view.CustomDialogMouse;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.PopupWindowsCADMeasureScale;
import com.stone.app.ui.view.PopupWindowsCAD_BlockCount;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The drawing screen (layout cadmain). It opens the file named by the intent in the native engine,
 * shows it in m_MyCADView, and hosts the command panels that JNIMethodCall's callbacks and the
 * menus show and hide. The engine reaches it through the static instance.
 */
public class CADFilesActivity extends BaseActivity {

    /**
     * The intent extras GCFileUtils.openFileByApp and AppTransparentDistributeActivity pass.
     */
    public static final String EXTRA_FILE_FROM = "fileFrom";
    /**
     * The drawing's path; onCreate closes the screen when it is empty or does not name a regular
     * file.
     */
    public static final String EXTRA_FILE_NAME = "fileName";
    public static final String EXTRA_IS_APP_IN_OR_OUT = "isAppInOrOut";
    /**
     * Defaults to false; a new drawing is loaded with the new flag set and saveDocument sends it
     * through Save As until a Save As succeeds.
     */
    public static final String EXTRA_IS_NEW_FILE = "isNewFile";

    /**
     * Request codes for onActivityResult, one per screen started for a result: Save As, settings,
     * note picture choice and note picture rotation.
     */
    private static final int REQUEST_SAVE_AS = 301;
    private static final int REQUEST_SETTING = 302;
    private static final int REQUEST_NOTE_PICTURE = 303;
    private static final int REQUEST_NOTE_PICTURE_ROTATE = 304;
    /**
     * handlerMain message codes of this class; they share one switch with JNIHandleCode constants,
     * and a clash between any two would stop that switch from compiling.
     */
    private static final int LOAD_RESULT = 100;
    private static final int SAVE_SUCCESS = 200;
    private static final int SAVE_FAILED = 201;

    /**
     * The open drawing screen, or null. JNIMethodCall, CADJniWrap and the input panels reach the
     * screen through it.
     */
    public static CADFilesActivity instance = null;
    public static boolean boolKeyboardShown = false;

    /**
     * The activity itself, set in onCreate for dialogs, adapters and intents built inside
     * listeners.
     */
    private Context mContext;
    /**
     * Root binding of cadmain, inflated in onCreate before any panel or listener is built, so the
     * methods below rely on it being set.
     */
    private CadmainBinding mBinding;
    /**
     * The application's shared JNI wrapper, taken in onCreate only after the file check; when the
     * screen closes early it stays null, which runCommandKeyWordCancel allows for.
     */
    private CADJniWrap mJNI;

    /**
     * Created only when the file exists, so the listeners check it for null before asking it to
     * redraw.
     */
    public MyCADView m_MyCADView;

    //加载进度
    public View layoutProgressBar;
    /**
     * Built by initLoadingView and not cancelable; onDocumentLoaded and onDestroy dismiss it when
     * showing.
     */
    public Dialog progressDialog;
    public CADRoundProgressView mRoundProgressBar;
    public TextView textViewCADLoading_Number;
    public ImageView mainPromptProgressLeft;
    public ImageView mainPromptProgressRight;
    public Button buttonCADLoading_Close;
    /**
     * Read when the load result arrives: if set by then, the screen closes instead of showing the
     * drawing.
     */
    public boolean isloadCancel = false;
    /**
     * True only between a successful load and closeDocument; it gates onDraw, touches, runCommand,
     * saving and the release of the engine document.
     */
    public boolean isloadOk = false;

    /**
     * 0: view mode, 1: edit mode.
     */
    public int intCurrentOpenModeValue = 0;
    /**
     * Refreshed after the load, after every layer-menu tap and on LAYER_CLOSE_CURRENT.
     */
    public String strCurrentLayerName = "";
    /**
     * Emptied before each load; if it holds text when the load result arrives and the font setting
     * is not 0, it is shown as a toast.
     */
    public String strFontsLostsShow = "";
    /**
     * While true, hideToolbar leaves the find panel open. Set when the find bar opens or a search
     * starts; cleared by the close button and by setFindResultSucces.
     */
    public boolean boolStartFindResult = false;
    /**
     * Replaced in onCreate by the stored list, or an empty one; newest records sit at index 0.
     */
    public List<CADMeasureRecord> m_CADMeasureRecordList = new ArrayList<CADMeasureRecord>();

    /**
     * Also the key for this drawing's view tags and measure scale; a successful Save As replaces
     * it with the new path, so later saves and tags follow the new file.
     */
    private String strOpenFilePath = "";
    /**
     * Overwritten by the intent extra in readIntent and passed on unchanged to the recent list and
     * the detail screen.
     */
    private String strFileFrom = "local";
    private boolean isAppInOrOut = true;
    private boolean isNewFile = false;
    /**
     * Engine handle returned by WillLoadDocument; 0 until then, and handed back to CloseDocumented
     * when the drawing closes.
     */
    private long mDocHandle = 0;
    private boolean boolModelSpace = true;
    private boolean boolFullScreen = false;
    /**
     * Set on every way out, so closeDocument runs its work once and onDestroy does not close the
     * engine document a second time.
     */
    private boolean boolClosed = false;
    /**
     * Every non-empty command prompt, one per line, handed to AppHistoryActivity as HistoryMessage
     * from the top menu.
     */
    private StringBuilder strHistoryMessage = new StringBuilder();
    /**
     * Each reference name that failed to load, once, collected from LOAD_XREF_ERROR messages.
     */
    private List<String> listCannotLoadXref = new ArrayList<String>();
    /**
     * Filled once in initPanels; hideToolbar and isAnyPanelShown walk it, so a command panel left
     * out of it would not close on back or menu taps.
     */
    private List<View> listCommandPanels = new ArrayList<View>();
    /**
     * Kept so hideToolbar can dismiss it when another action starts.
     */
    private PopupWindow popupWindowTopMenus;

    /**
     * Views inside the inflated layer, layout and find panels, kept for the static getters that
     * the engine side calls.
     */
    private ListView listViewLayer;
    private ListView listViewLayout;
    private LinearLayout layoutFindResultView;
    private ListView listViewFindResult;
    private TextView textViewFindResultCount;
    private CadmainFindResultBinding mFind;
    /**
     * The kinds of text a find searches (OCS_CMD_FIND_TYPE bits), chosen in the find settings.
     */
    private int intFindSet = OCS_CMD_FIND_TYPE.kFindTypeText.toInt() | OCS_CMD_FIND_TYPE.kFindTypeMtext.toInt()
            | OCS_CMD_FIND_TYPE.kFindTypeAttribute.toInt() | OCS_CMD_FIND_TYPE.kFindTypeDim.toInt()
            | OCS_CMD_FIND_TYPE.KFindTypeMLeader.toInt() | OCS_CMD_FIND_TYPE.kFindTypeTable.toInt();
    /**
     * Sent to OnFind as 1 to ignore case; the settings popup shows its opposite, a match-case box.
     */
    private boolean boolFindIgnoreCase = true;
    /**
     * The last measure result the engine reported; the record button keeps it in the record list.
     */
    private CADMeasureRecord mLastMeasureRecord;
    /**
     * Rebuilt each time the scale list opens; its own callbacks refer back to this field to
     * refresh or close it.
     */
    private PopupWindowsCADMeasureScale popupWindowsMeasureScale;
    /**
     * Built once on first use and then reused, so the block count callbacks can reach it even
     * while it is hidden.
     */
    private PopupWindowsCAD_BlockCount popupWindowsBlockCount;
    /**
     * Set only when the quick-command setting is on; while null, runCommand records nothing.
     */
    private QuickCommendAdapter mQuickCommendAdapter;
    /**
     * Bindings of the view-tag panel and the VIP edit panel, used by their listeners and by
     * handlerMain.
     */
    private CadmainViewTagBinding mViewTag;
    private CadmainInputPanelEditVipBinding mEditVip;
    /**
     * Coordinate system names from DIM_COORD_COORD_LIST; a position in it is the index sent to
     * SetDimCoordCmdCoordinateSystem.
     */
    private List<String> listDimCoordUCS = new ArrayList<String>();
    /**
     * Reloaded from storage by showViewTags, in the same order as the names in the list view, so a
     * tapped position indexes it directly.
     */
    private List<JNINotifyParamsModel> listViewTag = new ArrayList<JNINotifyParamsModel>();
    /**
     * The name typed for a new view tag; the engine reports the view to keep under it.
     */
    private String strViewTagName = null;
    /**
     * The picture note open in ImagePreviewActivity; an edited comment goes back to it.
     */
    private String strNotePicturePath = null;
    /**
     * The bar's current items; a long-press position indexes this list.
     */
    private List<QuickCommendModel> listQuickCommend;
    /**
     * The note edit bar (D11) the engine shows for a selected note, its colour/line/text-colour
     * popup and the note's picture list.
     */
    private PopupWindow popupWindowNoteBar;
    /**
     * Rebuilt on each tap of a note setting button; its radio buttons dismiss it after applying a
     * value.
     */
    private PopupWindow popupWindowNoteChild;
    private PopupWindow popupWindowNoteImages;
    /**
     * The selected note's colour, line weight and text colour, in the order NotifyShowNoteEditBar
     * reports them; the position is the SetNoteValue index.
     */
    private int[] arrayNoteValues = new int[3];
    /**
     * Picture paths of the selected note, in the order sent to SetNotePicturePath; emptied when
     * the engine reports no note selected.
     */
    private ArrayList<String> listNotePictures = new ArrayList<String>();
    /**
     * Index of the picture handed to ImageRotatingActivity, -1 before any; the result replaces
     * that slot only while the index is still in range.
     */
    private int intNotePictureRotating = -1;

    /**
     * Command keys of the panel buttons, the same pairs QuickCommendAdapter gives its items.
     */
    private static final Map<Integer, String> mapCommandKeys = new HashMap<Integer, String>();

    static {
        // Each button id maps to one key. runCommandByButton looks the tapped id up here,
        // initPanels uses the key and the panel that holds the button to choose its listener, and
        // runCommand records only keys found among these values.
        mapCommandKeys.put(R.id.buttonCmd_Measure_area, "CMD_AREA");
        mapCommandKeys.put(R.id.buttonCmd_Measure_coords, "CMD_COORD");
        mapCommandKeys.put(R.id.buttonCmd_Measure_lenth, "CMD_MEASURE");
        mapCommandKeys.put(R.id.buttonCmd_Measure_angle, "CMD_MEASURE_ANGLE");
        mapCommandKeys.put(R.id.buttonCmd_Measure_arc, "CMD_MEASURE_ARC");
        mapCommandKeys.put(R.id.buttonCmd_Measure_entity, "CMD_MEASURE_ENTITY");
        // CMD_MEASURE_RESULT and CMD_MEASURE_SCALE are caught by myClickMeasure and open screens
        // of their own instead of reaching the engine.
        mapCommandKeys.put(R.id.buttonCmd_Measure_record, "CMD_MEASURE_RESULT");
        mapCommandKeys.put(R.id.buttonCmd_Measure_scale, "CMD_MEASURE_SCALE");
        mapCommandKeys.put(R.id.buttonCmd_Measure_dim_aligned, "CMD_DIM_ALIGNED");
        mapCommandKeys.put(R.id.buttonCmd_Measure_dim_angle, "CMD_DIM_ANGULAR");
        mapCommandKeys.put(R.id.buttonCmd_Measure_dim_arc, "CMD_DIM_ARC");
        mapCommandKeys.put(R.id.buttonCmd_Measure_dim_diameter, "CMD_DIM_DIAMETER");
        mapCommandKeys.put(R.id.buttonCmd_Measure_dim_radius, "CMD_DIM_RADIUS");
        mapCommandKeys.put(R.id.buttonCmd_Measure_dim_rotated, "CMD_DIM_ROTATED");
        mapCommandKeys.put(R.id.buttonCmd_arc, "CMD_ARC");
        mapCommandKeys.put(R.id.buttonCmd_circle, "CMD_CIRCLE");
        mapCommandKeys.put(R.id.buttonCmd_cloud, "CMD_CLOUD");
        mapCommandKeys.put(R.id.buttonCmd_comment, "CMD_COMMENT");
        mapCommandKeys.put(R.id.buttonCmd_line, "CMD_LINE");
        mapCommandKeys.put(R.id.buttonCmd_pline, "CMD_PLINE");
        mapCommandKeys.put(R.id.buttonCmd_rect, "CMD_RECTANG");
        mapCommandKeys.put(R.id.buttonCmd_sketch, "CMD_SKETCH");
        mapCommandKeys.put(R.id.buttonCmd_smartpen, "CMD_SMARTPEN");
        mapCommandKeys.put(R.id.buttonCmd_text, "CMD_TEXT");
        mapCommandKeys.put(R.id.buttonCmd_Edit_vip_chamfer, "CMD_CHAMFER");
        mapCommandKeys.put(R.id.buttonCmd_Edit_vip_extend, "CMD_EXTEND");
        mapCommandKeys.put(R.id.buttonCmd_Edit_vip_fillet, "CMD_FILLET");
        mapCommandKeys.put(R.id.buttonCmd_Edit_vip_offset, "CMD_OFFSET");
        mapCommandKeys.put(R.id.buttonCmd_Edit_vip_trim, "CMD_TRIM");
        mapCommandKeys.put(R.id.buttonCmd_Edit_vip_BlockCount, "CMD_COUNTBLOCK");
        mapCommandKeys.put(R.id.buttonCmd_Edit_vip_CoordMark, "CMD_DIMCOORD");
        mapCommandKeys.put(R.id.buttonCmd_find_replace, "CMD_FIND");
        mapCommandKeys.put(R.id.buttonCmd_View_Tag, "CMD_VIEW_TAG");
        // All six keys starting with CMD_LAY go to myClickLayerMenus, whichever panel holds their
        // button.
        mapCommandKeys.put(R.id.buttonCmd_Layer_list, "CMD_LAYER");
        mapCommandKeys.put(R.id.buttonCmd_Layer_current, "CMD_LAYMCUR");
        mapCommandKeys.put(R.id.buttonCmd_Layer_close_other, "CMD_LAYISO");
        mapCommandKeys.put(R.id.buttonCmd_Layer_close, "CMD_LAYOFF");
        mapCommandKeys.put(R.id.buttonCmd_Layer_open_all, "CMD_LAYON");
        mapCommandKeys.put(R.id.buttonCmd_Layer_previous, "CMD_LAYERP");
    }

    /**
     * Listener of the measure buttons, and the fallback for every mapped button that initPanels
     * does not give to another listener.
     */
    public View.OnClickListener myClickMeasure = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The record list and the scale list are screens of their own, not engine commands.
            if (v.getId() == R.id.buttonCmd_Measure_record) {
                CAD_setUmengDataAnalysis("CMD_MEASURE_RESULT");
                // Closes the measure panel so it does not stay open under the record screen.
                hideToolbar();
                // The list object itself is passed, the same one recordMeasureResult adds to.
                mBinding.cadViewMeasureRecord.show(m_CADMeasureRecordList);
                return;
            }
            if (v.getId() == R.id.buttonCmd_Measure_scale) {
                CAD_setUmengDataAnalysis("CMD_MEASURE_SCALE");
                hideToolbar();
                showMeasureScale();
                return;
            }
            runCommandByButton(v);
        }
    };

    /**
     * Draw buttons only start their command; the input panels they need are shown later from the
     * engine's reports.
     */
    public View.OnClickListener myClickDraw = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            runCommandByButton(v);
        }
    };

    /**
     * VIP edit buttons start their command; the edit panel opens when the engine sends
     * EDIT_VIP_CALLBACK.
     */
    public View.OnClickListener myClickEditVIP = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            runCommandByButton(v);
        }
    };

    /**
     * Toolbox buttons start their command first and open their own panel afterwards.
     */
    public View.OnClickListener myClickToolBox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Saved views are a function point: hidden when not listed, refused when not entitled.
            if (v.getId() == R.id.buttonCmd_View_Tag && !checkFunctionPointAvailable("mcv_drawing_bookmark")) {
                return;
            }
            runCommandByButton(v);
            // runCommand calls hideToolbar, so these panels are opened after it; opened before,
            // they would be hidden again at once. Before the load, runCommand does nothing but the
            // panel still opens.
            if (v.getId() == R.id.buttonCmd_View_Tag) {
                showViewTags();
            } else if (v.getId() == R.id.buttonCmd_find_replace) {
                showFindBar();
            } else if (v.getId() == R.id.buttonCmd_Edit_vip_BlockCount) {
                showBlockCount();
            }
        }
    };

    public View.OnClickListener myClickLayerMenus = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every layer button first runs its command, which also closes the open panels.
            runCommandByButton(v);
            // The list panel stays open for CMD_LAYER, whose result arrives in NotifyShowLaOperUi.
            if (v.getId() == R.id.buttonCmd_Layer_list) {
                // Shown after runCommand for the same reason as in the toolbox listener: its
                // hideToolbar would otherwise close the layer list.
                listViewLayer.setVisibility(View.VISIBLE);
                mBinding.cmdTableLayerItem.setVisibility(View.VISIBLE);
            }
            // Read back after every layer button so the stored name matches the engine's current
            // layer.
            strCurrentLayerName = mJNI.GetCurrentLayerName();
        }
    };

    /**
     * Bound to the main looper, so code on the engine thread can reach views only by sending it
     * messages. Its what values come from this class and from JNIHandleCode.
     */
    public Handler handlerMain = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_RESULT:
                    // arg1 carries LoadOcfFile's result code.
                    onDocumentLoaded(msg.arg1);
                    break;
                case SAVE_SUCCESS:
                    // Both save outcomes close the save progress first, then toast the result.
                    hideLoadingProgressPublicWhite();
                    GCToastUtils.showToastPublic(getString(R.string.toast_savesuccess));
                    break;
                case SAVE_FAILED:
                    hideLoadingProgressPublicWhite();
                    GCToastUtils.showToastPublic(getString(R.string.toast_savefailed));
                    break;
                case JNIMethodCall.JNIHandleCode.LAYOUT_CHANGE:
                    // A layout switch closes the layout list.
                    mBinding.cmdTableLayoutItem.setVisibility(View.GONE);
                    break;
                case JNIMethodCall.JNIHandleCode.LOAD_XREF_ERROR:
                    // A null obj adds nothing, and a name already listed is not added twice.
                    if (msg.obj != null && !listCannotLoadXref.contains(msg.obj.toString())) {
                        listCannotLoadXref.add(msg.obj.toString());
                    }
                    break;
                case JNIMethodCall.JNIHandleCode.MEASURE_RECORD:
                    // The record comes in the message's data bundle under MeasureRecord;
                    // onMeasureResult ignores a missing one.
                    onMeasureResult((CADMeasureRecord) msg.getData().getSerializable("MeasureRecord"));
                    break;
                case JNIMethodCall.JNIHandleCode.MEASURE_COORD_COORD_LIST:
                    // obj carries the coordinate system names for the coordinate measure panel.
                    mBinding.viewInputPanelShow.viewInputPanelMeasureCoord.setInputPanelCoordUCSList((List<String>) msg.obj);
                    break;
                case JNIMethodCall.JNIHandleCode.MEASURE_COORD_COORD_CURRENT:
                    // arg1 is the position of the current system in that list.
                    mBinding.viewInputPanelShow.viewInputPanelMeasureCoord.setInputPanelCoordCurrent(msg.arg1);
                    break;
                case JNIMethodCall.JNIHandleCode.EDIT_VIP_CALLBACK:
                    // The engine's prompt of the running trim, extend, fillet, chamfer or offset.
                    mEditVip.textViewEditVipTrimValue.setText(msg.obj == null ? "" : msg.obj.toString());
                    // The edit panel opens whenever the engine sends its prompt, even if it was
                    // closed.
                    mBinding.layoutEditVIPPanelView.setVisibility(View.VISIBLE);
                    break;
                case JNIMethodCall.JNIHandleCode.EDIT_VIP_OFFSET_DISTANCE:
                    // Shown with the drawing's linear precision, read as PANEL_LUPREC.
                    mEditVip.editTextEditVipOffsetDistance.setText(InputPanelUtils.formatDouble2String((Double) msg.obj,
                            InputPanelUtils.getDrawingSystemValue(InputPanelUtils.PANEL_LUPREC)));
                    break;
                case JNIMethodCall.JNIHandleCode.DIM_COORD_POINT:
                    // Coordinate mark (D9): the picked point, sent as "x@y".
                    String[] point = String.valueOf(msg.obj).split("@");
                    // Example: obj "12.5@-3" splits into "12.5" for X and "-3" for Y; each is
                    // parsed to a double and formatted back by McdbDoubleToString.
                    mEditVip.textViewInputDimCoordX.setText(mJNI.McdbDoubleToString(InputPanelUtils.formatString2Double(point[0]), -1, -1));
                    mEditVip.textViewInputDimCoordY.setText(mJNI.McdbDoubleToString(InputPanelUtils.formatString2Double(point[1]), -1, -1));
                    mBinding.layoutEditVIPPanelView.setVisibility(View.VISIBLE);
                    break;
                case JNIMethodCall.JNIHandleCode.DIM_COORD_COORD_LIST:
                    // Copied, so later changes to the sender's list cannot shift the positions the
                    // list's click listener relies on.
                    listDimCoordUCS = new ArrayList<String>((List<String>) msg.obj);
                    mEditVip.listViewClassListDimCoord.setAdapter(new android.widget.ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, listDimCoordUCS));
                    break;
                case JNIMethodCall.JNIHandleCode.DIM_COORD_COORD_CURRENT:
                    // Out-of-range positions, -1 included, leave the shown name as it was.
                    if (msg.arg1 >= 0 && msg.arg1 < listDimCoordUCS.size()) {
                        mEditVip.textViewDimCoordCoord.setText(listDimCoordUCS.get(msg.arg1));
                    }
                    break;
                case JNIMethodCall.JNIHandleCode.DIM_COORD_ANGLE:
                    // Shown with the drawing's angular precision, read as PANEL_AUPREC.
                    mEditVip.editTextDimCoordAngle.setText(InputPanelUtils.formatDouble2String((Double) msg.obj,
                            InputPanelUtils.getDrawingSystemValue(InputPanelUtils.PANEL_AUPREC)));
                    break;
                case JNIMethodCall.JNIHandleCode.FIND_RRSULT_COUNT:
                    // arg1 is the number of hits found so far.
                    textViewFindResultCount.setText(String.valueOf(msg.arg1));
                    break;
                case JNIMethodCall.JNIHandleCode.BLOCK_COUNT_NAME:
                    // Block count messages that arrive before the popup was ever created are
                    // dropped.
                    if (popupWindowsBlockCount != null) {
                        popupWindowsBlockCount.setBlockName(msg.obj == null ? "" : msg.obj.toString());
                    }
                    break;
                case JNIMethodCall.JNIHandleCode.BLOCK_COUNT_LAYER:
                    if (popupWindowsBlockCount != null) {
                        popupWindowsBlockCount.setBlockLayer(msg.obj == null ? "" : msg.obj.toString());
                    }
                    break;
                case JNIMethodCall.JNIHandleCode.BLOCK_COUNT_RESULT:
                    if (popupWindowsBlockCount != null) {
                        // The count is stored whether or not the popup is showing.
                        popupWindowsBlockCount.setBlockResult(msg.arg1);
                        if (!popupWindowsBlockCount.isShowNow()) {
                            // Back from a pick on the drawing: the popup shows the count again.
                            popupWindowsBlockCount.setSelectWindow(false);
                            // The select callback closed the popup for the pick, so this result is
                            // what opens it again.
                            showBlockCount();
                        }
                    }
                    break;
                case JNIMethodCall.JNIHandleCode.EDIT_VIP_ERROR_SHOW:
                    // Empty or missing error text shows nothing.
                    if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                        GCToastUtils.showToastPublic(msg.obj.toString());
                    }
                    break;
                case JNIMethodCall.JNIHandleCode.LAYER_CLOSE_CURRENT:
                    // A null obj gives an empty name; the name is also shown as a toast.
                    strCurrentLayerName = msg.obj == null ? "" : msg.obj.toString();
                    GCToastUtils.showToastPublic(strCurrentLayerName);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so engine callbacks and the static helpers find this screen
        // during setup and loading.
        instance = this;
        mContext = this;
        // Read before the layout is built, so the open mode is known when initControl calls
        // showOpenModeMenus.
        readIntent();
        mBinding = CadmainBinding.inflate(LayoutInflater.from(this));
        setContentLayout(mBinding.getRoot());
        hideBaseHeader();
        // initPanels must come first: it fills listCommandPanels and the find, layer and layout
        // views that hideToolbar and the static getters use.
        initPanels();
        initLoadingView();
        initControl();

        // A missing or non-file path closes at once. mJNI and m_MyCADView stay null, and
        // boolClosed keeps closeDocument from doing its work again.
        if (TextUtils.isEmpty(strOpenFilePath) || !new File(strOpenFilePath).isFile()) {
            GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist));
            boolClosed = true;
            AppManager.getInstance().finishActivity(this);
            return;
        }
        // Stored records may be absent; an empty list is used instead so add and contains always
        // work.
        m_CADMeasureRecordList = AppSharedPreferences.getInstance().getCADMeasureRecordList();
        if (m_CADMeasureRecordList == null) {
            m_CADMeasureRecordList = new ArrayList<CADMeasureRecord>();
        }
        mJNI = ApplicationStone.getInstance().getJNIMethodCall();
        // Added before the load so its size reaches the engine through onSizeChanged; it draws
        // nothing until isloadOk is set.
        m_MyCADView = new MyCADView(this);
        mBinding.linearLayoutDrawings.addView(m_MyCADView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Density in the platform's sense, physical dpi divided by 160: 3.0 on a 480 dpi screen.
        mJNI.SetScreenDensity(getResources().getDisplayMetrics().density);
        applyViewSettings();
        // Last, once the engine has the view, the density and the settings.
        openDocument();
    }

    /**
     * Copies the launch extras into fields; a missing intent leaves the path empty, which onCreate
     * then treats as a missing file.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        strOpenFilePath = intent.getStringExtra(EXTRA_FILE_NAME);
        strFileFrom = intent.getStringExtra(EXTRA_FILE_FROM);
        isAppInOrOut = intent.getBooleanExtra(EXTRA_IS_APP_IN_OR_OUT, true);
        isNewFile = intent.getBooleanExtra(EXTRA_IS_NEW_FILE, false);
        // The starting mode comes from the stored preference, not from the intent; 0 opens in view
        // mode.
        intCurrentOpenModeValue = AppSharedPreferences.getInstance().getOpenFileMode();
    }

    /**
     * Attaches each cadmain_* panel to its container in cadmain and hides it until a menu or a
     * callback shows it.
     */
    private void initPanels() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each inflate with true attaches the panel's layout to its container in cadmain; bindings
        // are kept only where their views are needed later.
        CadmainMenusBinding menus = CadmainMenusBinding.inflate(inflater, mBinding.cmdTableMainMenus, true);
        CadmainMenusNewBinding menusNew = CadmainMenusNewBinding.inflate(inflater, mBinding.layoutMenusNew, true);
        CadmainColorBinding color = CadmainColorBinding.inflate(inflater, mBinding.cmdTableColorItem, true);
        CadmainDimBinding.inflate(inflater, mBinding.cmdTableDimItem, true);
        CadmainDrawBinding.inflate(inflater, mBinding.cmdTableDrawItem, true);
        CadmainEditBinding edit = CadmainEditBinding.inflate(inflater, mBinding.cmdTableEditItem, true);
        CadmainEditVipBinding.inflate(inflater, mBinding.cmdTableEditVipItem, true);
        CadmainLayerBinding layer = CadmainLayerBinding.inflate(inflater, mBinding.cmdTableLayerItem, true);
        CadmainLayoutBinding layout = CadmainLayoutBinding.inflate(inflater, mBinding.cmdTableLayoutItem, true);
        CadmainMeasureBinding.inflate(inflater, mBinding.cmdTableMeasureItem, true);
        CadmainMenusToolboxBinding toolbox = CadmainMenusToolboxBinding.inflate(inflater, mBinding.cmdTableToolBoxItem, true);
        CadmainCmdview3dChangeBinding view3dChange = CadmainCmdview3dChangeBinding.inflate(inflater, mBinding.cmdTableView, true);
        CadmainCmdview3dModeBinding view3dMode = CadmainCmdview3dModeBinding.inflate(inflater, mBinding.cmdTableView3D, true);
        CadmainFindResultBinding find = CadmainFindResultBinding.inflate(inflater, mBinding.layoutFindResultView, true);
        mViewTag = CadmainViewTagBinding.inflate(inflater, mBinding.layoutViewTagPanelView, true);
        mEditVip = CadmainInputPanelEditVipBinding.inflate(inflater, mBinding.layoutEditVIPPanelView, true);

        listViewLayer = layer.listViewLayer;
        listViewLayout = layout.listViewLayout;
        layoutFindResultView = mBinding.layoutFindResultView;
        listViewFindResult = find.listViewFindResult;
        textViewFindResultCount = find.textViewFindResultCount;
        mFind = find;

        // The containers listed here are what hideToolbar and the back key close. The two menu
        // bars are not in the list, so they stay on screen.
        View[] panels = {mBinding.cmdTableColorItem, mBinding.cmdTableDimItem, mBinding.cmdTableDrawItem,
                mBinding.cmdTableEditItem, mBinding.cmdTableEditVipItem, mBinding.cmdTableLayerItem,
                mBinding.cmdTableLayoutItem, mBinding.cmdTableMeasureItem, mBinding.cmdTableToolBoxItem,
                mBinding.cmdTableView, mBinding.cmdTableView3D, mBinding.layoutFindResultView,
                mBinding.layoutViewTagPanelView, mBinding.layoutEditVIPPanelView};
        for (View panel : panels) {
            listCommandPanels.add(panel);
            panel.setVisibility(View.GONE);
        }

        // Main menu buttons open their panel; the view-mode bar (menus_new) shares the panels.
        bindMenu(menus.imageButtonCmdColor, mBinding.cmdTableColorItem);
        // bindMenu toggles: a second tap on the same menu button closes its panel.
        bindMenu(menus.imageButtonCmdDim, mBinding.cmdTableDimItem);
        bindMenu(menus.imageButtonCmdDraw, mBinding.cmdTableDrawItem);
        bindMenu(menus.imageButtonCmdEditVip, mBinding.cmdTableEditVipItem);
        bindMenu(menus.imageButtonCmdLayer, mBinding.cmdTableLayerItem);
        bindMenu(menus.imageButtonCmdLayout, mBinding.cmdTableLayoutItem);
        bindMenu(menus.imageButtonCmdMeasure, mBinding.cmdTableMeasureItem);
        bindMenu(menus.imageButtonCmdToolBox, mBinding.cmdTableToolBoxItem);
        bindMenu(menus.imageButtonCmdView3dChange, mBinding.cmdTableView);
        bindMenu(menus.imageButtonCmdView3dMode, mBinding.cmdTableView3D);
        // The view-mode bar opens the same panel containers as the main menu, so each panel exists
        // once.
        bindMenu(menusNew.imageButtonCmdNewLayer, mBinding.cmdTableLayerItem);
        bindMenu(menusNew.imageButtonCmdNewLayout, mBinding.cmdTableLayoutItem);
        bindMenu(menusNew.imageButtonCmdNewMeasure, mBinding.cmdTableMeasureItem);
        bindMenu(menusNew.imageButtonCmdNewToolBox, mBinding.cmdTableToolBoxItem);
        bindMenu(menusNew.imageButtonCmdNewView3dChange, mBinding.cmdTableView);
        bindMenu(menusNew.imageButtonCmdNewView3dMode, mBinding.cmdTableView3D);

        // Colour picker: the colour of new and selected entities, as ARGB.
        bindColor(color.buttonColorRed, Color.RED);
        // Each button sends its ARGB value through onSetColor and redraws.
        bindColor(color.buttonColorYellow, Color.YELLOW);
        bindColor(color.buttonColorGreen, Color.GREEN);
        bindColor(color.buttonColorCyan, Color.CYAN);
        bindColor(color.buttonColorBlue, Color.BLUE);
        bindColor(color.buttonColorPurple, Color.MAGENTA);
        bindColor(color.buttonColorWhite, Color.WHITE);
        bindColor(color.buttonColorBlack, Color.BLACK);
        // The edit bar the engine shows for a selection (NotifyShowEditBar).
        bindCommand(edit.buttonCmdEditCopy, "CMD_COPY");
        // Each edit button runs its command, which first closes the edit bar through hideToolbar.
        bindCommand(edit.buttonCmdEditMove, "CMD_MOVE");
        bindCommand(edit.buttonCmdEditRotate, "CMD_ROTATE");
        bindCommand(edit.buttonCmdEditMirror, "CMD_MIRROR");
        bindCommand(edit.buttonCmdEditErase, "CMD_ERASE");
        bindCommand(edit.buttonCmdEditText, "CMD_TEXTEDIT");
        // The edit bar's colour button opens the shared colour panel instead of running a command.
        bindMenu(edit.buttonCmdEditColor, mBinding.cmdTableColorItem);
        // Undo and redo go through runCommand, so they do nothing until the drawing has loaded.
        bindCommand(mBinding.viewTopUndo, "CMD_UNDO");
        bindCommand(mBinding.viewTopRedo, "CMD_REDO");
        // 3D: visual styles and the ten standard views.
        bindCommand(view3dChange.buttonView2D, JNIMethodCall.MC_RENDER_2DOptimized);
        // View buttons pass JNIMethodCall constants as command keys to runCommand, which records
        // them for the quick-command bar only if they are among the mapped keys.
        bindCommand(view3dChange.buttonView3D, JNIMethodCall.MC_RENDER_3dWireframe);
        bindCommand(view3dChange.buttonView3DHide, JNIMethodCall.MC_RENDER_HIDE);
        bindCommand(view3dChange.buttonView3DReal, JNIMethodCall.MC_RENDER_GouraudShaded);
        bindCommand(view3dMode.buttonView3DUp, JNIMethodCall.MC_VIEWCMD_UP_VIEW);
        bindCommand(view3dMode.buttonView3DDown, JNIMethodCall.MC_VIEWCMD_DOWN_VIEW);
        bindCommand(view3dMode.buttonView3DLeft, JNIMethodCall.MC_VIEWCMD_LEFT_VIEW);
        bindCommand(view3dMode.buttonView3DRight, JNIMethodCall.MC_VIEWCMD_RIGHT_VIEW);
        bindCommand(view3dMode.buttonView3DFront, JNIMethodCall.MC_VIEWCMD_FRONT_VIEW);
        bindCommand(view3dMode.buttonView3DBack, JNIMethodCall.MC_VIEWCMD_BACK_VIEW);
        bindCommand(view3dMode.buttonView3DEn, JNIMethodCall.MC_VIEWCMD_EN_VIEW);
        bindCommand(view3dMode.buttonView3DEs, JNIMethodCall.MC_VIEWCMD_ES_VIEW);
        bindCommand(view3dMode.buttonView3DWn, JNIMethodCall.MC_VIEWCMD_WN_VIEW);
        bindCommand(view3dMode.buttonView3DWs, JNIMethodCall.MC_VIEWCMD_WS_VIEW);
        initFindBar();
        initViewTags();
        initEditVipPanel();
        initInputPanels();
        // Keeps the last result on demand; recordMeasureResult ignores a null record and one
        // already kept.
        mBinding.viewInputPanelShow.imageButtonInputPanelRecord22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CAD_setUmengDataAnalysis("CMD_MEASURE_RESULT_RECORD");
                recordMeasureResult(mLastMeasureRecord);
            }
        });

        // VIP-badged toolbox entries follow the function point list.
        toolbox.viewShowCmdViewTag.setVisibility(checkFunctionPointShow("mcv_drawing_bookmark") ? View.VISIBLE : View.GONE);

        // Buttons are found by id across the whole layout and ids absent from it are skipped.
        // Checks run in order: CMD_LAY keys first, then the toolbox, VIP edit and draw panels by
        // containment, with myClickMeasure for the rest.
        for (Map.Entry<Integer, String> entry : mapCommandKeys.entrySet()) {
            View button = mBinding.getRoot().findViewById(entry.getKey());
            if (button == null) {
                continue;
            }
            if (entry.getValue().startsWith("CMD_LAY")) {
                button.setOnClickListener(myClickLayerMenus);
            } else if (mBinding.cmdTableToolBoxItem.findViewById(entry.getKey()) != null) {
                button.setOnClickListener(myClickToolBox);
            } else if (mBinding.cmdTableEditVipItem.findViewById(entry.getKey()) != null) {
                button.setOnClickListener(myClickEditVIP);
            } else if (mBinding.cmdTableDrawItem.findViewById(entry.getKey()) != null) {
                button.setOnClickListener(myClickDraw);
            } else {
                button.setOnClickListener(myClickMeasure);
            }
        }
    }

    /**
     * Makes menuButton open panel alone or close it when it is already showing, plus the
     * first-open offers for the draw and dimension panels.
     */
    private void bindMenu(View menuButton, final View panel) {
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before hideToolbar, which would otherwise make every panel look hidden;
                // this is why a second tap closes the panel instead of reopening it.
                boolean boolShow = panel.getVisibility() != View.VISIBLE;
                hideToolbar();
                panel.setVisibility(boolShow ? View.VISIBLE : View.GONE);
                // The first open of the draw panel offers the simulated mouse once (D7).
                if (boolShow && panel == mBinding.cmdTableDrawItem && !AppSharedPreferences.getInstance().getAppSimulatedMouseFirstUser()) {
                    // Saved before the dialog shows, so the offer appears once even if it is
                    // dismissed without a choice.
                    AppSharedPreferences.getInstance().setAppSimulatedMouseFirstUser(true);
                    showSimulatedMouseDialog();
                }
                // The first open of the dimension panel points at aligned dimensions.
                if (boolShow && panel == mBinding.cmdTableDimItem
                        && !MelriRioManager.isAlreadyShowed(CADFilesActivity.this, MelriRioManager.TYPE_GUIDE_CAD_DIMALIGN)) {
                    // The guide points at the aligned dimension button inside the panel just
                    // shown.
                    new MelriRioManager(CADFilesActivity.this, MelriRioManager.TYPE_GUIDE_CAD_DIMALIGN)
                            .addView(panel.findViewById(R.id.buttonCmd_Measure_dim_aligned), 0).show();
                }
            }
        });
    }

    /**
     * Binds a fixed command key to a button; the command goes through runCommand with its load
     * check and panel closing.
     */
    private void bindCommand(View button, final String strCommandKey) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCommand(strCommandKey);
            }
        });
    }

    /**
     * Binds a fixed ARGB colour to a button; the colour is applied directly, without going through
     * runCommand.
     */
    private void bindColor(View button, final int intColor) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideToolbar();
                mJNI.onSetColor(intColor);
                if (m_MyCADView != null) {
                    // Redrawn at once so the new colour shows without waiting for a touch.
                    m_MyCADView.invalidate();
                }
            }
        });
    }

    /**
     * A measure result (D4): shown in the result panel; kept in the record list at once when
     * auto-record is on, otherwise when the record button is tapped.
     */
    private void onMeasureResult(CADMeasureRecord measureRecord) {
        if (measureRecord == null) {
            return;
        }
        // Kept even when auto-record stores it too; a tap on the record button then finds it
        // already listed and does nothing.
        mLastMeasureRecord = measureRecord;
        mBinding.viewInputPanelShow.getRoot().setVisibility(View.VISIBLE);
        // The record button shows for each new result; recordMeasureResult hides it again once the
        // result is kept.
        mBinding.viewInputPanelShow.imageButtonInputPanelRecord22.setVisibility(View.VISIBLE);
        if (ApplicationStone.getInstance().getMeasureAutoRecord()) {
            recordMeasureResult(measureRecord);
        }
        // The result guide shows until MelriRioManager reports it as already seen.
        if (!MelriRioManager.isAlreadyShowed(this, MelriRioManager.TYPE_GUIDE_CAD_RESULT)) {
            new MelriRioManager(this, MelriRioManager.TYPE_GUIDE_CAD_RESULT)
                    .addView(mBinding.viewInputPanelShow.imageButtonInputPanelRecord22, 0).show();
        }
    }

    /**
     * Keeps a measure result once, newest first, and stores the list.
     */
    private void recordMeasureResult(CADMeasureRecord measureRecord) {
        // contains compares with CADMeasureRecord.equals, so that method decides what counts as
        // the same record.
        if (measureRecord == null || m_CADMeasureRecordList.contains(measureRecord)) {
            return;
        }
        // Index 0 keeps newest first: recording A then B gives [B, A].
        m_CADMeasureRecordList.add(0, measureRecord);
        // The whole list is stored on every record, then the record screen refreshes from the same
        // list.
        AppSharedPreferences.getInstance().setCADMeasureRecordList(m_CADMeasureRecordList);
        mBinding.viewInputPanelShow.imageButtonInputPanelRecord22.setVisibility(View.GONE);
        mBinding.cadViewMeasureRecord.refreshData(m_CADMeasureRecordList);
    }

    /**
     * The measure scales (D5): picking one makes it this drawing's scale; add asks for a new ratio.
     */
    private void showMeasureScale() {
        // listScale is the list the callbacks edit and store back;
        // getMeasureScaleDefault(strOpenFilePath) tells the popup which scale this drawing uses.
        final List<CADMeasureScale> listScale = ApplicationStone.getInstance().getMeasureScaleList();
        popupWindowsMeasureScale = new PopupWindowsCADMeasureScale(mContext, mBinding.getRoot(), listScale,
                ApplicationStone.getInstance().getMeasureScaleDefault(strOpenFilePath));
        popupWindowsMeasureScale.setPopupSelect(new PopupWindowsCADMeasureScale.PopupMeasureScaleItemInterface() {
            @Override
            public void onPopupSelectItem(View v, CADMeasureScale measureScale) {
                // Stored under this drawing's path, so other drawings keep their own scale.
                ApplicationStone.getInstance().setMeasureScaleDefault(strOpenFilePath, measureScale);
                popupWindowsMeasureScale.close();
            }

            @Override
            public void onPopupDeleteItem(View v, int iIndex) {
                // iIndex is the position in listScale as the popup shows it; the shortened list is
                // stored and shown again.
                listScale.remove(iIndex);
                ApplicationStone.getInstance().setMeasureScaleList(listScale);
                popupWindowsMeasureScale.refreshData(listScale);
            }

            @Override
            public void onRefreshData() {
                // Reloads from the application, which may hold a newer list than listScale.
                popupWindowsMeasureScale.refreshData(ApplicationStone.getInstance().getMeasureScaleList());
            }
        });
        popupWindowsMeasureScale.setPopupButtonClick(new PopupWindowsCADMeasureScale.PopupMeasureScaleButtonInterface() {
            @Override
            public void onPopupButtonClick(View v, int iType) {
                // iType 0 closes the popup; any other value opens the add dialog.
                if (iType == 0) {
                    popupWindowsMeasureScale.close();
                } else {
                    addMeasureScale(listScale);
                }
            }
        });
        popupWindowsMeasureScale.show();
    }

    /**
     * Asks for a new ratio as two numbers and appends it to listScale when both are positive.
     */
    private void addMeasureScale(final List<CADMeasureScale> listScale) {
        CAD_setUmengDataAnalysis("CMD_MEASURE_SCALE_ADD");
        final CustomDialogEditMeasureScale.Builder builder = new CustomDialogEditMeasureScale.Builder(mContext);
        builder.setHasTitle(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CAD_setUmengDataAnalysis("CMD_MEASURE_SCALE_ADD_OK");
                String strFZ = builder.getEditText1().getText().toString();
                String strFM = builder.getEditText2().getText().toString();
                // An empty field leaves the dialog open with a toast.
                if (TextUtils.isEmpty(strFZ) || TextUtils.isEmpty(strFM)) {
                    GCToastUtils.showToastPublic(getString(R.string.cad_cmd_measure_scale_error_empty));
                    return;
                }
                double dFZ = InputPanelUtils.formatString2Double(strFZ);
                double dFM = InputPanelUtils.formatString2Double(strFM);
                // Zero or negative values are refused. Example: 1 and 100 pass and add
                // CADMeasureScale(1.0, 100.0).
                if (dFZ <= 0 || dFM <= 0) {
                    GCToastUtils.showToastPublic(getString(R.string.cad_cmd_measure_scale_error_format));
                    return;
                }
                // The dialog closes only after both checks pass, so a refused entry can be
                // corrected in place.
                dialog.dismiss();
                listScale.add(new CADMeasureScale(dFZ, dFM));
                ApplicationStone.getInstance().setMeasureScaleList(listScale);
                popupWindowsMeasureScale.refreshData(listScale);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().showDialog(builder);
    }

    /**
     * The find bar (D6): the engine lists the hits through setFindResultsCnt/NotifyFindResults;
     * replace one hits the selected result, replace all every one.
     */
    private void initFindBar() {
        mFind.imageViewFindValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strFind = mFind.editTextFindInputValue.getText().toString();
                // An empty search text sends nothing.
                if (TextUtils.isEmpty(strFind)) {
                    return;
                }
                CAD_setUmengDataAnalysis("CMD_FINDTEXT_FIND");
                // Set before the search so hideToolbar keeps the result panel open while hits
                // arrive.
                boolStartFindResult = true;
                // Arguments: the text, the type bits from intFindSet, 1 to ignore case or 0 to
                // match it, and a fixed 1.
                JNIMethodCall.OnFind(strFind, intFindSet, boolFindIgnoreCase ? 1 : 0, 1);
            }
        });
        mFind.imageViewReplaceSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CAD_setUmengDataAnalysis("CMD_FINDTEXT_REPLACE_SINGLE");
                // The selected hit comes from the JNI instance; with none selected the index is
                // negative and falls back to 0, the first hit. Example: -1 becomes 0.
                JNIMethodCall.OnReplace(mFind.editTextReplaceValue.getText().toString(), Math.max(ApplicationStone.getInstance().getJNIInstance().getFindResultIndex(), 0));
            }
        });
        mFind.imageViewReplaceAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CAD_setUmengDataAnalysis("CMD_FINDTEXT_REPLACE_ALL");
                // Index -1 is the replace-all form of OnReplace.
                JNIMethodCall.OnReplace(mFind.editTextReplaceValue.getText().toString(), -1);
            }
        });
        mFind.imageViewFindClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CAD_setUmengDataAnalysis("CMD_FINDTEXT_EXIT");
                // Cleared before hiding, otherwise later hideToolbar calls would skip this panel.
                boolStartFindResult = false;
                mBinding.layoutFindResultView.setVisibility(View.GONE);
                // Also empties the keyword bar through setCommandButton.
                runCommandKeyWordCancel();
            }
        });
        mFind.imageViewFindOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFindSettings(v);
            }
        });
    }

    /**
     * View tags (D10): named views of this drawing; a tap on one brings its view back.
     */
    private void initViewTags() {
        mViewTag.listViewViewTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches listViewTag because showViewTags builds the adapter from it in
                // the same order.
                JNINotifyParamsModel viewTag = listViewTag.get(position);
                // Restores the tag's space, offset and scale, then redraws.
                JNIMethodCall.SetViewTagCmdViewData(viewTag.getStrSpace(), viewTag.getdOffsetX(), viewTag.getdOffsetY(), viewTag.getdScale());
                if (m_MyCADView != null) {
                    m_MyCADView.invalidate();
                }
            }
        });
        mViewTag.buttonViewTagItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the last name and swaps the list for the name form.
                mViewTag.editTextViewTagName.setText("");
                mViewTag.viewViewTagMain.setVisibility(View.GONE);
                mViewTag.viewViewTagAdd.setVisibility(View.VISIBLE);
            }
        });
        mViewTag.buttonViewTagAddOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed, so a name of only spaces counts as empty.
                String strName = mViewTag.editTextViewTagName.getText().toString().trim();
                if (TextUtils.isEmpty(strName)) {
                    GCToastUtils.showToastPublic(getString(R.string.toast_fileinput));
                    return;
                }
                // The name waits here until the engine reports the current view as an event;
                // onReceiveEvent then stores the tag under it and clears this field.
                strViewTagName = strName;
                JNIMethodCall.GetViewTagCmdViewData();
            }
        });
        mViewTag.buttonViewTagAddCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes back to the list, rebuilt from storage.
                showViewTags();
            }
        });
        mViewTag.imageButtonViewTagClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only hides the panel; it sends nothing to the engine.
                mBinding.layoutViewTagPanelView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The VIP edit panel (D8): the trim and extend mode, and the fillet radius, chamfer distance
     * and offset distance that OK hands to the running command.
     */
    private void initEditVipPanel() {
        mEditVip.radioGroupModeTrim.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radioButtonModeTrim1 sends mode 1, the select-edges choice; any other button
                // sends 0, quick trim.
                boolean boolSelectEdges = checkedId == R.id.radioButtonModeTrim1;
                CAD_setUmengDataAnalysis(boolSelectEdges ? "CMD_TRIM_SELECT_EDGES" : "CMD_TRIM_QUICK_TRIM");
                JNIMethodCall.SetEditCmdMode(boolSelectEdges ? 1 : 0);
            }
        });
        mEditVip.imageViewEditVipTrimOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK depends on the running command: fillet, chamfer and offset send their field
                // values and keep the panel open; any other command is finished and the panel
                // closes.
                String strCommand = JNIMethodCall.getCurCommandName();
                if ("CMD_FILLET".equals(strCommand)) {
                    JNIMethodCall.SetFilletCmdParam(InputPanelUtils.formatString2Double(mEditVip.editTextEditVipFilletRadius.getText().toString()));
                } else if ("CMD_CHAMFER".equals(strCommand)) {
                    // The chamfer call gets 0, the first distance and the angle, each parsed from
                    // its field.
                    JNIMethodCall.SetChamferCmdParam(0, InputPanelUtils.formatString2Double(mEditVip.editTextEditVipChamferDistance1.getText().toString()),
                            InputPanelUtils.formatString2Double(mEditVip.editTextEditVipChamferAngle.getText().toString()));
                } else if ("CMD_OFFSET".equals(strCommand)) {
                    JNIMethodCall.SetOffsetCmdDist(InputPanelUtils.formatString2Double(mEditVip.editTextEditVipOffsetDistance.getText().toString()));
                } else {
                    mJNI.OnFinishKeyWord();
                    mBinding.layoutEditVIPPanelView.setVisibility(View.GONE);
                }
            }
        });
        // Coordinate mark: the coordinate system to measure in, and the north angle.
        mEditVip.listViewClassListDimCoord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CAD_setUmengDataAnalysis("CMD_LABEL_COORDINATE_SELECT_COORDINATE");
                // position indexes listDimCoordUCS, filled from DIM_COORD_COORD_LIST.
                mEditVip.textViewDimCoordCoord.setText(listDimCoordUCS.get(position));
                JNIMethodCall.SetDimCoordCmdCoordinateSystem(position);
            }
        });
        mEditVip.imageButtonDimCoordAngleSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CAD_setUmengDataAnalysis("CMD_LABEL_COORDINATE_ANGLE_VALUE");
                // The typed angle is parsed and sent as the north angle of the running coordinate
                // mark.
                JNIMethodCall.SetDimCoordCmdNorthAngle(InputPanelUtils.formatString2Double(mEditVip.editTextDimCoordAngle.getText().toString()));
            }
        });
        mEditVip.imageViewEditVipTrimCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also empties the keyword bar before hiding the panel.
                runCommandKeyWordCancel();
                mBinding.layoutEditVIPPanelView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds the view-tag list from storage and shows it, replacing the name form; called on
     * open, after an add and on cancel.
     */
    private void showViewTags() {
        // Reloaded every time, so a tag just stored by addCADViewTag appears.
        listViewTag = AppSharedPreferences.getInstance().getCADViewTagList(strOpenFilePath);
        List<String> listNames = new ArrayList<String>();
        for (JNINotifyParamsModel viewTag : listViewTag) {
            // Names in storage order, which keeps list positions in step with listViewTag.
            listNames.add(viewTag.getVarName());
        }
        mViewTag.listViewViewTag.setAdapter(new android.widget.ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listNames));
        mViewTag.viewViewTagAdd.setVisibility(View.GONE);
        mViewTag.viewViewTagMain.setVisibility(View.VISIBLE);
        mBinding.layoutViewTagPanelView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the find panel with only the search row; the replace row stays hidden until the
     * settings popup turns it on.
     */
    private void showFindBar() {
        // Set so later hideToolbar calls leave the panel up until find is closed or finishes.
        boolStartFindResult = true;
        mBinding.layoutFindResultView.setVisibility(View.VISIBLE);
        mFind.viewFindReplaceToolsBar.setVisibility(View.GONE);
    }

    /**
     * Find settings: which kinds of text to search, match case, and the replace bar.
     */
    private void showFindSettings(View anchor) {
        CAD_setUmengDataAnalysis("CMD_FINDTEXT_MORE");
        final CadmainPopupwindowFindSettingsBinding settings = CadmainPopupwindowFindSettingsBinding.inflate(LayoutInflater.from(this));
        final android.widget.CheckBox[] types = {settings.checkBoxFindType0, settings.checkBoxFindType1, settings.checkBoxFindType2,
                settings.checkBoxFindType3, settings.checkBoxFindType4, settings.checkBoxFindType5};
        // typeBits[i] belongs to types[i], and one box may stand for two find types. Example:
        // checking only the first box gives the Text and Mtext bits.
        final int[] typeBits = {
                OCS_CMD_FIND_TYPE.kFindTypeText.toInt() | OCS_CMD_FIND_TYPE.kFindTypeMtext.toInt(),
                OCS_CMD_FIND_TYPE.kFindTypeAttribute.toInt(),
                OCS_CMD_FIND_TYPE.kFindTypeDim.toInt() | OCS_CMD_FIND_TYPE.KFindTypeMLeader.toInt(),
                OCS_CMD_FIND_TYPE.kFindTypeTable.toInt(),
                OCS_CMD_FIND_TYPE.kFindTypeLink.toInt() | OCS_CMD_FIND_TYPE.kFindTypeLinkExplain.toInt(),
                OCS_CMD_FIND_TYPE.kFindTypeBlock.toInt() | OCS_CMD_FIND_TYPE.kFindTypeExtent.toInt()};
        for (int i = 0; i < types.length; i++) {
            // A box shows checked when any one of its bits is set.
            types[i].setChecked((intFindSet & typeBits[i]) != 0);
        }
        // The box means match case, the opposite of boolFindIgnoreCase.
        settings.checkBoxFindOption0.setChecked(!boolFindIgnoreCase);
        settings.checkBoxFindReplace.setChecked(mFind.viewFindReplaceToolsBar.getVisibility() == View.VISIBLE);
        // Focusable with a background drawable and outside touch enabled, so a tap outside
        // dismisses it and runs the dismiss listener.
        PopupWindow popupWindow = new PopupWindow(settings.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Settings apply only when the popup closes, rebuilt from the boxes alone.
                // Example: no box checked gives 0, and the next search carries no type bits.
                intFindSet = 0;
                for (int i = 0; i < types.length; i++) {
                    if (types[i].isChecked()) {
                        intFindSet |= typeBits[i];
                    }
                }
                boolFindIgnoreCase = !settings.checkBoxFindOption0.isChecked();
                // The replace row's visibility is the stored setting; the next open reads it back
                // from the view.
                mFind.viewFindReplaceToolsBar.setVisibility(settings.checkBoxFindReplace.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Block count (D10): the engine reports the picked block's name, layer and count.
     */
    private void showBlockCount() {
        // Created once; its select callback closes the popup while the pick runs on the drawing,
        // and BLOCK_COUNT_RESULT opens it again.
        if (popupWindowsBlockCount == null) {
            popupWindowsBlockCount = new PopupWindowsCAD_BlockCount(this, mBinding.getRoot());
            popupWindowsBlockCount.setPopupWindowsCADBlockCount_Click(new PopupWindowsCAD_BlockCount.PopupWindowsCADBlockCount_ClickInterface() {
                @Override
                public void onSelectBlock(View view) {
                    CAD_setUmengDataAnalysis("CMD_COUNT_BLOCK_SELECT");
                    JNIMethodCall.CountBlockCmdSelectBlock();
                    popupWindowsBlockCount.close();
                }
            });
        }
        popupWindowsBlockCount.show();
        // Refreshed after show so it displays the latest name, layer and count.
        popupWindowsBlockCount.setBlockCountRefresh();
    }

    /**
     * Builds the loading dialog and exposes its views through public fields for callers outside
     * this class.
     */
    private void initLoadingView() {
        CadmainLoadingBinding loading = CadmainLoadingBinding.inflate(LayoutInflater.from(this));
        layoutProgressBar = loading.getRoot();
        mRoundProgressBar = loading.roundProgressBarView;
        textViewCADLoading_Number = loading.textViewCADLoadingNumber;
        mainPromptProgressLeft = loading.mainPromptProgress0;
        mainPromptProgressRight = loading.mainPromptProgress1;
        buttonCADLoading_Close = loading.buttonCADLoadingClose;
        progressDialog = new Dialog(this, R.style.MyDialogLoading);
        progressDialog.setContentView(layoutProgressBar);
        // Not cancelable, so back cannot close it; onDocumentLoaded and onDestroy do.
        progressDialog.setCancelable(false);
        if (progressDialog.getWindow() != null) {
            // Transparent window background so only the loading layout shows.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * Wires the top bar and sets the start state of the prompt bar, input panels and record
     * screen.
     */
    private void initControl() {
        mBinding.viewTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow shares closeDocument with the back key's last case.
                closeDocument();
            }
        });
        mBinding.viewTopFitScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CAD_setUmengDataAnalysis("CMD_FIT_SCREEN");
                // Zooms the drawing to its extents.
                mJNI.ZoomExtend();
            }
        });
        mBinding.viewTopFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreen(true);
            }
        });
        mBinding.viewTopExitScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreen(false);
            }
        });
        mBinding.viewTopSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveMenus();
            }
        });
        mBinding.viewTopMenusShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopMenus(v);
            }
        });
        // Start state: the exit-full-screen button, the prompt bar, the input panels and the
        // record screen stay hidden until used.
        mBinding.viewTopExitScreen.setVisibility(View.GONE);
        mBinding.viewPanelTipsMessage.getRoot().setVisibility(View.GONE);
        mBinding.viewInputPanelShow.getRoot().setVisibility(View.GONE);
        mBinding.cadViewMeasureRecord.setVisibility(View.GONE);
        // Relies on readIntent having set the open mode.
        showOpenModeMenus();
    }

    /**
     * Background colour, magnifier and keep-screen-on come from the settings.
     */
    private void applyViewSettings() {
        // Also rerun when the settings screen returns, so changes apply to the open drawing.
        mJNI.SetBgColor(ApplicationStone.getInstance().getBackgroundColor());
        mJNI.SetMagPos(ApplicationStone.getInstance().getMagnifierPosition());
        mJNI.SetMagSize(ApplicationStone.getInstance().getMagnifierSize());
        // Only the value 1 keeps the screen on; any other value clears the flag.
        if (ApplicationStone.getInstance().getKeepScreenOn() == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (m_MyCADView != null) {
            m_MyCADView.invalidate();
        }
    }

    /**
     * WillLoadDocument hands the engine the JNIMethodCall that receives its callbacks. The load
     * itself runs on the engine thread; it may show the loading panel through InitView and
     * RunModelLoop, and its result comes back to handlerMain as LOAD_RESULT.
     */
    private void openDocument() {
        // Copied into final locals so the runnable on the engine thread reads the values as they
        // were when the load began.
        final JNIMethodCall jniInstance = ApplicationStone.getInstance().getJNIInstance();
        final String strPath = strOpenFilePath;
        final int intNew = isNewFile ? 1 : 0;
        final int intEditable = intCurrentOpenModeValue;
        // Reset before the load so a cancel or a font warning left over from an earlier load does
        // not carry over.
        isloadOk = false;
        isloadCancel = false;
        strFontsLostsShow = "";
        // Editable whenever the mode is not 0, matching the flag sent with the load.
        mJNI.SetEditable(intCurrentOpenModeValue != 0);
        // The same JNIMethodCall fills all five callback slots.
        mDocHandle = mJNI.WillLoadDocument(jniInstance, jniInstance, jniInstance, jniInstance, jniInstance);
        final long handle = mDocHandle;
        mJNI.packageCall(new Runnable() {
            @Override
            public void run() {
                // Only the result code crosses back, as arg1 of the message; no view is touched on
                // this thread.
                int result = jniInstance.LoadOcfFile(handle, strPath, intNew, intEditable);
                Message message = handlerMain.obtainMessage(LOAD_RESULT, result, 0);
                handlerMain.sendMessage(message);
            }
        });
    }

    /**
     * Finishes a load on the main thread: closes the loading dialog, then either leaves the screen
     * or enables the drawing.
     */
    private void onDocumentLoaded(int result) {
        // The loading dialog closes first in every outcome.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A cancel during loading wins over the result.
        if (isloadCancel) {
            closeDocument();
            return;
        }
        // Compared with the ordinal of OCS_OK, so the engine's result codes must follow
        // OCS_RESTULT's declaration order.
        if (result != OCS_RESTULT.OCS_OK.ordinal()) {
            GCToastUtils.showToastPublic(getString(R.string.toast_error));
            // boolClosed is set so a later closeDocument does nothing.
            boolClosed = true;
            AppManager.getInstance().finishActivity(this);
            return;
        }
        // From here on drawing, touches, commands and saving are live.
        isloadOk = true;
        strCurrentLayerName = mJNI.GetCurrentLayerName();
        showGuides();
        initQuickCommend();
        // The missing-font text is shown only when the font setting is not 0 and strFontsLostsShow
        // was filled during the load.
        if (ApplicationStone.getInstance().getFontsShow() != 0 && !TextUtils.isEmpty(strFontsLostsShow)) {
            GCToastUtils.showToastPublic(strFontsLostsShow);
        }
        if (m_MyCADView != null) {
            m_MyCADView.invalidate();
        }
    }

    /**
     * First-use guides (MelriRioManager): the menu, then the layer button, each shown once.
     */
    private void showGuides() {
        if (!MelriRioManager.isAlreadyShowed(this, MelriRioManager.TYPE_GUIDE_CAD_MENU)) {
            // The menu guide comes first; when it is removed, showGuides runs again and reaches
            // the layer guide, so the two never show together.
            new MelriRioManager(this, MelriRioManager.TYPE_GUIDE_CAD_MENU).addView(mBinding.viewTopMenusShow, 1)
                    .showWithListener(0, new com.melririo.MelriRio.OnGuideChangedListener() {
                        @Override
                        public void onShowed() {
                        }

                        @Override
                        public void onRemoved() {
                            showGuides();
                        }
                    });
        } else if (!MelriRioManager.isAlreadyShowed(this, MelriRioManager.TYPE_GUIDE_CAD_LAYER)) {
            // The layer button sits in the edit-mode menu or the view-mode bar, depending on the
            // open mode.
            View layerButton = intCurrentOpenModeValue != 0 ? mBinding.cmdTableMainMenus.findViewById(R.id.imageButtonCmd_layer)
                    : mBinding.layoutMenusNew.findViewById(R.id.imageButtonCmd_new_layer);
            new MelriRioManager(this, MelriRioManager.TYPE_GUIDE_CAD_LAYER).addView(layerButton, 1).show();
        }
    }

    /**
     * The simulated mouse offer (D7): the dialog saves the switch itself on OK.
     */
    private void showSimulatedMouseDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        new CustomDialogMouse.Builder(mContext).setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.cancel, listener).create().show();
    }

    /**
     * The note edit bar (D11): shown while the engine reports a selected note, hidden for flag 0.
     */
    private void showNoteEditBar(JNINotifyParamsModel note) {
        // Any earlier bar closes first, so each report replaces the bar instead of stacking a new
        // one.
        if (popupWindowNoteBar != null && popupWindowNoteBar.isShowing()) {
            popupWindowNoteBar.dismiss();
        }
        // Flag 0 means no note is selected; the picture list is emptied so the next note starts
        // clean.
        if (note.getFlags() == 0) {
            listNotePictures.clear();
            return;
        }
        arrayNoteValues = new int[]{note.getParmInt1(), note.getParmInt2(), note.getParmInt3()};
        final PopupCadNoteSettingShowBinding bar = PopupCadNoteSettingShowBinding.inflate(LayoutInflater.from(this));
        // Not focusable, so the drawing keeps receiving touches while the bar is shown.
        popupWindowNoteBar = new PopupWindow(bar.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindowNoteBar.setBackgroundDrawable(new ColorDrawable(0));
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons are told apart by comparing with the binding's views, not by id.
                if (v == bar.buttonCmdNoteEditColor) {
                    showNoteValues(v, 0);
                } else if (v == bar.buttonCmdNoteEditLine) {
                    showNoteValues(v, 1);
                } else if (v == bar.buttonCmdNoteEditTextColor) {
                    showNoteValues(v, 2);
                } else if (v == bar.buttonCmdNoteEditCopy) {
                    // Copy and delete run the same engine commands as the selection edit bar.
                    runCommand("CMD_COPY");
                } else if (v == bar.buttonCmdNoteEditDelete) {
                    runCommand("CMD_ERASE");
                } else if (v == bar.buttonCmdNoteEditText) {
                    editNoteText();
                } else if (v == bar.buttonCmdNoteImageShow) {
                    showNoteImages();
                }
            }
        };
        View[] buttons = {bar.buttonCmdNoteEditColor, bar.buttonCmdNoteEditLine, bar.buttonCmdNoteEditTextColor,
                bar.buttonCmdNoteEditCopy, bar.buttonCmdNoteEditDelete, bar.buttonCmdNoteEditText, bar.buttonCmdNoteImageShow};
        for (View button : buttons) {
            button.setOnClickListener(listener);
        }
        popupWindowNoteBar.showAtLocation(mBinding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The child popup shows the one choice the tapped button sets: note colour (0), line weight
     * (1) or text colour (2). Colours are ARGB as in the colour picker, line weights 1 to 3.
     */
    private void showNoteValues(View anchor, final int index) {
        PopupCadNoteSettingShowChildBinding child = PopupCadNoteSettingShowChildBinding.inflate(LayoutInflater.from(this));
        RadioGroup[] groups = {child.radioGroupNoteColorSetting, child.radioGroupNoteLineWidthSetting, child.radioGroupNoteColorTextSetting};
        RadioButton[][] buttons = {
                {child.radioButtonNoteColorBlue, child.radioButtonNoteColorRed, child.radioButtonNoteColorYellow},
                {child.radioButtonNoteLineWidth1, child.radioButtonNoteLineWidth2, child.radioButtonNoteLineWidth3},
                {child.radioButtonNoteColorTextBlue, child.radioButtonNoteColorTextWhite, child.radioButtonNoteColorTextYellow}};
        // values[index][i] belongs to buttons[index][i]. Example: index 1 and the second button
        // set line weight 2.
        int[][] values = {{Color.BLUE, Color.RED, Color.YELLOW}, {1, 2, 3}, {Color.BLUE, Color.WHITE, Color.YELLOW}};
        for (int i = 0; i < groups.length; i++) {
            // Only the group of the tapped setting is visible.
            groups[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < buttons[index].length; i++) {
            final int value = values[index][i];
            // The button matching the note's current value starts checked; none is checked when
            // the value is not in the list.
            buttons[index][i].setChecked(value == arrayNoteValues[index]);
            buttons[index][i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored locally too, so reopening the popup checks the new choice.
                    arrayNoteValues[index] = value;
                    mJNI.SetNoteValue(index, value);
                    popupWindowNoteChild.dismiss();
                    if (m_MyCADView != null) {
                        m_MyCADView.invalidate();
                    }
                }
            });
        }
        // Assigned after the listeners are built; they read the field only when tapped, by which
        // time it is set.
        popupWindowNoteChild = new PopupWindow(child.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowNoteChild.setBackgroundDrawable(new ColorDrawable(0));
        popupWindowNoteChild.setOutsideTouchable(true);
        popupWindowNoteChild.showAsDropDown(anchor);
    }

    /**
     * Asks for new note text and sends it to the selected note on OK.
     */
    private void editNoteText() {
        final CustomDialogCADEdit.Builder builder = new CustomDialogCADEdit.Builder(mContext);
        builder.setTitle(R.string.cad_edit_text).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The trimmed text is sent even when empty.
                mJNI.SetNoteTextContent(builder.getEditText().getText().toString().trim());
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().showDialog(builder);
    }

    /**
     * The note's pictures: add picks them in ImageChooseActivity, a tap on one shows them full
     * screen, edit turns it, delete takes it from the note; OK hands the list to the engine.
     */
    private void showNoteImages() {
        final PopupCadNoteImageListBinding images = PopupCadNoteImageListBinding.inflate(LayoutInflater.from(this));
        images.textViewTitle.setText(R.string.cad_cmd_note_image_content);
        // The adapter reads listNotePictures each time, so refreshNoteImages only needs to notify
        // it.
        images.appDataShowGridView.setAdapter(new NoteImageAdapter());
        images.viewNoteImageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageChooseActivity.class);
                // The current paths go along as the already-selected list.
                intent.putStringArrayListExtra(ImageChooseActivity.EXTRA_IMAGE_SELECTED_LIST, listNotePictures);
                startActivityForResult(intent, REQUEST_NOTE_PICTURE);
            }
        });
        images.viewNoteImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowNoteImages.dismiss();
            }
        });
        images.viewNoteImageOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each path goes with its list position; deleted pictures were already taken out
                // through RomeveNotePicturePath.
                for (int i = 0; i < listNotePictures.size(); i++) {
                    mJNI.SetNotePicturePath(listNotePictures.get(i), i);
                }
                popupWindowNoteImages.dismiss();
            }
        });
        // Full-screen and focusable, so it covers the drawing until back or OK.
        popupWindowNoteImages = new PopupWindow(images.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowNoteImages.showAtLocation(mBinding.getRoot(), Gravity.CENTER, 0, 0);
    }

    /**
     * Redraws the picture grid after the list changed, if the list popup is open; otherwise the
     * next showNoteImages builds a fresh adapter.
     */
    private void refreshNoteImages() {
        if (popupWindowNoteImages != null && popupWindowNoteImages.isShowing()) {
            // Found by the grid's id inside the popup's content view.
            android.widget.GridView grid = popupWindowNoteImages.getContentView().findViewById(R.id.appDataShow_GridView);
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Grid adapter over the outer listNotePictures field; because every call reads the field,
     * replacing the list is picked up at the next refresh.
     */
    private class NoteImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listNotePictures.size();
        }

        @Override
        public Object getItem(int position) {
            return listNotePictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PublicItemGridNoteImageBinding item = PublicItemGridNoteImageBinding.inflate(LayoutInflater.from(mContext), parent, false);
            final String strPath = listNotePictures.get(position);
            // The same placeholder covers loading and failure.
            defaultLoadImage2View(mContext, strPath, item.imageViewNoteImageShow, R.drawable.default_image_show_choose, R.drawable.default_image_show_choose);
            item.imageViewNoteImageShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets the whole list of the note's pictures.
                    startActivity(new Intent(mContext, ImageShowActivity.class).putStringArrayListExtra(ImageShowActivity.PHOTO_LIST_ALL, listNotePictures));
                }
            });
            item.imageViewNoteImageEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembered so the rotation result can replace this slot.
                    intNotePictureRotating = position;
                    Intent intent = new Intent(mContext, ImageRotatingActivity.class);
                    intent.putExtra(ImageRotatingActivity.INPUT_FILE_PATH, strPath);
                    // Each edit writes a new file in the app's temp folder, named by the current
                    // milliseconds, so the original stays untouched.
                    intent.putExtra(ImageRotatingActivity.OUTPUT_FILE_PATH, ApplicationStone.getInstance().getAppTempPath() + "note_" + System.currentTimeMillis() + ".jpg");
                    startActivityForResult(intent, REQUEST_NOTE_PICTURE_ROTATE);
                }
            });
            item.imageViewNoteImageDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removed by path, so with duplicate paths only the first copy goes.
                    listNotePictures.remove(strPath);
                    // The engine drops the picture at once, without waiting for OK.
                    mJNI.RomeveNotePicturePath(strPath);
                    notifyDataSetChanged();
                }
            });
            return item.getRoot();
        }
    }

    /**
     * Closes the drawing in the engine, records it in the recent list with its source and leaves.
     */
    public void closeDocument() {
        // Later calls from back or the back arrow stop here.
        if (boolClosed) {
            return;
        }
        boolClosed = true;
        hideToolbar();
        // The engine document, the recent list, event 1118481 and the exit flag are touched only
        // after a successful load.
        if (isloadOk) {
            mJNI.CloseDocumented(mDocHandle);
            ApplicationStone.getInstance().setRecentOpenFile(strOpenFilePath, strFileFrom);
            GCEventBusUtils.sendEvent(new EventBusData<>(1118481, true));
            AppSharedPreferences.getInstance().setCADFileActivityExit(true);
        }
        isloadOk = false;
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * Hides or shows the three toolbars and the exit button, and tells the engine.
     */
    private void setFullScreen(boolean fullScreen) {
        boolFullScreen = fullScreen;
        hideToolbar();
        // Full screen hides the toolbars and shows only the exit button.
        int intBars = fullScreen ? View.GONE : View.VISIBLE;
        mBinding.linearLayoutTopToolsBarLeft.setVisibility(intBars);
        mBinding.linearLayoutTopToolsBarRight.setVisibility(intBars);
        mBinding.linearLayoutBottomToolsBar.setVisibility(intBars);
        mBinding.viewTopExitScreen.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
        mJNI.SetFullScreen(fullScreen);
    }

    /**
     * View mode shows the short menu bar (menus_new), edit mode the full one.
     */
    private void showOpenModeMenus() {
        boolean boolEdit = intCurrentOpenModeValue != 0;
        // Undo and redo show only in edit mode.
        mBinding.cmdTableMainMenus.setVisibility(boolEdit ? View.VISIBLE : View.GONE);
        mBinding.layoutMenusNew.setVisibility(boolEdit ? View.GONE : View.VISIBLE);
        mBinding.viewTopUndo.setVisibility(boolEdit ? View.VISIBLE : View.GONE);
        mBinding.viewTopRedo.setVisibility(boolEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches between view (0) and edit mode for the open drawing without reloading it.
     */
    private void setOpenMode(int intMode) {
        intCurrentOpenModeValue = intMode;
        hideToolbar();
        // The engine's editable flag follows the mode: 0 gives false, any other value true.
        mJNI.SetEditable(intMode != 0);
        showOpenModeMenus();
    }

    /**
     * Offers save, save as and share in a menu; each choice closes it before acting.
     */
    private void showSaveMenus() {
        hideToolbar();
        final CustomDialogOperationMenus menus = new CustomDialogOperationMenus(mContext, 0,
                new String[]{getString(R.string.save), getString(R.string.cad_saveas), getString(R.string.share)});
        menus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                menus.dismiss();
                // Positions follow the array: 0 save, 1 save as, any other share.
                if (position == 0) {
                    saveDocument();
                } else if (position == 1) {
                    saveDocumentAs();
                } else {
                    shareDocument();
                }
            }
        });
        menus.show();
    }

    /**
     * Saves in place with the DWG version from the settings. Files that are not a kept copy
     * (new drawing, sample, temp) go through Save As.
     */
    public void saveDocument() {
        if (!isloadOk) {
            return;
        }
        // isFileSaveOrSaveAs decides whether the path may be written in place; when it refuses,
        // and for new drawings, Save As runs instead.
        if (isNewFile || !ApplicationStone.getInstance().isFileSaveOrSaveAs(strOpenFilePath)) {
            saveDocumentAs();
            return;
        }
        // Runs on a new cached pool and gets handlerMain, whose SAVE_SUCCESS and SAVE_FAILED cases
        // close the progress and toast the outcome.
        new SaveFileAsyncTask(mContext, ApplicationStone.getInstance().getVersions(), getString(R.string.cad_cmd_save_tips), handlerMain, true)
                .executeOnExecutor(Executors.newCachedThreadPool(), strOpenFilePath);
    }

    /**
     * Opens FileMoveActivity in save mode on the drawing's folder; the chosen path comes back in
     * onActivityResult as NewSaveFilePath.
     */
    public void saveDocumentAs() {
        if (!isloadOk) {
            return;
        }
        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType", "save");
        intent.putExtra("filePathArray", new String[]{strOpenFilePath});
        intent.putExtra("folderPath", new File(strOpenFilePath).getParent());
        startActivityForResult(intent, REQUEST_SAVE_AS);
    }

    /**
     * Shares the file at strOpenFilePath as it is on disk.
     */
    private void shareDocument() {
        CAD_setUmengDataAnalysis("CMD_SHARE");
        GCShareUtils.shareFileToSystemApp(mContext, strOpenFilePath);
    }

    /**
     * Shows the top menu; the listener closes it before any action.
     */
    private void showTopMenus(View anchor) {
        hideToolbar();
        final CadmainPopupwindowTopMenusBinding menus = CadmainPopupwindowTopMenusBinding.inflate(LayoutInflater.from(this));
        popupWindowTopMenus = new PopupWindow(menus.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowTopMenus.setBackgroundDrawable(new ColorDrawable(0));
        popupWindowTopMenus.setOutsideTouchable(true);
        boolean boolEdit = intCurrentOpenModeValue != 0;
        // Only the switch to the other mode is offered.
        menus.textViewMenusOpenModeEdit.setVisibility(boolEdit ? View.GONE : View.VISIBLE);
        menus.textViewMenusOpenModeLook.setVisibility(boolEdit ? View.VISIBLE : View.GONE);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowTopMenus.dismiss();
                switch (v.getId()) {
                    case R.id.textViewMenusFileInfo:
                        showFileInfo();
                        break;
                    case R.id.textViewMenusHelp:
                        // The help address comes from the JNI instance under the key Help.
                        showHelpHtmlBySO(ApplicationStone.getInstance().getJNIInstance().getHelpURL("Help"));
                        break;
                    case R.id.textViewMenusHistory:
                        // The history is the prompt log gathered in onReceiveEvent.
                        startActivity(new Intent(mContext, AppHistoryActivity.class).putExtra("HistoryMessage", strHistoryMessage.toString()));
                        break;
                    case R.id.textViewMenusOpenModeEdit:
                        setOpenMode(1);
                        break;
                    case R.id.textViewMenusOpenModeLook:
                        setOpenMode(0);
                        break;
                    case R.id.textViewMenusSetting:
                        Intent intent = new Intent(mContext, AppSettingActivity.class);
                        // The settings screen is told the current mode; its return reapplies the
                        // settings.
                        intent.putExtra(AppSettingActivity.EXTRA_SCREEN_MODE, true);
                        intent.putExtra(AppSettingActivity.EXTRA_OPEN_MODE, intCurrentOpenModeValue);
                        startActivityForResult(intent, REQUEST_SETTING);
                        break;
                    default:
                        break;
                }
            }
        };
        menus.textViewMenusFileInfo.setOnClickListener(listener);
        menus.textViewMenusHelp.setOnClickListener(listener);
        menus.textViewMenusHistory.setOnClickListener(listener);
        menus.textViewMenusOpenModeEdit.setOnClickListener(listener);
        menus.textViewMenusOpenModeLook.setOnClickListener(listener);
        menus.textViewMenusSetting.setOnClickListener(listener);
        popupWindowTopMenus.showAsDropDown(anchor);
    }

    /**
     * The detail screen in read mode shows the opened drawing's DWG version.
     */
    private void showFileInfo() {
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        intent.putExtra("extra_file_from_key", strFileFrom);
        intent.putExtra(FileDetailActivity.EXTRA_FILE_DETAIL_PATH, strOpenFilePath);
        intent.putExtra(FileDetailActivity.EXTRA_FILE_DETAIL_READ_STATUS, true);
        startActivity(intent);
    }

    /**
     * Opens the given address in WebViewActivity under the help title.
     */
    public void showHelpHtmlBySO(String strURL) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra(WebViewActivity.TITLE, getString(R.string.menu_left_help));
        intent.putExtra(WebViewActivity.URL, strURL);
        startActivity(intent);
    }

    /**
     * Routes results by request code; each branch checks its own result code and data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SAVE_AS && resultCode == Activity.RESULT_OK && data != null) {
            String strNewPath = data.getStringExtra("NewSaveFilePath");
            // The new path is taken only if that file exists; the drawing then stops counting as
            // new, so saveDocument no longer forces Save As for that reason.
            if (!TextUtils.isEmpty(strNewPath) && new File(strNewPath).exists()) {
                strOpenFilePath = strNewPath;
                isNewFile = false;
            }
        } else if (requestCode == REQUEST_SETTING) {
            // Any return from settings reapplies them, whatever the result code.
            applyViewSettings();
        } else if (requestCode == REQUEST_NOTE_PICTURE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> listSelected = data.getStringArrayListExtra("selected_image_set");
            if (listSelected != null) {
                // The selection replaces the list, and the adapter sees it through the outer
                // field.
                listNotePictures = new ArrayList<String>(listSelected);
                refreshNoteImages();
            }
        } else if (requestCode == REQUEST_NOTE_PICTURE_ROTATE && resultCode == Activity.RESULT_OK && data != null
                && intNotePictureRotating >= 0 && intNotePictureRotating < listNotePictures.size()) {
            // An index that is no longer in range leaves the list unchanged.
            listNotePictures.set(intNotePictureRotating, data.getStringExtra(ImageRotatingActivity.OUTPUT_FILE_PATH));
            refreshNoteImages();
        }
    }

    /**
     * Registers for event-bus events, which is how the engine's note, view-tag and prompt reports
     * arrive.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Notes (D11): a tapped picture note opens in the picture viewer, whose comment edits
        // come back as 7829503; a tapped voice note plays.
        if (eventBusData.getCode() == JNIMethodCall.JNIHandleCode.MEASURE_COORD_COORD_CURRENT
                && eventBusData.getData() instanceof JNINotifyParamsModel) {
            // Its path is kept so a later comment event can be sent back for this picture.
            JNINotifyParamsModel note = (JNINotifyParamsModel) eventBusData.getData();
            strNotePicturePath = note.getParmString1();
            ArrayList<String> listPicture = new ArrayList<String>();
            listPicture.add(strNotePicturePath);
            Intent intent = new Intent(mContext, ImagePreviewActivity.class);
            intent.putExtra(ImagePreviewActivity.PHOTO_FROM, ImagePreviewActivity.TYPE_FROM_PREVIEW_IMAGE_SHOW);
            intent.putStringArrayListExtra(ImagePreviewActivity.PHOTO_LIST_ALL, listPicture);
            intent.putExtra(ImagePreviewActivity.NOTE_COMMENT, note.getParmString2());
            startActivity(intent);
            return;
        }
        // The engine reports the selected note (flag 0: none) for the note edit bar.
        if (eventBusData.getCode() == JNIMethodCall.JNIHandleCode.LAYER_CLOSE_CURRENT
                && eventBusData.getData() instanceof JNINotifyParamsModel) {
            showNoteEditBar((JNINotifyParamsModel) eventBusData.getData());
            return;
        }
        // NotifyNoteIsUpgraded: the drawing's notes come from a newer version.
        if (eventBusData.getCode() == 16773666) {
            GCToastUtils.showToastPublic(getString(R.string.cad_cmd_note_version_title0));
            return;
        }
        // Acts only once a picture note has been opened; the comment arrives in a Bundle under
        // comment.
        if (eventBusData.getCode() == 7829503 && strNotePicturePath != null && eventBusData.getData() instanceof Bundle) {
            JNIMethodCall.SetNotePictureComment(strNotePicturePath, ((Bundle) eventBusData.getData()).getString("comment"));
            return;
        }
        if (eventBusData.getCode() == JNIMethodCall.JNIHandleCode.MEASURE_COORD_COORD_LIST
                && eventBusData.getData() instanceof JNINotifyParamsModel) {
            JNIMethodCall.PlayCurrentVoiceNote();
            return;
        }
        // The view the engine reports (NotifyViewTagCmdViewData) for a view tag being added.
        if (eventBusData.getCode() == JNIMethodCall.JNIHandleCode.BLOCK_COUNT_LAYER && strViewTagName != null
                && eventBusData.getData() instanceof JNINotifyParamsModel) {
            JNINotifyParamsModel viewTag = (JNINotifyParamsModel) eventBusData.getData();
            // The name is used once and cleared, so a later view report without an add is ignored.
            viewTag.setVarName(strViewTagName);
            strViewTagName = null;
            // Stored under this drawing's path, then the list is rebuilt.
            AppSharedPreferences.getInstance().addCADViewTag(strOpenFilePath, viewTag);
            showViewTags();
            return;
        }
        // 16711937: the engine's command prompt; a non-empty prompt goes into the history.
        if (eventBusData.getCode() == 16711937) {
            String strPrompt = eventBusData.getData() == null ? "" : eventBusData.getData().toString();
            mBinding.viewPanelTipsMessage.textViewTipsMessageValue.setText(strPrompt);
            if (!TextUtils.isEmpty(strPrompt)) {
                // Example: prompts A, an empty one, then B give the history "A\nB\n".
                strHistoryMessage.append(strPrompt).append("\n");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the open command panels; only when none is open does it close the
        // drawing.
        if (isAnyPanelShown()) {
            hideToolbar();
            return;
        }
        closeDocument();
    }

    @Override
    protected void onDestroy() {
        // When the activity ends without closeDocument, for example when the system finishes it,
        // the engine document is still released.
        if (!boolClosed && isloadOk) {
            mJNI.CloseDocumented(mDocHandle);
            ApplicationStone.getInstance().setRecentOpenFile(strOpenFilePath, strFileFrom);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (popupWindowNoteBar != null && popupWindowNoteBar.isShowing()) {
            popupWindowNoteBar.dismiss();
        }
        // Cleared only if no newer drawing screen has taken its place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * True when any listed command panel is visible; the menu bars are not in the list.
     */
    private boolean isAnyPanelShown() {
        for (View panel : listCommandPanels) {
            if (panel.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the command mapped to the tapped view's id; ids without a key are ignored.
     */
    private void runCommandByButton(View v) {
        String strKey = mapCommandKeys.get(v.getId());
        if (!TextUtils.isEmpty(strKey)) {
            runCommand(strKey);
        }
    }

    /**
     * Runs an engine command by its key; the panels it needs come back through the callbacks.
     */
    public void runCommand(String strCommandKey) {
        // Before the load finishes, commands are dropped, not queued.
        if (!isloadOk) {
            return;
        }
        hideToolbar();
        // The key doubles as the event name sent to CAD_setUmengDataAnalysis.
        CAD_setUmengDataAnalysis(strCommandKey);
        mJNI.OnExecuteCommand(strCommandKey);
        // The quick-command bar keeps the latest commands that it has a button for.
        if (mQuickCommendAdapter != null && mapCommandKeys.containsValue(strCommandKey)) {
            // Saved with the current time and open mode, then the bar is refreshed.
            AppSharedPreferences.getInstance().saveQuickCommend(this, new QuickCommendModel(0, strCommandKey, System.currentTimeMillis()), intCurrentOpenModeValue);
            showQuickCommend();
        }
    }

    /**
     * The quick-command bar (D10): shown when switched on in the settings and once it holds a
     * command; a long press pins a command to the bar or unpins it.
     */
    private void initQuickCommend() {
        if (!AppSharedPreferences.getInstance().getQuickCommandStatus()) {
            mBinding.quickCommendRecyclerView.setVisibility(View.GONE);
            return;
        }
        // Items are kept per open mode.
        listQuickCommend = AppSharedPreferences.getInstance().getQuickCommendListShowData(intCurrentOpenModeValue, this);
        mQuickCommendAdapter = new QuickCommendAdapter(this, listQuickCommend);
        mQuickCommendAdapter.setOpenFileMode(intCurrentOpenModeValue);
        mQuickCommendAdapter.setOpenQuickCommend(listQuickCommend.get(0));
        mQuickCommendAdapter.setOnCommandItemLongClick(new QuickCommendAdapter.onCommandItemLongClickInterface() {
            @Override
            public void onCommandItemLongClick(View view, int position) {
                QuickCommendModel model = listQuickCommend.get(position);
                // A long press toggles pinning: a pinned item is removed by position, any other is
                // saved as pinned.
                if (model.isPermanent()) {
                    AppSharedPreferences.getInstance().removeQuickCommend_Permanent(mContext, intCurrentOpenModeValue, position);
                } else {
                    AppSharedPreferences.getInstance().saveQuickCommend_Permanent(mContext, model, intCurrentOpenModeValue);
                }
                showQuickCommend();
            }
        });
        mBinding.quickCommendRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.quickCommendRecyclerView.setAdapter(mQuickCommendAdapter);
        showQuickCommend();
    }

    /**
     * Shows the bar when the stored list says it has items for this mode, and reloads it while the
     * adapter reports itself open.
     */
    private void showQuickCommend() {
        boolean boolShow = AppSharedPreferences.getInstance().checkQuickCommendListShow(intCurrentOpenModeValue, this);
        mBinding.quickCommendRecyclerView.setVisibility(boolShow ? View.VISIBLE : View.GONE);
        if (mQuickCommendAdapter.getOpenStatus()) {
            listQuickCommend = AppSharedPreferences.getInstance().getQuickCommendListShowData(intCurrentOpenModeValue, this);
            mQuickCommendAdapter.replaceAll(listQuickCommend);
        }
    }

    /**
     * Cancels the engine's running keyword, then empties the keyword bar even when mJNI is null.
     */
    public void runCommandKeyWordCancel() {
        if (mJNI != null) {
            mJNI.OnCancelKeyWord();
        }
        setCommandButton(false, null, null);
    }

    /**
     * Forwards an event name to JNIMethodCall.setUmengDataAnalysis.
     */
    public void CAD_setUmengDataAnalysis(String strEvent) {
        JNIMethodCall.setUmengDataAnalysis(strEvent);
    }

    /**
     * Hides every open command panel. A tap on the drawing and each menu call this first.
     */
    public void hideToolbar() {
        for (View panel : listCommandPanels) {
            // The find panel stays while a search is in progress.
            if (panel == mBinding.layoutFindResultView && boolStartFindResult) {
                continue;
            }
            panel.setVisibility(View.GONE);
        }
        if (popupWindowTopMenus != null && popupWindowTopMenus.isShowing()) {
            popupWindowTopMenus.dismiss();
        }
    }

    public void clickCanvas(View view) {
        hideToolbar();
    }

    /**
     * Stores the space flag read back by isModelSpace; nothing else in this class reads it.
     */
    public void setModelSpace(boolean bModelSpace) {
        boolModelSpace = bModelSpace;
    }

    public boolean isModelSpace() {
        return boolModelSpace;
    }

    /**
     * The edit bar the engine asks for through NotifyShowEditBar.
     */
    public void showcmdTableEditItem(boolean bShow) {
        mBinding.cmdTableEditItem.setVisibility(bShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 0: a selection without text, 1: text or mtext (the text edit button shows), 2: only erase.
     */
    public void setTextEditShow(int state) {
        int[] ids = {R.id.buttonCmd_Edit_color, R.id.buttonCmd_Edit_copy, R.id.buttonCmd_Edit_mirror,
                R.id.buttonCmd_Edit_move, R.id.buttonCmd_Edit_rotate, R.id.buttonCmd_Edit_text, R.id.buttonCmd_Edit_erase};
        for (int id : ids) {
            View button = mBinding.cmdTableEditItem.findViewById(id);
            if (button == null) {
                continue;
            }
            boolean boolShow;
            // Example: state 2 leaves only erase; state 0 shows all but text; state 1 shows all
            // seven.
            if (id == R.id.buttonCmd_Edit_erase) {
                boolShow = true;
            } else if (id == R.id.buttonCmd_Edit_text) {
                boolShow = state == 1;
            } else {
                boolShow = state != 2;
            }
            button.setVisibility(boolShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The keyword bar of the running command: one button per keyword, a tap sends its key.
     */
    public void setCommandButton(boolean bShow, List<String> listKeys, List<Integer> listValues) {
        RadioGroup group = mBinding.viewPanelTipsMessage.radioGroupCommandInputPanelFirst;
        // Old buttons go on every call, so hiding or a new command never leaves stale keywords.
        group.removeAllViews();
        if (!bShow || listKeys == null || listValues == null) {
            group.setVisibility(View.GONE);
            return;
        }
        mBinding.viewPanelTipsMessage.getRoot().setVisibility(View.VISIBLE);
        group.setVisibility(View.VISIBLE);
        // Pairs are taken up to the shorter list. Example: three labels and two values give two
        // buttons.
        int count = Math.min(listKeys.size(), listValues.size());
        for (int i = 0; i < count; i++) {
            RadioButton button = new RadioButton(this);
            button.setText(listKeys.get(i));
            // The value, not the label, is sent when tapped.
            final int key = listValues.get(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mJNI.OnClickCommandKeyWord(key);
                }
            });
            group.addView(button);
        }
    }

    /**
     * Input panel values the engine sends while a command runs; the command panels read them.
     */
    public void showInputPanelStatus(int flags, double[] pnts, int length) {
        CadmainInputPanelShowBinding panels = mBinding.viewInputPanelShow;
        String strCommand = JNIMethodCall.getCurCommandName();
        // A null command name is treated as empty and falls through to no panel.
        strCommand = strCommand == null ? "" : strCommand;
        int intPanelInch = InputPanelUtils.getDrawingSystemValue(InputPanelUtils.PANEL_LUNITS);
        // DYNPIFORMAT is the polar or cartesian choice that the input panels' change button
        // toggles.
        int intPanelFormat = InputPanelUtils.getDrawingSystemValue(InputPanelUtils.PANEL_DYNPIFORMAT);
        // Engineering (3) and architectural (4) units type feet and inches: the imperial panels.
        boolean boolInch = intPanelInch == 3 || intPanelInch == 4;
        View panel = null;
        switch (strCommand) {
            case "CMD_MEASURE":
                // Measure panels take the unit setting, the values and their count, and some the
                // flags too.
                panels.viewInputPanelMeasureLength.getInputPanelData(intPanelInch, pnts, length, flags);
                panel = panels.viewInputPanelMeasureLength;
                break;
            case "CMD_MEASURE_ANGLE":
                panels.viewInputPanelMeasureAngle.getInputPanelData(intPanelInch, pnts, flags);
                panel = panels.viewInputPanelMeasureAngle;
                break;
            case "CMD_MEASURE_ARC":
                panels.viewInputPanelMeasureArc.getInputPanelData(intPanelInch, pnts, length, flags);
                panel = panels.viewInputPanelMeasureArc;
                break;
            case "CMD_AREA":
                panels.viewInputPanelMeasureArea.getInputPanelData(intPanelInch, pnts, length, flags);
                panel = panels.viewInputPanelMeasureArea;
                break;
            case "CMD_COORD":
                panels.viewInputPanelMeasureCoord.getInputPanelData(intPanelInch, pnts, length);
                panel = panels.viewInputPanelMeasureCoord;
                break;
            case "CMD_MEASURE_ENTITY":
                // The picked entity decides: two values are a line, three a circle, more a polyline.
                if (length <= 2) {
                    // Example: length 2 picks the line panel, 3 the circle panel, 5 the polyline
                    // panel.
                    panels.viewInputPanelMeasureLine.getInputPanelData(intPanelInch, pnts, length, flags);
                    panel = panels.viewInputPanelMeasureLine;
                } else if (length == 3) {
                    panels.viewInputPanelMeasureCircle.getInputPanelData(intPanelInch, pnts, length);
                    panel = panels.viewInputPanelMeasureCircle;
                } else {
                    panels.viewInputPanelMeasurePLine.getInputPanelData(intPanelInch, pnts, length);
                    panel = panels.viewInputPanelMeasurePLine;
                }
                break;
            case "CMD_LINE":
                // Imperial units get the YZ panels, which also take the unit value; other units
                // get the GZ panels.
                if (boolInch) {
                    panels.viewInputPanelLineYZ.getInputPanelData(intPanelFormat, intPanelInch, pnts, length);
                    panel = panels.viewInputPanelLineYZ;
                } else {
                    panels.viewInputPanelLineGZ.getInputPanelData(intPanelFormat, pnts, length);
                    panel = panels.viewInputPanelLineGZ;
                }
                break;
            case "CMD_PLINE":
            case "CMD_ARC":
                if (boolInch) {
                    panels.viewInputPanelSegmentYZ.getInputPanelData(intPanelFormat, intPanelInch, pnts, length);
                    panel = panels.viewInputPanelSegmentYZ;
                } else {
                    panels.viewInputPanelSegmentGZ.getInputPanelData(intPanelFormat, pnts, length);
                    panel = panels.viewInputPanelSegmentGZ;
                }
                break;
            case "CMD_CIRCLE":
                if (boolInch) {
                    panels.viewInputPanelCircleYZ.getInputPanelData(intPanelInch, pnts, length);
                    panel = panels.viewInputPanelCircleYZ;
                } else {
                    panels.viewInputPanelCircleGZ.getInputPanelData(pnts, length);
                    panel = panels.viewInputPanelCircleGZ;
                }
                break;
            case "CMD_RECTANG":
            case "CMD_CLOUD":
                if (boolInch) {
                    panels.viewInputPanelRectangleYZ.getInputPanelData(intPanelInch, pnts, length);
                    panel = panels.viewInputPanelRectangleYZ;
                } else {
                    panels.viewInputPanelRectangleGZ.getInputPanelData(pnts, length);
                    panel = panels.viewInputPanelRectangleGZ;
                }
                break;
            case "CMD_ROTATE":
                // Rotate has a single angle panel for every unit kind.
                panels.viewInputPanelAngleGZ.getInputPanelData(pnts, length);
                panel = panels.viewInputPanelAngleGZ;
                break;
            case "CMD_MOVE":
            case "CMD_COPY":
            case "CMD_TEXT":
            case "CMD_COMMENT":
                if (boolInch) {
                    panels.viewInputPanelCoordsYZ.getInputPanelData(intPanelInch, pnts, length);
                    panel = panels.viewInputPanelCoordsYZ;
                } else {
                    panels.viewInputPanelCoordsGZ.getInputPanelData(pnts, length);
                    panel = panels.viewInputPanelCoordsGZ;
                }
                break;
            case "CMD_OFFSET":
            case "CMD_FILLET":
            case "CMD_CHAMFER":
                if (boolInch) {
                    panels.viewInputPanelDigitalYZ.getInputPanelData(intPanelInch, pnts, length);
                    panel = panels.viewInputPanelDigitalYZ;
                } else {
                    panels.viewInputPanelDigitalGZ.getInputPanelData(pnts, length);
                    panel = panels.viewInputPanelDigitalGZ;
                }
                break;
            default:
                break;
        }
        // The keypad panels show only while the command keypad is switched on.
        if (panel == null || (!strCommand.startsWith("CMD_MEASURE") && !strCommand.equals("CMD_AREA")
                && !strCommand.equals("CMD_COORD") && !InputPanelUtils.getPanelShowStatus())) {
            // Measure, area and coordinate panels always show; the rest only with the keypad
            // setting on. Their data was already filled above either way.
            return;
        }
        // Among the panel's siblings only com.rensabex.view. classes are toggled, so other
        // children keep their state.
        ViewGroup group = (ViewGroup) panel.getParent();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getClass().getName().startsWith("com.rensabex.view.")) {
                child.setVisibility(child == panel ? View.VISIBLE : View.GONE);
            }
        }
        panels.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * The input panels' buttons: done finishes the running command, cancel cancels it, change
     * switches the keypad between polar and cartesian input.
     */
    private void initInputPanels() {
        // One listener serves all the input panels, so their buttons behave the same for every
        // command.
        CADInputPanelClickListener listener = new CADInputPanelClickListener() {
            @Override
            public void onDone() {
                // Done finishes the running command and hides the panels.
                mJNI.OnFinishKeyWord();
                hideInputPanels();
            }

            @Override
            public void onChange() {
                int intFormat = InputPanelUtils.getDrawingSystemValue(InputPanelUtils.PANEL_DYNPIFORMAT);
                // Example: format 0 becomes 1, and any other value becomes 0.
                InputPanelUtils.setDrawingSystemValue(InputPanelUtils.PANEL_DYNPIFORMAT, intFormat == 0 ? 1 : 0);
            }

            @Override
            public void onCancel() {
                runCommandKeyWordCancel();
                hideInputPanels();
            }

            @Override
            public void onOtherClick(int index, int mode) {
                // The index is sent as the keyword value.
                mJNI.OnClickCommandKeyWord(index);
            }
        };
        CadmainInputPanelShowBinding panels = mBinding.viewInputPanelShow;
        panels.viewInputPanelAngleGZ.setOnPanelClickListener(listener);
        panels.viewInputPanelCircleGZ.setOnPanelClickListener(listener);
        panels.viewInputPanelCircleYZ.setOnPanelClickListener(listener);
        panels.viewInputPanelCoordsGZ.setOnPanelClickListener(listener);
        panels.viewInputPanelCoordsYZ.setOnPanelClickListener(listener);
        panels.viewInputPanelDigitalGZ.setOnPanelClickListener(listener);
        panels.viewInputPanelDigitalYZ.setOnPanelClickListener(listener);
        panels.viewInputPanelLineGZ.setOnPanelClickListener(listener);
        panels.viewInputPanelLineYZ.setOnPanelClickListener(listener);
        panels.viewInputPanelMeasureAngle.setOnPanelClickListener(listener);
        panels.viewInputPanelMeasureArc.setOnPanelClickListener(listener);
        panels.viewInputPanelMeasureArea.setOnPanelClickListener(listener);
        panels.viewInputPanelMeasureCircle.setOnPanelClickListener(listener);
        panels.viewInputPanelMeasureCoord.setOnPanelClickListener(listener);
        panels.viewInputPanelMeasureLength.setOnPanelClickListener(listener);
        panels.viewInputPanelMeasureLine.setOnPanelClickListener(listener);
        panels.viewInputPanelMeasurePLine.setOnPanelClickListener(listener);
        panels.viewInputPanelRectangleGZ.setOnPanelClickListener(listener);
        panels.viewInputPanelRectangleYZ.setOnPanelClickListener(listener);
        panels.viewInputPanelSegmentGZ.setOnPanelClickListener(listener);
        panels.viewInputPanelSegmentYZ.setOnPanelClickListener(listener);
    }

    private void hideInputPanels() {
        mBinding.viewInputPanelShow.getRoot().setVisibility(View.GONE);
    }

    /**
     * Static access for callers without a reference to the screen; each getter returns a view of
     * the current instance.
     */
    public static View getLayoutFindResultView() {
        return instance.layoutFindResultView;
    }

    public static ListView getFindResultListView() {
        return instance.listViewFindResult;
    }

    public static ListView getCmdLayoutListView() {
        return instance.listViewLayout;
    }

    public static ListView getCmdLayerListView() {
        return instance.listViewLayer;
    }

    /**
     * Ignored with no screen or a negative position; otherwise that hit is checked in the list.
     */
    public static void setFindResultListViewPostion(int position) {
        if (instance != null && position >= 0) {
            instance.listViewFindResult.setItemChecked(position, true);
        }
    }

    /**
     * Ends the running search so hideToolbar can close the panel again, shows the panel and counts
     * the hits from the adapter, 0 without one.
     */
    public static void setFindResultSucces() {
        if (instance == null) {
            return;
        }
        instance.boolStartFindResult = false;
        instance.layoutFindResultView.setVisibility(View.VISIBLE);
        int count = instance.listViewFindResult.getAdapter() == null ? 0 : instance.listViewFindResult.getAdapter().getCount();
        instance.textViewFindResultCount.setText(String.valueOf(count));
    }

    /**
     * Replace results of the find command (D6): the engine sends the refreshed result list after a
     * replace, so only the count is brought up to date here.
     */
    public static void setFindResultReplaceSucces(int nRet) {
        postFindResultSucces();
    }

    public static void setFindResultReplaceAllSucces(int blockref, int att, int lay, int xref) {
        postFindResultSucces();
    }

    /**
     * The replace callbacks come on the engine thread, so the views are updated on the main one.
     */
    private static void postFindResultSucces() {
        // With no screen open the update is dropped.
        if (instance == null) {
            return;
        }
        instance.handlerMain.post(new Runnable() {
            @Override
            public void run() {
                setFindResultSucces();
            }
        });
    }

    /**
     * The drawing: the engine renders into it through Draw2Device, touches go to GestureHandler.
     */
    public class MyCADView extends View {
        /**
         * Receives every touch once the drawing has loaded.
         */
        private GestureHandler mGestureHandler;
        private boolean boolDownPoint = false;

        /**
         * Created in onCreate only after the file check, with its own GestureHandler.
         */
        public MyCADView(Context context) {
            super(context);
            mGestureHandler = new GestureHandler(context);
        }

        public void setDowmPoint(boolean bDownPoint) {
            boolDownPoint = bDownPoint;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Only positive sizes reach the engine.
            if (w > 0 && h > 0) {
                mJNI.FireViewSizeChanged(0, w, h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn before the load completes, so only the background shows.
            if (isloadOk) {
                mJNI.Draw2Device(canvas);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!isloadOk) {
                // Touches are consumed even before the load, so none pass to views underneath.
                return true;
            }
            mGestureHandler.onTouchEvent(event);
            return true;
        }
    }
}
