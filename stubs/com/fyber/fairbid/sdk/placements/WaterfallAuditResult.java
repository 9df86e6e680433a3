package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.offerwall.AdUnitConfig;

import java.util.List;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class WaterfallAuditResult {
    public final Placement placement;
    public final AdUnitConfig adUnit;
    public final MediationRequest mediationRequest;
    public final NetworkResult winner;
    public final long startTime;
    public final long endTime;
    public final long auditStartTimeMillis;
    public final List<NetworkResult> networkResults;

    public WaterfallAuditResult(Placement placement, AdUnitConfig adUnit, MediationRequest mediationRequest, NetworkResult winner, long startTime, long endTime, List<NetworkResult> networkResults) {
        this.placement = placement;
        this.adUnit = adUnit;
        this.mediationRequest = mediationRequest;
        this.winner = winner;
        this.startTime = startTime;
        this.endTime = endTime;
        this.auditStartTimeMillis = startTime;
        this.networkResults = networkResults;
    }
}
