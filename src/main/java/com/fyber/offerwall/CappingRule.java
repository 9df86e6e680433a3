/*
 * Caps an id once its impressions in the last windowMillis reach maxImpressions; with 3 and 60000,
 * a third impression within a minute makes isCapped true.
 */
package com.fyber.offerwall;

/**
 * At most maxImpressions within a window of windowMillis.
 */
public final class CappingRule {
    public final int maxImpressions;
    public final long windowMillis;

    public CappingRule(int maxImpressions, long windowMillis) {
        this.maxImpressions = maxImpressions;
        this.windowMillis = windowMillis;
    }

    public boolean isCapped(int id, CappingLimiter cappingLimiter) {
        return cappingLimiter.countSince(id, System.currentTimeMillis() - windowMillis) >= maxImpressions;
    }
}
