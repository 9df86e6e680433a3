package ui2;

import json.JsonName;

public class FrequencyConfig {
    @JsonName("limit")
    public int limit;

    @JsonName("interval")
    public int interval;

    @JsonName("native")
    public boolean nativeEnabled;

    // 默认构造函数
    public FrequencyConfig() {
    }

    // Getters
    public int getNextInterval() {
        return interval + 1;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isNativeEnabled() {
        return nativeEnabled;
    }
}
