package compat;

import android.view.View;

import com.amazon.device.ads.DTBAdInterstitialListener;

/** Stand-in for Amazon APS: the default body of DTBAdInterstitialListener.onVideoCompleted (renamed DefaultImpls), which does nothing. */
public final class InterstitialListenerDefaults {
    public static void onVideoCompleted(DTBAdInterstitialListener listener, View view) {
    }
}
