/*
 * Stores the adapter's key, versions, priority and supported types as passed in; the abstract
 * methods are what an adapter supplies, and both auction hooks do nothing here.
 */
package io.bidmachine;

import io.bidmachine.unified.UnifiedAdRequestParams;
import io.bidmachine.unified.UnifiedBannerAd;
import io.bidmachine.unified.UnifiedFullscreenAd;

/** Stand-in for the BidMachine SDK (io.bidmachine:ads), only the members NotsyAdapter calls. */
public abstract class HeaderBiddingAdapter {
    public final String key;
    public final String version;
    public final String adapterVersion;
    public final int priority;
    public final AdsType[] supportedTypes;

    public HeaderBiddingAdapter(String key, String version, String adapterVersion, int priority, AdsType[] supportedTypes) {
        this.key = key;
        this.version = version;
        this.adapterVersion = adapterVersion;
        this.priority = priority;
        this.supportedTypes = supportedTypes;
    }

    public abstract boolean isNetworkInitialized(ContextProvider contextProvider) throws Throwable;

    public abstract void onNetworkInitialize(ContextProvider contextProvider, InitializationParams initializationParams, NetworkConfigParams configParams, NetworkInitializationCallback callback) throws Throwable;

    public abstract void onCollectHeaderBiddingParams(ContextProvider contextProvider, UnifiedAdRequestParams adRequestParams, NetworkAdUnit networkAdUnit, HeaderBiddingAdRequestParams headerBiddingParams, HeaderBiddingCollectParamsCallback callback) throws Throwable;

    public abstract UnifiedBannerAd createBanner();

    public abstract UnifiedFullscreenAd createInterstitial();

    public abstract UnifiedFullscreenAd createRewarded();

    public void onLossAuction(NetworkAdUnit networkAdUnit) throws Throwable {
    }

    public void clearAuction(NetworkAdUnit networkAdUnit) throws Throwable {
    }
}
