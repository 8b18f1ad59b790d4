package com.tencent.bugly.beta.download;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Bugly SDK (service not rebuilt; not served): an upgrade download that always
 * fails. Each added listener gets onFailed on the main thread.
 */
public class DownloadTask {

    /** Error code reported by the stand-in. */
    public static final int FAILED_CODE = -1;

    public void addListener(final DownloadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(DownloadTask.this, FAILED_CODE,
                        "Download failed (upgrade service not available)");
            }
        });
    }
}
