/*
 * Wraps an InterstitialAd as a CachedAd whose show() displays it and returns the AdDisplay given
 * at construction. The interstitial is built from the slot id and context inside a Kotlin Lazy, so
 * getInterstitial and show share one instance.
 */
package com.fyber.offerwall;

import android.content.Context;

import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.internal.Logger;
import com.my.target.ads.InterstitialAd;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class MyTargetCachedInterstitialAd extends CachedAd {
    public final Context context;
    public final AdDisplay
            adDisplay;
    public final Lazy interstitialLazy;

    public final InterstitialAd getInterstitial() {
        return (InterstitialAd) interstitialLazy.getValue();
    }

    @Override
    public final AdDisplay show() {
        Logger.debug("MyTargetCachedInterstitialAd - show() called");
        final AdDisplay adDisplay = this.adDisplay;

        getInterstitial().show();
        return adDisplay;
    }

    @Override
    public final boolean isAvailable() {
        // Reports true unconditionally, even before the interstitial has been created.
        return true;
    }

    public MyTargetCachedInterstitialAd(
            final int slotId,
            final Context context,
            final AdDisplay
                    adDisplay) {
        super();
        this.context = context;
        this.adDisplay = adDisplay;
        // The interstitial is only created on first access
        this.interstitialLazy = LazyKt.lazy(() -> new InterstitialAd(slotId, context));
    }
}
