package com.fyber.offerwall;

import com.fyber.fairbid.ads.banner.BannerListener;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The publisher's banner listener and the copy an internal caller sets.
 */
public final class BannerListenerHolder {
    public final AtomicReference<BannerListener> listenerRef = new AtomicReference<>();
    public final AtomicReference<BannerListener> listenerCopyRef = new AtomicReference<>();
}
