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

/**
 * Angle input panel (metric keypad): one field holds the angle of the second point around the
 * first; the length between the two points stays as the engine gave it.
 */
public class CADInputPanelAngle_GZ extends LinearLayout implements View.OnClickListener{
	public CADInputPanelClickListener onPanelClickListener;
	// 主界面
	private View viewMain;
	private CADFilesActivity m_CADFilesActivity = null;
	// 角度
	private AutoResizeEditText editTextInputAngle;
	private OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				showHighLightView(v);
			}
		}
	};
	private EditText cursorEditText = null; //记录当前操作的编辑框

	private double[] pointData = new double[4]; //点坐标
	private double m_length = 0.0;
	private double m_angle = 0.0;

	public CADInputPanelAngle_GZ(Context context) {
		super(context);
		init(context, null);
	}
	public CADInputPanelAngle_GZ(Context context, AttributeSet attrs) {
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

		viewMain = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_angle_gz, this, true);
		m_CADFilesActivity = (CADFilesActivity) context;

		editTextInputAngle = (AutoResizeEditText) viewMain.findViewById(R.id.editTextInputAngle);
		editTextInputAngle.setOnFocusChangeListener(onEditTextFocusChange);
		//隐藏输入键盘
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputAngle);
		cursorEditText = editTextInputAngle;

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
		//删除、取消、完成按钮
		viewMain.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);
		viewMain.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
		viewMain.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);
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

	//高亮显示输入框：角度为1
	private void showHighLightView(View view){
		ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0}, 1);
		if (view.getId() == R.id.editTextInputAngle) {
			cursorEditText = editTextInputAngle;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
		}
	}

	/**
	 * Shows the angle of the second point of arr (x1, y1, x2, y2) around the first, in degrees
	 * at the drawing's AUPREC; the length between them is kept for later edits.
	 */
	public void getInputPanelData(double[] arr, int size){
		try {
			initEditTextStyleAll();
			pointData = arr;
			if (pointData == null) { return; }
			String angle = InputPanelUtils.formatDouble2String(InputPanelUtils.getAngle(pointData[0], pointData[1],
					pointData[2], pointData[3]), InputPanelUtils.getDrawingSystemValue("AUPREC"));
			m_length = InputPanelUtils.getLength(pointData[0], pointData[1], pointData[2], pointData[3]);
			m_angle = InputPanelUtils.formatString2Double(angle);
			editTextInputAngle.setText(angle);
			GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
			showHighLightView(cursorEditText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void clearTextAll(){
		try {
			editTextInputAngle.setText("0");
			m_angle = 0;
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

	//更新输入数据：长度不变，按新角度计算第二点
	private void setInputPanelData(){
		try {
			showHighLightView(cursorEditText);
			if (editTextInputAngle == null || TextUtils.isEmpty(editTextInputAngle.getText().toString())) {
				return;
			}
			double angle = InputPanelUtils.formatString2Double(editTextInputAngle.getText().toString());
			if (m_angle != angle) {
				m_angle = angle;
				double[] pointTemp = InputPanelUtils.getLineJPoint2(pointData[0], pointData[1], m_length, angle);
				boolean result = ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, pointTemp, 2);
				if (!result) {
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
		editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
	}
}
