/*
 * Decides when an app-open ad or a native splash view is shown, using counters kept in
 * KeyValueStore. For both splash and app-open there is a daily count, refilled from the config's
 * daily limit by getRemainingAdCount on a new day and lowered by preloadAd after each show, and a
 * load counter, which consumeAdQuota lowers per attempt and showing paths set to the config
 * interval. showSplashAd drives launch ads with a 3-second timeout and a native fallback; the
 * lifecycle callbacks drive app-open ads on return from the background via consumeAdQuota and
 * showAppOpenAd.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.LinkedList;
import java.util.List;

import storage.KeyValueStore;

import app.core.SdkConfig;
import app.core.DeviceUtils;
import app.core.TextLookup;

import app.ads.preload.AdPreloader;

import app.tracking.StateListener;

public class SplashAdManager {
    /**
     * Created lazily by getInstance; the static nested callbacks reach its handler and preloadAd
     * through the static helpers at the bottom.
     */
    public static SplashAdManager instance;
    /**
     * The count keys hold the ads left today; the load keys hold how many more consumeAdQuota
     * calls pass before a show is allowed again.
     */
    public static final String splashCountKey = TextLookup.lookup("", "");
    public static final String appOpenCountKey = TextLookup.lookup("", "");
    public static final String splashLoadKey = TextLookup.lookup("", "");
    public static final String appOpenLoadKey = TextLookup.lookup("", "");
    /**
     * Updated on every activity resume; app-open loading and the app-open native fallback build on
     * this activity.
     */
    public Activity currentActivity;
    public String adPlacement;
    public boolean initialized = false;
    /**
     * Holds at most one app-open ad: loadAppOpenAd adds only when the queue is empty, and
     * showAppOpenAd removes the head before showing.
     */
    public static final LinkedList<MaxAppOpenAd> adQueue = new LinkedList<>();
    public int adStyle;
    /**
     * Set by checkSplashPending after the app went to the background and cleared on the next
     * foreground resume, so one return leads to one consumeAdQuota call.
     */
    public boolean resumeSplashPending = false;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            currentActivity = activity;
            // Only a foreground resume after a background stop counts; the call lowers the
            // app-open load counter and, once it is zero, shows an app-open ad if today's count
            // allows.
            if (isAppInForeground() && resumeSplashPending) {
                resumeSplashPending = false;
                LogUtils.YyyYY5Y(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
                consumeAdQuota(false, false);
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // The check runs 100 ms after the stop; the flag is set only if the process is then
            // reported cached, so moving between the app's own activities while it stays in the
            // foreground leaves it unset.
            mainHandler.postDelayed(this::checkSplashPending, 100);
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }

        // Marks that an ad should be considered on the next resume once the app went to the background
        private void checkSplashPending() {
            if (isProcessVisible()) {
                LogUtils.YyyYY5Y(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
                resumeSplashPending = true;
            }
        }
    };
    /**
     * splashShowing turns true when the splash timeout fires and blocks a late app-open ad;
     * adShown records that the app-open splash was shown; splashFallback records that the native
     * fallback was bound. showSplashAd resets all three.
     */
    public boolean splashShowing = false;
    public boolean splashFallback = false;
    public boolean adShown = false;
    /**
     * Runs the splash timeout, the native auto-close and the delayed background check on the main
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    /**
     * Placement and style are updated on each call, but the lifecycle registration and first load
     * happen only once, so repeated init does not register the callbacks twice.
     */
    public void init(int style, String placement) {
        adPlacement = placement;
        adStyle = style;
        if (initialized) return;
        initialized = true;
        SdkConfig.getInstance().getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        loadAppOpenAd(ActivityUtils.getTopActivity());
    }

    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) SdkConfig.getInstance().getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = SdkConfig.getInstance().getApplication().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list counts as not in the foreground.
        if (appProcesses == null) return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only this app's own process with foreground importance gives true; any other
            // importance gives false.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public void loadAppOpenAd(Activity activity) {
        if (!ActivityUtils.isActivityAlive(activity)) return;
        LogUtils.YyyYY5Y(TextLookup.lookup("", ""), TextLookup.lookup("", "") + adQueue.size());
        // Loads only when the queue is empty and today's app-open count is above zero; with those
        // met, the size check against the count also holds. Example: count 2 and empty queue
        // queues one ad; count 0 queues nothing.
        if (adQueue.size() < 1 && getRemainingAdCount(false) > 0 && adQueue.size() <= getRemainingAdCount(false)) {
            // The value of SdkConfig.getAppName() is passed as the ad unit id.
            MaxAppOpenAd new_ad = new MaxAppOpenAd(SdkConfig.getInstance().getAppName(), activity);
            new_ad.setListener(createAdListener());
            new_ad.loadAd();
            // The ad is queued right after loadAd, before it has loaded; showAppOpenAd checks
            // isReady and destroys it if not ready.
            adQueue.add(new_ad);
            LogUtils.YyyYY5Y(TextLookup.lookup("", ""), TextLookup.lookup("", "") + adQueue.size());
        }
    }

    public final MaxAdListener createAdListener() {
        // These callbacks only log; a failed load leaves the ad queued until showAppOpenAd finds
        // it not ready.
        return new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                LogUtils.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                LogUtils.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""), error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                LogUtils.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""), error.getCode(), error.getMessage());
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }
        };
    }

    public final void preloadAd(boolean placement) {
        // With true as second argument consumeAdQuota lowers the daily count of the chosen kind
        // and returns false, so the result is ignored. Example: app-open count 3 becomes 2 and
        // another ad is queued; count 1 becomes 0 and nothing is loaded.
        consumeAdQuota(placement, true);
        if (getRemainingAdCount(placement) > 0) {
            loadAppOpenAd(currentActivity);
        }
    }

    public final void showAppOpenAd(String placement, Activity activity) {
        // Returns without showing or loading when either activity is gone or the AppLovin SDK is
        // not initialized.
        if (!ActivityUtils.isActivityAlive(activity)) return;
        if (!AppLovinSdk.getInstance(activity).isInitialized()) return;
        if (!ActivityUtils.isActivityAlive(currentActivity)) return;
        // Takes the queued ad out; one that has not finished loading is destroyed and treated as
        // missing.
        MaxAppOpenAd ad = adQueue.pollFirst();
        if (ad != null && !ad.isReady()) {
            ad.destroy();
            ad = null;
        }
        // The queue is empty here, so this starts the next load whether or not an ad is about to
        // show.
        loadAppOpenAd(currentActivity);
        if (ad != null) {
            ad.showAd();
            // preloadAd(false) lowers today's app-open count, and the placement key, which
            // consumeAdQuota passes as the app-open load key, is set to the interval. Example:
            // interval 3 lowers it 3→2→1→0 over three foreground returns, and the third one shows
            // again.
            preloadAd(false);
            KeyValueStore.getInstance().put(placement, SdkConfig.getInstance().getSessionInfo().getAppOpenConfig().getInterval(), true);
        } else if (SdkConfig.getInstance().getSessionInfo().getAppOpenConfig().isNativeEnabled()) {
            // No app-open ad ready: fall back to a native splash view on top of the content
            ViewGroup contentView = (ViewGroup) currentActivity.findViewById(android.R.id.content);
            // The native view goes into the first child of the content frame; with no child there,
            // nothing is shown.
            ViewGroup rootNativeBox = (ViewGroup) contentView.getChildAt(0);
            if (rootNativeBox != null) {
                // Posted to the view's queue, so the native view is created after the current
                // main-thread work finishes.
                rootNativeBox.post(() -> showSplashNativeView(rootNativeBox, activity, placement));
            }
        }
    }

    /**
     * The view fills the whole box and loads with adStyle and adPlacement from init; placement is
     * only the key the adapter resets to the interval.
     */
    private void showSplashNativeView(final ViewGroup rootNativeBox, Activity activity, String placement) {
        final SplashNativeView splashNativeView = new SplashNativeView(currentActivity);
        splashNativeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootNativeBox.addView(splashNativeView);
        AdPreloader.getInstance().preload(activity);
        splashNativeView.loadAd(activity, adStyle, adPlacement, new SplashViewCallback(this, activity, rootNativeBox, splashNativeView), new SplashNativeAdapter(this, placement, splashNativeView));
    }

    /**
     * Callbacks for the app-open native fallback, which shows as soon as it is bound, unlike the
     * splash fallback that waits for the timeout.
     */
    private static class SplashNativeAdapter implements SplashNativeView.Callback {
        private final SplashNativeView view;
        private final SplashAdManager adInfo;
        private final String placement;

        public SplashNativeAdapter(SplashAdManager adInfo, String placement, SplashNativeView view) {
            this.adInfo = adInfo;
            this.placement = placement;
            this.view = view;
        }

        @Override
        public void onAdPrepared() {
            // Once prepared, lowers today's app-open count and resets the load key to the
            // interval, as a shown app-open ad does, then closes the view 5 seconds later through
            // its closeListener.
            preloadAdFor(adInfo, false);
            KeyValueStore.getInstance().put(placement, SdkConfig.getInstance().getSessionInfo().getAppOpenConfig().getInterval(), true);
            getMainHandler(adInfo).postDelayed(() -> closeView(view), 5000);
        }

        @Override
        public void onAdBound() {
            view.showAd();
        }

        private static void closeView(SplashNativeView view) {
            view.closeListener.onClose();
        }
    }

    /**
     * Removes the native view from its box when it reports ready or closed; opening it starts an
     * AdPreloader preload.
     */
    private static class SplashViewCallback implements StateListener {
        private final SplashNativeView view;
        private final Activity activity;
        private final ViewGroup group;

        public SplashViewCallback(SplashAdManager adInfo, Activity activity, ViewGroup group, SplashNativeView view) {
            this.activity = activity;
            this.group = group;
            this.view = view;
        }

        @Override
        public void onOpen() {
            AdPreloader.getInstance().preload(activity);
        }

        @Override
        public void onReady() {
            group.removeView(view);
        }

        @Override
        public void onClose() {
            group.removeView(view);
        }
    }

    public void showSplashAd(Activity activity, int adStyle, String placement, StateListener listener) {
        // With today's splash count at zero, || stops before the load counter is touched;
        // otherwise consumeAdQuota(true, false) lowers the splash load counter and returns true
        // only at zero. Example: load counter 2 becomes 1 and the caller continues without an ad.
        if (getRemainingAdCount(true) <= 0 || !consumeAdQuota(true, false)) {
            listener.onReady();
            return;
        }
        // Without session or splash config, the caller continues at once without an ad.
        if (SdkConfig.getInstance().getSessionInfo() == null
                || SdkConfig.getInstance().getSessionInfo().getSplashConfig() == null) {
            listener.onReady();
            return;
        }
        if (!ActivityUtils.isActivityAlive(activity)) {
            listener.onReady();
            return;
        }
        // Reset per launch because the ad listener and onSplashTimeout of this call read them.
        splashShowing = false;
        adShown = false;
        splashFallback = false;
        // One-element holders: the posted lambda fills them in later, and the callbacks and
        // timeout read them, since captured locals must be effectively final.
        final ViewGroup[] rootNativeBox = new ViewGroup[1];
        final SplashNativeView[] splashNativeView = new SplashNativeView[1];
        // With native splash enabled, a native view loads in parallel with the app-open ad below,
        // inside the first child of the content frame.
        if (SdkConfig.getInstance().getSessionInfo().getSplashConfig().isNativeEnabled()) {
            rootNativeBox[0] = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            if (rootNativeBox[0] != null) {
                rootNativeBox[0].post(() -> showSplashAdInGroup(splashNativeView, activity, rootNativeBox, adStyle, placement, listener));
            }
        }
        // After 3 seconds onSplashTimeout chooses between the shown app-open ad, the native
        // fallback and letting the caller continue.
        mainHandler.postDelayed(() -> onSplashTimeout(listener, splashNativeView), 3000);
        LogUtils.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
        // A fresh app-open ad is made for the splash instead of using the one in adQueue.
        MaxAppOpenAd new_ad = new MaxAppOpenAd(SdkConfig.getInstance().getAppName(), activity);
        new_ad.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                LogUtils.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
                // Shows only if loaded before the timeout set splashShowing; later loads stay
                // unshown because the caller was already let through. Showing lowers today's
                // splash count through preloadAdFor and sets adShown so the timeout skips onReady.
                if (AppLovinSdk.getInstance(activity).isInitialized() && new_ad.isReady() && !splashShowing) {
                    preloadAdFor(SplashAdManager.this, true);
                    adShown = true;
                    KeyValueStore.getInstance().put(TextLookup.lookup("", ""), SdkConfig.getInstance().getSessionInfo().getSplashConfig().getInterval(), true);
                    LogUtils.YyyYY5Y(TextLookup.lookup("", ""), TextLookup.lookup("", ""), KeyValueStore.getInstance().get(TextLookup.lookup("", "")));
                    new_ad.showAd();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // After a shown splash ad, the caller continues only here, because the timeout
                // skips onReady once adShown is set.
                listener.onClose();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Failures only log; the timeout still calls onReady or shows the native fallback.
                LogUtils.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""), error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                LogUtils.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""), error.getCode(), error.getMessage());
            }
        });
        new_ad.loadAd();
    }

    /**
     * Callbacks of the native splash view made by showSplashAdInGroup; they reach the view and box
     * through the shared holders and on close also let the caller continue.
     */
    private static class SplashAdCallback implements StateListener {
        private final ViewGroup[] groups;
        private final Activity activity;
        private final StateListener listener;
        private final SplashNativeView[] views;

        public SplashAdCallback(SplashAdManager adInfo, Activity activity, ViewGroup[] groups, SplashNativeView[] views, StateListener listener) {
            this.activity = activity;
            this.groups = groups;
            this.views = views;
            this.listener = listener;
        }

        @Override
        public void onOpen() {
            AdPreloader.getInstance().preload(activity);
        }

        @Override
        public void onReady() {
            groups[0].removeView(views[0]);
        }

        @Override
        public void onClose() {
            groups[0].removeView(views[0]);
            listener.onClose();
        }
    }

    /**
     * Native splash callbacks that only prepare the fallback: onAdBound marks it usable, and
     * onSplashTimeout decides whether to show it.
     */
    private static class SplashNativeFallbackListener implements SplashNativeView.Callback {
        private final SplashAdManager adInfo;
        private final SplashNativeView[] views;

        public SplashNativeFallbackListener(SplashAdManager adInfo, SplashNativeView[] views) {
            this.adInfo = adInfo;
            this.views = views;
        }

        @Override
        public void onAdPrepared() {
            // Lowers today's splash count as soon as the native ad is prepared, writes the splash
            // interval to a load key, and closes the view 5 seconds later through its
            // closeListener.
            preloadAdFor(adInfo, true);
            KeyValueStore.getInstance().put(TextLookup.lookup("", ""), SdkConfig.getInstance().getSessionInfo().getSplashConfig().getInterval(), true);
            getMainHandler(adInfo).postDelayed(() -> closeView(views), 5000);
        }

        @Override
        public void onAdBound() {
            adInfo.splashFallback = true;
        }

        private static void closeView(SplashNativeView[] views) {
            views[0].closeListener.onClose();
        }
    }

    /**
     * Stores the new view in the holder first so the timeout and callbacks can reach it, then adds
     * it full size and loads it with the placement given to showSplashAd.
     */
    private void showSplashAdInGroup(final SplashNativeView[] splashNativeView, Activity activity, final ViewGroup[] rootNativeBox, int adStyle, String placement, StateListener listener) {
        splashNativeView[0] = new SplashNativeView(activity);
        splashNativeView[0].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootNativeBox[0].addView(splashNativeView[0]);
        AdPreloader.getInstance().preload(activity);
        splashNativeView[0].loadAd(activity, adStyle, placement, new SplashAdCallback(this, activity, rootNativeBox, splashNativeView, listener), new SplashNativeFallbackListener(this, splashNativeView));
    }

    // Runs after the splash wait: shows the native fallback if it is ready, else lets the caller continue
    private void onSplashTimeout(StateListener listener, SplashNativeView[] splashNativeView) {
        // splashShowing is set in both branches, so an app-open ad that loads after this point is
        // not shown.
        if (!SdkConfig.getInstance().getSessionInfo().getSplashConfig().isNativeEnabled()) {
            splashShowing = true;
            if (!adShown) {
                listener.onReady();
            }
        } else {
            splashShowing = true;
            // The native fallback shows only if it was bound before the timeout and no app-open ad
            // is showing; splashLoadKey is then reset to the splash interval.
            if (splashFallback && !adShown) {
                KeyValueStore.getInstance().put(splashLoadKey, SdkConfig.getInstance().getSessionInfo().getSplashConfig().getInterval(), true);
                LogUtils.YyyYY5Y(TextLookup.lookup("", ""), TextLookup.lookup("", ""), KeyValueStore.getInstance().get(splashLoadKey));
                splashNativeView[0].showAd();
            } else if (!adShown) {
                listener.onReady();
            }
        }
    }

    // Decrements the stored counter for the chosen key; returns true when a splash ad may be shown now
    public boolean consumeAdQuota(boolean adLoadKey, boolean placement) {
        // adLoadKey chooses splash (true) or app-open (false); placement chooses the count key
        // (true) or the load key (false).
        String key;
        if (adLoadKey) {
            key = placement ? splashCountKey : splashLoadKey;
        } else {
            key = placement ? appOpenCountKey : appOpenLoadKey;
        }
        int value = KeyValueStore.getInstance().getInt(key, 0);
        LogUtils.YyyYY5Y(TextLookup.lookup("", ""), key, value);
        // A positive value is lowered by one and stored; zero or a negative stored value is read
        // as zero and left unchanged. Example: 1 becomes 0, and 0 stays 0.
        if (value > 0) {
            value = value - 1;
            KeyValueStore.getInstance().put(key, value, true);
            if (adLoadKey) {
                LogUtils.YyyYY5Y(TextLookup.lookup("", ""), TextLookup.lookup("", "") + key, KeyValueStore.getInstance().getInt(key, 0));
            } else {
                LogUtils.YyyYY5Y(TextLookup.lookup("", ""), TextLookup.lookup("", "") + key, KeyValueStore.getInstance().getInt(key, 0));
            }
        } else {
            value = 0;
        }
        // Refills the app-open queue whenever it is empty, whichever key was chosen.
        if (adQueue.size() < 1) {
            loadAppOpenAd(currentActivity);
        }
        // Only the app-open load key reaches this: at zero it shows an app-open ad if today's
        // count allows, and it returns false either way, so callers never show app-open ads
        // themselves.
        if (!placement && value == 0 && !adLoadKey) {
            if (getRemainingAdCount(false) > 0) {
                showAppOpenAd(key, currentActivity);
            }
            return false;
        }
        // The splash load key at zero is the only case that returns true, letting showSplashAd go
        // on.
        if (!placement && value == 0) {
            return true;
        }
        // Count keys, and load keys still above zero, give false.
        return false;
    }

    // Resets the counters on a new day, then returns the remaining count for splash or app-open ads
    public final int getRemainingAdCount(boolean placement) {
        // On a new day both load keys are zeroed, so the day's first attempt may show at once, and
        // both counts are refilled from the daily limits. Example: splash limit 4 sets the splash
        // count to 4, and preloadAd lowers it once per shown splash ad.
        if (DeviceUtils.isNewDay()) {
            LogUtils.YyyYY5Y(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
            KeyValueStore.getInstance().put(splashLoadKey, 0, true);
            KeyValueStore.getInstance().put(appOpenLoadKey, 0, true);
            KeyValueStore.getInstance().put(splashCountKey, SdkConfig.getInstance().getSessionInfo().getSplashConfig().getDailyLimit(), true);
            KeyValueStore.getInstance().put(appOpenCountKey, SdkConfig.getInstance().getSessionInfo().getAppOpenConfig().getDailyLimit(), true);
        }
        // true reads the splash count, false the app-open count.
        int remaining = placement
                ? KeyValueStore.getInstance().getInt(splashCountKey, 0)
                : KeyValueStore.getInstance().getInt(appOpenCountKey, 0);
        LogUtils.YyyYY5Y(TextLookup.lookup("", ""), TextLookup.lookup("", "") + placement, remaining);
        return remaining;
    }

    // True when this app's process is reported with cached importance (400)
    public static boolean isProcessVisible() {
        ActivityManager activityManager = (ActivityManager) SdkConfig.getInstance().getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // The first entry with this package's name decides; no list, an empty list or no match
        // gives false.
        if (processes == null || processes.size() == 0) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(SdkConfig.getInstance().getApplication().getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            }
        }
        return false;
    }

    /**
     * Static accessors for the static nested callbacks, which hold the manager only as a field.
     */
    public static Handler getMainHandler(SplashAdManager s) {
        return s.mainHandler;
    }

    /**
     * Stores the activity as the current one and returns it.
     */
    public static Activity setCurrentActivity(SplashAdManager s, Activity activity) {
        return s.currentActivity = activity;
    }

    public static void preloadAdFor(SplashAdManager s, boolean placement) {
        s.preloadAd(placement);
    }
}
