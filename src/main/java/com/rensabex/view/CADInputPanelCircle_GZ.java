/*
 * Implements a keypad panel for editing one radius field in the CAD view. getInputPanelData takes
 * four doubles, formats a radius from them with LUPREC precision, and stores an angle from the
 * same values. It also puts the radius in the field. Digit and delete keys edit the focused field
 * through InputPanelUtils, then setInputPanelData rebuilds a point from the first two stored
 * values, the typed radius and the stored angle, and sends it to the native engine. pointData,
 * anglePoint2 and m_radius carry this state between the calls. Cancel and Done reset the field to
 * "0" before notifying the listener.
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

public class CADInputPanelCircle_GZ extends LinearLayout implements View.OnClickListener{
	/**
	 * Receives onChange, onCancel and onDone; each call is skipped while this is null.
	 */
	public CADInputPanelClickListener onPanelClickListener;
	// 主界面
	private View viewMain;
	/**
	 * Used for the soft-keyboard call and for colour lookups, so the panel only works inside a
	 * CADFilesActivity.
	 */
	private CADFilesActivity m_CADFilesActivity = null;
	//--------------------------圆--------------------------------------
	// 圆半径
	private AutoResizeEditText editTextInputRadius;
	/**
	 * Only gaining focus matters; losing focus does nothing, and the field that keeps focus stays
	 * the highlighted one.
	 */
	private OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener() {			
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				showHighLightView(v);
			}
		}
	};
	/**
	 * Key presses always edit this field; showHighLightView resets it when the radius field gains
	 * focus.
	 */
	private EditText cursorEditText = null; //记录当前操作的编辑框
	
	/**
	 * Replaced by the caller's array in getInputPanelData, not copied. Until then the four zeros
	 * here are used.
	 */
	private double[] pointData = new double[4]; //点坐标
	/**
	 * Keeps the direction fixed, so changing the radius moves the point along the same angle.
	 */
	private double anglePoint2 = 0.0;
	/**
	 * Last radius shown or accepted by the engine; setInputPanelData sends only when the typed
	 * value differs from it.
	 */
	private double m_radius = 0.0;
	
	public CADInputPanelCircle_GZ(Context context) {
		super(context);
		init(context,null);
	}
	public CADInputPanelCircle_GZ(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener){
		this.onPanelClickListener = onPanelClickListener;
	}
	
	// 初始化输入面板，默认显示主界面
	private void init(Context context,AttributeSet attrs){
		// With null attrs, nothing is inflated and editTextInputRadius stays null. Only the XML
		// constructor builds a working panel.
		if (attrs == null) { return; }
		if (isInEditMode()) {return;};
		
		viewMain = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_circle_gz, this, true);
		// Throws ClassCastException if the panel is inflated in any other kind of Context.
		m_CADFilesActivity = (CADFilesActivity) context;
		
		//--------------------------圆--------------------------------------------
		//圆半径
		editTextInputRadius = (AutoResizeEditText)viewMain.findViewById(R.id.editTextInputRadius);
		editTextInputRadius.setOnFocusChangeListener(onEditTextFocusChange);
		//隐藏输入键盘
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputRadius);
		//默认为编辑框为圆半径
		cursorEditText = editTextInputRadius;
		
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
				
		//默认负号禁用样式
		viewMain.findViewById(R.id.buttonInputPanel_Minus).setEnabled(false);
		GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Minus), 0.5F);
	}

	// 大面板的点击事件
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imageButtonInputPanelChange:
			// 切换输入面板
			clearTextAll();
			if (onPanelClickListener != null) {
				onPanelClickListener.onChange();
			}
			break;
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
		case R.id.imageButtonInputPanel_Done:
			// The value has already been sent on each key press, so Done only resets the field and
			// m_radius before notifying the listener.
			clearTextAll();
			if (onPanelClickListener != null) {
				onPanelClickListener.onDone();
			}
			break;
		case R.id.imageButtonInputPanel_Space:
			insertText(" ");
			break;
		case R.id.imageButtonInputPanel_Separator:
			insertText("/");
			break;
		default:
			break;
		}
	}	
	
	//高亮显示输入框
	private void showHighLightView(View view){
		// Sends a highlight of 0 first, then 1 when the view is the radius field. Any other view
		// leaves the value at 0.
		ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(),new double[]{0},1);
		
		switch (view.getId()) {
		case R.id.editTextInputRadius:
			cursorEditText = editTextInputRadius;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(),new double[]{1},1);
			break;
		default:
			break;
		}	
	}
	//显示属性值
	public void getInputPanelData(double[] arr, int size){
		try {
			//初始化输入框数据
			initEditTextStyleAll();
			
			pointData = arr;
			// The text colour has already been reset, but the field keeps its old text.
			if (pointData == null) { return;}
			
			String radius = InputPanelUtils.formatDouble2String(InputPanelUtils.getCircleRadius(pointData[0], pointData[1], 
					pointData[2], pointData[3]), InputPanelUtils.getDrawingSystemValue("LUPREC"));
			//判断标注要素数据是否改变，更新标注要素数据
			boolean bool = checkInputPanelDataChangeJZB(radius, InputPanelUtils.formatDouble2String(InputPanelUtils.getCircleRadius(pointData[0], pointData[1], 
					pointData[2], pointData[3]), InputPanelUtils.getDrawingSystemValue("LUPREC")));
			if (bool) {
				//记录点用于输入长度、半径、角度改变，位置不动									
				anglePoint2 = InputPanelUtils.formatDouble(InputPanelUtils.getAngle(pointData[0], pointData[1], pointData[2], pointData[3]), 0);
				// Parsed back from the formatted text, so m_radius matches the shown digits. A
				// later keystroke then compares against what the user sees, not the unrounded
				// value.
				m_radius = InputPanelUtils.formatString2Double(radius);
				//圆半径
				editTextInputRadius.setText(radius);
				// Moves the caret to the end so the next digit is added after the existing text.
				GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
				//高亮显示输入框
				showHighLightView(cursorEditText);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 清空所有信息
	 */
	private void clearTextAll(){
		try {
			//圆半径
			editTextInputRadius.setText("0");
			// Kept in step with the "0" text, so a later radius of 0 counts as unchanged.
			m_radius = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//插入值
	private void insertText(String text){
		try {
			// Nothing is sent when checkInsertValue rejects the character.
			if (InputPanelUtils.checkInsertValue(cursorEditText, text)) {
				setInputPanelData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	//删除值
    private void deleteText(){
    	try {
    		InputPanelUtils.deleteEditTextValue(cursorEditText);
    		// Runs even if there was nothing to delete; an unchanged value is filtered out by the
    		// m_radius comparison.
    		setInputPanelData();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    //更新输入数据
    private void setInputPanelData(){
    	try {
    		//高亮显示输入框
			showHighLightView(cursorEditText);
    		
    		// An empty field after deleting every digit sends nothing and leaves m_radius as it
    		// was.
    		if (editTextInputRadius == null || TextUtils.isEmpty(editTextInputRadius.getText().toString())) {
    			return;
    		}
    		double radius = InputPanelUtils.formatString2Double(editTextInputRadius.getText().toString());
			//判断输入值是否改变，改变则更新位置
			if (m_radius != radius) {
				double old = m_radius;
				m_radius = radius;
				//根据相对参考点和长度、半径、角度计算图元的位置
				double[] pointTemp = InputPanelUtils.getCirclePoint2(pointData[0], pointData[1], radius, anglePoint2);
				//更新输入数据
				boolean result = ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0,pointTemp,2);
				// When the engine rejects the value, the text turns red and stays red until
				// initEditTextStyleAll runs again on the next accepted change or new data; the
				// cached radius is put back, so the same value can be sent again.
				if (!result) {
					m_radius = old;
					//设置编辑框文本颜色	
					cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;
				}
				//初始化输入框数据
				initEditTextStyleAll();
			}
    		//高亮显示输入框
			showHighLightView(cursorEditText);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
		
	//初始化输入框数据
	private void initEditTextStyleAll(){
		// Restores the normal colour, which clears the red left by a rejected value.
		editTextInputRadius.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
	}
	
	
	/**
	 * 判断标注要素数据是否改变，当前总是返回true
	 */
	private boolean checkInputPanelDataChangeJZB(String stringTemp1, String stringTemp2){
		return true;
	}
}
