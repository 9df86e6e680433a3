/*
 * Picks the test suite detail screen for a placement and passes it the placement name, an ad unit
 * id and an MREC flag as fragment arguments.
 */
package com.fyber.offerwall;

import android.app.Fragment;
import android.os.Bundle;

import com.fyber.fairbid.ads.banner.BannerSize;
import com.fyber.fairbid.internal.Constants;

/**
 * Which test suite screen a placement opens.
 */
public final class PlacementNavigation {
    public static final class PlacementFragmentFactory {
        /** A banner placement opens its banner screen; others list their variants. */
        public static Fragment newFragment(TestSuitePlacement placement, AdUnitConfig variant) {
            Fragment fragment = placement.adType == Constants.AdType.BANNER ? new BannerPlacementDetailsFragment() : new PlacementDetailsFragment();
            Bundle arguments = new Bundle();
            arguments.putString("PLACEMENT_NAME", placement.name);
            // A variant passed in wins; otherwise the first variant is used. With no variant
            // passed and an empty list, AD_UNIT_ID becomes -1 and IS_MREC becomes false.
            AdUnitConfig adUnit = variant != null ? variant : placement.variants.isEmpty() ? null : placement.variants.get(0);
            arguments.putInt("AD_UNIT_ID", adUnit != null ? adUnit.id : -1);
            // IS_MREC is true only when the ad unit's banner_size setting equals the MREC
            // constant's name. A missing setting defaults to an empty string and gives false.
            arguments.putBoolean("IS_MREC", adUnit != null
                    && adUnit.settings.get$fairbid_sdk_release("banner_size", "").equals(BannerSize.MREC.name()));
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
