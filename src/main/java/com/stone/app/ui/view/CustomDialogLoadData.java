/*
 * Builds a loading dialog that create() shows at once, but only when the app's current activity is
 * of the same class as the builder's context; otherwise the dialog is canceled and dismissed and
 * returned without being shown. When the dialog is cancelable, a cancel from the back key, an
 * outside touch or cancel() forwards to the optional listener and sets a flag that isCanceled()
 * reports.
 */
package com.stone.app.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;

/**
 * 带进度条的AlertDialog
 * 
 */
public class CustomDialogLoadData extends AlertDialog {
	
	// Loadingdialog是否已被取消
	private boolean mIsCanceled;

	public CustomDialogLoadData(Context context, int theme) {
		super(context, theme);
	}

	private CustomDialogLoadData(Context context) {
		super(context);
	}
	
	/**
	 * Null-tolerant helper for callers whose reference may never have been assigned.
	 */
	public static void dismiss(CustomDialogLoadData customLoadDataDialog){
		if (customLoadDataDialog != null) {
			customLoadDataDialog.dismiss();
		}
	}

	private void setCanceled(boolean canceled) {
		mIsCanceled = canceled;
	}

	/**
	 * 判断loading是否已经被cancel
	 * 
	 * @return boolean 是否取消
	 */
	public boolean isCanceled() {
		return mIsCanceled;
	}
	
	public static void setDialogWidth(Dialog dialog) {
		setDialogWidth(dialog,0.8f);
	}
	//设置对话框宽度为屏幕较短边的指定倍数
	public static void setDialogWidth(Dialog dialog,float dialogRatio) {
		// Sizes the window the same way as the input dialogs; create() here sets the full display
		// width instead of calling this.
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics dm = new DisplayMetrics(); 
		dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(dm); //获取屏幕尺寸
        int width =dm.widthPixels <dm.heightPixels ? dm.widthPixels:dm.heightPixels;
        lp.width = (int) (width*dialogRatio); // 宽度
        dialogWindow.setAttributes(lp);
	}

	public static class Builder {

		private Context context;
		private String title;
		private boolean canCancel;
		private boolean canceledOnTouchOutside;
		private OnCancelListener cancelListener;

		/**
		 * 构造函数
		 * 
		 * @param context
		 */
		public Builder(Context context) {
			// Defaults: the dialog can be canceled with the back key but not by touching outside.
			this.context = context;
			canCancel = true;
			canceledOnTouchOutside = false;
		}

		/**
		 * 设置显示文本
		 * 
		 * @param message
		 * @return Builder
		 */
		public Builder setMessage(String message) {
			this.title = message;
			return this;
		}

		/**
		 * 设置是否可以取消
		 * 
		 * @param canCancel
		 * @return Builder
		 */
		public Builder setCanCancel(boolean canCancel) {
			this.canCancel = canCancel;
			return this;
		}

		/**
		 * 可点击外部取消
		 * 
		 * @param canceledOnTouchOutside
		 * @return Builder
		 */
		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		/**
		 * 设置取消回调
		 * 
		 * @param listener
		 * @return Builder
		 */
		public Builder setOnCancelListener(OnCancelListener listener) {
			this.cancelListener = listener;
			return this;
		}

		/**
		 * 创建dialog
		 * 
		 * @return CustomDialogLoadData
		 */
		public CustomDialogLoadData create() {
			final CustomDialogLoadData progressDialog = new CustomDialogLoadData(
					context, R.style.MyDialogLoading);
			progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			progressDialog.setCancelable(canCancel);
			// The cancel hook is installed only when cancelable, so with canCancel false
			// isCanceled() stays false even after cancel().
			if (canCancel) {
				progressDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								if (cancelListener != null) {
									cancelListener.onCancel();
								}
								// The flag is set before dismiss() so code that checks
								// isCanceled() after the dialog closes sees true.
								progressDialog.setCanceled(true);
								progressDialog.dismiss();
							}
						});
			}
			// Compares the class of the foreground activity from AppManager with the class of the
			// context, not the instances; a context that is not an activity never matches, so the
			// dialog is not shown.
			if (!(AppManager.getInstance().currentActivity()
					.getClass().equals(context.getClass()))) {
				// When canCancel is true, cancel() goes through the listener above, which calls
				// the caller's onCancel and marks the dialog canceled.
				progressDialog.cancel();
				progressDialog.dismiss();
				return progressDialog;
			}
			progressDialog.show();
			// The content is set after show(), and the title view below is looked up through the
			// dialog.
			progressDialog.setContentView(R.layout.dialog_with_progress);
			WindowManager wm = (WindowManager) ApplicationStone.getInstance().getSystemService(Context.WINDOW_SERVICE);
			Display mDisplay = wm.getDefaultDisplay();
			Window mWindow = progressDialog.getWindow();
			WindowManager.LayoutParams lp = mWindow.getAttributes();
			// The width is the full display width read from the application-wide WindowManager,
			// unlike the 0.8 ratio helper.
			lp.width = mDisplay.getWidth(); // 设置宽度
			progressDialog.getWindow().setAttributes(lp);
			// Without a message, the title view keeps the layout's own visibility.
			if (!TextUtils.isEmpty(title)) {
				progressDialog.findViewById(R.id.tv_title).setVisibility(
						View.VISIBLE);
				((TextView) progressDialog.findViewById(R.id.tv_title))
						.setText(title);
			}
			return progressDialog;
		}

	}

	/**
	 * Loadingdialog 取消回调接口
	 * 
	 */
	public interface OnCancelListener {
		/**
		 * Called with no arguments when a cancelable loading dialog is canceled, before the
		 * canceled flag is set.
		 */
		public void onCancel();
	}

}
