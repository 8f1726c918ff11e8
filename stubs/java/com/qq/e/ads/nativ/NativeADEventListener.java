/*
 * Stand-in for the GDT (Tencent) ad SDK, which is not served and is not rebuilt here.
 * Own code with only the members the app calls; it never has an ad to give.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/**
 * Hears what happens to a shown native ad.
 */
public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
