package ads.mediation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ironsource.mediationsdk.IronSource;

/**
 * Registered while a LevelPlay ad is shown: tells ironSource of the host activity's resume and
 * pause, and lets the ad's callbacks go when that activity is destroyed.
 */
public class BannerLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final BannerAdState state;

    public BannerLifecycleCallbacks(BannerAdState state) {
        this.state = state;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        IronSource.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        IronSource.onPause(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        state.unregisterCallbacks();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
