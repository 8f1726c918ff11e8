package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.caltedex.lite.R;

/**
 * Rectangle input panel (metric keypad): a height and a width field; the first corner stays and
 * the opposite corner follows the typed sizes.
 */
public class CADInputPanelRectangle_GZ extends CADInputPanelRectangle{
	public CADInputPanelRectangle_GZ(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.cadmain_input_panel_rectangle_gz, false, R.id.editTextInputHeight, R.id.editTextInputWidth);
	}

	/**
	 * Shows the height and width of the rectangle from corner arr[0], arr[1] to arr[2], arr[3]
	 * at the drawing's LUPREC.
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
