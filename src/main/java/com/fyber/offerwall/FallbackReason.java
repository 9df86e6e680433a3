package com.fyber.offerwall;

/**
 * Why a request fell back, as analytics reports it.
 */
public enum FallbackReason {
    AUCTION("auction_failure"), NO_FILL("auction_no_fill"), TIMEOUT("auction_timeout"), NO_URL("no_auction_url");

    public final String value;

    FallbackReason(String value) {
        this.value = value;
    }
}
