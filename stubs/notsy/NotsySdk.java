/*
 * All state is static and shared. init stores the configs. cache() adds each configured unit that
 * is neither pooled nor reserved to the pool. Reserving moves the highest-priced pooled unit with
 * the given id under its NetworkAdUnit, and unreserving moves it back.
 */
package notsy;

import android.content.Context;

import io.bidmachine.AdsFormat;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.ads.networks.notsy.NotsyTypeConfig;
import io.bidmachine.ads.networks.notsy.NotsyUnitData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Notsy SDK: keeps the configured ad units, "caches" them as loaded (no network)
 * and reserves the most expensive idle one for a bid.
 */
public class NotsySdk {

    public static boolean initialized;
    public static Map<AdsFormat, NotsyTypeConfig> configs = new HashMap<>();
    public static final List<NotsyUnitData> cached = new ArrayList<>();
    public static final Map<NetworkAdUnit, NotsyUnitData> reserved = new HashMap<>();

    public static boolean isInitialized() {
        return initialized;
    }

    /** Notsy serves through Google Ad Manager, so it needs the Google Mobile Ads classes. */
    public static boolean isGAMPresent(Context context) {
        try {
            Class.forName("com.google.android.gms.ads.AdView");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void init(Context context, Map<AdsFormat, NotsyTypeConfig> typeConfigs, String requestAgent, boolean overrideCallbacks) {
        configs = typeConfigs;
        initialized = true;
    }

    public static void cache() {
        for (AdsFormat format : configs.keySet()) {
            cache(format);
        }
    }

    public static synchronized void cache(AdsFormat format) {
        NotsyTypeConfig config = configs.get(format);
        if (config == null) {
            return;
        }
        for (NotsyUnitData unit : config.units) {
            if (!cached.contains(unit) && !reserved.containsValue(unit)) {
                cached.add(unit);
            }
        }
    }

    public static synchronized NotsyUnitData reserveMostExpensiveNotsyAd(NetworkAdUnit networkAdUnit, String adUnitId) {
        NotsyUnitData best = null;
        for (NotsyUnitData unit : cached) {
            if (unit.getAdUnitId().equals(adUnitId) && (best == null || unit.getPrice() > best.getPrice())) {
                best = unit;
            }
        }
        if (best != null) {
            cached.remove(best);
            reserved.put(networkAdUnit, best);
        }
        return best;
    }

    public static synchronized void unReserveNotsyAd(NetworkAdUnit networkAdUnit) {
        NotsyUnitData unit = reserved.remove(networkAdUnit);
        if (unit != null) {
            cached.add(unit);
        }
    }
}
