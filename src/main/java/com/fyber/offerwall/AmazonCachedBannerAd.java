/*
 * Wraps a loaded Amazon APS banner view with its price and size so it can act as a cached ad.
 * Showing it publishes a display result on the ad display and hands that same display back to the
 * caller.
 */
package com.fyber.offerwall;

import com.amazon.device.ads.DTBAdView;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.Logger;

/**
 * A loaded Amazon APS banner.
 */
public final class AmazonCachedBannerAd extends CachedAd {
    public final double price;
    public final DTBAdView view;
    public final int width;
    public final int height;
    public final ScreenUtils screenUtils;
    public final AdDisplay adDisplay;

    public AmazonCachedBannerAd(double price, DTBAdView view, int width, int height, ScreenUtils screenUtils, AdDisplay adDisplay) {
        this.price = price;
        this.view = view;
        this.width = width;
        this.height = height;
        this.screenUtils = screenUtils;
        this.adDisplay = adDisplay;
    }

    @Override
    public AdDisplay show() {
        Logger.debug("AmazonCachedBannerAd - show() called");
        // The lambda is not evaluated now but whenever the display result asks for it. At that
        // time it yields true while the banner view has no parent view.
        adDisplay.displayEventStream.sendEvent(new DisplayResult(() -> view.getParent() == null));
        return adDisplay;
    }

    @Override
    public boolean isAvailable() {
        // Always reports the ad as available, whatever the state of the view or its parent.
        return true;
    }
}
