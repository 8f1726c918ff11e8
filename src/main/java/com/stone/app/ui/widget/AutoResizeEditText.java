/*
 * Keeps an EditText's entry within its width by calling AutoResizeTextView.fitText with the
 * current width and the largest text size whenever the text, the width or the set size changes.
 * The resizing flag tells sizes set during fitting apart from sizes set by callers.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText whose text shrinks while typing so that the whole entry stays visible in the
 * field. The layout's text size is the largest size used.
 */
public class AutoResizeEditText extends EditText {
    private float maxTextSize;
    private boolean resizing;

    public AutoResizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // While fit() runs the flag is set, so size changes made then do not replace the maximum.
        if (!resizing) {
            maxTextSize = getTextSize();
            // Width is zero before the first layout; onSizeChanged does the first fit then.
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
        // Changes of height alone skip the fit.
        if (w != oldw) {
            fit(w);
        }
    }

    private void fit(int viewWidth) {
        resizing = true;
        AutoResizeTextView.fitText(this, viewWidth, maxTextSize);
        resizing = false;
    }
}
