/*
 * Presents a full-screen themed dialog holding one text field, a title and confirm and cancel
 * buttons, and raises the soft keyboard once the dialog is on screen. Callers configure a Builder,
 * call create(), then pass the same Builder to showDialog(). This order matters because the
 * keyboard is opened through the EditText that the Builder kept from create(). The window starts
 * with the keyboard hidden and resizes around it, and showDialog() opens the keyboard 200 ms after
 * showing. Confirm calls its listener without closing; cancel calls its listener and then
 * dismisses.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.tools.GCViewUtils;

public class CustomDialogCADEdit extends Dialog {

    public CustomDialogCADEdit(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialogCADEdit(Context context) {
        super(context);
    }

    /**
     * Expects the Builder that created this dialog; a Builder that never ran create() holds no
     * field, so showKeyboard() then does nothing.
     */
    public void showDialog(final Builder builder) {
        setDialogWidth(this);
        super.show();

        /**设置Dialog显示后，自动弹出键盘*/
        new Handler().postDelayed(new Runnable() {
            // Runs 200 ms after show(), on the looper of the thread that called showDialog(), by
            // which time the window has had a chance to attach and take focus.
            public void run() {
                builder.showKeyboard();
            }
        }, 200);
    }

    public static void setDialogWidth(Dialog dlg, float w) { }

    public static void setDialogWidth(Dialog dlg) {
        setDialogWidth(dlg, 1.0f);
    }

    public static class Builder {
        private Context context;
        private String title;
        /**
         * When false, create() hides the title view whatever title is set.
         */
        private boolean hasTitle = true;
        /**
         * Passed to setCancelable() in create(); the default true lets the back key cancel the
         * dialog.
         */
        private boolean isCancelable = true;
        private String editTextHint;
        private String editTextValue;
        private String positiveBtContent;
        private String negativeBtContent;
        /**
         * Set by create() and kept by the Builder, so getEditText() and showKeyboard() act on the
         * field of the most recently created dialog and see null before any create().
         */
        private EditText editTextDialogValue;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public boolean isHasTitle() {
            return hasTitle;
        }

        public void setHasTitle(boolean hasTitle) {
            this.hasTitle = hasTitle;
        }

        public EditText getEditText() {
            return editTextDialogValue;
        }

        /**
         * Makes the field focusable, focuses it and then asks the input method to show; does
         * nothing before create().
         */
        public void showKeyboard() {
            if (editTextDialogValue != null) {
                editTextDialogValue.setFocusable(true);
                editTextDialogValue.setFocusableInTouchMode(true);
                editTextDialogValue.requestFocus();

                InputMethodManager imm = (InputMethodManager) editTextDialogValue.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 requests an explicit show rather than SHOW_IMPLICIT.
                imm.showSoftInput(editTextDialogValue, 0);
            }
        }

        public String getPositiveBtContent() {
            return positiveBtContent;
        }

        public void setPositiveBtContent(String positiveBtContent) {
            this.positiveBtContent = positiveBtContent;
        }

        public void setPositiveBtContent(int positiveBtContent) {
            this.positiveBtContent = (String) context.getText(positiveBtContent);
        }

        public String getNegativeBtContent() {
            return negativeBtContent;
        }

        public void setNegativeBtContent(String negativeBtContent) {
            this.negativeBtContent = negativeBtContent;
        }

        public void setNegativeBtContent(int negativeBtContent) {
            this.negativeBtContent = (String) context.getText(negativeBtContent);
        }

        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeBtContent = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeBtContent = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int positiveBtContent, OnClickListener listener) {
            this.positiveBtContent = (String) context.getText(positiveBtContent);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveBtContent, OnClickListener listener) {
            this.positiveBtContent = positiveBtContent;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Builds the dialog with the full-screen theme and fills it from this Builder; it must run
         * before showDialog() so the field exists.
         */
        public CustomDialogCADEdit create() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialogCADEdit dialog = new CustomDialogCADEdit(context, R.style.MyDialogCADFullScreen);
            View layout = inflater.inflate(R.layout.dialog_cad_edit_view, null);
            dialog.getWindow().setContentView(layout);

            // Keeps the keyboard closed when the window first gains focus, and resizes the window
            // to fit above the keyboard once showKeyboard() opens it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            if (hasTitle) {
                // If hasTitle is true but the title is empty, the title view keeps the visibility
                // set in the layout.
                if (!TextUtils.isEmpty(title)) {
                    ((TextView) layout.findViewById(R.id.textViewTitle)).setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(R.id.textViewTitle)).setText(title);
                }
            } else {
                ((TextView) layout.findViewById(R.id.textViewTitle)).setVisibility(View.GONE);
            }

            editTextDialogValue = (EditText) layout.findViewById(R.id.editTextDialogValue);
            // Hint and starting text are applied only when non-empty; otherwise the layout's own
            // values stay.
            if (!TextUtils.isEmpty(editTextHint)) {
                editTextDialogValue.setHint(editTextHint);
            }

            if (!TextUtils.isEmpty(editTextValue)) {
                editTextDialogValue.setText(editTextValue);
                GCViewUtils.setEditTextCursorToLast(editTextDialogValue);
            }

            layout.findViewById(R.id.buttonDialogOK).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Confirm leaves the dialog open; the listener can read the text through the
                    // Builder's getEditText() and dismiss when it chooses.
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            layout.findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);

                    // Cancel always dismisses after its listener returns.
                    dialog.dismiss();
                }
            });

            dialog.setContentView(layout);

            // The dialog is cancelable by default, unlike the update dialog.
            dialog.setCancelable(isCancelable);

            return dialog;
        }
    }
}
