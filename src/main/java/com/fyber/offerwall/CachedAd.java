package com.fyber.offerwall;

import com.fyber.fairbid.common.lifecycle.AdDisplay;

/**
 * A network's loaded ad, ready to show.
 */
public abstract class CachedAd {
    public abstract AdDisplay show();

    public abstract boolean isAvailable();
}
