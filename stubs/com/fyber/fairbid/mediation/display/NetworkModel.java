package com.fyber.fairbid.mediation.display;

import com.fyber.fairbid.internal.Constants;
import com.fyber.offerwall.AdTypeSettings;
import com.fyber.offerwall.CappingLimiter;
import com.fyber.offerwall.CappingRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class NetworkModel {
    /** type: 0 a waterfall network, 3 the exchange, 4 a non-traditional one. */
    public final String name;
    public final String instanceId;
    public final Constants.AdType adType;
    public final int type;
    public final double cpm;
    public final double pricingValue;
    public final boolean programmatic;
    public int timeoutSeconds = 10;
    public final AdTypeSettings extras = new AdTypeSettings();
    public final Map<String, Object> instanceData = new HashMap<>();
    public final List<CappingRule> cappingRules = new ArrayList<>();

    public NetworkModel(String name, String instanceId, Constants.AdType adType, int type, double cpm, double pricingValue, boolean programmatic) {
        this.name = name;
        this.instanceId = instanceId;
        this.adType = adType;
        this.type = type;
        this.cpm = cpm;
        this.pricingValue = pricingValue;
        this.programmatic = programmatic;
    }

    public String getName() {
        return name;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public boolean isProgrammatic() {
        return programmatic;
    }

    public boolean isCapped(CappingLimiter cappingLimiter) {
        for (CappingRule rule : cappingRules) {
            if (rule.isCapped(instanceId.hashCode(), cappingLimiter)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return name + " (" + instanceId + ")";
    }
}
