package com.fyber.fairbid.http;

import android.security.NetworkSecurityPolicy;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public final class FairBidHttpUtils {
    public static boolean isCleartextPermitted() {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
    }
}
