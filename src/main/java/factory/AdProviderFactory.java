package factory;

import app.ad.core.AdRequest2;
import app.ad.core.SdkCore;
import provider.AdProvider;

/**
 * Makes the provider that asks the offer domain (the active ad request's) for offer wall ads.
 */
public class AdProviderFactory {

    public static AdProvider create() {
        AdRequest2 request = SdkCore.getActiveRequest();
        return new AdProvider(request != null ? request.adOfferDomain : "");
    }
}
