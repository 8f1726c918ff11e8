package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.caltedex.lite.R;
import com.rensabex.InputPanelUtils;

/**
 * Angle input panel (metric keypad): one field holds the angle of the second point around the
 * first; the length between the two points stays as the engine gave it.
 */
public class CADInputPanelAngle_GZ extends CADInputPanelKeypad{
	private double[] pointData = new double[4]; //点坐标
	private double m_length = 0.0;

	public CADInputPanelAngle_GZ(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.cadmain_input_panel_angle_gz, false, R.id.editTextInputAngle);
	}

	/**
	 * Shows the angle of the second point of arr (x1, y1, x2, y2) around the first, in degrees
	 * at the drawing's AUPREC; the length between them is kept for later edits.
	 */
	public void getInputPanelData(double[] arr, int size){
		showInputPanelData(0, arr, size);
	}

	@Override
	String getPrecisionName(){
		return "AUPREC";
	}

	@Override
	double[] getPanelValues(double[] arr, int size){
		pointData = arr;
		if (pointData == null) { return null; }
		m_length = InputPanelUtils.getLength(pointData[0], pointData[1], pointData[2], pointData[3]);
		return new double[]{InputPanelUtils.getAngle(pointData[0], pointData[1], pointData[2], pointData[3])};
	}

	//长度不变，按新角度计算第二点
	@Override
	double[] getEnginePoints(double[] values){
		return InputPanelUtils.getLineJPoint2(pointData[0], pointData[1], m_length, values[0]);
	}
}
