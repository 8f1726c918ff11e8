/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served and is not
 * rebuilt here. Own code with only the members the app calls; it never has an ad to give.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Lets the app withhold device data from the SDK.
 */
public abstract class TTCustomController {
    public boolean isCanUseLocation() {
        return true;
    }
}
