/*
 * Holds two FrequencyConfig entries filled by Gson. When an entry is null, its getter parses a
 * fallback from a TextLookup string and stores the result, so later calls return the same object.
 */
package ui2;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import app.core.TextLookup;

public class SplashConfig {
    @SerializedName("splashEvent1")
    public FrequencyConfig splashEvent1;

    @SerializedName("splashEvent2")
    public FrequencyConfig splashEvent2;

    // 默认构造函数
    public SplashConfig() {
    }

    public FrequencyConfig getSplashConfig() {
        if (splashEvent1 == null) {
            Gson gson = new Gson();
            splashEvent1 = gson.fromJson(TextLookup.lookup("", ""), FrequencyConfig.class);
        }
        return splashEvent1;
    }

    public FrequencyConfig getAppOpenConfig() {
        if (splashEvent2 == null) {
            Gson gson = new Gson();
            // Same fallback as getSplashConfig, applied to splashEvent2 only.
            splashEvent2 = gson.fromJson(TextLookup.lookup("", ""), FrequencyConfig.class);
        }
        return splashEvent2;
    }
}
