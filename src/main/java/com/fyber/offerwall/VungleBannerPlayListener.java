package com.fyber.offerwall;

import com.vungle.warren.PlayAdCallback;

/**
 * Hands a shown Vungle banner's clicks to its cached ad.
 */
public final class VungleBannerPlayListener implements PlayAdCallback {
    public final VungleCachedBannerAd cachedAd;

    public VungleBannerPlayListener(VungleCachedBannerAd cachedAd) {
        this.cachedAd = cachedAd;
    }

    @Override
    public void onAdClick(String placementId) {
        cachedAd.onClick2();
    }
}
