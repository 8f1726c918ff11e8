package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rensabex.InputPanelUtils;

/**
 * What the two rectangle input panels share: their values are the height and the width of the
 * rectangle from the engine's first corner to its opposite corner; the first corner stays and
 * the opposite corner follows the typed sizes.
 */
abstract class CADInputPanelRectangle extends CADInputPanelKeypad{
	private double[] pointData = new double[4]; //矩形两个角点

	CADInputPanelRectangle(Context context, AttributeSet attrs, int layoutId, boolean feetInch, int... editTextIds) {
		super(context, attrs, layoutId, feetInch, editTextIds);
	}

	@Override
	double[] getPanelValues(double[] arr, int size){
		pointData = arr;
		if (pointData == null) { return null; }
		double[] wh = InputPanelUtils.getRectW_H(pointData[0], pointData[1], pointData[2], pointData[3]);
		return new double[]{wh[1], wh[0]};
	}

	//按宽、高计算对角点
	@Override
	double[] getEnginePoints(double[] values){
		return InputPanelUtils.getRectPoint2(pointData[0], pointData[1], values[1], values[0]);
	}
}
