package com.fyber.offerwall;

import com.fyber.fairbid.internal.Constants;

import java.util.List;

/**
 * A placement as the test suite lists it, with its ad unit variants.
 */
public final class TestSuitePlacement {
    public final String name;
    public final int id;
    public final Constants.AdType adType;
    public final List<AdUnitConfig> variants;

    public TestSuitePlacement(String name, int id, Constants.AdType adType, List<AdUnitConfig> variants) {
        this.name = name;
        this.id = id;
        this.adType = adType;
        this.variants = variants;
    }
}
