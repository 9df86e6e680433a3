/*
 * Loads and shows full-screen ads through SdkCore's session, and attaches banner and native ad
 * views to an Activity's content frame. One lazily created AdManager works with static fields that
 * every call shares: pendingShow decides whether a finished load is shown at once, failCount and
 * retryCount limit reloads, canShowAd lets the config store be flushed only once, and listener
 * holds the caller's TrackerListener from the latest loadAd call. loadAd and showSplashAd register
 * a wrapping TrackerListener with TrackerManager, ask the session to load, and show from
 * onAdLoaded. showAd and showAdById show a placement that is already ready, or fall back to loadAd
 * with pendingShow set. Each path that loads or shows an ad stops early unless SdkCore.isDebug()
 * returns true.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import android.app.Activity;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.YyyY55y_2;
import com.blankj.utilcode.util.YyyY_2;
import com.ixdazo.app.ads.adsmodule.R;

import java.util.Set;

import common.StringUtils;
import common.AdThreadUtils;

import app.ad.core.AdRequest3;
import app.ad.core.SdkCore;

import app.core.SdkConfig;
import app.core.TextLookup;

import ui2.AdEvent;

import app.tracking.TrackerManager;
import app.tracking.TrackerListener;

public class AdManager {
    /**
     * Created on first getInstance call and shared after that; every other field below except
     * active is static, so all callers share it.
     */
    public static AdManager instance;
    public static boolean enabled = true;

    // consecutive load failures in loadAd, retried up to 3 times
    public static int failCount;
    /**
     * When true, the next successful load in loadAd's listener shows the ad at once and then
     * clears this flag, so only one of several parallel loads ends up shown.
     */
    public static boolean pendingShow;
    // the config store is flushed only once, after the first loaded ad
    public static boolean canShowAd = true;
    /**
     * Every listener callback below clears this flag. Apart from being read into YyyY_2.YyyY
     * arguments, nothing here reads it.
     */
    public static boolean adPrepared;
    /**
     * showAd reads this flag on the singleton; when it is false, showAd reports onError("") and
     * does nothing else.
     */
    public boolean active = true;
    // consecutive load failures of the splash ad, retried up to 3 times
    public static int retryCount;
    /**
     * Overwritten by every loadAd call, including the internal reloads that pass null. A callback
     * that runs later reaches whoever called loadAd last.
     */
    public static TrackerListener listener;

    public static boolean setCanShowAd(boolean flag) {
        return canShowAd = flag;
    }

    public static void setEnabled(boolean enabled) {
        AdManager.enabled = enabled;
    }

    public static boolean getPendingShow() {
        return pendingShow;
    }

    public static boolean setPendingShow(boolean pendingShow) {
        return AdManager.pendingShow = pendingShow;
    }

    public static boolean getEnabled() {
        return enabled;
    }

    public static boolean setAdPrepared(boolean adPrepared) {
        return AdManager.adPrepared = adPrepared;
    }

    public static int setFailCount(int failCount) {
        return AdManager.failCount = failCount;
    }

    public static int getFailCount() {
        return failCount;
    }

    /**
     * Post-increment, so this returns the count before it was raised; callers here ignore the
     * return value and read getFailCount() afterwards.
     */
    public static int incrementFailCount() {
        return failCount++;
    }

    public static boolean getCanShowAd() {
        return canShowAd;
    }

    public static TrackerListener getListener() {
        return listener;
    }

    public static void removeNativeAdFor(AdManager manager, Activity activity) {
        manager.removeNativeAd(activity);
    }

    public static void removeBannerFor(AdManager manager, Activity activity) {
        manager.removeBanner(activity);
    }

    public static int setRetryCount(int count) {
        return retryCount = count;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    /**
     * Like incrementFailCount, this returns the value before the increment.
     */
    public static int incrementRetryCount() {
        return retryCount++;
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public final boolean isActive() {
        return active;
    }

    /**
     * True when either the app-version placement or the device-id placement is loaded in the
     * session.
     */
    public boolean hasAvailableAd() {
        return isPrimaryAdReady() || isSecondaryAdReady();
    }

    public boolean isPrimaryAdReady() {
        // Outside debug mode this always reports not ready, whatever the session holds.
        if (SdkCore.isDebug()) {
            return SdkCore.getSession().isPlacementReady(SdkConfig.getInstance().getAppVersion());
        } else {
            return false;
        }
    }

    public boolean isSecondaryAdReady() {
        if (SdkCore.isDebug()) {
            return SdkCore.getSession().isPlacementReady(SdkConfig.getInstance().getDeviceId());
        } else {
            return false;
        }
    }

    /**
     * type 1: load the device id placement
     * type 2: load the app version placement
     * otherwise: load both
     */
    public void loadAdByType(Activity activity, int type) {
        // A null activity is ignored silently, with no callback.
        if (activity == null) return;

        if (type == 1) {
            loadAd(activity, false, SdkConfig.getInstance().getDeviceId(), null);
        } else if (type == 2) {
            loadAd(activity, false, SdkConfig.getInstance().getAppVersion(), null);
        } else {
            // Both loads start one after the other, each with its own listener and with
            // pendingShow false, so neither is shown when it completes.
            loadAd(activity, false, SdkConfig.getInstance().getDeviceId(), null);
            loadAd(activity, false, SdkConfig.getInstance().getAppVersion(), null);
        }
    }

    public void loadDefaultAd(Activity activity) {
        if (activity == null) return;
        // Type 0 falls into the else branch of loadAdByType, which loads both placements.
        loadAdByType(activity, 0);
    }

    /**
     * Either shows an already-ready placement (when pendingShow is set) or starts a session load
     * with a fresh tracking listener. That listener shows the ad on success, reloads it after it
     * is closed, and retries after errors.
     */
    public void loadAd(final Activity activity, final boolean pendingShow, String adsId, final TrackerListener listener1) {
        if (!SdkCore.isDebug()) {
            YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
            // Outside debug mode the caller hears onError with the placement id, and the shared
            // static fields are left untouched.
            if (listener1 != null) listener1.onError(adsId);
            return;
        }
        // The shared fields are written before the readiness check, so even the early return at
        // the ready branch replaces the stored listener.
        setPendingShow(pendingShow);
        listener = listener1;

        YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", "") + adPrepared
                + TextLookup.lookup("", "") + pendingShow
                + TextLookup.lookup("", "") + adsId);
        // A ready placement is never loaded again. It is shown only when pendingShow was
        // requested; otherwise the call does nothing more.
        if (SdkCore.getSession().isPlacementReady(adsId)) {
            if (pendingShow) {
                showAdById(activity, adsId, listener1);
            }
            return;
        } else {
            YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", "") + adPrepared
                    + TextLookup.lookup("", "") + pendingShow
                    + TextLookup.lookup("", "") + adsId);
        }
        AdRequest3 request = new AdRequest3.Builder()
                .setPlacement(adsId)
                .build();

        // Callbacks read the caller through getListener() when they run, not through listener1. A
        // later loadAd call therefore redirects the callbacks of loads that are still in flight.
        TrackerListener anyPlayAdListener = new TrackerListener() {
            @Override
            public void logDetailed(String event, String keyName, String placementStatus, double progressRatio, String durationText, String actionValue) {
                super.logDetailed(event, keyName, placementStatus, progressRatio, durationText, actionValue);
                if (getListener() != null) {
                    getListener().logDetailed(event, keyName, placementStatus, progressRatio, durationText, actionValue);
                }
            }

            @Override
            public void onDisplayFailed(String eventName) {
                super.onDisplayFailed(eventName);
                setAdPrepared(false);
                YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", "") + eventName);
                if (getListener() != null) {
                    getListener().onDisplayFailed(eventName);
                }
            }

            @Override
            public void onAdClicked(String eventName, String keyName, String placementStatus, String clickValue) {
                // The four-argument click is passed on as the three-argument onClick, and
                // clickValue is dropped.
                super.onClick(eventName, keyName, placementStatus);
                if (getListener() != null) {
                    getListener().onClick(eventName, keyName, placementStatus);
                }
            }

            @Override
            public void onAdLoaded(String event, String keyName, String placementStatus, double progressRatio, String durationText, String actionValue) {
                super.onAdLoaded(event, keyName, placementStatus, progressRatio, durationText, actionValue);
                YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", "")
                        + getPendingShow() + TextLookup.lookup("", "") + getEnabled()
                        + TextLookup.lookup("", "") + event
                        + TextLookup.lookup("", "") + adsId
                        + TextLookup.lookup("", "") + keyName
                        + TextLookup.lookup("", "") + placementStatus
                        + TextLookup.lookup("", "") + progressRatio
                        + TextLookup.lookup("", "") + actionValue);

                // A load event for another placement (or an empty one) is not shown here, but it
                // can still trigger the single store flush.
                if (StringUtils.isEmpty(event) || !adsId.equals(event)) {
                    YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
                    if (getCanShowAd()) {
                        setCanShowAd(false);
                        SdkConfig.getInstance().getStore().flush();
                    }
                    return;
                }
                setAdPrepared(false);
                // A successful load resets the failure streak, so the next error starts counting
                // from zero again.
                setFailCount(0);
                if (SdkCore.getSession().isPlacementReady(event)) {
                    if (getPendingShow() && getEnabled()) {
                        setPendingShow(false);
                        // Passing this as the show listener routes close and error callbacks back
                        // into this same object, which then reloads or retries.
                        SdkCore.getSession().show(activity, null, adsId, this);
                    } else {
                        // Loaded but not wanted now: the listener is unregistered and the ad stays
                        // cached for a later showAdById. Example: showAd starts two loads with
                        // pendingShow true; the first to succeed clears pendingShow and shows, and
                        // the second ends up here.
                        TrackerManager.getInstance().removeListener(this);
                    }
                } else {
                    YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
                }
                // canShowAd starts true and is only set false here and above, so the store is
                // flushed after the first load event at most once per process.
                if (getCanShowAd()) {
                    setCanShowAd(false);
                    SdkConfig.getInstance().getStore().flush();
                }
            }

            @Override
            public void onAdClosed(String event, String keyName, String placementStatus, double progressRatio, String durationText, String actionValue) {
                super.onAdClosed(event, keyName, placementStatus, progressRatio, durationText, actionValue);
                // Unregistered before the reload, because the reload registers a new listener of
                // its own.
                TrackerManager.getInstance().removeListener(this);
                setAdPrepared(false);
                YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", "") + event);
                // The caller is told first because the reload below calls loadAd with null, which
                // replaces the static listener.
                if (getListener() != null) {
                    getListener().onAdClosed(event, keyName, placementStatus, progressRatio, durationText, actionValue);
                }
                // Preloads the same placement again without showing it, so a fresh ad is cached
                // for the next show.
                loadAd(activity, false, adsId, null);
            }

            @Override
            public void onError(String event) {
                super.onError(event);
                TrackerManager.getInstance().removeListener(this);
                setAdPrepared(false);
                YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", "") + event
                        + TextLookup.lookup("", "") + getPendingShow()
                        + TextLookup.lookup("", "") + getFailCount()
                        + TextLookup.lookup("", "") + getListener());
                // Worked example: failCount 0 becomes 1 and then 2, and each of those retries; the
                // third consecutive error raises it to 3, so the else branch resets it and passes
                // the error on.
                incrementFailCount();
                if (getFailCount() < 3) {
                    // Retry loading
                    loadAd(activity, getPendingShow(), adsId, getListener());
                } else {
                    // Reset so that a later loadAd starts with a full set of retries.
                    setFailCount(0);
                    if (getListener() != null) {
                        getListener().onError(event);
                    }
                }
            }
        };
        // Registered with TrackerManager before the session load starts, so TrackerManager holds
        // the listener before any callback arrives.
        TrackerManager.getInstance().addListener(anyPlayAdListener);
        SdkCore.getSession().loadAd(activity, request, anyPlayAdListener);
    }

    /**
     * Picks the best cached entry from TrackerManager and shows it. A spent entry for the same
     * placement type is dropped and preloaded again; when nothing usable is cached, both
     * placements are loaded with pendingShow set.
     */
    public void showAd(final Activity activity, final TrackerListener listener) {
        // Checks the singleton's flag rather than this object's, then reports the failure with an
        // empty event.
        if (!getInstance().isActive()) {
            if (listener != null) {
                listener.onError("");
            }
            return;
        }
        AdEvent pickBestVersion = TrackerManager.getInstance().pickBest();
        if (pickBestVersion == null) {
            YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
        } else {
            YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", "") + pickBestVersion);
        }
        // With no cached entry or no ad unit, both placements load with pendingShow true;
        // whichever load succeeds first clears pendingShow and shows, as traced in loadAd's
        // onAdLoaded.
        if (pickBestVersion == null || StringUtils.isEmpty(pickBestVersion.getAdUnit())) {
            loadAd(activity, true, SdkConfig.getInstance().getAppVersion(), listener);
            loadAd(activity, true, SdkConfig.getInstance().getDeviceId(), listener);
            return;
        }

        if (SdkCore.getSession().isPlacementReady(pickBestVersion.getAdUnit())) {
            // The type is lowercased before the substring test, so the match ignores case; a type
            // that matches neither substring is only shown, as in the final else.
            if (pickBestVersion.getType().toLowerCase().contains(TextLookup.lookup("", ""))) {
                showAdById(activity, pickBestVersion.getAdUnit(), listener);
                // After showing, the app-version entry is looked up; if TrackerManager reports it
                // spent, it is removed from both session and tracker so that the reload below
                // fetches a new one.
                final AdEvent cache = TrackerManager.getInstance().findEntry(SdkConfig.getInstance().getAppVersion());
                YyyY_2.Yyyy5(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
                if (cache != null) {
                    YyyY_2.Yyyy5(TextLookup.lookup("", ""), TextLookup.lookup("", "") + cache.toString());
                    if (TrackerManager.getInstance().isSpent(cache)) {
                        SdkCore.getSession().remove(cache.getAdUnit());
                        TrackerManager.getInstance().removeEntry(cache.getAdUnit());
                    }
                }
                // This reload passes a null listener, which clears the static listener; the caller
                // still gets the show's callbacks because showAdById keeps its own reference.
                loadAd(activity, false, SdkConfig.getInstance().getAppVersion(), null);
            } else if (pickBestVersion.getType().toLowerCase().contains(TextLookup.lookup("", ""))) {
                showAdById(activity, pickBestVersion.getAdUnit(), listener);
                // Same cleanup and preload as the branch above, applied to the device-id
                // placement.
                final AdEvent cache = TrackerManager.getInstance().findEntry(SdkConfig.getInstance().getDeviceId());
                YyyY_2.Yyyy5(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
                if (cache != null) {
                    YyyY_2.Yyyy5(TextLookup.lookup("", ""), TextLookup.lookup("", "") + cache.toString());
                    if (TrackerManager.getInstance().isSpent(cache)) {
                        SdkCore.getSession().remove(cache.getAdUnit());
                        TrackerManager.getInstance().removeEntry(cache.getAdUnit());
                    }
                }
                loadAd(activity, false, SdkConfig.getInstance().getDeviceId(), null);
            } else {
                // Other types are shown with no cache cleanup and no preload.
                showAdById(activity, pickBestVersion.getAdUnit(), listener);
            }
        } else {
            // The best entry is not actually ready in the session, so the method falls back to
            // loading both placements and shows the first to arrive.
            loadAd(activity, true, SdkConfig.getInstance().getAppVersion(), listener);
            loadAd(activity, true, SdkConfig.getInstance().getDeviceId(), listener);
        }
    }

    /**
     * Shows a ready placement through a wrapping listener that reports to the given listener. When
     * the placement is not ready, it defers to loadAd with pendingShow true, which shows the ad
     * once it loads.
     */
    public void showAdById(final Activity activity, final String adsId, final TrackerListener listener) {
        YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", "") + adsId);
        if (!SdkCore.isDebug()) {
            // Outside debug mode the listener hears onError with the placement id and nothing is
            // shown.
            if (listener != null) listener.onError(adsId);
            return;
        }
        if (SdkCore.getSession().isPlacementReady(adsId)) {
            // Unlike loadAd, this wrapper reports to the captured listener and not the static one,
            // so a loadAd call made later does not redirect it. It has no onError or onAdLoaded
            // handling of its own.
            TrackerListener anyPlayAdListener = new TrackerListener() {
                @Override
                public void logDetailed(String event, String keyName, String placementStatus, double progressRatio, String durationText, String actionValue) {
                    super.logDetailed(event, keyName, placementStatus, progressRatio, durationText, actionValue);
                    if (listener != null) {
                        listener.logDetailed(event, keyName, placementStatus, progressRatio, durationText, actionValue);
                    }
                }

                @Override
                public void onDisplayFailed(String event) {
                    super.onDisplayFailed(event);
                    if (listener != null) {
                        listener.onDisplayFailed(event);
                    }
                }

                @Override
                public void onAdClicked(String adsId, String adType, String clickAction, String clickValue) {
                    super.onAdClicked(adsId, adType, clickAction, clickValue);
                    if (listener != null) {
                        listener.onAdClicked(adsId, adType, clickAction, clickValue);
                    }
                }

                @Override
                public void onAdClosed(String event, String keyName, String placementStatus, double progressRatio, String durationText, String actionValue) {
                    super.onAdClosed(event, keyName, placementStatus, progressRatio, durationText, actionValue);
                    TrackerManager.getInstance().removeListener(this);
                    if (listener != null) {
                        listener.onAdClosed(event, keyName, placementStatus, progressRatio, durationText, actionValue);
                    }
                    // After a close, the same placement is preloaded again without being shown;
                    // this also sets the static listener to null.
                    loadAd(activity, false, adsId, null);
                }
            };
            TrackerManager.getInstance().addListener(anyPlayAdListener);
            YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", "") + pendingShow
                    + TextLookup.lookup("", "") + adsId);
            SdkCore.getSession().show(activity, null, adsId, anyPlayAdListener);
        } else {
            // Not ready yet: loadAd with pendingShow true shows the ad from its onAdLoaded once
            // the load completes.
            loadAd(activity, true, adsId, listener);
        }
    }

    public void updatePlacements(Set<Pair<String, String>> placements) {

    }

    /**
     * remove banner
     */
    public final void removeBanner(Activity activity) {
        // Works on views and must run on the UI thread; removeBannerAsync posts it there. When no
        // banner is attached, nothing happens.
        BannerAdContainerView bannerAdContainerView = activity.getWindow().getDecorView().findViewById(R.id.bannerContainer);
        FrameLayout flAdContainer = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (bannerAdContainerView != null) {
            // The banner view's delBanner runs before the view is detached from the content frame.
            bannerAdContainerView.delBanner();
            flAdContainer.removeView(bannerAdContainerView);
        }
    }

    public void removeBannerAsync(final Activity activity) {
        // runOnUiThread runs the removal at once when already on the UI thread; otherwise it is
        // queued.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeBannerFor(AdManager.this, activity);
            }
        });
    }

    public final void removeNativeAd(Activity activity) {
        // The native view is found by the adDivider id and detached from the content frame, the
        // same way removeBanner works.
        DialogNativeAdContainerView nativeContainerView = activity.getWindow().getDecorView().findViewById(R.id.adDivider);
        FrameLayout flAdContainer = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (nativeContainerView != null) {
            nativeContainerView.delNative();
            flAdContainer.removeView(nativeContainerView);
        }
    }

    public void removeNativeAsync(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeNativeAdFor(AdManager.this, activity);
            }
        });
    }

    public void showBanner(final Activity activity, final int dpHeight) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Outside debug mode nothing is removed or added.
                if(!SdkCore.isDebug()) return;
                // Any existing banner is removed first, so repeated calls do not stack banners.
                removeBannerFor(AdManager.this, activity);
                FrameLayout flAdContainer = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                if(flAdContainer == null) return;
                BannerAdContainerView bannerAdContainerView = (BannerAdContainerView) LayoutInflater.from(activity)
                        .inflate(R.layout.bannerAdLayout, null);
                // dpHeight is used as given for the layout height, with full width and gravity at
                // the bottom of the content frame.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpHeight);
                layoutParams.gravity = Gravity.BOTTOM;
                bannerAdContainerView.setLayoutParams(layoutParams);
                flAdContainer.addView(bannerAdContainerView);
                // The view is attached before its loadAd call, with the same height value and a
                // null third argument.
                bannerAdContainerView.loadAd(activity, dpHeight, null);
            }
        });
    }

    public void showNative(final int dpHeight, final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same steps as showBanner, but with the native container and its layout.
                if (!SdkCore.isDebug()) return;
                removeNativeAdFor(AdManager.this, activity);
                FrameLayout flAdContainer = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                if (flAdContainer == null) return;
                DialogNativeAdContainerView nativeContainerView = (DialogNativeAdContainerView) LayoutInflater.from(activity)
                        .inflate(R.layout.interstitialAdLayout, null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpHeight);
                layoutParams.gravity = Gravity.BOTTOM;
                nativeContainerView.setLayoutParams(layoutParams);
                flAdContainer.addView(nativeContainerView);
                // The native container is attached to the content frame before its own loadAd
                // starts.
                nativeContainerView.loadAd(activity, dpHeight);
            }
        });
    }

    /**
     * Shows a splash ad for adsId, or loads it first and shows it when the load succeeds. Failed
     * loads are retried until retryCount reaches 3, and then the caller receives onError.
     */
    public void showSplashAd(final Activity activity, final TrackerListener listener, final String adsId) {
        // When this check on the activity fails, or when not in debug mode, the caller gets
        // onError with adsId.
        if (!YyyY55y_2.YyyY5y5(activity)) {
            YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
            if (listener != null) listener.onError(adsId);
            return;
        }
        if (!SdkCore.isDebug()) {
            YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
            if (listener != null) listener.onError(adsId);
            return;
        }
        // An empty placement id ends the call without any callback to the listener.
        if (StringUtils.isEmpty(adsId)) {
            YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
            return;
        }
        final TrackerListener local = new TrackerListener() {
            @Override
            public void onAdLoaded(String event, String keyName, String placementStatus, double progressRatio, String durationText, String actionValue) {
                super.onAdLoaded(event, keyName, placementStatus, progressRatio, durationText, actionValue);
                YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", "")
                        + getPendingShow() + TextLookup.lookup("", "") + getEnabled()
                        + TextLookup.lookup("", "") + event
                        + TextLookup.lookup("", "") + adsId
                        + TextLookup.lookup("", "") + keyName
                        + TextLookup.lookup("", "") + placementStatus
                        + TextLookup.lookup("", "") + progressRatio
                        + TextLookup.lookup("", "") + actionValue);

                // Only a load event for this placement that is ready in the session is shown, and
                // this listener is passed on so its close and error handlers apply to the display.
                if (event.equals(adsId) && SdkCore.getSession().isPlacementReady(event)) {
                    SdkCore.getSession().show(activity, null, adsId, this);
                } else {
                    YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
                }
            }

            @Override
            public void logDetailed(String event, String keyName, String placementStatus, double progressRatio, String durationText, String actionValue) {
                super.logDetailed(event, keyName, placementStatus, progressRatio, durationText, actionValue);
                if (listener != null) {
                    listener.logDetailed(event, keyName, placementStatus, progressRatio, durationText, actionValue);
                }
            }

            @Override
            public void onDisplayFailed(String event) {
                super.onDisplayFailed(event);
                YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
                if (listener != null) {
                    listener.onDisplayFailed(event);
                }
            }

            @Override
            public void onAdClicked(String adsId, String adType, String clickAction, String clickValue) {
                // super is not called here, and the click reaches the caller as three-argument
                // onClick without clickValue.
                if (listener != null) {
                    listener.onClick(adsId, adType, clickAction);
                }
            }

            @Override
            public void onAdClosed(String event, String keyName, String placementStatus, double progressRatio, String durationText, String actionValue) {
                super.onAdClosed(event, keyName, placementStatus, progressRatio, durationText, actionValue);
                // No reload follows a close, unlike loadAd; the caller decides what comes next.
                TrackerManager.getInstance().removeListener(this);
                if (listener != null) {
                    listener.onAdClosed(event, keyName, placementStatus, progressRatio, durationText, actionValue);
                }
            }

            @Override
            public void onError(String event) {
                super.onError(event);
                YyyY_2.YyyY(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
                // Worked example: retryCount 0 becomes 1 and then 2, and each of those reloads
                // with this same listener; the third failure makes it 3, so it is reset, this
                // listener is unregistered, and the caller gets onError.
                incrementRetryCount();
                if (getRetryCount() < 3) {
                    AdRequest3 request = new AdRequest3.Builder()
                        .setPlacement(adsId)
                                .build();
                    // This same object is registered again with TrackerManager before each retry
                    // load.
                    TrackerManager.getInstance().addListener(this);
                    SdkCore.getSession().loadAd(activity, request, this);
                } else {
                    setRetryCount(0);
                    TrackerManager.getInstance().removeListener(this);
                    if (listener != null) {
                        listener.onError(event);
                    }
                }
            }
        };

        // The readiness check and the load start are done through AdThreadUtils.executeAsync, and
        // not on the calling thread.
        AdThreadUtils.executeAsync(new Runnable() {
            @Override
            public void run() {
                if (SdkCore.getSession().isPlacementReady(adsId)) {
                    // A ready placement is shown with the caller's listener directly, so the retry
                    // handling in local applies only to the load path below.
                    SdkCore.getSession().show(activity, null, adsId, listener);
                } else {
                    AdRequest3 request = new AdRequest3.Builder()
                        .setPlacement(adsId)
                            .build();
                    // Registered with TrackerManager before the load starts, the same order loadAd
                    // uses.
                    TrackerManager.getInstance().addListener(local);
                    SdkCore.getSession().loadAd(activity, request, local);
                }
            }
        });
    }
}
