package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.caltedex.lite.R;

/**
 * Rectangle input panel (imperial keypad): height and width, each as feet (field 1) and inches
 * (field 2); the first corner stays and the opposite corner follows the typed sizes.
 */
public class CADInputPanelRectangle_YZ extends CADInputPanelRectangle{
	public CADInputPanelRectangle_YZ(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.cadmain_input_panel_rectangle_yz, true, R.id.editTextInputHeight1, R.id.editTextInputHeight2,
				R.id.editTextInputWidth1, R.id.editTextInputWidth2);
	}

	/**
	 * Shows the height and width of the rectangle from corner arr[0], arr[1] to arr[2], arr[3]
	 * in feet and inches; panelInch is the unit mode (3 or 4).
	 */
	public void getInputPanelData(int panelInch, double[] arr, int size){
		showInputPanelData(panelInch, arr, size);
	}
}
