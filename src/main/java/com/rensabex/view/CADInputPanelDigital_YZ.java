package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.caltedex.lite.R;

/**
 * Number input panel (imperial keypad): field 1 holds feet and field 2 inches of the single
 * distance the running command asks for; it goes to the engine as one number.
 */
public class CADInputPanelDigital_YZ extends CADInputPanelKeypad{
	public CADInputPanelDigital_YZ(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.cadmain_input_panel_digital_yz, true, R.id.editTextInputDigital1, R.id.editTextInputDigital2);
	}

	/**
	 * Shows arr[0] in feet and inches; panelInch is the unit mode (3 or 4).
	 */
	public void getInputPanelData(int panelInch, double[] arr, int size){
		showInputPanelData(panelInch, arr, size);
	}
}
