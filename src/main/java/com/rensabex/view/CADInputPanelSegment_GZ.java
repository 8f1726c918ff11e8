/*
 * Drives a numeric keypad panel that enters the second point of a line segment, either as length
 * and angle or as X and Y offsets from a base point, and reports each change to the native drawing
 * layer. getInputPanelData is called from outside with base and temporary point coordinates, fills
 * the visible pair of fields, and highlights the active one. Keypad presses edit the field held in
 * cursorEditText, and then setInputPanelData turns both fields of the current layout back into a
 * point and sends it through onPanelInputDouble. pointData and the cached m_ values are shared by
 * both paths, and they decide whether anything is sent.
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
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

/**
 * @desc 线段输入面板：长度/角度 与 相对坐标 两种输入格式
 * */
public class CADInputPanelSegment_GZ extends LinearLayout implements View.OnClickListener {

    /**
     * Set from the inflating context in init, which must be a CADFilesActivity or the cast throws;
     * later used as the Context for resolving text colors.
     */
    private CADFilesActivity m_CADFilesActivity = null;

    /**
     * 0 shows the length/angle pair (viewPanel_JZB) and 1 shows the relative X/Y pair
     * (viewPanel_XDZB); every branch that does not test for 0 treats the value as the relative
     * layout.
     */
    private int m_intPanelFormat = 0;

    private View viewPanel_JZB;

    private AutoResizeEditText editTextInputLength;

    private AutoResizeEditText editTextInputAngle;

    private View viewPanel_XDZB;

    private AutoResizeEditText editTextInputX;

    private AutoResizeEditText editTextInputY;

