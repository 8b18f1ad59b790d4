package com.tencent.stat;

import android.content.Context;

/**
 * Stand-in for the MTA statistics SDK (service not rebuilt; not served): the settings are
 * accepted and ignored.
 */
public class StatConfig {

    private StatConfig() {
    }

    public static void setDebugEnable(boolean enable) {
    }

    public static void setAppKey(Context context, String appKey) {
    }

    public static void setEnableStatService(boolean enable) {
    }

    public static void setInstallChannel(String channel) {
    }
}
