/*
 * Stand-in for the GDT (Tencent) ad SDK, which is not served and is not rebuilt here.
 * Own code with only the members the app calls; it never has an ad to give.
 */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame a native ad's views are put in.
 */
public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
