/*
 * Pairs a MaxAppOpenAd with the MaxAd it loaded and exposes the latter through AdWrapper.
 */
package ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAppOpenAd;

public class AppOpenAdWrapper implements AdWrapper {

    public final MaxAppOpenAd appOpenAd;
    public final MaxAd ad;

    public AppOpenAdWrapper(MaxAppOpenAd appOpenAd, MaxAd ad) {
        this.appOpenAd = appOpenAd;
        this.ad = ad;
    }

    @Override
    public MaxAd getAd() {
        return this.ad;
    }
}
