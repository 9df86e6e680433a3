/*
 * Adapts AdMob's full-screen and reward callbacks to an AdMobCachedRewardedAd: each lifecycle
 * callback forwards to the matching method of the ad passed at construction, while an earned
 * reward is recorded directly on that ad's display state. One instance serves as both the
 * FullScreenContentCallback and the OnUserEarnedRewardListener.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Logger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.jvm.internal.Intrinsics;

public final class AdMobRewardedCallback extends FullScreenContentCallback implements OnUserEarnedRewardListener {
    /**
     * Target of every forwarded event; fixed for the life of this callback.
     */
    public final AdMobCachedRewardedAd rewardedVideoAd;

    public AdMobRewardedCallback(AdMobCachedRewardedAd rewardedVideoAd) {
        super();
        Intrinsics.checkNotNullExpressionValue(rewardedVideoAd, "rewardedVideoAd");
        this.rewardedVideoAd = rewardedVideoAd;
    }

    @Override
    public final void onAdClicked() {
        this.rewardedVideoAd.onClick();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.rewardedVideoAd.onClose();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullExpressionValue(adError, "adError");
        this.rewardedVideoAd.onShowError(adError);
    }

    @Override
    public final void onAdImpression() {
        this.rewardedVideoAd.onImpression();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.rewardedVideoAd.onShown();
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        Intrinsics.checkNotNullExpressionValue(rewardItem, "rewardItem");
        AdMobCachedRewardedAd rewardedAd = this.rewardedVideoAd;
        rewardedAd.getClass();
        // The reward bypasses the ad's own methods: setting its adDisplay rewardListener to true
        // is what reports the reward, whatever the RewardItem holds.
        Logger.debug("AdMobCachedRewardedAd - onCompletion() triggered");
        rewardedAd.adDisplay.rewardListener.set(Boolean.TRUE);
    }
}
