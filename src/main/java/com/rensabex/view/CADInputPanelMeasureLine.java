/*
 * Shows a measured length and angle in a panel inflated from XML, and forwards its cancel button
 * to a CADInputPanelClickListener. The host calls getInputPanelData with the values to show.
 */
package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caltedex.lite.R;
import com.rensabex.InputPanelUtils;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeTextView;

public class CADInputPanelMeasureLine extends LinearLayout implements
		View.OnClickListener {

	public CADInputPanelClickListener onPanelClickListener;
	public void setOnPanelClickListener(
			CADInputPanelClickListener onPanelClickListener) {
		this.onPanelClickListener = onPanelClickListener;
	}

	private AutoResizeTextView textViewInputMeasureLength,textViewInputMeasureAngle;
	private CADFilesActivity m_CADFilesActivity = null;
	private int m_intPanelInch = 3;

	public CADInputPanelMeasureLine(Context context) {
		super(context);
		init(context, null);
	}

	public CADInputPanelMeasureLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Inflates nothing when attrs is null or the view is in the layout editor, so the text fields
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
		View view = inflater.inflate(R.layout.cadmain_input_panel_measure_line, this, true);
		m_CADFilesActivity = (CADFilesActivity) context;

		textViewInputMeasureLength = (AutoResizeTextView) view
				.findViewById(R.id.textViewInputMeasureLength);
		textViewInputMeasureAngle = (AutoResizeTextView) view
				.findViewById(R.id.textViewInputMeasureAngle);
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
	 * Replaced by the caller's array; only index 0, the length, and index 1, the angle in radians,
	 * are read.
	 */
	private double[] pointData = new double[4];

	/**
	 * A null array keeps the old texts, and a one-value array sets the length, then throws
	 * ArrayIndexOutOfBoundsException, which the catch logs. A positive flags_panel_angle formats
	 * the angle with the Ex variant, and any other value with the plain one.
	 */
	public void getInputPanelData(int intPanelInch, double[] data, int intCount, int flags_panel_angle) {
		try {
			this.m_intPanelInch = intPanelInch;
			pointData = data;
			if (pointData != null) {
				textViewInputMeasureLength.setText(ApplicationStone.getInstance().getJNIMethodCall()
						.McdbDoubleToString(pointData[0], -1,-1));
				if(flags_panel_angle > 0){
					textViewInputMeasureAngle.setText(
							InputPanelUtils.showRadianToAngleStringEx(pointData[1], -1,-1,1));
				} else {
					textViewInputMeasureAngle.setText(
							InputPanelUtils.showRadianToAngleString(pointData[1], -1,-1));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
