package com.fyber.offerwall;

/**
 * The ad unit an analytics event is about.
 */
public final class AdUnitData {
    public final int adUnitId;

    public AdUnitData(int adUnitId) {
        this.adUnitId = adUnitId;
    }
}
