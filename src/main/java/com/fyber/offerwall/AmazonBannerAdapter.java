/*
 * Holds the state of one Amazon APS banner fetch. The price, size, screen helpers and ad display
 * are fixed at construction. The view goes into the mutable dtbAdView field later, and whoever
 * runs the fetch completes the fetchResult future with the outcome.
 */
package com.fyber.offerwall;

import com.amazon.device.ads.DTBAdView;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;

/**
 * One Amazon APS banner fetch: its view, bid price and size, and the fetch result it completes.
 */
public final class AmazonBannerAdapter {
    public final double price;
    public final int width;
    public final int height;
    public final ScreenUtils screenUtils;
    public final AdDisplay adDisplay;
    /**
     * The future is created empty with each adapter and is the caller's to set. Nothing in this
     * class completes it.
     */
    public final SettableFuture<DisplayableFetchResult> fetchResult = SettableFuture.create();
    public DTBAdView dtbAdView;

    public AmazonBannerAdapter(double price, int width, int height, ScreenUtils screenUtils, AdDisplay adDisplay) {
        this.price = price;
        this.width = width;
        this.height = height;
        this.screenUtils = screenUtils;
        this.adDisplay = adDisplay;
    }

    public void onClick() {
        // Each click sends TRUE on the display's click stream. Repeated clicks are not filtered
        // out here.
        adDisplay.clickEventStream.sendEvent(Boolean.TRUE);
    }
}
