/*
 * Wraps a loaded Amazon APS interstitial or rewarded ad for the cached-ad interface. show()
 * reports the display asynchronously on the given executor and returns the ad display at once.
 * isAvailable() depends only on whether an interstitial object was supplied.
 */
package com.fyber.offerwall;

import com.amazon.device.ads.DTBAdInterstitial;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.Logger;

import java.util.concurrent.ExecutorService;

/**
 * A loaded Amazon APS interstitial or rewarded video.
 */
public final class ApsCachedInterstitialAd extends CachedAd {
    public final String name;
    public final String adConfig;
    public final DTBAdInterstitial interstitial;
    public final ExecutorService executorService;
    public final AdDisplay adDisplay;

    public ApsCachedInterstitialAd(String name, String adConfig, DTBAdInterstitial interstitial, ExecutorService executorService,
                                   AdDisplay adDisplay) {
        this.name = name;
        this.adConfig = adConfig;
        this.interstitial = interstitial;
        this.executorService = executorService;
        this.adDisplay = adDisplay;
    }

    @Override
    public AdDisplay show() {
        Logger.debug(name + " - show() called");
        // The event is sent on the executor, so show() may return before display listeners hear
        // it. The cast picks the BannerWrapper constructor of DisplayResult for the null argument.
        executorService.execute(() -> adDisplay.displayEventStream.sendEvent(new DisplayResult((DisplayResult.BannerWrapper) null)));
        return adDisplay;
    }

    @Override
    public boolean isAvailable() {
        // A null interstitial makes the ad unavailable. Nothing else about it is checked.
        return interstitial != null;
    }
}
