package com.fyber.offerwall;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.concurrent.ExecutionException;

import yyYYYYyy.y555YY55_2;

/**
 * Forwards FairBid rewarded callbacks to the controller, but only those for the controller's own
 * placement id. Callbacks for other placements are dropped.
 */
public final class RewardedAdListener implements RewardedListener {

    public final RewardedAdController rewardedAdController;

    public RewardedAdListener(RewardedAdController rewardedAdController) {
        this.rewardedAdController = rewardedAdController;
    }

    @Override
    public final void onAvailable(String placementId) {
        y555YY55_2.YyyY5yy(placementId, "placementId");
        PlacementConfig placementConfig = this.rewardedAdController.getPlacementConfig();
        y555YY55_2.YyyY5yy(placementId, "otherId");
        // The id must match exactly, so a differently formatted id for the same placement is
        // ignored.
        if (y555YY55_2.YyyY5Yy(placementConfig.id, placementId)) {
            RewardedAdController rewardedAdController = this.rewardedAdController;
            try {
                // getImpressionData may throw these checked exceptions without declaring them
                if (false) {
                    throw (InterruptedException) null;
                }
                if (false) {
                    throw (ExecutionException) null;
                }
                // If fetching impression data throws either exception, the trace is printed and
                // handleAvailable is skipped for this callback.
                ImpressionData impressionData = rewardedAdController.getImpressionData();
                y555YY55_2.YyyY5y5(impressionData);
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
        y555YY55_2.YyyY5yy(placementId, "placementId");
        PlacementConfig placementConfig = this.rewardedAdController.getPlacementConfig();
        y555YY55_2.YyyY5yy(placementId, "otherId");
        if (y555YY55_2.YyyY5Yy(placementConfig.id, placementId)) {
            this.rewardedAdController.handleHide();
        }
    }

    @Override
    public final void onRequestStart(String placementId) {
        y555YY55_2.YyyY5yy(placementId, "placementId");
        PlacementConfig placementConfig = this.rewardedAdController.getPlacementConfig();
        y555YY55_2.YyyY5yy(placementId, "otherId");
        if (y555YY55_2.YyyY5Yy(placementConfig.id, placementId)) {
            this.rewardedAdController.handleRequestStart();
        }
    }

    @Override
    public final void onUnavailable(String placementId) {
        y555YY55_2.YyyY5yy(placementId, "placementId");
        PlacementConfig placementConfig = this.rewardedAdController.getPlacementConfig();
        y555YY55_2.YyyY5yy(placementId, "otherId");
        if (y555YY55_2.YyyY5Yy(placementConfig.id, placementId)) {
            this.rewardedAdController.handleUnavailable();
        }
    }

    /**
     * Click, completion, show and show-failure callbacks are received but not passed on to the
     * controller.
     */
    @Override
    public final void onClick(String str) {
        y555YY55_2.YyyY5yy(str, "placementId");
    }

    @Override
    public final void onCompletion(String str, boolean z2) {
        y555YY55_2.YyyY5yy(str, "placementId");
    }

    @Override
    public final void onShow(String str, ImpressionData impressionData) {
        y555YY55_2.YyyY5yy(str, "placementId");
        y555YY55_2.YyyY5yy(impressionData, "impressionData");
    }

    @Override
    public final void onShowFailure(String str, ImpressionData impressionData) {
        y555YY55_2.YyyY5yy(str, "placementId");
        y555YY55_2.YyyY5yy(impressionData, "impressionData");
    }
}
