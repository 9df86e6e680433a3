package com.fyber.offerwall;

import android.app.Activity;

import com.fyber.fairbid.ads.banner.BannerSize;
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.google.android.gms.ads.AdSize;

/**
 * The AdMob size of a banner: an MREC, a leaderboard on a large screen, else a phone banner.
 */
public final class AdSizeUtils {
    public static AdSize getAdSize(Activity activity, ScreenUtils screenUtils, InternalBannerOptions bannerOptions) {
        if (bannerOptions != null && bannerOptions.bannerSize == BannerSize.MREC) {
            return new AdSize(300, 250);
        }
        return screenUtils.isLargeScreen() ? new AdSize(728, 90) : new AdSize(320, 50);
    }
}
