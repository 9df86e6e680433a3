// Part of the AppLovin MAX stand-in (not the real SDK): the shared load/show cycle of the full-screen
// ads. A load answers on the main thread with onAdLoaded (an ad filled for this unit); a show answers
// with onAdDisplayed, the revenue callback and onAdHidden, or onAdDisplayFailed when nothing is ready.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;

abstract class FullscreenAd {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final String adUnitId;
    final MaxAdFormat format;
    final Map<String, Object> localExtras = new HashMap<>();
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    MaxAd loaded;
    boolean destroyed;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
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
            loaded = MaxAd.fill(adUnitId, format, localExtras.get("amazon_ad_response"));
            listener.onAdLoaded(loaded);
        });
    }

    public boolean isReady() {
        return loaded != null && !destroyed;
    }

    void show(String placement) {
        MaxAd ad = loaded;
        if (ad == null || destroyed) {
            MAIN.post(() -> listener.onAdDisplayFailed(ad, new MaxError(-23, "Ad not ready")));
            return;
        }
        loaded = null;
        ad.setPlacement(placement);
        MAIN.post(() -> {
            listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            onShown(ad);
            listener.onAdHidden(ad);
        });
    }

    void onShown(MaxAd ad) {
    }

    public void destroy() {
        destroyed = true;
        loaded = null;
    }
}
