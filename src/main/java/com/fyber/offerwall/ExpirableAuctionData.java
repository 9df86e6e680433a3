/*
 * Holds a start time and a duration and derives expiry as their sum; clear only raises a flag and
 * leaves the times as they were.
 */
package com.fyber.offerwall;

/**
 * Auction data that expires a given time after it was received.
 */
public abstract class ExpirableAuctionData implements Expirable {
    public final long startTimeMillis;
    public final long durationMillis;
    public boolean cleared;

    public ExpirableAuctionData(long startTimeMillis, long durationMillis) {
        this.startTimeMillis = startTimeMillis;
        this.durationMillis = durationMillis;
    }

    @Override
    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    @Override
    public long getDurationMillis() {
        return durationMillis;
    }

    @Override
    public long getExpirationTimeMillis() {
        // With start 1000 and duration 30000 the data expires at 31000.
        return startTimeMillis + durationMillis;
    }

    @Override
    public void clear() {
        cleared = true;
    }
}
