package common;

import util.AdCounterStore;

/** Values the app keeps across starts (e.g. the analytics app-instance id). */
public class MarketplaceAuctionParameters {
    public static String getValue(String key) {
        return AdCounterStore.getInstance().getString(key, "");
    }

    public static void saveValue(String key, String value) {
        AdCounterStore.getInstance().putString(key, value);
    }
}
