package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK (service not rebuilt; not served): splash ad events. The stand-in
 * only ever calls onNoAD.
 */
public interface SplashADListener {

    /** The ad was closed or skipped. */
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    /** Milliseconds left before the ad closes. */
    void onADTick(long millisUntilFinished);

    void onADExposure();
}
