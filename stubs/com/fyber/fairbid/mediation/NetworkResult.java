package com.fyber.fairbid.mediation;

import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.display.NetworkModel;

import java.util.Collections;
import java.util.Map;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class NetworkResult {
    public final FetchResult fetchResult;
    public final NetworkModel networkModel;
    public final NetworkAdapter networkAdapter;
    public final String requestId;
    public final double cpm;
    public final double pricingValue;
    public final String demandSource;
    public final Map<String, ?> extraInstanceData;

    public NetworkResult(Builder builder) {
        fetchResult = builder.fetchResult;
        networkModel = builder.networkModel;
        networkAdapter = builder.networkAdapter;
        requestId = builder.requestId;
        cpm = builder.cpm;
        pricingValue = builder.pricingValue;
        demandSource = builder.demandSource;
        extraInstanceData = builder.extraInstanceData;
    }

    public FetchResult getFetchResult() {
        return fetchResult;
    }

    public NetworkModel getNetworkModel() {
        return networkModel;
    }

    public NetworkAdapter getNetworkAdapter() {
        return networkAdapter;
    }

    public double getCpm() {
        return cpm;
    }

    public double getPricingValue() {
        return pricingValue;
    }

    public String getDemandSource() {
        return demandSource;
    }

    public static class Builder {
        public final FetchResult fetchResult;
        public final NetworkModel networkModel;
        public final NetworkAdapter networkAdapter;
        public final String requestId;
        public double cpm;
        public double pricingValue;
        public String demandSource;
        public Map<String, ?> extraInstanceData = Collections.emptyMap();

        public Builder(FetchResult fetchResult, NetworkModel networkModel, NetworkAdapter networkAdapter, String requestId) {
            this.fetchResult = fetchResult;
            this.networkModel = networkModel;
            this.networkAdapter = networkAdapter;
            this.requestId = requestId;
        }

        public Builder setCpm(double cpm) {
            this.cpm = cpm;
            return this;
        }

        public Builder setPricingValue(double pricingValue) {
            this.pricingValue = pricingValue;
            return this;
        }

        public Builder setDemandSource(String demandSource) {
            this.demandSource = demandSource;
            return this;
        }

        public Builder setExtraInstanceData(Map<String, ?> extraInstanceData) {
            this.extraInstanceData = extraInstanceData;
            return this;
        }

        public NetworkResult build() {
            return new NetworkResult(this);
        }
    }
}
