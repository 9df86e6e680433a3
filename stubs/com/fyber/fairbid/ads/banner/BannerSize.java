package com.fyber.fairbid.ads.banner;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public enum BannerSize {
    SMART, MREC
}
