/*
 * Shows and edits a drawing's precision settings: length type and precision, angle type, precision
 * and base, insertion units and angle direction. Each value is read from a drawing system variable
 * through InputPanelUtils, shown as an entry of a list from AppConstants, and changed by picking a
 * new entry. Most rows open a PopupWindowsSelectPublicSetting whose item callback writes the
 * picked position back, then refreshes the labels that depend on it and the demo area. The angle
 * base instead uses an overlay in the layout with five rows, the last one editable; selectedIndex,
 * angSelectValue, angOtherInputValue and editTextValue2 carry its state between the adapter, the
 * focus listener and the OK handler. The overlay's adapter exists only after showAngleSetting has
 * run, and the rotation refresh depends on that.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.rensabex.InputPanelUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.PopupWindowsSelectPublicSetting;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Locale;

/**
 * Holds the setting row labels, the demo labels, the angle-base overlay and the lists whose
 * positions stand for stored values. Most fields are filled in onCreate through initControl and
 * initFloatView, before any listener can run.
 */
public class AppSettingChildAccuracyActivity extends BaseActivity {

    // 属性
    public static final String EXTRA_SCREEN_MODE = "extra_screen_mode";
    /**
     * Points at this activity. It is set in onCreate before initControl, because the lists and the
     * listeners read it.
     */
    private Context mContext;

    // 模式|长度/角度
    private TextView textViewLengthType, textViewLengthAccuracy,
            textViewAngleType, textViewAngleAccuracy, textViewAngleStandard,
            textViewInsertUnits;
    /**
     * The switch is checked when the ANGDIR value is nonzero, and toggling it writes 1 or 0.
     */
    private SwitchButton customSwitchButtonAngleClockwise;
    // 演示区
    private TextView textViewDemoX, textViewDemoY, textViewDemoDirection,
            textViewDemoAngle;
    // Floating
    private TextView textViewTitleShow;
    /**
     * The overlay's list. Its checked item decides which row shows the selected icon and whether
     * row 4's field can be edited.
     */
    private ListView listViewClassList;
    /**
     * A new adapter is built on each showAngleSetting call, so it stays null until the overlay has
     * first been opened.
     */
    private QuickAdapter<String> mQuickAdapter;
    /**
     * The overlay starts GONE and is made VISIBLE by showAngleSetting; onConfigurationChanged
     * refreshes it only while it is visible.
     */
    private View viewShowAngleSelectView, viewSettingShow = null;
    // other
    private PopupWindowsSelectPublicSetting mPopupWindowsSelectPublicSetting;
    // data
    private List<String> listDataLengthType;
    /**
     * The length precision list is rebuilt from the current LUNITS value, and the angle precision
     * list from AUNITS. The angle list can have seven entries, and then the stored AUPREC must be
     * remapped before indexing.
     */
    private List<String> listDataLengthAccuracy, listDataAngleAccuracy;
    private List<String> listDataAngleType, listDataAngleStandard;
    /**
     * Indexed directly by the stored INSUNITS value, with no offset.
     */
    private List<String> listDataInsertUnits;
    /**
     * The list the overlay currently shows. Its row 4 is the free-entry row.
     */
    private List<String> listDataShow;

    private String strSelected = "";
    /**
     * The checked overlay row, from 0 to 4. Rows 0 to 3 stand for 0, 90, 180 and 270 degrees and
     * row 4 for a typed value. OK uses it to pick the label text.
     */
    private int selectedIndex = 0;
    /**
     * The field of row 4 as last bound while that row was checked. List rows are recycled, so its
     * tag must be checked before its text is trusted.
     */
    private EditText editTextValue2;
    /**
     * Degree text for row 4. It is cleared on each opening, filled from ANGBASE when row 4 is
     * first bound, and updated when the field loses focus or OK is tapped.
     */
    private String angOtherInputValue = "";
    /**
     * The degree text that OK parses and writes. Taps on rows 0 to 3 set it to a multiple of 90.
     */
    private String angSelectValue = "";

    // Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class runs first, so setContentLayout and the header helpers it provides are
        // ready.
        super.onCreate(savedInstanceState);
        // 横屏显示时
        if ((getIntent() != null) && (getIntent().getExtras() != null)) {
            // Both checks are needed: containsKey on its own would pass an extra stored as false.
            if (getIntent().getExtras().containsKey(EXTRA_SCREEN_MODE)
                    && getIntent().getExtras().getBoolean(EXTRA_SCREEN_MODE)) {
                // UNSPECIFIED lets the system pick the orientation, which is why
                // onConfigurationChanged must handle rotation.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
        // The layout must be set before initControl and initFloatView look up their views.
        setContentLayout(R.layout.activity_app_setting_child_accuracy);
        mContext = this;
        // Both setup steps finish before any click can reach showAngleSetting, which uses views
        // found by initFloatView.
        initControl();
        // 切换角度基准时的提示框视图
        initFloatView();
        // 统计Activity调用次数
        setUmengDataAnalysis("SETTINGS_PRECISION");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause, so the analytics session covers just the time the
        // screen is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // The overlay is visible only after showAngleSetting has built mQuickAdapter, so the
            // refresh below never runs without an adapter. Any exception is printed and ignored.
            if (viewShowAngleSelectView.getVisibility() == View.VISIBLE) {
                showAngleSettingScreenChange();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控制器
     */
    private void initControl() {
        // An exception in any step, such as a stored value that lies outside its list, is printed,
        // and the steps after it are not run.
        try {
            showBaseHeader();
            getHeaderTextViewTitle().setText(
                    mContext.getString(R.string.cad_cmd_setting_accuracy));
            hideHeaderButtonLeft(false);
            // The header back button takes the same path as the system back key.
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    backResult();
                }
            });
            // -----------------------------长度
            // 基本的主要数据区视图
            viewSettingShow = findViewById(R.id.viewSettingShow);
            // 长度类型
            viewSettingShow.findViewById(R.id.viewLengthType).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE");
                    // LUNITS is one-based while the list is zero-based. For example, LUNITS 2
                    // selects index 1, and the popup writes position plus 1 back.
                    int selectIndex = InputPanelUtils.getDrawingSystemValue("LUNITS") - 1;
                    String valueText = listDataLengthType.get(selectIndex);
                    // The popup receives the current entry's text as its preselected value.
                    showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.cad_cmd_setting_accuracy_length_type), listDataLengthType, valueText);
                }
            });
            textViewLengthType = (TextView) viewSettingShow
                    .findViewById(R.id.textViewLengthType);
            listDataLengthType = AppConstants.getAccuracyLengthType(mContext);
            int lengthType = InputPanelUtils.getDrawingSystemValue("LUNITS");
            // The same one-based offset as in the click handler gives the label shown at start.
            textViewLengthType.setText(listDataLengthType.get(lengthType - 1));

            // 长度精度
            viewSettingShow.findViewById(R.id.viewLengthAccuracy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION");
                    // The list is rebuilt on each click because its entries depend on the LUNITS
                    // value at that moment.
                    listDataLengthAccuracy = AppConstants.getAccuracyLengthAccuracy(
                            mContext, InputPanelUtils.getDrawingSystemValue("LUNITS"));
                    // LUPREC is used as a zero-based index with no offset.
                    int selectIndex = InputPanelUtils.getDrawingSystemValue("LUPREC");
                    String valueText = listDataLengthAccuracy.get(selectIndex);
                    showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.cad_cmd_setting_accuracy_length_accuracy), listDataLengthAccuracy, valueText);
                }
            });
            textViewLengthAccuracy = (TextView) viewSettingShow
                    .findViewById(R.id.textViewLengthAccuracy);
            listDataLengthAccuracy = AppConstants.getAccuracyLengthAccuracy(
                    mContext, InputPanelUtils.getDrawingSystemValue("LUNITS"));
            int lengthAccuracy = InputPanelUtils.getDrawingSystemValue("LUPREC");
            textViewLengthAccuracy.setText(listDataLengthAccuracy.get(lengthAccuracy));

            // -----------------------------角度
            // 角度类型
            viewSettingShow.findViewById(R.id.viewAngleType).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE");
                    // AUNITS is zero-based here, unlike LUNITS, and the popup writes the position
                    // back unchanged.
                    int selectIndex = InputPanelUtils.getDrawingSystemValue("AUNITS") ;
                    String valueText = listDataAngleType.get(selectIndex);
                    showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.cad_cmd_setting_accuracy_angle_type), listDataAngleType, valueText);
                }
            });
            textViewAngleType = (TextView) viewSettingShow
                    .findViewById(R.id.textViewAngleType);
            listDataAngleType = AppConstants.getAccuracyAngleType(mContext);
            int angleType = InputPanelUtils.getDrawingSystemValue("AUNITS") ;
            textViewAngleType
                    .setText(listDataAngleType.get(angleType));
            // 角度精度
            viewSettingShow.findViewById(R.id.viewAngleAccuracy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION");
                    listDataAngleAccuracy = AppConstants
                            .getAccuracyAngleAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("AUNITS"));
                    int selectIndex = InputPanelUtils.getDrawingSystemValue("AUPREC");
                    // A seven-entry list covers the nine stored levels 0 to 8. Stored 1 and 2 show
                    // as 1, 3 and 4 as 2, and 5 to 8 as 3 to 6. For example, a stored 7 shows as
                    // entry 5, and 0 stays 0.
                    if(listDataAngleAccuracy.size() == 7) {
                        // 度分秒只显示7个;选择9个，9个下标0~8, 7个下标0~6(-2)
                        switch (selectIndex) {
                            case 1:
                            case 2:
                                selectIndex = 1;
                                break;
                            case 3:
                            case 4:
                                selectIndex = 2;
                                break;
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                                selectIndex = selectIndex - 2;
                                break;
                            default:
                                break;
                        }
                    }
                    String valueText = listDataAngleAccuracy.get(selectIndex);
                    showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.cad_cmd_setting_accuracy_angle_accuracy), listDataAngleAccuracy, valueText);
                }
            });
            textViewAngleAccuracy = (TextView) viewSettingShow
                    .findViewById(R.id.textViewAngleAccuracy);
            listDataAngleAccuracy = AppConstants.getAccuracyAngleAccuracy(mContext,
                    InputPanelUtils.getDrawingSystemValue("AUNITS"));
            int angleAccuracy = InputPanelUtils.getDrawingSystemValue("AUPREC");
            // The same remapping of the nine stored levels onto a seven-entry list sets the
            // starting label.
            if(listDataAngleAccuracy.size() == 7) {
                switch (angleAccuracy) {
                    case 1:
                    case 2:
                        angleAccuracy = 1;
                        break;
                    case 3:
                    case 4:
                        angleAccuracy = 2;
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        angleAccuracy = angleAccuracy - 2;
                        break;
                    default:
                        break;
                }
            }
            textViewAngleAccuracy.setText(listDataAngleAccuracy.get(angleAccuracy));
            // 角度基准
            viewSettingShow.findViewById(R.id.viewAngleStandard).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE");
                    // ANGBASE is stored in radians. After conversion, only exact 0, 90, 180 or 270
                    // pick rows 0 to 3, and any other value, such as 45 or 90.5, picks row 4.
                    double ang = InputPanelUtils.getDrawingSystemValueDouble("ANGBASE");
                    ang = InputPanelUtils.toDegrees(ang);
                    int selectIndex = 0;
                    if (ang == 0) {
                        selectIndex = 0;
                    } else if (ang == 90) {
                        selectIndex = 1;
                    } else if (ang == 180) {
                        selectIndex = 2;
                    } else if (ang == 270) {
                        selectIndex = 3;
                    } else {
                        selectIndex = 4;
                    }
                    String valueText = listDataAngleStandard.get(selectIndex);
                    // The angle base uses the in-layout overlay instead of the popup, so that row
                    // 4 can take a typed value.
                    showAngleSetting(listDataAngleStandard, valueText);
                }
            });
            textViewAngleStandard = (TextView) viewSettingShow
                    .findViewById(R.id.textViewAngleStandard);
            listDataAngleStandard = AppConstants
                    .getAccuracyAngleStandard(mContext);
            double standard = InputPanelUtils.getDrawingSystemValueDouble("ANGBASE");
            standard = InputPanelUtils.toDegrees(standard);
            int acuStandard = 0;
            // The same exact-match test as in the click handler picks the label's row for the
            // starting value.
            if (standard == 0) {
                acuStandard = 0;
            } else if (standard == 90) {
                acuStandard = 1;
            } else if (standard == 180) {
                acuStandard = 2;
            } else if (standard == 270) {
                acuStandard = 3;
            } else {
                acuStandard = 4;
            }
            // The label shows the row name followed by the degrees rounded to a whole number, so a
            // stored 45.4 degrees shows as "(45)".
            textViewAngleStandard.setText(String.format(Locale.ENGLISH, "%s(%.0f)",
                    listDataAngleStandard.get(acuStandard), standard));
            // -----------------------------单位
            // 插入单位
            viewSettingShow.findViewById(R.id.viewInsertUnits).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // INSUNITS is used directly as the list index, and this row logs no analytics
                    // event.
                    int selectIndex = InputPanelUtils.getDrawingSystemValue("INSUNITS");
                    String valueText = listDataInsertUnits.get(selectIndex);
                    showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.cad_cmd_setting_accuracy_insert_units), listDataInsertUnits, valueText);
                }
            });
            textViewInsertUnits = (TextView) viewSettingShow
                    .findViewById(R.id.textViewInsertUnits);
            listDataInsertUnits = AppConstants.getAccuracyInsertUnits(mContext);
            int insertUnits = InputPanelUtils.getDrawingSystemValue("INSUNITS");
            textViewInsertUnits.setText(listDataInsertUnits.get(insertUnits));
            // -----------------------------演示区
            // 顺时针
            customSwitchButtonAngleClockwise = (SwitchButton) viewSettingShow
                    .findViewById(R.id.customSwitchButtonAngleClockwise);
            customSwitchButtonAngleClockwise
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            // 统计调用次数
                            setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_CLICKWISE");
                            // 设置
                            InputPanelUtils.setDrawingSystemValue("ANGDIR",
                                    isChecked ? 1 : 0);
                        }
                    });
            // Checked when the stored ANGDIR value is nonzero.
            customSwitchButtonAngleClockwise
                    .setChecked(false
                            || (InputPanelUtils.getDrawingSystemValue("ANGDIR") != 0));
            textViewDemoX = (TextView) viewSettingShow
                    .findViewById(R.id.textViewDemoX);
            textViewDemoY = (TextView) viewSettingShow
                    .findViewById(R.id.textViewDemoY);
            textViewDemoDirection = (TextView) viewSettingShow
                    .findViewById(R.id.textViewDemoDirection);
            textViewDemoAngle = (TextView) viewSettingShow
                    .findViewById(R.id.textViewDemoAngle);
            // Called only after all four demo labels have been found, since it writes to each of
            // them.
            getDemoDataShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 获取演示区数据
     */
    private void getDemoDataShow() {
        // Fixed sample angles of 3 and 45 degrees are converted to radians for the angle
        // formatter. Only the formatting follows the current settings.
        double ang = InputPanelUtils.toRadians(3);
        double angdir = InputPanelUtils.toRadians(45);
        // Fixed sample numbers 1.5 and 5.0039 are formatted through the native call, so the demo
        // reflects the current length settings. The method is run again after each length or angle
        // change.
        textViewDemoX
                .setText(ApplicationStone.getInstance().getJNIMethodCall()
                        .McdbDoubleToString(1.5, -1, -1));
        textViewDemoY
                .setText(ApplicationStone.getInstance().getJNIMethodCall()
                        .McdbDoubleToString(5.0039, -1, -1));
        textViewDemoDirection.setText(InputPanelUtils
                .showRadianToAngleString(ang, -1, -1));
        textViewDemoAngle.setText(InputPanelUtils.showRadianToAngleString(angdir,
                -1, -1));
    }

    @Override
    public void onBackPressed() {
        // The system back key also returns RESULT_OK through backResult.
        backResult();
    }

    /**
     * 返回结果
     */
    private void backResult() {
        // 返回结果
        setResult(RESULT_OK);
        // 视图回退
        AppManager.getInstance().finishActivity(this);
    }


    /**
     * A new popup is created on each call. Its callback tells the settings apart by parentView's
     * id, which the cases match against the ids of the rows that open it.
     */
    private void showPopupWindowsSelectPublicSetting(View view, String strTitleValue, List<String> listData, String strSelectValue) {
        mPopupWindowsSelectPublicSetting = new PopupWindowsSelectPublicSetting(mContext, view, strTitleValue, listData, strSelectValue);
        mPopupWindowsSelectPublicSetting.setPopupItemClick(new PopupWindowsSelectPublicSetting.PopupItemClickInterface() {
            @Override
            public void onPopupItemClick(View parentView, int position) {
                switch (parentView.getId()) {
                    case R.id.viewLengthType:
                        // ----------------------------长度类型
                        switch (position) {
                            case 0:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE_SCIENTIFIC");
                                break;
                            case 1:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE_DECIMAL");
                                break;
                            case 2:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE_ENGINEERING");
                                break;
                            case 3:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE_ARCHITECTURAL");
                                break;
                            case 4:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE_FRACTIONAL");
                                break;
                        }
                        // ----------------------------长度类型
                        int value = position + 1;
                        // 设置
                        InputPanelUtils.setDrawingSystemValue("LUNITS", value);
                        // ----------------------------数据联动
                        textViewLengthType.setText(AppConstants.getAccuracyLengthType(mContext).get(position));
                        // The precision list depends on LUNITS, so it is rebuilt, and the kept
                        // LUPREC value is shown from the new list. A LUPREC beyond that list would
                        // throw here.
                        textViewLengthAccuracy = (TextView) viewSettingShow.findViewById(R.id.textViewLengthAccuracy);
                        listDataLengthAccuracy = AppConstants.getAccuracyLengthAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("LUNITS"));
                        int acuValue = InputPanelUtils.getDrawingSystemValue("LUPREC");
                        textViewLengthAccuracy.setText(listDataLengthAccuracy.get(acuValue));
                        // 演示区
                        getDemoDataShow();
                        break;
                    case R.id.viewLengthAccuracy:
                        // ----------------------------长度精度
                        switch (position) {
                            case 0:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_0");
                                break;
                            case 1:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_1");
                                break;
                            case 2:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_2");
                                break;
                            case 3:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_3");
                                break;
                            case 4:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_4");
                                break;
                            case 5:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_5");
                                break;
                            case 6:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_6");
                                break;
                            case 7:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_7");
                                break;
                            case 8:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_8");
                                break;
                        }
                        // ----------------------------长度精度
                        // 设置
                        InputPanelUtils.setDrawingSystemValue("LUPREC", position);
                        // ----------------------------数据联动
                        textViewLengthAccuracy.setText(AppConstants.getAccuracyLengthAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("LUNITS")).get(position));
                        // 演示区
                        getDemoDataShow();
                        break;
                    case R.id.viewAngleType:
                        // ----------------------------角度类型
                        switch (position) {
                            case 0:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE_DECIMAL_DEGREES");
                                break;
                            case 1:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE_DEG_MIN_SEC");
                                break;
                            case 2:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE_GRADS");
                                break;
                            case 3:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE_RADIANS");
                                break;
                            case 4:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE_SURVEY_UNITS");
                                break;
                        }
                        // ----------------------------角度类型
                        // 设置
                        InputPanelUtils.setDrawingSystemValue("AUNITS", position);
                        // ----------------------------数据联动
                        textViewAngleType
                                .setText(AppConstants.getAccuracyAngleType(mContext).get(position));
                        // 角度类型的精度与角度位数一致
                        listDataAngleAccuracy = AppConstants
                                .getAccuracyAngleAccuracy(mContext,
                                        InputPanelUtils.getDrawingSystemValue("AUNITS"));
                        // A new angle type can change the precision list to or from seven entries,
                        // so the stored AUPREC is remapped again before the label is set.
                        int selectIndex = InputPanelUtils.getDrawingSystemValue("AUPREC");
                        if(listDataAngleAccuracy.size() == 7) {
                            switch (selectIndex) {
                                case 1:
                                case 2:
                                    selectIndex = 1;
                                    break;
                                case 3:
                                case 4:
                                    selectIndex = 2;
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    selectIndex = selectIndex - 2;
                                    break;
                                default:
                                    break;
                            }
                        }
                        textViewAngleAccuracy.setText(listDataAngleAccuracy.get(selectIndex));
                        // 演示区
                        getDemoDataShow();
                        break;
                    case R.id.viewAngleAccuracy:
                        switch (position) {
                            case 0:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_0");
                                break;
                            case 1:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_1");
                                break;
                            case 2:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_2");
                                break;
                            case 3:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_3");
                                break;
                            case 4:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_4");
                                break;
                            case 5:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_5");
                                break;
                            case 6:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_6");
                                break;
                            case 7:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_7");
                                break;
                            case 8:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_8");
                                break;
                        }
                        // ----------------------------角度精度
                        // 设置
                        if(InputPanelUtils.getDrawingSystemValue("AUNITS") == 1 || InputPanelUtils.getDrawingSystemValue("AUNITS") == 4) {
                            // 度分秒、测量单元只有7个精度单元
                            int precValue = position;
                            switch (position) {
                                case 2:
                                    precValue = 3;
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    precValue = position + 2;
                                    break;
                            }
                            InputPanelUtils.setDrawingSystemValue("AUPREC",
                                    precValue);
                            // ----------------------------数据联动
                            textViewAngleAccuracy
                                    .setText(AppConstants.getAccuracyAngleAccuracy(mContext,
                                            InputPanelUtils.getDrawingSystemValue("AUNITS")).get(position));
                            // 演示区
                            getDemoDataShow();
                        } else {
                            // In every other angle type, the position and the stored precision
                            // level are the same.
                            InputPanelUtils.setDrawingSystemValue("AUPREC",
                                    position);
                            // ----------------------------数据联动
                            textViewAngleAccuracy
                                    .setText(AppConstants.getAccuracyAngleAccuracy(mContext,
                                            InputPanelUtils.getDrawingSystemValue("AUNITS")).get(position));
                            // 演示区
                            getDemoDataShow();
                        }
                        break;
                    case R.id.viewInsertUnits:
                        // ----------------------------插入单位
                        InputPanelUtils.setDrawingSystemValue("INSUNITS",
                                position);
                        textViewInsertUnits.setText(AppConstants.getAccuracyInsertUnits(mContext).get(position));
                        break;
                    default:
                        break;
                }
            }
        });
        // The popup is shown only after its item callback is attached.
        mPopupWindowsSelectPublicSetting.show();
    }

    // -----------------------------------------切换角度基准时的提示框视图
    private void initFloatView() {
        // 视图|角度
        viewShowAngleSelectView = findViewById(R.id.viewShowAngleSelectView);
        // 视图|角度
        viewShowAngleSelectView.setVisibility(View.GONE);
        listViewClassList = (ListView) viewShowAngleSelectView
                .findViewById(R.id.listViewDataShow);
        // A tap records the row, then redraws the rows so the check icon and row 4's editable
        // state follow the new choice.
        listViewClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                selectedIndex = arg2;
                mQuickAdapter.notifyDataSetChanged();
                switch (selectedIndex) {
                    case 0:
                        setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_EAST");
                        // 0,90,180,270
                        angSelectValue = "0";
                        break;
                    case 1:
                        setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_NORTH");
                        angSelectValue = "90";
                        break;
                    case 2:
                        setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_WEST");
                        angSelectValue = "180";
                        break;
                    case 3:
                        setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_SOUTH");
                        // 保持：0,90,180,270
                        angSelectValue = "270";
                        break;
                    case 4:
                        setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_OTHER");
                        // Row 4 hides the keyboard and takes the last saved typed text. Text still
                        // in the field is read again at OK.
                        GCInputKeyBoardUtils.hide(listViewClassList);
                        angSelectValue = angOtherInputValue;
                        break;
                    default:
                        // Unreachable with five rows. It falls back to 0 degrees.
                        angSelectValue = "0";
                        break;
                }
                // Scrolls the tapped row to the top of the list.
                listViewClassList.setSelectionFromTop(arg2, 0);
            }
        });
        // 按钮|取消
        viewShowAngleSelectView.findViewById(R.id.buttonDialogCancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel hides the overlay and writes nothing. The next opening resets
                        // angOtherInputValue and angSelectValue.
                        viewShowAngleSelectView.setVisibility(View.GONE);
                    }
                });
        // 按钮|确定
        viewShowAngleSelectView.findViewById(R.id.buttonDialogOK)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_OK");
                            // Row 4 writes what its field shows. The field may still have focus,
                            // so its text is taken here too, unless the view now serves another row.
                            if (selectedIndex == 4) {
                                if ((null != editTextValue2) && (Integer.parseInt(editTextValue2.getTag().toString()) == 4)) {
                                    angOtherInputValue = editTextValue2.getText().toString();
                                }
                                // For row 4, the typed text replaces whatever a tap or the focus
                                // listener stored.
                                angSelectValue = angOtherInputValue;
                            }
                            // Empty text on row 4 shows a toast and keeps the overlay open, so
                            // nothing is written.
                            if ((selectedIndex == 4) && TextUtils.isEmpty(angSelectValue)) {
                                GCToastUtils.showToastPublic(getString(R.string.cad_cmd_setting_accuracy_angle_tip));
                            } else {
                                // 隐藏
                                viewShowAngleSelectView.setVisibility(View.GONE);
                                // The overlay is already hidden at this point. Text that is not a
                                // number throws NumberFormatException, which is caught, so the
                                // overlay closes without writing anything.
                                double angleBase = Double
                                        .parseDouble(angSelectValue);
                                angleBase = InputPanelUtils.OdaNormalDegree(angleBase);
                                // Java's % keeps the dividend's sign, so 450 becomes 90 and 360
                                // becomes 0, while a negative result from OdaNormalDegree would
                                // stay negative.
                                angleBase = angleBase % 360;
                                // Stored in radians, matching the reads that convert ANGBASE with
                                // toDegrees.
                                double angleValue = InputPanelUtils.toRadians(angleBase);
                                InputPanelUtils.setDrawingSystemValueDouble("ANGBASE", angleValue);
                                // 设置角度基准
                                textViewAngleStandard.setText(String.format(Locale.ENGLISH, "%s(%.0f)",
                                        AppConstants.getAccuracyAngleStandard(mContext).get(selectedIndex),
                                        angleBase));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 显示角度基准设置
    private void showAngleSetting(List<String> listData, String selectStr) {
        // 输入的数据清空
        angOtherInputValue = "";
        // The list is kept so the adapter below can display it.
        listDataShow = listData;
        strSelected = selectStr;
        // The entry whose text matches selectStr, ignoring case, becomes the checked row. If none
        // matches, selectedIndex keeps its earlier value.
        int row = listDataShow.size();
        for (int i = 0; i < row; i++) {
            if (listDataShow.get(i).equalsIgnoreCase(selectStr)) {
                selectedIndex = i;
                break;
            }
        }
        // Until a row is tapped, OK writes the checked row's value. Row 4's is taken at OK.
        angSelectValue = (selectedIndex < 4) ? String.valueOf(selectedIndex * 90) : "";
        // A new adapter is built on each opening, so the field's earlier text is dropped and
        // rebound from the state reset above.
        mQuickAdapter = new QuickAdapter<String>(mContext,
                R.layout.popup_cad_angle_setting_view_item, listDataShow) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                // Item数据
                helper.setText(R.id.textViewValue, item);
                // Item|是否选中项，默认显示
                helper.setVisible(R.id.imageViewSelect, true);
                // The row position decides what the field shows and is stored as the field's tag
                // below.
                int position = helper.getPosition();
                double val = 0;
                if (position == 4) {
                    // On the first bind after opening, row 4 is seeded with the current ANGBASE in
                    // degrees. The seed is also stored, so OK with no edit writes the same base
                    // again.
                    if (TextUtils.isEmpty(angOtherInputValue)) {
                        val = InputPanelUtils.getDrawingSystemValueDouble("ANGBASE");
                        val = InputPanelUtils.toDegrees(val);
                        angOtherInputValue = InputPanelUtils.formatDouble2StringDrawing(val);
                        helper.setText(R.id.editTextValue2, InputPanelUtils.formatDouble2StringDrawing(val));
                    } else {
                        helper.setText(R.id.editTextValue2,
                                angOtherInputValue);
                    }
                    // Only row 4 gets the white field background, marking it as the editable row.
                    helper.getView(R.id.editTextValue2).setBackgroundResource(R.drawable.roundcorner_background_color_white);
                }
                else
                {
                    // Rows 0 to 3 show their fixed degrees, position times 90; position 3 shows
                    // 270.
                    helper.setText(R.id.editTextValue2, InputPanelUtils.formatDouble2StringDrawing((position) * 90));
                    helper.getView(R.id.editTextValue2).setBackgroundResource(R.drawable.roundcorner_color_transparent);
                }
                // The tag tells recycled row views apart. The focus listener and OK compare it
                // with 4.
                helper.getView(R.id.editTextValue2).setTag(position);
                // Each bind first disables the field, because a recycled view may come from row 4.
                // Only the checked row 4 is enabled again below.
                helper.getView(R.id.editTextValue2).setEnabled(false);
                helper.getView(R.id.editTextValue2).setFocusable(false);
                helper.getView(R.id.editTextValue2).setFocusableInTouchMode(false);


                // The checked state comes from the ListView, set by setItemChecked or by a tap,
                // not from selectedIndex.
                if (listViewClassList.isItemChecked(helper.getPosition())) {
                    // Item|是否选中
                    helper.setImageResource(R.id.imageViewSelect,
                            R.drawable.file_filter_sort_select_yes);
                    if (position == 4) {
                        // The editable field is kept so OK can read text that was never blurred.
                        editTextValue2 = (EditText) helper.getView(R.id.editTextValue2);
                        helper.getView(R.id.editTextValue2).setEnabled(true);
                        helper.getView(R.id.editTextValue2).setFocusable(true);
                        helper.getView(R.id.editTextValue2).setFocusableInTouchMode(true);
                    }
                } else {
                    // Item|是否选中
                    helper.setImageResource(R.id.imageViewSelect,
                            R.drawable.file_filter_sort_select_no);
                }
                // 失去焦点时保存“其他”项的输入值
                helper.getView(R.id.editTextValue2).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // The tag holds the row position, so this shared listener acts only for
                        // row 4. The typed value reaches angSelectValue when the field loses focus
                        // or when OK is tapped.
                        if (Integer.parseInt(v.getTag().toString()) == 4) {
                            if (!hasFocus) {
                                angOtherInputValue = ((EditText) v).getText().toString();
                                angSelectValue = angOtherInputValue;
                            }
                        }
                    }
                });
            }
        };
        // Adapter
        listViewClassList.setAdapter(mQuickAdapter);
        // 当前选中
        listViewClassList.setItemChecked(selectedIndex, true);
        // 显示视图
        viewShowAngleSelectView.setVisibility(View.VISIBLE);
        // 提至顶层显示
        viewShowAngleSelectView.bringToFront();
    }

    // 显示角度基准设置，屏幕旋转时
    private void showAngleSettingScreenChange() {
        // After rotation, the rows are rebound and the remembered row is checked again, so the
        // checked row and row 4's editable state match selectedIndex.
        mQuickAdapter.notifyDataSetChanged();
        // 当前选中
        listViewClassList.setItemChecked(selectedIndex, true);
    }
}
