/*
 * Shows an area measurement and its perimeter, and lets the user add or undo measured parts and
 * choose an area unit mode. getInputPanelData stores the unit flag and the command-button count,
 * refreshes the add and undo buttons, then formats area and perimeter from the caller's array. In
 * imperial modes 3 and 4 the area is written as square inches or square feet and the unit-settings
 * controls are hidden. In other modes the controls are shown, and the chosen radio button is sent
 * to native code through setMeasureAreaShowType. Add and undo go straight to the native
 * panel-input call, while cancel goes to the optional listener.
 */
package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeTextView;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCDeviceUtils;

public class CADInputPanelMeasureArea extends LinearLayout implements View.OnClickListener {

    public CADInputPanelClickListener onPanelClickListener;

    /**
     * 绑定面板监听对象
     */
    public void setOnPanelClickListener(
            CADInputPanelClickListener l) {
        onPanelClickListener = l;
    }

    public CADInputPanelMeasureArea(Context context) {
        super(context);
        init(context, null);
    }

    public CADInputPanelMeasureArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private AutoResizeTextView textViewInputMeasureArea;
    private AutoResizeTextView textViewInputMeasurePerimeter;

    private CADFilesActivity m_CADFilesActivity = null;

    // 3 或 4 时面积按英制（平方英寸/平方英尺）显示
    private int m_intPanelInch = 3;

    /**
     * Root of the inflated layout, used by showCmdButton to find the add and undo buttons; it is
     * null if init returned early.
     */
    private View viewMain;

