/*
 * Stand-in for com.youth.banner.listener.OnBannerListener (the youth banner library, 1.4 API,
 * not served by Maven Central). Own code, with only what the app uses.
 */
package com.youth.banner.listener;

/**
 * Hears taps on a banner's pages; position is the index of the tapped image.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
