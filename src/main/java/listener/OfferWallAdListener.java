package listener;

import com.fendedor.sdk.offerwall.ad.BWOfferWallAdUnit;

import error.AdError2;

/**
 * Events of a BW offer wall ad unit, from its load to the close of the wall.
 */
public interface OfferWallAdListener {
    void onAdLoaded(BWOfferWallAdUnit ad);

    void onError(AdError2 error);

    /**
     * A load failure is one of the unit's errors.
     */
    default void onAdLoadFailed(AdError2 error) {
        onError(error);
    }

    void onAdImpression();

    void onAdClicked();

    void onReward(String rewardInfo);

    void onAdClosed();
}
