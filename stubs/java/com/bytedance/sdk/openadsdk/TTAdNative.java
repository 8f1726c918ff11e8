/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served and is not
 * rebuilt here. Own code with only the members the app calls; it never has an ad to give.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Requests splash and feed ads: every request ends in onError with "no ad".
 */
public class TTAdNative {
    /** The stand-in's only answer: nothing to show. */
    private static final int NO_AD = 1;

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeOut) {
        later(() -> listener.onError(NO_AD, "no ad"));
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        later(() -> listener.onError(NO_AD, "no ad"));
    }

    /** The SDK answers later, on the main thread. */
    private static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
