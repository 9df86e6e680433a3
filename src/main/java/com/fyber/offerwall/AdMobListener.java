/*
 * Forwards an AdMob banner's callbacks to its cached ad and settles the fetch future. A load
 * completes the future with the cached ad, and any load failure completes it with a failure.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;

/**
 * Hands an AdMob banner's load and show events to its cached ad and the fetch result.
 */
public final class AdMobListener extends AdListener {
    public final AdMobCachedBannerAd cachedAd;
    public final SettableFuture<DisplayableFetchResult> fetchResult;

    public AdMobListener(AdMobCachedBannerAd cachedAd, SettableFuture<DisplayableFetchResult> fetchResult) {
        this.cachedAd = cachedAd;
        this.fetchResult = fetchResult;
    }

    @Override
    public void onAdLoaded() {
        // The cached ad is passed as its own loaded ad, because the banner has no separate ad
        // object.
        cachedAd.onLoad(cachedAd);
        fetchResult.set(new DisplayableFetchResult(cachedAd));
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        cachedAd.onFetchError(error);
        // Every load failure becomes NO_FILL, whatever AdMob's error code is; only the message is
        // kept.
        fetchResult.set(new DisplayableFetchResult(new FetchFailure(RequestFailure.NO_FILL, error.getMessage())));
    }

    @Override
    public void onAdClicked() {
        cachedAd.onClick();
    }

    @Override
    public void onAdImpression() {
        // A single AdMob impression marks both the impression and the billable impression.
        cachedAd.onImpression();
        cachedAd.onBillableImpression();
    }
}
