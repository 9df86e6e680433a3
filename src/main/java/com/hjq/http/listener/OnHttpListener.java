package com.hjq.http.listener;

/**
 * Result of one request to the app's server, delivered on the main thread.
 */
public interface OnHttpListener<T> {

    void onSucceed(T result);

    void onFail(Exception e);
}
