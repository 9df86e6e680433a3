package com.fyber.fairbid.ads;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class ImpressionData {
    public final String networkName;
    public final double netPayout;

    public ImpressionData(String networkName, double netPayout) {
        this.networkName = networkName;
        this.netPayout = netPayout;
    }
}
