/*
 * Drives a custom keypad panel that edits the second of two points, either as a length plus an
 * angle (viewPanel_JZB) or as X and Y offsets (viewPanel_XDZB), and splits each value over two
 * fields in one of two unit modes (3 through EngineerData, 4 through ArchData). getInputPanelData
 * pushes points from the caller into the fields. Key presses go through onClick to insertText or
 * deleteText, which edit cursorEditText and call setInputPanelData to parse the fields and send a
 * new point to the native layer through onPanelInputDouble. pointData, the last accepted values
 * (m_length/m_angle or m_DeltaX/m_DeltaY) and cursorEditText are shared by all these paths. The
 * panel only works when inflated from XML inside a CADFilesActivity, because init does nothing
 * without attributes and casts its context.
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
import com.rensabex.JNIMethodCall;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

/**
 *
 * 长度,角度 垂直键盘
 */
public class CADInputPanelSegment_YZ extends LinearLayout implements View.OnClickListener {

    /**
     * Cast from the constructor's context in init. It reaches hiddenSoftInputMode and resolves
     * every text color, so no color change works unless init has run.
     */
    private CADFilesActivity m_CADFilesActivity = null;
    /**
     * Result of inflating the layout with attachToRoot true, which LayoutInflater returns as the
     * root itself, so viewMain.findViewById and this.findViewById search the same tree; both forms
     * appear below.
     */
    private View viewMain;
    /**
     * Shown, with viewPanel_XDZB hidden, when m_intPanelFormat is 0; getInputPanelData swaps the
     * visibility of the two on every call.
     */
    private View viewPanel_JZB; //极坐标
    private View viewPanel_XDZB; //相对坐标

    /**
     * Selects which pair of fields setInputPanelData reads and getInputPanelData fills: 0 means
     * length and angle, any other value means the X/Y pair. The change key flips it with (n + 1) %
     * 2, so after one toggle it stays 0 or 1.
     */
    private int m_intPanelFormat = 0; //键盘格式 0: 极坐标 1:相对坐标
    /**
     * Selects the unit conversion: 3 uses EngineerData with DoubleToEngineer/EngineerToDouble, 4
     * uses ArchData with DoubleToArch/ArchToDouble. For any other value neither branch runs, so
     * fields are not rewritten and the parsed values stay 0.
     */
    private int m_intPanelInch = 3; //3：英制 4:建筑

    /**
     * Each value is split over two fields: editTextInputLength1, editTextInputX1 and
     * editTextInputY1 hold the first part and carry the minus sign, while the fields ending in 2
     * hold the second part; the angle uses a single field.
     */
    private AutoResizeEditText editTextInputLength1;
    private AutoResizeEditText editTextInputLength2;
    private AutoResizeEditText editTextInputAngle;
    private AutoResizeEditText editTextInputX1;
    private AutoResizeEditText editTextInputX2;
    private AutoResizeEditText editTextInputY1;
    private AutoResizeEditText editTextInputY2;

    /**
     * Optional: every callback is null-checked, so a panel with no listener still clears its
     * fields on Change, Cancel and Done.
     */
    public CADInputPanelClickListener onPanelClickListener;

