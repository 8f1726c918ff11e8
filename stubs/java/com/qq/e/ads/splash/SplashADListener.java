/*
 * Stand-in for the GDT (Tencent) ad SDK, which is not served and is not rebuilt here.
 * Own code with only the members the app calls; it never has an ad to give.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Hears a splash ad's life: loaded, presented, ticking, clicked, dismissed, or no ad.
 */
public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
