/*
 * Builds a full-screen list popup that shows a list of strings with one row marked as selected,
 * and reports the tapped string to a PopupSelectInterface listener. Each constructor stores its
 * options and then calls initView. initView finds the row that matches the initial value, inflates
 * the layout, configures the inner popupWindow field and binds the list adapter. show then
 * displays that inner window either centred or below the parent view. The host activity window is
 * dimmed once the popup is built and restored on dismissal, so the Context must be a BaseActivity.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDeviceUtils;

import java.util.List;

/**
 * Extends PopupWindow, but the methods here configure and show only the popupWindow field, never
 * this instance itself.
 */
public class PopupWindowsFileFilter extends PopupWindow {
    private PopupWindow popupWindow;
    private View parentView;
    private List<String> listDataShow;
    /**
     * The initial value locates the checked row. In the right-icon layout it also decides whether
     * the checked row gets a sort arrow.
     */
    private String strSelected = "";
    /**
     * Index of the first row equal to the initial value, ignoring case. It stays 0 when nothing
     * matches, so the first row is then checked.
     */
    private int selectedIndex = 0;
    private boolean boolShowInCenter = false;
    /**
     * Chooses the ascending or descending arrow for the checked row. Only the six-argument
     * constructor changes it from true.
     */
    private boolean boolSortAsc = true;
    private int showSelectViewPosition; //默认在左边

    /**
     * Values for showSelectViewPosition. Any value other than SELECT_VIEW_LEFT puts the mark on
     * the right.
     */
    public static final int SELECT_VIEW_LEFT = 0;
    public static final int SELECT_VIEW_RIGHT = 1;

    private ListView listViewClassList;
    private Context mContext;
    private PopupSelectInterface mPopupSelectInterface;

    /**
     * Uses the left mark, the ascending arrow and drop-down placement.
     */
    public PopupWindowsFileFilter(Context context, View view, List<String> list, String strValue) {
        this.mContext = context;
        this.parentView = view;
        initView(list, strValue);
    }

    /**
     * position selects left or right mark icons, and b sets the sort direction drawn on the
     * checked row. The popup opens below the parent view.
     */
    public PopupWindowsFileFilter(Context context, View view, List<String> list, String strValue, int position, boolean b) {
        this.mContext = context;
        this.parentView = view;
        this.showSelectViewPosition = position;
        this.boolSortAsc = b;
        initView(list, strValue);
    }

    /**
     * When boolShowCenter is true, the popup is centred in the parent view's window and narrowed
     * to 80% of the smaller screen side.
     */
    public PopupWindowsFileFilter(Context context, View view, List<String> list, String strValue, boolean boolShowCenter) {
        this.mContext = context;
        this.parentView = view;
        this.boolShowInCenter = boolShowCenter;
        initView(list, strValue);
    }

    /**
     * Without a listener, tapping a row only dismisses the popup.
     */
    public void setPopupSelect(PopupSelectInterface popupSelectinterface) {
        mPopupSelectInterface = popupSelectinterface;
    }

