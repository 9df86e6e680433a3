/*
 * Carries an ad's AdInfo plus a lifecycle registration and identifiers. setIdentifiers stores a
 * pair only while both current identifiers are empty, and unregisterCallbacks detaches the
 * registration.
 */
package ads.mediation;

import android.app.Application;
import android.text.TextUtils;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class AdapterCallbacksHolder implements AdInfoProvider {
    public final AdInfo adInfo;
    public Application application;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public String placementId;
    public String adUnitId;

    public AdapterCallbacksHolder(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    // Identifiers are only taken while none has been set yet.
    public void setIdentifiers(String adUnitId, String placementId) {
        // Both must be null or empty; e.g. once adUnitId is set, a later call changes neither
        // field, not even an empty placementId.
        if (TextUtils.isEmpty(this.adUnitId) && TextUtils.isEmpty(this.placementId)) {
            this.adUnitId = adUnitId;
            this.placementId = placementId;
        }
    }

    public void unregisterCallbacks() {
        // Here the fields are cleared only when both were set, so a half-set registration stays in
        // place.
        if (application != null && lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            application = null;
            lifecycleCallbacks = null;
        }
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }
}
