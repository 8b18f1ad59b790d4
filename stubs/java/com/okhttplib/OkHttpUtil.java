package com.okhttplib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.okhttplib.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the okhttplib library (not served): asynchronous GET requests through OkHttp 3,
 * answered on the Android main thread.
 * <p>
 * init(Context)...build() sets the global config; only the timeouts and the retry flag reach the
 * OkHttpClient, the other settings are kept but unused. When the system property
 * "microweather.server" is set, a request URL's scheme://host[:port] is replaced by it.
 */
public class OkHttpUtil {

    /** System property naming the server that replaces every request's scheme://host[:port]. */
    static final String SERVER_PROPERTY = "microweather.server";

    private static OkHttpClient client;
    private static Builder globalConfig;
    private static Handler mainHandler;

    private final int cacheType;

    private OkHttpUtil(int cacheType) {
        this.cacheType = cacheType;
    }

    /** Starts the global config; its build() makes it the one all later requests use. */
    public static Builder init(Context context) {
        return new Builder(true);
    }

    /** Starts a per-request builder (only the cache type is set here). */
    public static Builder Builder() {
        return new Builder(false);
    }

    /**
     * Appends the params to the URL as a UTF-8 encoded query and runs the GET in the background.
     */
    public void doGetAsync(final HttpInfo info, final Callback callback) {
        Request request;
        try {
            String url = rewriteUrl(appendQuery(info.getUrl(), info.getParams()));
            request = new Request.Builder().url(url).get().build();
        } catch (RuntimeException e) {
            // Bad URL: fail the same way as a network error.
            deliver(info, callback, false, "Bad request URL: " + e.getMessage());
            return;
        }
        getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(info, callback, false, "Request failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    String text = body != null ? body.string() : null;
                    if (response.isSuccessful() && text != null) {
                        deliver(info, callback, true, text);
                    } else {
                        deliver(info, callback, false,
                                "HTTP " + response.code() + " " + response.message());
                    }
                } catch (IOException e) {
                    deliver(info, callback, false, "Reading the answer failed: " + e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Posts the outcome to the main thread; exceptions from the callback are printed. */
    private static void deliver(final HttpInfo info, final Callback callback,
                                final boolean success, final String detail) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                info.setRetDetail(detail);
                try {
                    if (success) {
                        callback.onSuccess(info);
                    } else {
                        callback.onFailure(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** The shared client, built from the global config (OkHttp defaults before init). */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (globalConfig != null) {
                builder.connectTimeout(globalConfig.connectTimeout, TimeUnit.SECONDS)
                        .writeTimeout(globalConfig.writeTimeout, TimeUnit.SECONDS)
                        .readTimeout(globalConfig.readTimeout, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(globalConfig.retryOnConnectionFailure);
            }
            client = builder.build();
        }
        return client;
    }

    private static synchronized void setGlobalConfig(Builder config) {
        globalConfig = config;
        client = null;
    }

    private static String appendQuery(String url, Map<String, String> params) {
        if (url == null) {
            throw new IllegalArgumentException("no URL");
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char separator = url.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(separator).append(encode(entry.getKey()))
                    .append('=').append(encode(entry.getValue()));
            separator = '&';
        }
        return sb.toString();
    }

    private static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }

    /** Replaces scheme://host[:port] with the server property when it is set. */
    static String rewriteUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int hostEnd = schemeEnd + 3;
        // Everything from the scheme to the first '/', '?' or '#' is swapped for the server, so
        // path, query and fragment are kept; the library itself sends to the URL's own host.
        while (hostEnd < url.length() && "/?#".indexOf(url.charAt(hostEnd)) < 0) {
            hostEnd++;
        }
        return server + url.substring(hostEnd);
    }

    /**
     * Settings for the global config (from init) or for one request (from Builder()).
     */
    public static class Builder {
        private final boolean global;
        private int connectTimeout = 10;
        private int writeTimeout = 10;
        private int readTimeout = 10;
        private boolean retryOnConnectionFailure = true;
        // Kept only; the stand-in neither caches, compresses nor logs.
        private int maxCacheSize;
        private String httpLogTag;
        private boolean isGzip;
        private boolean showHttpLog;
        private boolean showLifecycleLog;
        private File cachedDir;
        private String requestEncoding = "UTF-8";
        private int cacheType;

        private Builder(boolean global) {
            this.global = global;
        }

        /** In seconds. */
        public Builder setConnectTimeout(int seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        /** In seconds. */
        public Builder setWriteTimeout(int seconds) {
            this.writeTimeout = seconds;
            return this;
        }

        /** In seconds. */
        public Builder setReadTimeout(int seconds) {
            this.readTimeout = seconds;
            return this;
        }

        public Builder setMaxCacheSize(int bytes) {
            this.maxCacheSize = bytes;
            return this;
        }

        public Builder setHttpLogTAG(String tag) {
            this.httpLogTag = tag;
            return this;
        }

        public Builder setIsGzip(boolean isGzip) {
            this.isGzip = isGzip;
            return this;
        }

        public Builder setShowHttpLog(boolean show) {
            this.showHttpLog = show;
            return this;
        }

        public Builder setShowLifecycleLog(boolean show) {
            this.showLifecycleLog = show;
            return this;
        }

        public Builder setRetryOnConnectionFailure(boolean retry) {
            this.retryOnConnectionFailure = retry;
            return this;
        }

        public Builder setCachedDir(File dir) {
            this.cachedDir = dir;
            return this;
        }

        public Builder setRequestEncoding(String encoding) {
            this.requestEncoding = encoding;
            return this;
        }

        /** Kept only; every request goes to the network. */
        public Builder setCacheType(int cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        /** For the init builder, also makes these settings the global config. */
        public OkHttpUtil build() {
            if (global) {
                setGlobalConfig(this);
            }
            return new OkHttpUtil(cacheType);
        }
    }
}
