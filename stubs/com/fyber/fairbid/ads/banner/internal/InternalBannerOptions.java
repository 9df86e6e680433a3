package com.fyber.fairbid.ads.banner.internal;

import android.view.ViewGroup;

import com.fyber.fairbid.ads.banner.BannerSize;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class InternalBannerOptions {
    public BannerSize bannerSize = BannerSize.SMART;
    public boolean adaptive;
    public ViewGroup container;

    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}
