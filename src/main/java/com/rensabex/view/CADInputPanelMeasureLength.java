/*
 * Shows measured length results in one of two layouts inflated from XML. getInputPanelData fills a
 * per-segment view with length, angle, X and Y, and getInputPanelData1 fills a total view with a
 * single length. Each fill call hides the other layout. A mode button switches
 * intMeasureLengthMode between 256 and 257, redraws its icon through setModeStyle and reports the
 * new mode to the CADInputPanelClickListener, and the cancel buttons forward onCancel.
 */
package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.caltedex.lite.R;
import com.rensabex.InputPanelUtils;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeTextView;

public class CADInputPanelMeasureLength extends LinearLayout implements
		View.OnClickListener {

	public CADInputPanelClickListener onPanelClickListener;
	public void setOnPanelClickListener(
			CADInputPanelClickListener onPanelClickListener) {
		this.onPanelClickListener = onPanelClickListener;
	}

	private View viewLengthAll,viewLengthOne;
	private AutoResizeTextView textViewInputMeasureLengthAll;
	private AutoResizeTextView textViewInputMeasureLength,textViewInputMeasureAngle,textViewInputMeasureX,textViewInputMeasureY;
	private ImageButton imageButtonInputPanel_Mode,imageButtonInputPanel_Mode2;
	private CADFilesActivity m_CADFilesActivity = null;
	private int m_intPanelInch = 3;

	public CADInputPanelMeasureLength(Context context) {
		super(context);
		init(context, null);
	}

	public CADInputPanelMeasureLength(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Builds nothing when attrs is null or the view is in the layout editor, which leaves the
	 * child fields null. The context must be a CADFilesActivity, or the cast throws.
	 */
	private void init(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}

		if (isInEditMode()) {
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.cadmain_input_panel_measure_length, this, true);
		m_CADFilesActivity = (CADFilesActivity) context;

		viewLengthAll = view
				.findViewById(R.id.viewLengthAll);
		textViewInputMeasureLengthAll = (AutoResizeTextView) view
				.findViewById(R.id.textViewInputMeasureLengthAll);
		viewLengthOne = view
				.findViewById(R.id.viewLengthOne);
		textViewInputMeasureLength = (AutoResizeTextView) view
				.findViewById(R.id.textViewInputMeasureLength);
		textViewInputMeasureAngle = (AutoResizeTextView) view
				.findViewById(R.id.textViewInputMeasureAngle);
		textViewInputMeasureX = (AutoResizeTextView) view
				.findViewById(R.id.textViewInputMeasureX);
		textViewInputMeasureY = (AutoResizeTextView) view
				.findViewById(R.id.textViewInputMeasureY);
		imageButtonInputPanel_Mode = (ImageButton) view
				.findViewById(R.id.imageButtonInputPanel_Mode);
		imageButtonInputPanel_Mode2 = (ImageButton) view
				.findViewById(R.id.imageButtonInputPanel_Mode2);
		// onClick treats both mode ids alike, and also both cancel ids.
		imageButtonInputPanel_Mode.setOnClickListener(this);
		imageButtonInputPanel_Mode2.setOnClickListener(this);
		View imageButtonCancel = view
				.findViewById(R.id.imageButtonInputPanel_Cancel);
		imageButtonCancel.setOnClickListener(this);
		View imageButtonCancel2 = view
				.findViewById(R.id.imageButtonInputPanel_Cancel2);
		imageButtonCancel2.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButtonInputPanel_Done:
			if (onPanelClickListener != null) {
				onPanelClickListener.onDone();
			}
			break;
		case R.id.imageButtonInputPanelChange:
			if (onPanelClickListener != null) {
				onPanelClickListener.onChange();
			}
			break;
		case R.id.imageButtonInputPanel_Mode:
		case R.id.imageButtonInputPanel_Mode2:
			// Without a listener the mode is not switched at all, so the stored mode and the icon
			// stay as they are. Example: with mode 256, a tap sets 257, shows the length1 icon on
			// both buttons and calls onOtherClick(1, 257).
			if (onPanelClickListener != null) {
				// Toggle between the two length modes
				if(intMeasureLengthMode == 256){
					intMeasureLengthMode = 257;
				} else {
					intMeasureLengthMode = 256;
				}
				setModeStyle(intMeasureLengthMode);
				onPanelClickListener.onOtherClick(1, intMeasureLengthMode);
			}
			break;
		case R.id.imageButtonInputPanel_Cancel:
		case R.id.imageButtonInputPanel_Cancel2:
			if (onPanelClickListener != null) {
				onPanelClickListener.onCancel();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Starts at 256. setModeStyle can store any value, and the next switch maps any value other
	 * than 256 back to 256.
	 */
	private int intMeasureLengthMode = 256;
	/**
	 * Stores the mode and puts the same icon on both mode buttons: 256 gets the length2 icon and
	 * every other value gets the length1 icon.
	 */
	public void setModeStyle(int intMode){
		intMeasureLengthMode = intMode;
		if(intMeasureLengthMode == 256){
			imageButtonInputPanel_Mode.setImageResource(R.drawable.input_panel_keyboard_length2);
			imageButtonInputPanel_Mode2.setImageResource(R.drawable.input_panel_keyboard_length2);
		} else {
			imageButtonInputPanel_Mode.setImageResource(R.drawable.input_panel_keyboard_length1);
			imageButtonInputPanel_Mode2.setImageResource(R.drawable.input_panel_keyboard_length1);
		}
	}
	
	/**
	 * Holds the caller's array from the last fill call; the per-segment view reads indexes 0 to 3
	 * and the total view only index 0.
	 */
	private double[] pointData = new double[4];

	/**
	 * Needs at least four values: length, angle in radians, X and Y. Example: a two-value array
	 * sets the length and the angle, then index 2 throws ArrayIndexOutOfBoundsException, which the
	 * catch logs, so X and Y keep their old texts. A null array still switches the layout but
	 * leaves every text unchanged.
	 */
	public void getInputPanelData(int intPanelInch, double[] data, int intCount, int flags_panel_angle) {
		try {
			// length
			viewLengthAll.setVisibility(View.GONE);
			viewLengthOne.setVisibility(View.VISIBLE);
			this.m_intPanelInch = intPanelInch;
			pointData = data;
			if (pointData != null) {
				textViewInputMeasureLength.setText(ApplicationStone.getInstance().getJNIMethodCall()
						.McdbDoubleToString(pointData[0], -1,-1));
				// A positive flags_panel_angle chooses the Ex formatter, called with an extra
				// argument of 1; zero or a negative value uses the plain formatter.
				if(flags_panel_angle > 0){
					textViewInputMeasureAngle.setText(
							InputPanelUtils.showRadianToAngleStringEx(pointData[1], -1,-1,1));
				} else {
					textViewInputMeasureAngle.setText(
							InputPanelUtils.showRadianToAngleString(pointData[1], -1,-1));
				}
				textViewInputMeasureX.setText(ApplicationStone.getInstance().getJNIMethodCall()
						.McdbDoubleToString(pointData[2], -1,-1));
				textViewInputMeasureY.setText(ApplicationStone.getInstance().getJNIMethodCall()
						.McdbDoubleToString(pointData[3], -1,-1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Switches to the total view and shows only data[0]; a null array switches the view but keeps
	 * the previous total.
	 */
	public void getInputPanelData1(int intPanelInch, double[] data, int intCount, int flags_panel_angle) {
		try {
			// total length
			viewLengthAll.setVisibility(View.VISIBLE);
			viewLengthOne.setVisibility(View.GONE);
			this.m_intPanelInch = intPanelInch;
			pointData = data;
			if (pointData != null) {
				textViewInputMeasureLengthAll.setText(ApplicationStone.getInstance().getJNIMethodCall()
						.McdbDoubleToString(pointData[0], -1,-1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
