package app.ad.core;

import android.app.Activity;

/** A loaded native ad, shown into a container the app gives. */
public interface AdView2 {
    ConfigMarker getInfo();

    void show(Activity activity, ContainerProvider container, String placement, NativeAdListener listener);

    enum AdViewType {
        /** Renders into the app's container or into its own view. */
        NATIVE(true, true),
        /** Renders into the adapter's own template view. */
        CUSTOM_VIEW(false, true),
        /** Renders into the app's own view (an AdViewContainer). */
        DEFAULT_VIEW(true, false);

        private final boolean interstitial;
        private final boolean rewarded;

        AdViewType(boolean interstitial, boolean rewarded) {
            this.interstitial = interstitial;
            this.rewarded = rewarded;
        }

        public boolean isInterstitial() {
            return interstitial;
        }

        public boolean isRewarded() {
            return rewarded;
        }
    }
}
