package com.vungle.warren;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the Vungle SDK 6.x (publisher-sdk-android), only the members the com.fyber.offerwall fragment calls. */
public final class Banners {
    public static final Set<String> loaded = new HashSet<>();

    /** A load answers loaded; the banner can then be taken once. */
    public static void loadBanner(String placementId, BannerAdConfig config, LoadAdCallback callback) {
        synchronized (loaded) {
            loaded.add(placementId);
        }
        callback.onAdLoad(placementId);
    }

    public static void loadBanner(String placementId, String markup, BannerAdConfig config, LoadAdCallback callback) {
        loadBanner(placementId, config, callback);
    }

    public static VungleBanner getBanner(String placementId, BannerAdConfig config, PlayAdCallback callback) {
        synchronized (loaded) {
            if (!loaded.remove(placementId)) {
                return null;
            }
        }
        return new VungleBanner(placementId);
    }

    public static VungleBanner getBanner(String placementId, String markup, BannerAdConfig config, PlayAdCallback callback) {
        return getBanner(placementId, config, callback);
    }
}
