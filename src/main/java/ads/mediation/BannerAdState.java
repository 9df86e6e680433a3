/*
 * Ad state for one banner, keeping its AdInfo, its layout and an optional lifecycle registration
 * that unregisterCallbacks removes and clears. Equality and hashing depend only on the layout, so
 * two states built with different AdInfo for the same layout are equal.
 */
package ads.mediation;

import android.app.Application;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.Objects;

public class BannerAdState implements AdInfoProvider {
    public final AdInfo adInfo;
    public final IronSourceBannerLayout bannerLayout;
    public Application application;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public BannerAdState(AdInfo adInfo, IronSourceBannerLayout bannerLayout) {
        this.adInfo = adInfo;
        this.bannerLayout = bannerLayout;
    }

    public void unregisterCallbacks() {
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

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BannerAdState that = (BannerAdState) o;
        // States created separately for the same banner count as equal, such as the one made at
        // load in BannerAdapter and those made per impression.
        return Objects.equals(bannerLayout, that.bannerLayout);
    }

    @Override public int hashCode() {
        return Objects.hash(bannerLayout);
    }
}
