package com.okhttplib;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the okhttplib library (not served): one request (URL and query params) and,
 * once answered, its result text.
 */
public class HttpInfo {

    private final String url;
    private final Map<String, String> params;
    private String retDetail;

    private HttpInfo(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public static Builder Builder() {
        return new Builder();
    }

    String getUrl() {
        return url;
    }

    Map<String, String> getParams() {
        return params;
    }

    void setRetDetail(String retDetail) {
        this.retDetail = retDetail;
    }

    /**
     * The body text after a success, an error description after a failure, null before the
     * answer.
     */
    public String getRetDetail() {
        return retDetail;
    }

    public static class Builder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        private Builder() {
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** Copies the entries; a null map adds nothing. */
        public Builder addParams(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public HttpInfo build() {
            return new HttpInfo(url, new LinkedHashMap<>(params));
        }
    }
}
