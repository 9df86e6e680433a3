/*
 * Bundles a MaxInterstitialAd with its loaded MaxAd and the tracking id and timestamp attached
 * when the ad is shown.
 */
package ads.max;

import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class InterstitialAdWrapper implements AdWrapper {

    public final MaxInterstitialAd interstitialAd;

    public String trackingId;
    public String timestamp;

    public final MaxAd ad;

    public InterstitialAdWrapper(MaxInterstitialAd interstitialAd, MaxAd ad) {
        this.interstitialAd = interstitialAd;
        this.ad = ad;
    }

    /**
     * Write-once: values are stored only while both fields are still empty, so a second show of
     * the same wrapper keeps the first pair.
     */
    public void recordTracking(String trackingId, String timestamp) {
        if (TextUtils.isEmpty(this.trackingId)
            && TextUtils.isEmpty(this.timestamp)) {
            this.trackingId = trackingId;
            this.timestamp = timestamp;
        }
    }

    @Override
    public MaxAd getAd() {
        return this.ad;
    }
}
