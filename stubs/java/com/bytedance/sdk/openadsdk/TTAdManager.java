/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served and is not
 * rebuilt here. Own code with only the members the app calls; it never has an ad to give.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Makes the loader that requests ads for a context.
 */
public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
