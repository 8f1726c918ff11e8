/*
 * Implements a numeric keypad panel for typing the second point of a line, either as length plus
 * angle (format 0) or as X and Y offsets from the first point (format 1), in one of two unit modes
 * (3 or 4). The host calls getInputPanelData with the line's start and end points; the panel works
 * out the values, splits each into two fields through the native converters, and shows the
 * matching group of fields. Key presses edit whichever field cursorEditText points at, and each
 * edit runs setInputPanelData, which parses all fields of the group, rebuilds the end point from
 * the fixed start point and sends it to the native engine. The focus listener, showHighLightView
 * and setInputPanelData share cursorEditText, pointData and the cached values m_length, m_angle,
 * m_DeltaX and m_DeltaY. Cancel, Done and the format switch clear every field and report to the
 * listener.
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
 * A LinearLayout that inflates its own layout and acts as the click listener for every key in it.
 */
public class CADInputPanelLine_YZ extends LinearLayout implements View.OnClickListener
{
	/**
	 * Root returned by the inflater; with attachToRoot set to true it is this layout itself, so
	 * later findViewById calls on either reach the same children.
	 */
	private View viewMain;
	/**
	 * Host activity; used for its soft input helper and as the Context for colour lookups.
	 */
	private CADFilesActivity m_CADFilesActivity = null;
	/**
	 * Toggled between 0 and 1 by the switch key and overwritten by every getInputPanelData call.
	 */
	private int m_intPanelFormat = 0; //0:极坐标，1:相对直角坐标
	/**
	 * Decides which native converter pair is used (Engineer or Arch) and whether the Point key and
	 * viewYZShow are available.
	 */
	private int m_intPanelInch = 3; //3:工程制, 4:建筑制
	
	/**
	 * Container for the length and angle fields, shown only while m_intPanelFormat is 0.
	 */
	private View viewPanel_JZB;
	private AutoResizeEditText editTextInputLength1;
	private AutoResizeEditText editTextInputLength2;
	private AutoResizeEditText editTextInputAngle;
	
	/**
	 * Container for the four offset fields, shown for any format other than 0.
	 */
	private View viewPanel_XDZB;
	private AutoResizeEditText editTextInputX1;
	private AutoResizeEditText editTextInputX2;
	private AutoResizeEditText editTextInputY1;
	private AutoResizeEditText editTextInputY2;
	
	/**
	 * Optional; every callback site checks it for null, so the panel still clears its fields when
	 * no listener is set.
	 */
	public  CADInputPanelClickListener onPanelClickListener;
	
