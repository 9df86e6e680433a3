/*
 * Builds an AdDisplay from a builder with no options set and checks that it is non-null before
 * returning it.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.lifecycle.AdDisplay;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayFactory {

    public static AdDisplay createDisplay(String placementId) {
        AdDisplay display = AdDisplay.newBuilder().build();
        Intrinsics.checkNotNullExpressionValue(display, placementId);
        return display;
    }
}
