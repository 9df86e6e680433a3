// Stand-in for ironSource Ad Quality's ISAdQualityInitError; not the real SDK.
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityInitError {
    AD_QUALITY_ALREADY_INITIALIZED, ILLEGAL_USER_ID, ILLEGAL_APP_KEY, EXCEPTION_ON_INIT, NO_NETWORK_CONNECTION,
    CONFIG_LOAD_TIMEOUT, CONNECTOR_LOAD_TIMEOUT
}
