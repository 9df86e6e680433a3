/*
 * A callback that takes the exchange's network result and records, through the placement request's
 * analytics reporter, that the request fell back to the exchange for the stored reason.
 * ExchangeFallback.fetch calls it once it has built a result.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.NetworkResult;

/**
 * Reports that a placement request fell back to the exchange.
 */
public final class ExchangeFallbackCallback implements Callback<NetworkResult, Void> {
    public final PlacementRequest placementRequest;
    public final FallbackReason reason;

    public ExchangeFallbackCallback(PlacementRequest placementRequest, FallbackReason reason) {
        this.placementRequest = placementRequest;
        this.reason = reason;
    }

    @Override
    public Void apply(NetworkResult result) {
        placementRequest.analyticsReporter.requestFallback(result.getNetworkModel(), placementRequest.adUnit,
                placementRequest.mediationRequest, new PlacementRequestResult.ResultSource.ExchangeFallback(reason));
        return null;
    }
}
