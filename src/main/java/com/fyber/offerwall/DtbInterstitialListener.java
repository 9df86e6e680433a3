/*
 * An abstract bridge from Amazon DTB interstitial callbacks to a RewardedAdapterBase. Clicks,
 * closes and impressions forward to the adapter, while load outcomes are written into the
 * adapter's fetchResult future. Leave-application and open events are ignored.
 */
package com.fyber.offerwall;

import android.view.View;

import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;

import compat.InterstitialListenerDefaults;

import kotlin.jvm.internal.Intrinsics;

public abstract class DtbInterstitialListener<AdAdapter extends RewardedAdapterBase> implements DTBAdInterstitialListener {
    public final AdAdapter adAdapter;

    public DtbInterstitialListener(AdAdapter adAdapter) {
        Intrinsics.checkNotNullExpressionValue(adAdapter, "adAdapter");
        this.adAdapter = adAdapter;
    }

    @Override
    public final void onAdClicked(View view) {
        adAdapter.onClick();
    }

    @Override
    public final void onAdLeftApplication(View view) {
    }

    @Override
    public final void onAdClosed(View view) {
        adAdapter.onClose();
    }

    @Override
    public final void onAdFailed(View view) {
        AdAdapter adapter = adAdapter;
        Logger.debug(adapter.getName() + " - onLoadError() triggered");
        // The failed interstitial is dropped before the NO_FILL result is set, so the adapter
        // holds no interstitial once the failure is visible.
        adapter.interstitial = null;
        adapter.fetchResult.set(new DisplayableFetchResult(FetchFailure.NO_FILL));
    }

    @Override
    public final void onAdLoaded(View view) {
        AdAdapter adapter = adAdapter;
        Logger.debug(adapter.getName() + " - onLoad() triggered");
        // The adapter must have stored its interstitial before this callback fires. The cached ad
        // wraps that object with the adapter's name, config, executor and display, and a missing
        // interstitial yields UNKNOWN instead.
        DTBAdInterstitial interstitial = adapter.interstitial;
        if (interstitial != null) {
            adapter.fetchResult.set(new DisplayableFetchResult(new ApsCachedInterstitialAd(
                    adapter.getName(), adapter.adConfig, interstitial, adapter.executorService, adapter.adDisplay)));
        } else {
            adapter.fetchResult.set(new DisplayableFetchResult(FetchFailure.UNKNOWN));
        }
    }

    @Override
    public final void onAdOpen(View view) {
    }

    /**
     * Left non-final, unlike the other callbacks, so subclasses can replace the shared default
     * handling.
     */
    @Override
    public void onVideoCompleted(View view) {
        InterstitialListenerDefaults.onVideoCompleted(this, view);
    }

    @Override
    public final void onImpressionFired(View view) {
        adAdapter.onImpression();
    }
}