    /**
     * Must run after the fields it reads are assigned, because the window width depends on
     * boolShowInCenter. Each constructor sets its fields before calling it.
     */
    private void initView(List<String> list, final String strValue) {
        this.listDataShow = list;
        this.strSelected = strValue;
        final int size = list.size();
        // Case-insensitive, and the first match wins: for ["All","DWG","dwg"] and "DWG" the index
        // is 1.
        for (int i = 0; i < size; i++) {
            if (listDataShow.get(i).equalsIgnoreCase(strValue)) {
                selectedIndex = i;
                break;
            }
        }

        View contentView = View.inflate(mContext, R.layout.popup_file_filter, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
        }

        //PopupWindow设置菜单撤销事件的监听事件
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity and clears the dim flag that initView applied.
                setWindowBackgroundAlpha(1.0f);
            }
        });
        //菜单取消监听事件
        contentView.findViewById(R.id.linearLayoutCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel area only closes the popup; no listener is called.
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(contentView);
        if (boolShowInCenter) {
            // Example: a 1080×1920 screen gives 1080 × 0.8 = 864 pixels, truncated by the int
            // cast.
            popupWindow.setWidth((int) (GCDeviceUtils.getScreenSizeMin(mContext) * 0.8));
        } else {
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        }
        // Height starts at MATCH_PARENT. In drop-down mode on API 24 and later, show3 replaces it
        // with the space below the anchor.
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        listViewClassList = (ListView) contentView.findViewById(R.id.listViewDataShow);
        listViewClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position
                    , long id) {
                // The popup closes first, and the selection is reported afterwards.
                popupWindow.dismiss();
                if (mPopupSelectInterface != null) {
                    String value = listDataShow.get(position);
                    // The event tag is chosen by case-insensitive comparison with the row text.
                    // The all-files row is matched against the localized filter_all string and the
                    // others against fixed extensions. Any other value sends no tag.
                    if (value.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_ALL");
                    } else if (value.equalsIgnoreCase("DWG")) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DWG");
                    } else if (value.equalsIgnoreCase("OCF")) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_OCF");
                    }  else if (value.equalsIgnoreCase("DXF")) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DXF");
                    }  else if (value.equalsIgnoreCase("DWS")) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DWS");
                    } else if (value.equalsIgnoreCase("PDF")) {
                        // no analytics event for PDF
                    }
                    // The listener receives the parent view given at construction, so one listener
                    // can tell several popups apart.
                    mPopupSelectInterface.onPopupSelectItem(parentView, listDataShow.get(position));
                }
            }
        });

        listViewClassList.setAdapter(new QuickAdapter<String>(mContext, R.layout.public_file_filter_item_blue
                , listDataShow) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                // Runs for each row as the list draws it. It sets the text, picks which of the two
                // icon views is visible, then chooses the icon from the row's checked state.
                helper.setText(R.id.textViewValue, item);
                if (showSelectViewPosition == SELECT_VIEW_LEFT) {
                    helper.setVisible(R.id.imageViewSelect, true);
                    helper.setVisible(R.id.imageViewSelectRight, false);
                } else {
                    helper.setVisible(R.id.imageViewSelect, false);
                    helper.setVisible(R.id.imageViewSelectRight, true);
                }
                // The checked state comes from the ListView, seeded by
                // setItemChecked(selectedIndex) after the adapter is set.
                if (listViewClassList.isItemChecked(helper.getPosition())) {
                    if (showSelectViewPosition == SELECT_VIEW_LEFT) {
                        helper.setImageResource(R.id.imageViewSelect
                                , R.drawable.file_filter_sort_select_yes);
                    } else {
                        // Compares strSelected, the initial value, not this row's item. Because
                        // the checked row is the one matching strSelected, a sort-key selection
                        // gets an ascending or descending arrow, while any other selection gets
                        // the plain check icon.
                        if (strSelected.equalsIgnoreCase(mContext.getString(R.string.sort_time))
                                || strSelected.equalsIgnoreCase(mContext.getString(R.string.sort_name))
                                || strSelected.equalsIgnoreCase(mContext.getString(R.string.sort_size))
                                || strSelected.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                            if (boolSortAsc) {
                                helper.setImageResource(R.id.imageViewSelectRight
                                        , R.drawable.file_sort_asc);
                            } else {
                                helper.setImageResource(R.id.imageViewSelectRight
                                        , R.drawable.file_sort_des);
                            }
                        } else {
                            helper.setImageResource(R.id.imageViewSelectRight
                                    , R.drawable.file_filter_sort_select_yes);
                        }
                    }
                } else {
                    if (showSelectViewPosition == SELECT_VIEW_LEFT) {
                        helper.setImageResource(R.id.imageViewSelect
                                , R.drawable.file_filter_sort_select_no);
                    } else {
                        helper.setImageResource(R.id.imageViewSelectRight
                                , R.drawable.file_filter_sort_select_no);
                    }
                }
            }
        });
        // Checks the initial row only after the adapter is attached.
        listViewClassList.setItemChecked(selectedIndex, true);
        // Dims the host window as soon as the popup is built, before show is called. Only the
        // dismiss listener resets it.
        setWindowBackgroundAlpha(0.5f);
    }

    /**
     * Callback for a tapped row, given the construction parent view and the row's text.
     */
    public interface PopupSelectInterface {
        public void onPopupSelectItem(View parent, String strItem);
    }

    public void show() {
        // Repeated calls while the popup is visible do nothing.
        if (!popupWindow.isShowing()) {
            if (boolShowInCenter) {
                popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            } else {
                show3(parentView);
            }
        }
    }

    public void show3(View anchor) {
        show3(popupWindow, anchor, 0, 0);
    }

    /**
     * On API 24 and later, the height becomes the display height minus the anchor's visible bottom
     * edge, e.g. 1920 − 300 = 1620 pixels, so the window runs from under the anchor to the display
     * bottom. Earlier versions keep the preset height. x and y are passed to showAsDropDown
     * unchanged.
     */
    public void show3(final PopupWindow pw, View anchor, int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, x, y);
        } else {
            pw.showAsDropDown(anchor, x, y);
        }
    }

    /**
     * 控制窗口的透明度
     *
     * @param value 设置窗口的透明度[0.0-1.0]
     */
    private void setWindowBackgroundAlpha(float value) {
        // The cast throws ClassCastException if the Context is not a BaseActivity.
        WindowManager.LayoutParams params = ((BaseActivity) mContext).getWindow().getAttributes();
        params.alpha = value;
        // Exactly 1.0 clears FLAG_DIM_BEHIND; any other value, such as 0.5, adds it.
        if (value == 1.0f) {
            ((BaseActivity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((BaseActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((BaseActivity) mContext).getWindow().setAttributes(params);
    }
}
