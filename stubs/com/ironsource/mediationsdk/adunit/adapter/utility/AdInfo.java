// Stand-in for ironSource LevelPlay's AdInfo; not the real SDK. The ad a stand-in load fills: a fresh
// auction id for each load, the ad unit it was loaded for, and the fill price a test sets with setFill
// (none: 0, "undefined").
package com.ironsource.mediationsdk.adunit.adapter.utility;

import com.ironsource.mediationsdk.impressionData.ImpressionData;

import java.util.Locale;
import java.util.UUID;

public class AdInfo {

    private static double fillRevenue;
    private static String fillPrecision = "undefined";
    private static String fillNetwork = "ironSource";

    private final String auctionId;
    private final String adUnit;
    private final String adNetwork;
    private final String instanceName;
    private final String instanceId;
    private final String country;
    private final double revenue;
    private final String precision;

    public AdInfo() {
        this("", "", "", "", "", "", 0, "undefined");
    }

    public AdInfo(ImpressionData data) {
        this(data.getAuctionId(), data.getAdUnit(), data.getAdNetwork(), data.getInstanceName(),
                data.getInstanceId(), data.getCountry(), data.getRevenue(), data.getPrecision());
    }

    public AdInfo(String auctionId, String adUnit, String adNetwork, String instanceName, String instanceId,
                  String country, double revenue, String precision) {
        this.auctionId = auctionId;
        this.adUnit = adUnit;
        this.adNetwork = adNetwork;
        this.instanceName = instanceName;
        this.instanceId = instanceId;
        this.country = country;
        this.revenue = revenue;
        this.precision = precision;
    }

    /** The fill the stand-in serves next: revenue in USD, its precision and the network name. */
    public static void setFill(double revenue, String precision, String network) {
        fillRevenue = revenue;
        fillPrecision = precision;
        fillNetwork = network;
    }

    public static AdInfo fill(String adUnit) {
        return new AdInfo(UUID.randomUUID().toString(), adUnit, fillNetwork, fillNetwork, "0",
                Locale.getDefault().getCountry(), fillRevenue, fillPrecision);
    }

    public String getAuctionId() {
        return auctionId;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getCountry() {
        return country;
    }

    public Double getRevenue() {
        return revenue;
    }

    public String getPrecision() {
        return precision;
    }
}
