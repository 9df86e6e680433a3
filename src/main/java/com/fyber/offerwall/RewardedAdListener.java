/*
 * Passes the public rewarded-ad callbacks on to one RewardedAdController. Each forwarding callback
 * first compares the placement id with the id in the controller's placement config and acts only
 * on a match, so events for other placements are ignored. Availability, hide, request start and
 * unavailability reach the matching controller handlers. Click, completion, show and show failure
 * only check their arguments.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.concurrent.ExecutionException;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdListener implements RewardedListener {

    /**
     * Supplies the placement id that events must match and receives every event that is forwarded.
     */
    public final RewardedAdController rewardedAdController;

    public RewardedAdListener(RewardedAdController rewardedAdController) {
        this.rewardedAdController = rewardedAdController;
    }

    @Override
    public final void onAvailable(String placementId) {
        Intrinsics.checkNotNullParameter(placementId, "placementId");
        PlacementConfig placementConfig = this.rewardedAdController.getPlacementConfig();
        Intrinsics.checkNotNullParameter(placementId, "otherId");
        // The equality check accepts null on either side, and only an exact id match passes.
        if (Intrinsics.areEqual(placementConfig.id, placementId)) {
            RewardedAdController rewardedAdController = this.rewardedAdController;
            try {
                // getImpressionData may throw these checked exceptions without declaring them
                if (false) {
                    throw (InterruptedException) null;
                }
                if (false) {
                    throw (ExecutionException) null;
                }
                // The impression data must not be null; a null value fails the next check, and
                // handleAvailable is not called.
                ImpressionData impressionData = rewardedAdController.getImpressionData();
                Intrinsics.checkNotNull(impressionData);
                rewardedAdController.handleAvailable(impressionData);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            } catch (ExecutionException e3) {
                e3.printStackTrace();
            }
        }
    }

    @Override
    public final void onHide(String placementId) {
        Intrinsics.checkNotNullParameter(placementId, "placementId");
        PlacementConfig placementConfig = this.rewardedAdController.getPlacementConfig();
        Intrinsics.checkNotNullParameter(placementId, "otherId");
        if (Intrinsics.areEqual(placementConfig.id, placementId)) {
            this.rewardedAdController.handleHide();
        }
    }

    @Override
    public final void onRequestStart(String placementId) {
        Intrinsics.checkNotNullParameter(placementId, "placementId");
        PlacementConfig placementConfig = this.rewardedAdController.getPlacementConfig();
        Intrinsics.checkNotNullParameter(placementId, "otherId");
        if (Intrinsics.areEqual(placementConfig.id, placementId)) {
            this.rewardedAdController.handleRequestStart();
        }
    }

    @Override
    public final void onUnavailable(String placementId) {
        Intrinsics.checkNotNullParameter(placementId, "placementId");
        PlacementConfig placementConfig = this.rewardedAdController.getPlacementConfig();
        Intrinsics.checkNotNullParameter(placementId, "otherId");
        if (Intrinsics.areEqual(placementConfig.id, placementId)) {
            this.rewardedAdController.handleUnavailable();
        }
    }

    @Override
    public final void onClick(String str) {
        // From here on, callbacks only reject null arguments; the controller is not told about
        // clicks, completion, show or show failure.
        Intrinsics.checkNotNullParameter(str, "placementId");
    }

    @Override
    public final void onCompletion(String str, boolean z2) {
        Intrinsics.checkNotNullParameter(str, "placementId");
    }

    @Override
    public final void onShow(String str, ImpressionData impressionData) {
        Intrinsics.checkNotNullParameter(str, "placementId");
        Intrinsics.checkNotNullParameter(impressionData, "impressionData");
    }

    @Override
    public final void onShowFailure(String str, ImpressionData impressionData) {
        Intrinsics.checkNotNullParameter(str, "placementId");
        Intrinsics.checkNotNullParameter(impressionData, "impressionData");
    }
}
