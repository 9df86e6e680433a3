// Stand-in for ironSource Ad Quality's ISAdQualityMediationNetwork; not the real SDK.
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityMediationNetwork {
    SELF_MEDIATED, LEVEL_PLAY, ADMOB, MAX, UNKNOWN
}
