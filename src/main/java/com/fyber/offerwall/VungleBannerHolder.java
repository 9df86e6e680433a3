/*
 * Wraps a Vungle banner view so it can be handed on as a display result.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.vungle.warren.VungleBanner;

/**
 * A shown Vungle banner.
 */
public final class VungleBannerHolder implements DisplayResult.BannerWrapper {
    public final VungleBanner banner;

    public VungleBannerHolder(VungleBanner banner) {
        this.banner = banner;
    }

    @Override
    public boolean isViewAvailable() {
        // Counts as available exactly when a banner object was given; the banner's own state is
        // not checked.
        return banner != null;
    }
}
