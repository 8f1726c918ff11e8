/*
 * Shows a list of strings in a popup with the initially matching row marked, and reports the
 * tapped row's index and text to a PopupItemClickInterface. Constructors set display options and
 * call initView. initView locates the matching row, inflates the layout, configures the inner
 * popupWindow field and binds an adapter. The show methods then place that inner window centred,
 * at the parent's on-screen height, or below an anchor. Options cover whether outside touches
 * close the popup, a dark list background, and a right-side selection mark; the host window's
 * dimming is left unchanged.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.caltedex.lite.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.tools.GCDeviceUtils;

import java.util.List;

/**
 * Only the popupWindow field is configured and shown by these methods, not this instance.
 */
public class PopupWindowsSelectPublic extends PopupWindow {
    private PopupWindow popupWindow;
    private View parentView;
    private List<String> listDataShow;
    private String strSelected = "";
    /**
     * Stays 0 when no row matches, so the first row is then checked.
     */
    private int selectedIndex = 0;
    private boolean boolShowInCenter = false;
    /**
     * Passed to setOutsideTouchable. It is false unless the six-argument constructor sets it.
     */
    private boolean boolCloseOutside = false;
    private ListView listViewClassList;
    private Context mContext;
    private PopupItemClickInterface mPopupItemClickInterface;
    private QuickAdapter<String> mQuickAdapter;
    private boolean isBlackTheme; //黑色背景
    private boolean isRightSelectView; //选中的View在右边

    /**
     * Defaults are drop-down placement, outside touches off, a light list and the mark on the
     * left.
     */
    public PopupWindowsSelectPublic(Context context, View view, List<String> list, String strValue) {
        this.mContext = context;
        this.parentView = view;
        initView(list, strValue);
    }

    public PopupWindowsSelectPublic(Context context, View view, List<String> list, String strValue, boolean boolShowCenter) {
        this.mContext = context;
        this.parentView = view;
        this.boolShowInCenter = boolShowCenter;
        initView(list, strValue);
    }

    public PopupWindowsSelectPublic(Context context, View view, List<String> list, String strValue, boolean boolShowCenter, boolean boolCloseOutsideP) {
        this.mContext = context;
        this.parentView = view;
        this.boolShowInCenter = boolShowCenter;
        this.boolCloseOutside = boolCloseOutsideP;
        initView(list, strValue);
    }

    /**
     * Leaves boolCloseOutside false.
     */
    public PopupWindowsSelectPublic(Context context, View view, List<String> list, String strValue, boolean boolShowCenter, boolean isBlackTheme, boolean isRightSelectView) {
        this.mContext = context;
        this.parentView = view;

        this.boolShowInCenter = boolShowCenter;
        this.isBlackTheme = isBlackTheme;
        this.isRightSelectView = isRightSelectView;

        initView(list, strValue);
    }

    public void setPopupItemClick(PopupItemClickInterface popupItemClickInterface) {
        mPopupItemClickInterface = popupItemClickInterface;
    }

