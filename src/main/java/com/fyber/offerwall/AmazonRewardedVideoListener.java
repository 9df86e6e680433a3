/*
 * Listens to Amazon rewarded video events: when the video completes, it logs the event and sets
 * the adapter's reward flag.
 */
package com.fyber.offerwall;

import android.view.View;

import com.fyber.fairbid.internal.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class AmazonRewardedVideoListener extends DtbInterstitialListener<AmazonRewardedAdapter> {
    public AmazonRewardedVideoListener(AmazonRewardedAdapter amazonRewardedAdapter) {
        super(amazonRewardedAdapter);
        Intrinsics.checkNotNullParameter(amazonRewardedAdapter, "rewardedAdapter");
    }

    @Override
    public final void onVideoCompleted(View v) {
        AmazonRewardedAdapter adapter = this.adAdapter;
        Logger.debug("AmazonRewardedAdapter - onCompletion() triggered");
        // Completion is the only event this class overrides; it sets the adapter's reward flag to
        // true, and all other events are handled by the base listener.
        adapter.rewardState.rewardListener.set(true);
    }
}
