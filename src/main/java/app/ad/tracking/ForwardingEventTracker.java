/*
 * Maps each ad event onto a NativeAdListener callback: shown to onAppPause, clicked to
 * onAppInstall, closed to onAppExit and rewarded to onAppOpen. Only the ad space, key and channel
 * are passed on; the flag, eCPM, ad data and message map are dropped, and listener must be
 * non-null.
 */
package app.ad.tracking;

import java.util.Map;

import app.ad.core.NativeAdListener;

import ad.cache.AdInfo2;

/**
 * 将各广告事件转发给 NativeAdListener
 */
public abstract class ForwardingEventTracker implements AdEventTracker {

    @Override
    public void onAdShown(NativeAdListener listener,String adSpace, boolean isExpress, String adKey, int ecpm, String channel, Map<String, String> messageMap) {
        listener.onAppPause(adSpace,adKey,channel);
    }

    @Override
    public void onAdClicked(NativeAdListener listener,String adSpace, String adKey, String channel, Map<String, String> messageMap) {
        listener.onAppInstall(adSpace,adKey,channel);
    }

    @Override
    public void onAdClosed(NativeAdListener listener,String adSpace, String adKey, String channel, Map<String, String> messageMap) {
        listener.onAppExit(adSpace);
    }

    @Override
    public void onAdReward(NativeAdListener listener,String adSpace, String adKey, String channel, AdInfo2 adData, Map<String, String> messageMap) {
        listener.onAppOpen(adSpace,adKey,channel);
    }

}
