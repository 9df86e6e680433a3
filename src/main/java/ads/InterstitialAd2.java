/*
 * Wraps an SDK Ad whose price is its eCPM, or 0 without an ad, and whose reset marks it consumed.
 */
package ads;

import adsdk.ad.Ad;

public class InterstitialAd2 extends AdWrapper<Ad> {
    public InterstitialAd2(Ad ad) {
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
