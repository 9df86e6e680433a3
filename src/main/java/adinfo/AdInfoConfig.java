/*
 * Holds one callback for the ad info reports. It is set through the Builder, and build() copies it
 * into the final field.
 */
package adinfo;

import app.ads.config.AdEventConfig;

/** Settings of the ad info reports: the callback that hears them. */
public class AdInfoConfig {
    public final AdEventConfig.Callback callback;

    public AdInfoConfig(Builder builder) {
        this.callback = builder.callback;
    }

    public static class Builder {
        public AdEventConfig.Callback callback;

        /**
         * Returns this builder so calls can chain; a later call replaces the earlier callback.
         */
        public Builder setTrackerManager(AdEventConfig.Callback callback) {
            this.callback = callback;
            return this;
        }

        public AdInfoConfig build() {
            return new AdInfoConfig(this);
        }
    }
}
