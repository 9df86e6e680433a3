// Stand-in for ironSource Ad Quality's ISAdQualityAdType; not the real SDK.
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityAdType {
    INTERSTITIAL, REWARDED_VIDEO, BANNER, NATIVE_AD, UNKNOWN
}
