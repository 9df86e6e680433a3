// Stand-in for AppLovin's MaxAdView (banner); not the real SDK. A load answers onAdLoaded on the main
// thread; each time the view is attached to a window while it holds an ad, it answers onAdDisplayed and
// the revenue callback (an impression).
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends FrameLayout {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    /**
     * Stored but never read in this stub, so unlike the SDK these extras change nothing about a
     * load.
     */
    private final Map<String, String> extras = new HashMap<>();
    private final Map<String, Object> localExtras = new HashMap<>();
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private String placement;
    private boolean autoRefresh = true;
    private boolean destroyed;
    private MaxAd ad;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return placement;
    }

    public void setExtraParameter(String key, String value) {
        extras.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtras.put(key, value);
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (destroyed || listener == null) return;
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-5001, "No ad unit id"));
                return;
            }
            ad = MaxAd.fill(adUnitId, MaxAdFormat.BANNER, localExtras.get("amazon_ad_response"));
            ad.setPlacement(placement);
            listener.onAdLoaded(ad);
        });
    }

    /**
     * Only the flag changes here; unlike the SDK, which reloads a banner on a timer while
     * auto-refresh is on, nothing in this stub ever reloads.
     */
    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public boolean isAutoRefreshEnabled() {
        return autoRefresh;
    }

    public void destroy() {
        destroyed = true;
        ad = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MaxAd shown = ad;
        if (shown == null || destroyed) return;
        // An impression is sent on every attach while an ad is held, so detaching and reattaching
        // one ad counts it again.
        MAIN.post(() -> {
            if (destroyed || listener == null) return;
            listener.onAdDisplayed(shown);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
        });
    }
}
