package app.ad.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/** The ad SDK session: loads and shows the ads of the configured ad units. */
public interface AdResult {
    /** Loads an ad of request.getPlacement(); a TrackerListener also hears onAdLoaded. */
    void loadAd(Context context, AdRequest3 request, AdLoadListener listener);

    /** Loads (when needed) and shows the banner of the ad unit in the container. */
    void loadBanner(Activity activity, ViewGroup container, String unitId, app.tracking.TrackerListener listener);

    boolean isPlacementReady(String unitId);

    /** Shows the loaded full-screen ad of the ad unit; the listener hears impression, click, close. */
    void show(Activity activity, ViewGroup container, String unitId, app.tracking.TrackerListener listener);

    /** Drops the loaded ads of the ad unit. */
    void remove(String unitId);

    /** The loaded native ad of the ad unit, taken out for showing, or null. */
    AdView2 getAdView(Context context, String unitId);
}
