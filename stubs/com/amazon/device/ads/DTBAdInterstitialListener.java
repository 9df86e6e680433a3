package com.amazon.device.ads;

import android.view.View;

/** Stand-in for Amazon Publisher Services (aps-sdk), only the members the com.fyber.offerwall fragment calls. */
public interface DTBAdInterstitialListener {
    void onAdLoaded(View view);

    void onAdFailed(View view);

    void onAdClicked(View view);

    void onAdLeftApplication(View view);

    void onAdOpen(View view);

    void onAdClosed(View view);

    void onImpressionFired(View view);

    void onVideoCompleted(View view);
}
