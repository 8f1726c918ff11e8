/*
 * Shows a full-screen, centered popup for adding a file, with an add button, a close icon and a
 * tappable background. Each of the three dismisses the popup first and then, if a listener is set,
 * passes the anchor view with the tag "Add" or "Close". The constructor only builds the popup;
 * show must be called to display it.
 */
package com.stone.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.caltedex.lite.R;

/**
 * 添加文件弹窗
 */
public class PopupWindowsFileAdd extends PopupWindow
{
    /**
     * Display work goes through this inner popup rather than through this instance.
     */
    private PopupWindow popupWindow;
    private View parentView;
    private Context mContext;
    private PopupSelectButtonInterface mPopupSelectButtonInterface;

    public void setPopupSelectButton(PopupSelectButtonInterface mPopupSelectButtonInterface) {
        this.mPopupSelectButtonInterface = mPopupSelectButtonInterface;
    }

    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    public PopupWindowsFileAdd(final Context mContext, View mAnchorView) {
        this.mContext = mContext;
        this.parentView = mAnchorView;
        View contentView = View.inflate(mContext, R.layout.popup_newfile_page, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this.mContext);
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // 设置显示的菜单布局
        popupWindow.setContentView(contentView);
        // 设置菜单显示的大小
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置是否可获取
        popupWindow.setFocusable(true);
        // 设置是否可以触却
        popupWindow.setTouchable(true);
        // 设置是否可以在外面触控
        popupWindow.setOutsideTouchable(false);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置动画
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        // Lets the keyboard open and resizes the content above it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        contentView.findViewById(R.id.textViewFileAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal comes before the callback, so the listener runs with the popup already
                // closed.
                popupWindow.dismiss();
                // The string tag is the only way the listener can tell Add from Close, since both
                // pass the same parentView.
                if (PopupWindowsFileAdd.this.mPopupSelectButtonInterface != null)
                    PopupWindowsFileAdd.this.mPopupSelectButtonInterface.onPopupSelectButton(parentView, "Add");
            }
        });

        contentView.findViewById(R.id.imageViewClosePage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (PopupWindowsFileAdd.this.mPopupSelectButtonInterface != null)
                    PopupWindowsFileAdd.this.mPopupSelectButtonInterface.onPopupSelectButton(parentView, "Close");
            }
        });

        // Children with their own click listener take their own taps, so this fires for taps on
        // the rest of the content and counts as Close.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (PopupWindowsFileAdd.this.mPopupSelectButtonInterface != null)
                    PopupWindowsFileAdd.this.mPopupSelectButtonInterface.onPopupSelectButton(parentView, "Close");
            }
        });
    }

    /**
     * 弹出
     */
    public void show() {
        // Skips when already showing; otherwise the content is measured and then shown centered
        // over parentView.
        if (!popupWindow.isShowing()) {
            // 测量view大小
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow.getContentView().getMeasuredHeight();

            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * One callback serves all three controls, which strName tells apart.
     */
    static public interface PopupSelectButtonInterface {
        public void onPopupSelectButton(View parentView, String strName);
    }
}
