/*
 * Writes debug and error lines under one log tag, and can log the name of whichever method called
 * it.
 */
package app.ad.sdk;

import android.util.Log;

/** The ad SDK's debug log. */
public final class Logger2 {
    private static final String TAG = "AdSdk";

    public static void logDebugCaller() {
        // Element 0 is logDebugCaller itself, so element 1 is the method that called it.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) Log.d(TAG, stack[1].getClassName() + "." + stack[1].getMethodName());
    }

    public static void logDebugFormat(String format, Object... args) {
        // With no arguments the text is logged as is, so a literal % in it can't make
        // String.format throw.
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void logError(String format, Object... args) {
        Log.e(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
