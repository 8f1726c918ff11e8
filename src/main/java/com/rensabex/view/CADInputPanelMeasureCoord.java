/*
 * Shows a measured point's X and Y in a panel inflated from XML, and lets the user pick which
 * coordinate system the measurement uses. The host passes the list of system names through
 * setInputPanelCoordUCSList, then the starting choice through setInputPanelCoordCurrent, and calls
 * getInputPanelData on each refresh. The list click handler, setInputPanelCoordCurrent and
 * getInputPanelData share the chosen position, selectedIndex. The click handler and
 * getInputPanelData always send it to the native SetMeasureCoordCmdCoordinateSystem call, while
 * setInputPanelCoordCurrent sends it only when a name is already shown. The cancel button is
 * forwarded to a CADInputPanelClickListener.
 */
package com.rensabex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeTextView;
import com.stone.tools.GCAnimationsUtils;

import java.util.ArrayList;
import java.util.List;

public class CADInputPanelMeasureCoord extends LinearLayout implements
		View.OnClickListener {

	/**
	 * Receives the panel's button events; each forward checks it for null, so with no listener set
	 * a click is simply dropped.
	 */
	public CADInputPanelClickListener onPanelClickListener;
	public void setOnPanelClickListener(
			CADInputPanelClickListener onPanelClickListener) {
		this.onPanelClickListener = onPanelClickListener;
	}

	private AutoResizeTextView textViewInputMeasureX,textViewInputMeasureY;
	private View viewMeasureCoordCoordShow,viewMeasureCoordSetting;
	private TextView textViewMeasureCoordCoord;
	private CheckBox checkBoxMeasureCoordCoordSet;
	private ListView listViewClassListMeasureCoord;
	private CADFilesActivity m_CADFilesActivity = null;
	private int m_intPanelInch = 3;

	public CADInputPanelMeasureCoord(Context context) {
		super(context);
		init(context, null);
	}

	public CADInputPanelMeasureCoord(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Builds the panel only when attrs is non-null and the view is not in the layout editor, so a
	 * view made with the one-argument constructor keeps every child field null. The context must
	 * be a CADFilesActivity, or the cast throws ClassCastException.
	 */
	private void init(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}

		if (isInEditMode()) {
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.cadmain_input_panel_measure_coord, this, true);
		m_CADFilesActivity = (CADFilesActivity) context;

		initMeasureCoord(view);
		textViewInputMeasureX = (AutoResizeTextView) view
				.findViewById(R.id.textViewInputMeasureX);
		textViewInputMeasureY = (AutoResizeTextView) view
				.findViewById(R.id.textViewInputMeasureY);
		View imageButtonCancel = view
				.findViewById(R.id.imageButtonInputPanel_Cancel);
		imageButtonCancel.setOnClickListener(this);

	}
	
	/**
	 * Names of the coordinate systems; setInputPanelCoordUCSList replaces this reference rather
	 * than copying into it, and selectedIndex is a position in it.
	 */
	private List<String> listDataShowMeasureCoord = new ArrayList<String>();
	/**
	 * -1 means no system has been chosen yet; setup marks position -1 as checked while this is
	 * still the value.
	 */
	private int selectedIndex = -1;
	private QuickAdapter<String> mQuickAdapterMeasureCoord;
	private void initMeasureCoord(View viewMain) {
		viewMeasureCoordSetting = viewMain
				.findViewById(R.id.viewMeasureCoordSetting);
		viewMeasureCoordCoordShow = viewMain
				.findViewById(R.id.viewMeasureCoordCoordShow);
		textViewMeasureCoordCoord = (TextView) viewMain
				.findViewById(R.id.textViewMeasureCoordCoord);
		checkBoxMeasureCoordCoordSet = (CheckBox) viewMain
				.findViewById(R.id.checkBoxMeasureCoordCoordSet);
		// The visibility of the settings list doubles as the toggle state: when the list is hidden
		// it is opened and the arrow turns 0 to 180, otherwise it is closed and the arrow turns
		// back.
		checkBoxMeasureCoordCoordSet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (viewMeasureCoordSetting.getVisibility() != View.VISIBLE) {
					// Rotate the icon
					GCAnimationsUtils.startRotateAnimation(
							checkBoxMeasureCoordCoordSet, 0, 180);
					// Slide down
					GCAnimationsUtils.startTranslationYAnimation(
							viewMeasureCoordSetting, 1, 0, null);
					// Made visible right away so that the slide-down is drawn.
					viewMeasureCoordSetting.setVisibility(View.VISIBLE);
				} else {
					// Rotate the icon
					GCAnimationsUtils.startRotateAnimation(
							checkBoxMeasureCoordCoordSet, 180, 0);
					// Slide up
					GCAnimationsUtils.startTranslationYAnimation(
							viewMeasureCoordSetting, 0, 1, new GCAnimationsUtils.AnimationListenerAdapter() {
								@Override
								public void onAnimationEnd() {
									// Hidden only when the slide-up ends so the list stays drawn
									// while it moves out; until then, another tap still sees the
									// list as visible and takes this branch again.
									viewMeasureCoordSetting.setVisibility(View.GONE);
								}
							});
				}
			}
		});
		
		// define listViewClassListMeasureCoord
		listViewClassListMeasureCoord = (ListView) viewMain
				.findViewById(R.id.listViewClassListMeasureCoord);
		// Picking a row closes the list, shows the chosen name, marks the row and sends the
		// position to the native coordinate-system call. Example: tapping the second row sets
		// selectedIndex to 1 and passes 1.
		listViewClassListMeasureCoord
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						viewMeasureCoordSetting.setVisibility(View.GONE);
						selectedIndex = position;
						textViewMeasureCoordCoord.setText(listDataShowMeasureCoord.get(selectedIndex));
						listViewClassListMeasureCoord.setItemChecked(selectedIndex, true);
						// convert reads the checked state from the ListView, so the rows are
						// rebound here to move the selection icon to the new row.
						mQuickAdapterMeasureCoord.replaceAll(listDataShowMeasureCoord);
						ApplicationStone.getInstance().getJNIMethodCall().SetMeasureCoordCmdCoordinateSystem(selectedIndex);
					}
				});
		// define mQuickAdapter
		mQuickAdapterMeasureCoord = new QuickAdapter<String>(m_CADFilesActivity,
				R.layout.public_file_filter_item, listDataShowMeasureCoord) {
			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
				helper.setText(R.id.textViewValue, item);
				helper.setTextColor(R.id.textViewValue,
						getResources().getColor(R.color.white));
				helper.setVisible(R.id.imageViewSelect, false);
				helper.setVisible(R.id.imageViewSelectRight, true);
				// The selection comes from the ListView's checked state, not from the item, so any
				// rebind after setItemChecked draws the current choice.
				if (listViewClassListMeasureCoord.isItemChecked(helper.getPosition())) {
					helper.setImageResource(R.id.imageViewSelectRight,
							R.drawable.file_filter_sort_select_yes);
				} else {
					helper.setImageResource(R.id.imageViewSelectRight,
							R.drawable.file_filter_sort_select_no);
				}
			}
		};
		listViewClassListMeasureCoord.setAdapter(mQuickAdapterMeasureCoord);

		// set Data
		listViewClassListMeasureCoord.setItemChecked(
				selectedIndex, true);
		// The panel starts closed: the arrow is unchecked, and both the settings list and the
		// coordinate row stay hidden until a list with more than one name arrives.
		checkBoxMeasureCoordCoordSet.setChecked(false);
		// SetVisibility
		viewMeasureCoordSetting.setVisibility(View.GONE);
		viewMeasureCoordCoordShow.setVisibility(View.GONE);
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
	 * Holds the caller's array from the last refresh; index 0 is shown as X and index 1 as Y.
	 */
	private double[] pointData = new double[4];

	/**
	 * Re-sends selectedIndex to the measure-coordinate call on every refresh, including -1. Only
	 * data[0] and data[1] are shown. If data is null the texts keep their old values.
	 */
	public void getInputPanelData(int intPanelInch, double[] data, int intCount) {
		// A one-value array sets X and then throws ArrayIndexOutOfBoundsException at index 1; the
		// catch logs it and Y keeps its old text.
		try {
			ApplicationStone.getInstance().getJNIMethodCall()
					.SetMeasureCoordCmdCoordinateSystem(selectedIndex);
			this.m_intPanelInch = intPanelInch;
			pointData = data;
			if (pointData != null) {
				textViewInputMeasureX.setText(ApplicationStone.getInstance().getJNIMethodCall()
						.McdbDoubleToString(pointData[0], -1,-1));
				textViewInputMeasureY.setText(ApplicationStone.getInstance().getJNIMethodCall()
						.McdbDoubleToString(pointData[1], -1,-1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * listDataShowMeasureCoord is replaced even when the row ends up hidden. With a null list or a
	 * single name there is nothing to choose, so the coordinate row is hidden and the adapter is
	 * not refreshed. With two or more names the row shows and the list rows are rebound; for
	 * example, three names show the row with three entries.
	 */
	public void setInputPanelCoordUCSList(List<String> listDataCoord) {
		try {
			// Closes any open settings list before the names change.
			viewMeasureCoordSetting.setVisibility(View.GONE);
			
			listDataShowMeasureCoord = listDataCoord;
			if(listDataShowMeasureCoord == null || listDataShowMeasureCoord.size() <= 1){
				viewMeasureCoordCoordShow.setVisibility(View.GONE);
				return ;
			}
			viewMeasureCoordCoordShow.setVisibility(View.VISIBLE);
			mQuickAdapterMeasureCoord.replaceAll(listDataShowMeasureCoord);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An empty label means nothing has been chosen yet, so indexCurrent is adopted; otherwise the
	 * stored choice takes precedence over indexCurrent and is sent to the native call again. Both
	 * branches need more than one name and a non-negative index. An index past the end throws
	 * IndexOutOfBoundsException, which the catch logs.
	 */
	public void setInputPanelCoordCurrent(int indexCurrent) {
		try {
			viewMeasureCoordSetting.setVisibility(View.GONE);
			if(TextUtils.isEmpty(textViewMeasureCoordCoord.getText().toString().trim())) {
				if(listDataShowMeasureCoord != null && listDataShowMeasureCoord.size() > 1 && indexCurrent >= 0){
					// This branch does not send the index to the native call; the next
					// getInputPanelData call sends it.
					selectedIndex = indexCurrent;
					textViewMeasureCoordCoord.setText(listDataShowMeasureCoord.get(selectedIndex));
					listViewClassListMeasureCoord.setItemChecked(selectedIndex, true);
					mQuickAdapterMeasureCoord.replaceAll(listDataShowMeasureCoord);
				}
			} else {
				if(listDataShowMeasureCoord != null && listDataShowMeasureCoord.size() > 1 && selectedIndex >= 0){
					textViewMeasureCoordCoord.setText(listDataShowMeasureCoord.get(selectedIndex));
					listViewClassListMeasureCoord.setItemChecked(selectedIndex, true);
					mQuickAdapterMeasureCoord.replaceAll(listDataShowMeasureCoord);
					ApplicationStone.getInstance().getJNIMethodCall().SetMeasureCoordCmdCoordinateSystem(selectedIndex);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void  setVisibility(int visibility){
		super.setVisibility(visibility);
		
		// When the panel is hidden, a running arrow animation is cancelled and the arrow's
		// background is set to the up-arrow drawable.
		if(visibility == View.GONE){
			if(checkBoxMeasureCoordCoordSet.getAnimation() != null){
				checkBoxMeasureCoordCoordSet.getAnimation().cancel();
				checkBoxMeasureCoordCoordSet.setBackgroundResource(R.drawable.cad_top_btn_menus_arrows_up);
			}
		}
	}
}
