package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.internal.Constants;
import com.fyber.offerwall.AdUnitConfig;
import com.fyber.offerwall.CappingLimiter;
import com.fyber.offerwall.CappingRule;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class Placement {
    public static final Placement DUMMY_PLACEMENT = new Placement(-1, "", Constants.AdType.UNKNOWN, AdUnitConfig.EMPTY);

    public final int id;
    public final String name;
    public final Constants.AdType adType;
    public final AdUnitConfig defaultAdUnit;
    public final List<CappingRule> cappingRules = new ArrayList<>();
    public boolean exchangeFallback;
    public boolean mediationFallback = true;

    public Placement(int id, String name, Constants.AdType adType, AdUnitConfig defaultAdUnit) {
        this.id = id;
        this.name = name;
        this.adType = adType;
        this.defaultAdUnit = defaultAdUnit;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Constants.AdType getAdType() {
        return adType;
    }

    public AdUnitConfig getDefaultAdUnit() {
        return defaultAdUnit;
    }

    public boolean isCapped(CappingLimiter cappingLimiter) {
        for (CappingRule rule : cappingRules) {
            if (rule.isCapped(id, cappingLimiter)) {
                return true;
            }
        }
        return false;
    }

    public boolean canFallbackToExchange() {
        return exchangeFallback;
    }

    public boolean canFallbackToMediation() {
        return mediationFallback;
    }
}
