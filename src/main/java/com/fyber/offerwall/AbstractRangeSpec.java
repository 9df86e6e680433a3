/*
 * Abstract holder for a pair of long bounds and an optional AuctionData config; all three fields
 * are final, and the two-argument constructor leaves the config null.
 */
package com.fyber.offerwall;

public abstract class AbstractRangeSpec {
    public final long minValue;
    public final long maxValue;
    public final AuctionData config;

    public AbstractRangeSpec(long minValue, long maxValue) {
        this(minValue, maxValue, (AuctionData) null, 0);
    }

    public AuctionData getConfig() {
        return this.config;
    }

    public AbstractRangeSpec(long minValue, long maxValue, AuctionData auctionData) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.config = auctionData;
    }

    /**
     * The int argument is ignored; this overload only forwards to the three-argument constructor.
     */
    public AbstractRangeSpec(long minValue, long maxValue, AuctionData auctionData, int unused) {
        this(minValue, maxValue, auctionData);
    }
}
