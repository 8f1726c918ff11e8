/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served and is not
 * rebuilt here. Own code with only the members the app calls; it never has an ad to give.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * SDK entry: init keeps the config; the ad manager makes ad loaders.
 */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = context -> new TTAdNative();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
