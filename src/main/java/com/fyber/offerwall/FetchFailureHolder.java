package com.fyber.offerwall;

import com.fyber.fairbid.common.lifecycle.FetchFailure;

import yyYYYYyy.y555YY55_2;

/**
 * Wraps one FetchFailure in a final field set only at construction.
 */
public final class FetchFailureHolder {

    public final FetchFailure fetchFailure;

    public FetchFailureHolder(FetchFailure fetchFailure) {
        y555YY55_2.YyyY5yy(fetchFailure, "fetchFailure");
        this.fetchFailure = fetchFailure;
    }
}
