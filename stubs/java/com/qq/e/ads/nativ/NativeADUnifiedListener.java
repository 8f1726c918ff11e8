/*
 * Stand-in for the GDT (Tencent) ad SDK, which is not served and is not rebuilt here.
 * Own code with only the members the app calls; it never has an ad to give.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Hears the result of a native ad load.
 */
public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> list);

    void onNoAD(AdError adError);
}
