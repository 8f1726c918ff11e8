/*
 * Stand-in for com.youth.banner.view.BannerViewPager (the youth banner library, 1.4 API, not
 * served by Maven Central). Own code, with only what the app uses.
 */
package com.youth.banner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager inside a Banner (id bannerViewPager of the banner layout).
 */
public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
