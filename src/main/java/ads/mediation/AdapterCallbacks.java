/*
 * Holds the AdInfo for one ad, plus an optional application lifecycle registration and the ad unit
 * and placement identifiers. unregisterCallbacks removes the registration only when both of its
 * parts are set.
 */
package ads.mediation;

import android.app.Application;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class AdapterCallbacks implements AdInfoProvider {
    public final AdInfo adInfo;

    public Application application;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public String adUnitId;
    public String placementId;

    public AdapterCallbacks(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void unregisterCallbacks() {
        if (application != null && lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        // Both fields are cleared even when nothing was registered, so a repeated call does
        // nothing further.
        application = null;
        lifecycleCallbacks = null;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }
}
