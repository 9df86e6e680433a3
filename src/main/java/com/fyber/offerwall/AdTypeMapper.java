/*
 * Maps an ad type to the number analytics uses: interstitial is 1, rewarded is 2, banner is 3.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Constants;

/**
 * The number analytics gives an ad type.
 */
public final class AdTypeMapper {
    public static int toId(Constants.AdType adType) {
        switch (adType) {
            case INTERSTITIAL:
                return 1;
            case REWARDED:
                return 2;
            case BANNER:
                return 3;
            // Any other ad type becomes 0.
            default:
                return 0;
        }
    }
}
