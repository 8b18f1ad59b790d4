package com.tencent.bugly.beta;

import android.os.Handler;
import android.os.Looper;

import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

/**
 * Stand-in for the Bugly SDK upgrade module (service not rebuilt; not served). There is no
 * upgrade unless a test sets one with setUpgradeInfo; downloads always fail.
 */
public class Beta {

    /** Kept only; the stand-in never checks by itself. */
    public static boolean autoCheckUpgrade = true;
    /** Receives the result of checkUpgrade. */
    public static UpgradeListener upgradeListener;

    private static UpgradeInfo upgradeInfo;

    private Beta() {
    }

    /** Reports getUpgradeInfo() to upgradeListener, on the main thread. */
    public static void checkUpgrade(final boolean isManual, final boolean isSilence) {
        final UpgradeListener listener = upgradeListener;
        final UpgradeInfo info = upgradeInfo;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always reports ret 0 and isManual and isSilence as false, whatever was passed;
                // Bugly reports the flags of the check.
                listener.onUpgrade(0, info, false, false);
            }
        });
    }

    /** The known upgrade, or null. */
    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    /** For tests: the upgrade later checks report (null for none). */
    public static void setUpgradeInfo(UpgradeInfo info) {
        upgradeInfo = info;
    }

    public static DownloadTask startDownload() {
        return new DownloadTask();
    }
}
