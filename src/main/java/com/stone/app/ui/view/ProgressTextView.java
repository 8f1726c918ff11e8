package com.stone.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The value label beside the font-size bar of the dimension style dialogs. The code uses it as a
 * plain TextView.
 */
public class ProgressTextView extends TextView {

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
