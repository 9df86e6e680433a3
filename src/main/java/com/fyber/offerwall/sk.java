package com.fyber.offerwall;

/**
 * Holds the marker type of offer wall data.
 */
public final class sk {
    /** Marks an offer wall data type. */
    public interface a_2 {
    }
}
