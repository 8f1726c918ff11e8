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

import java.util.Arrays;

/**
 * What the keypad input panels Angle, Coords, Digital and Rectangle (_GZ metric, _YZ feet and
 * inches) share: the keypad, the fields and their highlight, the values last shown or sent, and
 * sending a changed value to the engine. Each value has one field, or on a feet/inch panel a feet
 * and an inch field. A panel names its layout and fields and, where they are not its values as
 * they stand, how the engine's data becomes its values and its values the engine's points.
 */
abstract class CADInputPanelKeypad extends LinearLayout implements View.OnClickListener{
	public CADInputPanelClickListener onPanelClickListener;
	// 主界面
	private View viewMain;
	private CADFilesActivity m_CADFilesActivity = null;
	// 输入框：每个值一个框，英制每个值一个英尺框、一个英寸框
	private AutoResizeEditText[] editTexts;
	private int m_fieldsPerValue = 1;
	/**
	 * Unit mode of a feet/inch panel: 3 reads the fields as engineering feet/inches, 4 as
	 * architectural feet/inches with a fraction.
	 */
	private int m_intPanelInch = 3;
	private OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				showHighLightView(v);
			}
		}
	};
	private EditText cursorEditText = null; //记录当前操作的编辑框

	private double[] m_values; //最后显示或发送的值

	/**
	 * Without attrs the panel inflates nothing; calls that reach its views throw and are caught.
	 * feetInch: each value has a feet and an inch field, in the order of editTextIds.
	 */
	CADInputPanelKeypad(Context context, AttributeSet attrs, int layoutId, boolean feetInch, int... editTextIds) {
		super(context, attrs);
		init(context, attrs, layoutId, feetInch, editTextIds);
	}
	public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener){
		this.onPanelClickListener = onPanelClickListener;
	}

	// 初始化输入面板
	private void init(Context context, AttributeSet attrs, int layoutId, boolean feetInch, int[] editTextIds){
		if (attrs == null) { return; }
		if (isInEditMode()) { return; }

		viewMain = LayoutInflater.from(context).inflate(layoutId, this, true);
		m_CADFilesActivity = (CADFilesActivity) context;

		m_fieldsPerValue = feetInch ? 2 : 1;
		editTexts = new AutoResizeEditText[editTextIds.length];
		for (int i = 0; i < editTextIds.length; i++) {
			editTexts[i] = (AutoResizeEditText) viewMain.findViewById(editTextIds[i]);
			editTexts[i].setOnFocusChangeListener(onEditTextFocusChange);
		}
		//隐藏输入键盘
		for (AutoResizeEditText editText : editTexts) {
			m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editText);
		}
		cursorEditText = editTexts[0];
		m_values = new double[editTexts.length / m_fieldsPerValue];

		//数字按钮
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
		if (feetInch) {
			viewMain.findViewById(R.id.imageButtonInputPanel_Space).setOnClickListener(this);
			viewMain.findViewById(R.id.imageButtonInputPanel_Separator).setOnClickListener(this);
		}
		//删除、取消、完成按钮
		viewMain.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);
		viewMain.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
		viewMain.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);

		if (feetInch) {
			// Stays shown until getInputPanelData sets the unit mode, which hides it for mode 3.
			findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buttonInputPanel_0: insertText("0"); break;
		case R.id.buttonInputPanel_1: insertText("1"); break;
		case R.id.buttonInputPanel_2: insertText("2"); break;
		case R.id.buttonInputPanel_3: insertText("3"); break;
		case R.id.buttonInputPanel_4: insertText("4"); break;
		case R.id.buttonInputPanel_5: insertText("5"); break;
		case R.id.buttonInputPanel_6: insertText("6"); break;
		case R.id.buttonInputPanel_7: insertText("7"); break;
		case R.id.buttonInputPanel_8: insertText("8"); break;
		case R.id.buttonInputPanel_9: insertText("9"); break;
		case R.id.buttonInputPanel_Minus: insertText("-"); break;
		case R.id.buttonInputPanel_Point: insertText("."); break;
		case R.id.imageButtonInputPanel_Space: insertText(" "); break;
		case R.id.imageButtonInputPanel_Separator: insertText("/"); break;
		case R.id.imageButtonInputPanel_Delete: deleteText(); break;
		case R.id.imageButtonInputPanel_Cancel:
			clearTextAll();
			if (onPanelClickListener != null) {
				onPanelClickListener.onCancel();
			}
			break;
		case R.id.imageButtonInputPanel_Done:
			clearTextAll();
			if (onPanelClickListener != null) {
				onPanelClickListener.onDone();
			}
			break;
		default:
			break;
		}
	}

	//高亮显示输入框：第一个值的框为1，第二个值的框为2
	private void showHighLightView(View view){
		ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0}, 1);
		for (int i = 0; i < editTexts.length; i++) {
			if (view.getId() == editTexts[i].getId()) {
				cursorEditText = editTexts[i];
				ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{i / m_fieldsPerValue + 1}, 1);
				break;
			}
		}
	}

	/**
	 * Sets the unit mode: 3 hides the fraction row and allows the decimal point, 4 shows it and
	 * takes fractions through "/" instead.
	 */
	private void setPanelInch(int panelInch){
		m_intPanelInch = panelInch;
		findViewById(R.id.viewYZShow).setVisibility(m_intPanelInch == 4 ? View.VISIBLE : View.GONE);
		findViewById(R.id.buttonInputPanel_Point).setEnabled(m_intPanelInch != 4);
		GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), m_intPanelInch == 4 ? 0.5f : 1.0f);
	}

	/**
	 * Writes value as feet into editFeet (with the sign) and inches into editInch, in the
	 * current unit mode.
	 */
	private void showFeetInch(double value, EditText editFeet, EditText editInch){
		String sign = value < 0.0 ? "-" : "";
		if (m_intPanelInch == 4) {
			ArchData archData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(Math.abs(value));
			editFeet.setText(sign + InputPanelUtils.formatInchStringPart1(archData));
			editInch.setText(InputPanelUtils.formatInchStringPart2(archData));
		} else {
			EngineerData engineerData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(Math.abs(value));
			editFeet.setText(sign + InputPanelUtils.formatEngineerStringPart1(engineerData));
			editInch.setText(InputPanelUtils.formatEngineerStringPart2(engineerData));
		}
	}

	/**
	 * Reads a feet field and an inch field in the current unit mode. Returns null when a field is
	 * empty or does not parse; a field that does not parse turns red. A "-" in the feet field
	 * negates the whole value.
	 */
	private Double readFeetInch(EditText editFeet, EditText editInch){
		String feet = editFeet.getText().toString();
		String inch = editInch.getText().toString();
		if (TextUtils.isEmpty(feet) || TextUtils.isEmpty(inch)) {
			return null;
		}
		double value;
		if (m_intPanelInch == 4) {
			ArchData archData = new ArchData();
			if (!checkField(editFeet, InputPanelUtils.formatString2ArchDataPart1(feet, archData))
					|| !checkField(editInch, InputPanelUtils.formatString2ArchDataPart2(inch, archData))) {
				return null;
			}
			value = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(archData.mrFeet, archData.mrInch, archData.mrNume, archData.mnDeno);
		} else {
			EngineerData engineerData = new EngineerData();
			if (!checkField(editFeet, InputPanelUtils.formatString2EngineerDataPart1(feet, engineerData))
					|| !checkField(editInch, InputPanelUtils.formatString2EngineerDataPart2(inch, engineerData))) {
				return null;
			}
			value = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(engineerData.mrFeet, engineerData.mrInch);
		}
		return feet.contains("-") ? 0 - value : value;
	}

	//赋值错误的框显示红色
	private boolean checkField(EditText editText, boolean ok){
		editText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, ok ? R.color.new_input_panel_edittext : R.color.red));
		return ok;
	}

	/**
	 * Reads a one-value field: an empty one gives getEmptyValue().
	 */
	private Double readField(EditText editText){
		String text = editText.getText().toString();
		if (TextUtils.isEmpty(text)) {
			return getEmptyValue();
		}
		return InputPanelUtils.formatString2Double(text);
	}

	/**
	 * Shows the values that getPanelValues makes of the engine's data arr, rounded to the
	 * drawing's getPrecisionName() precision. A feet/inch panel shows them in the unit mode
	 * panelInch (3 or 4); a metric panel passes 0, which is not used.
	 */
	void showInputPanelData(int panelInch, double[] arr, int size){
		try {
			initEditTextStyleAll();
			if (m_fieldsPerValue == 2) {
				setPanelInch(panelInch);
			}
			double[] values = getPanelValues(arr, size);
			if (values == null) { return; }
			int precision = InputPanelUtils.getDrawingSystemValue(getPrecisionName());
			String[] texts = new String[values.length];
			for (int i = 0; i < values.length; i++) {
				texts[i] = InputPanelUtils.formatDouble2String(values[i], precision);
				values[i] = InputPanelUtils.formatString2Double(texts[i]);
			}
			m_values = values;
			for (int i = 0; i < values.length; i++) {
				if (m_fieldsPerValue == 2) {
					showFeetInch(values[i], editTexts[2 * i], editTexts[2 * i + 1]);
				} else {
					editTexts[i].setText(texts[i]);
				}
			}
			GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
			showHighLightView(cursorEditText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The name of the drawing's system variable that holds the precision the values show at.
	 */
	String getPrecisionName(){
		return "LUPREC";
	}

	/**
	 * The values the fields show for the engine's data arr (size numbers), or null to show
	 * none: here its first numbers as they stand, one a value.
	 */
	double[] getPanelValues(double[] arr, int size){
		if (arr == null || size < m_values.length) { return null; }
		return Arrays.copyOf(arr, m_values.length);
	}

	/**
	 * The points that go to the engine for the typed values: here the values as they stand.
	 */
	double[] getEnginePoints(double[] values){
		return values.clone();
	}

	/**
	 * What an empty one-value field counts as; null holds the input back until it is filled.
	 */
	Double getEmptyValue(){
		return null;
	}

	private void clearTextAll(){
		try {
			for (AutoResizeEditText editText : editTexts) {
				editText.setText("0");
			}
			m_values = new double[m_values.length];
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void insertText(String text){
		try {
			if (InputPanelUtils.checkInsertValue(cursorEditText, text)) {
				setInputPanelData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void deleteText(){
		try {
			InputPanelUtils.deleteEditTextValue(cursorEditText);
			setInputPanelData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//更新输入数据：读全所有的值，有变化时发给引擎
	private void setInputPanelData(){
		try {
			showHighLightView(cursorEditText);
			double[] values = new double[m_values.length];
			boolean complete = true;
			boolean changed = false;
			for (int i = 0; i < values.length; i++) {
				Double value = m_fieldsPerValue == 2 ? readFeetInch(editTexts[2 * i], editTexts[2 * i + 1]) : readField(editTexts[i]);
				if (value == null) {
					complete = false;
					continue;
				}
				values[i] = value;
				changed |= m_values[i] != values[i];
			}
			if (complete && changed) {
				m_values = values;
				double[] points = getEnginePoints(values);
				if (!ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, points, points.length)) {
					cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;
				}
				initEditTextStyleAll();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initEditTextStyleAll(){
		for (AutoResizeEditText editText : editTexts) {
			editText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		}
	}
}
