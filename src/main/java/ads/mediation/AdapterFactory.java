/*
 * Maps a configuration entry's text to one of seven adapter kinds. Every adapter this factory
 * instance builds gets the same AtomicBoolean and the same context object by reference. Any text
 * that matches no case returns null, so callers must check the result.
 */
package ads.mediation;

import java.util.concurrent.atomic.AtomicBoolean;

import app.config.serial.TrackerConfig;
import ads.loader.AdAdapterFactory;
import ads.loader.MarketplaceAuctionParameters;
import aderror.AdError2;

public class AdapterFactory implements AdAdapterFactory {
    /**
     * Shared by reference with every adapter built here; nothing in this class reads or sets it.
     */
    public final AtomicBoolean adRequested = new AtomicBoolean();
    public final AdError2 adapterContext;

    public AdapterFactory(AdError2 adapterContext) {
        this.adapterContext = adapterContext;
    }

    @Override
    public MarketplaceAuctionParameters createAdapter(TrackerConfig.Entry tag) {
        // A String switch throws NullPointerException when tag.text is null. Both APS interstitial
        // cases build the same class, and the last argument tells them apart: false for the video
        // variant, true for the plain one.
        switch (tag.text) {
            case "isBanner":
                return new BannerAdapter(tag, adRequested, adapterContext);
            case "isInterstitial":
                return new StandardInterstitialAdapter(tag, adRequested, adapterContext);
            case "isRewardVideo":
                return new RewardedVideoAdapter(tag, adRequested, adapterContext);
            case "isAPSBanner":
                return new ApsBannerAdapter(tag, adRequested, adapterContext);
            case "isAPSInterstitialVideo":
                return new InterstitialAdapter(tag, adRequested, adapterContext, false);
            case "isAPSInterstitial":
                return new InterstitialAdapter(tag, adRequested, adapterContext, true);
            case "isAPSRewardVideo":
                return new RewardedAdapter(tag, adRequested, adapterContext);
        }
        return null;
    }
}
