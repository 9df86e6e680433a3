package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.internal.Constants;
import com.fyber.offerwall.PlacementRequestResult;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class PlacementsHandler {
    public final Map<String, SettableFuture<PlacementRequestResult>> auditResults = new HashMap<>();

    public synchronized SettableFuture<PlacementRequestResult> getAuditResultFuture(int placementId, Constants.AdType adType) {
        return auditResults.get(placementId + "-" + adType);
    }
}