    /**
     * Runs both when a field gains focus and when it loses it. On gain it first makes the field
     * the cursor through showHighLightView, so dealWithEditTextValue below skips that field. In
     * unit mode 4 the point key is enabled only while the angle field gains focus, and any focus
     * loss disables it; for example, moving from the angle field to Length1 disables it on the
     * loss event and again on the gain event.
     */
    private View.OnFocusChangeListener onEditTextFocusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                showHighLightView(v);
            }
            // In unit mode 3 the point key stays enabled whichever field has focus or loses it.
            if (m_intPanelInch == 3) {
                viewMain.findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
                GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Point),1.0f);
            } else if (m_intPanelInch == 4) {
                if (v.getId() == R.id.editTextInputAngle && hasFocus) {
                    viewMain.findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
                    GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Point),1.0f);
                } else {
                    viewMain.findViewById(R.id.buttonInputPanel_Point).setEnabled(false);
                    GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Point),0.5f);
                }
            }
            // Every other field that is left empty is refilled with "0", so later passes of
            // setInputPanelData do not stop early on an empty field.
            dealWithEditTextValue();
        }
    };


    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
        this.onPanelClickListener = onPanelClickListener;
    }

    /**
     * Passes null attributes, so init returns at once and no child view or field is set up. Only
     * the XML constructor below yields a working panel.
     */
    public CADInputPanelSegment_YZ(Context context) {
        super(context);
        init(context, null);
    }

    public CADInputPanelSegment_YZ(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Returns early without attributes, and in the layout editor where isInEditMode is true.
     * Otherwise it wires all seven fields to the shared focus listener and makes this class the
     * click listener for every key. The context must be a CADFilesActivity or the cast throws
     * ClassCastException.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        if (isInEditMode()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates into this view itself, so the keypad layout becomes the children of this
        // LinearLayout.
        viewMain = inflater.inflate(R.layout.cadmain_input_panel_segment_yz, this, true);
        m_CADFilesActivity = (CADFilesActivity) context;
        viewPanel_JZB = viewMain.findViewById(R.id.viewPanel_JZB);
        editTextInputLength1 = viewMain.findViewById(R.id.editTextInputLength1);
        editTextInputAngle = viewMain.findViewById(R.id.editTextInputAngle);
        editTextInputLength1.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputAngle.setOnFocusChangeListener(onEditTextFocusChange);
        // Each field is handed to the activity's hiddenSoftInputMode; characters reach the fields
        // through the keys handled in onClick.
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputLength1);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputAngle);

        editTextInputLength2 = viewMain.findViewById(R.id.editTextInputLength2);
        editTextInputLength2.setOnFocusChangeListener(onEditTextFocusChange);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputLength2);


        viewPanel_XDZB = viewMain.findViewById(R.id.viewPanel_XDZB);
        editTextInputX1 = viewMain.findViewById(R.id.editTextInputX1);
        editTextInputY1 = viewMain.findViewById(R.id.editTextInputY1);
        editTextInputX1.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputY1.setOnFocusChangeListener(onEditTextFocusChange);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputX1);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputY1);

        editTextInputX2 = viewMain.findViewById(R.id.editTextInputX2);
        editTextInputY2 = viewMain.findViewById(R.id.editTextInputY2);
        editTextInputX2.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputY2.setOnFocusChangeListener(onEditTextFocusChange);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputX2);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputY2);

        // Keys write into Length1 until a field gains focus or getInputPanelData picks another
        // cursor.
        cursorEditText = editTextInputLength1;

        //键盘设置点击事件监听
        viewMain.findViewById(R.id.buttonInputPanel_0).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_1).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_2).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_3).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_4).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_5).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_6).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_7).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_8).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_9).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_Minus).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_Point).setOnClickListener(this);
        viewMain.findViewById(R.id.imageButtonInputPanel_Space).setOnClickListener(this);
        viewMain.findViewById(R.id.imageButtonInputPanel_Separator).setOnClickListener(this);
        viewMain.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);
        viewMain.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
        viewMain.findViewById(R.id.imageButtonInputPanel_Add).setOnClickListener(this);
        viewMain.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);
        viewMain.findViewById(R.id.imageButtonInputPanelChange).setOnClickListener(this);

        // The Add key and viewYZShow start visible; getInputPanelData later hides viewYZShow for
        // unit mode 3 and shows it for mode 4.
        viewMain.findViewById(R.id.imageButtonInputPanel_Add).setVisibility(View.VISIBLE);

        viewMain.findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);

    }


    /**
     * Digit, minus, point, space and "/" keys pass their character to insertText for
     * cursorEditText, and Delete goes through deleteText. Change, Cancel and Done clear every
     * field before calling the listener, while Add sends a native command and leaves the fields
     * alone.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonInputPanel_0: //0
                insertText("0");
                break;
            case R.id.buttonInputPanel_1: //1
                insertText("1");
                break;
            case R.id.buttonInputPanel_2: //2
                insertText("2");
                break;
            case R.id.buttonInputPanel_3: //3
                insertText("3");
                break;
            case R.id.buttonInputPanel_4: //4
                insertText("4");
                break;
            case R.id.buttonInputPanel_5: //5
                insertText("5");
                break;
            case R.id.buttonInputPanel_6: //6
                insertText("6");
                break;
            case R.id.buttonInputPanel_7: //7
                insertText("7");
                break;
            case R.id.buttonInputPanel_8: //8
                insertText("8");
                break;
            case R.id.buttonInputPanel_9: //9
                insertText("9");
                break;
            case R.id.buttonInputPanel_Minus: //-
                insertText("-");
                break;
            case R.id.buttonInputPanel_Point: //.
                insertText(".");
                break;
            case R.id.imageButtonInputPanel_Space: //space
                insertText(" ");
                break;
            case R.id.imageButtonInputPanel_Separator: ///
                insertText("/");
                break;
            case R.id.imageButtonInputPanel_Delete: //删除键
                deleteText();
                break;
            case R.id.imageButtonInputPanelChange: //切换键盘

                // Fields and stored values are zeroed before the format flips, so
                // getInputPanelData rebuilds the new pair from pointData instead of carrying text
                // across.
                clearTextAll();
                if (onPanelClickListener != null) {
                    onPanelClickListener.onChange();
                }
                // Toggles between the two formats: 0 becomes 1 and 1 becomes 0.
                m_intPanelFormat = (m_intPanelFormat + 1) % 2;
                // Null data with count 0 leaves pointData untouched, so the other pair of fields
                // is derived from the current points; for example, a length and angle become the X
                // and Y offsets of the same second point.
                getInputPanelData(m_intPanelFormat, m_intPanelInch, null, 0);
                break;
            case R.id.imageButtonInputPanel_Cancel:
                clearTextAll();
                if (onPanelClickListener != null) {
                    onPanelClickListener.onCancel();
                }
                break;
            case R.id.imageButtonInputPanel_Add:
                // Sends kPanelButton1 with a null array and count 0. Unlike Change, Cancel and
                // Done, it neither clears fields nor calls the listener.
                JNIMethodCall.setUmengDataAnalysis("CALL_KEYPAD_ADD");
                //+
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelButton1.toInt(), null, 0);
                break;
            case R.id.imageButtonInputPanel_Done:
                // Clearing happens before onDone, so the listener finds every field reset to "0"
                // and all stored values at 0.
                clearTextAll();
                if (onPanelClickListener != null) {
                    onPanelClickListener.onDone();
                }
                break;
            default:
        }
    }

    /**
     * 填写输入的数据
     */
    private void dealWithEditTextValue() {
        // Each empty field other than the cursor gets "0" and a fresh setInputPanelData pass, so
        // up to six passes can run for one focus change. Exceptions are printed and swallowed, so
        // a failure midway leaves the later fields as they were.
        try {
            if (cursorEditText != editTextInputLength1 && TextUtils.isEmpty(editTextInputLength1.getText().toString())) {
                editTextInputLength1.setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputLength2 && TextUtils.isEmpty(editTextInputLength2.getText().toString())) {
                editTextInputLength2.setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputAngle && TextUtils.isEmpty(editTextInputAngle.getText().toString())) {
                editTextInputAngle.setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputX1 && TextUtils.isEmpty(editTextInputX1.getText().toString())) {
                editTextInputX1.setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputX2 && TextUtils.isEmpty(editTextInputX2.getText().toString())) {
                editTextInputX2.setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputY1 && TextUtils.isEmpty(editTextInputY1.getText().toString())) {
                editTextInputY1.setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputY2 && TextUtils.isEmpty(editTextInputY2.getText().toString())) {
                editTextInputY2.setText("0");
                setInputPanelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示高亮
     *
     * @param v
     */
    private void showHighLightView(View v) {
        // Always sends kPanelHilight with 0 first. It then sends a second kPanelHilight with 1 for
        // Length1, Length2, X1 and X2, or with 2 for the angle, Y1 and Y2. The view's id also sets
        // cursorEditText, which makes this the main way the key target moves. A view with any
        // other id only gets the first call and leaves the cursor unchanged.
        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0}, 1);
        switch (v.getId()) {
            case R.id.editTextInputAngle:
                cursorEditText = editTextInputAngle;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2}, 1);
                break;
            case R.id.editTextInputLength1:
                cursorEditText = editTextInputLength1;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
                break;
            case R.id.editTextInputLength2:
                cursorEditText = editTextInputLength2;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
                break;
            case R.id.editTextInputX1:
                cursorEditText = editTextInputX1;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
                break;
            case R.id.editTextInputY1:
                cursorEditText = editTextInputY1;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2}, 1);
                break;
            case R.id.editTextInputX2:
                cursorEditText = editTextInputX2;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
                break;
            case R.id.editTextInputY2:
                cursorEditText = editTextInputY2;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2}, 1);
                break;
            default:
        }
    }

    /**
     * The field that key presses edit. It starts as Length1 in init and is moved only by
     * showHighLightView or by getInputPanelData.
     */
    private EditText cursorEditText = null;
    /**
     * Four doubles: indices 0 and 1 are the first point, which only getInputPanelData with count 4
     * changes, and indices 2 and 3 are the second point that the fields describe. With count 4 the
     * caller's array itself becomes pointData, so later writes to indices 2 and 3 land in that
     * array.
     */
    private double[] pointData = new double[4];

    /**
     * 极坐标相关数据
     */
    private double m_length = 0;
    /**
     * Last accepted length (m_length above) and angle. setInputPanelData compares freshly parsed
     * values against them and only builds a new point when one of them differs; clearTextAll
     * resets both to 0.
     */
    private double m_angle = 0;

    /**
     * 相对坐标相关数据
     */
    private double m_DeltaX = 0;
    /**
     * Same role as m_length and m_angle, but for the X/Y pair, compared in the second branch of
     * setInputPanelData.
     */
    private double m_DeltaY = 0;

    /**
     * 获取数据
     */
    public void getInputPanelData(int intPanelFormat, int intPanelInch, double[] data, int count) {
        // Called by the owner with new points, and by the change key with null and 0. It resets
        // colors, stores the format and unit mode, adjusts the point key and viewYZShow, updates
        // pointData, then derives and writes the field text. It also stores the derived numbers in
        // m_length/m_angle or m_DeltaX/m_DeltaY, so a later setInputPanelData that parses back the
        // same numbers sends nothing.
        try {
            //先重置颜色
            initEditTextStyleAll();

            this.m_intPanelFormat = intPanelFormat;
            this.m_intPanelInch = intPanelInch;

            // Unit mode 3 enables the point key at full alpha; mode 4 disables it and dims it to
            // alpha 0.5. The focus listener later overrides this for each field.
            if (intPanelInch == 3) {
                if (findViewById(R.id.viewYZShow).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.viewYZShow).setVisibility(View.GONE);
                }

                viewMain.findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
                GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Point),1.0f);

            } else if (intPanelInch == 4) {
                if (findViewById(R.id.viewYZShow).getVisibility() != View.VISIBLE) {
                    findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);
                }

                findViewById(R.id.buttonInputPanel_Point).setEnabled(false);

                GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point),0.5f);

            }

            //刷新坐标数据
            if (count > 0) {
                // With count 4 the caller's array replaces pointData; with count 2 only the second
                // point is overwritten from data[0] and data[1]. Any other count leaves pointData
                // unchanged. For example, count 2 with data {5, 7} keeps the first point and sets
                // the second to (5, 7).
                if (count == 4) {
                    pointData = data;
                } else if (count == 2) {
                    pointData[2] = data[0];
                    pointData[3] = data[1];
                }
            }

            // A count of 4 with a null array sets pointData to null, and this check then skips
            // every field update.
            if (pointData != null) {
                if (m_intPanelFormat == 0) {
                    viewPanel_XDZB.setVisibility(View.GONE);
                    viewPanel_JZB.setVisibility(View.VISIBLE);
                    // Length and angle come from the two points through InputPanelUtils. Appending
                    // "" turns the length double into its Java string form, which is parsed back
                    // into m_length below.
                    String strLength = InputPanelUtils.getLength(pointData[0], pointData[1], pointData[2], pointData[3]) + "";
                    String strAngle = InputPanelUtils.formatDouble2String(InputPanelUtils.getAngle(pointData[0], pointData[1], pointData[2], pointData[3]), 0);

                    // checkInputPanelDataChangeJZB always returns true, so the fields are
                    // rewritten on every call.
                    boolean checkFlag = checkInputPanelDataChangeJZB(strLength, strAngle);

                    if (checkFlag) {
                        m_length = InputPanelUtils.formatString2Double(strLength);
                        m_angle = InputPanelUtils.formatString2Double(strAngle);

                        // Splits the length over the two fields through EngineerData. A negative
                        // m_length adds a leading "-" to the first part only; the second part
                        // never gets a sign from this code.
                        if (m_intPanelInch == 3) {  //英制
                            EngineerData engineerData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(strLength));
                            if (this.m_length < 0) {
                                editTextInputLength1.setText(String.format("-%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
                            } else {
                                editTextInputLength1.setText(String.format("%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
                            }
                            editTextInputLength2.setText(String.format(InputPanelUtils.formatEngineerStringPart2(engineerData)));
                            editTextInputAngle.setText(strAngle);
                        } else if (m_intPanelInch == 4) {
                            ArchData archData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(strLength));
                            if (this.m_length < 0) {
                                editTextInputLength1.setText(String.format("-%s", InputPanelUtils.formatInchStringPart1(archData)));
                            } else {
                                editTextInputLength1.setText(String.format("%s", InputPanelUtils.formatInchStringPart1(archData)));
                            }
                            editTextInputLength2.setText(String.format(InputPanelUtils.formatInchStringPart2(archData)));
                            editTextInputAngle.setText(strAngle);
                        }

                        //高亮显示
                        if (!editTextInputLength1.isFocused() && !editTextInputLength2.isFocused() && !editTextInputAngle.isFocused()) {
                            // The cursor goes back to Length1 only when none of the three fields
                            // has focus; a focused field keeps receiving keys.
                            cursorEditText = editTextInputLength1;
                        }
                        //设置选中
                        GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
                        // Moving the caret to the end and re-running showHighLightView makes sure
                        // the highlight sent to the native side matches the cursor chosen above.
                        showHighLightView(cursorEditText);

                    }
                } else {
                    // Any non-zero format shows the X/Y panel.
                    viewPanel_JZB.setVisibility(View.GONE);
                    viewPanel_XDZB.setVisibility(View.VISIBLE);

                    // Offsets between the two points, turned to strings and parsed back into
                    // m_DeltaX and m_DeltaY in the same way as the length.
                    String deltaX = InputPanelUtils.getDeltaX(pointData[0], pointData[1], pointData[2], pointData[3]) + "";
                    String deltaY = InputPanelUtils.getDeltaY(pointData[0], pointData[1], pointData[2], pointData[3]) + "";

                    // checkInputPanelDataChangeXDZB also always returns true.
                    boolean checkFlag = checkInputPanelDataChangeXDZB(deltaX, deltaY);
                    if (checkFlag) {
                        m_DeltaX = InputPanelUtils.formatString2Double(deltaX);
                        m_DeltaY = InputPanelUtils.formatString2Double(deltaY);

                        // Each offset is converted and signed on its own, so offsets (-2, 4) put a
                        // leading "-" only on X1.
                        if (m_intPanelInch == 3) {
                            EngineerData engineerDeltaX = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(deltaX));
                            if (this.m_DeltaX < 0) {
                                editTextInputX1.setText(String.format("-%s", InputPanelUtils.formatEngineerStringPart1(engineerDeltaX)));
                            } else {
                                editTextInputX1.setText(String.format("%s", InputPanelUtils.formatEngineerStringPart1(engineerDeltaX)));
                            }
                            editTextInputX2.setText(String.format(InputPanelUtils.formatEngineerStringPart2(engineerDeltaX)));

                            EngineerData engineerDeltaY = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(deltaY));
                            if (this.m_DeltaY < 0) {
                                editTextInputY1.setText(String.format("-%s", InputPanelUtils.formatEngineerStringPart1(engineerDeltaY)));
                            } else {
                                editTextInputY1.setText(String.format("%s", InputPanelUtils.formatEngineerStringPart1(engineerDeltaY)));
                            }
                            editTextInputY2.setText(String.format(InputPanelUtils.formatEngineerStringPart2(engineerDeltaY)));

                        } else if (m_intPanelInch == 4) {
                            // Same per-axis split as in mode 3, using DoubleToArch and the inch
                            // formatters for each offset.
                            ArchData archDeltaX = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(deltaX));
                            if (this.m_DeltaX < 0) {
                                editTextInputX1.setText(String.format("-%s", InputPanelUtils.formatInchStringPart1(archDeltaX)));
                            } else {
                                editTextInputX1.setText(String.format("%s", InputPanelUtils.formatInchStringPart1(archDeltaX)));
                            }
                            editTextInputX2.setText(String.format(InputPanelUtils.formatInchStringPart2(archDeltaX)));
                            ArchData archDeltaY = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(deltaY));
                            if (this.m_DeltaY < 0) {
                                editTextInputY1.setText(String.format("-%s", InputPanelUtils.formatInchStringPart1(archDeltaY)));
                            } else {
                                editTextInputY1.setText(String.format("%s", InputPanelUtils.formatInchStringPart1(archDeltaY)));
                            }
                            editTextInputY2.setText(String.format(InputPanelUtils.formatInchStringPart2(archDeltaY)));
                        }

                        if (!editTextInputX1.isFocused() && !editTextInputX2.isFocused() && !editTextInputY1.isFocused() && !editTextInputY2.isFocused()) {
                            // As in the length branch, the cursor moves to X1 only when none of
                            // the four X/Y fields has focus.
                            cursorEditText = editTextInputX1;
                        }
                        //设置选中
                        GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
                        showHighLightView(cursorEditText);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a data array shorter than count implies, is printed and
            // swallowed, and any fields already written keep their new text.
            e.printStackTrace();
        }
    }


    /**
     * 清空text
     */
    private void clearTextAll() {
        // Sets all seven fields to "0" and zeroes all four stored values. pointData is kept, so
        // the points themselves survive a clear.
        try {
            editTextInputLength1.setText("0");
            editTextInputLength2.setText("0");
            editTextInputAngle.setText("0");

            editTextInputX1.setText("0");
            editTextInputX2.setText("0");
            editTextInputY1.setText("0");
            editTextInputY2.setText("0");

            m_length = 0;
            m_angle = 0;
            m_DeltaX = 0;
            m_DeltaY = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入数值
     *
     * @param textValue
     */
    private void insertText(String textValue) {
        // checkInsertValue receives the cursor field and the key text. setInputPanelData runs only
        // when it returns true, re-parsing every field of the current format and possibly sending
        // a new point; a rejected key sends nothing.
        try {
            boolean checkFlag = InputPanelUtils.checkInsertValue(cursorEditText, textValue);
            if (checkFlag) {
                cursorEditText.getText().toString();
                setInputPanelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除数值
     */
    private void deleteText() {
        // Recalculates after every delete, even when the field was already empty; an empty field
        // then ends setInputPanelData before anything is sent.
        try {
            InputPanelUtils.deleteEditTextValue(cursorEditText);
            setInputPanelData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当edittext发生变化后设置键盘数据
     */
    private void setInputPanelData() {
        // Reads the fields of the current format and turns each split value into a double. When
        // the result differs from the stored values, it computes a new second point and sends it
        // with onPanelInputDouble(0, point, 2). An empty field returns quietly. A field that fails
        // to parse turns red and returns with its text kept. Both exits leave pointData and the
        // stored values untouched.
        try {
            // Runs before parsing, so the highlight is sent even when a field stops the pass
            // early; the matching call at the end runs only on the full path.
            showHighLightView(cursorEditText);

            //键盘数据
            double keyboardDataFirst = 0;
            double keyboardDataSecond = 0;
            if (m_intPanelFormat == 0) {
                if (m_intPanelInch == 3) {
                    EngineerData engineerData = new EngineerData();
                    // An empty first part ends the pass without sending anything.
                    if (editTextInputLength1 == null || TextUtils.isEmpty(editTextInputLength1.getText().toString())) {
                        engineerData.mrFeet = 0;
                        return;
                    }
                    // Part1 parses the first field into engineerData. A false result paints the
                    // field red and stops; a true result restores the normal color, clearing an
                    // earlier red mark.
                    boolean checkFlag = InputPanelUtils.formatString2EngineerDataPart1(editTextInputLength1.getText().toString(), engineerData);
                    if (!checkFlag) {
                        editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else {
                        editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    }

                    if (editTextInputLength2 == null || TextUtils.isEmpty(editTextInputLength2.getText().toString())) {
                        engineerData.mrInch = 0;
                        return;
                    }
                    checkFlag = InputPanelUtils.formatString2EngineerDataPart2(editTextInputLength2.getText().toString(), engineerData);
                    if (!checkFlag) {
                        editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else {
                        editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    }
                    // The two parts are combined in the native EngineerToDouble. The sign comes
                    // only from whether the first field's text contains "-": for "-2" with "6" in
                    // the second field, the converted result is negated.
                    keyboardDataFirst = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(engineerData.mrFeet, engineerData.mrInch);
                    if (editTextInputLength1.getText().toString().contains("-")) {
                        keyboardDataFirst = 0 - keyboardDataFirst;
                    }
                } else if (m_intPanelInch == 4) {
                    ArchData archData = new ArchData();
                    if (editTextInputLength1 == null || TextUtils.isEmpty(editTextInputLength1.getText().toString())) {
                        archData.mrFeet = 0;
                        return;
                    }
                    boolean checkFlag = InputPanelUtils.formatString2ArchDataPart1(editTextInputLength1.getText().toString(), archData);
                    if (!checkFlag) {
                        editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else {
                        editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    }

                    if (editTextInputLength2 == null || TextUtils.isEmpty(editTextInputLength2.getText().toString())) {
                        archData.mrInch = 0;
                        return;
                    }
                    checkFlag = InputPanelUtils.formatString2ArchDataPart2(editTextInputLength2.getText().toString(), archData);
                    if (!checkFlag) {
                        editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else {
                        editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    }

                    // ArchToDouble takes all four ArchData fields filled by the two Part parsers;
                    // the sign is applied afterwards from the first field's text, as in mode 3.
                    keyboardDataFirst = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(archData.mrFeet, archData.mrInch, archData.mrNume, archData.mnDeno);
                    if (editTextInputLength1.getText().toString().contains("-")) {
                        keyboardDataFirst = 0 - keyboardDataFirst;
                    }
                }
                // An empty angle ends the pass; the length has been validated but nothing is sent.
                if (editTextInputAngle == null || TextUtils.isEmpty(editTextInputAngle.getText().toString())) {
                    return;
                }

                // The angle is checked with checkEditTextDataValue rather than a unit parser,
                // since it is a single plain number.
                boolean checkFlag = InputPanelUtils.checkEditTextDataValue(editTextInputAngle.getText().toString());
                if (!checkFlag) {
                    editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                } else {
                    editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                }
                keyboardDataSecond = InputPanelUtils.formatString2Double(editTextInputAngle.getText().toString());
                // Java's % keeps the sign, so 450 becomes 90 and -450 becomes -90. Angles
                // therefore compare equal only when their remainders match: 90 and 450 match, but
                // 90 and -270 do not.
                keyboardDataSecond = keyboardDataSecond % 360;
                // m_length and m_angle are stored before the native call and put back if the
                // point is then rejected.
                if ((m_length != keyboardDataFirst) || (m_angle != keyboardDataSecond)) {
                    // When both parsed values equal the stored ones, the whole send is skipped;
                    // for example, retyping "10" into a length already at 10 sends nothing.
                    double[] old = new double[]{m_length, m_angle, pointData[2], pointData[3]};
                    m_length = keyboardDataFirst;
                    m_angle = keyboardDataSecond;

                    // The second point is placed from the first point, the length and the angle.
                    // When it lands on the current second point, the stored length and angle still
                    // update but nothing is sent.
                    double[] lineJPoint2 = InputPanelUtils.getLineJPoint2(pointData[0], pointData[1], m_length, m_angle);
                    if (pointData[2] != lineJPoint2[0] || pointData[3] != lineJPoint2[1]) {

                        pointData[2] = lineJPoint2[0];
                        pointData[3] = lineJPoint2[1];

                        // The new second point goes to the native side with count 2; on success
                        // all fields return to the normal color.
                        boolean onPanelInputFlag = ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, lineJPoint2, 2);
                        if (onPanelInputFlag) {
                            initEditTextStyleAll();
                        } else {
                            m_length = old[0]; m_angle = old[1]; pointData[2] = old[2]; pointData[3] = old[3];
                            // On rejection only the cursor field turns red, and the return skips
                            // the final highlight.
                            cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }

                    }
                }

            } else {
                // X/Y branch: each axis is parsed as its own two-field value and negated from its
                // own first field's text, in the same way as the length above.
                if (m_intPanelInch == 3) {
                    EngineerData engineerData = new EngineerData();
                    if (editTextInputX1 == null || TextUtils.isEmpty(editTextInputX1.getText().toString())) {
                        engineerData.mrFeet = 0;
                        return;
                    }
                    boolean checkFlag = InputPanelUtils.formatString2EngineerDataPart1(editTextInputX1.getText().toString(), engineerData);
                    if (!checkFlag) {
                        editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else {
                        editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    }

                    if (editTextInputX2 == null || TextUtils.isEmpty(editTextInputX2.getText().toString())) {
                        engineerData.mrInch = 0;
                        return;
                    }
                    checkFlag = InputPanelUtils.formatString2EngineerDataPart2(editTextInputX2.getText().toString(), engineerData);
                    if (!checkFlag) {
                        editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else {
                        editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    }
                    keyboardDataFirst = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(engineerData.mrFeet, engineerData.mrInch);
                    if (editTextInputX1.getText().toString().contains("-")) {
                        keyboardDataFirst = 0 - keyboardDataFirst;
                    }

                    // Y is parsed into its own data object. Any empty or invalid Y field stops the
                    // pass after X has already been validated and colored.
                    EngineerData engineerDataY = new EngineerData();
                    if (editTextInputY1 == null || TextUtils.isEmpty(editTextInputY1.getText().toString())) {
                        engineerDataY.mrFeet = 0;
                        return;
                    }
                    checkFlag = InputPanelUtils.formatString2EngineerDataPart1(editTextInputY1.getText().toString(), engineerDataY);
                    if (!checkFlag) {
                        editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else {
                        editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    }

                    if (editTextInputY2 == null || TextUtils.isEmpty(editTextInputY2.getText().toString())) {
                        engineerDataY.mrInch = 0;
                        return;
                    }
                    checkFlag = InputPanelUtils.formatString2EngineerDataPart2(editTextInputY2.getText().toString(), engineerDataY);
                    if (!checkFlag) {
                        editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else {
                        editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    }
                    keyboardDataSecond = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(engineerDataY.mrFeet, engineerDataY.mrInch);
                    if (editTextInputY1.getText().toString().contains("-")) {
                        keyboardDataSecond = 0 - keyboardDataSecond;
                    }

                } else if (m_intPanelInch == 4) {
                    ArchData archData = new ArchData();
                    if (editTextInputX1 == null || TextUtils.isEmpty(editTextInputX1.getText().toString())) {
                        archData.mrFeet = 0;
                        return;
                    }
                    boolean checkFlag = InputPanelUtils.formatString2ArchDataPart1(editTextInputX1.getText().toString(), archData);
                    if (!checkFlag) {
                        editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else {
                        editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    }

                    if (editTextInputX2 == null || TextUtils.isEmpty(editTextInputX2.getText().toString())) {
                        archData.mrInch = 0;
                        return;
                    }
                    checkFlag = InputPanelUtils.formatString2ArchDataPart2(editTextInputX2.getText().toString(), archData);
                    if (!checkFlag) {
                        editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else {
                        editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    }
                    // Same arch conversion as for the length, applied to the X fields.
                    keyboardDataFirst = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(archData.mrFeet, archData.mrInch, archData.mrNume, archData.mnDeno);
                    if (editTextInputX1.getText().toString().contains("-")) {
                        keyboardDataFirst = 0 - keyboardDataFirst;
                    }

                    ArchData archDataY = new ArchData();
                    if (editTextInputY1 == null || TextUtils.isEmpty(editTextInputY1.getText().toString())) {
                        archDataY.mrFeet = 0;
                        return;
                    }
                    checkFlag = InputPanelUtils.formatString2ArchDataPart1(editTextInputY1.getText().toString(), archDataY);
                    if (!checkFlag) {
                        editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else {
                        editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    }

                    if (editTextInputY2 == null || TextUtils.isEmpty(editTextInputY2.getText().toString())) {
                        archDataY.mrInch = 0;
                        return;
                    }
                    checkFlag = InputPanelUtils.formatString2ArchDataPart2(editTextInputY2.getText().toString(), archDataY);
                    if (!checkFlag) {
                        editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else {
                        editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    }
                    // The Y value converts the same way, with its sign taken from the Y1 text.
                    keyboardDataSecond = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(archDataY.mrFeet, archDataY.mrInch, archDataY.mrNume, archDataY.mnDeno);
                    if (editTextInputY1.getText().toString().contains("-")) {
                        keyboardDataSecond = 0 - keyboardDataSecond;
                    }

                }
                // Unlike the angle, no modulo is applied here. With stored offsets (3, 4), typing
                // (3, 5) sends a new point, while typing (3, 4) sends nothing.
                if ((m_DeltaX != keyboardDataFirst) || (m_DeltaY != keyboardDataSecond)) {

                    double[] old = new double[]{m_DeltaX, m_DeltaY, pointData[2], pointData[3]};
                    m_DeltaX = keyboardDataFirst;
                    m_DeltaY = keyboardDataSecond;

                    // getLineXPoint2 builds the second point from the first point and the two
                    // offsets. As with the angle branch, an unchanged point updates the stored
                    // offsets without a send.
                    double[] lineXPoint2 = InputPanelUtils.getLineXPoint2(pointData[0], pointData[1], m_DeltaX, m_DeltaY);
                    if (pointData[2] != lineXPoint2[0] || pointData[3] != lineXPoint2[1]) {
                        pointData[2] = lineXPoint2[0];
                        pointData[3] = lineXPoint2[1];
                        // Same acceptance rule as the first branch: on success colors reset, and
                        // on rejection the previous offsets and second point come back and the
                        // cursor field turns red.
                        boolean onPanelInputFlag = ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, lineXPoint2, 2);
                        if (onPanelInputFlag) {
                            initEditTextStyleAll();
                        } else {
                            m_DeltaX = old[0]; m_DeltaY = old[1]; pointData[2] = old[2]; pointData[3] = old[3];
                            cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }
                    }
                }
            }
            // Reached only when no early return fired, so the highlight is sent again after any
            // native point update.
            showHighLightView(cursorEditText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置字体颜色
     */
    private void initEditTextStyleAll() {
        // Resets all seven fields to the normal text color. It is called at the start of
        // getInputPanelData and after the native side accepts a point, which clears red marks left
        // by earlier parse failures.
        editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
    }

    /**
     * Always reports a change, so getInputPanelData rewrites the length and angle fields on every
     * call whatever strings it passes.
     */
    private boolean checkInputPanelDataChangeJZB(String strLength, String strAngle) {

        boolean isChanged = true;

        return isChanged;
    }

    /**
     * Always reports a change for the X/Y pair, so the offset fields are rewritten on every
     * getInputPanelData call.
     */
    private boolean checkInputPanelDataChangeXDZB(String deltaX, String deltaY) {

        boolean isChanged = true;

        return isChanged;
    }

}
