package factory;

import provider.AdProvider;

/**
 * Makes the provider that asks the offer domain for offer wall ads.
 */
public class AdProviderFactory {

    // The offer domain the provider asks (CoinManager's adOfferDomain).
    public static String offerDomain = "";

    public static AdProvider create() {
        return new AdProvider(offerDomain);
    }
}
