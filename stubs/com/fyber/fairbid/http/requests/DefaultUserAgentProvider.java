package com.fyber.fairbid.http.requests;

import com.fyber.fairbid.http.connection.HttpClient;
import com.fyber.fairbid.sdk.mediation.adapter.marketplace.MarketplaceAdapter;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class DefaultUserAgentProvider implements HttpClient.UserAgentProvider {
    public final MarketplaceAdapter.MarketplaceBridge bridge;

    public DefaultUserAgentProvider(MarketplaceAdapter.MarketplaceBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String getUserAgent() {
        return bridge.getUserAgent();
    }
}
