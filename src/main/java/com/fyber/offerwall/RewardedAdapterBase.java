/*
 * Turns an ad's click, close and impression callbacks into AdDisplay events and logs each one
 * under the subclass's getName. It also holds the interstitial, its config and executor, and a
 * fetch-result future created per instance for the fetch to complete later.
 */
package com.fyber.offerwall;

import com.amazon.device.ads.DTBAdInterstitial;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;

import java.util.concurrent.ExecutorService;

/**
 * One Amazon APS full-screen fetch: the interstitial it loads into, its slot and display, and the
 * fetch result it completes.
 */
public abstract class RewardedAdapterBase {
    public final String adConfig;
    public final ExecutorService executorService;
    public final AdDisplay adDisplay;
    public final SettableFuture<DisplayableFetchResult> fetchResult = SettableFuture.create();
    public DTBAdInterstitial interstitial;

    public RewardedAdapterBase(String adConfig, ExecutorService executorService, AdDisplay adDisplay) {
        this.adConfig = adConfig;
        this.executorService = executorService;
        this.adDisplay = adDisplay;
    }

    public abstract String getName();

    public void onClick() {
        Logger.debug(getName() + " - onClick() triggered");
        // Each click sends TRUE on the click event stream, so repeated clicks each produce an
        // event.
        adDisplay.clickEventStream.sendEvent(Boolean.TRUE);
    }

    public void onClose() {
        Logger.debug(getName() + " - onClose() triggered");
        // Closing reports FALSE on the reward listener; no method in this class ever reports TRUE
        // there.
        adDisplay.rewardListener.set(Boolean.FALSE);
    }

    public void onImpression() {
        Logger.debug(getName() + " - onImpression() triggered");
        adDisplay.billableImpressionListener.set(Boolean.TRUE);
    }
}
