package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.ads.RequestFailure;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class DisplayResult {

    /** A shown banner's view holder. */
    public interface BannerWrapper {
        boolean isViewAvailable();
    }

    public static final DisplayResult NOT_READY = new DisplayResult("Ad not ready", RequestFailure.UNKNOWN);

    public final BannerWrapper bannerWrapper;
    public final String errorMessage;
    public final RequestFailure fetchFailure;
    public boolean wasBannerDestroyed;

    public DisplayResult(BannerWrapper bannerWrapper) {
        this.bannerWrapper = bannerWrapper;
        this.errorMessage = null;
        this.fetchFailure = null;
    }

    public DisplayResult(String errorMessage, RequestFailure fetchFailure) {
        this.bannerWrapper = null;
        this.errorMessage = errorMessage;
        this.fetchFailure = fetchFailure;
    }

    public boolean isSuccess() {
        return fetchFailure == null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public RequestFailure getFetchFailure() {
        return fetchFailure;
    }

    public BannerWrapper getBannerWrapper() {
        return bannerWrapper;
    }

    public boolean getWasBannerDestroyed() {
        return wasBannerDestroyed;
    }
}
