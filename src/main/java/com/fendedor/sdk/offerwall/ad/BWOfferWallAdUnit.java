/*
 * Loads one offer-wall ad and shows it either inside a caller's container or in
 * BWOfferWallActivity. loadAd reports a non-cached result that is still waiting to be shown,
 * fetches the page through OfferWallManager2 when the provider is ready, or asks the provider for
 * the ad config and parses its "data" object into URLs, a refresh interval and a preload flag. The
 * pendingShow and preload flags are shared by that load path, the refresh handler and the web
 * failure listener; preload marks background reloads whose failures are swallowed. show registers
 * a package receiver that reports installs and removals to the provider, and the activity's
 * onDestroy unregisters it and triggers a refresh.
 */
package com.fendedor.sdk.offerwall.ad;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.fendedor.sdk.offerwall.OfferWallManager2;
import com.fendedor.sdk.offerwall.activity.BWOfferWallActivity;

import java.util.HashMap;

import org.json.JSONObject;

import error.AdError2;

import factory.AdProviderFactory;

import listener.OfferWallAdListener;

import provider.AdProvider;

import callback.ResultListener;

import model.AdData;

public class BWOfferWallAdUnit {

    /**
     * Set once at construction; it gets the loaded, failed and closed callbacks.
     */
    public final OfferWallAdListener loadListener;
    public AdProvider adController;
    public AdData adInfo;
    /**
     * True once a non-cached ad has been reported loaded; while it is set and preload is false,
     * loadAd reports loaded again without a new request.
     */
    public boolean pendingShow;
    public boolean standalone;
    public Context context;
    public ViewGroup container;
    public PackageChangeReceiver packageReceiver;

    public String showUrl;
    public String clickUrl;
    public String installUrl;
    public String url;
    /**
     * Set by the refresh handler; every failure path clears it and returns instead of notifying
     * the listener.
     */
    public boolean preload;

    public boolean refreshable;
    /**
     * Default 30 × 60 × 1000 = 1,800,000 ms, or 30 minutes; a successful request overwrites it
     * with "rt".
     */
    public long refreshInterval = 30 * 60 * 1000;

    /**
     * When true, loading prefetches the page through the manager; a "preload" key in the response
     * overrides it.
     */
    public boolean cacheable = true;

