/*
 * Wraps a BannerView whose price is the view's eCPM, or 0 when the view is null.
 */
package ads;

import com.fendedor.sdk.api.rendering.BannerView;

public class BannerAd extends AdWrapper<BannerView> {
    public BannerAd(BannerView ad) {
        super(ad);
    }

    @Override
    public double getPrice() {
        return ad == null ? 0 : ad.getEcpm();
    }
}
