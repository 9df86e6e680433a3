package com.fyber.offerwall;

/**
 * A loaded Vungle ad.
 */
public abstract class VungleCachedAd extends CachedAd {
    public abstract void onClick2();
}
