package com.fyber.offerwall;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.mediation.NetworkResult;

import java.util.concurrent.ExecutionException;

/**
 * The state of one rewarded placement as its listener hears it, and the impression data of the
 * placement's latest request.
 */
public class RewardedAdController {
    public final PlacementConfig placementConfig;
    public volatile SettableFuture<PlacementRequestResult> requestResult = SettableFuture.create();
    public volatile boolean requesting;
    public volatile boolean available;
    public volatile ImpressionData impressionData;

    public RewardedAdController(PlacementConfig placementConfig) {
        this.placementConfig = placementConfig;
    }

    public PlacementConfig getPlacementConfig() {
        return placementConfig;
    }

    /** Waits for the latest request's result: the winner's network and its payout per impression. */
    public ImpressionData getImpressionData() throws InterruptedException, ExecutionException {
        NetworkResult winner = requestResult.get().getWinner();
        return winner == null ? null : new ImpressionData(winner.getNetworkModel().getName(), winner.getCpm() / 1000);
    }

    public void handleRequestStart() {
        requesting = true;
    }

    public void handleAvailable(ImpressionData impressionData) {
        this.impressionData = impressionData;
        requesting = false;
        available = true;
    }

    public void handleUnavailable() {
        requesting = false;
        available = false;
    }

    public void handleHide() {
        available = false;
    }
}
