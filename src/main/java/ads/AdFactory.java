/*
 * Maps a tracker config entry to the adapter for its ad format and hands every adapter the event
 * config held in this factory.
 */
package ads;

import app.ads.config.AdEventConfig;
import app.config.serial.TrackerConfig;
import ads.loader.MarketplaceAuctionParameters;
import ads.loader.AdAdapterFactory;

public class AdFactory implements AdAdapterFactory {
    public AdEventConfig config;

    public AdFactory(AdEventConfig config) {
        this.config = config;
    }

    @Override
    public MarketplaceAuctionParameters createAdapter(TrackerConfig.Entry adConfig) {

        // The choice rests on the entry's text field; a null text makes the string switch throw
        // NullPointerException.
        switch (adConfig.text) {
            case "jyOsBanner":
                return new BannerAdapter(adConfig, config);
            case "jyOsNative":
                return new BidNativeAdapter(adConfig, config);
            case "jyOsRewardVideo":
                return new RewardVideoAdapter(adConfig, config);
            case "jyOsInterstitial":
                return new InterstitialAdapter(adConfig, config);
            case "jyOsOfferWall":
                return new OfferWallAdapter(adConfig, config);
            case "jyOsInterstitialVideo":
                // The interstitial-video key maps to InterstitialAdLoader rather than to one of
                // the Adapter classes.
                return new InterstitialAdLoader(adConfig, config);
        }

        // Any text not matched above returns null, so callers must handle a missing adapter.
        return null;
    }
}
