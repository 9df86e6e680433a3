package com.fyber.offerwall;

import com.fyber.fairbid.mediation.display.NetworkModel;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad unit of a placement: its networks, capping rules, settings, the marketplace url its
 * auction goes to and which fallback applies when the auction gives no ad.
 */
public final class AdUnitConfig {
    public static final AdUnitConfig EMPTY = new AdUnitConfig(-1, "", -1, "", FallbackType.NONE);

    /** WATERFALL: the waterfall winner, then the exchange; EXCHANGE: the other way; BEST_PRICE: the higher price first. */
    public enum FallbackType {
        WATERFALL, EXCHANGE, NONE, BEST_PRICE
    }

    public final int id;
    public final String name;
    public final int unitId;
    public final String marketplaceUrl;
    public final FallbackType fallbackType;
    public final AdTypeSettings settings = new AdTypeSettings();
    public final List<CappingRule> cappingRules = new ArrayList<>();
    public final List<NetworkModel> networkModels = new ArrayList<>();
    public boolean trackFirstRequest;

    public AdUnitConfig(int id, String name, int unitId, String marketplaceUrl, FallbackType fallbackType) {
        this.id = id;
        this.name = name;
        this.unitId = unitId;
        this.marketplaceUrl = marketplaceUrl;
        this.fallbackType = fallbackType;
    }
}