	/**
	 * 点击回调监听器
	 * @param onPanelClickListener
	 */
	public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
		this.onPanelClickListener = onPanelClickListener;
	}
	
	/**
	 * With no AttributeSet, init returns at once, so nothing is inflated and every view field
	 * stays null.
	 */
	public CADInputPanelLine_YZ(Context context) {
		super(context);
		init(context, null);
	}

	/**
	 * The constructor the layout inflater uses, so this is the path that actually builds the
	 * panel.
	 */
	public CADInputPanelLine_YZ(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	/**
	 * 初始化view
	 * @param context
	 * @param attrs
	 */
	private void init(Context context, AttributeSet attrs){
		// Without attributes, or in the layout editor preview, the panel is left empty; the cast
		// to CADFilesActivity below would fail in the preview.
		if (attrs == null) {
			return;
		}
		if(isInEditMode()) {
			return;
		}
		
		// Inflates into this layout, so the returned view and this panel share one child tree.
		viewMain = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_line_yz, this, true);
		// The Context must be a CADFilesActivity; any other host throws ClassCastException here.
		m_CADFilesActivity = (CADFilesActivity) context;
		
		viewPanel_JZB = viewMain.findViewById(R.id.viewPanel_JZB);
		editTextInputLength1 = (AutoResizeEditText)viewMain.findViewById(R.id.editTextInputLength1);
		editTextInputLength2 = (AutoResizeEditText)viewMain.findViewById(R.id.editTextInputLength2);
		editTextInputAngle = (AutoResizeEditText)viewMain.findViewById(R.id.editTextInputAngle);
		// All seven fields share one focus listener, which tracks the current field and fills in
		// blanks in the others.
		editTextInputLength1.setOnFocusChangeListener(onEditTextFocusChange);
		editTextInputLength2.setOnFocusChangeListener(onEditTextFocusChange);
		editTextInputAngle.setOnFocusChangeListener(onEditTextFocusChange);
		
		// Each field goes through the activity's soft input helper so typing comes from the
		// panel's own keys.
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputLength1);
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputLength2);
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputAngle);
		
		viewPanel_XDZB = viewMain.findViewById(R.id.viewPanel_XDZB);
		editTextInputX1 = (AutoResizeEditText)viewMain.findViewById(R.id.editTextInputX1);
		editTextInputY1 = (AutoResizeEditText)viewMain.findViewById(R.id.editTextInputY1);
		editTextInputX1.setOnFocusChangeListener(onEditTextFocusChange);
		editTextInputY1.setOnFocusChangeListener(onEditTextFocusChange);
		
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputX1);
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputY1);
		
		editTextInputX2 = (AutoResizeEditText)viewMain.findViewById(R.id.editTextInputX2);
		editTextInputY2 = (AutoResizeEditText)viewMain.findViewById(R.id.editTextInputY2);
		editTextInputX2.setOnFocusChangeListener(onEditTextFocusChange);
		editTextInputY2.setOnFocusChangeListener(onEditTextFocusChange);
		
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputX2);
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputY2);
		
		// Default target for key presses until some field gains focus or getInputPanelData picks
		// one.
		cursorEditText = editTextInputLength1;
		
		//监听按键事件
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
		viewMain.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);
		viewMain.findViewById(R.id.imageButtonInputPanelChange).setOnClickListener(this);
		
		// Shown at start; getInputPanelData hides it again for mode 3 and shows it for mode 4.
		viewMain.findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);
	}
	
	/**
	 * 监听控件点击事件
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Character keys all go through insertText into the current field; the three exit-type
		// keys clear every field before they call the listener.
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
			// The space and separator keys insert plain characters; whether each is accepted is
			// decided by InputPanelUtils.checkInsertValue.
			case R.id.imageButtonInputPanel_Space:
				insertText(" ");
				break;
			case R.id.imageButtonInputPanel_Separator:
				insertText("/");
				break;
			case R.id.imageButtonInputPanel_Delete:
				deleteText();
				break;
			case R.id.imageButtonInputPanel_Cancel: { //撤销并退出
				// Clearing first means the listener sees the panel already reset to zeros and the
				// cached values set to 0.0.
				clearTextAll();
				if(onPanelClickListener != null) {
					onPanelClickListener.onCancel();
				}
			}
			break;
			case R.id.imageButtonInputPanelChange: { //切换不同坐标系
				// Clearing first, then toggling, makes the redraw below rebuild the new group of
				// fields from the stored points rather than from typed text.
				clearTextAll();
				if(onPanelClickListener != null) {
					onPanelClickListener.onChange();
				}
				
				// Alternates the format: 0 becomes (0 + 1) % 2 = 1, and 1 becomes (1 + 1) % 2 = 0.
				m_intPanelFormat = (m_intPanelFormat + 1) % 2;
				// Passing null with a count of 0 leaves pointData untouched, so the fields are
				// rebuilt from the points last given to the panel.
				getInputPanelData(m_intPanelFormat, m_intPanelInch, null, 0);
			}
			break;
			// Done clears the fields just as Cancel does; the two differ only in which listener
			// callback runs.
			case R.id.imageButtonInputPanel_Done: { //清空并退出
				clearTextAll();
				if(onPanelClickListener != null) {
					onPanelClickListener.onDone();
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 输入框焦点改变时回调事件
	 */
	private OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Only a gained focus moves the highlight and cursorEditText; losing focus still runs
			// the Point-key and blank-field handling below.
			if(hasFocus) {
				showHighLightView(v);
			}
			
			// In mode 3 the Point key is always usable; in mode 4 it is enabled only while the
			// angle field holds focus, and dimmed to half alpha otherwise.
			if(m_intPanelInch == 3) { //3:工程制
				viewMain.findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
				GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Point), 1.0f);
			} else if(m_intPanelInch == 4) { //4:建筑制
				if(v.getId() == R.id.editTextInputAngle && hasFocus) {
					viewMain.findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
					GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Point), 1.0f);
				} else {
					viewMain.findViewById(R.id.buttonInputPanel_Point).setEnabled(false);
					GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Point), 0.5f);
				}
			}
			
			// Runs after showHighLightView, so the field that just gained focus is already
			// cursorEditText and is left blank if it is empty.
			dealWithEditTextValue();
			return;
		}
	};
	
	/**
	 * Field every key press edits, and the reference that decides which highlight
	 * showHighLightView asks for.
	 */
	private EditText cursorEditText = null; //当前输入框
	/**
	 * Holds start X, start Y, end X and end Y in that order; indexes 0 and 1 are never written by
	 * setInputPanelData, which only moves the end point.
	 */
	private double pointData[] = new double[4]; //起点和终点数据
	/**
	 * Last length and angle sent or shown; setInputPanelData compares new input against these to
	 * skip repeat updates.
	 */
	private double m_length = 0.0;
	private double m_angle = 0.0;
	/**
	 * Last X and Y offsets sent or shown, used the same way for the offset format.
	 */
	private double m_DeltaX = 0.0;
	private double m_DeltaY = 0.0;
	
	/**
	 * 处理非当前输入框的等于空的情况
	 */
	private void dealWithEditTextValue() {
		// Puts "0" into each empty field except the current one, so a half-typed field elsewhere
		// never blocks parsing; each fill immediately reruns setInputPanelData.
		try {
			// Identity comparison on purpose: only the exact field object being edited is skipped.
			if(cursorEditText != editTextInputLength1) {
				if(TextUtils.isEmpty(editTextInputLength1.getText().toString())) {
					editTextInputLength1.setText("0");
					setInputPanelData();
				}
			}
			
			if(cursorEditText != editTextInputLength2) {
				if(TextUtils.isEmpty(editTextInputLength2.getText().toString())) {
					editTextInputLength2.setText("0");
					setInputPanelData();
				}
			}
			
			if(cursorEditText != editTextInputAngle) {
				if(TextUtils.isEmpty(editTextInputAngle.getText().toString())) {
					editTextInputAngle.setText("0");
					setInputPanelData();
				}
			}
			
			if(cursorEditText != editTextInputX1) {
				if(TextUtils.isEmpty(editTextInputX1.getText().toString())) {
					editTextInputX1.setText("0");
					setInputPanelData();
				}
			}
			
			if(cursorEditText != editTextInputX2) {
				if(TextUtils.isEmpty(editTextInputX2.getText().toString())) {
					editTextInputX2.setText("0");
					setInputPanelData();
				}
			}
			
			if(cursorEditText != editTextInputY1) {
				if(TextUtils.isEmpty(editTextInputY1.getText().toString())) {
					editTextInputY1.setText("0");
					setInputPanelData();
				}
			}
			
			if(cursorEditText != editTextInputY2) {
				if(TextUtils.isEmpty(editTextInputY2.getText().toString())) {
					editTextInputY2.setText("0");
					setInputPanelData();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return;
	}
	
	/**
	 * 高亮对应的图形输入
	 * @param v
	 */
	private void showHighLightView(View v)
	{
		// A one-element array because the native call takes a buffer plus a count; it starts at
		// 0.0.
		double tempValue[] = new double[1];
		
		// Sends the initial 0 first, which removes any earlier highlight before a new one is set.
		ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), tempValue, 1); //取消亮显线和角框
		
		// Moves cursorEditText to the focused field and asks for highlight 1 for the length fields
		// and X fields, or 2 for the angle field and Y fields; any other view only gets the clear.
		switch (v.getId()) {
			case R.id.editTextInputLength1: {
				cursorEditText = editTextInputLength1;
				tempValue[0] = 1;
				ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), tempValue, 1); //亮显线
			}
			break;
			case R.id.editTextInputLength2: {
				cursorEditText = editTextInputLength2;
				tempValue[0] = 1;
				ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), tempValue, 1); //亮显线
			}
			break;
			case R.id.editTextInputAngle: {
				cursorEditText = editTextInputAngle;
				tempValue[0] = 2;
				ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), tempValue, 1); //亮显角框
			}
			break;
			
			case R.id.editTextInputX1: {
				cursorEditText = editTextInputX1;
				tempValue[0] = 1;
				ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), tempValue, 1); //亮显横框
			}
			break;
			case R.id.editTextInputY1: {
				cursorEditText = editTextInputY1;
				tempValue[0] = 2;
				ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), tempValue, 1); //亮显竖框
			}
			break;
			case R.id.editTextInputX2: {
				cursorEditText = editTextInputX2;
				tempValue[0] = 1;
				ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), tempValue, 1); //亮显横框
			}
			break;
			case R.id.editTextInputY2: {
				cursorEditText = editTextInputY2;
				tempValue[0] = 2;
				ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), tempValue, 1); //亮显竖框
			}
			break;
			default:
				break;
		}
	}
	
	/**
	 * 获取输入框数据
	 * @param intPanelFormat
	 * @param intPanelInch
	 * @param pointData
	 * @param nPointCount
	 */
	public void getInputPanelData(int intPanelFormat, int intPanelInch,
			double[] pointData, int nPointCount) 
	{
		try {
			// Resets every field's colour first, so red error marks from earlier input do not
			// survive a refresh.
			initEditTextStyleAll();
			
			m_intPanelFormat = intPanelFormat;
			m_intPanelInch = intPanelInch;
			
			// Mode 3 hides viewYZShow and enables the Point key at full alpha; mode 4 shows it and
			// disables the key at half alpha. Any other value changes neither.
			if(m_intPanelInch == 3) { //3:工程制
				if(findViewById(R.id.viewYZShow).getVisibility() == View.VISIBLE) {
					findViewById(R.id.viewYZShow).setVisibility(View.GONE);
				}
				
				findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
				GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 1.0f);
			} else if (m_intPanelInch == 4) { //4:建筑制
				if(findViewById(R.id.viewYZShow).getVisibility() != View.VISIBLE) {
					findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);
				}
				
				findViewById(R.id.buttonInputPanel_Point).setEnabled(false);
				GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 0.5f);
			}
			
			//记录坐标点的值
			if(nPointCount > 0)
			{
				// A count of 4 replaces the whole point set; a count of 2 reads only pointData[0]
				// and [1] as the new end point; any other positive count, zero or a negative count
				// keeps what is stored.
				if(nPointCount == 4)
				{
					// Keeps a reference to the caller's array rather than a copy, so later writes
					// to the end point also change the caller's array, and a null argument here
					// makes the check below skip the refresh.
					this.pointData = pointData;
				}
				else if(nPointCount == 2)
				{
					//只更新终点
					this.pointData[2] = pointData[0];
					this.pointData[3] = pointData[1];
				}
			}
			
			// Without stored points nothing below runs; only the unit-mode setup above takes
			// effect.
			if(this.pointData != null) {
				//根据起点和终点，改变输入框的数据值
				if(m_intPanelFormat == 0) { //极坐标系
					// Format 0 swaps the offset group out and the length and angle group in before
					// the values are written.
					viewPanel_XDZB.setVisibility(View.GONE);
					viewPanel_JZB.setVisibility(View.VISIBLE);
					
					// The length is turned to a string by concatenation and parsed back below, so
					// the cached m_length equals what the string holds.
					String length = ""+InputPanelUtils.getLength(this.pointData[0], this.pointData[1], this.pointData[2], this.pointData[3]);
					// The angle goes through formatDouble2String with 0 as its second argument,
					// and the cached m_angle is parsed from that same string.
					String angle = InputPanelUtils.formatDouble2String(InputPanelUtils.getAngle(this.pointData[0], this.pointData[1], this.pointData[2], this.pointData[3]), 0);
					
					//判断数据是否产生变化
					if(checkInputPanelDataChangeJZB(length, angle))
					{
						// Caching these values lets the next setInputPanelData call see that
						// nothing changed when the user has not edited the fields.
						m_length = InputPanelUtils.formatString2Double(length);
						m_angle = InputPanelUtils.formatString2Double(angle);
						
						//格式化输出
						if(m_intPanelInch == 3) { //3:工程制
							// The native converter splits the length into two parts shown in two
							// fields; only the first field carries a minus sign, added here when
							// m_length is below zero.
							EngineerData engineerData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(length));
							if(m_length < 0.0) {
								editTextInputLength1.setText(String.format("-%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
							} else {
								editTextInputLength1.setText(String.format("%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
							}
							
							// The second part goes in as a format string with no arguments.
							editTextInputLength2.setText(String.format(InputPanelUtils.formatEngineerStringPart2(engineerData)));
							editTextInputAngle.setText(angle);
						} else if(m_intPanelInch == 4) { //4:建筑制 
							// Mode 4 uses the Arch converter and its own two-part formatting; the
							// minus sign again goes only on the first field.
							ArchData archData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(length));
							if(m_length < 0.0) {
								editTextInputLength1.setText(String.format("-%s", InputPanelUtils.formatInchStringPart1(archData)));
							} else {
								editTextInputLength1.setText(String.format("%s", InputPanelUtils.formatInchStringPart1(archData)));
							}
							
							editTextInputLength2.setText(String.format(InputPanelUtils.formatInchStringPart2(archData)));
							editTextInputAngle.setText(angle);
						}
						
						// If no field of this group has focus, editing restarts at the first
						// length field; otherwise the field being typed in stays current.
						if(!editTextInputLength1.isFocused() && !editTextInputLength2.isFocused() && !editTextInputAngle.isFocused()) {
							cursorEditText = editTextInputLength1;
						}
						
						//将光标移到指定位置
						GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
						// Puts the cursor at the end of the current field and sets its highlight
						// again, since the text above was rewritten.
						showHighLightView(cursorEditText);
					}
				} else { //相对直角坐标系
					// Any format other than 0 shows the offset group; the offsets come straight
					// from the start and end points.
					viewPanel_JZB.setVisibility(View.GONE);
					viewPanel_XDZB.setVisibility(View.VISIBLE);
					
					// Both offsets are computed, then converted to strings and parsed back for the
					// cache, the same way as the length.
					String deltaX = ""+InputPanelUtils.getDeltaX(this.pointData[0], this.pointData[1], this.pointData[2], this.pointData[3]);
					String deltaY = ""+InputPanelUtils.getDeltaY(this.pointData[0], this.pointData[1], this.pointData[2], this.pointData[3]);
					
					//判断数据是否产生变化
					boolean bChange = checkInputPanelDataChangeXDZB(deltaX, deltaY);
					
					if(bChange)
					{
						// Cached so that setInputPanelData skips the engine call when the typed
						// offsets match these.
						m_DeltaX = InputPanelUtils.formatString2Double(deltaX);
						m_DeltaY = InputPanelUtils.formatString2Double(deltaY);
						
						//格式化输出
						if(m_intPanelInch == 3) { //3:工程制
							// Each offset is split by the converter into X1/X2 or Y1/Y2; a
							// negative offset gets a leading minus on its first field only.
							EngineerData engineerData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(deltaX));
							if(m_DeltaX < 0.0) {
								editTextInputX1.setText(String.format("-%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
							} else {
								editTextInputX1.setText(String.format("%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
							}
							
							editTextInputX2.setText(String.format(InputPanelUtils.formatEngineerStringPart2(engineerData)));
							
							// The same holder variable is reused for the Y offset after the X
							// fields are filled.
							engineerData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(deltaY));
							if(m_DeltaY < 0.0) {
								editTextInputY1.setText(String.format("-%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
							} else {
								editTextInputY1.setText(String.format("%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
							}
							
							editTextInputY2.setText(String.format(InputPanelUtils.formatEngineerStringPart2(engineerData)));
						} else if(m_intPanelInch == 4) { //4:建筑制 
							// Mode 4 follows the same steps with the Arch converter and its
							// formatting.
							ArchData archData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(deltaX));
							if(m_DeltaX < 0.0) {
								editTextInputX1.setText(String.format("-%s", InputPanelUtils.formatInchStringPart1(archData)));
							} else {
								editTextInputX1.setText(String.format("%s", InputPanelUtils.formatInchStringPart1(archData)));
							}
							
							editTextInputX2.setText(String.format(InputPanelUtils.formatInchStringPart2(archData)));
							
							archData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(deltaY));
							if(m_DeltaY < 0.0) {
								editTextInputY1.setText(String.format("-%s", InputPanelUtils.formatInchStringPart1(archData)));
							} else {
								editTextInputY1.setText(String.format("%s", InputPanelUtils.formatInchStringPart1(archData)));
							}
							
							editTextInputY2.setText(String.format(InputPanelUtils.formatInchStringPart2(archData)));
						}
						
						// Resets the cursor to X1 only when none of the four offset fields has
						// focus.
						if(!editTextInputX1.isFocused() && !editTextInputX2.isFocused() && !editTextInputY1.isFocused() && !editTextInputY2.isFocused()) {
							cursorEditText = editTextInputX1;
						}
						
						//将光标移到指定位置
						GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
						showHighLightView(cursorEditText);
					} 
				}
			}
		} catch (Exception e) {
			// Any failure in the refresh, including a null or short points array, is printed and
			// leaves the panel partly updated.
			e.printStackTrace();
		}	
	}
	
	/**
	 * 判断极坐标输入框数据是否改变
	 * @param length
	 * @param angle
	 * @return
	 */
	private boolean checkInputPanelDataChangeJZB(String length, String angle)
	{
		// Returns true for every input, so each getInputPanelData call rewrites the length and
		// angle fields.
		boolean bRet = true;
		
		return bRet;
	}
	
	/**
	 * 判断相对直角坐标输入框数据是否改变
	 * @param deltaX
	 * @param deltaY
	 * @return
	 */
	private boolean checkInputPanelDataChangeXDZB(String deltaX, String deltaY)
	{
		// Returns true for every input, so each getInputPanelData call rewrites the offset fields.
		boolean bRet = true;
		
		return bRet;
	}
	
	/**
	 * 清空所有输入框
	 */
	private void clearTextAll() {
		try {
			// Sets every field to "0" rather than to empty text, so a later parse sees zero and
			// not a blank field.
			editTextInputLength1.setText("0");
			editTextInputLength2.setText("0");
			editTextInputAngle.setText("0");
			
			editTextInputX1.setText("0");
			editTextInputX2.setText("0");
			editTextInputY1.setText("0");
			editTextInputY2.setText("0");
			
			// Zeroing the cache means the next parse of non-zero input differs from it and reaches
			// the engine; pointData is not changed here.
			m_length = 0.0;
			m_angle = 0.0;
			m_DeltaX = 0.0;
			m_DeltaY = 0.0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 向输入框中插入输入的按钮值
	 * @param value
	 */
	private void insertText(String value) {
		try {
			// checkInsertValue decides whether the character goes into the current field; only an
			// accepted insert triggers a recalculation.
			if(InputPanelUtils.checkInsertValue(cursorEditText, value)) {
				cursorEditText.getText().toString();
				setInputPanelData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除输入框中的值
	 */
	private void deleteText() {
		try {
			// The delete always recalculates, so removing the last character leaves an empty field
			// and setInputPanelData returns early.
			InputPanelUtils.deleteEditTextValue(cursorEditText);
			setInputPanelData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 输入的数据改变时，设置输入的值
	 */
	private void setInputPanelData()
	{
		try {
			// Refreshes the highlight for the current field before parsing, so it stays set even
			// when a parse fails and the method returns early.
			showHighLightView(cursorEditText);
			
			double length = 0.0;
			double angle = 0.0;
			
			double deltaX = 0.0;
			double deltaY = 0.0;
			
			// Format 0 reads the length and angle fields; any other format reads the four offset
			// fields. Each field is checked in turn, and the first empty or unreadable field stops
			// the method with nothing sent.
			if(m_intPanelFormat == 0) {
				if(m_intPanelInch == 3) { //3:工程制
					EngineerData data = new EngineerData();
					// An empty field ends the update without marking an error, since the user may
					// still be typing.
					if(editTextInputLength1 == null || TextUtils.isEmpty(editTextInputLength1.getText().toString())) {
						data.mrFeet = 0.0;
						return;
					} else if(!InputPanelUtils.formatString2EngineerDataPart1(editTextInputLength1.getText().toString(), data)) {
						// Text the parser rejects turns red and stops the update; a valid parse
						// turns the field back to its normal colour.
						editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
						return;
					} else {
						editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
					}
					
					if(editTextInputLength2 == null || TextUtils.isEmpty(editTextInputLength2.getText().toString())) {
						data.mrInch = 0.0;
						return;
					} else if(!InputPanelUtils.formatString2EngineerDataPart2(editTextInputLength2.getText().toString(), data)) {
						editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
						return;
					} else {
						editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
					}
					
					// Feet and inch parts from the two fields are joined into one length by the
					// native converter.
					length = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(data.mrFeet, data.mrInch);
					
					// The sign comes only from a minus anywhere in the first field's text, and is
					// applied to the whole joined length.
					if(editTextInputLength1.getText().toString().contains("-")) {
						length = 0.0 - length;
					}
				} else if(m_intPanelInch == 4) { //4:建筑制
					ArchData data = new ArchData();
					if(editTextInputLength1 == null || TextUtils.isEmpty(editTextInputLength1.getText().toString())) {
						data.mrFeet = 0.0;
						return;
					} else if(!InputPanelUtils.formatString2ArchDataPart1(editTextInputLength1.getText().toString(), data)) {
						editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
						return;
					} else {
						editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
					}
					
					if(editTextInputLength2 == null || TextUtils.isEmpty(editTextInputLength2.getText().toString())) {
						data.mrInch = 0.0;
						return;
					} else if(!InputPanelUtils.formatString2ArchDataPart2(editTextInputLength2.getText().toString(), data)) {
						editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
						return;
					} else {
						editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
					}
					
					// The Arch converter also takes the numerator and denominator the parser
					// filled in.
					length = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(data.mrFeet, data.mrInch, data.mrNume, data.mnDeno);
					
					if(editTextInputLength1.getText().toString().contains("-")) {
						length = 0.0 - length;
					}
				}
				
				// An empty angle field stops the update without a colour change; an angle that
				// fails checkEditTextDataValue is shown in red.
				if(editTextInputAngle == null || TextUtils.isEmpty(editTextInputAngle.getText().toString())) {

					return;
				} else if(!InputPanelUtils.checkEditTextDataValue(editTextInputAngle.getText().toString())) {
					editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;
				} else {
					editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
				}
				
				angle = InputPanelUtils.formatString2Double(editTextInputAngle.getText().toString());
				// Java's remainder keeps the sign, so 450 becomes 90 and -30 stays -30.
				angle = angle % 360.0;
				
				// Only a real change from the cached values moves the end point; identical input
				// sends nothing to the engine.
				if(m_length != length || m_angle != angle) {
					// Snapshot of the cached pair and the current end point, kept so a rejected
					// point can be undone.
					double[] old = new double[]{m_length, m_angle, this.pointData[2], this.pointData[3]};
					m_length = length;
					m_angle = angle;
					
					// Builds a new end point from the stored start point and the new length and
					// angle; the local array shadows the field with the same name.
					double[] pointData = InputPanelUtils.getLineJPoint2(this.pointData[0], this.pointData[1], m_length, m_angle);
				
					// The stored end point and values are put back if the engine rejects it below.
					if(this.pointData[2] != pointData[0] || this.pointData[3] != pointData[1]) {
						this.pointData[2] = pointData[0];
						this.pointData[3] = pointData[1];
						
						// Command 0 with a count of 2 sends only the new end X and Y; a false
						// return means the engine refused the point.
						boolean bRet = ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, pointData, 2);
						if(!bRet) {
							// Puts the cache and end point back and marks the current field red;
							// the typed text stays as it is.
							m_length = old[0]; m_angle = old[1]; this.pointData[2] = old[2]; this.pointData[3] = old[3];
							cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
							return;
						}
						
						// After the engine accepts the point, any red marks left from earlier
						// attempts are cleared.
						initEditTextStyleAll();
					}
				}
			} else {
				// The offset format parses X1/X2 into deltaX, then Y1/Y2 into deltaY, with the
				// same empty-field and red-field rules as the length.
				if(m_intPanelInch == 3) { //3:工程制
					EngineerData data = new EngineerData();
					if(editTextInputX1 == null || TextUtils.isEmpty(editTextInputX1.getText().toString())) {
						data.mrFeet = 0.0;
						return;
					} else if(!InputPanelUtils.formatString2EngineerDataPart1(editTextInputX1.getText().toString(), data)) {
						editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
						return;
					} else {
						editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
					}
					
					if(editTextInputX2 == null || TextUtils.isEmpty(editTextInputX2.getText().toString())) {
						data.mrInch = 0.0;
						return;
					} else if(!InputPanelUtils.formatString2EngineerDataPart2(editTextInputX2.getText().toString(), data)) {
						editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
						return;
					} else {
						editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
					}
					
					// The X feet and inch parts are joined by the native converter; a minus in X1
					// negates the result.
					deltaX = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(data.mrFeet, data.mrInch);
					
					if(editTextInputX1.getText().toString().contains("-")) {
						deltaX = 0.0 - deltaX;
					}
					
					// A fresh holder keeps parts read for X from leaking into the Y value.
					data = new EngineerData();
					if(editTextInputY1 == null || TextUtils.isEmpty(editTextInputY1.getText().toString())) {
						data.mrFeet = 0.0;
						return;
					} else if(!InputPanelUtils.formatString2EngineerDataPart1(editTextInputY1.getText().toString(), data)) {
						editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
						return;
					} else {
						editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
					}
					
					if(editTextInputY2 == null || TextUtils.isEmpty(editTextInputY2.getText().toString())) {
						data.mrInch = 0.0;
						return;
					} else if(!InputPanelUtils.formatString2EngineerDataPart2(editTextInputY2.getText().toString(), data)) {
						editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
						return;
					} else {
						editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
					}
					
					// The Y value is joined the same way, and its sign comes from the text of Y1.
					deltaY = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(data.mrFeet, data.mrInch);
					
					if(editTextInputY1.getText().toString().contains("-")) {
						deltaY = 0.0 - deltaY;
					}
				} else if(m_intPanelInch == 4) { //4:建筑制
					ArchData data = new ArchData();
					if(editTextInputX1 == null || TextUtils.isEmpty(editTextInputX1.getText().toString())) {
						data.mrFeet = 0.0;
						return;
					} else if(!InputPanelUtils.formatString2ArchDataPart1(editTextInputX1.getText().toString(), data)) {
						editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
						return;
					} else {
						editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
					}
					
					if(editTextInputX2 == null || TextUtils.isEmpty(editTextInputX2.getText().toString())) {
						data.mrInch = 0.0;
						return;
					} else if(!InputPanelUtils.formatString2ArchDataPart2(editTextInputX2.getText().toString(), data)) {
						editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
						return;
					} else {
						editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
					}
					
					// In mode 4 the X offset also uses the parsed numerator and denominator.
					deltaX = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(data.mrFeet, data.mrInch, data.mrNume, data.mnDeno);
					
					if(editTextInputX1.getText().toString().contains("-")) {
						deltaX = 0.0 - deltaX;
					}
					
					// A new Arch holder is created before the Y fields are parsed.
					data = new ArchData();
					if(editTextInputY1 == null || TextUtils.isEmpty(editTextInputY1.getText().toString())) {
						data.mrFeet = 0.0;
						return;
					} else if(!InputPanelUtils.formatString2ArchDataPart1(editTextInputY1.getText().toString(), data)) {
						editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
						return;
					} else {
						editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
					}
					
					if(editTextInputY2 == null || TextUtils.isEmpty(editTextInputY2.getText().toString())) {
						data.mrInch = 0.0;
						return;
					} else if(!InputPanelUtils.formatString2ArchDataPart2(editTextInputY2.getText().toString(), data)) {
						editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
						return;
					} else {
						editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
					}
					
					deltaY = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(data.mrFeet, data.mrInch, data.mrNume, data.mnDeno);
					
					if(editTextInputY1.getText().toString().contains("-")) {
						deltaY = 0.0 - deltaY;
					}
				}
				
				// Only a change in either offset rebuilds the end point, so the same values typed
				// again send nothing.
				if(m_DeltaX != deltaX || m_DeltaY != deltaY) {
					double[] old = new double[]{m_DeltaX, m_DeltaY, this.pointData[2], this.pointData[3]};
					m_DeltaX = deltaX;
					m_DeltaY = deltaY;				
					
					// The new end point is the fixed start point moved by the two offsets.
					double[] pointData = InputPanelUtils.getLineXPoint2(this.pointData[0], this.pointData[1], m_DeltaX, m_DeltaY);
					
					if(this.pointData[2] != pointData[0] || this.pointData[3] != pointData[1]) {
						this.pointData[2] = pointData[0];
						this.pointData[3] = pointData[1];
						
						// Sent through the same call and command as the length and angle case; a
						// refusal restores the snapshot and marks the current field red.
						boolean bRet = ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, pointData, 2);
						if(!bRet) {
							m_DeltaX = old[0]; m_DeltaY = old[1]; this.pointData[2] = old[2]; this.pointData[3] = old[3];
							cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
							return;
						}
						
						// Accepted points clear any red marks left from earlier failed attempts.
						initEditTextStyleAll();
					}
				}
			}
			
			// Sets the highlight again once the end point may have moved.
			showHighLightView(cursorEditText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化编辑框的样式
	 */
	private void initEditTextStyleAll() {
		// Resets all seven fields to the normal input colour; it is used before a refresh and
		// after each accepted point.
		editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
	}
	
}
