package com.vungle.warren;

/** Stand-in for the Vungle SDK 6.x (publisher-sdk-android), only the members the com.fyber.offerwall fragment calls. */
public class VungleBanner {
    public final String placementId;
    public boolean lifeCycleManagementDisabled;

    public VungleBanner(String placementId) {
        this.placementId = placementId;
    }

    public void disableLifeCycleManagement(boolean disable) {
        lifeCycleManagementDisabled = disable;
    }
}
