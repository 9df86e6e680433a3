package io.bidmachine;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the BidMachine SDK (io.bidmachine:ads), only the members NotsyAdapter calls. */
public class NetworkAdUnit {
    public final Map<String, String> mediationParams = new HashMap<>();

    public String getMediationParameter(String key) {
        return mediationParams.get(key);
    }
}
