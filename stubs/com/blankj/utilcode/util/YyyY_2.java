package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

// Stand-in for Blankj utilcode's LogUtils under its obfuscated name: YyyY(tag, contents) logs at debug
// level while the switch (YyyYYYy().YyyYy(on)) is on; Yyyy5(tag, message) logs at error level.
public final class YyyY_2 {
    private static final Config CONFIG = new Config();

    public static Config YyyYYYy() {
        return CONFIG;
    }

    public static void YyyY(String tag, Object... contents) {
        if (CONFIG.logSwitch) Log.d(tag, Arrays.toString(contents));
    }

    public static void Yyyy5(String tag, String message) {
        if (CONFIG.logSwitch) Log.e(tag, String.valueOf(message));
    }

    public static final class Config {
        private boolean logSwitch = true;

        public Config YyyYy(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }
    }
}
