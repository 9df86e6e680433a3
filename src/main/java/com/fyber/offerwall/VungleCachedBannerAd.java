/*
 * A Vungle banner that loads on a supplied executor and shows on the UI executor, reporting each
 * outcome asynchronously. load2 and loadPmn2 start a Banners load and let a
 * VungleBannerLoadListener complete the caller's fetchResult; loadPmn2 also stores the
 * programmatic markup. show later builds the banner with getBanner, using that markup when
 * present, and sends the result on the display event stream.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.sdk.ads.PMNAd;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.VungleBanner;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

public final class VungleCachedBannerAd extends VungleCachedAd {
    public final String placementId;
    public final BannerAdConfig bannerConfig;
    public final ExecutorService executor;
    public final AdDisplay adDisplay;
    /**
     * Null until loadPmn2 runs; show picks the markup variant of getBanner whenever this is
     * non-null. It is stored before being validated, so an empty value also counts as non-null
     * there.
     */
    public String markup;

    /**
     * @param instanceId placement id of the ad
     * @param bannerAdConfig configuration for the ad
     * @param handlerExecutorService executor the banner loads run on
     * @param adDisplay display events of this ad
     */
    public VungleCachedBannerAd(
            String instanceId,
            BannerAdConfig bannerAdConfig,
            ExecutorService handlerExecutorService,
            AdDisplay adDisplay) {
        super();
        Intrinsics.checkNotNullExpressionValue(instanceId, "instanceId");
        Intrinsics.checkNotNullExpressionValue(bannerAdConfig, "bannerAdConfig");
        Intrinsics.checkNotNullExpressionValue(handlerExecutorService, "handlerExecutorService");
        Intrinsics.checkNotNullExpressionValue(adDisplay, "adDisplay");
        placementId = instanceId;
        bannerConfig = bannerAdConfig;
        executor = handlerExecutorService;
        this.adDisplay = adDisplay;
    }

    @Override
    public final void onClick2() {
        Logger.debug("VungleCachedBannerAd - onClick() triggered");
        adDisplay.clickEventStream.sendEvent(true);
    }

    public final void load2(SettableFuture<DisplayableFetchResult> fetchResult) {
        Intrinsics.checkNotNullExpressionValue(fetchResult, "fetchResult");
        Logger.debug("VungleCachedBannerAd - load() called");

        // The load runs on the executor, so this method returns before any result exists; the
        // listener completes fetchResult.
        VungleBannerLoadListener listener = new VungleBannerLoadListener(this, fetchResult);
        executor.execute(() -> Banners.loadBanner(placementId, bannerConfig, listener));
    }

    public final void loadPmn2(
            PMNAd pmnAd,
            SettableFuture<DisplayableFetchResult> fetchResult) {
        Intrinsics.checkNotNullExpressionValue(pmnAd, "pmnAd");
        Intrinsics.checkNotNullExpressionValue(fetchResult, "fetchResult");
        Logger.debug("VungleCachedBannerAd - loadPmn() called. PMN = " + pmnAd);

        VungleBannerLoadListener listener = new VungleBannerLoadListener(this, fetchResult);
        markup = pmnAd.getMarkup();

        // Null or empty markup fails the fetch at once with INTERNAL and starts no load.
        if (markup == null || markup.isEmpty()) {
            Logger.debug("VungleCachedBannerAd - markup is null.");
            fetchResult.set(new DisplayableFetchResult(
                    new FetchFailure(RequestFailure.INTERNAL, "PMN markup is null")));
        } else {
            // The task reads the markup field when it runs, not when it is submitted, so a later
            // loadPmn2 call made before it executes changes what is loaded.
            executor.execute(() -> Banners.loadBanner(placementId, markup, bannerConfig, listener));
        }
    }

    @Override
    public final AdDisplay show() {
        Logger.debug("VungleCachedBannerAd - show() called");
        final AdDisplay adDisplay = this.adDisplay;
        // The display object is returned right away; the banner outcome arrives later on
        // displayEventStream from the submitted task.
        UiExecutorService.getExecutor().submit(() -> {
            String bannerMarkup = markup;
            VungleBanner banner;

            if (bannerMarkup == null) {
                banner = Banners.getBanner(placementId, bannerConfig, new VungleBannerPlayListener(VungleCachedBannerAd.this));
            } else {
                banner = Banners.getBanner(placementId, bannerMarkup, bannerConfig, new VungleBannerPlayListener(VungleCachedBannerAd.this));
            }

            // A null banner means nothing is ready for this placement and config, which is
            // reported as NOT_READY. Otherwise the banner is wrapped in a holder, and its
            // lifecycle management is disabled after the event is sent.
            if (banner != null) {
                VungleBannerHolder adHolder = new VungleBannerHolder(banner);
                adDisplay.displayEventStream.sendEvent(new DisplayResult(adHolder));
                banner.disableLifeCycleManagement(true);
            } else {
                adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY);
            }
        }, true);
        return adDisplay;
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }
}
