// Stand-in for Firebase Remote Config (an AAR, not to be had here): fetch settings. The obfuscated
// builder names are those CheckUpdateManager calls, beside the readable ones CoinManager calls.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    final long fetchTimeoutInSeconds;
    final long minimumFetchIntervalInSeconds;

    FirebaseRemoteConfigSettings(Builder builder) {
        fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private long fetchTimeoutInSeconds = 60;
        private long minimumFetchIntervalInSeconds = 12 * 3600;

        public Builder setFetchTimeoutInSeconds(long seconds) {
            fetchTimeoutInSeconds = seconds;
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        /** setFetchTimeoutInSeconds */
        public Builder YyyY5y5(long seconds) {
            return setFetchTimeoutInSeconds(seconds);
        }

        /** setMinimumFetchIntervalInSeconds */
        public Builder YyyY5Yy(long seconds) {
            return setMinimumFetchIntervalInSeconds(seconds);
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
