package com.fyber.offerwall;

/**
 * The auction was not run: the ad unit has no marketplace url.
 */
public final class NoUrlResponse extends AbstractRangeSpec {
    public NoUrlResponse(long startTime, long endTime) {
        super(startTime, endTime);
    }
}
