package com.adjust.sdk;

// Stand-in for the Adjust attribution SDK (not rebuilt): keeps the started config and answers each
// tracked event with the config's event-succeeded listener. Sends nothing.
public class Adjust {
    public static AdjustConfig config;
    public static boolean resumed;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static void trackEvent(AdjustEvent event) {
        if (config == null || config.eventSucceeded == null) return;
        AdjustEventSuccess success = new AdjustEventSuccess();
        success.eventToken = event.eventToken;
        config.eventSucceeded.onFinishedEventTrackingSucceeded(success);
    }
}
