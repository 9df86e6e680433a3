package com.fyber.offerwall;

/**
 * The marketplace's answer to an auction request is not JSON.
 */
public final class AuctionBodyParseException extends Exception {
    public final int statusCode;

    public AuctionBodyParseException(int statusCode, Throwable cause) {
        super("The auction response body could not be parsed", cause);
        this.statusCode = statusCode;
    }
}
