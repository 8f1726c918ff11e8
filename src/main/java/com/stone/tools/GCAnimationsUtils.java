/*
 * Builds view animations in fractions of the view's own size or about its centre. Slides and
 * rotation go through start, which fixes a 300 ms duration, keeps the end state and forwards start
 * and end to an optional listener. The alpha helper takes its own duration and fill flag and has
 * no listener.
 */
package com.stone.tools;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * View animations: slides by fractions of the view's own size, rotation about its centre, fades.
 */
public class GCAnimationsUtils {
    /**
     * In milliseconds, used by the slide and rotate helpers.
     */
    private static final long DURATION = 300;

    /**
     * Called when an animation starts or ends; override what is needed.
     */
    public static class AnimationListenerAdapter {
        public void onAnimationStart() {
        }

        public void onAnimationEnd() {
        }
    }

    /**
     * Does nothing for a null view. With a null listener, the animation still runs and its events
     * are dropped.
     */
    private static void start(View view, Animation animation, final AnimationListenerAdapter listener) {
        if (view == null) return;
        animation.setDuration(DURATION);
        // Keeps the final transform drawn after the end, so a view slid away stays there instead
        // of jumping back. The view's layout position itself does not change.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) listener.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Slides vertically, e.g. from 0 to 1 moves the view down by its own height.
     */
    public static void startTranslationYAnimation(View view, float fromYFraction, float toYFraction, AnimationListenerAdapter listener) {
        // X stays at 0, so only the vertical position moves.
        start(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromYFraction, Animation.RELATIVE_TO_SELF, toYFraction), listener);
    }

    /**
     * Slides horizontally, e.g. from 0 to -2 moves the view left by twice its own width.
     */
    public static void startTranslationXAnimation(View view, float fromXFraction, float toXFraction, AnimationListenerAdapter listener) {
        start(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXFraction, Animation.RELATIVE_TO_SELF, toXFraction,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0), listener);
    }

    public static void startRotateAnimation(View view, float fromDegrees, float toDegrees) {
        // Pivots at half the view's width and height, its centre; e.g. 0 to 180 turns the view
        // upside down about its middle.
        start(view, new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f), null);
    }

    public static void setAlphaAnimation(View view, float fromAlpha, float toAlpha, long duration, boolean fillAfter) {
        // Unlike start, the caller sets the duration and fill.
        if (view == null) return;
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);
        view.startAnimation(animation);
    }
}
