package com.fyber.fairbid.mediation.config;

import com.fyber.offerwall.SdkConfiguration;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class MediationConfig {
    public final Map<String, Object> exchangeData = new HashMap<>();
    public final SdkConfiguration sdkConfiguration;

    public MediationConfig(SdkConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    public Map<String, Object> getExchangeData() {
        return exchangeData;
    }

    public SdkConfiguration getSdkConfiguration() {
        return sdkConfiguration;
    }
}
