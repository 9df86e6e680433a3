/*
 * Gives a plural ad type name for messages, such as "MREC banners".
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.banner.BannerSize;
import com.fyber.fairbid.common.lifecycle.FetchOptions;

/**
 * The plural name of what a fetch asks for, for messages.
 */
public final class AdTypeNames {
    public static String describe(FetchOptions fetchOptions) {
        switch (fetchOptions.getAdType()) {
            case BANNER:
                // A banner counts as MREC only when banner options exist and ask for MREC; missing
                // options give plain "banners".
                return fetchOptions.internalBannerOptions != null && fetchOptions.internalBannerOptions.bannerSize == BannerSize.MREC
                        ? "MREC banners" : "banners";
            case INTERSTITIAL:
                return "interstitials";
            case REWARDED:
                return "rewarded ads";
            // Used for ad types with no case above.
            default:
                return "ads of unknown type";
        }
    }
}
