package com.fyber.fairbid.internal;

import com.fyber.offerwall.AdTypeSettings;
import com.fyber.offerwall.SdkConfiguration;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public final class AdTypeConfigs {
    public static AdTypeSettings forAdType(Constants.AdType adType, SdkConfiguration sdkConfiguration) {
        AdTypeSettings settings = sdkConfiguration.adTypeSettings.get(adType);
        return settings != null ? settings : new AdTypeSettings();
    }
}
