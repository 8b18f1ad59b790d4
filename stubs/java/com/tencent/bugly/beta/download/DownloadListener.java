package com.tencent.bugly.beta.download;

/**
 * Stand-in for the Bugly SDK (service not rebuilt; not served): download progress events. The
 * stand-in only ever calls onFailed.
 */
public interface DownloadListener {
    void onReceive(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onFailed(DownloadTask task, int code, String message);
}
