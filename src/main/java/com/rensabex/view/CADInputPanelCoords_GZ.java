package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.caltedex.lite.R;

/**
 * Coordinate input panel (metric keypad): an X and a Y field; each accepted change is sent to the
 * engine as one X/Y pair.
 */
public class CADInputPanelCoords_GZ extends CADInputPanelKeypad{
	public CADInputPanelCoords_GZ(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.cadmain_input_panel_coords_gz, false, R.id.editTextInputX, R.id.editTextInputY);
	}

	/**
	 * Shows the point arr[0], arr[1] at the drawing's LUPREC.
	 */
	public void getInputPanelData(double[] arr, int size){
		showInputPanelData(0, arr, size);
	}

	//空框按0处理
	@Override
	Double getEmptyValue(){
		return 0.0;
	}
}
