package io.bidmachine;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the BidMachine SDK (io.bidmachine:ads), only the members NotsyAdapter calls. */
public class NetworkConfigParams {
    public final Map<String, String> networkParams = new HashMap<>();

    public String removeFromNetworkParams(String key) {
        return networkParams.remove(key);
    }
}
