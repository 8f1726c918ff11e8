/*
 * Stand-in for the GDT (Tencent) ad SDK, which is not served and is not rebuilt here.
 * Own code with only the members the app calls; it never has an ad to give.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * Loads native feed ads: every load ends in onNoAD.
 */
public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        // the SDK answers later, on the main thread
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNoAD(new AdError("no ad"));
        });
    }
}
