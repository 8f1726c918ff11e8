package com.stone.app.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * A FrameLayout that clips itself and its children to a rectangle with round corners
 * (DEFAULT_RADIUS_DP), as the ad frames need.
 */
public class RCView_FrameLayout extends FrameLayout {
    static final float DEFAULT_RADIUS_DP = 8f;

    public RCView_FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float radius = DEFAULT_RADIUS_DP * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
