/*
 * Shows a full-screen popup listing measure scales, marks the one whose value equals a given
 * scale, and reports user actions through two listener interfaces. The constructor builds an inner
 * PopupWindow, wires the cancel, close, add, row-tap, delete and pull-to-refresh handlers, binds
 * the list and calls setDefaultValue. setDefaultValue finds the row whose numerator/denominator
 * ratio matches the given scale, appends the given scale if no row matches, and checks that row.
 * Pulling to refresh calls onRefreshData. The caller answers with refreshData, which rebinds the
 * new list, reselects and stops the spinner. show and close act on the inner popupWindow field,
 * not on this object.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.lite.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.model.CADMeasureScale;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.util.List;
import java.util.Locale;

public class PopupWindowsCADMeasureScale extends PopupWindow {

    private View parentView;
    private PopupWindow popupWindow;
    private PopupMeasureScaleItemInterface mPopupSelectInterface;
    private PopupMeasureScaleButtonInterface mPopupButtonInterface;
    private Context mContext;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private ListView appDataShow_ListView;

    private QuickAdapter<CADMeasureScale> mQuickAdapter;
    private List<CADMeasureScale> listDataShow;
    /**
     * The constructor replaces this value with newMeasureScale, which is the scale matched against
     * the list.
     */
    private CADMeasureScale mCADMeasureScale = new CADMeasureScale(1);

    /**
     * Position of the checked row. The delete handler refuses to remove the row at this position.
     */
    private int selectedIndex = 0;

    public PopupWindowsCADMeasureScale(Context context, View pv, List<CADMeasureScale> listData, CADMeasureScale newMeasureScale) {
        this.mContext = context;
        this.parentView = pv;
        this.listDataShow = listData;
        this.mCADMeasureScale = newMeasureScale;
        View pView = View.inflate(context, R.layout.popup_cad_measure_scale_view, null);
        // The field is still null at this point in the constructor, so a new window is created
        // every time.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
        }
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        pView.findViewById(R.id.linearLayoutCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(pView);
        // The window fills its parent. The non-null background drawable lets outside touches
        // dismiss it on older Android versions.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The close button reports type 0 and the add button reports type 1. Neither button
        // dismisses the popup itself.
        pView.findViewById(R.id.imageButtonScaleClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupButtonInterface != null) {
                    mPopupButtonInterface.onPopupButtonClick(view, 0);
                }
            }
        });
        pView.findViewById(R.id.imageButtonScaleAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupButtonInterface != null) {
                    mPopupButtonInterface.onPopupButtonClick(view, 1);
                }
            }
        });

        appDataShow_ListView = (ListView) pView.findViewById(R.id.appDataShow_ListView);
        appDataShow_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mPopupSelectInterface != null) {
                    // The tapped scale object is passed on. The popup stays open, and the checked
                    // row does not change here.
                    mPopupSelectInterface.onPopupSelectItem(parentView, listDataShow.get(position));
                }
            }
        });
        swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(pView, R.id.swipeRefreshLayoutList);
        // Starts disabled. onScroll enables it only while the first row is at the top, so pulling
        // down mid-list does not trigger a refresh.
        swipeRefreshLayoutList.setEnabled(false);
        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner keeps running until refreshData calls setRefreshing(false).
                swipeRefreshLayoutList.setRefreshing(true);
                if (mPopupSelectInterface != null) {
                    mPopupSelectInterface.onRefreshData();
                }
            }
        });
        appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    swipeRefreshLayoutList.setEnabled(true);
                } else {
                    swipeRefreshLayoutList.setEnabled(false);
                }
            }
        });
        mQuickAdapter = new QuickAdapter<CADMeasureScale>(mContext, R.layout.popup_cad_measure_scale_view_item, listDataShow) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final CADMeasureScale item) {
                // A scale with no name shows its ratio rounded to whole numbers, e.g. FZ 1 and FM
                // 50 give "1:50". Locale.ENGLISH keeps the digits ASCII whatever the device
                // locale.
                if (TextUtils.isEmpty(item.getName())) {
                    helper.setText(R.id.textViewValue, String.format(Locale.ENGLISH, "%.0f:%.0f", item.getScaleFZ(), item.getScaleFM()));
                } else {
                    helper.setText(R.id.textViewValue, item.getName());
                }
                helper.setVisible(R.id.imageViewSelect, true);
                if (appDataShow_ListView.isItemChecked(helper.getPosition())) {
                    helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_yes);
                } else {
                    helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_no);
                }
                // The delete icon is rebound on every bind, so a recycled row's tag always holds
                // its current position. The click handler reads the position back from the tag.
                helper.getView(R.id.imageViewDelete).setTag(helper.getPosition());
                helper.getView(R.id.imageViewDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int iPosition = Integer.parseInt(view.getTag().toString());
                        double scaleFZ = listDataShow.get(iPosition).getScaleFZ();
                        double scaleFM = listDataShow.get(iPosition).getScaleFM();
                        // Deletion is refused for the checked row and for the 1:1 scale (FZ = FM =
                        // 1), and a tip is shown instead. Otherwise only the listener is told; the
                        // row remains until the caller passes a new list to refreshData.
                        if (iPosition == selectedIndex || (scaleFZ == scaleFM && scaleFM == 1)) {
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_measure_scale_delete_tip));
                        } else {
                            if (mPopupSelectInterface != null) {
                                mPopupSelectInterface.onPopupDeleteItem(parentView, iPosition);
                            }
                        }
                    }
                });
            }
        };
        appDataShow_ListView.setAdapter(mQuickAdapter);
        setDefaultValue();
    }

    public void setPopupSelect(PopupMeasureScaleItemInterface popupInterface) {
        mPopupSelectInterface = popupInterface;
    }

    public void setPopupButtonClick(PopupMeasureScaleButtonInterface popupInterface) {
        mPopupButtonInterface = popupInterface;
    }

    private void setDefaultValue() {
        // Reset so that a refreshed list is searched from scratch.
        selectedIndex = -1;
        int selectedLen = listDataShow.size();
        double selectedValue;
        for (int i = 0; i < selectedLen; i++) {
            // Ratio of the row's scale, e.g. 1/100 = 0.01. Closeness is judged by
            // CADMeasureScale.compareScaleValue, and the first match wins.
            selectedValue = listDataShow.get(i).getScaleFZ() / listDataShow.get(i).getScaleFM();
            if (CADMeasureScale.compareScaleValue((mCADMeasureScale.getScaleFZ() / mCADMeasureScale.getScaleFM()), selectedValue)) {
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex == -1) {
            // Appends the given scale to the same list object the caller supplied. replaceAll then
            // pushes the list to the adapter so the new row appears.
            listDataShow.add(mCADMeasureScale);
            selectedIndex = listDataShow.size() - 1;
            mQuickAdapter.replaceAll(listDataShow);
        }
        // Checking happens only after the adapter holds every row, including any appended one.
        appDataShow_ListView.setItemChecked(selectedIndex, true);
    }

    /**
     * Meant as the reply to onRefreshData. It swaps in the new list, re-runs the matching, and
     * stops the refresh spinner.
     */
    public void refreshData(List<CADMeasureScale> listData) {
        this.listDataShow = listData;
        mQuickAdapter.replaceAll(listData);
        setDefaultValue();
        swipeRefreshLayoutList.setRefreshing(false);
    }

    /**
     * Centred in the window of parentView. A call made while the popup is already showing does
     * nothing.
     */
    public void show() {
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    public void close() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * onPopupDeleteItem receives an index into the list currently shown. onRefreshData asks the
     * caller to reload the scales and pass them to refreshData.
     */
    public interface PopupMeasureScaleItemInterface {
        void onPopupSelectItem(View v, CADMeasureScale measureScale);

        void onPopupDeleteItem(View v, int iIndex);

        void onRefreshData();
    }

    /**
     * iType is 0 for the close button and 1 for the add button.
     */
    public interface PopupMeasureScaleButtonInterface {
        void onPopupButtonClick(View v, int iType);
    }
}
