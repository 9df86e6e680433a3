package app.ad.tracking;

import android.content.Context;

import app.ad.core.AdFormatHelper;

public interface AdTrackerProvider {

    void init(Context context);

    boolean isAllowed(String adType, String pkgName, String orderId);

    TrackingPolicy getTracker(String adUnitId, AdFormatHelper adType);
}
