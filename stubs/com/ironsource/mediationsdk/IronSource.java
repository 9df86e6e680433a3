// Stand-in for ironSource LevelPlay's IronSource facade; not the real SDK. Keeps the app key, network
// data and server parameters. Loads answer on the main thread with the ready/loaded callback (a load
// failure before init); shows answer opened, show-succeeded or rewarded, and closed, and each
// impression goes to the impression-data listeners.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the LevelPlay SDK, nothing here contacts a network or shows an ad, so every load after
 * init succeeds and every show plays its whole callback sequence in one main-thread post.
 */
public class IronSource {

    public enum AD_UNIT {
        REWARDED_VIDEO("rewardedVideo"), INTERSTITIAL("interstitial"), OFFERWALL("offerwall"), BANNER("banner");

        private final String value;

        AD_UNIT(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static String appKey;
    public static final Map<String, JSONObject> networkData = new HashMap<>();
    public static final Map<String, String> rewardedServerParameters = new HashMap<>();
    private static final List<ImpressionDataListener> impressionListeners = new ArrayList<>();
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoManualListener rewardedListener;
    private static AdInfo interstitialReady;
    private static AdInfo rewardedReady;

    /**
     * Only records the key; the context and ad units are ignored and nothing is fetched.
     */
    public static void init(Context context, String key, AD_UNIT... units) {
        appKey = key;
    }

    static boolean initialized() {
        return appKey != null;
    }

    public static Activity resumedActivity;

    public static void onResume(Activity activity) {
        resumedActivity = activity;
    }

    public static void onPause(Activity activity) {
        if (resumedActivity == activity) resumedActivity = null;
    }

    public static void setNetworkData(String network, JSONObject data) {
        networkData.put(network, data);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void destroyBanner(IronSourceBannerLayout layout) {
        if (layout != null) layout.destroyed = true;
    }

    public static void loadBanner(IronSourceBannerLayout layout, String placement) {
        MAIN.post(() -> layout.load(placement));
    }

    public static synchronized void addImpressionDataListener(ImpressionDataListener listener) {
        if (listener != null) impressionListeners.add(listener);
    }

    public static synchronized void removeImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.remove(listener);
    }

    static void impression(AdInfo info) {
        List<ImpressionDataListener> listeners;
        synchronized (IronSource.class) {
            listeners = new ArrayList<>(impressionListeners);
        }
        ImpressionData data = new ImpressionData(info);
        for (ImpressionDataListener l : listeners) l.onImpressionSuccess(data);
    }

    static IronSourceError notInitialised() {
        return new IronSourceError(508, "init failed");
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        MAIN.post(() -> {
            LevelPlayInterstitialListener l = interstitialListener;
            if (l == null) return;
            if (!initialized()) {
                l.onAdLoadFailed(notInitialised());
                return;
            }
            // Always fills once a key is set, where the SDK can fail to fill.
            interstitialReady = AdInfo.fill("interstitial");
            l.onAdReady(interstitialReady);
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady != null;
    }

    public static void showInterstitial(String placement) {
        AdInfo info = interstitialReady;
        interstitialReady = null;
        MAIN.post(() -> {
            LevelPlayInterstitialListener l = interstitialListener;
            if (l == null) return;
            if (info == null) {
                l.onAdShowFailed(new IronSourceError(509, "No ads to show"), null);
                return;
            }
            // Opened, succeeded, impression and closed fire back to back with no ad on screen,
            // where the SDK spreads them over the ad's display.
            l.onAdOpened(info);
            l.onAdShowSucceeded(info);
            impression(info);
            l.onAdClosed(info);
        });
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedListener = listener;
    }

    public static void loadRewardedVideo() {
        MAIN.post(() -> {
            LevelPlayRewardedVideoManualListener l = rewardedListener;
            if (l == null) return;
            if (!initialized()) {
                l.onAdLoadFailed(notInitialised());
                return;
            }
            rewardedReady = AdInfo.fill("rewarded_video");
            l.onAdReady(rewardedReady);
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedReady != null;
    }

    public static void showRewardedVideo(String placement) {
        AdInfo info = rewardedReady;
        rewardedReady = null;
        MAIN.post(() -> {
            LevelPlayRewardedVideoManualListener l = rewardedListener;
            if (l == null) return;
            if (info == null) {
                l.onAdShowFailed(new IronSourceError(509, "No ads to show"), null);
                return;
            }
            // The reward is always one unit with an empty name, whatever the placement, where the
            // SDK takes these from the placement's server configuration.
            Placement p = new Placement(placement, "", 1);
            l.onAdOpened(info);
            impression(info);
            l.onAdRewarded(p, info);
            l.onAdClosed(info);
        });
    }

    public static void setRewardedVideoServerParameters(Map<String, String> params) {
        rewardedServerParameters.putAll(params);
    }

    public static void clearRewardedVideoServerParameters() {
        rewardedServerParameters.clear();
    }
}
