/*
 * Stand-in for com.lxj.xpopup.core.CenterPopupView (the XPopup library, not served by
 * Maven Central). Own code, with only what the app uses.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A popup whose content, inflated from getImplLayoutId, sits in the middle of the window.
 */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected View createPopupContent() {
        if (getImplLayoutId() == 0) {
            return null;
        }
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        LayoutParams lp = new LayoutParams(content.getLayoutParams());
        lp.gravity = Gravity.CENTER;
        addView(content, lp);
        return content;
    }
}
