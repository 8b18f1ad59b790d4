package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK (service not rebuilt; not served): a splash ad that never has an
 * ad. fetchAndShowIn reports onNoAD on the main thread.
 */
public class SplashAD {

    /** Error code reported by the stand-in. */
    public static final int NO_AD_CODE = 5004;

    private final SplashADListener mListener;

    /** fetchTimeout is in milliseconds. */
    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener,
                    int fetchTimeout) {
        mListener = listener;
    }

    /**
     * The container stays empty here; the real SDK shows the ad inside it.
     */
    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onNoAD(new AdError(NO_AD_CODE, "No ad (ad service not available)"));
                }
            }
        });
    }
}
