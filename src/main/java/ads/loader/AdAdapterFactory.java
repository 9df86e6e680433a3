package ads.loader;

import app.config.serial.TrackerConfig;

/**
 * Makes the adapter for one ad config entry, or null for a tag it does not serve.
 */
public interface AdAdapterFactory {

    MarketplaceAuctionParameters createAdapter(TrackerConfig.Entry entry);
}
