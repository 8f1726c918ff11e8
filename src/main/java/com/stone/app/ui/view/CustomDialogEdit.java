/*
 * Builds and shows a themed dialog with a single text input. Builder collects the title, button
 * labels and click listeners. create() inflates the layout, attaches a watcher that passes typed
 * text through the file-name filter, and returns the dialog. showDialog() then sizes the window,
 * shows it and raises the soft keyboard 200 ms later. The builder keeps the EditText it finds in
 * create(), so create() must run before showKeyboard() or getEditText() return anything useful.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCViewUtils;

/**
 * 自定义输入对话框类
 * 
 */
public class CustomDialogEdit extends Dialog {

	public CustomDialogEdit(Context context, int theme) {
		super(context, theme);
	}

	public CustomDialogEdit(Context context) {
		super(context);
	}
	
	/**
	 * 显示对话框
	 * 
	 * @param builder
	 *            构造器
	 */
	public void showDialog(final Builder builder) {
		// The width is set before show() so the window is shown at the size from setDialogWidth.
		setDialogWidth(this);
		// The keyboard request is posted 200 ms later on a Handler bound to the calling thread's
		// Looper, so this must be called on a thread with a Looper, normally the UI thread; the
		// focus request then lands after the window has been shown.
		super.show();
		//延迟弹出输入法界面
		new Handler().postDelayed(new Runnable() {
			public void run() {
			    // Delegates to the builder, which holds the EditText; if create() was never called
			    // on that builder the field is null and nothing happens.
			    builder.showKeyboard();
			}

		}, 200);
	}
	
	/**
	 * Uses the default ratio of 0.8 of the shorter screen side.
	 */
	public static void setDialogWidth(Dialog dialog) {
		setDialogWidth(dialog,0.8f);
	}
	//设置对话框宽度为屏幕较短边的指定倍数
	public static void setDialogWidth(Dialog dialog,float dialogRatio) {
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics dm = new DisplayMetrics(); 
		dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(dm); //获取屏幕尺寸
        // The shorter side keeps the width the same after rotation: on a 1080x1920 display,
        // portrait or landscape, width is 1080, and with ratio 0.8 the dialog gets 864 pixels.
        int width =dm.widthPixels <dm.heightPixels ? dm.widthPixels:dm.heightPixels;
        // The cast truncates toward zero, e.g. 1081 * 0.8 = 864.8 becomes 864; only the width is
        // changed, and the height keeps whatever the window attributes already hold.
        lp.width = (int) (width*dialogRatio); // 宽度
        dialogWindow.setAttributes(lp);
	}
	
	/**
	 * 自定义输入对话框构造器
	 * 
	 */
	public static class Builder {
		private Context context;

		private String title;
		private String editTextValue;
		private String editTextHint;
		/**
		 * Defaults: the title row is enabled and the dialog can be canceled with the back key.
		 */
		private boolean hasTitle=true;
		private boolean isCancelable=true;
		// 按钮1的内容和响应事件
		private String positiveBtContent;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		// 按钮2的内容和响应事件
		private String negativeBtContent;
		private DialogInterface.OnClickListener negativeButtonClickListener;
		//输入框
		private EditText editTextDialogValue;
		
		/**
		 * 初始化构造器
		 * 
		 * @param context
		 */
		public Builder(Context context) {
			this.context = context;
		}

		
		/**
		 * 设置对话框标题
		 * 
		 * @param title
		 *            对话框标题的资源ID
		 */
		public Builder setTitle(int title) {
			// getText returns a CharSequence, so the resource must be plain text; styled text
			// yields a non-String object and the cast throws ClassCastException.
			this.title = (String) context.getText(title);
			return this;
		}
		/**
		 * 设置对话框标题
		 * 
		 * @param title
		 *            对话框标题
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public boolean isHasTitle() {
			return hasTitle;
		}


		/**
		 * Must be set before create(); false hides the title view whatever the title holds.
		 */
		public void setHasTitle(boolean hasTitle) {
			this.hasTitle = hasTitle;
		}


		public EditText getEditText() {
			return editTextDialogValue;
		}
		
		/**
		 * The focusable flags are forced on before requestFocus() so the field can take focus even
		 * if the layout disabled it; showSoftInput with flag 0 then asks the input method service
		 * to open the keyboard for this field.
		 */
		public void showKeyboard() {
			if ( editTextDialogValue != null) {
				editTextDialogValue.setFocusable(true);
				editTextDialogValue.setFocusableInTouchMode(true);
				editTextDialogValue.requestFocus();  
				InputMethodManager inputManager = (InputMethodManager) editTextDialogValue.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editTextDialogValue, 0);
			}
		}
		
		/**
		 * 获得对话框显示的第一个按钮内容
		 * 
		 * 
		 */
		public String getPositiveBtContent() {
			return positiveBtContent;
		}
		
