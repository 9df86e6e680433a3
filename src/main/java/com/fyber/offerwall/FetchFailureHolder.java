/*
 * Holds one FetchFailure in a final field; the constructor throws if the failure is null.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.lifecycle.FetchFailure;

import kotlin.jvm.internal.Intrinsics;

public final class FetchFailureHolder {

    public final FetchFailure fetchFailure;

    public FetchFailureHolder(FetchFailure fetchFailure) {
        Intrinsics.checkNotNullParameter(fetchFailure, "fetchFailure");
        this.fetchFailure = fetchFailure;
    }
}
