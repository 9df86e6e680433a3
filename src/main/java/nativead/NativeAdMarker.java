package nativead;

import app.ad.core.AdView2;
import app.ad.core.AdViewContainer;

/**
 * The app's container of a MAX native ad: its getAdView() is the MaxNativeAdView the ad renders into.
 */
public abstract class NativeAdMarker extends AdViewContainer {

    public NativeAdMarker(AdView2 ad) {
        super(ad);
    }
}
