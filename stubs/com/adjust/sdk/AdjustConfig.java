/*
 * Keeps the app token, environment, process name and listeners just as the app sets them, with no
 * checks on the token or environment; Adjust.trackEvent in this package reads eventSucceeded.
 */
package com.adjust.sdk;

import android.content.Context;

// Stand-in for the Adjust SDK's start settings: keeps what the app sets.
public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    public final Context context;
    public final String appToken;
    public final String environment;
    public String processName;
    public OnSessionTrackingSucceededListener sessionSucceeded;
    public OnSessionTrackingFailedListener sessionFailed;
    public OnEventTrackingSucceededListener eventSucceeded;
    public OnEventTrackingFailedListener eventFailed;
    public OnAttributionChangedListener attributionChanged;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setOnSessionTrackingSucceededListener(OnSessionTrackingSucceededListener l) {
        sessionSucceeded = l;
    }

    public void setOnSessionTrackingFailedListener(OnSessionTrackingFailedListener l) {
        sessionFailed = l;
    }

    public void setOnEventTrackingSucceededListener(OnEventTrackingSucceededListener l) {
        eventSucceeded = l;
    }

    public void setOnEventTrackingFailedListener(OnEventTrackingFailedListener l) {
        eventFailed = l;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener l) {
        attributionChanged = l;
    }
}
