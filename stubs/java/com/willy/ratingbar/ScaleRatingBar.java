/*
 * Stand-in for com.willy.ratingbar.ScaleRatingBar (the willy ratingbar library, not served by
 * Maven Central). Own code, with only what the app uses.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rating bar of the praise dialogs; it rates as BaseRatingBar does.
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
