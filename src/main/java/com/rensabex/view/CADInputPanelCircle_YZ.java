/*
 * Provides a two-field keypad panel for entering a circle's radius as two parts, under unit mode 3
 * or 4. The host calls getInputPanelData with four coordinates. The panel derives a radius and an
 * angle from them, splits the radius into two display parts through the native bridge, and fills
 * both fields. Each keypad press edits the field held in cursorEditText, then re-parses both
 * fields into one double. If that value changed, a new second circle point is sent to the engine.
 * Focus changes move cursorEditText and the engine highlight, and put 0 into any other field that
 * is empty.
 */
package com.rensabex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.caltedex.lite.R;
import com.rensabex.ArchData;
import com.rensabex.EngineerData;
import com.rensabex.InputPanelUtils;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

/**
 * Both input fields are custom keypad targets: the system soft keyboard is suppressed for each,
 * and every button press is routed through onClick. The engine result is reported back to the host
 * only through the listener's onCancel, onDone and onChange.
 */
public class CADInputPanelCircle_YZ extends LinearLayout implements View.OnClickListener {
    /**
     * May be null. Every call on it in onClick is guarded, so the panel still edits and sends
     * values without a listener.
     */
    public CADInputPanelClickListener onPanelClickListener;
    private CADFilesActivity m_CADFilesActivity = null;//上下文

    /**
     * Selects the parsing and conversion branch in setInputPanelData and getInputPanelData. Any
     * value other than 3 or 4 leaves the converted value at 0.
     */
    private int m_intPanelInch = 3;//3-工程单位 4-建筑单位

    private AutoResizeEditText editTextInputRadius1; //第一个输入框
    private AutoResizeEditText editTextInputRadius2;//第二个输入框

