package adserver;

import app.ads.config.AdEventConfig;

/**
 * Settings of the AppLovin MAX adapters: the Amazon APS app id, test mode, banner refresh, and the
 * reporter that hears their impressions, clicks and revenue.
 */
public class AdServerParams {

    public final String appKey;
    public final boolean testing;
    public final boolean geo;
    public final AdEventConfig.Callback reporter;
    public final int refreshSeconds;
    public final boolean revenueEnabled;

    public AdServerParams(Builder builder) {
        this.appKey = builder.appKey;
        this.testing = builder.testing;
        this.geo = builder.geo;
        this.reporter = builder.reporter;
        this.refreshSeconds = builder.refreshSeconds;
        this.revenueEnabled = builder.revenueEnabled;
    }

    // The network placement for the app's placement; without a mapping it is the app's one.
    public String resolvePlacement(String placement) {
        return placement;
    }

    public static class Builder {
        public String appKey;
        public boolean testing;
        public boolean geo;
        public AdEventConfig.Callback reporter;
        public int refreshSeconds;
        public boolean revenueEnabled;

        public Builder setTimeout(int refreshSeconds) {
            this.refreshSeconds = refreshSeconds;
            return this;
        }

        public Builder setAmazonAppId(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setDebug(boolean testing) {
            this.testing = testing;
            return this;
        }

        public Builder setTrackerManager(AdEventConfig.Callback reporter) {
            this.reporter = reporter;
            return this;
        }

        public AdServerParams build() {
            return new AdServerParams(this);
        }
    }
}
