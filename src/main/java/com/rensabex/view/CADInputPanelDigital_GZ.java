package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.caltedex.lite.R;

/**
 * Number input panel (metric keypad): one field holds the single value the running command asks
 * for (a distance, a count ...); it goes to the engine as one number.
 */
public class CADInputPanelDigital_GZ extends CADInputPanelKeypad{
	public CADInputPanelDigital_GZ(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.cadmain_input_panel_digital_gz, false, R.id.editTextInputDigital);
	}

	/**
	 * Shows arr[0] at the drawing's LUPREC.
	 */
	public void getInputPanelData(double[] arr, int size){
		showInputPanelData(0, arr, size);
	}
}
