package com.fyber.offerwall;

/**
 * How an auction ended, for the test suite.
 */
public enum AuctionStatus {
    FILL, NO_FILL, TIMEOUT, ERROR
}
