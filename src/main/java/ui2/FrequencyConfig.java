/*
 * Gson maps the JSON keys limit, interval and native onto a daily limit, an interval and a flag.
 */
package ui2;

import com.google.gson.annotations.SerializedName;

public class FrequencyConfig {
    @SerializedName("limit")
    public int limit;

    @SerializedName("interval")
    public int interval;

    /**
     * native is a reserved word in Java, so the JSON key is mapped onto nativeEnabled.
     */
    @SerializedName("native")
    public boolean nativeEnabled;

    // 默认构造函数
    public FrequencyConfig() {
    }

    // Getters
    public int getInterval() {
        // Returns one more than the stored value: an interval of 0 reads as 1, and 5 reads as 6.
        return interval + 1;
    }

    public int getDailyLimit() {
        return limit;
    }

    public boolean isNativeEnabled() {
        return nativeEnabled;
    }
}
