package app.tracking;

import app.ad.core.AdLoadListener;
import app.ad.core.NativeAdListener;

/**
 * Listener of one ad request or show: every callback is a no-op to override.
 * The callers name one event under several names; the first name hands on to the others
 * (AdManager calls logDetailed / onAdClosed / onError / onDisplayFailed, its users override
 * onAdSuccess / onAdShown / onAdFailed, the ad pool calls onLoaded for onAdReady / onEvent).
 */
public class TrackerListener implements AdLoadListener, NativeAdListener {

    /** The ad of this unit id is loaded and ready (ad pool, banner). */
    @Override
    public void onLoaded(String unitId) {
        onAdReady(unitId);
    }

    public void onAdReady(String unitId) {
        onEvent(unitId);
    }

    public void onEvent(String unitId) {
    }

    /** The ad of this unit id failed to load. */
    @Override
    public void onError(String unitId) {
        onAdFailed(unitId);
    }

    public void onLoadFailed(String unitId) {
    }

    /** The ad of this unit id failed to show. */
    public void onDisplayFailed(String unitId) {
        onAdFailed(unitId);
    }

    public void onAdFailed(String unitId) {
        onCancel(unitId);
    }

    public void onCancel(String unitId) {
    }

    public void onClick(String unitId, String adType, String network) {
    }

    public void onAdClicked(String unitId, String adType, String network, String value) {
    }

    public void onAdDismissed(String unitId, String adType, String network, String scene, String value) {
    }

    /** Loaded: (unitId, adType, network, revenue, tid, time). */
    public void onAdLoaded(String unitId, String adType, String network, double revenue, String tid, String time) {
    }

    /** Impression with its revenue: (scene, network, unitId, revenue, tid, time). */
    public void logDetailed(String scene, String network, String unitId, double revenue, String tid, String time) {
        onAdSuccess(scene, network, unitId, revenue, tid, time);
    }

    public void onAdSuccess(String scene, String network, String unitId, double revenue, String tid, String time) {
        onSuccess(scene, network, unitId, revenue, tid, time);
    }

    public void onSuccess(String scene, String network, String unitId, double revenue, String tid, String time) {
    }

    /** Closed: (scene, network, unitId, revenue, tid, time). */
    public void onAdClosed(String scene, String network, String unitId, double revenue, String tid, String time) {
        onAdShown(scene, network, unitId, revenue, tid, time);
    }

    public void onAdShown(String scene, String network, String unitId, double revenue, String tid, String time) {
        onFinish(scene, network, unitId, revenue, tid, time);
    }

    public void onFinish(String scene, String network, String unitId, double revenue, String tid, String time) {
    }

    // Native ad events (impression, click, close, reward)
    @Override
    public void onAppPause(String scene, String unitId, String network) {
    }

    @Override
    public void onAppInstall(String scene, String unitId, String network) {
        onAdClicked(unitId, "", network, scene);
    }

    @Override
    public void onAppExit(String scene) {
    }

    @Override
    public void onAppOpen(String scene, String unitId, String network) {
    }
}
