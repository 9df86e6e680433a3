package ui2;

import com.google.gson.Gson;

import json.JsonName;

import app.core.TextLookup;

public class SplashConfig {
    @JsonName("splashEvent1")
    public FrequencyConfig splashEvent1;

    @JsonName("splashEvent2")
    public FrequencyConfig splashEvent2;

    // 默认构造函数
    public SplashConfig() {
    }

    public FrequencyConfig getSplashEvent1() {
        if (splashEvent1 == null) {
            Gson gson = new Gson();
            splashEvent1 = gson.fromJson(TextLookup.lookup("", ""), FrequencyConfig.class);
        }
        return splashEvent1;
    }

    public FrequencyConfig getSplashEvent2() {
        if (splashEvent2 == null) {
            Gson gson = new Gson();
            splashEvent2 = gson.fromJson(TextLookup.lookup("", ""), FrequencyConfig.class);
        }
        return splashEvent2;
    }
}
