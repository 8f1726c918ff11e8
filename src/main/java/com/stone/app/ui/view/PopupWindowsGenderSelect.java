/*
 * Shows a full-screen gender chooser popup with male, female and cancel controls, and passes the
 * chosen localized gender label to a ChooseGenderInterface. initChooseGenderPopup must run before
 * genderChoosePopupShow, because it creates the PopupWindow that the show method dereferences. All
 * controls share one click listener.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.caltedex.lite.R;

public class PopupWindowsGenderSelect {
    private Context mContext;
    private View mParent;
    private ChooseGenderInterface chooseGenderInterface;
    private LayoutInflater mLayoutInflater;

    public PopupWindowsGenderSelect(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the parent used by genderChoosePopupShow, inflates the layout, and wires both gender
     * buttons, the cancel button and the outer cancel area to myOnClickListener.
     */
    public void initChooseGenderPopup(View parentView) {
        this.mParent = parentView;

        View contentView = mLayoutInflater.inflate(R.layout.popup_gender_select, null);
        // The window is created only on the first call. Later calls keep the existing window,
        // which still holds the first content view.
        if (mGenderChoosePopup == null) {
            mGenderChoosePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        mGenderChoosePopup.setFocusable(true);
        mGenderChoosePopup.setTouchable(true);
        mGenderChoosePopup.setOutsideTouchable(true);
        // A background drawable is set so touches outside the content can close the window.
        mGenderChoosePopup.setBackgroundDrawable(new BitmapDrawable());
        mGenderChoosePopup.setAnimationStyle(R.style.popup_photo_animation);
        mGenderChoosePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mGenderChoosePopup
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mGenderChoosePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        Button buttonMale = (Button) contentView.findViewById(R.id.buttonMale);
        Button buttonFemale = (Button) contentView.findViewById(R.id.buttonFemale);
        Button buttonCancel = (Button) contentView.findViewById(R.id.buttonCancle);
        buttonMale.setOnClickListener(myOnClickListener);
        buttonFemale.setOnClickListener(myOnClickListener);
        buttonCancel.setOnClickListener(myOnClickListener);
        contentView.findViewById(R.id.linearLayoutCancel).setOnClickListener(myOnClickListener);
    }

    /**
     * Every click first dismisses the window, then reports a value only for the male or female
     * button. The cancel button and cancel area just close the window. The reported value is read
     * from string resources, so it follows the device locale.
     */
    View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mGenderChoosePopup != null) {
                mGenderChoosePopup.dismiss();
            }
            if (v.getId() == R.id.buttonMale) {
                if (chooseGenderInterface != null) {
                    chooseGenderInterface.chooseGender(mContext.getResources()
                            .getString(R.string.account_register_gender_male));
                }
            } else if (v.getId() == R.id.buttonFemale) {
                if (chooseGenderInterface != null) {
                    chooseGenderInterface.chooseGender(mContext.getResources()
                            .getString(R.string.account_register_gender_female));
                }
            }
        }
    };

    /**
     * Null until initChooseGenderPopup runs. The click listener checks for null, but
     * genderChoosePopupShow does not.
     */
    private PopupWindow mGenderChoosePopup;

    public void genderChoosePopupShow() {
        // Does nothing while the window is already showing. Otherwise the window is centred in the
        // parent view's window.
        if (!mGenderChoosePopup.isShowing()) {
            mGenderChoosePopup.getContentView().measure(0, 0);
            mGenderChoosePopup.getContentView().getMeasuredHeight();
            mGenderChoosePopup.showAtLocation(mParent, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * With no listener set, the male and female buttons only close the popup.
     */
    public void setChooseGenderInterface(ChooseGenderInterface chooseGenderInterface) {
        this.chooseGenderInterface = chooseGenderInterface;
    }

    public interface ChooseGenderInterface {
        public void chooseGender(String genderValue);
    }
}
