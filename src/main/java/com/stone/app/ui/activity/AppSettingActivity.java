/*
 * Drives a settings screen whose switches, radio groups and pick-lists take their starting state
 * from shared preferences, the application singleton, the input-panel helpers and native system
 * variables, and write each change back to the same store as soon as the control changes. onCreate
 * reads two intent extras, wires listeners in initControl, fills the controls in loadSettingData,
 * then shows or hides rows by edition flag, open mode and feature-point checks. A separate
 * dimension-style dialog starts a native command, fills its rows from event-bus notifications
 * passed to loadDataToDimensionStyle, and sends the edited values back through native setters on
 * submit. Leaving the screen compares the server-environment choice with the value captured at
 * start. A change clears cached data and exits the app after a warning; otherwise the activity
 * just finishes.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.cmd.OCS_CMD_PANEL_DIM;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.BadgeView;
import com.stone.app.ui.view.CustomDialogSelectPublicSetting;
import com.stone.app.ui.view.PopupWindowsSelectPublicSetting;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：设置
 */
public class AppSettingActivity extends BaseActivity {
    private Context mContext;
    /**
     * Root container of all setting rows; every row lookup goes through it, and it is only
     * assigned in initControl, so nothing may touch it before that call.
     */
    private View viewSettingShow = null;
    // 操作选项值
    private int intAppServerDebug_Old = 0;
    /**
     * Each switch's listener writes its new state straight to the matching store, so the switches
     * hold no pending state of their own.
     */
    private SwitchButton customSwitchButtonHatchOptimize, customSwitchButtonFontsLost, customSwitchButtonCmdPanel, customSwitchButtonSimulationMouse, customSwitchButtonObjectSnap, customSwitchButtonObjectSnapTracking, customSwitchButtonPolarAxisTracking, customSwitchButtonAutoRecord, customSwitchButtonMeasureIgnoreZ, customSwitchButtonQuickCommand, customSwitchButtonKeepScreenOn, customSwitchButtonStrongLightMode, customSwitchButtonShowCommandName;
    private RadioGroup radioGroupServer, radioGroupBackgroundColor;
    private TextView textViewOpenModeNow, textViewZoomPositionNow, textViewDrawingVersionNow, textViewZoomSizeNow, textViewHatchOptimizeTips;
    private EditText editTextDimensionsScale, editTextDimensionsSuffix;
    private TextView textViewDimensionsArrows, textViewDimensionsFontSize;
    private SeekBar seekBarDimensionsFont;
    private View lineDimensionsFont, viewDimensionsFont, lineDimensionsScale, viewDimensionsScale;
    /**
     * Replaced by a new popup on every open; it is only kept so the latest instance stays
     * referenced.
     */
    private PopupWindowsSelectPublicSetting mPopupWindowsSelectPublicSetting;
    public static final String EXTRA_SCREEN_MODE = "extra_screen_mode";
    public static final String EXTRA_OPEN_MODE = "extra_open_mode";
    /**
     * Filled from the EXTRA_SCREEN_MODE extra. When true, orientation is left free, the
     * dimension-style and accuracy rows may appear, and the clear-cache, network-restore and hatch
     * rows are hidden. Many handlers also skip their MAIN_ statistics events when it is true.
     */
    public boolean boolSettingMode = false;
    /**
     * Filled from the EXTRA_OPEN_MODE extra and defaults to 1 when absent. Only the value 0 is
     * tested: it hides the drawing-version, keyboard and dimension-style rows. In CAD mode, the
     * dimension-style row additionally needs the value to be exactly 1.
     */
    public int intCurrentOpenModeValue = 1;
    /**
     * Counts taps on the spacer row. On reaching 5 it resets to 0 and reveals the debug block, so
     * every fifth tap reveals it again.
     */
    private int intDebugCount = 0;
    // 是否数据加载完成
    private boolean boolLoadDataSuccess = false;
    // CAD参数
    private String strSelectOpenMode = "", strSelectDrawingVersion = "2010";
    /**
     * This and the other strSelect fields hold the label currently shown for a pick-list row. That
     * label is passed to the popup as its preselected entry and is refreshed whenever a new item
     * is chosen.
     */
    private String strSelectZoomSize = "";
    private String strSelectZoomPosition = "";
    /**
     * Label of the current arrow type, handed to the arrow picker as its current selection.
     */
    private String strBlk_Value = "";
    /**
     * Arrow type code. It stays -1 until the engine reports one or the user picks one, and on
     * submit it is sent only when it is 0 or more. Being a field, it keeps its value across
     * openings of the dialog.
     */
    private int intDim_blk = -1;
    /**
     * dbDim_lfac starts at 1.0 and is replaced by each engine notification and each successful
     * parse on submit. dbDim_txt is the base text height from the engine and stays 0.0 until the
     * first height notification.
     */
    private double dbDim_lfac = 1.0, dbDim_txt;
    private String strDim_post = "";
    /**
     * Height actually submitted: the base height times the slider percentage. For example, base
     * 2.5 at 80% gives 2.0.
     */
    private double dbDim_txtSizeCurrent = 1;
    /**
     * The dialog is rebuilt on every open, and its child views are re-bound to the dimension
     * fields each time.
     */
    private MikyouCommonDialog showDimensionStyle;

