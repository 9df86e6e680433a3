/*
 * Pairs a `MaxRewardedAd` with its loaded `MaxAd` and keeps a user id and reward id.
 */
package ads.max;

import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;

public class RewardedAdWrapper implements AdWrapper {
    public final MaxRewardedAd rewardedAd;

    public final MaxAd maxAd;

    public String userId;

    public String rewardId;

    public RewardedAdWrapper(MaxRewardedAd maxRewardedAd, MaxAd maxAd) {
        this.rewardedAd = maxRewardedAd;
        this.maxAd = maxAd;
    }

    public void setIdentifiers(String userId, String rewardId) {
        // The ids are written only while both are empty; once either is set, later calls are
        // ignored, while passing two empty values leaves it open.
        if (TextUtils.isEmpty(this.userId) && TextUtils.isEmpty(this.rewardId)) {
            this.userId = userId;
            this.rewardId = rewardId;
        }
    }

    @Override
    public MaxAd getAd() {
        return maxAd;
    }
}
