package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.internal.Utils;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class FetchResult {
    public final long time;
    public final FetchFailure fetchFailure;

    /** A fill. */
    public FetchResult(long time) {
        this(time, null);
    }

    public FetchResult(long time, FetchFailure fetchFailure) {
        this.time = time;
        this.fetchFailure = fetchFailure;
    }

    public boolean isSuccess() {
        return fetchFailure == null;
    }

    public FetchFailure getFetchFailure() {
        return fetchFailure;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return isSuccess() ? "Fill" : String.valueOf(fetchFailure);
    }

    public static class Factory {
        public final Utils.ClockHelper clockHelper;

        public Factory(Utils.ClockHelper clockHelper) {
            this.clockHelper = clockHelper;
        }

        public FetchResult createFailure(FetchFailure fetchFailure) {
            return new FetchResult(Utils.ClockHelper.getCurrentTimeMillis(), fetchFailure);
        }

        public FetchResult createSuccess() {
            return new FetchResult(Utils.ClockHelper.getCurrentTimeMillis());
        }
    }
}
