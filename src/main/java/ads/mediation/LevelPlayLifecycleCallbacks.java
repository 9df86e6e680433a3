package ads.mediation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ironsource.mediationsdk.IronSource;

/**
 * Registered while a LevelPlay ad is shown: tells ironSource of the host activity's resume and
 * pause, and lets the ad's callbacks go when that activity is destroyed.
 */
public class LevelPlayLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final Runnable unregisterCallbacks;

    public LevelPlayLifecycleCallbacks(Runnable unregisterCallbacks) {
        this.unregisterCallbacks = unregisterCallbacks;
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
        unregisterCallbacks.run();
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
