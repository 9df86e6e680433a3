package com.fyber.offerwall;

/**
 * The ad a test suite event is about; only the ad type and placement are known there.
 */
public final class AdEventDetails {
    public final String networkName;
    public final String instanceId;
    public final int adType;
    public final int placementId;
    public final String adUnitId;
    public final Double ecpm;
    public boolean enabled = true;

    public AdEventDetails(String networkName, String instanceId, int adType, int placementId, String adUnitId, Double ecpm) {
        this.networkName = networkName;
        this.instanceId = instanceId;
        this.adType = adType;
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.ecpm = ecpm;
    }
}
