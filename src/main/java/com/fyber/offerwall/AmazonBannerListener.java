/*
 * Receives Amazon banner callbacks and converts them into results on the adapter's fetch future. A
 * successful load packs the adapter's price, view, size, screen utilities and display into an
 * AmazonCachedBannerAd. A failure reports NO_FILL and destroys the adapter's view. Clicks are
 * forwarded to the adapter, and close, open, left-application and impression callbacks do nothing
 * beyond their null checks.
 */
package com.fyber.offerwall;

import android.view.View;
import android.webkit.WebView;

import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdView;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AmazonBannerListener implements DTBAdBannerListener {
    public final AmazonBannerAdapter adAdapter;

    public AmazonBannerListener(AmazonBannerAdapter adAdapter) {
        Intrinsics.checkNotNullParameter(adAdapter, "adAdapter");
        this.adAdapter = adAdapter;
    }

    @Override
    public final void onAdClicked(View bannerView) {
        Intrinsics.checkNotNullParameter(bannerView, "bannerView");
        // Clicks are the only interaction callback passed on; open, close and impression events
        // are dropped.
        this.adAdapter.onClick();
    }

    @Override
    public final void onAdClosed(View bannerView) {
        Intrinsics.checkNotNullParameter(bannerView, "bannerView");
    }

    @Override
    public final void onAdFailed(View bannerView) {
        Intrinsics.checkNotNullParameter(bannerView, "bannerView");
        AmazonBannerAdapter adapter = this.adAdapter;
        // Unit stands in for an error value, so the following check always passes and the failure
        // carries no detail.
        Unit loadError = Unit.INSTANCE;
        Intrinsics.checkNotNullParameter(loadError, "loadError");
        Logger.debug("AmazonBannerAdapter - onLoadError() triggered");
        // Every Amazon failure is reported as NO_FILL, whatever caused it.
        adapter.fetchResult.set(new DisplayableFetchResult(FetchFailure.NO_FILL));
        WebView view = adapter.dtbAdView;
        if (view == null) {
            // This call throws when the adapter's view was never assigned, so the null assignment
            // after it is never reached and destroy() is skipped.
            Intrinsics.throwUninitializedPropertyAccessException("dtbAdView");
            view = null;
        }
        // The view is destroyed after the failure is published, so the future is completed even if
        // destroy() throws.
        view.destroy();
    }

    @Override
    public final void onAdLeftApplication(View bannerView) {
        Intrinsics.checkNotNullParameter(bannerView, "bannerView");
    }

    @Override
    public final void onAdLoaded(View bannerView) {
        Intrinsics.checkNotNullParameter(bannerView, "bannerView");
        AmazonBannerAdapter adapter = this.adAdapter;
        Unit ad = Unit.INSTANCE;
        Intrinsics.checkNotNullParameter(ad, "ad");
        Logger.debug("AmazonBannerAdapter - onLoad() triggered");
        SettableFuture<DisplayableFetchResult> fetchResult = adapter.fetchResult;
        double price = adapter.price;
        DTBAdView view = adapter.dtbAdView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dtbAdView");
            view = null;
        }
        int width = adapter.width;
        int height = adapter.height;
        ScreenUtils screenUtils = adapter.screenUtils;
        AdDisplay adDisplay = adapter.adDisplay;
        // All values are read from the adapter at callback time, so the cached ad reflects the
        // price and size stored when the request was made.
        AmazonCachedBannerAd cachedAd = new AmazonCachedBannerAd(price, view, width, height, screenUtils, adDisplay);
        fetchResult.set(new DisplayableFetchResult(cachedAd));
    }

    @Override
    public final void onAdOpen(View bannerView) {
        Intrinsics.checkNotNullParameter(bannerView, "bannerView");
    }

    @Override
    public final void onImpressionFired(View bannerView) {
        Intrinsics.checkNotNullParameter(bannerView, "bannerView");
    }
}
