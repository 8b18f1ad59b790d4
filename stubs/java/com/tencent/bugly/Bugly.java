package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Stand-in for the Bugly SDK (service not rebuilt; not served): init does nothing; no crash
 * reports are sent.
 */
public class Bugly {

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug,
                            CrashReport.UserStrategy strategy) {
    }
}
