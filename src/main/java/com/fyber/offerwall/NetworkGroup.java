package com.fyber.offerwall;

/**
 * How a placement request runs a network: in the waterfall, alongside it, or in the auction.
 */
public enum NetworkGroup {
    TRADITIONAL, NON_TRADITIONAL, PROGRAMMATIC, UNSUPPORTED_PROGRAMMATIC
}
