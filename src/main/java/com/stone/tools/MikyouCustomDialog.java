/*
 * Builds and sizes a themed confirm-style dialog from one inflated layout. Builder collects a
 * title, either message text or a custom body view, two button labels with listeners,
 * cancelability and a border width. create() turns these into a MikyouCustomDialog and shows or
 * hides each part of the layout to match what was set. The static setDialogWidth overloads size
 * any Dialog's window from the display metrics, taking the width as a fraction of the shorter
 * screen side. create() calls them for dialogs that are not full screen, and the
 * showDialogCustomForWidth methods call them just before showing.
 */
package com.stone.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.widget.RCView_LinearLayout;

/**
 * 自定义dialog
 */
public class MikyouCustomDialog extends Dialog {
    public MikyouCustomDialog(Context context) {
        super(context);
    }

    /**
     * Builder passes R.style.AppDialog here; the one-argument constructor leaves the platform's
     * default dialog theme.
     */
    public MikyouCustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public void showDialogCustom() {
        show();
    }

    /**
     * Resizes the window just before showing, so a width set earlier by create() is replaced by
     * this fraction of the shorter screen side.
     */
    public void showDialogCustomForWidth(float bigWidthOfFull) {
        setDialogWidth(this, bigWidthOfFull);
        show();
    }

    /**
     * The height fraction takes effect only when it lies in (0, 1]; see the three-argument
     * setDialogWidth.
     */
    public void showDialogCustomForWidth(float bigWidthOfFull, float bigHeightOfFull) {
        setDialogWidth(this, bigWidthOfFull, bigHeightOfFull);
        show();
    }

    public void dismissDialogCustom() {
        dismiss();
    }

