/*
 * Declares the callbacks a tracker receives when an ad is shown, clicked, closed or rewarded, each
 * taking the target listener, the ad space, key, channel and a string map of extra values, plus a
 * readiness check.
 */
package app.ad.tracking;

import java.util.Map;

import app.ad.core.NativeAdListener;

import ad.cache.AdInfo2;

/**
 * 广告事件追踪器接口：
 * 接收广告展示/点击/关闭/奖励时的回调。
 */
public interface AdEventTracker {

    void onAdShown(NativeAdListener listener,String adSpace, boolean isExpress, String adKey, int ecpm, String channel, Map<String, String> messageMap);

    void onAdClicked(NativeAdListener listener,String adSpace, String adKey, String channel,Map<String, String> messageMap);

    void onAdClosed(NativeAdListener listener,String adSpace, String adKey, String channel, Map<String, String> messageMap);

    void onAdReward(NativeAdListener listener,String adSpace, String adKey, String channel, AdInfo2 adData, Map<String, String> messageMap);

    boolean isReady();
}
