/*
 * Adds slides measured against the parent's size to GCAnimationsUtils. The caller chooses the
 * duration and whether the end position is kept.
 */
package com.stone.tools;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Older name of GCAnimationsUtils; the image picker slides its folder list by fractions of the
 * parent's size.
 */
public class AnimationsUtils extends GCAnimationsUtils {

    public static Animation getTranslateAnimationToParent(float fromX, float toX, float fromY, float toY, long duration, boolean fillAfter) {
        // Each value is a fraction of the parent's width or height; e.g. fromY 1 to toY 0 slides
        // the view up from one parent height below into place.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);
        return animation;
    }

    public static void setTranslateAnimationToParent(View view, float fromX, float toX, float fromY, float toY, long duration, boolean fillAfter) {
        // A null view is ignored.
        if (view == null) return;
        view.startAnimation(getTranslateAnimationToParent(fromX, toX, fromY, toY, duration, fillAfter));
    }
}
