package com.fyber.offerwall;

/**
 * The marketplace answered an auction request with an error status.
 */
public final class AuctionResponseException extends Exception {
    public final int statusCode;

    public AuctionResponseException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
