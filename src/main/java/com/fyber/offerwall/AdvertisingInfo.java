package com.fyber.offerwall;

/**
 * The device's advertising id and whether the user limits ad tracking.
 */
public final class AdvertisingInfo {
    public final String adId;
    public final boolean limitAdTracking;

    public AdvertisingInfo(String adId, boolean limitAdTracking) {
        this.adId = adId;
        this.limitAdTracking = limitAdTracking;
    }

    public boolean isAdvertisingIdDisabled() {
        return limitAdTracking || adId == null;
    }
}
