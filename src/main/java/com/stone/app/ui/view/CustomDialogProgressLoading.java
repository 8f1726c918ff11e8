/*
 * Shows a loading dialog with an optional title and a hidden cancel button that callers can
 * reveal. Builder.create() picks a dark or light layout, applies the title and cancelable flags,
 * sets the width to 0.8 of the shorter display side, and stores the layout and the cancel button
 * in the new dialog. A dismiss listener ties the lifetime of those stored references to the dialog
 * staying open.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltedex.lite.R;

public class CustomDialogProgressLoading extends Dialog {
    /**
     * These fields belong to each dialog. create() sets them, and dismissing the dialog clears
     * them.
     */
    private View viewDialogView;
    private View buttonDialogCancel;

    public CustomDialogProgressLoading(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialogProgressLoading(Context context) {
        super(context);
    }

    /**
     * Makes this dialog's cancel button visible and returns it. It returns null after this dialog
     * has been dismissed.
     */
    public View getCancelButton() {
        // Reuses the cached button when there is one; the lookup in viewDialogView only runs when
        // that cache is empty but the layout is still held.
        if (buttonDialogCancel != null) {
            buttonDialogCancel.setVisibility(View.VISIBLE);
        } else if (viewDialogView != null) {
            buttonDialogCancel = viewDialogView.findViewById(R.id.buttonDialogCancel);
            if (buttonDialogCancel != null) {
                buttonDialogCancel.setVisibility(View.VISIBLE);
            }
        }
        return buttonDialogCancel;
    }

    public void showWithWidth(float percent) {
        setDialogWidth(this, percent);
        // The width is applied before show(), so it replaces the 0.8 factor that create() already
        // set.
        show();
    }

    @Override
    public void show() {
        // Any exception from super.show() is printed and swallowed, so a failed show leaves the
        // dialog hidden without the caller seeing an error.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 根据设备分辨率来设置对话框显示的大小
    public static void setDialogWidth(Dialog dialog, float percent) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Uses the shorter display side; for example, 1080 x 1920 with a percent of 0.8 gives 1080
        // * 0.8 = 864 px.
        int dialogWidth = dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;
        lp.width = (int) (dialogWidth * percent);
        dialogWindow.setAttributes(lp);
    }

    public interface IDialogListener {
        void dialogListener(Object data);
    }

    /**
     * 根据View加载XML，等待对话框
     */
    public static class Builder {
        private String title;
        /**
         * By default the dialog cannot be cancelled and uses the dark layout.
         */
        private boolean isCancelable = false;
        private boolean isBackgroundBlack = true;
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(int title) {
            this.title = mContext.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.isCancelable = cancelable;
            return this;
        }

        public Builder setBackgroundBlack(boolean isBackgroundBlack) {
            this.isBackgroundBlack = isBackgroundBlack;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public CustomDialogProgressLoading create() {
            try {
                // instantiate the dialog with the custom Theme
                CustomDialogProgressLoading dialog = new CustomDialogProgressLoading(mContext, R.style.MyDialogLoading);
                // The dark layout is inflated first and is replaced by the light one when
                // isBackgroundBlack is false.
                View viewDialogView = View.inflate(mContext, R.layout.dialog_progress_loading, null);
                if (! isBackgroundBlack) {
                    viewDialogView = View.inflate(mContext, R.layout.dialog_progress_loading_white, null);
                }
                dialog.addContentView(viewDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // A null or empty title leaves the layout's own title text in place.
                if (! TextUtils.isEmpty(title)) {
                    ((TextView) viewDialogView.findViewById(R.id.tv_title)).setText(title);
                }

                View buttonDialogCancel = viewDialogView.findViewById(R.id.buttonDialogCancel);
                // The button stays hidden until getCancelButton() reveals it; if the layout lacks
                // this ID, the null view throws and create() returns null.
                buttonDialogCancel.setVisibility(View.GONE);
                dialog.setContentView(viewDialogView);
                dialog.viewDialogView = viewDialogView;
                dialog.buttonDialogCancel = buttonDialogCancel;
                // One flag controls both Back-key and outside-touch cancellation.
                dialog.setCancelable(isCancelable);// 使用返回按键取消对话框
                dialog.setCanceledOnTouchOutside(isCancelable);// 点击屏幕外面则取消对话框

                // The width is set here at creation time, and showWithWidth() can override it
                // later.
                setDialogWidth(dialog, 0.8f);
                dialog.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The builder's context and the dialog's views are cleared on dismiss. After
                        // that, create() on this builder hits the catch block and returns null.
                        mContext = null;
                        ((CustomDialogProgressLoading) dialog).viewDialogView = null;
                        ((CustomDialogProgressLoading) dialog).buttonDialogCancel = null;
                    }
                });
                return dialog;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
