/*
 * Holds a `MaxAdView` banner and its `MaxAd`, and ties the banner's auto-refresh to one activity
 * class through application lifecycle callbacks. Binding replaces any earlier registration, so
 * only one callback set per wrapper is live at a time. Equality and hashing use the view alone.
 */
package ads.max;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;

import java.util.Objects;

public class BannerAdWrapper implements AdWrapper {
    public final MaxAdView adView;

    public Application app;

    /**
     * Both `app` and `callbacks` are null while unbound and set together by `bindToActivity`.
     */
    public Application.ActivityLifecycleCallbacks callbacks;

    public final MaxAd maxAd;

    public BannerAdWrapper(MaxAdView maxAdView, MaxAd maxAd) {
        this.adView = maxAdView;
        this.maxAd = maxAd;
    }

    public void bindToActivity(Activity activity) {
        // Auto-refresh follows the lifecycle of the bound activity; the callbacks are dropped when it is destroyed.
        final String aliveActivityName =  activity.getClass().getCanonicalName();

        // Removes an earlier registration so that rebinding does not leave two callback sets
        // toggling the same view.
        if (app != null && callbacks != null) {
            app.unregisterActivityLifecycleCallbacks(callbacks);
        }

        app = activity.getApplication();

        app.registerActivityLifecycleCallbacks(callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(@NonNull Activity activity) {}

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (TextUtils.equals(activity.getClass().getCanonicalName(), aliveActivityName)) {
                    adView.startAutoRefresh();
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (TextUtils.equals(activity.getClass().getCanonicalName(), aliveActivityName)) {
                    adView.stopAutoRefresh();
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (TextUtils.equals(activity.getClass().getCanonicalName(), aliveActivityName)) {
                    adView.stopAutoRefresh();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (TextUtils.equals(activity.getClass().getCanonicalName(), aliveActivityName)) {
                    // Destroying a matching activity unregisters these callbacks, so later
                    // activities of that class no longer affect refresh.
                    unbindFromActivity();
                }
            }
        });
    }

    public void unbindFromActivity() {
        // Does nothing when not bound, so calling it twice is harmless.
        if (app != null && callbacks != null) {
            app.unregisterActivityLifecycleCallbacks(callbacks);

            app = null;
            callbacks = null;
        }
    }

    @Override
    public MaxAd getAd() {
        return maxAd;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || BannerAdWrapper.class != o.getClass()) return false;
        BannerAdWrapper that = (BannerAdWrapper) o;
        // Only `adView` is compared; two wrappers with the same view but a different `maxAd` are
        // equal.
        return Objects.equals(adView, that.adView);
    }

    @Override
    public int hashCode() {
        return Objects.hash(adView);
    }
}
