package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for the Bugly SDK (service not rebuilt; not served): only the settings holder used by
 * Bugly.init.
 */
public class CrashReport {

    private CrashReport() {
    }

    /** Settings passed to Bugly.init; kept but unused. */
    public static class UserStrategy {
        private String appChannel;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }
    }
}
