/*
 * Builds a themed message dialog from an inflated layout, with an optional title, an optional
 * message and up to two buttons, and sizes it to a fraction of the display's shorter side. Callers
 * set text and listeners on the Builder and then call create(). create() hides any part whose text
 * is absent, wires each present button to its listener and applies an 80 percent width. The width
 * helpers are static so any Dialog can use them, and show() applies the width again just before
 * the window appears. Message text size and gravity live in static Builder fields, so every
 * Builder shares them.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.lite.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Reapplies the width on each show, so the window uses the display metrics read at that
     * moment, not only those read in create().
     */
    public void show() {
        setDialogWidth(this);
        super.show();
    }

    /**
     * Sets the window width to w times the shorter display side, so portrait and landscape get the
     * same size; a 1080x1920 display with w 0.8 gives 864 pixels either way. Height keeps the
     * window's current layout value.
     */
    public static void setDialogWidth(Dialog dlg, float w) {
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int count = dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;
        lp.width =  (int)(count * w);
        window.setAttributes(lp);
    }

    /**
     * Uses the default fraction 0.8; show() relies on this overload.
     */
    public static void setDialogWidth(Dialog dlg) {
        setDialogWidth(dlg, 0.8F);
    }

    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        /**
         * Static, so a size set through one Builder carries over to every later dialog built by
         * any Builder; 0 or below keeps the layout's own text size.
         */
        private static float messageTextSize = 0;
        /**
         * Static like messageTextSize; it starts as Gravity.LEFT and then holds the last value set
         * through any Builder.
         */
        private static int messageGravity = Gravity.LEFT;

        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Read when the positive button is clicked, not when create() runs.
         */
        boolean isPositiveDismiss = true;//点击ok键时dialog是否消失
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnCancelListener onCancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Resolves the string resource at call time through the builder's context.
         */
        public Builder setMessage(int message) {
            this.message = context.getText(message);
            return this;
        }

        public Builder setMessageTextSize(float size) {
            messageTextSize = size;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            messageGravity = gravity;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.onCancelListener = listener;
            return this;
        }

        public Builder setPositiveDismiss(boolean dismiss) {
            isPositiveDismiss = dismiss;
            return this;
        }

        /**
         * The click handlers read the listener fields and isPositiveDismiss from this Builder when
         * clicked, but text, visibility and size are fixed when create() runs.
         */
        public CustomDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.MyDialog);
            View layout = inflater.inflate(R.layout.dialog, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // set the title of the Dialog
            if (TextUtils.isEmpty(title)) {
                // A null or empty title removes the title view from layout instead of leaving a
                // blank line.
                layout.findViewById(R.id.textViewTitle).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.textViewTitle).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.textViewTitle)).setText(title);
            }
            // set the message
            if (TextUtils.isEmpty(message)) {
                // The same null-or-empty check hides the whole message area, not just the text
                // view.
                layout.findViewById(R.id.viewMessageShow).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.viewMessageShow).setVisibility(View.VISIBLE);
				if (messageTextSize > 0) {
                    ((TextView) layout.findViewById(R.id.textViewMessage)).setTextSize(messageTextSize);
                }
                ((TextView) layout.findViewById(R.id.textViewMessage)).setGravity(messageGravity);
                ((TextView) layout.findViewById(R.id.textViewMessage)).setText(message);
            }

            // set the confirm button
            Button ok = null;
            // Only null hides the positive button; an empty string still shows it, unlike the
            // title and message checks, which use isEmpty.
            if (positiveButtonText != null) {
                ok = (Button) layout.findViewById(R.id.dialog_ok);
				ok.setText(positiveButtonText);
                // Without a listener the button is shown but create() attaches no click handler,
                // so a click does not dismiss the dialog.
                if (positiveButtonClickListener != null) {
                    ok.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            // Dismissal comes after the listener, so the listener still sees a
                            // showing dialog; with isPositiveDismiss false the caller has to
                            // dismiss it.
                            if (isPositiveDismiss) {
                                dialog.dismiss();
                            }
                        }
                    });
                }

                // With no negative button, the positive button takes the single-button background
                // drawable.
                if (negativeButtonText == null) {
					ok.setBackgroundResource(R.drawable.selector_dialog_button_single);
                }
            } else {
                layout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            }
            // set the cancel button
            Button cancel = null;
            if (negativeButtonText != null) {
                cancel = (Button) layout.findViewById(R.id.dialog_cancel);
				cancel.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    cancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            // The negative button always dismisses after its listener, with no
                            // flag like the positive one.
                            dialog.dismiss();
                        }
                    });
                }

                // Mirrors the positive case: a lone negative button also gets the single-button
                // background.
                if (positiveButtonText == null) {
					cancel.setBackgroundResource(R.drawable.selector_dialog_button_single);
                }
            } else {
                layout.findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            // Runs when the dialog is cancelled, for example by the back key, but not on the
            // dismiss() calls in the button handlers.
            dialog.setOnCancelListener(onCancelListener);
            // Width is applied here at creation, and show() applies it once more.
            setDialogWidth(dialog, 0.8f);
            return dialog;
        }
    }
}
