package com.fyber.offerwall;

import java.util.Map;

/**
 * A network's entry in a map keyed by network name.
 */
public final class NetworkLookup {
    public static Object find(Map<String, ?> byNetwork, String networkName) {
        return byNetwork.get(networkName);
    }
}
