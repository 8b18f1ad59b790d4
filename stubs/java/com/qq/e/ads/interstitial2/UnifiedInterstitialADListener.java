package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK (service not rebuilt; not served): interstitial ad events. The
 * stand-in only ever calls onNoAD.
 */
public interface UnifiedInterstitialADListener {

    /** The ad is loaded and may be shown. */
    void onADReceive();

    void onNoAD(AdError adError);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();
}
