/*
 * Shows two measured values, an area and a length, in a panel inflated from XML, and forwards its
 * cancel button to a CADInputPanelClickListener; getInputPanelData fills both values.
 */
package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeTextView;

public class CADInputPanelMeasurePLine extends LinearLayout implements
		View.OnClickListener {

	public CADInputPanelClickListener onPanelClickListener;
	public void setOnPanelClickListener(
			CADInputPanelClickListener onPanelClickListener) {
		this.onPanelClickListener = onPanelClickListener;
	}

	private AutoResizeTextView textViewInputMeasureArea,textViewInputMeasureLength;
	private CADFilesActivity m_CADFilesActivity = null;
	private int m_intPanelInch = 3;

	public CADInputPanelMeasurePLine(Context context) {
		super(context);
		init(context, null);
	}

	public CADInputPanelMeasurePLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Inflates nothing when attrs is null or the view is in the layout editor, so both text fields
	 * stay null; the context must be a CADFilesActivity, or the cast throws.
	 */
	private void init(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}

		if (isInEditMode()) {
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.cadmain_input_panel_measure_pline, this, true);
		m_CADFilesActivity = (CADFilesActivity) context;

		textViewInputMeasureArea = (AutoResizeTextView) view
				.findViewById(R.id.textViewInputMeasureArea);
		textViewInputMeasureLength = (AutoResizeTextView) view
				.findViewById(R.id.textViewInputMeasureLength);
		View imageButtonCancel = view
				.findViewById(R.id.imageButtonInputPanel_Cancel);
		imageButtonCancel.setOnClickListener(this);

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
		case R.id.imageButtonInputPanel_Cancel:
			if (onPanelClickListener != null) {
				onPanelClickListener.onCancel();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Replaced by the caller's array; index 0 is shown as the area and index 1 as the length.
	 */
	private double[] pointData = new double[4];

	/**
	 * Both values go through the native McdbDoubleToString formatter with -1 as both extra
	 * arguments. A null array keeps the previous texts, and a one-value array sets the area, then
	 * throws ArrayIndexOutOfBoundsException, which the catch logs.
	 */
	public void getInputPanelData(int intPanelInch, double[] data, int intCount) {
		try {
			this.m_intPanelInch = intPanelInch;
			pointData = data;
			if (pointData != null) {
				textViewInputMeasureArea.setText(ApplicationStone.getInstance().getJNIMethodCall()
						.McdbDoubleToString(pointData[0], -1,-1));
				textViewInputMeasureLength.setText(ApplicationStone.getInstance().getJNIMethodCall()
						.McdbDoubleToString(pointData[1], -1,-1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
