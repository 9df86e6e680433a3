package com.fyber.offerwall;

import com.fyber.fairbid.internal.Constants;

import java.util.EnumMap;
import java.util.Map;

/**
 * The SDK's settings per ad type.
 */
public final class SdkConfiguration {
    public final Map<Constants.AdType, AdTypeSettings> adTypeSettings = new EnumMap<>(Constants.AdType.class);
}
