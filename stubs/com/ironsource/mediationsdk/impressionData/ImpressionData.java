// Stand-in for ironSource's ImpressionData; not the real SDK. One impression of a filled ad.
package com.ironsource.mediationsdk.impressionData;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class ImpressionData {

    private final AdInfo info;

    /**
     * Getters read this AdInfo; the SDK builds its ImpressionData from impression JSON instead.
     */
    public ImpressionData(AdInfo info) {
        this.info = info;
    }

    public String getAuctionId() {
        return info.getAuctionId();
    }

    public String getAdUnit() {
        return info.getAdUnit();
    }

    public String getAdNetwork() {
        return info.getAdNetwork();
    }

    public String getInstanceName() {
        return info.getInstanceName();
    }

    public String getInstanceId() {
        return info.getInstanceId();
    }

    public String getCountry() {
        return info.getCountry();
    }

    public Double getRevenue() {
        return info.getRevenue();
    }

    public String getPrecision() {
        return info.getPrecision();
    }
}
