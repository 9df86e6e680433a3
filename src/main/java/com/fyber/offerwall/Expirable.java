package com.fyber.offerwall;

/**
 * Something valid for a limited time from its start.
 */
public interface Expirable {
    long getStartTimeMillis();

    long getDurationMillis();

    long getExpirationTimeMillis();

    void clear();
}
