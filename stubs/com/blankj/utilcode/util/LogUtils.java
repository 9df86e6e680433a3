package com.blankj.utilcode.util;

// Stand-in for Blankj utilcode's LogUtils: YyyY (debug) and YyyYY5Y (info) under their obfuscated names.
public final class LogUtils {
    public static void YyyY(String tag, Object... contents) {
        YyyY_2.YyyY(tag, contents);
    }

    public static void YyyYY5Y(String tag, Object... contents) {
        YyyY_2.YyyY(tag, contents);
    }
}
