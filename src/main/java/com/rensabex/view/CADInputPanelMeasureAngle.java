/*
 * Read-only panel that displays a measured angle: getInputPanelData formats the first entry of the
 * supplied array through InputPanelUtils.showRadianToAngleStringEx and puts the result in the text
 * view. Button presses are forwarded to onPanelClickListener when one is set; init attaches this
 * click handler only to the Cancel button.
 */
package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caltedex.lite.R;
import com.rensabex.InputPanelUtils;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeTextView;

public class CADInputPanelMeasureAngle extends LinearLayout implements View.OnClickListener {
	private CADFilesActivity m_CADFilesActivity = null;
	private AutoResizeTextView textViewInputMeasureAngle;

	public CADInputPanelClickListener onPanelClickListener;
	public void setOnPanelClickListener(CADInputPanelClickListener listener) {
		onPanelClickListener = listener;
	}

	public CADInputPanelMeasureAngle(Context context) {
		super(context);
		init(context, null);
	}
	public CADInputPanelMeasureAngle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Inflates and wires the panel only when created from XML with attributes and outside the
	 * layout editor; otherwise the text view stays null. The context must be a CADFilesActivity or
	 * the cast throws.
	 */
	private void init(Context context, AttributeSet attrs) {
		if (attrs == null) return;
		if (isInEditMode()) return;

		View inputPanelView = LayoutInflater.from(context).inflate(R.layout .cadmain_input_panel_measure_angle, this, true);

		m_CADFilesActivity = (CADFilesActivity) context;
		textViewInputMeasureAngle = (AutoResizeTextView) inputPanelView.findViewById(R.id.textViewInputMeasureAngle);
		inputPanelView.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageButtonInputPanel_Cancel:	// 取消按鈕
				if (onPanelClickListener != null)
					onPanelClickListener.onCancel();
				break;
			case R.id.imageButtonInputPanelChange:
				if (onPanelClickListener != null)
					onPanelClickListener.onChange();
				break;
			case R.id.imageButtonInputPanel_Done:
				if (onPanelClickListener != null)
					onPanelClickListener.onDone();
				break;
		}
	}

	private double[] pointData = new double[]{0, 0, 0, 0};
	/**
	 * A null array returns early and leaves the previous text; only pointData[0] is read, so a
	 * one-element array is enough. Exceptions, for example from an empty array or an uninflated
	 * panel, are printed and swallowed.
	 */
	public void getInputPanelData(int intPanelInch, double[] jpoint2, int mode) {
		try {
			pointData = jpoint2;
			if (pointData == null) return;
			String measureAngleString = InputPanelUtils.showRadianToAngleStringEx(pointData[0], -1, -1, 1);
			textViewInputMeasureAngle.setText(measureAngleString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
