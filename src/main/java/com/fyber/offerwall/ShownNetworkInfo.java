package com.fyber.offerwall;

import com.fyber.fairbid.mediation.display.NetworkModel;

/**
 * The network whose ad is on screen, and its price.
 */
public final class ShownNetworkInfo {
    public final NetworkModel networkModel;
    public final double price;

    public ShownNetworkInfo(NetworkModel networkModel, double price) {
        this.networkModel = networkModel;
        this.price = price;
    }

    public NetworkModel getNetworkModel() {
        return networkModel;
    }
}