    // Message 1 triggers a periodic reload of the ad
    public final Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Every refresh runs as a preload, so a failed reload stays silent. The handler then
            // reschedules itself, keeping one cycle going every refreshInterval ms while refreshable.
            super.handleMessage(msg);
            preload = true;
            loadAd();
            if (refreshable) refreshHandler.sendEmptyMessageDelayed(1, refreshInterval);
        }
    };

    /**
     * Only page-load failures arrive here; rescheduling when no message 1 is pending keeps the
     * refresh cycle alive after a failed fetch.
     */
    public WebLoadListener webListener = new WebLoadListener() {
        @Override
        public void onLoadFailed() {
            if (refreshable && !refreshHandler.hasMessages(1)) {
                refreshHandler.sendEmptyMessageDelayed(1, refreshInterval);
            }
            pendingShow = false;
            if (preload) {
                preload = false;
                return;
            }
            if (loadListener != null) {
                loadListener.onAdLoadFailed(new AdError2("SDK internal error", "offer wall preload fail"));
            }
        }
    };

    public BWOfferWallAdUnit(Context context, boolean standalone, OfferWallAdListener listener) {
        this.loadListener = listener;
        this.context = context;
        this.standalone = standalone;
        adController = AdProviderFactory.create();
        // Registers this unit with the manager as the listener that BWOfferWallActivity reads in
        // onCreate to find which unit to notify on close.
        OfferWallManager2.setListener(new OfferWallListener() {
            @Override
            public BWOfferWallAdUnit getAdUnit() {
                return BWOfferWallAdUnit.this;
            }
        });
    }

    /**
     * A standalone unit with a container moves the shared web view into that container without an
     * activity or package receiver; otherwise the provider launches BWOfferWallActivity with url.
     */
    public void show(Activity activity, ViewGroup container) {
        this.container = container;
        if (container != null && standalone) {
            WebView webView = OfferWallManager2.webView;
            // A detached view is added as is; only a missing view fails the show.
            if (webView != null && webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            } else if (webView == null) {
                pendingShow = false;
                if (loadListener != null) {
                    loadListener.onAdLoadFailed(new AdError2("SDK internal error", "showfail, webview null"));
                }
                return;
            }
            container.addView(webView);
            return;
        }
        if (adController != null) {
            registerReceiver();
            adController.showAd(activity, BWOfferWallActivity.class, url);
        } else {
            if (loadListener != null) {
                pendingShow = false;
                loadListener.onAdLoadFailed(new AdError2("SDK internal error", "ad null"));
            }
        }
    }

    public static void unregister(BWOfferWallAdUnit unit) {
        unit.unregisterReceiver();
    }

    public static OfferWallAdListener getLoadListener(BWOfferWallAdUnit unit) {
        return unit.loadListener;
    }

    public static Handler getRefreshHandler(BWOfferWallAdUnit unit) {
        return unit.refreshHandler;
    }

    public void loadAd() {
        // A refresh sets preload, so it skips this shortcut and requests or fetches again.
        if (pendingShow && !preload) {
            loadListener.onAdLoaded(this);
        } else if (isAdReady()) {
            if (cacheable) {
                OfferWallManager2.fetchOfferWall(url, context, webListener);
            } else {
                pendingShow = true;
                preload = false;
                loadListener.onAdLoaded(this);
            }
        } else {
            adController.requestAd(new ResultListener() {
                @Override
                public void onFailure(AdError2 error) {
                    if (preload) {
                        preload = false;
                        return;
                    }
                    loadListener.onAdLoadFailed(error);
                }

                @Override
                public void onSuccess(String result) {
                    adInfo = new AdData("", adController);
                    try {
                        // optJSONObject returns null when "data" is missing, so the next line
                        // throws and the catch reports "offerWall ad null".
                        JSONObject offerWallAd = new JSONObject(result).optJSONObject("data");
                        showUrl = offerWallAd.optString("showUrl");
                        clickUrl = offerWallAd.optString("clickUrl");
                        installUrl = offerWallAd.optString("installUrl");
                        url = offerWallAd.optString("link");
                        // Without "rt" the interval stays 30 minutes; "rt": 0 turns refresh off,
                        // and "rt": 60000 reloads every minute.
                        refreshInterval = offerWallAd.optLong("rt", 30 * 60 * 1000);
                        refreshable = refreshInterval != 0;
                        if (offerWallAd.has("preload")) {
                            cacheable = offerWallAd.optBoolean("preload");
                        }

                        if (standalone) {
                            // Standalone units get a query flag, so a link ending in /wall becomes
                            // /wall?emb=0.
                            url += "?emb=0";
                        }

                        if (cacheable) {
                            OfferWallManager2.fetchOfferWall(url, context, webListener);
                        } else {
                            if (loadListener != null) {
                                pendingShow = true;
                                preload = false;
                                // No page fetch follows on this path, so the refresh is scheduled
                                // here; the hasMessages check keeps at most one message pending.
                                if (refreshable && !refreshHandler.hasMessages(1)) refreshHandler.sendEmptyMessageDelayed(1, refreshInterval);
                                loadListener.onAdLoaded(BWOfferWallAdUnit.this);
                            }
                        }

                    } catch (Exception exception) {
                        if (loadListener != null) {
                            pendingShow = false;
                            loadListener.onAdLoadFailed(new AdError2("SDK internal error", "offerWall ad null"));
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns false when there is no provider, so loadAd falls through to a request.
     */
    public boolean isAdReady() {
        return adController != null ? adController.isReady() : false;
    }

    public static void setPendingShow(BWOfferWallAdUnit unit, boolean pendingShow) {
        unit.pendingShow = pendingShow;
    }

    public static ViewGroup getContainer(BWOfferWallAdUnit unit) {
        return unit.container;
    }

    public static class ShowHandler {
        public final BWOfferWallAdUnit adUnit;

        public ShowHandler(BWOfferWallAdUnit adUnit) {
            this.adUnit = adUnit;
        }
    }

    public interface WebLoadListener {
        void onLoadFailed();
    }

    public interface OfferWallListener {
        BWOfferWallAdUnit getAdUnit();
    }

    public class PackageChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            HashMap<String, String> data = new HashMap<>();
            // The intent data for these broadcasts looks like package:com.example.app, and the
            // scheme-specific part is the package name com.example.app.
            data.put("__BUNDLE__", intent.getData().getSchemeSpecificPart());
            adController.sendEvent(OfferWallManager2.buildNotification(data, installUrl));
        }
    }

    public final void unregisterReceiver() {
        // The null check makes a second unregister call do nothing.
        if (packageReceiver != null) {
            context.unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
    }

    public final void registerReceiver() {
        // A receiver is created lazily for each registration and dropped when unregistered.
        if (packageReceiver == null) {
            packageReceiver = new PackageChangeReceiver();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package added and removed broadcasts carry a package: URI, so the filter matches them
        // only when it declares this scheme.
        intentFilter.addDataScheme("package");
        context.registerReceiver(packageReceiver, intentFilter);
    }
}
