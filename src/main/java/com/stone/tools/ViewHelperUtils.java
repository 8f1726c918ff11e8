/*
 * Two static helpers for activity views: one finds a SwipeRefreshLayout by ID, and one moves an
 * EditText's cursor to the end of its text.
 */
package com.stone.tools;

import android.app.Activity;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View lookups used by the libp7zip zip screen.
 */
public class ViewHelperUtils {

    public static SwipeRefreshLayout findSwipeRefreshLayoutById(Activity activity, int id) {
        return (SwipeRefreshLayout) activity.findViewById(id);
    }

    public static void setEditTextCursorToLast(EditText editText) {
        // A null field or null text is ignored.
        if (editText == null || editText.getText() == null) return;
        editText.setSelection(editText.getText().length());
    }
}
