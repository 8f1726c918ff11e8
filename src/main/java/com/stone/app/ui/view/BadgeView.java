/*
 * Provides a TextView badge that takes its target's place inside a new FrameLayout and sits above
 * it there. The constructor starts the badge hidden and does the wrapping once. setBadgePosition
 * and setBadgeMargin only store values, and show() turns them into FrameLayout gravity and
 * margins, so those setters take effect only when show() is called after them.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small badge (a VIP mark) pinned to a corner of another view. The target is put into a
 * FrameLayout in its place, with the badge above it; show() places the badge at the corner given
 * by setBadgePosition and makes it visible.
 */
public class BadgeView extends TextView {
    /**
     * Position codes read by show(); any other value falls back to top right.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private int badgePosition = POSITION_TOP_RIGHT;
    /**
     * Applied from whichever side the badge is aligned to; both margins start at zero.
     */
    private int badgeMarginH;
    private int badgeMarginV;

    /**
     * With a null target nothing is wrapped and the badge has no parent, so show() only sets its
     * own layout params.
     */
    public BadgeView(Context context, View target) {
        super(context);
        setVisibility(View.GONE);
        if (target != null) {
            attachTo(target);
        }
    }

    private void attachTo(View target) {
        // The parent is read before anything moves, since removing the target clears it.
        ViewParent parent = target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // The container takes the target's index and layout params, so siblings keep their
            // order and the slot keeps its size rules.
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            // A view can have only one parent, so the target must leave its old one before the
            // container can take it.
            group.removeView(target);
            group.addView(container, index, params);
        }
        // Inside the container the target gets wrap-content in place of its earlier params;
        // without a ViewGroup parent the container is left unattached.
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added last, so the badge is drawn above the target.
        container.addView(this);
    }

    public void setBadgePosition(int badgePosition) {
        this.badgePosition = badgePosition;
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        this.badgeMarginH = horizontal;
        this.badgeMarginV = vertical;
    }

    public void show() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(badgeMarginH, badgeMarginV, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(badgeMarginH, 0, 0, badgeMarginV);
                break;
            // Example: setBadgeMargin(6, 3) with POSITION_BOTTOM_RIGHT gives a right margin of 6
            // and a bottom margin of 3.
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, badgeMarginH, badgeMarginV);
                break;
            case POSITION_CENTER:
                // A centred badge ignores the stored margins.
                lp.gravity = Gravity.CENTER;
                break;
            case POSITION_TOP_RIGHT:
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, badgeMarginV, badgeMarginH, 0);
                break;
        }
        setLayoutParams(lp);
        setVisibility(View.VISIBLE);
    }
}
