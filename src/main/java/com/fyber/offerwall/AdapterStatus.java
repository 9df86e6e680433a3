/*
 * Records whether one network's adapter started, with a readable form for logs.
 */
package com.fyber.offerwall;

/**
 * Whether a network's adapter started.
 */
public final class AdapterStatus {
    public final String network;
    public final boolean started;

    public AdapterStatus(String network, boolean started) {
        this.network = network;
        this.started = started;
    }

    @Override
    public String toString() {
        // For example, ("X", false) prints as "X not started".
        return network + (started ? " started" : " not started");
    }
}
