package com.stone.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A ready-made MikyouCustomDialog: either a title, message and one or two buttons, or a custom
 * layout (with an optional title) whose own views the caller wires through getDialogView(). The
 * dialog is built in the constructor; a button click dismisses it and then calls the listener
 * set with setOnDiaLogListener.
 */
public class MikyouCommonDialog {

    /**
     * Called after the positive or negative button closed the dialog. The view is
     * getDialogView(), which is BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public interface OnDialogListener {
        void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which);

        void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which);
    }

    private MikyouCustomDialog mDialog;
    private View mDialogView;
    private OnDialogListener mOnDialogListener;

    /**
     * Title, message, positive and negative button; the back key and outside touches cancel when
     * isCancelable is true.
     */
    public MikyouCommonDialog(Context context, String strTitle, String strMessage, String strPositive, String strNegative, boolean isCancelable) {
        this(context, strTitle, strMessage, strPositive, strNegative, true, isCancelable);
    }

    /**
     * As above; isMessageCenter centres the message text.
     */
    public MikyouCommonDialog(Context context, String strTitle, String strMessage, String strPositive, String strNegative, boolean isMessageCenter, boolean isCancelable) {
        MikyouCustomDialog.Builder builder = new MikyouCustomDialog.Builder(context);
        builder.setTitle(strTitle);
        builder.setMessage(strMessage, isMessageCenter);
        builder.setCancelable(isCancelable);
        if (!TextUtils.isEmpty(strPositive)) {
            builder.setPositiveButton(strPositive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (mOnDialogListener != null) mOnDialogListener.dialogPositiveListener(mDialogView, dialog, which);
                }
            });
        }
        if (!TextUtils.isEmpty(strNegative)) {
            builder.setNegativeButton(strNegative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (mOnDialogListener != null) mOnDialogListener.dialogNegativeListener(mDialogView, dialog, which);
                }
            });
        }
        mDialog = builder.create();
        mDialogView = builder.getParentView();
    }

    /**
     * One button only.
     */
    public MikyouCommonDialog(Context context, String strTitle, String strMessage, String strPositive, boolean isMessageCenter, boolean isCancelable) {
        this(context, strTitle, strMessage, strPositive, "", isMessageCenter, isCancelable);
    }

    /**
     * The custom layout under an optional title, no dialog buttons.
     */
    public MikyouCommonDialog(Context context, int layoutId, String strTitle, boolean isCancelable) {
        this(context, layoutId, strTitle, false, isCancelable, 0.5f);
    }

    /**
     * As above; boolFullScreen makes the dialog fill the screen.
     */
    public MikyouCommonDialog(Context context, int layoutId, String strTitle, boolean boolFullScreen, boolean isCancelable) {
        this(context, layoutId, strTitle, boolFullScreen, isCancelable, 0.5f);
    }

    /**
     * As above with the border width in dp (0 draws no border).
     */
    public MikyouCommonDialog(Context context, int layoutId, String strTitle, boolean isCancelable, int stokeWidth) {
        this(context, layoutId, strTitle, false, isCancelable, stokeWidth);
    }

    private MikyouCommonDialog(Context context, int layoutId, String strTitle, boolean boolFullScreen, boolean isCancelable, float stokeWidth) {
        mDialogView = LayoutInflater.from(context).inflate(layoutId, null);
        MikyouCustomDialog.Builder builder = new MikyouCustomDialog.Builder(context);
        builder.setTitle(strTitle);
        builder.setContentView(mDialogView);
        builder.setCancelable(isCancelable);
        builder.setStokeWidth(stokeWidth);
        mDialog = builder.create(boolFullScreen);
    }

    public MikyouCommonDialog setOnDiaLogListener(OnDialogListener onDialogListener) {
        mOnDialogListener = onDialogListener;
        return this;
    }

    /**
     * The custom layout's root, or the whole dialog view for the message forms.
     */
    public View getDialogView() {
        return mDialogView;
    }

    public void showDialog() {
        mDialog.showDialogCustom();
    }

    /**
     * Shows the dialog with a width of this fraction of the screen's shorter side.
     */
    public void showDialogForWidth(float widthOfFull) {
        mDialog.showDialogCustomForWidth(widthOfFull);
    }

    public boolean isShowingDialog() {
        return mDialog.isShowing();
    }

    public void dismissDialog() {
        if (mDialog.isShowing()) mDialog.dismissDialogCustom();
    }
}
