/*
 * Holds the app id and the splash and interstitial position ids that ADHelper passes to the ad SDK
 * constructors.
 */
package com.dradenix.weather.micro.microweather.ad;

public class ADConfig {

    public final static String APPID = "YOUR_APP_ID";
    public final static String SPLASH = "YOUR_SPLASH_POS_ID";
    public final static String INTER = "YOUR_INTERSTITIAL_POS_ID";
}
