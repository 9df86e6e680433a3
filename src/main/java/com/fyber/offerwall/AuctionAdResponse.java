/*
 * An auction response that hands its fetch time, expiration time and auction data to
 * AbstractRangeSpec and exposes that data as its config.
 */
package com.fyber.offerwall;

import kotlin.jvm.internal.Intrinsics;

public final class AuctionAdResponse extends AbstractRangeSpec {

    public final AuctionData auctionData;

    // trackingUrls is only null-checked, not kept
    public AuctionAdResponse(
            TrackingUrls trackingUrls,
            long fetchTime,
            long expirationTime,
            AuctionData auctionData) {
        // The base constructor runs before the null checks below, so it receives auctionData
        // unchecked.
        super(fetchTime, expirationTime, auctionData, 0);
        Intrinsics.checkNotNullExpressionValue(trackingUrls, "trackingUrls");
        Intrinsics.checkNotNullExpressionValue(auctionData, "auctionData");
        this.auctionData = auctionData;
    }

    @Override
    public final AuctionData getConfig() {
        return auctionData;
    }
}
