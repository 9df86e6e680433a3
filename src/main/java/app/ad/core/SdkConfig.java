package app.ad.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ad SDK's running settings: the last price reported for each ad unit. */
public class SdkConfig {
    public final Map<String, Double> prices = new ConcurrentHashMap<>();

    public void reportPrice(String unitId, double price) {
        if (unitId != null) prices.put(unitId, price);
    }
}
