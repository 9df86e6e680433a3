/*
 * Wraps a shown AdMob banner so the display result can check whether its view is still usable.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.google.android.gms.ads.AdView;

/**
 * A shown AdMob banner view.
 */
public final class AdMobDisplay implements DisplayResult.BannerWrapper {
    public final AdView adView;

    public AdMobDisplay(AdView adView) {
        this.adView = adView;
    }

    @Override
    public boolean isViewAvailable() {
        // The view counts as available until the AdView is marked destroyed.
        return !adView.destroyed;
    }
}
