package com.fyber.fairbid.internal;

import java.util.UUID;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class TrackingIDsUtils {
    public final String installId = UUID.randomUUID().toString();
    public final String sdkSessionId = UUID.randomUUID().toString();

    public String getInstallId() {
        return installId;
    }

    public String getSdkSessionId() {
        return sdkSessionId;
    }
}
