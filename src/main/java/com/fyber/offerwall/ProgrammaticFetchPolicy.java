package com.fyber.offerwall;

import com.fyber.fairbid.internal.Constants;

import java.util.Set;

/**
 * Whether a programmatic network may be asked for an ad while one of its ads is on screen.
 */
public final class ProgrammaticFetchPolicy {
    public static boolean canFetch(Set<Constants.AdType> allowedWhileShowing, Set<String> onScreen, String instanceId,
                                   Constants.AdType adType, String marketingName) {
        return !onScreen.contains(marketingName) || allowedWhileShowing.contains(adType);
    }
}
