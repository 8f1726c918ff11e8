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
 * Rectangle input panel (imperial keypad): height and width, each as feet (field 1) and inches
 * (field 2); the first corner stays and the opposite corner follows the typed sizes.
 */
public class CADInputPanelRectangle_YZ extends LinearLayout implements View.OnClickListener{
	public CADInputPanelClickListener onPanelClickListener;
	// 主界面
	private View viewMain;
	private CADFilesActivity m_CADFilesActivity = null;
	// 矩形高、宽：英尺、英寸
	private AutoResizeEditText editTextInputHeight1, editTextInputHeight2, editTextInputWidth1, editTextInputWidth2;
	/**
	 * Unit mode: 3 reads the fields as engineering feet/inches, 4 as architectural feet/inches
	 * with a fraction.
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

	private double[] pointData = new double[4]; //矩形两个角点
	private double m_height = 0.0;
	private double m_width = 0.0;

	public CADInputPanelRectangle_YZ(Context context) {
		super(context);
		init(context, null);
	}
	public CADInputPanelRectangle_YZ(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener){
		this.onPanelClickListener = onPanelClickListener;
	}

	// 初始化输入面板
	private void init(Context context, AttributeSet attrs){
		if (attrs == null) { return; }
		if (isInEditMode()) { return; }

		viewMain = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_rectangle_yz, this, true);
		m_CADFilesActivity = (CADFilesActivity) context;

		editTextInputHeight1 = (AutoResizeEditText) viewMain.findViewById(R.id.editTextInputHeight1);
		editTextInputHeight2 = (AutoResizeEditText) viewMain.findViewById(R.id.editTextInputHeight2);
		editTextInputWidth1 = (AutoResizeEditText) viewMain.findViewById(R.id.editTextInputWidth1);
		editTextInputWidth2 = (AutoResizeEditText) viewMain.findViewById(R.id.editTextInputWidth2);
		editTextInputHeight1.setOnFocusChangeListener(onEditTextFocusChange);
		editTextInputHeight2.setOnFocusChangeListener(onEditTextFocusChange);
		editTextInputWidth1.setOnFocusChangeListener(onEditTextFocusChange);
		editTextInputWidth2.setOnFocusChangeListener(onEditTextFocusChange);
		//隐藏输入键盘
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputHeight1);
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputHeight2);
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputWidth1);
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputWidth2);
		cursorEditText = editTextInputHeight1;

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
		viewMain.findViewById(R.id.imageButtonInputPanel_Space).setOnClickListener(this);
		viewMain.findViewById(R.id.imageButtonInputPanel_Separator).setOnClickListener(this);
		//删除、取消、完成按钮
		viewMain.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);
		viewMain.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
		viewMain.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);

		// Stays shown until getInputPanelData sets the unit mode, which hides it for mode 3.
		findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);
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

	//高亮显示输入框
	private void showHighLightView(View view){
		ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0}, 1);
		switch (view.getId()) {
		case R.id.editTextInputHeight1:
			cursorEditText = editTextInputHeight1;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
			break;
		case R.id.editTextInputHeight2:
			cursorEditText = editTextInputHeight2;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
			break;
		case R.id.editTextInputWidth1:
			cursorEditText = editTextInputWidth1;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2}, 1);
			break;
		case R.id.editTextInputWidth2:
			cursorEditText = editTextInputWidth2;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2}, 1);
			break;
		default:
			break;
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
	 * Shows the height and width of the rectangle from corner arr[0], arr[1] to arr[2], arr[3]
	 * in feet and inches; panelInch is the unit mode (3 or 4).
	 */
	public void getInputPanelData(int panelInch, double[] arr, int size){
		try {
			initEditTextStyleAll();
			setPanelInch(panelInch);
			pointData = arr;
			if (pointData == null) { return; }
			double[] wh = InputPanelUtils.getRectW_H(pointData[0], pointData[1], pointData[2], pointData[3]);
			m_width = InputPanelUtils.formatString2Double(InputPanelUtils.formatDouble2String(wh[0], InputPanelUtils.getDrawingSystemValue("LUPREC")));
			m_height = InputPanelUtils.formatString2Double(InputPanelUtils.formatDouble2String(wh[1], InputPanelUtils.getDrawingSystemValue("LUPREC")));
			showFeetInch(m_height, editTextInputHeight1, editTextInputHeight2);
			showFeetInch(m_width, editTextInputWidth1, editTextInputWidth2);
			GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
			showHighLightView(cursorEditText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void clearTextAll(){
		try {
			editTextInputHeight1.setText("0");
			editTextInputHeight2.setText("0");
			editTextInputWidth1.setText("0");
			editTextInputWidth2.setText("0");
			m_height = 0;
			m_width = 0;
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

	//更新输入数据：按宽、高计算对角点
	private void setInputPanelData(){
		try {
			showHighLightView(cursorEditText);
			Double height = readFeetInch(editTextInputHeight1, editTextInputHeight2);
			Double width = readFeetInch(editTextInputWidth1, editTextInputWidth2);
			if (height == null || width == null) {
				return;
			}
			if (m_height != height || m_width != width) {
				m_height = height;
				m_width = width;
				double[] pointTemp = InputPanelUtils.getRectPoint2(pointData[0], pointData[1], width, height);
				if (!ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, pointTemp, 2)) {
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
		editTextInputHeight1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputHeight2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputWidth1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputWidth2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
	}
}
