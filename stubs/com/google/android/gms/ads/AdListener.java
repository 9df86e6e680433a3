package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads), only the members the com.fyber.offerwall fragment calls. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