    public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
        this.onPanelClickListener = onPanelClickListener;
    }

    public CADInputPanelCircle_YZ(Context context) {
        super(context);
        // Passing null attrs makes init return at once, so a panel built from code inflates no
        // layout and leaves both fields null.
        init(context, null);
    }

    public CADInputPanelCircle_YZ(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Runs only for inflation from XML outside the layout editor. The context must be a
     * CADFilesActivity, or the cast below throws.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        if (isInEditMode())
            return;
        LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_circle_yz, this, true);
        View view = this;
        m_CADFilesActivity = (CADFilesActivity) context;

        editTextInputRadius1 = view.findViewById(R.id.editTextInputRadius1);//获取输入框对象
        editTextInputRadius2 = view.findViewById(R.id.editTextInputRadius2);//获取输入框对象

        editTextInputRadius1.setOnFocusChangeListener(m_InputPanelOnFocusChangeListener);
        editTextInputRadius2.setOnFocusChangeListener(m_InputPanelOnFocusChangeListener);

        // Keeps the system keyboard from opening on each field, so that text is entered only
        // through the panel buttons.
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputRadius1);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputRadius2);

        // Field 1 starts as the edit target, so key presses before any focus change go to field 1.
        cursorEditText = editTextInputRadius1;//默认获取第一个输入框

        view.findViewById(R.id.buttonInputPanel_0).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_1).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_2).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_3).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_4).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_5).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_6).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_7).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_8).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_9).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_Minus).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_Point).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Space).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Separator).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);

        //默认不可以输入 - 把按钮设置为不可用
        view.findViewById(R.id.buttonInputPanel_Minus).setEnabled(false);
        GCViewUtils.setViewAlpha(view.findViewById(R.id.buttonInputPanel_Minus), 0.5f);


        // Starts visible. getInputPanelData hides it for unit 3 and shows it again for unit 4.
        view.findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

        // Digit and symbol keys insert one character at the cursor of cursorEditText. Cancel and
        // Done reset both fields to "0" before the listener is notified, so the next session
        // starts from zeros.
        switch (v.getId()) {
            case R.id.buttonInputPanel_0://0-9
                insertText("0");
                break;
            case R.id.buttonInputPanel_1:
                insertText("1");
                break;
            case R.id.buttonInputPanel_2:
                insertText("2");
                break;
            case R.id.buttonInputPanel_3:
                insertText("3");
                break;
            case R.id.buttonInputPanel_4:
                insertText("4");
                break;
            case R.id.buttonInputPanel_5:
                insertText("5");
                break;
            case R.id.buttonInputPanel_6:
                insertText("6");
                break;
            case R.id.buttonInputPanel_7:
                insertText("7");
                break;
            case R.id.buttonInputPanel_8:
                insertText("8");
                break;
            case R.id.buttonInputPanel_9:
                insertText("9");
                break;
            case R.id.buttonInputPanel_Minus:
                insertText("-");
                break;
            case R.id.buttonInputPanel_Point:
                insertText(".");
                break;
            case R.id.imageButtonInputPanel_Space://空格
                insertText(" ");
                break;
            case R.id.imageButtonInputPanel_Separator://分割符
                insertText("/");
                break;
            case R.id.imageButtonInputPanel_Delete://退格
                deleteText();
                break;
            case R.id.imageButtonInputPanelChange://切换输入框
                clearTextAll();
                if (onPanelClickListener != null)
                    onPanelClickListener.onChange();
                break;
            case R.id.imageButtonInputPanel_Cancel://取消输入
                clearTextAll();
                if (onPanelClickListener != null)
                    onPanelClickListener.onCancel();
                break;
            case R.id.imageButtonInputPanel_Done://确认输入
                clearTextAll();
                if (onPanelClickListener != null)
                    onPanelClickListener.onDone();
                break;
            default:
                break;
        }
    }

    /**
     * @函数功能: 获取焦点,输入框为空,设置默认值为0,这样在删除单位值的时候,默认清空时,没有获得焦点的那个编辑框设置为0
     */
    private void dealWithEditTextValue() {
        // Example: the cursor is on field 1 and field 2 is empty. Field 2 gets "0" and
        // setInputPanelData runs, while field 1 stays empty so the user can type into it. Each
        // filled field triggers its own send attempt.
        try {
            //在编辑框为空时，若是未点击输入的输入框，为空字符时设置值为0，点击了输入框，不在后台处理，可在下面的输入的值做处理
            if (cursorEditText != editTextInputRadius1 && TextUtils.isEmpty(editTextInputRadius1.getText().toString())) {
                editTextInputRadius1.setText("0");
                setInputPanelData();
            }
            if (cursorEditText != editTextInputRadius2 && TextUtils.isEmpty(editTextInputRadius2.getText().toString())) {
                editTextInputRadius2.setText("0");
                setInputPanelData();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //获取焦点之后处理
    private View.OnFocusChangeListener m_InputPanelOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            if (b) {//获取焦点了,高亮显示
                showHighLightView(view);
            }
            dealWithEditTextValue();//输入框为空,设置默认值为0
        }
    };

    //当前焦点所在的控件,默认第一个,编辑哪个输入框就返回哪个控件
    private EditText cursorEditText = null;//返回点击的输入框

    /**
     * 显示高亮设置输入框
     */
    private void showHighLightView(View view) {
        //这是干掉之前高亮的集合状态
        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0}, 1);
        //设置当前输入框并高亮
        switch (view.getId()) {
            case R.id.editTextInputRadius1://第一个输入框
                cursorEditText = editTextInputRadius1;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
                break;
            case R.id.editTextInputRadius2://第二个输入框
                cursorEditText = editTextInputRadius2;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
                break;
        }
    }

    /**
     * Holds the array passed to getInputPanelData itself, not a copy. Elements 0 and 1 are used as
     * the circle centre when the second point is rebuilt.
     */
    private double[] pointData = new double[4];//传入的数据
    /**
     * Reused unchanged by every send in setInputPanelData, so edits change only the radius and the
     * second point keeps its direction from the centre.
     */
    private double anglePoint2 = 0.0;//当前圆的角度,用于分析圆心和半径计算第二个点

    /**
     * 根据传入的两个点显示圆的半径
     *
     * @param intPanelInch 单位  3--工程单位  4--建筑单位
     * @param data         坐标数据
     */
    public void getInputPanelData(int intPanelInch, double[] data, int count) {
        try {
            initEditTextStyleAll();//初始化默认的背景和字体颜色

            // The point key is enabled for unit 3 and disabled for unit 4. The extra view is
            // hidden for 3 and shown for 4.
            m_intPanelInch = intPanelInch;
            //按单位切换显示和小数点按钮
            if (intPanelInch == 3) {
                if (findViewById(R.id.viewYZShow).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.viewYZShow).setVisibility(View.GONE);
                }
                findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
                GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 1);
            } else if (intPanelInch == 4) {
                if (findViewById(R.id.viewYZShow).getVisibility() != View.VISIBLE) {
                    findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);
                }
                findViewById(R.id.buttonInputPanel_Point).setEnabled(false);
                GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 0.5f);
            }

            pointData = data;
            // The check always returns true, so any non-null data refreshes both fields, even if
            // the radius text is unchanged.
            if (data != null && checkInputPanelDataChangeJZB(
                    InputPanelUtils.formatDouble2String(
                            InputPanelUtils.getCircleRadius(pointData[0], pointData[1], pointData[2], pointData[3]),
                            InputPanelUtils.getDrawingSystemValue("LUPREC")
                    ),
                    InputPanelUtils.formatDouble2String(
                            InputPanelUtils.getCircleRadius(pointData[0], pointData[1], pointData[2], pointData[3]),
                            InputPanelUtils.getDrawingSystemValue("LUPREC")
                    )
            ))
            {

                // The radius is formatted with the drawing's LUPREC precision and then parsed
                // back. Both m_radius and the split for display therefore use the rounded value,
                // not the raw one.
                String mr = InputPanelUtils.formatDouble2String(
                        InputPanelUtils.getCircleRadius(pointData[0], pointData[1], pointData[2], pointData[3]),
                        InputPanelUtils.getDrawingSystemValue("LUPREC")
                );

                // The angle from the first point to the second is passed through formatDouble with
                // 0 as the second argument, then stored for later point rebuilding.
                anglePoint2 = InputPanelUtils.formatDouble(
                        InputPanelUtils.getAngle(pointData[0], pointData[1], pointData[2], pointData[3]),
                        0
                );
                // Seeding m_radius with the displayed value means that a later edit which parses
                // to this same number is not sent.
                m_radius = InputPanelUtils.formatString2Double(mr);

                //根据单位状态在当前画面设置值
                if (m_intPanelInch == 3) {//工程单位
                    // The native bridge splits the radius into two parts. The first part goes in
                    // field 1 and the second in field 2.
                    EngineerData engineerData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(mr));

                    // The sign is written explicitly in front of part 1 when the radius is
                    // negative, and only in field 1.
                    if (m_radius < 0) {//负数,需要保留负号
                        editTextInputRadius1.setText(String.format("-%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));//保留负数
                    } else {//正数,不显示负号
                        editTextInputRadius1.setText(String.format("%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
                    }

                    //显示输入框2的数据
                    editTextInputRadius2.setText(String.format(InputPanelUtils.formatEngineerStringPart2(engineerData)));

                } else if (m_intPanelInch == 4) {//建筑单位
                    // Same flow as the unit 3 branch, except the split comes from DoubleToArch and
                    // the text from the inch formatters.
                    ArchData engineerData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(mr));
                    //显示输入框1的数据 - 英尺
                    editTextInputRadius1.setText(String.format(InputPanelUtils.formatInchStringPart1(engineerData)));
                    if (m_radius < 0) {//负数,需要保留负号
                        editTextInputRadius1.setText(String.format("-%s", InputPanelUtils.formatInchStringPart1(engineerData)));//保留负数
                    } else {//正数,不显示负号
                        editTextInputRadius1.setText(String.format("%s", InputPanelUtils.formatInchStringPart1(engineerData)));
                    }
                    //显示输入框2的数据 - 英寸
                    editTextInputRadius2.setText(String.format(InputPanelUtils.formatInchStringPart2(engineerData)));
                }

                // The cursor is put at the end of the active field so the next key press appends
                // to the shown value.
                GCViewUtils.setEditTextCursorToLastAll(cursorEditText);

                showHighLightView(cursorEditText);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //清除所以的值
    private void clearTextAll() {
        // Writing "0" rather than an empty string leaves both fields parseable the next time
        // setInputPanelData runs.
        try {
            editTextInputRadius1.setText("0");//第一个输入框
            editTextInputRadius2.setText("0");//第二个输入框
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //输入框点击数字
    private void insertText(String str) {
        try {
            // A character that checkInsertValue rejects leaves the text unchanged and sends
            // nothing.
            if (InputPanelUtils.checkInsertValue(cursorEditText, str)) {
                setInputPanelData();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //输入框删除数字
    private void deleteText() {
        try {
            // Unlike insertText, every delete re-parses and may send a new value, even when the
            // field was already empty.
            InputPanelUtils.deleteEditTextValue(cursorEditText);
            setInputPanelData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //当前半径值
    private double m_radius = 0.0;

    /**
     * Field 1 is parsed first, then field 2. An empty field returns without sending and leaves its
     * colour unchanged. A field that fails to parse turns red and returns. Only when both fields
     * parse is the pair converted to one double and compared with m_radius.
     */
    private void setInputPanelData() {
        try {
            showHighLightView(cursorEditText);

            //根据不同的单位来进行转换值
            double value = 0;
            // In unit 3 the feet and inch parts of EngineerData feed EngineerToDouble. In unit 4,
            // ArchToDouble also takes the numerator and denominator that the field 2 parser fills
            // in.
            if (m_intPanelInch == 3) {//工程单位
                EngineerData engineerData = new EngineerData();
                //第一个输入框
                if (editTextInputRadius1 == null || TextUtils.isEmpty(editTextInputRadius1.getText().toString())) {
                    engineerData.mrFeet = 0;
                    return;
                }
                if (!InputPanelUtils.formatString2EngineerDataPart1(editTextInputRadius1.getText().toString(), engineerData)) {
                    // Red marks a field whose text its parser rejects. The next successful parse
                    // of that field restores the normal colour.
                    editTextInputRadius1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                } else {
                    editTextInputRadius1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                }
                //第二个输入框
                if (editTextInputRadius2 == null || TextUtils.isEmpty(editTextInputRadius2.getText().toString())) {
                    engineerData.mrInch = 0;
                    return;
                }
                if (!InputPanelUtils.formatString2EngineerDataPart2(editTextInputRadius2.getText().toString(), engineerData)) {
                    editTextInputRadius2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                } else {
                    editTextInputRadius2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                }
                //计算到点的所有值
                value = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(engineerData.mrFeet, engineerData.mrInch);
            } else if (m_intPanelInch == 4) {//建筑单位
                ArchData archData = new ArchData();
                //第一个输入框
                if (editTextInputRadius1 == null || TextUtils.isEmpty(editTextInputRadius1.getText().toString())) {
                    archData.mrFeet = 0;
                    return;
                }
                if (!InputPanelUtils.formatString2ArchDataPart1(editTextInputRadius1.getText().toString(), archData)) {
                    editTextInputRadius1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                } else {
                    editTextInputRadius1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                }
                //第二个输入框
                if (editTextInputRadius2 == null || TextUtils.isEmpty(editTextInputRadius2.getText().toString())) {
                    archData.mrInch = 0;
                    return;
                }
                if (!InputPanelUtils.formatString2ArchDataPart2(editTextInputRadius2.getText().toString(), archData)) {
                    editTextInputRadius2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                } else {
                    editTextInputRadius2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                }

                //计算到点的所有值
                value = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(archData.mrFeet, archData.mrInch, archData.mrNume, archData.mnDeno);
            }

            //去掉重复的数据值
            if (m_radius != value) {
                // Only a value that differs from m_radius is sent. m_radius is put back when the
                // engine rejects the value, so the same value can be sent again.
                double old = m_radius;
                // m_radius is updated before the send, because getCirclePoint2 reads it to build
                // the point.
                m_radius = value;
                //由圆心、半径和角度计算圆上的第二个点
                double[] point2 = InputPanelUtils.getCirclePoint2(pointData[0], pointData[1], m_radius, anglePoint2);
                //发送数值到cad计算圆
                boolean isCanCompute = ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, point2, 2);
                if (isCanCompute) {
                    //恢复默认样式
                    initEditTextStyleAll();
                }else{
                    m_radius = old;
                    // Only the active field turns red on rejection, even though the value sent was
                    // built from both fields.
                    cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                }
            }
            // Also reached when the value equals m_radius, so the highlight is reapplied even when
            // nothing is sent.
            showHighLightView(cursorEditText);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //初始化第一个和第二个输入框
    private void initEditTextStyleAll() {
        // Resets only the text colours. The field contents and m_radius are left as they are.
        editTextInputRadius1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputRadius2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
    }

    //始终刷新显示
    private boolean checkInputPanelDataChangeJZB(
            String str1, String str2
    ) {
        // The arguments are ignored and true is returned for every input, so getInputPanelData
        // always redraws the fields when data is non-null.
        return true;
    }
}
