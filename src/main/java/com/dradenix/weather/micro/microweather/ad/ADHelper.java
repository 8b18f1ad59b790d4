/*
 * Builds ad objects from the ADConfig ids. loadSplash fetches a splash ad and shows it in a
 * caller-supplied container. loadInterstitial creates and loads an interstitial and keeps it in
 * the public field so callers can reach it after loading.
 */
package com.dradenix.weather.micro.microweather.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.dradenix.weather.micro.microweather.ad.callback.InterstitialCallback;
import com.dradenix.weather.micro.microweather.ad.callback.SplashCallback;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.splash.SplashAD;

public class ADHelper {


    /**
     * Null until the first loadInterstitial call; each later call replaces it with a new instance.
     */
    public UnifiedInterstitialAD ad = null;

    public void loadSplash(Activity activity, ViewGroup parent, SplashCallback callback) {

        // The callback is passed to the SDK as its listener, so the caller receives the splash
        // events; 4000 is handed to the SDK unchanged.
        SplashAD splashAD = new SplashAD(activity, ADConfig.APPID, ADConfig.SPLASH, callback, 4000);
        splashAD.fetchAndShowIn(parent);
    }

    public void loadInterstitial(Activity activity, InterstitialCallback callback) {

        ad = new UnifiedInterstitialAD(activity, ADConfig.APPID, ADConfig.INTER, callback);

        ad.loadAD();
    }

}
