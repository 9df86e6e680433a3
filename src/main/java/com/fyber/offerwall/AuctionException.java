/*
 * Auction failures are subclasses of this checked exception, and each one fixes a fallback reason.
 * NoFill maps to NO_FILL, Timeout to TIMEOUT, and every other subclass to AUCTION. fromThrowable
 * turns any failure into one of them, so callers can read reason without inspecting the type.
 */
package com.fyber.offerwall;

import java.util.concurrent.TimeoutException;

/**
 * Why an auction gave no ad, and so which fallback reason a request reports.
 */
public abstract class AuctionException extends Exception {
    public final FallbackReason reason;

    public AuctionException(String message, Throwable cause, FallbackReason reason) {
        super(message, cause);
        this.reason = reason;
    }

    /** The AuctionException a failure is, or carries; any other failure is Unknown. */
    public static AuctionException fromThrowable(Throwable error) {
        // An auction failure passes through unchanged.
        if (error instanceof AuctionException) {
            return (AuctionException) error;
        }
        // Only one level of cause is checked, so an AuctionException wrapped twice becomes
        // Unknown. A null error skips this check.
        if (error != null && error.getCause() instanceof AuctionException) {
            return (AuctionException) error.getCause();
        }
        // A throwable that is not an Exception, such as an Error, is first wrapped in a new
        // Exception. A null error yields an Exception with a null cause and message.
        return new Unknown(error instanceof Exception ? (Exception) error : new Exception(error));
    }

    public static final class Factory {
        /**
         * Same as fromThrowable, reachable through the Factory type.
         */
        public static AuctionException create(Throwable error) {
            return fromThrowable(error);
        }
    }

    public static final class NetworkError extends AuctionException {
        public NetworkError(String message) {
            super(message, null, FallbackReason.AUCTION);
        }
    }

    public static final class FetchError extends AuctionException {
        public FetchError(String message) {
            super(message, null, FallbackReason.AUCTION);
        }
    }

    public static final class NoResult extends AuctionException {
        /**
         * A fixed message: the auction did pick a network, but it had no fill.
         */
        public NoResult() {
            super("The auction picked a network that has no fill", null, FallbackReason.AUCTION);
        }
    }

    public static final class MarketplaceDisabled extends AuctionException {
        public MarketplaceDisabled() {
            super("The marketplace is disabled for this ad type", null, FallbackReason.AUCTION);
        }
    }

    public static final class NoFill extends AuctionException {
        public NoFill() {
            // The only subclass that maps to NO_FILL.
            super("The auction returned no fill", null, FallbackReason.NO_FILL);
        }
    }

    public static final class Unknown extends AuctionException {
        public Unknown(Exception cause) {
            // Takes the cause's message, which may be null, and keeps the cause for the stack
            // trace.
            super(cause.getMessage(), cause, FallbackReason.AUCTION);
        }
    }

    public static final class InvalidResponse extends AuctionException {
        public InvalidResponse(String message) {
            super(message, null, FallbackReason.AUCTION);
        }
    }

    public static final class ProgrammaticParse extends AuctionException {
        public ProgrammaticParse() {
            super("The programmatic response could not be parsed", null, FallbackReason.AUCTION);
        }
    }

    public static final class ProgrammaticFailed extends AuctionException {
        public ProgrammaticFailed(String message) {
            super(message, null, FallbackReason.AUCTION);
        }
    }

    public static final class EmptyResponse extends AuctionException {
        public EmptyResponse(String url) {
            // The URL goes into the message text as given.
            super("Empty response from " + url, null, FallbackReason.AUCTION);
        }
    }

    public static final class Timeout extends AuctionException {
        public Timeout(TimeoutException cause) {
            // The only subclass that reports TIMEOUT. Its message and cause come from the
            // TimeoutException.
            super(cause.getMessage(), cause, FallbackReason.TIMEOUT);
        }
    }
}