    /**
     * Holds everything create() needs. Each setter returns the builder so calls can be chained,
     * and no view is touched until create() runs.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Custom body view, used only when no message text is set.
         */
        private View contentView;
        /**
         * Root of the inflated layout; null until create() runs, and replaced on each later
         * create() call.
         */
        private View viewParentView;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        /**
         * Drives both back-key cancel and touch-outside cancel in create().
         */
        private boolean isCancelable = true;
        /**
         * When true the message text is centered horizontally; otherwise the layout's own gravity
         * stays.
         */
        private boolean isMessageCenter = true;
        /**
         * Border width, converted to pixels with GCDeviceUtils.dip2px in create() before it is
         * handed to the layout.
         */
        private float stokeWidth = 0.5f;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message, boolean isToCateranr) {
            this.message = message;
            isMessageCenter = isToCateranr;
            return this;
        }

        /**
         * Leaves isMessageCenter as it was, so the text stays centered unless setMessage(String,
         * boolean) turned centering off.
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // The resource text is read through getText and cast to String.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setStokeWidth(float stokeWidth) {
            this.stokeWidth = stokeWidth;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Returns the root inflated by the last create() so callers can look up views inside it;
         * it is null before create() has run.
         */
        public View getParentView() {
            return viewParentView;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            // A click does not close the dialog by itself; the listener receives the dialog and
            // BUTTON_POSITIVE and must dismiss it if needed.
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public MikyouCustomDialog create() {
            // Same as create(false): the content height wraps, and the width becomes 0.8 of the
            // shorter screen side.
            return create(false);
        }

        /**
         * Create the custom dialog
         */
        public MikyouCustomDialog create(boolean boolFullSrceen) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MikyouCustomDialog dialog = new MikyouCustomDialog(context,
                    R.style.AppDialog);
            // Inflated without a parent, so the LayoutParams passed to setContentView below decide
            // the root's size.
            viewParentView = inflater.inflate(R.layout.dialog, null);
            // Full screen makes the root match the parent in both directions; otherwise its height
            // wraps the content.
            if (boolFullSrceen) {
                dialog.setContentView(viewParentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                dialog.setContentView(viewParentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // set the border stroke and the dialog title
            ((RCView_LinearLayout) viewParentView.findViewById(R.id.dialog_layout))
                    .setStrokeWidth(GCDeviceUtils.dip2px(stokeWidth));
            // A null or empty title hides the title view so that it takes no space.
            if (!TextUtils.isEmpty(title)) {
                ((TextView) viewParentView.findViewById(R.id.textViewTitle)).setText(title);
                viewParentView.findViewById(R.id.textViewTitle).setVisibility(
                        View.VISIBLE);
            } else {
                ((TextView) viewParentView.findViewById(R.id.textViewTitle)).setText("");
                viewParentView.findViewById(R.id.textViewTitle).setVisibility(
                        View.GONE);
            }
            // Message text takes priority: a custom contentView is added only when the message is
            // empty, and when neither is set the whole body area is hidden.
            if (!TextUtils.isEmpty(message)) {
                viewParentView.findViewById(R.id.viewMessageShow).setVisibility(View.VISIBLE);
                ((TextView) viewParentView.findViewById(R.id.textViewMessage)).setText(message);
                if (isMessageCenter) {
                    ((TextView) viewParentView.findViewById(R.id.textViewMessage)).setGravity(Gravity.CENTER_HORIZONTAL);
                }
            } else if (contentView != null) {
                // Without a title the spacer below it is hidden too, so the custom view sits at
                // the top.
                if (TextUtils.isEmpty(title))
                    viewParentView.findViewById(R.id.viewTitleSpace).setVisibility(View.GONE);
                // if no message set add the contentView to the dialog body
                ((LinearLayout) viewParentView.findViewById(R.id.viewMessageShow))
                        .removeAllViews();
                // In full screen the root is aligned to the top and the custom view gets an
                // explicit height of screen height minus status bar height, for example 1920 - 63
                // = 1857 pixels.
                if (boolFullSrceen) {
                    ((LinearLayout) viewParentView).setGravity(Gravity.TOP);
                    ((LinearLayout) viewParentView.findViewById(R.id.viewMessageShow))
                            .addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    GCDeviceUtils.getScreenSizeHeight(context) - GCStatusBarUtils.getStatusBarHeight(context)));
                } else {
                    ((LinearLayout) viewParentView.findViewById(R.id.viewMessageShow))
                            .addView(contentView, new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } else {
                viewParentView.findViewById(R.id.viewMessageShow).setVisibility(View.GONE);
                ((TextView) viewParentView.findViewById(R.id.textViewMessage)).setText("");
            }
            // set the confirm button
            if (!TextUtils.isEmpty(positiveButtonText)) {
                ((Button) viewParentView.findViewById(R.id.dialog_ok)).setText(positiveButtonText);
                // Without a listener the button still shows its label, but a click does nothing
                // here.
                if (positiveButtonClickListener != null) {
                    ((Button) viewParentView.findViewById(R.id.dialog_ok))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // With no positive label only the cancel button remains, so both buttons switch to
                // the single-button background; the same happens below when the negative label is
                // missing.
                viewParentView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                viewParentView.findViewById(R.id.dialog_ok)
                        .setBackgroundResource(R.drawable.selector_dialog_button_single);
                viewParentView.findViewById(R.id.dialog_cancel)
                        .setBackgroundResource(R.drawable.selector_dialog_button_single);
            }
            // set the cancel button
            if (!TextUtils.isEmpty(negativeButtonText)) {
                ((Button) viewParentView.findViewById(R.id.dialog_cancel))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) viewParentView.findViewById(R.id.dialog_cancel))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                viewParentView.findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
                viewParentView.findViewById(R.id.dialog_ok)
                        .setBackgroundResource(R.drawable.selector_dialog_button_single);
                viewParentView.findViewById(R.id.dialog_cancel)
                        .setBackgroundResource(R.drawable.selector_dialog_button_single);
            }
            dialog.setContentView(viewParentView);
            // One flag covers both the back key and outside touches, so a non-cancelable dialog
            // closes only from code or from a button listener.
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelable);
            // Normal dialogs get 0.8 of the shorter screen side as their width; full-screen ones
            // have the window set to the display's full pixel width and height.
            if (!boolFullSrceen) {
                setDialogWidth(dialog);
            } else {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                DisplayMetrics width = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay()
                        .getMetrics(width);
                lp.width = width.widthPixels;
                lp.height = width.heightPixels;
                window.setAttributes(lp);
            }
            return dialog;
        }

    }

    /**
     * The default fraction is 0.8: on a 1080x1920 screen the window is 864 pixels wide in either
     * orientation.
     */
    public static void setDialogWidth(Dialog dialog) {
        setDialogWidth(dialog, 0.8f);
    }

    public static void setDialogWidth(Dialog dialog, float bigWidthOfFull) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics width = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(width);
        int screenWidth;
        // Uses the shorter side so the width stays the same when the device rotates; a 1920x1080
        // landscape screen still gives 1080 as the base.
        if (width.widthPixels > width.heightPixels) {
            screenWidth = width.heightPixels;
        } else {
            screenWidth = width.widthPixels;
        }
        // Only the width changes here; the height keeps the window's current value.
        lp.width = (int) (screenWidth * bigWidthOfFull);
        window.setAttributes(lp);
    }

    public static void setDialogWidth(Dialog dialog, float bigWidthOfFull, float bigHeightOfFull) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics width = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(width);
        int screenWidth;
        if (width.widthPixels > width.heightPixels) {
            screenWidth = width.heightPixels;
        } else {
            screenWidth = width.widthPixels;
        }

        int screenLongHeight;
        // Picks the longer side, the opposite of screenWidth above.
        if (width.widthPixels < width.heightPixels) {
            screenLongHeight = width.heightPixels;
        } else {
            screenLongHeight = width.widthPixels;
        }
        lp.width = (int) (screenWidth * bigWidthOfFull);
        // Fractions outside (0, 1] leave the height untouched. In portrait the height is that
        // fraction of the longer side; in landscape it is the full shorter side and the fraction
        // is not used. Example on 1080x1920 with 0.8 and 0.5: portrait gives 864 by 960, and
        // landscape gives 864 by 1080.
        if (bigHeightOfFull > 0 && bigHeightOfFull <= 1) {
            // The orientation is read from the application instance, not from the dialog's own
            // context.
            if (GCDeviceUtils.isScreenOriatationPortrait(ApplicationStone.getInstance())) {
                lp.height = (int) (screenLongHeight * bigHeightOfFull);
            } else {
                lp.height = screenWidth;
            }
        }
        window.setAttributes(lp);
    }
}
