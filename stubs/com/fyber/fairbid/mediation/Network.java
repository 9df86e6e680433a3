package com.fyber.fairbid.mediation;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public enum Network {
    FYBERMARKETPLACE("Fyber Marketplace");

    public final String canonicalName;

    Network(String canonicalName) {
        this.canonicalName = canonicalName;
    }

    public String getCanonicalName() {
        return canonicalName;
    }
}
