package com.pixalate.pxsdk;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for the Pixalate impression SDK (an ad-verification service, not rebuilt), under its obfuscated
// names: YyyY5y5(level) sets the log level, YyyY5Y5_2 builds an impression from its parameters,
// YyyY5Yy(impression) "sends" it: keeps it as the last impression and logs it at DEBUG.
public final class YyyY55y_2 {
    public enum YyyY5YY_2 { DEBUG, NONE }

    private static YyyY5YY_2 logLevel = YyyY5YY_2.NONE;
    public static Impression lastImpression;

    public static void YyyY5y5(YyyY5YY_2 level) {
        logLevel = level;
    }

    public static void YyyY5Yy(Impression impression) {
        lastImpression = impression;
        if (logLevel == YyyY5YY_2.DEBUG) Log.d("Pixalate", impression.clientId + " " + impression.parameters);
    }

    public static final class Impression {
        public final String clientId;
        public final Map<String, String> parameters;

        Impression(String clientId, Map<String, String> parameters) {
            this.clientId = clientId;
            this.parameters = parameters;
        }
    }

    public static final class YyyY5Y5_2 {
        private final String clientId;
        private final Map<String, String> parameters = new LinkedHashMap<>();

        public YyyY5Y5_2(String clientId) {
            this.clientId = clientId;
        }

        public YyyY5Y5_2 YyyY5Y5(String key, String value) {
            parameters.put(key, value);
            return this;
        }

        public Impression YyyY55y() {
            return new Impression(clientId, parameters);
        }
    }
}
