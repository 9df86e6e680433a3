package com.adjust.sdk;

// Stand-in for the Adjust SDK's attribution.
public class AdjustAttribution {
    public String network;
    public String adid;
}
