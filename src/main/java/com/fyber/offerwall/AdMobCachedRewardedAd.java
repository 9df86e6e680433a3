/*
 * Adapts a loaded AdMob rewarded ad to an AdDisplay. show returns that display right away, and the
 * AdMob callbacks later resolve its parts: display result, impression, billable impression, click
 * and reward. Load and fetch errors are only logged, because the fetch outcome is reported
 * elsewhere.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.Logger;
import com.google.android.gms.ads.AdError;

/**
 * A loaded AdMob rewarded ad; AdMobRewardedCallback hands its show events on to the display.
 */
public final class AdMobCachedRewardedAd extends AdMobCachedAd {
    public final AdDisplay adDisplay;

    public AdMobCachedRewardedAd(AdDisplay adDisplay) {
        this.adDisplay = adDisplay;
    }

    /**
     * Returns the same display it was built with; the outcome of the show arrives later through
     * onShown or onShowError.
     */
    @Override
    public AdDisplay show() {
        Logger.debug("AdMobCachedRewardedAd - show() called");
        return adDisplay;
    }

    @Override
    public boolean isAvailable() {
        // Always reports available; expiry is not checked here.
        return true;
    }

    @Override
    public void onLoad(Object ad) {
        Logger.debug("AdMobCachedRewardedAd - onLoad() triggered");
    }

    @Override
    public void onFetchError(AdError error) {
        Logger.debug("AdMobCachedRewardedAd - onFetchError() triggered - " + error.getCode() + " - " + error.getMessage() + ".");
    }

    public void onShown() {
        // The cast selects the success constructor, which has no banner view because a rewarded ad
        // is full screen.
        adDisplay.displayEventStream.sendEvent(new DisplayResult((DisplayResult.BannerWrapper) null));
    }

    @Override
    public void onShowError(AdError error) {
        // Any AdMob show error maps to RequestFailure.UNKNOWN with AdMob's message.
        adDisplay.displayEventStream.sendEvent(new DisplayResult(error.getMessage(), RequestFailure.UNKNOWN));
    }

    @Override
    public void onImpression() {
        adDisplay.adDisplayedListener.set(Boolean.TRUE);
    }

    @Override
    public void onBillableImpression() {
        adDisplay.billableImpressionListener.set(Boolean.TRUE);
    }

    @Override
    public void onClick() {
        adDisplay.clickEventStream.sendEvent(Boolean.TRUE);
    }

    @Override
    public void onClose() {
        Logger.debug("AdMobCachedRewardedAd - onClose() triggered");
        // Closing resolves the reward listener with false; nothing in this class sets it to true.
        adDisplay.rewardListener.set(Boolean.FALSE);
    }
}
