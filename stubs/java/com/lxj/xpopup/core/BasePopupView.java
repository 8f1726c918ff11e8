/*
 * Stand-in for com.lxj.xpopup.core.BasePopupView (the XPopup library, not served by
 * Maven Central). Own code, with only what the app uses.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup: a view over the whole window (dimmed when hasShadowBg) that holds the popup's content.
 * show() puts it in a window of its own the first time, builds the content and calls onCreate
 * once, then plays the animator; dismiss() closes it. Back closes it when dismissOnBackPressed,
 * a tap beside the content when dismissOnTouchOutside.
 */
public class BasePopupView extends FrameLayout {
    private static final int ANIMATION_DURATION = 300;

    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private View popupContentView;
    private PopupAnimator popupContentAnimator;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's own content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the content, adds it and returns it. */
    protected View createPopupContent() {
        return null;
    }

    /** The animator of the content; null uses the builder's popupAnimation. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Called once, after the content is built and before the popup first shows. */
    protected void onCreate() {
    }

    public View getPopupContentView() {
        return popupContentView;
    }

    public int getAnimationDuration() {
        return popupInfo.popupAnimation == PopupAnimation.NoAnimation ? 0 : ANIMATION_DURATION;
    }

    public BasePopupView show() {
        if (dialog == null) {
            popupContentView = createPopupContent();
            if (popupInfo.hasShadowBg) {
                setBackgroundColor(0x80000000);
            }
            onCreate();
            popupContentAnimator = getPopupAnimator();
            if (popupContentAnimator == null && popupContentView != null && popupInfo.popupAnimation != null) {
                popupContentAnimator = new TranslateAnimator(popupContentView, getAnimationDuration(), popupInfo.popupAnimation);
            }
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        if (!dialog.isShowing()) {
            if (popupContentAnimator != null) {
                popupContentAnimator.initAnimator();
            }
            dialog.show();
            if (popupContentAnimator != null) {
                popupContentAnimator.animateShow();
            }
        }
        return this;
    }

    public void dismiss() {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        if (popupContentAnimator != null) {
            popupContentAnimator.animateDismiss();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, getAnimationDuration());
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            Rect content = new Rect();
            if (popupContentView == null || !popupContentView.getGlobalVisibleRect(content)
                    || !content.contains((int) event.getRawX(), (int) event.getRawY())) {
                dismiss();
            }
        }
        // The popup takes every touch, so nothing under it reacts.
        return true;
    }
}
