package com.stone.app.ui.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView whose text shrinks until it fits the view's width. The text size set in the layout
 * (or by setTextSize) is the largest size used; the text never goes below MIN_TEXT_SIZE_SP.
 */
public class AutoResizeTextView extends TextView {
    static final float MIN_TEXT_SIZE_SP = 8f;

    private float maxTextSize;
    private boolean resizing;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!resizing) {
            maxTextSize = getTextSize();
            if (getWidth() > 0) {
                fit(getWidth());
            }
            requestLayout();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (maxTextSize > 0 && getWidth() > 0) {
            fit(getWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fit(w);
        }
    }

    private void fit(int viewWidth) {
        resizing = true;
        fitText(this, viewWidth, maxTextSize);
        resizing = false;
    }

    /**
     * Sets the largest text size, at most maxTextSize pixels, at which the widest line of the
     * view's text fits into viewWidth less the padding.
     */
    static void fitText(TextView view, int viewWidth, float maxTextSize) {
        int available = viewWidth - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        CharSequence text = view.getText();
        if (available <= 0 || text == null) {
            return;
        }
        float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                view.getResources().getDisplayMetrics());
        TextPaint paint = new TextPaint(view.getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > minTextSize && widestLine(paint, text) > available) {
            size = Math.max(minTextSize, size - 1f);
            paint.setTextSize(size);
        }
        if (size != view.getTextSize()) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private static float widestLine(TextPaint paint, CharSequence text) {
        float widest = 0;
        for (String line : text.toString().split("\n", -1)) {
            widest = Math.max(widest, paint.measureText(line));
        }
        return widest;
    }
}
