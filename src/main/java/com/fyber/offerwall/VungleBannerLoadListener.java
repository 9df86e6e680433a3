/*
 * Bridges Vungle's load callbacks to a SettableFuture: a successful load completes it with the
 * cached banner ad, and an error completes it with a FetchFailure.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Completes a Vungle banner's fetch result when the banner loads or fails.
 */
public final class VungleBannerLoadListener implements LoadAdCallback {
    public final VungleCachedBannerAd cachedAd;
    public final SettableFuture<DisplayableFetchResult> fetchResult;

    public VungleBannerLoadListener(VungleCachedBannerAd cachedAd, SettableFuture<DisplayableFetchResult> fetchResult) {
        this.cachedAd = cachedAd;
        this.fetchResult = fetchResult;
    }

    @Override
    public void onAdLoad(String placementId) {
        // The placementId argument is not checked, because this listener is tied to a single
        // cached ad and a single future.
        fetchResult.set(new DisplayableFetchResult(cachedAd));
    }

    @Override
    public void onError(String placementId, VungleException exception) {
        // VungleErrorMapper maps the Vungle exception to a RequestFailure, and the exception's
        // message is kept with it as the failure text.
        fetchResult.set(new DisplayableFetchResult(new FetchFailure(VungleErrorMapper.toRequestFailure(exception), exception.getMessage())));
    }
}
