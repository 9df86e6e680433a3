package com.fyber.fairbid.ads.banner;

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class BannerOptions {
    public final InternalBannerOptions internalOptions = new InternalBannerOptions();

    public BannerOptions withSize(BannerSize size) {
        internalOptions.bannerSize = size;
        return this;
    }

    public BannerOptions setAdaptive(boolean adaptive) {
        internalOptions.adaptive = adaptive;
        return this;
    }

    public InternalBannerOptions getInternalOptions() {
        return internalOptions;
    }
}
