package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.ads.RequestFailure;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class FetchFailure {
    public static final FetchFailure NO_FILL = new FetchFailure(RequestFailure.NO_FILL, "No fill");
    public static final FetchFailure UNKNOWN = new FetchFailure(RequestFailure.UNKNOWN, "Unknown error");
    public static final FetchFailure TIMEOUT = new FetchFailure(RequestFailure.TIMEOUT, "Timeout");
    public static final FetchFailure CAPPED = new FetchFailure(RequestFailure.SKIPPED, "Capped");
    public static final FetchFailure ADAPTER_NOT_STARTED = new FetchFailure(RequestFailure.ADAPTER_NOT_STARTED, "Adapter not started");

    public final RequestFailure errorType;
    public final String message;

    public FetchFailure(RequestFailure errorType, String message) {
        this.errorType = errorType;
        this.message = message;
    }

    public RequestFailure getErrorType() {
        return errorType;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return errorType + " - " + message;
    }
}
