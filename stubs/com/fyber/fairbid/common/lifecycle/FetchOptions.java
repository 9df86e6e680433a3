package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.offerwall.ScreenUtils;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class FetchOptions {
    public final String networkName;
    public final Constants.AdType adType;
    public final ScreenUtils screenUtils;
    public final String networkInstanceId;
    public final Placement placement;
    public final String adRequestId;
    public final boolean isHybridSetup;
    public final InternalBannerOptions internalBannerOptions;

    public FetchOptions(Builder builder, Object unused) {
        networkName = builder.networkName;
        adType = builder.adType;
        screenUtils = builder.screenUtils;
        networkInstanceId = builder.networkInstanceId;
        placement = builder.placement;
        adRequestId = builder.adRequestId;
        isHybridSetup = builder.isHybridSetup;
        internalBannerOptions = builder.internalBannerOptions;
    }

    public static Builder builder(String networkName, Constants.AdType adType, ScreenUtils screenUtils) {
        return new Builder(networkName, adType, screenUtils);
    }

    public Constants.AdType getAdType() {
        return adType;
    }

    public static class Builder {
        public final String networkName;
        public final Constants.AdType adType;
        public final ScreenUtils screenUtils;
        public String networkInstanceId;
        public Placement placement;
        public String adRequestId;
        public boolean isHybridSetup;
        public InternalBannerOptions internalBannerOptions;

        public Builder(String networkName, Constants.AdType adType, ScreenUtils screenUtils) {
            this.networkName = networkName;
            this.adType = adType;
            this.screenUtils = screenUtils;
        }
    }
}
