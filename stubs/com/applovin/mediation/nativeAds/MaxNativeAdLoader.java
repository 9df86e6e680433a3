// Stand-in for AppLovin's MaxNativeAdLoader; not the real SDK. A load answers on the main thread with
// onNativeAdLoaded and a plain template view holding the ad; render binds the ad into a given view.
// The revenue callback comes with the impression, once the rendered view is on screen.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private final Context context;
    private String placement;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (destroyed || listener == null) return;
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(-5001, "No ad unit id"));
                return;
            }
            MaxAd ad = MaxAd.fill(adUnitId, MaxAdFormat.NATIVE, null);
            ad.setPlacement(placement);
            MaxNativeAdView template = new MaxNativeAdView((MaxNativeAdViewBinder) null, context);
            template.bind(this, ad);
            listener.onNativeAdLoaded(template, ad);
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        if (view == null || ad == null || destroyed) return false;
        view.bind(this, ad);
        return true;
    }

    void onImpression(MaxAd ad) {
        if (!destroyed && revenueListener != null) revenueListener.onAdRevenuePaid(ad);
    }

    public void destroy() {
        destroyed = true;
    }
}
