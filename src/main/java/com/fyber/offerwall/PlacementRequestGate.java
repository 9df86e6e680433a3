/*
 * Process-wide gate that lets the first qualifying request of each placement through exactly once,
 * for tracking that placement's first request.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;

import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public final class PlacementRequestGate {
    public static final PlacementRequestGate INSTANCE = new PlacementRequestGate();
    /**
     * Shared by all callers and never cleared, so a placement id passes the gate at most once per
     * process.
     */
    public static final LinkedHashSet requestedPlacements = new LinkedHashSet<>();

    // True only for the first manual, non-refresh request of each eligible placement
    public final synchronized boolean tryAcquire(MediationRequest mediationRequest, Placement placement) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(placement, "placement");
        boolean allowed;
        // Test-suite, automatic and refresh requests never pass, and neither do placements whose
        // default ad unit does not track the first request; none of these consume the placement's
        // single slot.
        if (!mediationRequest.isTestSuiteRequest() && placement.getDefaultAdUnit().trackFirstRequest
                && !mediationRequest.isAutoRequest() && !mediationRequest.isRefresh()
                && !requestedPlacements.contains(placement.getId())) {
            allowed = true;
        } else {
            allowed = false;
        }
        // Checking and adding happen inside the same synchronized call, so two concurrent first
        // requests cannot both get true.
        if (allowed) {
            requestedPlacements.add(placement.getId());
        }
        return allowed;
    }
}
