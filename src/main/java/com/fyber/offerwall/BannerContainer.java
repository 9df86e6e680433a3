package com.fyber.offerwall;

import android.app.Activity;

import com.fyber.fairbid.ads.banner.internal.BannerView;

/**
 * Where a banner view is put on screen.
 */
public interface BannerContainer {
    void attach(BannerView bannerView, Activity activity);

    void detach(BannerView bannerView);

    void onBannerHidden(BannerView bannerView);
}