    private void initView(List<String> list, String strValue) {
        this.listDataShow = list;
        this.strSelected = strValue;

        // Case-insensitive search in which the first match wins: "pdf" against ["DWG","PDF"] gives
        // index 1.
        for (int i = 0, size = list.size(); i < size; i++) {
            if (listDataShow.get(i).equalsIgnoreCase(strValue)) {
                selectedIndex = i;
                break;
            }
        }

        View contentView = View.inflate(mContext, R.layout.popup_select_public, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
        }

        //PopupWindow设置菜单撤销事件的监听事件
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        //菜单取消监听事件
        contentView.findViewById(R.id.linearLayoutCancel1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //菜单取消监听事件
        contentView.findViewById(R.id.linearLayoutCancel2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(contentView);
        listViewClassList = (ListView) contentView.findViewById(R.id.listViewDataShow);
        // Centred mode shows both cancel areas and narrows the list to 80% of the smaller screen
        // side, e.g. 720 × 0.8 = 576 pixels. Drop-down mode hides the first cancel area.
        if (boolShowInCenter) {
            contentView.findViewById(R.id.linearLayoutCancel1).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.linearLayoutCancel2).setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = listViewClassList.getLayoutParams();
            lp.width = (int) (GCDeviceUtils.getScreenSizeMin(mContext) * 0.8);
            contentView.findViewById(R.id.listViewDataShow).setLayoutParams(lp);
        } else {
            contentView.findViewById(R.id.linearLayoutCancel1).setVisibility(View.GONE);
            contentView.findViewById(R.id.linearLayoutCancel2).setVisibility(View.VISIBLE);
        }

        // The window itself spans the full width in both modes; the narrowing is applied to the
        // list's layout params instead.
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(boolCloseOutside);
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The dark theme sets the list background here. The white row text is set in convert from
        // the same flag.
        if (isBlackTheme) {
            listViewClassList.setBackgroundResource(R.drawable.roundcorner_dialog_black2);
        }

        listViewClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position
                    , long id) {
                // Closes first, then reports the position and text. The position indexes
                // listDataShow directly.
                popupWindow.dismiss();
                if (mPopupItemClickInterface != null) {
                    mPopupItemClickInterface.onPopupItemClick(parentView, position, listDataShow.get(position));
                }
            }
        });
        listViewClassList.setAdapter(mQuickAdapter = new QuickAdapter<String>(mContext, R.layout.public_file_filter_item
                , listDataShow) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                // Both icon views get the same drawable; isRightSelectView only decides which of
                // them is visible.
                helper.setText(R.id.textViewValue, item);
                if (isBlackTheme) {
                    helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.white));
                }
                if (isRightSelectView) {
                    helper.setVisible(R.id.imageViewSelect, false);
                    helper.setVisible(R.id.imageViewSelectRight, true);
                } else {
                    helper.setVisible(R.id.imageViewSelect, true);
                    helper.setVisible(R.id.imageViewSelectRight, false);
                }
                // The checked state belongs to the ListView and is set once from selectedIndex
                // after the adapter is attached.
                if (listViewClassList.isItemChecked(helper.getPosition())) {
                    helper.setImageResource(R.id.imageViewSelect
                            , R.drawable.file_filter_sort_select_yes);
                    helper.setImageResource(R.id.imageViewSelectRight
                            , R.drawable.file_filter_sort_select_yes);
                } else {
                    helper.setImageResource(R.id.imageViewSelect
                            , R.drawable.file_filter_sort_select_no);
                    helper.setImageResource(R.id.imageViewSelectRight
                            , R.drawable.file_filter_sort_select_no);
                }
            }
        });
        listViewClassList.setItemChecked(selectedIndex, true);
    }

    /**
     * nItem is the row position in the list passed at construction.
     */
    public interface PopupItemClickInterface {
        public void onPopupItemClick(View parent, int nItem, String strValue);
    }

    public void show() {
        // Does nothing while the popup is already showing. Centred mode uses showAtLocation;
        // otherwise show3 runs with zero offsets.
        if (!popupWindow.isShowing()) {
            if (boolShowInCenter) {
                popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            } else {
                show3(parentView);
            }
        }
    }

    /**
     * Positions relative to parentView. Above API level M, it places the window at x 0 and at
     * parentView's on-screen top; on older versions it drops the window below parentView.
     */
    public void show1(View anchor) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            int[] location = new int[2];
            //获取在整个屏幕内的绝对坐标
            parentView.getLocationOnScreen(location);
            int x = 0;
            int y = location[1]; //控件在Y轴上的绝对位置
            popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, x, y);
        } else {
            popupWindow.showAsDropDown(parentView);
        }
    }

    public void show2(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Height is the display height minus the anchor's visible bottom, e.g. 2000 − 400 =
            // 1600 pixels. Below API 24, the MATCH_PARENT height set in initView stays.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
        }
        popupWindow.showAsDropDown(anchor);
    }

    public void show3(View anchor) {
        show3(popupWindow, anchor, 0, 0);
    }

    /**
     * Applies the same height rule as show2 and adds caller offsets to showAsDropDown. Because it
     * takes the PopupWindow as an argument, it can size and show any window, not only this one's.
     */
    public void show3(final PopupWindow pw, View anchor, int offsetX, int offsetY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            pw.setHeight(h);

            pw.showAsDropDown(anchor, offsetX, offsetY);
        } else {
            pw.showAsDropDown(anchor, offsetX, offsetY);
        }
    }
}
