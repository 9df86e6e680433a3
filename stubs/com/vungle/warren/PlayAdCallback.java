package com.vungle.warren;

/** Stand-in for the Vungle SDK 6.x (publisher-sdk-android), only the members the com.fyber.offerwall fragment calls. */
public interface PlayAdCallback {
    void onAdClick(String placementId);
}
