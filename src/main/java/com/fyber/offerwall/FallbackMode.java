package com.fyber.offerwall;

/**
 * Where a placement request falls back to when the auction gives no ad; the order is the one
 * PlacementRequest.resolveFallback reads by ordinal.
 */
public enum FallbackMode {
    WATERFALL, EXCHANGE, WATERFALL_AFTER_EXCHANGE
}
