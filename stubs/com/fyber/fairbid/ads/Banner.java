package com.fyber.fairbid.ads;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public final class Banner {
    public static final Set<Integer> destroyed = new HashSet<>();

    public static synchronized void destroy(int placementId) {
        destroyed.add(placementId);
    }
}
