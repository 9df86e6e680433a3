/*
 * Holds a native ad's MaxNativeAdLoader, its loaded MaxAd and the MaxNativeAdView it renders into,
 * returning the MaxAd through AdWrapper.
 */
package ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class NativeAdWrapper implements AdWrapper {

    public final MaxNativeAdLoader loader;
    public final MaxAd ad;
    public final MaxNativeAdView view;

    public NativeAdWrapper(
        MaxNativeAdLoader loader,
        MaxAd ad,
        MaxNativeAdView view
    ) {
        this.loader = loader;
        this.ad = ad;
        this.view = view;
    }

    @Override
    public MaxAd getAd() {
        return this.ad;
    }
}
