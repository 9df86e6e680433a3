// Stand-in for ironSource Ad Quality's ISAdQualityCustomMediationRevenue; not the real SDK.
package com.ironsource.adqualitysdk.sdk;

public class ISAdQualityCustomMediationRevenue {

    public final ISAdQualityMediationNetwork mediationNetwork;
    public final ISAdQualityAdType adType;
    public final String placement;
    public final double revenue;

    private ISAdQualityCustomMediationRevenue(Builder b) {
        mediationNetwork = b.mediationNetwork;
        adType = b.adType;
        placement = b.placement;
        revenue = b.revenue;
    }

    public static class Builder {
        private ISAdQualityMediationNetwork mediationNetwork;
        private ISAdQualityAdType adType;
        private String placement;
        private double revenue;

        public Builder setMediationNetwork(ISAdQualityMediationNetwork network) {
            mediationNetwork = network;
            return this;
        }

        public Builder setAdType(ISAdQualityAdType type) {
            adType = type;
            return this;
        }

        public Builder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        public Builder setRevenue(double revenue) {
            this.revenue = revenue;
            return this;
        }

        public ISAdQualityCustomMediationRevenue build() {
            return new ISAdQualityCustomMediationRevenue(this);
        }
    }
}
