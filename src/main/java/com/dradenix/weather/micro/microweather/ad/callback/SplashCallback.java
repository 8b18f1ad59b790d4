package com.dradenix.weather.micro.microweather.ad.callback;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Splash listener with every method empty, so callers override only the events they need.
 */
public class SplashCallback implements SplashADListener {

    /**
     * Nothing follows the splash unless a subclass overrides this. The same holds for onNoAD.
     */
    @Override
    public void onADDismissed() {
    }

    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADExposure() {
    }
}
