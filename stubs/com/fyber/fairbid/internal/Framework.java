package com.fyber.fairbid.internal;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public final class Framework {
    public static String framework = "native";
}