		/**
		 * 设置对话框显示的第一个按钮内容
		 * 
		 * @param positiveBtContent
		 */
		public void setPositiveBtContent(String  positiveBtContent) {
			this.positiveBtContent = positiveBtContent;
		}
		public void setPositiveBtContent(int  positiveBtContent) {
			// Has the same plain-text requirement as setTitle(int).
			this.positiveBtContent = (String) context.getText(positiveBtContent);
		}
		/**
		 * 获得对话框显示的第二个按钮内容
		 * 
		 * 
		 */
		public String getNegativeBtContent() {
			return negativeBtContent;
		}
		
		/**
		 * 设置对话框显示的第二个按钮内容
		 * 
		 * @param negativeBtContent
		 */
		public void setNegativeBtContent(String  negativeBtContent) {
			this.negativeBtContent = negativeBtContent;
		}
		public void setNegativeBtContent(int  negativeBtContent) {
			this.negativeBtContent = (String) context.getText(negativeBtContent);
		}
		
		/**
		 * 设置对话框显示的第二个按钮
		 * 
		 * @param negativeButtonText
		 * @param listener
		 */
		public Builder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			// The label and listener are stored together; the listener runs when the cancel button
			// is tapped, and the dialog then dismisses itself.
			this.negativeBtContent = (String) context
					.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeBtContent = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}


		/**
		 * 设置对话框显示的第一个按钮
		 * 
		 * @param positiveButtonText
		 * @param listener
		 */
		public Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			// No dismiss follows the OK listener, so the listener must close the dialog itself
			// once the input is accepted.
			this.positiveBtContent = (String) context
					.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveBtContent = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * 创建自定义输入框
		 */
		public CustomDialogEdit create() {
			// Each call builds a new dialog and replaces the stored EditText, so showKeyboard()
			// and getEditText() refer to the most recently created dialog.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 实例化自定义的主题
			final CustomDialogEdit dialog = new CustomDialogEdit(context, R.style.MyDialog);
			// 得到加载view
			View layout = inflater.inflate(R.layout.dialog_edit_view, null);
			dialog.addContentView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// 设置标题
			if (hasTitle) {
				// With hasTitle true but an empty title, the title view keeps whatever visibility
				// the layout gives it.
				if (!TextUtils.isEmpty(title)) {
					((TextView) layout.findViewById(R.id.textViewTitle))
					.setVisibility(View.VISIBLE);
					((TextView) layout.findViewById(R.id.textViewTitle))
					.setText(title);
				}
			}else{
				((TextView) layout.findViewById(R.id.textViewTitle))
				.setVisibility(View.GONE);
			}
			//输入框
			editTextDialogValue = (EditText) layout.findViewById(R.id.editTextDialogValue);
			GCViewUtils.setEditTextHintSize(context, editTextDialogValue);
			editTextDialogValue.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Reads the whole current text rather than the changed range and writes back
					// only when the filter changed it; setText re-enters this watcher, and the
					// equality check ends the loop once the text passes the filter unchanged.
					String newStr = editTextDialogValue.getText().toString();
					String newStr1 = GCFileUtils.getFileNameFilter(newStr);
					if (!newStr.equals(newStr1)) {
						editTextDialogValue.setText(newStr1);
						GCViewUtils.setEditTextCursorToLast(editTextDialogValue);
					}
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void afterTextChanged(Editable s) {
				}
			});
			// The hint and the initial value are applied only when non-empty; the watcher is
			// attached first, so a preset value is filtered too.
			if (!TextUtils.isEmpty(editTextHint)) {
				editTextDialogValue.setHint(editTextHint);
			}
			if (!TextUtils.isEmpty(editTextValue)) {
				editTextDialogValue.setText(editTextValue);
				GCViewUtils.setEditTextCursorToLast(editTextDialogValue);
			}
			
			// 设置positiveButton按钮
			Button buttonDialogOK = ((Button) layout.findViewById(R.id.buttonDialogOK));
			// An empty or null label falls back to the R.string.ok resource, and likewise to
			// R.string.cancel for the second button.
			if (!TextUtils.isEmpty(positiveBtContent)) {
				buttonDialogOK.setText(positiveBtContent);
			} else {
				buttonDialogOK.setText(context.getResources().getString(R.string.ok));
			}
			
			buttonDialogOK.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// setPositiveButton must have supplied a listener; it receives this dialog and
					// BUTTON_POSITIVE.
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			// 设置negativeButton按钮
			Button buttonDialogCancel = ((Button) layout.findViewById(R.id.buttonDialogCancel));
			if (!TextUtils.isEmpty(negativeBtContent)) {
				buttonDialogCancel.setText(negativeBtContent);
			} else {
				buttonDialogCancel.setText(context.getResources().getString(R.string.cancel));
			}
			buttonDialogCancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The listener runs before dismiss(), so it can still read the field;
					// setNegativeButton must have supplied it.
					negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					dialog.dismiss();
				}
			});
			
			dialog.setContentView(layout);
			// Back-key cancelling follows isCancelable; the cancel button above dismisses on its
			// own path.
			dialog.setCancelable(isCancelable);
			return dialog;
		}
		
	}
}
