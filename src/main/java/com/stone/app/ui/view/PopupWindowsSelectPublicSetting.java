/*
 * Builds a centered, full-height popup that lists strings, marks one entry as selected and reports
 * which row was tapped. The constructor does all the setup: it finds the preselected index,
 * inflates the layout into an inner PopupWindow, wires the cancel button and binds the list
 * through a QuickAdapter whose rows draw a check image from the ListView's checked state. A caller
 * registers a PopupItemClickInterface with setPopupItemClick and then calls show(). A row tap
 * dismisses the inner window first, then passes the parent view and the row position to the
 * callback.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.tools.GCDeviceUtils;

import java.util.List;

public class PopupWindowsSelectPublicSetting extends PopupWindow {

	private Context mContext;
	private String strTitleValue = "";
	private String strSelected = "";
	/**
	 * Stays 0 when no entry matches strSelected, so the first row is marked by default.
	 */
	private int selectedIndex;
	private List<String> listDataShow;

	private TextView textViewTitleShow;
	private ListView listViewClassList;
	private QuickAdapter<String> mQuickAdapter;

	private PopupWindow popupWindow;
	private View parentView;

	public PopupWindowsSelectPublicSetting(Context mContext, View parentView,
			String strTitleValue, List<String> listDataValue,
			String strSelected) {
		this.mContext = mContext;
		this.parentView = parentView;
		this.strTitleValue = strTitleValue;
		this.listDataShow = listDataValue;
		this.strSelected = strSelected;
		// 默认显示索引位置
		for (int i = 0; i < listDataValue.size(); i++) {
			// The comparison ignores case and the loop stops at the first match, so with
			// duplicates such as "A" and "a" the earlier row is the one checked.
			if (listDataShow.get(i).equalsIgnoreCase(strSelected)) {
				selectedIndex = i;
				break;
			}
		}

		View mView = View.inflate(this.mContext, R.layout.popup_select_public_setting, null);
		// All later configuration, and show(), act on this inner window, not on the PopupWindow
		// this class extends.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(this.mContext);
		}
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});

		// 取消
		mView.findViewById(R.id.linearLayoutCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});;

		popupWindow.setContentView(mView);

		// Width is the value from GCDeviceUtils.getScreenSizeMin converted to int; the 1.0 factor
		// leaves it unchanged.
		popupWindow.setWidth(
				(int) (GCDeviceUtils.getScreenSizeMin(mContext) * 1.0));
		// 默认满屏显示
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Gives the window a non-null background, which PopupWindow on older platform versions
		// needs before outside touches or the back key dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		textViewTitleShow = (TextView) mView
				.findViewById(R.id.textViewTitleShow);
		textViewTitleShow.setText(this.strTitleValue);

		listViewClassList = (ListView) mView.findViewById(R.id.listViewDataShow);
		listViewClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The window is asked to close before the callback runs, so the callback runs
				// after the popup has started closing.
				popupWindow.dismiss();
				if (mPopupItemClickInterface != null) {
					mPopupItemClickInterface.onPopupItemClick(PopupWindowsSelectPublicSetting.this.parentView,
							position);
				}
			}
		});
		// 适配器
		mQuickAdapter = new QuickAdapter<String>(mContext,
				R.layout.public_file_filter_item, listDataShow) {
			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
				helper.setText(R.id.textViewValue, item);
				helper.setVisible(R.id.imageViewSelect, true);
				// Reads checked state from the ListView, so a row shows the yes image only after
				// setItemChecked at the end of the constructor has marked it.
				if (listViewClassList.isItemChecked(helper.getPosition())) {
					helper.setImageResource(R.id.imageViewSelect,
							R.drawable.file_filter_sort_select_yes);
				} else {
					helper.setImageResource(R.id.imageViewSelect,
							R.drawable.file_filter_sort_select_no);
				}
			}
		};
		listViewClassList.setAdapter(mQuickAdapter);
		// The preselected row is marked only after the adapter is attached.
		listViewClassList.setItemChecked(selectedIndex, true);
	}

	private PopupItemClickInterface mPopupItemClickInterface;

	public interface PopupItemClickInterface {
		public void onPopupItemClick(View parentView, int position);
	}

	/**
	 * Can be called after construction because the click listener reads the field at tap time;
	 * with no listener set, a tap only dismisses.
	 */
	public void setPopupItemClick(PopupItemClickInterface mPopupItemClickInterface) {
		this.mPopupItemClickInterface = mPopupItemClickInterface;
	}

	/**
	 * 显示popupWindow
	 */
	public void show() {
		// Repeated calls while visible do nothing; otherwise the window is centered over the
		// window that holds parentView.
		if (!popupWindow.isShowing()) {
			popupWindow.getContentView().measure(
					View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);

			popupWindow.getContentView().getMeasuredHeight();

			popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		}
	}
}