    /**
     * With null attributes or in the layout editor, nothing is inflated and every view field stays
     * null.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        if (isInEditMode()) {
            return;
        }

        View view = viewMain = LayoutInflater.from(context).inflate(
                R.layout.cadmain_input_panel_measure_area, this, true);
        m_CADFilesActivity = (CADFilesActivity) context;

        textViewInputMeasureArea = (AutoResizeTextView) view
                .findViewById(R.id.textViewInputMeasureArea);
        textViewInputMeasurePerimeter = (AutoResizeTextView) viewMain
                .findViewById(R.id.textViewInputMeasurePerimeter);

        viewMeasureAreaSettingButton = viewMain.findViewById(R.id.viewMeasureAreaSettingButton);
        viewMeasureAreaSettingShow = viewMain.findViewById(R.id.viewMeasureAreaSettingShow);
        // The unit panel starts hidden and is only opened by the settings button.
        viewMeasureAreaSettingShow.setVisibility(View.GONE);

        RadioGroup radioGroupUnitType = (RadioGroup) viewMeasureAreaSettingShow
                .findViewById(R.id.radioButtonViewAreaUnit);
        // Each of the two unit buttons stores its mode and pushes it to native code at once; any
        // other checked id changes nothing.
        radioGroupUnitType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButtonViewAreaUnit0:
                        intUnitType = 0;
                        setMeasureAreaShowType();
                        break;
                    case R.id.radioButtonViewAreaUnit1:
                        intUnitType = 1;
                        setMeasureAreaShowType();
                        // Only choosing unit 1 records an analytics event.
                        JNIMethodCall
                                .setUmengDataAnalysis("CALL_CMD_AREA_SETTINGS_M");
                        break;
                }
            }
        });

        viewMeasureAreaSettingButton.setOnClickListener(this);

        viewMain.findViewById(R.id.imageButtonInputPanel_Add).setOnClickListener(
                this);
        viewMain.findViewById(R.id.imageButtonInputPanel_Undo).setOnClickListener(
                this);
        viewMain.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(
                this);

        showCmdButton();
    }

    /**
     * The count comes from m_intCmdButtonCount, which is 1 during init and the caller's value
     * after getInputPanelData.
     */
    private void showCmdButton() {

        // On a phone the count is forced to 1 whatever the caller sent, so add and undo are always
        // hidden there.
        if (!GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
            m_intCmdButtonCount = 1;
        }

        // 1=都隐藏 2=只显示撤消 3=显示添加和撤消
        switch (m_intCmdButtonCount) {
            case 1:
                viewMain.findViewById(R.id.imageButtonInputPanel_Add).setVisibility(
                        View.GONE);
                viewMain.findViewById(R.id.imageButtonInputPanel_Undo).setVisibility(
                        View.GONE);
                break;
            case 2:
                viewMain.findViewById(R.id.imageButtonInputPanel_Add).setVisibility(
                        View.GONE);
                viewMain.findViewById(R.id.imageButtonInputPanel_Undo).setVisibility(
                        View.VISIBLE);
                break;
            case 3:
                viewMain.findViewById(R.id.imageButtonInputPanel_Add).setVisibility(
                        View.VISIBLE);
                viewMain.findViewById(R.id.imageButtonInputPanel_Undo).setVisibility(
                        View.VISIBLE);
                break;
            // Counts other than 1, 2 or 3 hide both buttons, the same as 1.
            default:
                viewMain.findViewById(R.id.imageButtonInputPanel_Add).setVisibility(
                        View.GONE);
                viewMain.findViewById(R.id.imageButtonInputPanel_Undo).setVisibility(
                        View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.imageButtonInputPanel_Add: {
                // Add and undo send their panel-button code to native code with no data array and
                // a count of 0; this panel does not redraw itself here, and it shows new values
                // only when getInputPanelData is called again.
                ApplicationStone.getInstance().getJNIMethodCall()
                        .onPanelInputDouble(OCS_CMD_PANEL.kPanelButton2.toInt(), null, 0);
            }
            break;
            case R.id.imageButtonInputPanel_Undo: {
                ApplicationStone.getInstance().getJNIMethodCall()
                        .onPanelInputDouble(OCS_CMD_PANEL.kPanelButton1.toInt(), null, 0);
            }
            break;
            case R.id.imageButtonInputPanel_Cancel:
                if (onPanelClickListener != null) {
                    onPanelClickListener.onCancel();
                }
                break;
            case R.id.viewMeasureAreaSettingButton:
                // Records an analytics event on every tap of the settings button, whether it opens
                // or closes the panel.
                JNIMethodCall.setUmengDataAnalysis("CALL_CMD_AREA_SETTINGS");
                if (viewMeasureAreaSettingShow.getVisibility() == View.VISIBLE) {
                    // Closing: the button rotates back from 180 to 0 and the panel slides with
                    // arguments 0 to 1. It is set to GONE only at animation end, so it stays
                    // visible while it slides.
                    GCAnimationsUtils.startRotateAnimation(viewMeasureAreaSettingButton, 180, 0);
                    GCAnimationsUtils.startTranslationYAnimation(viewMeasureAreaSettingShow, 0, 1, new GCAnimationsUtils.AnimationListenerAdapter() {
                        @Override
                        public void onAnimationEnd() {
                            viewMeasureAreaSettingShow.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // Opening: the button rotates from 0 to 180 and the panel is made visible at
                    // once, so its slide from 1 to 0 can be seen.
                    GCAnimationsUtils.startRotateAnimation(viewMeasureAreaSettingButton, 0, 180);
                    GCAnimationsUtils.startTranslationYAnimation(viewMeasureAreaSettingShow, 1, 0, null);
                    viewMeasureAreaSettingShow.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 单位设置的展开按钮
     */
    private View viewMeasureAreaSettingButton;

    /**
     * 单位设置面板
     */
    private View viewMeasureAreaSettingShow;

    /**
     * 面积单位转换模式，传给 SetMeasureConvetMode
     */
    private int intUnitType = 0;

    /**
     * Called from the radio buttons with false, so the unit panel stays open after a choice.
     */
    public void setMeasureAreaShowType() {
        setMeasureAreaShowType(false);
    }

    /**
     * 设置面积单位转换模式
     */
    public void setMeasureAreaShowType(boolean boolIsCmdStarting) {

        // The stored mode is sent to native code before any visibility change.
        ApplicationStone.getInstance().getJNIMethodCall().SetMeasureConvetMode(intUnitType);

        // With true, the unit panel is hidden without animation, and the settings button is not
        // rotated back.
        if (boolIsCmdStarting) {
            viewMeasureAreaSettingShow.setVisibility(View.GONE);
        }
    }

    /**
     * Defaults to 1, which hides add and undo until a caller sends another count.
     */
    private int m_intCmdButtonCount = 1;

    private double[] pointData = new double[4];

    /**
     * 得到底部信息
     */
    public void getInputPanelData(int intPanelInch, double[] pointData,
                                  int intPointDataCount, int intCmdCount) {

        try {
            m_intPanelInch = intPanelInch;
            // The count must be stored before showCmdButton runs, because that method reads the
            // field rather than a parameter.
            m_intCmdButtonCount = intCmdCount;
            showCmdButton();
            this.pointData = pointData;
            if (this.pointData != null) {
                // Modes 3 and 4 share the imperial branch; every other value, including 0 or a
                // negative value, takes the default branch.
                switch (m_intPanelInch) {
                    case 4:
                    case 3: {

                        {

                            // Imperial values have no unit choice, so the settings button and any
                            // open unit panel are hidden.
                            if (viewMeasureAreaSettingButton.getVisibility() == View.VISIBLE) {
                                viewMeasureAreaSettingButton.setVisibility(View.GONE);
                                viewMeasureAreaSettingShow.setVisibility(View.GONE);
                            }

                            String strTextValue = "0.00";

                            // There are 144 square inches to a square foot, so the switch comes
                            // above 0.1 sq ft. For example, 288 gives 288 / 144 = 2 and shows as
                            // square feet, while 10 stays "10 sq in"; exactly 14.4 also stays in
                            // square inches.
                            if (pointData[0] > 14.4) {

                                double dPubFactor = pointData[0] / 144;

                                // Both imperial strings pass 2 as the second formatter argument,
                                // where the other fields pass -1.
                                strTextValue = String.format(
                                        "%s sq ft",
                                        ApplicationStone.getInstance().getJNIMethodCall()
                                                .McdbDoubleToString(dPubFactor, 2, -1));

                            } else {
                                strTextValue = String.format("%s sq in",
                                        ApplicationStone.getInstance().getJNIMethodCall()
                                                .McdbDoubleToString(pointData[0], 2, -1));
                            }

                            textViewInputMeasureArea.setText(strTextValue);
                        }
                    }
                    break;
                    default: {

                        // Returning from an imperial mode makes the settings button visible again,
                        // but the unit panel stays closed until the button is tapped.
                        if (viewMeasureAreaSettingButton.getVisibility() != View.VISIBLE) {
                            viewMeasureAreaSettingButton.setVisibility(View.VISIBLE);
                        }

                        textViewInputMeasureArea.setText(ApplicationStone.getInstance()
                                .getJNIMethodCall().McdbDoubleToString(this.pointData[0], -1, -1));
                    }
                    break;
                }
                // The perimeter is taken from index 1 in every mode, so the array needs at least
                // two entries.
                textViewInputMeasurePerimeter.setText(ApplicationStone.getInstance()
                        .getJNIMethodCall().McdbDoubleToString(this.pointData[1], -1, -1));

            }

        } catch (Exception ex) {
            // A failure here, such as a short array or missing views, is only printed; fields set
            // before the failure keep their new text.
            ex.printStackTrace();
        }
    }
}
