/*
 * Wraps a Google NativeAd as a ConfigMarker so it can be passed as ad data and later recognised
 * and unwrapped by BaseNativeAdView.getAdView.
 */
package app.ads.nativead;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ad.core.ConfigMarker;

/**
 * 封装 Google Native Ad
 */
public class NativeAdWrapper implements ConfigMarker {
    public final NativeAd nativeAd;

    public NativeAdWrapper(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
