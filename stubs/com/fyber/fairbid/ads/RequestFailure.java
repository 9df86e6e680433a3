package com.fyber.fairbid.ads;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public enum RequestFailure {
    NO_FILL, UNKNOWN, INTERNAL, CONFIGURATION_ERROR, ADAPTER_NOT_STARTED, NETWORK_ERROR, TIMEOUT, CANCELED, SKIPPED, NOT_YET_REQUESTED, UNSUPPORTED_AD_TYPE
}
