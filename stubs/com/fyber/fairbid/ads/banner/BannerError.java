package com.fyber.fairbid.ads.banner;

import com.fyber.fairbid.ads.RequestFailure;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class BannerError {
    public final String errorMessage;
    public final RequestFailure failure;

    public BannerError(String errorMessage, RequestFailure failure) {
        this.errorMessage = errorMessage;
        this.failure = failure;
    }
}
