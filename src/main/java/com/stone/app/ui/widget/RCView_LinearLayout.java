/*
 * Clips the layout to a rounded rectangle and can stroke a light grey border along the same curve.
 * The outline provider does the clipping, and dispatchDraw adds the border. Radius and border
 * width are in pixels, and the radius is fixed at construction.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

/**
 * A LinearLayout clipped to a rectangle with round corners (the dialogs' frame). setStrokeWidth
 * draws a border of that width along the rounded edge; 0 draws none.
 */
public class RCView_LinearLayout extends LinearLayout {
    private final float radius;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF strokeRect = new RectF();
    private int strokeWidth;

    public RCView_LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The shared dp radius times density; e.g. 8 dp at density 2 gives 16 px, used for both
        // the clip and the border.
        radius = RCView_FrameLayout.DEFAULT_RADIUS_DP * getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.LTGRAY);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setStrokeWidth(int strokeWidth) {
        // Negative widths are clamped to 0, which turns the border off; invalidate redraws with
        // the new width.
        this.strokeWidth = Math.max(0, strokeWidth);
        strokePaint.setStrokeWidth(this.strokeWidth);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The border is drawn after the children so it stays on top of them.
        super.dispatchDraw(canvas);
        if (strokeWidth > 0) {
            // A stroke is centred on its path, so the rect is inset by half the width to keep the
            // border inside the clip; e.g. width 4 on a 100x50 view gives (2,2)-(98,48).
            float half = strokeWidth / 2f;
            strokeRect.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawRoundRect(strokeRect, radius, radius, strokePaint);
        }
    }
}