    /**
     * Order matters here. The extras set the mode flags, initControl looks up views and attaches
     * listeners, loadSettingData pushes stored values into them, and only then is row visibility
     * decided. The last step raises boolLoadDataSuccess, so the auto-record listener ignores the
     * setChecked calls made during loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra is read only when its key is present, so a missing key keeps the field's
        // default (false, or 1).
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_SCREEN_MODE)) {
            boolSettingMode = getIntent().getExtras().getBoolean(EXTRA_SCREEN_MODE);
        }
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_OPEN_MODE)) {
            intCurrentOpenModeValue = getIntent().getExtras().getInt(EXTRA_OPEN_MODE);
        }
        // In CAD mode the screen follows the device rotation instead of any fixed orientation.
        if (boolSettingMode) {
            // 切换成自动
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        setContentLayout(R.layout.activity_app_setting);
        mContext = this;
        // Snapshot of the server environment taken before any listener can change it;
        // showServerDebugChangedDialog compares against it on exit.
        intAppServerDebug_Old = AppSharedPreferences.getInstance().getAppServerDebug();
        // initControl must run first because loadSettingData writes into the views it assigns.
        initControl();
        loadSettingData();
        if (boolSettingMode) {
            // CAD版本
            if (checkFunctionPointShow("mcv_drawing_dimension_settings") && intCurrentOpenModeValue == 1) {
                viewSettingShow.findViewById(R.id.viewDimensionStyle).setVisibility(View.VISIBLE);
                viewSettingShow.findViewById(R.id.lineDimensionStyle2).setVisibility(View.VISIBLE);
                // The badge sits on the row's logo view. It starts with the plain icon and
                // switches to the free icon when the free check passes; margins of 0 dp convert to
                // 0 px.
                BadgeView badgeView = new BadgeView(this, (TextView) findViewById(R.id.viewDimensionStyleVIP_Logo));
                badgeView.setHeight(20);
                badgeView.setWidth(20);
                badgeView.setBadgeMargin(GCDeviceUtils.dip2px(mContext, 0), GCDeviceUtils.dip2px(mContext, 0));
                badgeView.setBackgroundResource(R.drawable.vip_icon);
                // 免费功能
                if (checkFunctionPointShowFree("mcv_drawing_dimension_settings")) {
                    badgeView.setBackgroundResource(R.drawable.vip_icon_free);
                }
                badgeView.setBadgePosition(2);
                badgeView.show();
            } else {
                viewSettingShow.findViewById(R.id.viewDimensionStyle).setVisibility(View.GONE);
                viewSettingShow.findViewById(R.id.lineDimensionStyle2).setVisibility(View.GONE);
            }
            // Same pattern for the accuracy row, gated only by its own feature point, not by the
            // open mode.
            if (checkFunctionPointShow("mcv_drawing_precision_setting")) {
                viewSettingShow.findViewById(R.id.viewDrawingAccuracy).setVisibility(View.VISIBLE);
                viewSettingShow.findViewById(R.id.lineDrawingAccuracy).setVisibility(View.VISIBLE);
                BadgeView badgeView = new BadgeView(this, (TextView) findViewById(R.id.viewDrawingAccuracyVIP_Logo));
                badgeView.setHeight(20);
                badgeView.setWidth(20);
                badgeView.setBadgeMargin(GCDeviceUtils.dip2px(mContext, 0), GCDeviceUtils.dip2px(mContext, 0));
                badgeView.setBackgroundResource(R.drawable.vip_icon);
                // 免费功能
                if (checkFunctionPointShowFree("mcv_drawing_precision_setting")) {
                    badgeView.setBackgroundResource(R.drawable.vip_icon_free);
                }
                badgeView.setBadgePosition(2);
                badgeView.show();
            } else {
                viewSettingShow.findViewById(R.id.viewDrawingAccuracy).setVisibility(View.GONE);
                viewSettingShow.findViewById(R.id.lineDrawingAccuracy).setVisibility(View.GONE);
            }
            // CAD版本
            viewSettingShow.findViewById(R.id.viewClearCache).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineClearCache).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.viewRestoreNetworkDefault).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineRestoreNetworkDefault).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.linearLayoutHatchOptimize).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.viewLineHatchOptimize).setVisibility(View.GONE);
        } else {
            // 图纸浏览器版本
            viewSettingShow.findViewById(R.id.viewDimensionStyle).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineDimensionStyle2).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.viewDrawingAccuracy).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineDrawingAccuracy).setVisibility(View.GONE);
            // The restore-network row made visible here is hidden again unconditionally further
            // down, so only the hatch rows really appear in the viewer edition.
            viewSettingShow.findViewById(R.id.viewRestoreNetworkDefault).setVisibility(View.VISIBLE);
            viewSettingShow.findViewById(R.id.lineRestoreNetworkDefault).setVisibility(View.VISIBLE);
            viewSettingShow.findViewById(R.id.linearLayoutHatchOptimize).setVisibility(View.VISIBLE);
            viewSettingShow.findViewById(R.id.viewLineHatchOptimize).setVisibility(View.VISIBLE);
        }
        // The auto-record row is decided the same way in both editions, with the same badge
        // construction as above.
        if (checkFunctionPointShow("mcv_drawing_measure_result")) {
            viewSettingShow.findViewById(R.id.viewDrawingAutoRecord).setVisibility(View.VISIBLE);
            viewSettingShow.findViewById(R.id.lineDrawingAutoRecord).setVisibility(View.VISIBLE);
            BadgeView badgeView = new BadgeView(this, (TextView) findViewById(R.id.viewDrawingAutoRecordVIP_Logo));
            badgeView.setHeight(20);
            badgeView.setWidth(20);
            badgeView.setBadgeMargin(GCDeviceUtils.dip2px(mContext, 0), GCDeviceUtils.dip2px(mContext, 0));
            badgeView.setBackgroundResource(R.drawable.vip_icon);
            // 免费功能
            if (checkFunctionPointShowFree("mcv_drawing_measure_result")) {
                badgeView.setBackgroundResource(R.drawable.vip_icon_free);
            }
            badgeView.setBadgePosition(2);
            badgeView.show();
        } else {
            viewSettingShow.findViewById(R.id.viewDrawingAutoRecord).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineDrawingAutoRecord).setVisibility(View.GONE);
        }
        // 视图模式
        if (intCurrentOpenModeValue == 0) {
            // Runs after the edition branch, so open mode 0 hides these rows even if a feature
            // check just showed the dimension-style row.
            viewSettingShow.findViewById(R.id.viewDrawingVersion).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.viewDrawingVersion_line).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.viewDrawingCmdPanel).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.viewDrawingCmdPanel_line).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.viewDimensionStyle).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineDimensionStyle2).setVisibility(View.GONE);
        }
        // When the dimension-style, accuracy and auto-record rows are all gone, their four
        // separators are dropped too, so no lone divider lines remain.
        if (viewSettingShow.findViewById(R.id.viewDrawingAccuracy).getVisibility() == View.GONE && viewSettingShow.findViewById(R.id.viewDrawingAutoRecord).getVisibility() == View.GONE && viewSettingShow.findViewById(R.id.viewDimensionStyle).getVisibility() == View.GONE) {
            viewSettingShow.findViewById(R.id.lineDimensionStyle1).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineDimensionStyle2).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineDrawingAccuracy).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineDrawingAutoRecord).setVisibility(View.GONE);
        }
        // 隐藏按钮
        viewSettingShow.findViewById(R.id.viewRestoreNetworkDefault).setVisibility(View.GONE);
        // Together with the line above, this hides the restore row in every case; its click
        // handler stays wired but cannot be reached from this layout state.
        viewSettingShow.findViewById(R.id.lineRestoreNetworkDefault).setVisibility(View.GONE);
        // 统计：调用命令-设置
        JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS");
        // 数据加载完毕
        boolLoadDataSuccess = true;
    }

    /**
     * Returning true registers the activity with the event bus, so engine notifications reach
     * onReceiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Three event codes share one handler, and their payload is cast to JNINotifyParamsModel.
        // Every other code is ignored.
        switch (eventBusData.getCode()) {
            case 16716049:
            case 16720418:
            case 16724787:
                loadDataToDimensionStyle((JNINotifyParamsModel) eventBusData.getData());
                break;
        }
    }

    /**
     * The system back key takes the same exit path as the header's back button.
     */
    @Override
    public void onBackPressed() {
        backResult();
    }

