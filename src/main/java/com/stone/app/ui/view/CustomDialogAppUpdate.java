/*
 * Shows a non-cancelable dialog for an available app update, with the version, download size and
 * update log taken from an AppUpdateInfo, plus confirm and cancel buttons. The Builder stores the
 * info and two listeners. create() inflates the update layout, fills the text views and wires both
 * buttons. show() then sets the width to 80 percent of the shorter display side. The confirm
 * handler leaves the dialog open, while cancel dismisses it after its listener runs.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.app.model.AppUpdateInfo;

import java.text.DecimalFormat;

public class CustomDialogAppUpdate extends Dialog {

	public CustomDialogAppUpdate(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Private, so code outside this class can only use the themed constructor.
	 */
	private CustomDialogAppUpdate(Context context) {
		super(context);
	}

	public void show() {
		setDialogWidth(this);
		super.show();
	}

	/**
	 * Same sizing as CustomDialog, w times the shorter display side: 720x1280 with 0.8 gives 576
	 * pixels.
	 */
	public static void setDialogWidth(Dialog dlg, float w) {
		Window window = dlg.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int count = dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;
		lp.width = (int) (count * w);
		window.setAttributes(lp);
	}

	public static void setDialogWidth(Dialog dlg) {
		setDialogWidth(dlg, 0.8F);
	}

	public static class Builder {
		private Context	mContext;

		private AppUpdateInfo mAppUpdateInfo;
		private String positiveBtContent;
		private String negativeBtContent;
		/**
		 * DialogInterface.OnClickListener, reached because Dialog implements DialogInterface; each
		 * is called with the dialog and a BUTTON_ constant.
		 */
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;

		public Builder(Context context, AppUpdateInfo appUpdateInfo) {
			this.mContext = context;
			mAppUpdateInfo = appUpdateInfo;
		}

		public String getPositiveBtContent() {
			return positiveBtContent;
		}

		public void setPositiveBtContent(String positiveBtContent) {
			this.positiveBtContent = positiveBtContent;
		}

		public void setPositiveBtContent(int positiveBtContent) {
			this.positiveBtContent = (String) mContext.getText(positiveBtContent);
		}

		public String getNegativeBtContent() {
			return negativeBtContent;
		}

		public void setNegativeBtContent(String negativeBtContent) {
			this.negativeBtContent = negativeBtContent;
		}

		public void setNegativeBtContent(int negativeBtContent) {
			this.negativeBtContent = (String) mContext.getText(negativeBtContent);
		}

		public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
			this.negativeBtContent = (String) mContext.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
			this.negativeBtContent = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * The listener stored here is the one the confirm button calls.
		 */
		public Builder setPositiveButton(int positiveBtContent, OnClickListener listener) {
			this.positiveBtContent = (String) mContext.getText(positiveBtContent);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveBtContent, OnClickListener listener) {
			this.positiveBtContent = positiveBtContent;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Builds the dialog with R.style.MyDialog but sets no width itself; the width comes from
		 * show().
		 */
		public CustomDialogAppUpdate create() {

			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomDialogAppUpdate dialog = new CustomDialogAppUpdate(mContext, R.style.MyDialog);

			View layout = inflater.inflate(R.layout.dialog_app_update, null);
			dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			// Without update info the three text views keep whatever the layout defines.
			if (mAppUpdateInfo != null) {

				String content = mAppUpdateInfo.getUpdate_log();
				// The leading "0" lets an empty size string parse as zero; "2048" becomes "02048",
				// which still parses as 2048.
				long lSize = Long.parseLong("0" + mAppUpdateInfo.getTarget_size());

				// The value is divided by 1024 and labelled MB, so the stored size is treated as
				// kilobytes: 2048 gives 2.0, formatted as "2.00MB", and 1536 gives "1.50MB".
				String sSize = new DecimalFormat("#.00").format(lSize / 1024.0)+ "MB";
				// Joins the localized label and the displayed version with a single space; the
				// size line below is built the same way.
				String strVersion = String.format("%s %s",mContext.getString(R.string.app_update_version), mAppUpdateInfo.getVersion_show());
				String size = String.format("%s %s",mContext.getString(R.string.app_update_size), sSize);

				((TextView) layout.findViewById(R.id.textViewAppVersion)).setText(strVersion);
				((TextView) layout.findViewById(R.id.textViewAppSize)).setText(size);
				((TextView) layout.findViewById(R.id.textViewAppIntro)).setText(content);
			}

			layout.findViewById(R.id.buttonDialogOK).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Confirm does not dismiss; the listener decides whether the dialog closes.
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});

			layout.findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					// Cancel closes the dialog after its listener, since the back key cannot
					// cancel it.
					dialog.dismiss();
				}
			});

			dialog.setContentView(layout);

			// Stops the back key and outside touches from cancelling, so the user has to press one
			// of the two buttons.
			dialog.setCancelable(false);

			return dialog;
		}
	}
}
