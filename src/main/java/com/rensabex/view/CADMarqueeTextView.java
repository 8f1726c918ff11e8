package com.rensabex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A single-line TextView whose text scrolls (marquee) when it is too long, without needing focus.
 */
public class CADMarqueeTextView extends TextView {

    public CADMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /**
     * A marquee only runs in a focused or selected view; reporting focus keeps it running.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
