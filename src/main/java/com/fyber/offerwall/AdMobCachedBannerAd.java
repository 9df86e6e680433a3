/*
 * Wraps a lazily built AdMob banner view as a cached ad. load and loadPmn attach an AdMobListener
 * bound to the fetch future, then post the actual loadAd call to the UI executor. Listener
 * callbacks come back through the on* overrides, which mostly log, except that clicks and billable
 * impressions are forwarded into the shared AdDisplay. show() passes the same view to the display
 * stream, and every method that touches the view goes through getAdView(), so they all share one
 * AdView instance.
 */
package com.fyber.offerwall;

import android.app.Activity;
import android.os.Build;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.sdk.ads.PMNAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.concurrent.ExecutorService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdMobCachedBannerAd extends AdMobCachedAd {
    public final Activity activity;
    /**
     * Holds the AdView initializer; the view is built on the first getAdView() call, not in the
     * constructor.
     */
    public final Lazy adView;
    public final ScreenUtils screenUtils;
    public final ExecutorService uiExecutor;
    public final InternalBannerOptions bannerOptions;
    public final AdDisplay adDisplay;

    public AdMobCachedBannerAd(final String networkInstanceId, Activity activity, InternalBannerOptions bannerOptions, ScreenUtils screenUtils, ExecutorService uiExecutor, AdDisplay adDisplay) {
        // Creates the AdMob banner view on first access
        final class AdViewInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                Activity activity = AdMobCachedBannerAd.this.activity;
                Intrinsics.checkNotNullParameter(activity, "context");
                AdView adView = new AdView(activity);
                AdMobCachedBannerAd adMobCachedBannerAd = AdMobCachedBannerAd.this;
                String adUnitId = networkInstanceId;
                // The size is computed from the activity, screen metrics and banner options at
                // creation time, so later option changes do not resize an already built view.
                adView.setAdSize(AdSizeUtils.getAdSize(adMobCachedBannerAd.activity, adMobCachedBannerAd.screenUtils, adMobCachedBannerAd.bannerOptions));
                adView.setAdUnitId(adUnitId);
                // Colour 0 is fully transparent, so the banner background shows whatever lies
                // behind the view.
                adView.setBackgroundColor(0);
                // View.setLayoutDirection only exists from API level 17, so older devices skip
                // this call.
                if (Build.VERSION.SDK_INT >= 17) {
                    adView.setLayoutDirection(2);
                }
                return adView;
            }

            public AdViewInitializer() {
                super(0);
            }
        }
        Intrinsics.checkNotNullParameter(networkInstanceId, "networkInstanceId");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(screenUtils, "screenUtils");
        Intrinsics.checkNotNullParameter(uiExecutor, "uiExecutor");
        Intrinsics.checkNotNullParameter(adDisplay, "adDisplay");
        this.activity = activity;
        this.bannerOptions = bannerOptions;
        this.screenUtils = screenUtils;
        this.uiExecutor = uiExecutor;
        this.adDisplay = adDisplay;
        // Kotlin's default lazy is synchronized, so concurrent first calls to getAdView() still
        // produce a single AdView.
        this.adView = LazyKt.lazy(new AdViewInitializer());
    }

    /**
     * Runs on the UI executor; it builds the request only when the task executes, after load has
     * registered the listener.
     */
    public static final void loadAdOnUiThread(AdMobCachedBannerAd this$0, AdRequest.Builder adRequestBuilder) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(adRequestBuilder, "$adRequestBuilder");
        this$0.getAdView().loadAd(adRequestBuilder.build());
    }

    public final void load(AdRequest.Builder adRequestBuilder, SettableFuture<DisplayableFetchResult> fetchResult) {
        Intrinsics.checkNotNullParameter(adRequestBuilder, "adRequestBuilder");
        Intrinsics.checkNotNullParameter(fetchResult, "fetchResult");
        Logger.debug("AdMobCachedBannerAd - load() called");
        // The listener is set before the load is posted, so callbacks for this request always
        // reach this fetchResult; a second load replaces the previous listener.
        getAdView().setAdListener(new AdMobListener(this, fetchResult));
        this.uiExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                AdMobCachedBannerAd.loadAdOnUiThread(AdMobCachedBannerAd.this, adRequestBuilder);
            }
        });
    }

    @Override
    public final void onBillableImpression() {
        // Marks the billable impression by setting the shared future to TRUE rather than emitting
        // an event.
        this.adDisplay.billableImpressionListener.set(Boolean.TRUE);
    }

    @Override
    public final void onClick() {
        Logger.debug("AdMobCachedBannerAd - onClick() triggered");
        this.adDisplay.clickEventStream.sendEvent(Boolean.TRUE);
    }

    @Override
    public final void onClose() {
        Logger.debug("AdMobCachedBannerAd - onClose() triggered");
    }

    @Override
    public final void onFetchError(AdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Logger.debug("AdMobCachedBannerAd - onFetchError() triggered - " + error.getCode() + " - " + error.getMessage() + ".");
    }

    @Override
    public final void onImpression() {
        Logger.debug("AdMobCachedBannerAd - onImpression() triggered");
    }

    @Override
    public final void onLoad(Object ad) {
        // The cast means any ad object other than an AdMobCachedBannerAd throws ClassCastException
        // before the null check runs.
        Intrinsics.checkNotNullParameter((AdMobCachedBannerAd) ad, "ad");
        Logger.debug("AdMobCachedBannerAd - onLoad() triggered");
    }

    @Override
    public final void onShowError(AdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Logger.debug("AdMobCachedBannerAd - onShowError() triggered - " + error.getCode() + " - " + error.getMessage() + ".");
        // Destroys the shared view; since the Lazy already holds it, later getAdView() calls
        // return this destroyed instance rather than a new one.
        getAdView().destroy();
    }

    public final void loadPmn(AdRequest.Builder adRequestBuilder, PMNAd pmnAd, SettableFuture<DisplayableFetchResult> fetchResult) {
        Intrinsics.checkNotNullParameter(adRequestBuilder, "adRequestBuilder");
        Intrinsics.checkNotNullParameter(pmnAd, "pmnAd");
        Intrinsics.checkNotNullParameter(fetchResult, "fetchResult");
        Logger.debug("AdMobCachedBannerAd - loadPmn() called. PMN = " + pmnAd);
        String markup = pmnAd.getMarkup();
        // Null or empty markup completes fetchResult at once with an INTERNAL failure, and no
        // listener is set and no load is posted.
        if (markup != null && markup.length() != 0) {
            getAdView().setAdListener(new AdMobListener(this, fetchResult));
            // The markup goes into the builder before posting, so the UI task builds a request
            // that already carries the ad string.
            adRequestBuilder.setAdString(pmnAd.getMarkup());
            this.uiExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    AdMobCachedBannerAd.loadAdOnUiThreadFromMarkup(AdMobCachedBannerAd.this, adRequestBuilder);
                }
            });
        } else {
            Logger.debug("AdMobCachedBannerAd - markup is null.");
            fetchResult.set(new DisplayableFetchResult(new FetchFailure(RequestFailure.INTERNAL, "PMN markup is null")));
        }
    }

    public final AdView getAdView() {
        return (AdView) this.adView.getValue();
    }

    @Override
    public final AdDisplay show() {
        Logger.debug("AdMobCachedBannerAd - onShow() called");
        // The display result wraps the same AdView that was loaded, and the returned AdDisplay is
        // the instance whose streams received the event.
        DisplayResult displayResult = new DisplayResult(new AdMobDisplay(getAdView()));
        this.adDisplay.displayEventStream.sendEvent(displayResult);
        return this.adDisplay;
    }

    @Override
    public final boolean isAvailable() {
        // Reports availability unconditionally, whatever the load or error state of the view.
        return true;
    }

    /**
     * Same body as loadAdOnUiThread; the difference lies only in the builder, which loadPmn has
     * already given the ad string.
     */
    public static final void loadAdOnUiThreadFromMarkup(AdMobCachedBannerAd this$0, AdRequest.Builder adRequestBuilder) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(adRequestBuilder, "$adRequestBuilder");
        this$0.getAdView().loadAd(adRequestBuilder.build());
    }
}