    /**
     * One listener is shared by all four fields, so focus moving between any of them both moves
     * the highlight and back-fills empty neighbours.
     */
    private View.OnFocusChangeListener onEditTextFocusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On gaining focus, showHighLightView first makes this field the cursor field, so
            // dealWithEditTextValue below does not fill it with "0".
            if (hasFocus) {
                showHighLightView(v);
            }
            dealWithEditTextValue();
        }
    };

    /**
     * The field that keypad presses write into and whose highlight index is sent to the native
     * side; it stays pointed at a field of the hidden layout until focus or a refresh moves it.
     */
    private EditText cursorEditText = null;

    private double[] pointData = new double[4];//0,1 是基准点坐标，2,3是临时点或是鼠标点的坐标

    /**
     * m_length, m_angle, m_DeltaX and m_DeltaY hold the last values shown or sent;
     * setInputPanelData compares typed values against them and skips sending when nothing changed.
     */
    private double m_length = 0;

    private double m_angle = 0;

    private double m_DeltaX = 0;

    private double m_DeltaY = 0;

    /**
     * Receives cancel, done and change-format notifications; every call is null-checked, so the
     * panel also works with no listener set.
     */
    public CADInputPanelClickListener onPanelClickListener;

    public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
        this.onPanelClickListener = onPanelClickListener;
    }

    public CADInputPanelSegment_GZ(Context context) {
        super(context);
        init(context, null);
    }

    public CADInputPanelSegment_GZ(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With no attributes, as from the one-argument constructor, nothing is inflated and every
        // view field stays null.
        if (attrs == null) {
            return;
        }
        if (isInEditMode()) {
            return;
        }
        /** inflate XML视图布局 **/
        View view = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_segment_gz, this, true);
        m_CADFilesActivity = (CADFilesActivity) context;

        viewPanel_JZB = view.findViewById(R.id.viewPanel_JZB);

        //长度
        editTextInputLength = view.findViewById(R.id.editTextInputLength);
        editTextInputAngle = view.findViewById(R.id.editTextInputAngle);
        editTextInputLength.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputAngle.setOnFocusChangeListener(onEditTextFocusChange);
        // Each of the four fields is passed to the activity's hiddenSoftInputMode, so input is
        // meant to come from this panel's buttons.
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity,editTextInputLength);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity,editTextInputAngle);

        viewPanel_XDZB = view.findViewById(R.id.viewPanel_XDZB);

        //相对坐标
        editTextInputX = view.findViewById(R.id.editTextInputX);
        editTextInputY = view.findViewById(R.id.editTextInputY);
        editTextInputX.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputY.setOnFocusChangeListener(onEditTextFocusChange);

        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity,editTextInputX);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity,editTextInputY);

        // The length field is the default target until focus or a refresh changes it.
        cursorEditText = editTextInputLength;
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
        view.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Add).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanelChange).setOnClickListener(this);


        // The Add button is forced visible whatever the layout file sets.
        view.findViewById(R.id.imageButtonInputPanel_Add).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Digit, minus and point keys only insert at the cursor field; Cancel, Done and Change
        // reset all four fields to "0" before notifying the listener.
        switch (v.getId()) {
            case R.id.buttonInputPanel_0:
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
            case R.id.imageButtonInputPanel_Delete:
                deleteText();
                break;
            case R.id.imageButtonInputPanel_Cancel:
                clearTextAll();
                if (onPanelClickListener != null) {
                    onPanelClickListener.onCancel();
                }
                break;
            case R.id.imageButtonInputPanel_Space:
                insertText(" ");
                break;
            case R.id.imageButtonInputPanel_Separator:
                insertText("/");
                break;
            // Clearing before onDone also zeroes the cached values, so the next typed input always
            // counts as a change.
            case R.id.imageButtonInputPanel_Done:
                clearTextAll();
                if (onPanelClickListener != null) {
                    onPanelClickListener.onDone();
                }
                break;
            // The listener's onChange runs before the format flips, so it sees the old
            // m_intPanelFormat.
            case R.id.imageButtonInputPanelChange:
                clearTextAll();
                if (onPanelClickListener != null) {
                    onPanelClickListener.onChange();
                }
                // Alternates between the two layouts: 0 becomes 1 and 1 becomes 0.
                m_intPanelFormat = (m_intPanelFormat + 1) % 2;
                // A count of 0 keeps the stored pointData, so the same points are redrawn in the
                // other layout, for example as offsets instead of length and angle.
                getInputPanelData(m_intPanelFormat, null, 0);
                break;

            // Records an analytics event, then sends kPanelButton1 with no values to the native
            // side after the fields are reset.
            case R.id.imageButtonInputPanel_Add:

                JNIMethodCall.setUmengDataAnalysis("CALL_KEYPAD_ADD");

                clearTextAll();

                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelButton1.toInt(), null, 0);
                break;
            default:
                break;
        }
    }

    /**
     * @desc 非当前输入框为空时填入0
     * **/
    private void dealWithEditTextValue() {
        try {
            // Each field other than the cursor field that is empty gets "0" and triggers a resend,
            // so a half-entered pair never leaves an empty partner, which setInputPanelData would
            // otherwise refuse to use.
            if (cursorEditText != editTextInputLength) {
                if (TextUtils.isEmpty(editTextInputLength.getText().toString())) {
                    editTextInputLength.setText("0");
                    setInputPanelData();
                }
            }
            if (cursorEditText != editTextInputAngle) {
                if (TextUtils.isEmpty(editTextInputAngle.getText().toString())) {
                    editTextInputAngle.setText("0");
                    setInputPanelData();
                }
            }
            if (cursorEditText != editTextInputX) {
                if (TextUtils.isEmpty(editTextInputX.getText().toString())) {
                    editTextInputX.setText("0");
                    setInputPanelData();
                }
            }
            if (cursorEditText != editTextInputY) {
                if (TextUtils.isEmpty(editTextInputY.getText().toString())) {
                    editTextInputY.setText("0");
                    setInputPanelData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every call first sends highlight index 0 to clear, then index 1 for the first field of a
     * pair (length or X) or 2 for the second (angle or Y), and makes the given view the cursor
     * field; a view that is none of the four only clears.
     */
    private void showHighLightView(View v){

        //先清除高亮，再高亮当前输入框对应的项
        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0},1);

        switch (v.getId()){
            case R.id.editTextInputLength:
                cursorEditText = editTextInputLength;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1},1);
                break;
            case R.id.editTextInputAngle:
                cursorEditText = editTextInputAngle;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2},1);
                break;
            case R.id.editTextInputX:
                cursorEditText = editTextInputX;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1},1);
                break;
            case R.id.editTextInputY:
                cursorEditText = editTextInputY;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2},1);
                break;
            default:
                break;
        }
    }

    /**
     * @desc 根据点坐标刷新面板
     * intPanelFormat: 0 长度/角度，1 相对坐标
     * **/
    public void getInputPanelData(int intPanelFormat, double[] data, int number) {
        // Reset every field to the normal color first, which also removes any red left by a failed
        // send.
        try {
            initEditTextStyleAll();

            // The caller's format replaces the stored one, so the Change button's toggle can be
            // overridden here.
            m_intPanelFormat = intPanelFormat;

            //4个值为全部坐标，2个值只更新临时点
            if (number > 0) {
                // A count of 4 replaces all of pointData with the caller's array, without copying
                // it, and a count of 2 updates only the temporary point at indexes 2 and 3; any
                // other positive count changes nothing.
                if (number == 4) {
                    pointData = data;
                } else if (number == 2) {
                    pointData[2] = data[0];
                    pointData[3] = data[1];
                }
            }

            // A null array passed with a count of 4 skips the whole display update.
            if (pointData != null) {

                if (intPanelFormat == 0) {
                    viewPanel_XDZB.setVisibility(GONE);
                    viewPanel_JZB.setVisibility(VISIBLE);
                    // Length is formatted with the drawing's LUPREC value as the precision, while
                    // the angle below uses precision 0, i.e. whole degrees.
                    String length = InputPanelUtils.formatDouble2String(InputPanelUtils.getLength(pointData[0],pointData[1],pointData[2],pointData[3]),
                            InputPanelUtils.getDrawingSystemValue("LUPREC"));
                    String angle = InputPanelUtils.formatDouble2String(InputPanelUtils.getAngle(pointData[0],pointData[1],pointData[2],pointData[3]),0);

                    // The check always returns true, so the refresh always applies.
                    if (this.checkInputPanelDataChangeJZB(length, angle)) {
                        m_length = InputPanelUtils.formatString2Double(length);
                        m_angle = InputPanelUtils.formatString2Double(angle);

                        //只有一个输入框带“-”号时，只刷新带“-”号的那个
                        if(editTextInputLength.getText().toString().contains("-")&& !editTextInputAngle.getText().toString().contains("-")){
                            editTextInputLength.setText(length);
                        }else if(!editTextInputLength.getText().toString().contains("-") && editTextInputAngle.getText().toString().contains("-")){
                            editTextInputAngle.setText(angle);
                        }else{
                            editTextInputLength.setText(length);
                            editTextInputAngle.setText(angle);
                        }

                        // When neither field of this pair has focus, the cursor returns to the
                        // first field, so typing after a refresh goes to length, or to X in the
                        // other layout.
                        if(editTextInputLength.isFocused() || editTextInputAngle.isFocused()){

                        }else{
                            cursorEditText = editTextInputLength;
                        }
                        // Moves the caret to the end of the cursor field and highlights it after
                        // the text was replaced.
                        GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
                        showHighLightView(cursorEditText);
                    }
                } else {
                    viewPanel_JZB.setVisibility(GONE);
                    viewPanel_XDZB.setVisibility(VISIBLE);
                    // The relative layout formats both offsets with LUPREC and always overwrites
                    // both fields, unlike the minus-sign rule in the length/angle branch.
                    String deltaX = InputPanelUtils.formatDouble2String(InputPanelUtils.getDeltaX(pointData[0], pointData[1], pointData[2], pointData[3]), InputPanelUtils.getDrawingSystemValue("LUPREC"));
                    String deltaY = InputPanelUtils.formatDouble2String(InputPanelUtils.getDeltaY(pointData[0],pointData[1], pointData[2], pointData[3]), InputPanelUtils.getDrawingSystemValue("LUPREC"));
                    if (this.checkInputPanelDataChangeXDZB(deltaX, deltaY)) {
                        m_DeltaX = InputPanelUtils.formatString2Double(deltaX);
                        m_DeltaY = InputPanelUtils.formatString2Double(deltaY);
                        editTextInputX.setText(deltaX);
                        editTextInputY.setText(deltaY);

                        if(editTextInputX.isFocused() || editTextInputY.isFocused()){
                        }else{
                            cursorEditText = editTextInputX;
                        }
                        GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
                        showHighLightView(cursorEditText);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @desc 清空所有输入
     * **/
    private void clearTextAll() {
        // Fields get "0" rather than empty text, so they always parse, and zeroing the cached
        // values makes any next non-zero entry a change.
        try {
            editTextInputLength.setText("0");
            editTextInputAngle.setText("0");
            editTextInputX.setText("0");
            editTextInputY.setText("0");
            m_length = 0;
            m_angle = 0;
            m_DeltaX = 0;
            m_DeltaY = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @desc 插入字符
     * **/
    private void insertText(String data) {
        try {
            // checkInsertValue decides whether the character was accepted; only an accepted insert
            // recomputes and sends the point.
            if (InputPanelUtils.checkInsertValue(cursorEditText, data)) {
                setInputPanelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @desc 删除字符
     * **/
    private void deleteText() {
        try {
            // The point is recomputed after every delete, even when the field was already empty.
            InputPanelUtils.deleteEditTextValue(cursorEditText);
            setInputPanelData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @desc 根据输入值计算临时点并传给底层
     * **/
    private void setInputPanelData(){
        try{

            // Re-sends the highlight for the cursor field before computing, so the native side
            // marks the value being edited.
            this.showHighLightView(cursorEditText);

            // An empty field in the active pair stops the update, so a point is sent only once
            // both values parse.
            if(m_intPanelFormat == 0){

                if(editTextInputLength == null ||TextUtils.isEmpty(editTextInputLength.getText().toString())){
                    return;
                }
                double length = InputPanelUtils.formatString2Double( editTextInputLength.getText().toString());
                if(editTextInputAngle == null || TextUtils.isEmpty(editTextInputAngle.getText().toString())){
                    return;
                }
                // The angle is reduced with Java's remainder, which keeps the sign: 450 becomes
                // 90, -30 stays -30, and 720 becomes 0.
                double angle =  InputPanelUtils.formatString2Double( editTextInputAngle.getText().toString()) % 360;
                if(m_length != length || m_angle != angle){
                    // Snapshot of the cached pair and the temporary point, restored if the native
                    // side rejects the new point.
                    double[] old = new double[]{m_length, m_angle, pointData[2], pointData[3]};
                    m_length = length;
                    m_angle = angle;
                    // The new second point is derived from the base point at pointData[0] and
                    // pointData[1] plus the typed length and angle.
                    double[] info = InputPanelUtils.getLineJPoint2(pointData[0],pointData[1],length,angle);
                    // If the computed point equals the stored one, nothing is sent even though the
                    // cached values were updated.
                    if(pointData[2] != info[0] || pointData[3] != info[1]){
                        pointData[2] = info[0];
                        pointData[3] = info[1];

                        // When the native side returns false, the active field turns red and
                        // initEditTextStyleAll is skipped, so the red stays until a later
                        // successful send or a getInputPanelData refresh. pointData and the cached
                        // values are put back, so the same input is sent again.
                        if(ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, info, 2) == false){
                            m_length = old[0]; m_angle = old[1]; pointData[2] = old[2]; pointData[3] = old[3];
                            cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }

                        // After a successful send, any red from an earlier rejection is cleared
                        // from all four fields.
                        initEditTextStyleAll();
                    }
                }

            }else{
                if(editTextInputX == null ||TextUtils.isEmpty(editTextInputX.getText().toString())){
                    return;
                }
                // Unlike the angle, the X and Y offsets are used exactly as parsed, with no
                // wrap-around.
                double deltaX = InputPanelUtils.formatString2Double(editTextInputX.getText().toString());
                if(editTextInputY == null || TextUtils.isEmpty(editTextInputY.getText().toString())){
                    return;
                }
                double deltaY = InputPanelUtils.formatString2Double(editTextInputY.getText().toString());
                if(m_DeltaX != deltaX || m_DeltaY != deltaY){
                    double[] old = new double[]{m_DeltaX, m_DeltaY, pointData[2], pointData[3]};
                    m_DeltaX = deltaX;
                    m_DeltaY = deltaY;

                    // The second point comes from the base point and the typed offsets; the change
                    // check, send with command 0 and two values, and rollback below follow the
                    // same steps as the length/angle branch.
                    double[] info = InputPanelUtils.getLineXPoint2(pointData[0],pointData[1],deltaX,deltaY);
                    if(pointData[2] != info[0] || pointData[3] != info[1]){
                        pointData[2] = info[0];
                        pointData[3] = info[1];
                        if(ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, info, 2) == false){
                            m_DeltaX = old[0]; m_DeltaY = old[1]; pointData[2] = old[2]; pointData[3] = old[3];
                            cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }

                        initEditTextStyleAll();
                    }
                }
            }
            // Repeats the highlight after a successful send or a skipped one, but not after a
            // rejection, which returns early.
            showHighLightView(cursorEditText);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies the normal input color to all four fields, including those in the hidden layout.
     */
    private void initEditTextStyleAll(){
        editTextInputLength.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputX.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputY.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));

    }


    /**
     * Both check methods return true for any input, so getInputPanelData updates the fields on
     * every call.
     */
    private boolean checkInputPanelDataChangeJZB(String length,String angle){
        return true;
    }

    private boolean checkInputPanelDataChangeXDZB(String deltaX,String deltaY){
        return true;
    }

}
