/*
 * Wraps an offer-wall ad unit with a fixed price of 0 and a reset that does nothing.
 */
package ads;

import com.fendedor.sdk.offerwall.ad.BWOfferWallAdUnit;

public class OfferWallAd extends AdWrapper<BWOfferWallAdUnit> {

    public OfferWallAd(BWOfferWallAdUnit offerWallAdUnit) {
        super(offerWallAdUnit);
    }

    @Override
    public double getPrice() {
        return 0;
    }

    @Override
    public void resetState() {

    }
}
