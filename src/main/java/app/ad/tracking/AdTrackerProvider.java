/*
 * Declares setup, a block check by ad type and network, and per-ad-unit lookup of a
 * TrackingPolicy.
 */
package app.ad.tracking;

import android.content.Context;

import app.ad.core.AdFormatHelper;

public interface AdTrackerProvider {

    void init(Context context);

    boolean isBlocked(String sdk, String adType, String network);

    TrackingPolicy getTracker(String adUnitId, AdFormatHelper adType);
}
