/*
 * Wraps an Interstitial whose price is its eCPM, or 0 without an ad, and whose reset marks it
 * consumed.
 */
package ads;

import adsdk.ad.Interstitial;

public class AdResponse extends AdWrapper<Interstitial> {
    public AdResponse(Interstitial ad) {
        super(ad);
    }

    @Override
    public double getPrice() {
        return ad == null ? 0 : ad.getEcpm();
    }

    @Override
    public void resetState() {
        ad.setConsumed(true);
    }
}
