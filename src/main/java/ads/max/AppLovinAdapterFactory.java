/*
 * Picks the MAX adapter class for an ad type given in config.text. Every adapter shares the
 * factory's AppLovinSdk and AdServerParams, and each call builds a new adapter. Types not listed
 * in the switch get null.
 */
package ads.max;

import com.applovin.sdk.AppLovinSdk;

import ads.loader.AdAdapterFactory;
import ads.loader.MarketplaceAuctionParameters;

import app.config.serial.TrackerConfig;

import adserver.AdServerParams;

public class AppLovinAdapterFactory implements AdAdapterFactory {

    public final AppLovinSdk sdk;
    public final AdServerParams serverParams;

    public AppLovinAdapterFactory(AppLovinSdk sdk, AdServerParams serverParams) {
        this.sdk = sdk;
        this.serverParams = serverParams;
    }

    @Override
    public MarketplaceAuctionParameters createAdapter(TrackerConfig.Entry config) {
        // A switch on a String throws NullPointerException when config.text is null.
        switch (config.text) {
            case "maxSplash":
                return new AppLovinAppOpenAdapter(sdk, config, serverParams);
            case "maxInterstitial":
                return new AppLovinInterstitialAdapter(sdk, config, serverParams);
            case "maxBanner":
                return new MaxBannerAdapter(sdk, config, serverParams);
            // "maxNative" and "maxNativeTemplate" both use MaxNativeAdapter; the boolean is false
            // here and true for the template type.
            case "maxNative":
                return new MaxNativeAdapter(sdk, config, false, serverParams);
            case "maxRewardVideo":
                return new MaxRewardedAdapter(sdk, config, serverParams);
            // Both APS interstitial types use InterstitialAdapter; the last argument is true for
            // "maxAPSInterstitial" and false for "maxAPSInterstitialVideo".
            case "maxAPSInterstitial":
                return new InterstitialAdapter(sdk, config, serverParams, true);
            case "maxAPSInterstitialVideo":
                return new InterstitialAdapter(sdk, config, serverParams, false);
            case "maxAPSBanner":
                return new MaxBannerAdapter2(sdk, config, serverParams);
            case "maxAPSRewardVideo":
                return new RewardedAdAdapter(sdk, config, serverParams);
            case "maxNativeTemplate":
                return new MaxNativeAdapter(sdk, config, true, serverParams);
        }
        // Callers must handle null for unknown types.
        return null;
    }

}
