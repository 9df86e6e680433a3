package com.fyber.fairbid.internal;

import android.util.Log;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public final class Logger {
    public static final String TAG = "FairBid";

    public interface MessageProvider {
        String get();
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(MessageProvider provider) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, provider.get());
        }
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
