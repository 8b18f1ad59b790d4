package com.dradenix.weather.micro.microweather.ad.callback;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * Interstitial listener with every method empty, so callers override only the events they need.
 */
public class InterstitialCallback implements UnifiedInterstitialADListener {

    @Override
    public void onADReceive() {
    }

    /**
     * A failed load is dropped silently unless a subclass overrides this.
     */
    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADLeftApplication() {
    }

    /**
     * A caller that waits for the ad to close must override this.
     */
    @Override
    public void onADClosed() {
    }
}