    /**
     * RESULT_OK is set before deciding whether to exit the app or just finish, so the caller sees
     * it in either case.
     */
    private void backResult() {
        setResult(RESULT_OK);
        showServerDebugChangedDialog();
    }

    /**
     * Only looks up views and attaches listeners; no stored values are read here apart from the
     * debug-block visibility at the end.
     */
    private void initControl() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.menu_left_setting));
        // 标题栏-回退按钮
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                backResult();
            }
        });

        // Every later lookup in this method and elsewhere depends on this assignment.
        viewSettingShow = findViewById(R.id.viewSettingShow);
        // 打开方式
        viewSettingShow.findViewById(R.id.viewOpenMode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计：设置-打开方式
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_OPEN_MODE");
                }
                // The tapped row is passed as the popup anchor, and its id later decides which
                // setting the chosen position applies to.
                showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.open_mode_default), AppConstants.getOpenModeData(mContext), strSelectOpenMode);
            }
        });
        textViewOpenModeNow = (TextView) viewSettingShow.findViewById(R.id.textViewOpenModeNow);

        // 背景颜色(仅CAD版本)
        radioGroupBackgroundColor = (RadioGroup) viewSettingShow.findViewById(R.id.radioGroupBackgroundColor);
        // The three radio buttons map to background codes 0, 1 and 2, in the same order
        // loadSettingData uses to pick a child by index.
        radioGroupBackgroundColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 统计：设置-背景色
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_BACKGROUNDCOLOR");
                }
                switch (checkedId) {
                    case R.id.radioButtonBgColor0:
                        // 统计：设置-背景色-黑色
                        JNIMethodCall.setUmengDataAnalysis("SETTINGS_BACKGROUNDCOLOR_BLACK");
                        ApplicationStone.getInstance().setBackgroundColor(0);
                        break;
                    case R.id.radioButtonBgColor1:
                        // 统计：设置-背景色-白色
                        JNIMethodCall.setUmengDataAnalysis("SETTINGS_BACKGROUNDCOLOR_WITHE");
                        ApplicationStone.getInstance().setBackgroundColor(1);
                        break;
                    case R.id.radioButtonBgColor2:
                        // 统计：设置-背景色-淡黄色
                        JNIMethodCall.setUmengDataAnalysis("SETTINGS_BACKGROUNDCOLOR_LIGHT_YELLOW");
                        ApplicationStone.getInstance().setBackgroundColor(2);
                        break;
                }
            }
        });

        // 图层硬件优化
        customSwitchButtonHatchOptimize = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonHatchOptimize);
        // Only switching the optimisation off records an event; both directions go through
        // setHatchOptimize.
        customSwitchButtonHatchOptimize.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 统计：设置-性能优化-图层硬件优化
                if (!isChecked) {
                    setUmengDataAnalysis("Settings_Hatch_Optimize_Off");
                }
                setHatchOptimize(isChecked);
            }
        });
        textViewHatchOptimizeTips = (TextView) viewSettingShow.findViewById(R.id.textViewHatchOptimizeTips);

        // 图纸版本(仅CAD版本)
        viewSettingShow.findViewById(R.id.viewDrawingVersion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计：设置-图纸版本
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_DWG_VERSION");
                }
                showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.setting_drawing_version), AppConstants.getDrawingVersionData(mContext), strSelectDrawingVersion);
            }
        });
        textViewDrawingVersionNow = (TextView) viewSettingShow.findViewById(R.id.textViewDrawingVersionNow);

        // 缺失字体(仅CAD版本)
        customSwitchButtonFontsLost = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonFontsLost);
        // The boolean is stored as 1 or 0; loadSettingData reads any non-zero value back as
        // checked.
        customSwitchButtonFontsLost.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 统计：设置-缺失字体提示
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_TIPSOFMISSINGFONTS");
                }
                // 统计：调用命令-设置-缺失字体提示
                JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_TIPSOFMISSINGFONTS");
                if (isChecked) {
                    ApplicationStone.getInstance().setFontsShow(1);
                } else {
                    ApplicationStone.getInstance().setFontsShow(0);
                }
            }
        });

        // 缺失字体管理(仅CAD版本)
        viewSettingShow.findViewById(R.id.viewFontsManage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计：设置-字体管理
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_CALL_CMD_SETTINGS_FONTS");
                }
                // 统计：调用命令-设置-字体管理
                JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_FONTS");
                Intent goFontsManage = new Intent(mContext, FontsManageActivity.class);
                startActivity(goFontsManage);
            }
        });

        // 键盘及模拟鼠标(仅CAD版本)
        customSwitchButtonCmdPanel = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonCmdPanel);
        customSwitchButtonCmdPanel.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 统计：设置-键盘
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_CALL_KEYPAD");
                }
                // The panel state is written before the event is logged, so the two event names
                // only report which way it went.
                InputPanelUtils.setPanelShowStatus(isChecked);
                if (isChecked) {
                    // 统计：调用命令-键盘-开
                    JNIMethodCall.setUmengDataAnalysis("CALL_KEYPAD_ON");
                } else {
                    // 统计：调用命令-键盘-关
                    JNIMethodCall.setUmengDataAnalysis("CALL_KEYPAD_OFF");
                }
            }
        });
        customSwitchButtonSimulationMouse = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonSimulationMouse);
        customSwitchButtonSimulationMouse.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 统计：设置-模拟鼠标
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_CALL_SIMULATEDMOUSE");
                }
                InputPanelUtils.setSimulationMouse(isChecked);
                if (isChecked) {
                    // 统计：调用命令-模拟鼠标-开
                    JNIMethodCall.setUmengDataAnalysis("CALL_SIMULATEDMOUSE_ON");
                } else {
                    // 统计：调用命令-模拟鼠标-关
                    JNIMethodCall.setUmengDataAnalysis("CALL_SIMULATEDMOUSE_OFF");
                }
            }
        });

        // 放大镜大小(仅CAD版本)
        viewSettingShow.findViewById(R.id.viewZoomSize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计：设置-放大镜大小
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_MAGNIFIER_SIZE");
                }
                showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.setting_zoomsize), AppConstants.getZoomSizeData(mContext), strSelectZoomSize);
            }
        });
        textViewZoomSizeNow = (TextView) viewSettingShow.findViewById(R.id.textViewZoomSizeNow);

        // 放大镜位置(仅CAD版本)
        viewSettingShow.findViewById(R.id.viewZoomPosition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计：设置-放大镜位置
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_MAGNIFIER_POSITION");
                }
                showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.setting_zoomposition), AppConstants.getZoomPositionData(mContext), strSelectZoomPosition);
            }
        });
        textViewZoomPositionNow = (TextView) viewSettingShow.findViewById(R.id.textViewZoomPositionNow);

        // 对象捕捉(仅CAD版本)
        customSwitchButtonObjectSnap = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonObjectSnap);
        // The new snap state is written first, and setSnapModeStatus then reads it back to enable
        // or disable the dependent rows; swapping these two calls would leave the rows one change
        // behind.
        customSwitchButtonObjectSnap.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 统计：设置-对象捕捉
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_OBJECT_SNAP");
                }
                if (isChecked) {
                    // 统计：设置-对象捕捉-开关(开)
                    JNIMethodCall.setUmengDataAnalysis("SETTINGS_OBJECT_SNAP_ON");
                } else {
                    // 统计：设置-对象捕捉-开关(关)
                    JNIMethodCall.setUmengDataAnalysis("SETTINGS_OBJECT_SNAP_OFF");
                }
                InputPanelUtils.setObjectSnap(isChecked);
                setSnapModeStatus();
            }
        });

        // 对象捕捉模式(仅CAD版本)
        viewSettingShow.findViewById(R.id.viewObjectSnapMode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计：设置-对象捕捉-筛选
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_SNAP_MODE");
                }
                Intent goSettingChild = new Intent(mContext, AppSettingChildActivity.class);
                // This forwards the caller's screen-mode extra rather than boolSettingMode. If the
                // key is absent, getBooleanExtra gives false.
                goSettingChild.putExtra(AppSettingActivity.EXTRA_SCREEN_MODE, getIntent().getBooleanExtra(EXTRA_SCREEN_MODE, false));
                startActivity(goSettingChild);
            }
        });

        // 自动追踪(仅CAD版本)
        customSwitchButtonObjectSnapTracking = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonObjectSnapTracking);
        customSwitchButtonObjectSnapTracking.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 统计：设置-自动追踪
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_SNAP_TRACK");
                }
                if (isChecked) {
                    // 统计：设置-自动追踪-开关(开)
                    JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_TRACK_ON");
                } else {
                    // 统计：设置-自动追踪-开关(关)
                    JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_TRACK_OFF");
                }
                InputPanelUtils.setObjectSnapTracking(isChecked);
            }
        });

        // 极轴追踪(仅CAD版本)
        customSwitchButtonPolarAxisTracking = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonPolarAxisTracking);
        customSwitchButtonPolarAxisTracking.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 统计：设置-极轴追踪
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_POLAR_TRACK");
                }
                if (isChecked) {
                    // 统计：设置-极轴追踪-开关(开)
                    JNIMethodCall.setUmengDataAnalysis("SETTINGS_POLAR_TRACK_ON");
                } else {
                    // 统计：设置-极轴追踪-开关(关)
                    JNIMethodCall.setUmengDataAnalysis("SETTINGS_POLAR_TRACK_OFF");
                }
                InputPanelUtils.setPolarAxisTracking(isChecked);
            }
        });

        // 标注样式(仅CAD版本)
        viewSettingShow.findViewById(R.id.viewDimensionStyle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when the feature-availability check returns true;
                // otherwise the tap records nothing here.
                if (checkFunctionPointAvailable("mcv_drawing_dimension_settings")) {
                    // 统计：设置-标注样式
                    JNIMethodCall.setUmengDataAnalysis("CALL_MORE_SETTINGS_DIMENSION_SETTINGS");
                    showDialogDimensionStyle();
                }
            }
        });

        // 图纸精度(仅CAD版本)
        viewSettingShow.findViewById(R.id.viewDrawingAccuracy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gated like the dimension row; it forwards the caller's screen-mode extra to the
                // accuracy screen and records no event.
                if (checkFunctionPointAvailable("mcv_drawing_precision_setting")) {
                    Intent goAccuracy = new Intent(mContext, AppSettingChildAccuracyActivity.class);
                    goAccuracy.putExtra(AppSettingActivity.EXTRA_SCREEN_MODE, getIntent().getBooleanExtra(EXTRA_SCREEN_MODE, false));
                    startActivity(goAccuracy);
                }
            }
        });

        // 自动记录(仅CAD版本)
        customSwitchButtonAutoRecord = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonAutoRecord);
        // The boolLoadDataSuccess guard keeps this listener inert while onCreate restores the
        // stored value. Turning it on needs the feature to be available. If it is not, the switch
        // is flipped back, which re-enters this listener with false and stores false.
        customSwitchButtonAutoRecord.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (boolLoadDataSuccess) {
                    // 统计：设置-自动记录
                    if (!boolSettingMode) {
                        JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_AUTO_RECORD");
                    }
                    setUmengDataAnalysis("SETTINGS_AUTO_RECORD");
                    // 不作提示
                    if (isChecked) {
                        if (checkFunctionPointAvailable("mcv_drawing_measure_result")) {
                            ApplicationStone.getInstance().setMeasureAutoRecord(isChecked);
                        } else {
                            customSwitchButtonAutoRecord.setChecked(false);
                        }
                    } else {
                        customSwitchButtonAutoRecord.setChecked(false);
                        ApplicationStone.getInstance().setMeasureAutoRecord(false);
                    }
                }
            }
        });

        // 测量时忽略Z值(仅CAD版本)
        customSwitchButtonMeasureIgnoreZ = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonMeasureIgnoreZ);
        customSwitchButtonMeasureIgnoreZ.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 统计：设置-忽略Z值(测量命令时)
                setUmengDataAnalysis("SETTINGS_IGNORE_Z_VALUE");
                // Written immediately; no other row depends on this value.
                InputPanelUtils.setPanelMeasureIgnoreZ(isChecked);
            }
        });

        // 测量时快速命令
        customSwitchButtonQuickCommand = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonQuickCommand);
        customSwitchButtonQuickCommand.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JNIMethodCall.setUmengDataAnalysis("SETTINGS_QUICK_COMMAND_OFF");
                // Stored in shared preferences rather than on the application singleton, and read
                // back from there by loadSettingData.
                AppSharedPreferences.getInstance().setQuickCommandStatus(isChecked);
            }
        });

        // 保持屏幕常亮(仅CAD版本)
        customSwitchButtonKeepScreenOn = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonKeepScreenOn);
        customSwitchButtonKeepScreenOn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 统计：设置-屏幕常亮
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_SCREENALWAYSON");
                }
                // 统计：调用命令-设置-屏幕常亮
                JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_SCREENALWAYSON");
                // Stored as 1 or 0 on the application singleton, mirroring the missing-font
                // switch.
                if (isChecked) {
                    ApplicationStone.getInstance().setKeepScreenOn(1);
                } else {
                    ApplicationStone.getInstance().setKeepScreenOn(0);
                }
            }
        });

        // 强光模式(仅CAD版本)
        customSwitchButtonStrongLightMode = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonStrongLightMode);
        customSwitchButtonStrongLightMode.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 仅统计开启
                if (isChecked) {
                    // 统计：设置-性能优化-强光模式
                    setUmengDataAnalysis("Settings_Strong_Light_On");
                }
                // The value goes to a native system variable and is saved there, not in shared
                // preferences.
                setStrongLightMode(isChecked);
            }
        });
        // 命令行显示命令名
        customSwitchButtonShowCommandName = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonShowCommandName);
        customSwitchButtonShowCommandName.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 不作统计
                AppSharedPreferences.getInstance().setShowCommandName(isChecked);
            }
        });

        // 清除缓存
        viewSettingShow.findViewById(R.id.viewClearCache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the separate cache screen; this is not clearCacheAll, which only the
                // network-restore and server-change paths call.
                setUmengDataAnalysis("SETTINGS_CLEAR_CACHE");
                // 查看清除缓存
                startActivity(new Intent(mContext, ClearCacheActivity.class));
            }
        });

        // 恢复默认网络配置
        viewSettingShow.findViewById(R.id.viewRestoreNetworkDefault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUmengDataAnalysis("MAIN_SETTINGS_RESTORESERVICECONFIGURATION");
                // Shows a confirmation first; nothing is cleared unless the positive button is
                // pressed.
                restoreNetworkDefault();
            }
        });

        // 服务器设置
        radioGroupServer = (RadioGroup) viewSettingShow.findViewById(R.id.radioGroupServer);
        // Maps radio ids to environment indices 0 to 3, with -1 for any other id. A value is
        // written only when it differs from the stored one, so restoring the checked button in
        // loadSettingData writes nothing. The new value takes effect through the exit check, not
        // here.
        radioGroupServer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int newPosition;
                switch (checkedId) {
                    case R.id.radioButtonServer0:
                        newPosition = 0;
                        break;
                    case R.id.radioButtonServer1:
                        newPosition = 1;
                        break;
                    case R.id.radioButtonServer2:
                        newPosition = 2;
                        break;
                    case R.id.radioButtonServer3:
                        newPosition = 3;
                        break;
                    default:
                        newPosition = -1;
                        break;
                }
                if (newPosition != AppSharedPreferences.getInstance().getAppServerDebug()) {
                    // 改变服务器端
                    AppSharedPreferences.getInstance().setAppServerDebug(newPosition);
                }
            }
        });
        // 连续点击5次显示调试选项
        viewSettingShow.findViewById(R.id.viewSpace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are counted across the activity's lifetime; nothing resets the count except
                // reaching 5.
                intDebugCount++;
                if (intDebugCount >= 5) {
                    intDebugCount = 0;
                    viewSettingShow.findViewById(R.id.viewDebug).setVisibility(View.VISIBLE);
                }
            }
        });
        // A non-default environment keeps the debug block visible from the start, so the current
        // choice can always be seen and switched back.
        if (AppSharedPreferences.getInstance().getAppServerDebug() != 0) {
            viewSettingShow.findViewById(R.id.viewDebug).setVisibility(View.VISIBLE);
        } else {
            viewSettingShow.findViewById(R.id.viewDebug).setVisibility(View.GONE);
        }
    }

    /**
     * Resets agreement status, guide, ads, server configuration, feature points, app parameters
     * and login data. Everything sits in a single try, so an exception at any step skips all the
     * remaining resets and is only printed.
     */
    private void clearCacheAll() {
        try {
            // 用户协议：是否允许
            AppSharedPreferences.getInstance().setAppAgreementAllowStatus(false);
            // 用户协议：提交版本号
            AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(0.0f);
            // 用户协议：提交时间
            AppSharedPreferences.getInstance().setAppAgreementSubmitTime(0);
            // 引导是否显示
            AppSharedPreferences.getInstance().setGuideShow(false);
            // 活动消息与活动对话框
            ApplicationStone.getInstance().setActivityMessage(null);
            // 广告
            AppSharedPreferences.getInstance().setAdSetting(null);
            // 服务器无需登录的路径
            AppSharedPreferences.getInstance().setServerAuthPathList(null);
            // 服务器列表(对外网)
            AppSharedPreferences.getInstance().setServerList(null);
            // 服务器列表(默认的对外网)
            AppSharedPreferences.getInstance().setServerListDefault(null);
            // 服务器
            AppSharedPreferences.getInstance().setServerLink(null);
            // 功能点列表
            AppSharedPreferences.getInstance().setAppFunctionPoint(null);
            // 应用参数
            AppSharedPreferences.getInstance().setAppParams(null);
            // 登录保存信息
            clearLoginInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 如果更改了服务器端则需要提示应用需要重启
    public void showServerDebugChangedDialog() {
        // A changed environment clears the cached server data and then forces an app exit from the
        // dialog. An unchanged one only finishes this activity through the app manager.
        if (intAppServerDebug_Old != AppSharedPreferences.getInstance().getAppServerDebug()) {
            // 清除缓存
            clearCacheAll();
            // Only the positive button does anything; the negative handler is empty, so exiting is
            // the only action the dialog offers.
            MikyouCommonDialog showDialog = new MikyouCommonDialog(mContext, "警告", "切换环境属于内部测试功能，为了防止出现各种不可预见的异常，App将自动退出，需要测试人员重新手动进入软件！", mContext.getString(R.string.know), false, true);
            showDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View customView, DialogInterface mDialogInterface, int intID) {
                    // 结束应用
                    AppManager.getInstance().AppExit();
                }

                @Override
                public void dialogNegativeListener(View customView, DialogInterface mDialogInterface, int intID) {

                }
            }).showDialog();
        } else {
            AppManager.getInstance().finishActivity(this);
        }
    }

    // 恢复默认网络配置
    public void restoreNetworkDefault() {
        // Confirming clears the cached configuration but, unlike the server-change path, neither
        // exits the app nor finishes the screen; cancel does nothing.
        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.settings_restore_network_default), mContext.getResources().getString(R.string.settings_restore_network_default_tips), mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View customView, DialogInterface mDialogInterface, int intID) {
                // 清除缓存
                clearCacheAll();
            }

            @Override
            public void dialogNegativeListener(View customView, DialogInterface mDialogInterface, int intID) {

            }
        }).showDialog();
    }

    /**
     * Each stored value is used directly as an index into the matching label list or radio group.
     * For example, a stored drawing version of 3 shows the fourth entry of the version list.
     */
    private void loadSettingData() {
        // 打开方式
        int openMode = AppSharedPreferences.getInstance().getOpenFileMode();
        strSelectOpenMode = AppConstants.getOpenModeData(mContext).get(openMode);
        textViewOpenModeNow.setText(strSelectOpenMode);
        // 背景颜色
        int backgroundColor = ApplicationStone.getInstance().getBackgroundColor();
        // The stored colour code is used as the child index, so 0, 1 and 2 select the first,
        // second and third radio button.
        radioGroupBackgroundColor.check(radioGroupBackgroundColor.getChildAt(backgroundColor).getId());
        // 图层硬件优化
        customSwitchButtonHatchOptimize.setChecked(isHatchOptimize());
        // The hatch tip text depends on the current state: enabled shows the close tip, disabled
        // shows the open tip. setHatchOptimize keeps the same rule on later changes.
        textViewHatchOptimizeTips.setText(isHatchOptimize() ? getResources().getString(R.string.setting_hatch_optimize_close_tips) : getResources().getString(R.string.setting_hatch_optimize_open_tips));
        // 图纸版本
        int Versions = ApplicationStone.getInstance().getVersions();
        strSelectDrawingVersion = AppConstants.getDrawingVersionData(mContext).get(Versions);
        textViewDrawingVersionNow.setText(strSelectDrawingVersion);
        // 缺失字体
        int FontsShow = ApplicationStone.getInstance().getFontsShow();
        customSwitchButtonFontsLost.setChecked(FontsShow == 0 ? false : true);
        // 键盘及模拟鼠标
        customSwitchButtonCmdPanel.setChecked(InputPanelUtils.getPanelShowStatus());
        customSwitchButtonSimulationMouse.setChecked(InputPanelUtils.getSimulationMouse());
        // 放大镜大小
        int MagnifierSize = ApplicationStone.getInstance().getMagnifierSize();
        strSelectZoomSize = AppConstants.getZoomSizeData(mContext).get(MagnifierSize);
        textViewZoomSizeNow.setText(strSelectZoomSize);
        // 放大镜位置
        int MagnifierPosition = ApplicationStone.getInstance().getMagnifierPosition();
        // Any stored position above 1 is shown as index 2. For example, the value 4 written by the
        // popup appears as the third entry.
        if (MagnifierPosition > 1) {
            MagnifierPosition = 2;
        }
        strSelectZoomPosition = AppConstants.getZoomPositionData(mContext).get(MagnifierPosition);
        textViewZoomPositionNow.setText(strSelectZoomPosition);
        // 对象捕捉
        customSwitchButtonObjectSnap.setChecked(InputPanelUtils.getObjectSnap());
        // 自动追踪
        customSwitchButtonObjectSnapTracking.setChecked(InputPanelUtils.getObjectSnapTracking());
        // 极轴追踪
        customSwitchButtonPolarAxisTracking.setChecked(InputPanelUtils.getPolarAxisTracking());
        // 自动记录
        customSwitchButtonAutoRecord.setChecked(ApplicationStone.getInstance().getMeasureAutoRecord());
        // When the measure feature is not usable, the stored flag is forced off as well as the
        // switch, overriding the value restored just above.
        if (!AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_drawing_measure_result")) {
            ApplicationStone.getInstance().setMeasureAutoRecord(false);
            customSwitchButtonAutoRecord.setChecked(false);
        }
        // 忽略Z值
        customSwitchButtonMeasureIgnoreZ.setChecked(InputPanelUtils.getPanelMeasureIgnoreZ());
        // 快速命令
        customSwitchButtonQuickCommand.setChecked(AppSharedPreferences.getInstance().getQuickCommandStatus());
        // 屏幕常亮
        int KeepScreenOn = ApplicationStone.getInstance().getKeepScreenOn();
        customSwitchButtonKeepScreenOn.setChecked(KeepScreenOn == 0 ? false : true);
        // 强光模式
        customSwitchButtonStrongLightMode.setChecked(isStrongLightMode());
        // 显示命令名称
        customSwitchButtonShowCommandName.setChecked(AppSharedPreferences.getInstance().isShowCommandName());

        // 对象捕捉模式
        setSnapModeStatus();

        // 服务器配置
        int appServerValue = AppSharedPreferences.getInstance().getAppServerDebug();
        // The stored environment index selects the radio child; the server listener sees no
        // difference, so nothing is written back.
        radioGroupServer.check(radioGroupServer.getChildAt(appServerValue).getId());
    }

    /**
     * The snap-mode row and the tracking row with its switch are usable only while object
     * snap is on.
     */
    private void setSnapModeStatus() {
        // Reads the state back from the input-panel helper, so callers must store the new snap
        // value before calling this.
        boolean boolObjectSnapStatus = InputPanelUtils.getObjectSnap();
        GCViewUtils.setViewEnabled(viewSettingShow.findViewById(R.id.viewObjectSnapMode), boolObjectSnapStatus);
        GCViewUtils.setViewEnabled(viewSettingShow.findViewById(R.id.viewObjectSnapModeTracking), boolObjectSnapStatus);
    }

    /**
     * The chosen position arrives together with the anchor row, and the row id routes it to one of
     * four settings below.
     */
    private void showPopupWindowsSelectPublicSetting(View v, String strTitle, List<String> listValue, String strNowSelectValue) {
        mPopupWindowsSelectPublicSetting = new PopupWindowsSelectPublicSetting(mContext, v, strTitle, listValue, strNowSelectValue);
        // 如果需要点击在进行弹框则可以设置该接口
        mPopupWindowsSelectPublicSetting.setPopupItemClick(new PopupWindowsSelectPublicSetting.PopupItemClickInterface() {
            @Override
            public void onPopupItemClick(View v, int position) {
                // The id belongs to the row passed as the anchor, and positions equal indices into
                // the same list the popup showed.
                switch (v.getId()) {
                    case R.id.viewOpenMode:
                        // Position 0 stores open mode 0; every other position stores 1.
                        if (position == 0) {
                            // 统计：调用命令-设置-打开方式-仅查看
                            JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_VIEWMODE");
                            AppSharedPreferences.getInstance().setOpenFileMode(0);
                        } else {
                            // 统计：调用命令-设置-打开方式-可编辑修改
                            JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_EDITMODE");
                            AppSharedPreferences.getInstance().setOpenFileMode(1);
                        }
                        strSelectOpenMode = AppConstants.getOpenModeData(mContext).get(position);
                        textViewOpenModeNow.setText(strSelectOpenMode);
                        break;
                    case R.id.viewDrawingVersion:
                        // The list position itself is stored as the version code, which is why
                        // loadSettingData can index the list with the stored value.
                        ApplicationStone.getInstance().setVersions(position);
                        strSelectDrawingVersion = AppConstants.getDrawingVersionData(mContext).get(position);
                        textViewDrawingVersionNow.setText(strSelectDrawingVersion);
                        // 统计：设置-图纸版本设置
                        switch (position) {
                            case 0:
                                // 统计：设置-图纸版本设置-AutoCAD2000
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2000");
                                break;
                            case 1:
                                // 统计：设置-图纸版本设置-AutoCAD2004
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2004");
                                break;
                            case 2:
                                // 统计：设置-图纸版本设置-AutoCAD2007
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2007");
                                break;
                            case 3:
                                // 统计：设置-图纸版本设置-AutoCAD2010
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2010");
                                break;
                            case 4:
                                // 统计：设置-图纸版本设置-AutoCAD2013
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2013");
                                break;
                            case 5:
                                // 统计：设置-图纸版本设置-AutoCAD2018
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2018");
                        }
                        break;
                    case R.id.viewZoomSize:
                        // As with the version, the position is stored unchanged as the magnifier
                        // size.
                        ApplicationStone.getInstance().setMagnifierSize(position);
                        strSelectZoomSize = AppConstants.getZoomSizeData(mContext).get(position);
                        textViewZoomSizeNow.setText(strSelectZoomSize);
                        switch (position) {
                            case 0:
                                // 统计：设置-放大镜大小-小
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_SIZE_SMALL");
                                break;
                            case 1:
                                // 统计：设置-放大镜大小-中
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_SIZE_MIDDLE");
                                break;
                            case 2:
                                // 统计：设置-放大镜大小-大
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_SIZE_LARGE");
                        }
                        break;
                    case R.id.viewZoomPosition:
                        // Positions above 1 are stored as 4 instead of their index. For example,
                        // choosing index 2 stores 4, which loadSettingData maps back to index 2.
                        if (position > 1) {
                            ApplicationStone.getInstance().setMagnifierPosition(4);
                        } else {
                            ApplicationStone.getInstance().setMagnifierPosition(position);
                        }
                        // The label is taken by position, not by the stored value, so it matches
                        // what loadSettingData will show for the stored code.
                        strSelectZoomPosition = AppConstants.getZoomPositionData(mContext).get(position);
                        textViewZoomPositionNow.setText(strSelectZoomPosition);
                        switch (position) {
                            case 0:
                                // 统计：设置-放大镜位置-左
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_POSITION_LEFT");
                                break;
                            case 1:
                                // 统计：设置-放大镜位置-右
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_POSITION_RIGHT");
                                break;
                            case 2:
                                // 统计：设置-放大镜位置-跟随
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_POSITION_FOLLOW");
                        }
                        break;
                }
            }
        });
        mPopupWindowsSelectPublicSetting.show();
    }

    /**
     * Each notification carries one named variable, and only the matching row is updated. A null
     * model is ignored.
     */
    private void loadDataToDimensionStyle(JNINotifyParamsModel JNINotifyParams) {
        if (JNINotifyParams != null) {
            // Notifications for any other panel are dropped before the variable name is looked at.
            if (JNINotifyParams.getFlags() != OCS_CMD_PANEL_DIM.kPanelDimStyle.toInt()) {
                return;
            }
            // Height reveals the font row. The base and submitted heights are set equal, which
            // matches the slider's starting 100%.
            if (JNINotifyParams.getVarName().equals("txt")) {
                viewDimensionsFont.setVisibility(View.VISIBLE);
                lineDimensionsFont.setVisibility(View.VISIBLE);
                dbDim_txtSizeCurrent = dbDim_txt = JNINotifyParams.getValueDouble();
            } else if (JNINotifyParams.getVarName().equals("blk")) {
                // Codes 0 to 2 set the label and icon, and -1 shows a label without an icon. Any
                // other code is still kept in intDim_blk but leaves the label unchanged.
                intDim_blk = JNINotifyParams.getValueInt();
                switch (intDim_blk) {
                    case 0:
                        strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows0);
                        textViewDimensionsArrows.setText(strBlk_Value);
                        textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_0, 0, 0, 0);
                        break;
                    case 1:
                        strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows1);
                        textViewDimensionsArrows.setText(strBlk_Value);
                        textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_1, 0, 0, 0);
                        break;
                    case 2:
                        strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows2);
                        textViewDimensionsArrows.setText(strBlk_Value);
                        textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_2, 0, 0, 0);
                        break;
                    case -1:
                        strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrowsN);
                        textViewDimensionsArrows.setText(strBlk_Value);
                        textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                }
            } else if (JNINotifyParams.getVarName().equals("lfac")) {
                // The scale row stays hidden, and is therefore never submitted, until the engine
                // reports this value.
                viewDimensionsScale.setVisibility(View.VISIBLE);
                lineDimensionsScale.setVisibility(View.VISIBLE);
                dbDim_lfac = JNINotifyParams.getValueDouble();
                editTextDimensionsScale.setText(String.valueOf(dbDim_lfac));
            } else if (JNINotifyParams.getVarName().equals("post")) {
                // The suffix has no hidden row; the text box is simply overwritten.
                strDim_post = JNINotifyParams.getValueString();
                editTextDimensionsSuffix.setText(strDim_post);
            }
        }
    }

    /**
     * Builds a fresh dialog, starts the matching native command and waits for engine notifications
     * to fill it. Submit, cancel, close and fit-text each dismiss the dialog and answer the
     * command through a native keyword or call.
     */
    private void showDialogDimensionStyle() {
        // The native command runs before the dialog exists, and its values arrive later through
        // onReceiveEvent.
        ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_DIM_DIMSTYLE");
        // 自定义弹框
        showDimensionStyle = new MikyouCommonDialog(this, R.layout.dialog_dimension_style_white, "", false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View customView, DialogInterface mDialogInterface, int intID) {

            }

            @Override
            public void dialogNegativeListener(View customView, DialogInterface mDialogInterface, int intID) {

            }
        });
        // 字体高度
        viewDimensionsFont = showDimensionStyle.getDialogView().findViewById(R.id.viewDimensionsFont);
        lineDimensionsFont = showDimensionStyle.getDialogView().findViewById(R.id.lineDimensionsFont);
        // Font and scale rows start hidden, so a value the engine never reports is neither shown
        // nor submitted.
        viewDimensionsFont.setVisibility(View.GONE);
        lineDimensionsFont.setVisibility(View.GONE);
        // 标注箭头
        textViewDimensionsArrows = (TextView) showDimensionStyle.getDialogView().findViewById(R.id.textViewDimensionsArrows);
        // 缩放比例
        viewDimensionsScale = showDimensionStyle.getDialogView().findViewById(R.id.viewDimensionsScale);
        lineDimensionsScale = showDimensionStyle.getDialogView().findViewById(R.id.lineDimensionsScale);
        viewDimensionsScale.setVisibility(View.GONE);
        lineDimensionsScale.setVisibility(View.GONE);
        editTextDimensionsScale = (EditText) showDimensionStyle.getDialogView().findViewById(R.id.editTextDimensionsScale);
        // 标注后缀
        editTextDimensionsSuffix = (EditText) showDimensionStyle.getDialogView().findViewById(R.id.editTextDimensionsSuffix);
        // 标注箭头控件
        textViewDimensionsArrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计：标注-修改标注参数-点击标注箭头
                JNIMethodCall.setUmengDataAnalysis("DIMENSION_SETTINGS_MODIFY_ARROWHEAD");
                // Labels and icons are listed in the same order as the arrow codes, so a chosen
                // position equals the code.
                List<String> listData = new ArrayList<String>();
                listData.add(mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows0));
                listData.add(mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows1));
                listData.add(mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows2));
                List<Integer> listDataIcon = new ArrayList<Integer>();
                listDataIcon.add(R.drawable.setting_dimensions_arrows_0);
                listDataIcon.add(R.drawable.setting_dimensions_arrows_1);
                listDataIcon.add(R.drawable.setting_dimensions_arrows_2);
                showCustomDialogSelectPublicSetting(v, mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows), listData, listDataIcon, strBlk_Value);
            }
        });
        // 字体大小
        textViewDimensionsFontSize = (TextView) showDimensionStyle.getDialogView().findViewById(R.id.textViewDimensionsFontSize);
        seekBarDimensionsFont = (SeekBar) showDimensionStyle.getDialogView().findViewById(R.id.seekBarDimensionsFont);
        // 设置滚动监听
        seekBarDimensionsFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 进度0~100对应字体比例50%~150%
                textViewDimensionsFontSize.setText(String.format("%d%%", progress + 50));
                // Integer percentage applied to the base height: progress 30 gives 80%, and a base
                // of 2.5 becomes 2.5 * 80 / 100 = 2.0.
                dbDim_txtSizeCurrent = dbDim_txt * (progress + 50) / 100;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 拖动开始时调用
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 拖动结束时调用
            }
        });
        // setProgress calls the listener only when the value changes, so the 100% label is also
        // set directly.
        seekBarDimensionsFont.setProgress(50);
        textViewDimensionsFontSize.setText(String.format("%d%%", 100));
        // 适应文字
        showDimensionStyle.getDialogView().findViewById(R.id.textViewDimensionsFontFit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fit-text closes the dialog and asks the engine to match text height; edited
                // values are not submitted.
                showDimensionStyle.dismissDialog();
                ApplicationStone.getInstance().getJNIMethodCall().DimEditCmdTextHeightMatch();
            }
        });
        // 关闭
        showDimensionStyle.getDialogView().findViewById(R.id.imageButtonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close and cancel both answer the running command with keyword 0.
                showDimensionStyle.dismissDialog();
                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(0);
            }
        });
        // 取消
        showDimensionStyle.getDialogView().findViewById(R.id.buttonDimensionsCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDimensionStyle.dismissDialog();
                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(0);
            }
        });
        // 提交
        showDimensionStyle.getDialogView().findViewById(R.id.buttonDimensionsSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Height is sent only if its row was revealed, scale only if its row was revealed,
                // and arrow type only when known. The suffix is always sent, then keyword 1
                // answers the command.
                showDimensionStyle.dismissDialog();
                // 提交更改的参数
                if (viewDimensionsFont.getVisibility() == View.VISIBLE) {
                    ApplicationStone.getInstance().getJNIMethodCall().SetDimVarDouble("txt", dbDim_txtSizeCurrent);
                }
                if (viewDimensionsScale.getVisibility() == View.VISIBLE) {
                    try {
                        // A value that does not parse keeps the last engine or submitted value,
                        // and that value is still sent.
                        dbDim_lfac = Double.parseDouble(editTextDimensionsScale.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    ApplicationStone.getInstance().getJNIMethodCall().SetDimVarDouble("lfac", dbDim_lfac);
                }
                if (intDim_blk >= 0) {
                    ApplicationStone.getInstance().getJNIMethodCall().SetDimVarInt("blk", intDim_blk);
                }
                // The suffix is trimmed and sent even when empty.
                strDim_post = editTextDimensionsSuffix.getText().toString().trim();
                ApplicationStone.getInstance().getJNIMethodCall().SetDimVarStr("post", strDim_post);
                // 设置当前选择命令项
                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(1);
            }
        });
        // 限定宽度
        showDimensionStyle.showDialogForWidth(0.8f);
    }

    /**
     * A chosen arrow updates only intDim_blk and its label here; the engine sees it when the
     * dimension dialog is submitted.
     */
    private void showCustomDialogSelectPublicSetting(View v, String strTitle, List<String> listValue, List<Integer> listValueIcon, String strNowSelectValue) {
        CustomDialogSelectPublicSetting showDialog = new CustomDialogSelectPublicSetting(mContext, v, strTitle, listValue, listValueIcon, strNowSelectValue, false, true);
        // 如果需要点击在进行弹框则可以设置该接口
        showDialog.setDialogItemClick(new CustomDialogSelectPublicSetting.DialogItemClickInterface() {
            @Override
            public void onDialogItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.textViewDimensionsArrows:
                        // Positions map straight to arrow codes because the lists were built in
                        // code order 0 to 2.
                        intDim_blk = position;
                        switch (intDim_blk) {
                            case 0:
                                strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows0);
                                textViewDimensionsArrows.setText(strBlk_Value);
                                textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_0, 0, 0, 0);
                                break;
                            case 1:
                                strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows1);
                                textViewDimensionsArrows.setText(strBlk_Value);
                                textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_1, 0, 0, 0);
                                break;
                            case 2:
                                strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows2);
                                textViewDimensionsArrows.setText(strBlk_Value);
                                textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_2, 0, 0, 0);
                                break;
                        }
                        break;
                }
            }
        });
    }

    // 设置强光模式
    private void setStrongLightMode(boolean boolSet) {
        // The flag is written as a native system variable (1 or 0) and the engine state is saved
        // right after.
        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("STRONGLIGHTMODE", boolSet ? 1 : 0);
        ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
    }

    /**
     * Only the value 1 counts as on; any other value reads as off.
     */
    private boolean isStrongLightMode() {
        return ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("STRONGLIGHTMODE") == 1;
    }

    /**
     * Updates the tip first when the view exists, then stores the flag in the native system
     * variable and saves the engine state.
     */
    private void setHatchOptimize(boolean boolSet) {
        if (textViewHatchOptimizeTips != null) {
            textViewHatchOptimizeTips.setText(getResources().getString(boolSet ? R.string.setting_hatch_optimize_close_tips : R.string.setting_hatch_optimize_open_tips));
        }
        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("HATCHOPTIMIZEMODE", boolSet ? 1 : 0);
        ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
    }

    /**
     * Same rule as strong-light mode: only the value 1 counts as enabled.
     */
    private boolean isHatchOptimize() {
        return ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("HATCHOPTIMIZEMODE") == 1;
    }
}
