/*
 * Tags an event with the request's placement id after a non-null check.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.request.MediationRequest;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ties an event to the placement a request is for.
 */
public final class EventHelpers {
    public static AnalyticsEvent prepare(Constants.AdType checked, String name, MediationRequest request, AuctionEventLogger logger,
                                         AnalyticsEvent event, Constants.AdType adType) {
        // Throws, naming the value, when checked is null; only adType, not checked, reaches the
        // logger.
        Intrinsics.checkNotNullExpressionValue(checked, name);
        return logger.withPlacement(event, adType, request.placementId);
    }
}
