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
 * Rectangle input panel (metric keypad): a height and a width field; the first corner stays and
 * the opposite corner follows the typed sizes.
 */
public class CADInputPanelRectangle_GZ extends LinearLayout implements View.OnClickListener{
	public CADInputPanelClickListener onPanelClickListener;
	// 主界面
	private View viewMain;
	private CADFilesActivity m_CADFilesActivity = null;
	// 矩形高、宽
	private AutoResizeEditText editTextInputHeight, editTextInputWidth;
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

	public CADInputPanelRectangle_GZ(Context context) {
		super(context);
		init(context, null);
	}
	public CADInputPanelRectangle_GZ(Context context, AttributeSet attrs) {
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

		viewMain = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_rectangle_gz, this, true);
		m_CADFilesActivity = (CADFilesActivity) context;

		editTextInputHeight = (AutoResizeEditText) viewMain.findViewById(R.id.editTextInputHeight);
		editTextInputWidth = (AutoResizeEditText) viewMain.findViewById(R.id.editTextInputWidth);
		editTextInputHeight.setOnFocusChangeListener(onEditTextFocusChange);
		editTextInputWidth.setOnFocusChangeListener(onEditTextFocusChange);
		//隐藏输入键盘
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputHeight);
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputWidth);
		cursorEditText = editTextInputHeight;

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

	//高亮显示输入框：第一个框为1，第二个框为2
	private void showHighLightView(View view){
		ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0}, 1);
		switch (view.getId()) {
		case R.id.editTextInputHeight:
			cursorEditText = editTextInputHeight;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
			break;
		case R.id.editTextInputWidth:
			cursorEditText = editTextInputWidth;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2}, 1);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the height and width of the rectangle from corner arr[0], arr[1] to arr[2], arr[3]
	 * at the drawing's LUPREC.
	 */
	public void getInputPanelData(double[] arr, int size){
		try {
			initEditTextStyleAll();
			pointData = arr;
			if (pointData == null) { return; }
			double[] wh = InputPanelUtils.getRectW_H(pointData[0], pointData[1], pointData[2], pointData[3]);
			String width = InputPanelUtils.formatDouble2String(wh[0], InputPanelUtils.getDrawingSystemValue("LUPREC"));
			String height = InputPanelUtils.formatDouble2String(wh[1], InputPanelUtils.getDrawingSystemValue("LUPREC"));
			m_width = InputPanelUtils.formatString2Double(width);
			m_height = InputPanelUtils.formatString2Double(height);
			editTextInputWidth.setText(width);
			editTextInputHeight.setText(height);
			GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
			showHighLightView(cursorEditText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void clearTextAll(){
		try {
			editTextInputHeight.setText("0");
			editTextInputWidth.setText("0");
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

	//更新输入数据：按宽、高计算对角点，空框按0处理
	private void setInputPanelData(){
		try {
			showHighLightView(cursorEditText);
			String textHeight = editTextInputHeight.getText().toString();
			String textWidth = editTextInputWidth.getText().toString();
			double height = TextUtils.isEmpty(textHeight) ? 0.0 : InputPanelUtils.formatString2Double(textHeight);
			double width = TextUtils.isEmpty(textWidth) ? 0.0 : InputPanelUtils.formatString2Double(textWidth);
			if (m_height != height || m_width != width) {
				m_height = height;
				m_width = width;
				double[] pointTemp = InputPanelUtils.getRectPoint2(pointData[0], pointData[1], width, height);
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
		editTextInputHeight.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputWidth.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
	}
}
