/*
 * Writes debug logs to Logcat only while EasyConfig reports logging as enabled; otherwise each
 * call does nothing.
 */
package common;

import android.util.Log;

import com.hjq.http.EasyConfig;

/**
 * 调试日志 (仅在开启日志时输出)
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void d(String tag, String msg) {
        if (EasyConfig.getInstance().isLogEnabled()) {
            Log.d(tag, msg);
        }
    }
}
