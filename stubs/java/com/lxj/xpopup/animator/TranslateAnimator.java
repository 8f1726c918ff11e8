/*
 * Stand-in for com.lxj.xpopup.animator.TranslateAnimator (the XPopup library, not served by
 * Maven Central). Own code, with only what the app uses.
 */
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Runs the given PopupAnimation on the target: ScaleAlphaFromCenter grows and fades the content
 * in from its centre and back out; NoAnimation shows and hides it at once.
 */
public class TranslateAnimator extends PopupAnimator {
    private static final float START_SCALE = 0.85f;

    public TranslateAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void initAnimator() {
        if (popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            targetView.setScaleX(START_SCALE);
            targetView.setScaleY(START_SCALE);
            targetView.setAlpha(0f);
        }
    }

    @Override
    public void animateShow() {
        if (popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            targetView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(animationDuration).start();
        }
    }

    @Override
    public void animateDismiss() {
        if (popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            targetView.animate().scaleX(START_SCALE).scaleY(START_SCALE).alpha(0f).setDuration(animationDuration).start();
        }
    }
}
