package com.tencent.stat;

import android.app.Application;
import android.content.Context;

import java.util.Properties;

/**
 * Stand-in for the MTA statistics SDK (service not rebuilt; not served): records and sends
 * nothing.
 */
public class StatService {

    private StatService() {
    }

    public static boolean startStatService(Context context, String appKey, String sdkVersion)
            throws MtaSDkException {
        // Always true and starts nothing, whatever the key; the MTA SDK starts its reporting
        // service here.
        return true;
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
    }
}
