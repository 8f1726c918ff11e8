/*
 * Numeric keypad panel that edits the far end of a line drawn from a fixed start point, either as
 * length and angle (format 0, viewPanel_JZB) or as delta X and delta Y (format 1, viewPanel_XDZB).
 * The host pushes points in through getInputPanelData, which fills the visible pair of fields and
 * the value caches. Keypad presses go through insertText or deleteText into whichever field
 * cursorEditText names, and setInputPanelData turns the pair into a new end point and hands it to
 * the native layer. A refused point rolls pointData and the caches back and turns the cursor field
 * red. Done, Cancel and the format toggle reset all four fields to "0" and the caches to zero
 * before notifying onPanelClickListener.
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
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

public class CADInputPanelLine_GZ extends LinearLayout implements View.OnClickListener
{
	private CADFilesActivity m_CADFilesActivity = null;
	
	private View viewPanel_JZB;
	private AutoResizeEditText editTextInputLength;
	private AutoResizeEditText editTextInputAngle;
	private int m_intPanelFormat = 0;

	private View viewPanel_XDZB;
	private AutoResizeEditText editTextInputX;
	private AutoResizeEditText editTextInputY;
	
	/**
	 * Runs on both gaining and losing focus: only a gain moves the highlight and cursorEditText,
	 * while every change backfills the empty fields other than the cursor field with "0".
	 */
	private OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener(){
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus)
			{
				showHighLightView(v);
			}
			dealWithEditTextValue();
		}
	};

	/**
	 * May stay null; each notification in onClick checks it first.
	 */
	public CADInputPanelClickListener onPanelClickListener;
	public void setOnPanelClickListener(CADInputPanelClickListener listener) {
		onPanelClickListener = listener;
	}

	public CADInputPanelLine_GZ(Context context){
		super(context);
		init(context, null);
	}

	public CADInputPanelLine_GZ(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Builds the panel only when inflated from XML with attributes and outside the layout editor;
	 * the one-argument constructor passes null and so leaves every field reference null. The
	 * context must be a CADFilesActivity or the cast throws. The Length field is the first keypad
	 * target.
	 */
	private void init(Context context, AttributeSet attrs) {
		if(attrs == null)
			return;
		
		if(isInEditMode()) {
			return;
		}

		View inputPanelView = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_line_gz, this, true);
		
        m_CADFilesActivity = (CADFilesActivity) context;
        
        viewPanel_JZB = inputPanelView.findViewById(R.id.viewPanel_JZB);
        editTextInputLength = (AutoResizeEditText) inputPanelView.findViewById(R.id.editTextInputLength);
        editTextInputAngle = (AutoResizeEditText) inputPanelView.findViewById(R.id.editTextInputAngle);
        editTextInputLength.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputAngle.setOnFocusChangeListener(onEditTextFocusChange);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputLength);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputAngle);

        viewPanel_XDZB = inputPanelView.findViewById(R.id.viewPanel_XDZB);
        editTextInputX = (AutoResizeEditText) inputPanelView.findViewById(R.id.editTextInputX);
        editTextInputY = (AutoResizeEditText) inputPanelView.findViewById(R.id.editTextInputY);
        editTextInputX.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputY.setOnFocusChangeListener(onEditTextFocusChange);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputX);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputY);
        
        cursorEditText = editTextInputLength;

        inputPanelView.findViewById(R.id.buttonInputPanel_0).setOnClickListener(this);
		inputPanelView.findViewById(R.id.buttonInputPanel_1).setOnClickListener(this);
		inputPanelView.findViewById(R.id.buttonInputPanel_2).setOnClickListener(this);
		inputPanelView.findViewById(R.id.buttonInputPanel_3).setOnClickListener(this);
		inputPanelView.findViewById(R.id.buttonInputPanel_4).setOnClickListener(this);
		inputPanelView.findViewById(R.id.buttonInputPanel_5).setOnClickListener(this);
		inputPanelView.findViewById(R.id.buttonInputPanel_6).setOnClickListener(this);
		inputPanelView.findViewById(R.id.buttonInputPanel_7).setOnClickListener(this);
		inputPanelView.findViewById(R.id.buttonInputPanel_8).setOnClickListener(this);
		inputPanelView.findViewById(R.id.buttonInputPanel_9).setOnClickListener(this);
		inputPanelView.findViewById(R.id.buttonInputPanel_Minus).setOnClickListener(this);
		inputPanelView.findViewById(R.id.buttonInputPanel_Point).setOnClickListener(this);
		inputPanelView.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);

		inputPanelView.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
		inputPanelView.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);
		inputPanelView.findViewById(R.id.imageButtonInputPanelChange).setOnClickListener(this);
        
	}

	@Override
	public void onClick(View v) {
		// Digit, point and minus keys each pass one character to insertText, which appends it to
		// the cursor field if the utility accepts it.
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
		case R.id.buttonInputPanel_Point:
			insertText(".");
			break;
		case R.id.buttonInputPanel_Minus:
			insertText("-");
			break;
		case R.id.imageButtonInputPanel_Separator:
			insertText("/");
			break;
		case R.id.imageButtonInputPanel_Space:
			insertText(" ");
			break;
		case R.id.imageButtonInputPanel_Delete:
			deleteText();
			break;
		case R.id.imageButtonInputPanel_Done:
            // Fields and caches are reset before the listener runs, so the host sees a zeroed
            // panel.
            clearTextAll();
            if (onPanelClickListener != null)
                onPanelClickListener.onDone();
			break;
		case R.id.imageButtonInputPanel_Cancel:
			clearTextAll();
			if (onPanelClickListener != null)
				onPanelClickListener.onCancel();
			break;
		case R.id.imageButtonInputPanelChange:
			// Resets first, then toggles 0 to 1 or 1 to 0 and redraws from the stored pointData;
			// count 0 means the null array is never read.
			clearTextAll();
			if (onPanelClickListener != null)
				onPanelClickListener.onChange();
			m_intPanelFormat = (m_intPanelFormat + 1) % 2;
			getInputPanelData(m_intPanelFormat, null, 0);
			break;
		}
	}
	
	/**
	 * Writes "0" into each empty field other than cursorEditText and reruns setInputPanelData
	 * after each fill, so a blank field counts as zero; for example, leaving Angle empty and
	 * tapping Length puts "0" in Angle. The cursor field itself may stay empty, and
	 * setInputPanelData returns early while either field of the visible pair is empty.
	 */
	private void dealWithEditTextValue() {
		try {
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
	 * Sends the highlight command with 0 first, then with 1 for the first field of either pair
	 * (Length, X) or 2 for the second (Angle, Y), and makes the given view the keypad target; a
	 * view with any other id only gets the 0.
	 */
	private void showHighLightView(View v) {
		ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt() , new double[] { 0 }, 1);
		switch (v.getId()) {
		case R.id.editTextInputLength:
			cursorEditText = editTextInputLength;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 1 }, 1);
			break;
		case R.id.editTextInputAngle:
			cursorEditText = editTextInputAngle;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 2 }, 1);
			break;
		case R.id.editTextInputX:
			cursorEditText = editTextInputX;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 1 }, 1);
			break;
		case R.id.editTextInputY:
			cursorEditText = editTextInputY;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 2 }, 1);
			break;
		default:
			break;
		}
	}

	/**
	 * Indices 0 and 1 hold the fixed start point, indices 2 and 3 the end point the panel edits.
	 */
	private double[] pointData = new double[]{0, 0, 0, 0};
	/**
	 * Last values applied or displayed; setInputPanelData compares typed values against these so
	 * unchanged input is not resent, and clearTextAll zeros them.
	 */
	private double m_length = 0;
	private double m_angle = 0;
	private double m_DeltaX = 0;
	private double m_DeltaY = 0;

	/**
	 * Entry point for host-supplied points: count 4 makes pointData the caller's array itself, not
	 * a copy, so later edits of the end point write into it; count 2 replaces only the end point
	 * from entries 0 and 1; any other count keeps the stored points. Length and deltas are shown
	 * with the drawing's LUPREC precision, the angle with 0 decimals. The caches are set from the
	 * formatted strings, so a later setInputPanelData sends nothing until the user changes a
	 * value.
	 */
	public void getInputPanelData(int intPanelFormat, double[] jpointOrXpoint, int count) {
		try {
			initEditTextStyleAll();
			m_intPanelFormat = intPanelFormat;

			if (count > 0) {
				if (count == 4) {
					pointData = jpointOrXpoint;
				} else if (count == 2) {
					pointData[2] = jpointOrXpoint[0];
					pointData[3] = jpointOrXpoint[1];
				}
			}

			// Reached only when the caller passed count 4 with a null array.
			if (pointData == null) return;

			String printString = "";
			if (m_intPanelFormat == 0) {
				viewPanel_XDZB.setVisibility(View.GONE);
				viewPanel_JZB.setVisibility(View.VISIBLE);
				String inputLength = InputPanelUtils.formatDouble2String(
						InputPanelUtils.getLength(pointData[0], pointData[1], pointData[2], pointData[3]),
						InputPanelUtils.getDrawingSystemValue("LUPREC"));
				String inputAngle = InputPanelUtils.formatDouble2String(
						InputPanelUtils.getAngle(pointData[0], pointData[1], pointData[2], pointData[3]),
						0);
				if (checkInputPanelDataChangeJZB(inputLength, inputAngle)) {
					m_length = InputPanelUtils.formatString2Double(inputLength);
					m_angle = InputPanelUtils.formatString2Double(inputAngle);
					printString = editTextInputLength.getText().toString();
					// When exactly one field holds "-", only one field is rewritten: Length if the
					// minus is in Length, Angle if it is in Angle; otherwise both get the computed
					// text.
					if (printString.contains("-") && !editTextInputAngle.getText().toString().contains("-")) {
						editTextInputLength.setText(inputLength);
					} else if (!editTextInputLength.getText().toString().contains("-") && editTextInputAngle.getText().toString().contains("-")) {
						editTextInputAngle.setText(inputAngle);
					}else {
						editTextInputLength.setText(inputLength);
						editTextInputAngle.setText(inputAngle);
					}
					// A focused field stays the keypad target; with neither focused, the first
					// field of the pair becomes the target.
					if ( !editTextInputLength.isFocused() && !editTextInputAngle.isFocused())
						cursorEditText = editTextInputLength;
					GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
					showHighLightView(cursorEditText);
				}
			} else {
				viewPanel_JZB.setVisibility(View.GONE);
				viewPanel_XDZB.setVisibility(View.VISIBLE);

				String inputX= InputPanelUtils.formatDouble2String(
						InputPanelUtils.getDeltaX(pointData[0], pointData[1], pointData[2], pointData[3]),
						InputPanelUtils.getDrawingSystemValue("LUPREC"));
				String inputY = InputPanelUtils.formatDouble2String(
						InputPanelUtils.getDeltaY(pointData[0], pointData[1], pointData[2], pointData[3]),
						InputPanelUtils.getDrawingSystemValue("LUPREC"));
				if (checkInputPanelDataChangeXDZB(inputX, inputY)) {
					m_DeltaX = InputPanelUtils.formatString2Double(inputX);
					m_DeltaY = InputPanelUtils.formatString2Double(inputY);
					editTextInputX.setText(inputX);
					editTextInputY.setText(inputY);
					if (!editTextInputX.isFocused() && !editTextInputY.isFocused())
						cursorEditText = editTextInputX;
					GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
					showHighLightView(cursorEditText);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Zeroing the caches along with the texts makes the next nonzero typed value differ from the
	 * cache, so it is applied.
	 */
	private void clearTextAll() {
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
	 * The utility decides whether the character may be added; only an accepted insert recomputes
	 * the point.
	 */
	private void insertText(String inputChar) {
		try {
			if (InputPanelUtils.checkInsertValue(cursorEditText, inputChar)) {
				setInputPanelData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recomputes after every delete; if the field becomes empty, setInputPanelData returns without
	 * sending.
	 */
	private void deleteText() {
		try {
			InputPanelUtils.deleteEditTextValue(cursorEditText);
			setInputPanelData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true for every pair, so each call of getInputPanelData in format 0 rewrites the
	 * fields.
	 */
	private boolean checkInputPanelDataChangeJZB(String returnLength, String returnAngle) {
		return true;
	}

	/**
	 * Returns true for every pair, so each call of getInputPanelData in format 1 rewrites the
	 * fields.
	 */
	private boolean checkInputPanelDataChangeXDZB(String returnX, String returnY) {
		return true;
	}

	/**
	 * Field the keypad writes into; starts as Length in init, then follows focus through
	 * showHighLightView and the choice in getInputPanelData.
	 */
	private EditText cursorEditText = null;
	/**
	 * Reads the visible pair, derives the end point from pointData[0..1], and sends it with
	 * onPanelInputDouble(0, p2, 2) only when the typed values differ from the caches and the
	 * resulting point also differs from the stored end point.
	 */
	private void setInputPanelData() {
		try {
			showHighLightView(cursorEditText);
			if (m_intPanelFormat == 0) {	// length and angle input
				if (editTextInputLength == null || TextUtils.isEmpty(editTextInputLength.getText().toString()))
					return;
				double length = InputPanelUtils.formatString2Double(editTextInputLength.getText().toString());
				if (editTextInputAngle == null || TextUtils.isEmpty(editTextInputAngle.getText().toString()))
					return;
				// Java's % keeps the sign: 450 gives 90, while -30 stays -30. If the cache already
				// holds 90, a field reading 450 sends nothing.
				double angle = InputPanelUtils.formatString2Double(editTextInputAngle.getText().toString())%360;	// Angle<360
				if (m_length != length || m_angle != angle) {	// only act when the values changed
					// Snapshot used to undo the caches and the end point if the native call
					// refuses the point.
					double[] old = new double[]{m_length, m_angle, pointData[2], pointData[3]};
					m_length = length;
					m_angle = angle;
					double[] p2 = InputPanelUtils.getLineJPoint2(pointData[0], pointData[1], length, angle);
					if (pointData[2] != p2[0] || pointData[3] != p2[1]) {
						pointData[2] = p2[0];
						pointData[3] = p2[1];
						// pointData and the caches are put back when the native side refuses the point.
						// Only the cursor field turns red, and the final highlight is skipped.
						if (!ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, p2, 2)) {
							m_length = old[0]; m_angle = old[1]; pointData[2] = old[2]; pointData[3] = old[3];
							cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
							return;
						}
						// Clears any red left by an earlier refused point.
						initEditTextStyleAll();
					}
				}
			} else { // delta X and Y input
				if (editTextInputX == null || TextUtils.isEmpty(editTextInputX.getText().toString()))
					return;

				double x = InputPanelUtils.formatString2Double(editTextInputX.getText().toString());
				if (editTextInputY == null || TextUtils.isEmpty(editTextInputY.getText().toString()))
					return;

				double y = InputPanelUtils.formatString2Double(editTextInputY.getText().toString());
				// Same flow as the length branch, with the end point taken from getLineXPoint2 and
				// no wrapping of the values.
				if (m_DeltaX != x || m_DeltaY != y) {    // only act when the values changed
					double[] old = new double[]{m_DeltaX, m_DeltaY, pointData[2], pointData[3]};
					m_DeltaX = x;
					m_DeltaY = y;
					double[] p2 = InputPanelUtils.getLineXPoint2(pointData[0], pointData[1], x, y);
					if (pointData[2] != p2[0] || pointData[3] != p2[1]) {
						pointData[2] = p2[0];
						pointData[3] = p2[1];
						if (!ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, p2, 2)) {
							m_DeltaX = old[0]; m_DeltaY = old[1]; pointData[2] = old[2]; pointData[3] = old[3];
							cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
							return;
						}
						initEditTextStyleAll();
					}
				}
			}
			// Sends the highlight again after success or when nothing changed; both refusal paths
			// return before this.
			showHighLightView(cursorEditText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restores the normal text colour on all four fields, including the hidden pair.
	 */
	private void initEditTextStyleAll() {
		editTextInputLength.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputX.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputY.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
	}
}
