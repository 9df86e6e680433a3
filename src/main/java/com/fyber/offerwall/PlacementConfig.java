package com.fyber.offerwall;

/**
 * A publisher placement by its id.
 */
public final class PlacementConfig {
    public final String id;

    public PlacementConfig(String id) {
        this.id = id;
    }
}
