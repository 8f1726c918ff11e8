/*
 * Runs a keypad panel for entering a point as four text fields: a first and second part for X, and
 * the same for Y. Each pair is converted by the native engine under one of two unit modes. Keypad
 * presses edit the field held in cursorEditText, then setInputPanelData parses all four fields
 * into two doubles and sends them to the engine. getInputPanelData works the other way, splitting
 * engine values back into the fields. m_x and m_y keep the last pair sent or shown, so a send
 * happens only when the parsed pair differs from them.
 */
package com.rensabex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
 * The same instance is the click listener for every keypad button, so onClick dispatches on the
 * view id alone.
 */
public class CADInputPanelCoords_YZ extends LinearLayout implements OnClickListener{
	private CADFilesActivity m_CADFilesActivity = null;
	/**
	 * Fields 1 hold the leading part of each coordinate, and its sign, while fields 2 hold the
	 * remainder; both parts are needed before a value can be built.
	 */
	private AutoResizeEditText editTextInputX1, editTextInputX2, editTextInputY1, editTextInputY2;
	/**
	 * The unit mode: 3 converts through EngineerData, 4 through ArchData; any other value leaves x
	 * and y at 0.0 in setInputPanelData.
	 */
	private int m_intPanelInch = 3;
	
	/*
	 * 框的焦点控制
	 */
	private android.view.View.OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener() {
		// One listener instance is shared by all four fields, so focus on any of them moves the
		// cursor and refreshes the defaults the same way.
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Only a gain of focus moves cursorEditText and the highlight; a loss still runs the
			// zero-filling below against the current cursor.
			if (hasFocus) {
				//框获得焦点，显示高亮,初始化两边框字体颜色
				showHighLightView(v);
			}
			// Runs on both gain and loss of focus, filling the non-cursor fields that are empty.
			dealWithEditTextValue();
		}
	};
	
	/*
	 * 当前光标EditText
	 */
	private EditText cursorEditText = null;
	
	/**
	 * 数据
	 */
	private double[] pointData = new double[4];
	/**
	 * Last pair sent to or received from the engine; setInputPanelData compares freshly parsed
	 * values against these to decide whether to send.
	 */
	private double m_x = 0.0;
	private double m_y = 0.0;
	/**
	 * The one-argument constructor passes no attributes, so init returns at once and no layout or
	 * field is set up.
	 */
	public CADInputPanelCoords_YZ(Context context) {
		super(context);
		init(context,null);
	}
	
	/**
	 * Used by layout inflation; this is the path that builds the keypad.
	 */
	public CADInputPanelCoords_YZ(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	/*
	 * 事件监听接口
	 */
	public CADInputPanelClickListener onPanelClickListener;
	/**
	 * Optional; every callback site checks for null, so the panel works without a listener.
	 */
	public void setOnPanelClickListener(CADInputPanelClickListener listener) {
		this.onPanelClickListener = listener;
	}
	
	/**
	 * Must run before any other method, since every method dereferences the four fields and the
	 * activity set here.
	 */
	private void init(Context context, AttributeSet attrs) {
		// Without attributes nothing is inflated, so every view field stays null.
		if (attrs == null) {
			return;
		}
		/*
		 * 检测是否是开发环境
		 */
		if (isInEditMode()) {
			return;
		}
		// Inflates into this layout itself, so the later findViewById calls on this view reach the
		// same children.
		View itemViewFirst = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_coords_yz, this, true);
		// The context is cast directly, so the panel can only be inflated inside a
		// CADFilesActivity.
		m_CADFilesActivity = (CADFilesActivity)context;
		editTextInputX1 = (AutoResizeEditText) itemViewFirst.findViewById(R.id.editTextInputX1);
		editTextInputX2 = (AutoResizeEditText) itemViewFirst.findViewById(R.id.editTextInputX2);
		editTextInputY1 = (AutoResizeEditText) itemViewFirst.findViewById(R.id.editTextInputY1);
		editTextInputY2 = (AutoResizeEditText) itemViewFirst.findViewById(R.id.editTextInputY2);
		
		/**
		 * 禁止系统键盘
		 */
		editTextInputX1.setOnFocusChangeListener(onEditTextFocusChange);   
		editTextInputX2.setOnFocusChangeListener(onEditTextFocusChange);   
		editTextInputY1.setOnFocusChangeListener(onEditTextFocusChange);   
		editTextInputY2.setOnFocusChangeListener(onEditTextFocusChange);   
		// Input comes only from the panel's own keypad, so the activity is asked to hide the soft
		// keyboard for each field.
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputX1);  
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputX2);  
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputY1);  
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputY2);  
		// Starts on X1, so key presses before any focus change go into the first field.
		cursorEditText = editTextInputX1;

		itemViewFirst.findViewById(R.id.buttonInputPanel_0).setOnClickListener(this);
		itemViewFirst.findViewById(R.id.buttonInputPanel_1).setOnClickListener(this);
		itemViewFirst.findViewById(R.id.buttonInputPanel_2).setOnClickListener(this);
		itemViewFirst.findViewById(R.id.buttonInputPanel_3).setOnClickListener(this);
		itemViewFirst.findViewById(R.id.buttonInputPanel_4).setOnClickListener(this);
		itemViewFirst.findViewById(R.id.buttonInputPanel_5).setOnClickListener(this);
		itemViewFirst.findViewById(R.id.buttonInputPanel_6).setOnClickListener(this);
		itemViewFirst.findViewById(R.id.buttonInputPanel_7).setOnClickListener(this);
		itemViewFirst.findViewById(R.id.buttonInputPanel_8).setOnClickListener(this);
		itemViewFirst.findViewById(R.id.buttonInputPanel_9).setOnClickListener(this);
		itemViewFirst.findViewById(R.id.buttonInputPanel_Minus).setOnClickListener(this);
		itemViewFirst.findViewById(R.id.buttonInputPanel_Point).setOnClickListener(this);
		itemViewFirst.findViewById(R.id.imageButtonInputPanel_Space).setOnClickListener(this);
		itemViewFirst.findViewById(R.id.imageButtonInputPanel_Separator).setOnClickListener(this);
		itemViewFirst.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);
		itemViewFirst.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
		itemViewFirst.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);
		
		// The section shown here is hidden again by getInputPanelData when the mode is 3.
		findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Each digit, minus, point, space and separator key inserts a single string; Delete,
		// Cancel and Done have their own handling.
		int id = v.getId();
	    switch (id) {
		case R.id.imageButtonInputPanelChange:
		{
			clearTextAll();
			if (onPanelClickListener != null) {
				onPanelClickListener.onChange();
			}
			break;
		}
		case R.id.buttonInputPanel_0:
		{
			insertText("0");
			break;
		}
		case R.id.buttonInputPanel_1:
		{
			insertText("1");
			break;
		}
		case R.id.buttonInputPanel_2:
		{
			insertText("2");
			break;
		}
		case R.id.buttonInputPanel_3:
		{
			insertText("3");
			break;
		}
		case R.id.buttonInputPanel_4:
		{
			insertText("4");
			break;
		}
		case R.id.buttonInputPanel_5:
		{
			insertText("5");
			break;
		}
		case R.id.buttonInputPanel_6:
		{
			insertText("6");
			break;
		}
		case R.id.buttonInputPanel_7:
		{
			insertText("7");
			break;
		}
		case R.id.buttonInputPanel_8:
		{
			insertText("8");
			break;
		}
		case R.id.buttonInputPanel_9:
		{
			insertText("9");
			break;
		}
		case R.id.buttonInputPanel_Minus:
		{
			insertText("-");
			break;
		}
		case R.id.buttonInputPanel_Point:
		{
			insertText(".");
			break;
		}
		case R.id.imageButtonInputPanel_Space:
		{
			insertText(" ");
			break;
		}
		case R.id.imageButtonInputPanel_Separator:
		{
			insertText("/");
			break;
		}
		case R.id.imageButtonInputPanel_Delete:
		{
			deleteText();
			break;
		}
		// Fields are reset to "0" before the listener runs, so the listener sees the panel already
		// cleared.
		case R.id.imageButtonInputPanel_Cancel:
		{
			clearTextAll();
			if (onPanelClickListener != null) {
				onPanelClickListener.onCancel();
			}
			break;
		}
		// Same order as Cancel: the fields are cleared first, and only then is onDone raised.
		case R.id.imageButtonInputPanel_Done:
		{
			clearTextAll();
			if (onPanelClickListener != null) {
				onPanelClickListener.onDone();
			}
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * 边框显示高亮，对应的此时面板框高亮，没有输入的EditText自动填充0点击确定显示为0点输入的框字体颜色变为红色；
	 */
	private void dealWithEditTextValue(){
		try{
			// Fills with "0" only when the field is empty and is not the cursor, so the field
			// being typed into is never overwritten. Each fill sends at once; while another field
			// is still empty the send stops early, so the last fill is the one that reaches the
			// engine.
			if(cursorEditText!=editTextInputX1 && TextUtils.isEmpty(editTextInputX1.getText().toString())){
				editTextInputX1.setText("0");
				setInputPanelData();
			}
			if(cursorEditText!=editTextInputX2 && TextUtils.isEmpty(editTextInputX2.getText().toString())){
				editTextInputX2.setText("0");
				setInputPanelData();
			}
			if(cursorEditText!=editTextInputY1 && TextUtils.isEmpty(editTextInputY1.getText().toString())){
				editTextInputY1.setText("0");
				setInputPanelData();
			}
			if(cursorEditText!=editTextInputY2 && TextUtils.isEmpty(editTextInputY2.getText().toString())){
				editTextInputY2.setText("0");
				setInputPanelData();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 获得焦点显示高亮
	 * @param v
	 */
	private void showHighLightView(View v) {
		//C++通讯，设置当前高亮框为0表示关闭，设置面板框焦点高亮
		ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0}, 1);
		// A highlight index of 0 is sent first to clear the previous one, then 1 for either X
		// field or 2 for either Y field; any other view id leaves the highlight at 0.
		switch (v.getId()) {
		case R.id.editTextInputX1:
			cursorEditText = editTextInputX1;
			//C++通讯，设置当前高亮框为1
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
			break;
		case R.id.editTextInputX2:
			cursorEditText = editTextInputX2;
			//C++通讯，设置当前高亮框为1
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
			break;
		case R.id.editTextInputY1:
			cursorEditText = editTextInputY1;
			//C++通讯，设置当前高亮框为2
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2}, 1);
			break;
		case R.id.editTextInputY2:
			cursorEditText = editTextInputY2;
			//C++通讯，设置当前高亮框为2
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2}, 1);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取面板输入的数据。
	 * @param panelInch
	 * @param data
	 * @param count
	 */
	public void getInputPanelData(int panelInch, double[] data, int count){
		// Any exception, such as data shorter than two entries, is caught and printed, leaving the
		// fields as they were.
		try{
			/*
			 * 初始化EditText样式
			 */
			initEditTextStyleAll();
			m_intPanelInch = panelInch;
			if(m_intPanelInch==3){
				if(findViewById(R.id.viewYZShow).getVisibility()==View.VISIBLE){
					findViewById(R.id.viewYZShow).setVisibility(View.GONE);
				}
				// In mode 3 the point key is enabled and fully opaque; mode 4 disables it and
				// draws it at half opacity.
				findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
				GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 1.0f);
			}else if(m_intPanelInch==4){
				if(findViewById(R.id.viewYZShow).getVisibility()!=View.VISIBLE){
					findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);
				}
				findViewById(R.id.buttonInputPanel_Point).setEnabled(false);
				GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 0.5f);
			}
			
			// Keeps a reference to the caller's array, not a copy; only indices 0 and 1 are read.
			pointData = data;
			if(pointData!=null){
				// Both values are rounded to the drawing's LUPREC precision first, so the fields
				// and m_x/m_y show the same rounded value.
				String inputX = InputPanelUtils.formatDouble2String(pointData[0], InputPanelUtils.getDrawingSystemValue("LUPREC"));
				String inputY = InputPanelUtils.formatDouble2String(pointData[1], InputPanelUtils.getDrawingSystemValue("LUPREC"));
				if(checkInputPanelDataChangeJZB(inputX, inputY)){
					//数据发生改变
					m_x = InputPanelUtils.formatString2Double(inputX);
					m_y = InputPanelUtils.formatString2Double(inputY);
					// The sign is written in front of field 1 by testing m_x or m_y.
					// setInputPanelData reads the sign back from a "-" in field 1, so a value of
					// -2.5 shows as "-" plus the part-1 text.
					if (m_intPanelInch==3)
					{
						EngineerData  engineerData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(inputX));
						if (m_x < 0.0){
							editTextInputX1.setText(String.format("-%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
						}else{
							editTextInputX1.setText(String.format("%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
						}
						editTextInputX2.setText(String.format(InputPanelUtils.formatEngineerStringPart2(engineerData)));

						EngineerData  engineerData2 = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(inputY));
						if (m_y < 0.0){
							editTextInputY1.setText(String.format("-%s", InputPanelUtils.formatEngineerStringPart1(engineerData2)));
						}else{
							editTextInputY1.setText(String.format("%s", InputPanelUtils.formatEngineerStringPart1(engineerData2)));
						}
						editTextInputY2.setText(String.format(InputPanelUtils.formatEngineerStringPart2(engineerData2)));
					}else if(m_intPanelInch==4){
						ArchData  archData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(inputX));
						if (m_x < 0.0){
							editTextInputX1.setText(String.format("-%s", InputPanelUtils.formatInchStringPart1(archData)));
						}else{
							editTextInputX1.setText(String.format("%s", InputPanelUtils.formatInchStringPart1(archData)));
						}
						editTextInputX2.setText(String.format(InputPanelUtils.formatInchStringPart2(archData)));

						ArchData  archData2 = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(inputY));
						if (m_y < 0.0){
							editTextInputY1.setText(String.format("-%s", InputPanelUtils.formatInchStringPart1(archData2)));
						}else{
							editTextInputY1.setText(String.format("%s", InputPanelUtils.formatInchStringPart1(archData2)));
						}
						editTextInputY2.setText(String.format(InputPanelUtils.formatInchStringPart2(archData2)));
					}
					// If no field holds focus, the cursor goes back to X1; a focused field keeps
					// the cursor so editing continues there.
					if(!editTextInputX1.isFocused()&&!editTextInputX2.isFocused()&&!editTextInputY1.isFocused()&&!editTextInputY2.isFocused()){
						cursorEditText = editTextInputX1;
					}
					// Puts the cursor at the end of the text, so the next key press appends.
					GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
					showHighLightView(cursorEditText);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 清除数据
	 */
	private void clearTextAll(){
		// The engine is not told of this reset; only m_x and m_y are zeroed, so the next edit
		// compares against 0,0.
		try{
			editTextInputX1.setText("0");
			editTextInputX2.setText("0");
			editTextInputY1.setText("0");
			editTextInputY2.setText("0");
			// Zeroing these makes any later non-zero entry count as a change and be sent.
			m_x = 0.0;
			m_y = 0.0;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 插入数据
	 * @param str
	 */
	private void insertText(String str){
		try{
			// Sends only when checkInsertValue reports that the text was accepted; a rejected key
			// changes nothing.
			if(InputPanelUtils.checkInsertValue(cursorEditText, str)){
				//插入数据成功
				setInputPanelData();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除
	 */
	private void deleteText(){
		try{
			// Sends after every delete, even when the field was already empty.
			InputPanelUtils.deleteEditTextValue(cursorEditText);
			setInputPanelData();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 向C++发送面板数据
	 */
	private void setInputPanelData(){
		try{
			// Refreshes the highlight for the current field before parsing.
			showHighLightView(cursorEditText);
			// Stays 0.0 when the mode is neither 3 nor 4, so such a call sends 0,0 if the previous
			// pair was not zero.
			double x = 0.0,  y = 0.0;
			/*
			 * 转换X数据引擎单位值
			 */
			if(m_intPanelInch==3){
				EngineerData  engineerData = new EngineerData();
				// An empty field ends the whole send. Nothing reaches the engine until all four
				// fields hold text.
				if(editTextInputX1==null||TextUtils.isEmpty(editTextInputX1.getText().toString())){
					engineerData.mrFeet = 0.0;
					return;
				}
				// A part that fails to parse turns red and ends the send. A part that parses gets
				// the normal color back, so red marks only the field that failed.
				if(!InputPanelUtils.formatString2EngineerDataPart1( editTextInputX1.getText().toString(), engineerData)){
					//赋值错误
					editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;
				}else{
					editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
				}
				if(editTextInputX2==null||TextUtils.isEmpty(editTextInputX2.getText().toString())){
					engineerData.mrInch = 0.0;
					return;
				}
				if(!InputPanelUtils.formatString2EngineerDataPart2( editTextInputX2.getText().toString(), engineerData)){
					//赋值错误
					editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;
				}else{
					editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
				}
				// The engine converts both parts to one value without sign. The sign comes only
				// from a "-" in field 1, so X1 "-3" and X2 "6" send the negated result of
				// converting 3 and 6.
				x = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(engineerData.mrFeet, engineerData.mrInch);
				// Checks the raw text, so a "-" anywhere in field 1 makes the value negative.
				if(editTextInputX1.getText().toString().contains("-")){
					//负数
					x = 0-x;
				}
				/*
				 * 转换Y数据引擎单位值
				 */
				engineerData = new EngineerData();
				if(editTextInputY1==null||TextUtils.isEmpty(editTextInputY1.getText().toString())){
					engineerData.mrFeet = 0.0;
					return;
				}
				if(!InputPanelUtils.formatString2EngineerDataPart1( editTextInputY1.getText().toString(), engineerData)){
					//赋值错误
					editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;
				}else{
					editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
				}
				if(editTextInputY2==null||TextUtils.isEmpty(editTextInputY2.getText().toString())){
					engineerData.mrInch = 0.0;
					return;
				}
				if(!InputPanelUtils.formatString2EngineerDataPart2( editTextInputY2.getText().toString(), engineerData)){
					//赋值错误
					editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;
				}else{
					editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
				}
				y = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(engineerData.mrFeet, engineerData.mrInch);
				if(editTextInputY1.getText().toString().contains("-")){
					//负数
					y = 0-y;
				}
			}else if(m_intPanelInch==4){
				ArchData archData = new ArchData();
				if(editTextInputX1==null||TextUtils.isEmpty(editTextInputX1.getText().toString())){
					archData.mrFeet = 0.0;
					return;
				}
				if(!InputPanelUtils.formatString2ArchDataPart1( editTextInputX1.getText().toString(), archData)){
					//赋值错误
					editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;
				}else{
					editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
				}
				if(editTextInputX2==null||TextUtils.isEmpty(editTextInputX2.getText().toString())){
					archData.mrInch = 0.0;
					return;
				}
				if(!InputPanelUtils.formatString2ArchDataPart2( editTextInputX2.getText().toString(), archData)){
					//赋值错误
					editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;
				}else{
					editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
				}
				// Mode 4 passes feet, inch, numerator and denominator, so the second field carries
				// a fraction as well as inches.
				x = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(archData.mrFeet, archData.mrInch, archData.mrNume, archData.mnDeno);
				if(editTextInputX1.getText().toString().contains("-")){
					//负数
					x = 0-x;
				}
				// A fresh object for Y, so no part parsed for X carries over into Y.
				archData = new ArchData();
				if(editTextInputY1==null||TextUtils.isEmpty(editTextInputY1.getText().toString())){
					archData.mrFeet = 0.0;
					return;
				}
				if(!InputPanelUtils.formatString2ArchDataPart1( editTextInputY1.getText().toString(), archData)){
					//赋值错误
					editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;
				}else{
					editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
				}
				if(editTextInputY2==null||TextUtils.isEmpty(editTextInputY2.getText().toString())){
					archData.mrInch = 0.0;
					return;
				}
				if(!InputPanelUtils.formatString2ArchDataPart2( editTextInputY2.getText().toString(), archData)){
					//赋值错误
					editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;
				}else{
					editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
				}
				y = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(archData.mrFeet, archData.mrInch, archData.mrNume, archData.mnDeno);
				if(editTextInputY1.getText().toString().contains("-")){
					//负数
					y = 0-y;
				}
			}
			//不相等表示发生了改变
			if(m_x!=x||m_y!=y){
				// The previous pair is kept so that it can be restored if the engine refuses the
				// new one.
				double[] old = new double[]{m_x, m_y};
				m_x = x;
				m_y = y;
				/*
				 * 调用C++通讯，设置数据。
				 */
			      double[] value = new double[] {x,y};
			      // Code 0 with count 2 sends the x,y pair; a false return means the engine
			      // rejected it.
			      if(!ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, value, 2)){
			    	  //C++通讯反馈数据超过XY范围
			    	  m_x = old[0]; m_y = old[1];
			    	  // On refusal only the cursor field turns red, and m_x/m_y go back to the
			    	  // last accepted pair, so retrying the same input sends again.
			    	  cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
			    	  return;
			      }
				// Clears any red left from earlier refusals once the engine accepts a pair.
				initEditTextStyleAll();
			}
			// The engine's highlight is set again after sending, so it ends on the cursor field.
			showHighLightView(cursorEditText);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/*
	 * 初始化EditText样式
	 */
	private void initEditTextStyleAll(){
		// Puts the normal color back on all four fields, as at the start of each getInputPanelData
		// call.
		editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
	}
	/*
	 * 判断面板数据是否改变
	 */
	private boolean  checkInputPanelDataChangeJZB(String x,String y){
		// Returns true, so every call to getInputPanelData with data rewrites all four fields and
		// m_x/m_y.
		return true;
	}
	
}
