package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

import java.io.IOException;

/**
 * Stand-in for the okhttplib library (not served): the answer listener of an asynchronous
 * request. Both methods run on the Android main thread.
 */
public interface Callback {

    /** A 2xx answer with a body; info.getRetDetail() is the body text. */
    void onSuccess(HttpInfo info) throws IOException;

    /** Any other outcome; info.getRetDetail() describes the error. */
    void onFailure(HttpInfo info) throws IOException;
}
