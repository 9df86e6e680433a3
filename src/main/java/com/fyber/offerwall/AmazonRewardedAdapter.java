/*
 * Rewarded-video fetch for Amazon APS. The config, executor and display go to the shared rewarded
 * adapter base.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.lifecycle.AdDisplay;

import java.util.concurrent.ExecutorService;

/**
 * An Amazon APS rewarded video fetch; its display carries the reward.
 */
public final class AmazonRewardedAdapter extends RewardedAdapterBase {
    public final AdDisplay rewardState;

    public AmazonRewardedAdapter(String adConfig, ExecutorService executorService, AdDisplay adDisplay) {
        super(adConfig, executorService, adDisplay);
        // The display passed to the base is also kept as rewardState, so both name one object.
        this.rewardState = adDisplay;
    }

    @Override
    public String getName() {
        return "AmazonRewardedAdapter";
    }
}
