// Stand-in for AppLovin's MaxAd; not the real SDK. The ad a stand-in load fills: its unit, format and
// placement come from the request; the revenue is the fill price a test sets with setFill (none: 0,
// "undefined"); an APS bid attached to the request is named in the network placement.
package com.applovin.mediation;

public class MaxAd {

    private static double fillRevenue;
    private static String fillPrecision = "undefined";
    private static String fillNetwork = "AppLovin";

    private final String adUnitId;
    private final MaxAdFormat format;
    private final String networkName;
    private final String networkPlacement;
    private final double revenue;
    private final String revenuePrecision;
    private String placement;

    public MaxAd(String adUnitId, MaxAdFormat format, String networkName, String networkPlacement,
                 double revenue, String revenuePrecision) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.networkName = networkName;
        this.networkPlacement = networkPlacement;
        this.revenue = revenue;
        this.revenuePrecision = revenuePrecision;
    }

    /** The fill the stand-in serves next: revenue in USD, its precision and the network name. */
    public static void setFill(double revenue, String precision, String network) {
        fillRevenue = revenue;
        fillPrecision = precision;
        fillNetwork = network;
    }

    /** Builds the ad filled for a request. */
    public static MaxAd fill(String adUnitId, MaxAdFormat format, Object apsBid) {
        String placement = apsBid != null ? apsBid.toString() : adUnitId;
        return new MaxAd(adUnitId, format, fillNetwork, placement, fillRevenue, fillPrecision);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkPlacement() {
        return networkPlacement;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getRevenuePrecision() {
        return revenuePrecision;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }
}
