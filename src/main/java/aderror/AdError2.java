package aderror;

import app.ads.config.AdEventConfig;

/**
 * Settings of the ironSource LevelPlay adapters: the Amazon APS app id, test mode, geo location,
 * and the callback that hears their impressions, clicks and revenue.
 */
public class AdError2 {

    public final String appKey;
    public final boolean testing;
    public final boolean useGeoLocation;
    public final AdEventConfig.Callback callback;

    public AdError2(Builder builder) {
        this.appKey = builder.appKey;
        this.testing = builder.testing;
        this.useGeoLocation = builder.useGeoLocation;
        this.callback = builder.callback;
    }

    // The network placement for the app's placement; without a mapping it is the app's one.
    public String resolve(String placement) {
        return placement;
    }

    public static class Builder {
        public String appKey;
        public boolean testing;
        public boolean useGeoLocation;
        public AdEventConfig.Callback callback;

        public Builder setAmazonAppId(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setDebug(boolean testing) {
            this.testing = testing;
            return this;
        }

        public Builder setTrackerManager(AdEventConfig.Callback callback) {
            this.callback = callback;
            return this;
        }

        public AdError2 build() {
            return new AdError2(this);
        }
    }
}
