package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK (service not rebuilt; not served): an interstitial that never has
 * an ad. loadAD reports onNoAD on the main thread; show does nothing.
 */
public class UnifiedInterstitialAD {

    /** Error code reported by the stand-in. */
    public static final int NO_AD_CODE = 5004;

    private final UnifiedInterstitialADListener mListener;

    /**
     * Ignores appId and posId, which the real SDK uses to request ads.
     */
    public UnifiedInterstitialAD(Activity activity, String appId, String posId,
                                 UnifiedInterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onNoAD(new AdError(NO_AD_CODE, "No ad (ad service not available)"));
                }
            }
        });
    }

    public void show() {
    }
}
