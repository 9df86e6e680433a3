package com.fyber.offerwall;

/**
 * The auction answered no fill (HTTP 204).
 */
public final class NoFillResult extends AbstractRangeSpec {
    public NoFillResult(long startTime, long endTime) {
        super(startTime, endTime);
    }
}
