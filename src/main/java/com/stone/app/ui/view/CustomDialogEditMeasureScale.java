/*
 * Builds and shows a themed dialog with two text inputs for scale values, using the same flow as
 * the single-field input dialog. Builder gathers the title, labels and listeners. create()
 * inflates the scale layout and attaches its own filtering watcher to each field. showDialog()
 * sizes and shows the window, then focuses the second field after 200 ms. Both fields receive the
 * same hint and initial value, and listeners read the entries through getEditText1() and
 * getEditText2(), which stay null until create() runs.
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
 * 自定义输入标尺信息对话框类
 * 
 */
public class CustomDialogEditMeasureScale extends Dialog {

	public CustomDialogEditMeasureScale(Context context, int theme) {
		super(context, theme);
	}

	public CustomDialogEditMeasureScale(Context context) {
		super(context);
	}
	
	/**
	 * 显示对话框
	 * 
	 * @param builder
	 *            构造器
	 */
	public void showDialog(final Builder builder) {
		// Sizing happens before show() so the window is shown at the ratio width.
		setDialogWidth(this);
		// The 200 ms delay is posted on a Handler bound to the calling thread's Looper, so this
		// must be called from a Looper thread such as the UI thread.
		super.show();
		//延迟弹出输入法界面
		new Handler().postDelayed(new Runnable() {
			public void run() {
			    // Does nothing if this builder's create() has not run, because the second field is
			    // still null.
			    builder.showKeyboard();
			}

		}, 200);
	}
	
	public static void setDialogWidth(Dialog dialog) {
		// Uses the default ratio of 0.8 of the shorter screen side.
		setDialogWidth(dialog,0.8f);
	}
	//设置对话框宽度为屏幕较短边的指定倍数
	public static void setDialogWidth(Dialog dialog,float dialogRatio) {
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics dm = new DisplayMetrics(); 
		dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(dm); //获取屏幕尺寸
        // On a 720x1280 display in either orientation the shorter side is 720, so ratio 0.8 gives
        // 576 pixels.
        int width =dm.widthPixels <dm.heightPixels ? dm.widthPixels:dm.heightPixels;
        // The product is truncated, not rounded, and only the width attribute is changed.
        lp.width = (int) (width*dialogRatio); // 宽度
        dialogWindow.setAttributes(lp);
	}
	
	/**
	 * Returns its argument as given; both watchers call it after the file-name filter.
	 */
	public static String stringFilter(String str){
		return str;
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
		//输入框1
		private EditText editTextDialogValue1;
		//输入框2
		private EditText editTextDialogValue2;
		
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
			// The title resource must be plain text, because a styled CharSequence is not a String
			// and the cast throws.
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
		 * Takes effect only if set before create().
		 */
		public void setHasTitle(boolean hasTitle) {
			this.hasTitle = hasTitle;
		}


		/**
		 * Returns the first field found by the last create(), or null before create().
		 */
		public EditText getEditText1() {
			return editTextDialogValue1;
		}

		/**
		 * Returns the second field; it is also the one showKeyboard() focuses.
		 */
		public EditText getEditText2() {
			return editTextDialogValue2;
		}

		
		/**
		 * Only the second field gets focus and the keyboard; the focusable flags are forced on
		 * first so requestFocus() can succeed.
		 */
		public void showKeyboard() {
			if (editTextDialogValue2 != null) {
				editTextDialogValue2.setFocusable(true);
				editTextDialogValue2.setFocusableInTouchMode(true);
				editTextDialogValue2.requestFocus();  
				InputMethodManager inputManager = (InputMethodManager) editTextDialogValue2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editTextDialogValue2, 0);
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
			// Has the same plain-text resource requirement as setTitle(int).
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
			// The listener runs on a tap of the cancel button, and the dialog then dismisses
			// itself.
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
			// No dismiss follows the OK listener, so it must close the dialog itself, typically
			// after reading both fields.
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
		 * 创建输入标尺信息对话框
		 */
		public CustomDialogEditMeasureScale create() {
			// Each call creates a new dialog and overwrites both stored fields, so the getters and
			// showKeyboard() refer to the latest dialog.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 实例化自定义的主题
			final CustomDialogEditMeasureScale dialog = new CustomDialogEditMeasureScale(context, R.style.MyDialog);
			// 得到加载view
			View layout = inflater.inflate(R.layout.dialog_edit_view_measure_scale, null);
			dialog.addContentView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// 设置标题
			if (hasTitle) {
				// With hasTitle true but an empty title, the title view keeps the layout's own
				// visibility.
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
			//输入框1
			editTextDialogValue1 = (EditText) layout.findViewById(R.id.editTextDialogValue1);
			editTextDialogValue1.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Reads the whole text of this field rather than the changed range, so pasted
					// text is filtered the same way as typed text.
					String newStr = editTextDialogValue1.getText().toString();
					String newStr1 = GCFileUtils.getFileNameFilter(newStr);
					// The comparison is against the text before both passes; a write-back
					// re-enters the watcher, and the loop ends once both passes leave the text
					// unchanged.
					newStr1 = stringFilter(newStr1);
					if (!newStr.equals(newStr1)) {
						editTextDialogValue1.setText(newStr1);
						GCViewUtils.setEditTextCursorToLast(editTextDialogValue1);
					}
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void afterTextChanged(Editable s) {
				}
			});
			// The first field gets the hint and initial value after its watcher is attached, so a
			// preset value is also filtered.
			if (!TextUtils.isEmpty(editTextHint)) {
				editTextDialogValue1.setHint(editTextHint);
			}
			if (!TextUtils.isEmpty(editTextValue)) {
				editTextDialogValue1.setText(editTextValue);
				GCViewUtils.setEditTextCursorToLast(editTextDialogValue1);
			}

			//输入框2
			editTextDialogValue2 = (EditText) layout.findViewById(R.id.editTextDialogValue2);
			// The second field gets an identical watcher bound to its own EditText, so each field
			// reads and rewrites only itself.
			editTextDialogValue2.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String newStr = editTextDialogValue2.getText().toString();
					String newStr1 = GCFileUtils.getFileNameFilter(newStr);
					newStr1 = stringFilter(newStr1);
					if (!newStr.equals(newStr1)) {
						editTextDialogValue2.setText(newStr1);
						GCViewUtils.setEditTextCursorToLast(editTextDialogValue2);
					}
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void afterTextChanged(Editable s) {
				}
			});
			if (!TextUtils.isEmpty(editTextHint)) {
				editTextDialogValue2.setHint(editTextHint);
			}
			// Both fields receive the same initial value, each with its cursor placed at the end.
			if (!TextUtils.isEmpty(editTextValue)) {
				editTextDialogValue2.setText(editTextValue);
				GCViewUtils.setEditTextCursorToLast(editTextDialogValue2);
			}
			
			// 设置positiveButton按钮
			Button buttonDialogOK = ((Button) layout.findViewById(R.id.buttonDialogOK));
			// An empty label falls back to R.string.ok, and to R.string.cancel for the second
			// button.
			if (!TextUtils.isEmpty(positiveBtContent)) {
				buttonDialogOK.setText(positiveBtContent);
			} else {
				buttonDialogOK.setText(context.getResources().getString(R.string.ok));
			}
			
			buttonDialogOK.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A positive listener must have been set; it receives this dialog and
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
					// The listener runs before dismiss(), so both field values are still available
					// to it.
					negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					dialog.dismiss();
				}
			});
			
			dialog.setContentView(layout);
			// Back-key cancelling follows isCancelable, separately from the cancel button.
			dialog.setCancelable(isCancelable);
			return dialog;
		}
		
	}
}
