/*
 * Defines a NativeAdListener whose four listener callbacks are sealed as empty final methods, so a
 * subclass receives ad events only through the four abstract report methods, which
 * AnalyticsEventTracker calls after the forwarded callback.
 */
package app.ad.tracking;

import app.ad.core.NativeAdListener;

/**
 * 抽象上报功能类
 */
public abstract class AbstractTrackingSink implements NativeAdListener {

    public abstract void reportEvent(String scene, String adType, String channel, double value, String firstExtra, String secondExtra);

    public abstract void reportUser(String scene, String adType, String channel, String value);

    public abstract void reportValue(String scene, String adType, String channel, double value, String firstExtra, String secondExtra);

    public abstract void reportFull(String scene, String adType, String channel, String firstExtra, String secondExtra);

    /**
     * Final and empty, so the forwarding step in ForwardingEventTracker has no effect on sinks and
     * cannot be overridden.
     */
    @Override
    public final void onAppInstall(String scene, String adType, String channel) {

    }

    @Override
    public final void onAppExit(String scene) {

    }

    @Override
    public final void onAppOpen(String scene, String adType, String channel) {

    }

    @Override
    public final void onAppPause(String scene, String adType, String type) {

    }
}
