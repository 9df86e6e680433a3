/*
 * Extends the forwarding tracker so each ad event first reaches the listener through the
 * superclass and then, when the listener is an AbstractTrackingSink, is reported to it with extra
 * values read from messageMap under keys obtained from StringDecoder. Text extras fall back to an
 * empty string and the numeric extra to 0.0, so a null or partial map still produces a report. The
 * ad space and ad key go into the scene and adType slots of the sink methods.
 */
package app.ad.tracking;

import android.text.TextUtils;

import java.util.Map;

import app.ad.core.NativeAdListener;

import ad.cache.AdInfo2;

import app.util.StringDecoder;

/**
 * 接收广告事件（展示、点击、关闭、奖励），
 * 从 messageMap 取出附加值后转交给 AbstractTrackingSink。
 */
public class AnalyticsEventTracker extends ForwardingEventTracker {

    @Override
    public boolean isReady() {
        return false;
    }

    public AnalyticsEventTracker() {}

    /**
     * Returns defaultValue when the map is null, the value is missing or empty, or parsing throws;
     * for example "2.5" yields 2.5 while "abc" yields defaultValue.
     */
    public final double getDouble(String key, Map<String, String> message, double defaultValue) {
        if (message == null || TextUtils.isEmpty(message.get(key))) {
            return defaultValue; // 如果 message 为空或值为空，返回传入的默认值
        }
        try {
            return Double.parseDouble(message.get(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Returns the mapped value, or an empty string when the map is null or the value is null or
     * empty, so callers never receive null.
     */
    public final String getString(String key, Map<String, String> message) {
        if (message == null || TextUtils.isEmpty(message.get(key))) {
            return ""; // 如果 message 为空或值为空，返回空字符串
        }

        return message.get(key);
    }

    @Override
    public void onAdShown(NativeAdListener listener, String adSpace, boolean isExpress, String adKey, int ecpm, String channel, Map<String, String> messageMap) {
        // The superclass call runs first and dereferences listener, so a null listener throws
        // before any report.
        super.onAdShown(listener, adSpace, isExpress, adKey, ecpm, channel, messageMap);
        if (listener instanceof AbstractTrackingSink) {
            String firstExtra = getString(StringDecoder.decodeWithKey("", ""), messageMap);
            String secondExtra = getString(StringDecoder.decodeWithKey("", ""), messageMap);

            ((AbstractTrackingSink) listener).reportFull(adSpace, adKey, channel, firstExtra, secondExtra);
        }
    }

    @Override
    public void onAdClicked(NativeAdListener listener, String adSpace, String adKey, String channel, Map<String, String> messageMap) {
        super.onAdClicked(listener, adSpace, adKey, channel, messageMap);
        if (listener instanceof AbstractTrackingSink) {
            // Reads the value directly rather than through getString; a missing key or null map
            // still leaves the empty string.
            String key = StringDecoder.decodeWithKey("", "");
            String value = "";
            if (messageMap != null && messageMap.get(key) != null) {
                value = messageMap.get(key);
            }
            ((AbstractTrackingSink) listener).reportUser(adSpace, adKey, channel, value);
        }
    }

    @Override
    public void onAdClosed(NativeAdListener listener, String adSpace, String adKey, String channel, Map<String, String> messageMap) {
        super.onAdClosed(listener, adSpace, adKey, channel, messageMap);
        if (listener instanceof AbstractTrackingSink) {
            String firstKey = StringDecoder.decodeWithKey("", "");
            String str1 = getString(firstKey, messageMap);
            String secondKey = StringDecoder.decodeWithKey("", "");
            String str2 = getString(secondKey, messageMap);
            String valueKey = StringDecoder.decodeWithKey("", "");
            double v1 = getDouble(valueKey, messageMap, 0.0d);
            ((AbstractTrackingSink) listener).reportValue(adSpace, adKey, channel, v1, str1, str2);
        }
    }

    @Override
    public void onAdReward(NativeAdListener listener, String adSpace, String adKey, String channel, AdInfo2 adData
            , Map<String, String> messageMap) {
        super.onAdReward(listener, adSpace, adKey, channel, adData, messageMap);
        if (listener instanceof AbstractTrackingSink) {
            String firstKey = StringDecoder.decodeWithKey("", "");
            String str0 = getString(firstKey, messageMap);
            String secondKey = StringDecoder.decodeWithKey("", "");
            String str1 = getString(secondKey, messageMap);
            String valueKey = StringDecoder.decodeWithKey("", "");
            // A missing or unparseable value reaches reportEvent as 0.0.
            double v1 = getDouble(valueKey, messageMap, 0.0d);
            ((AbstractTrackingSink) listener).reportEvent(adSpace, adKey, channel, v1, str0, str1);
        }

    }



}
