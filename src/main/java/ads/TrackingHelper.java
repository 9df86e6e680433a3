package ads;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

import ads.loader.ActivityResolver;
import ads.max.CurrentActivityHolder;

/**
 * Starts tracking the host activity for the ad adapters: the given activity is the one they load
 * with until another host activity resumes.
 */
public final class TrackingHelper {

    private TrackingHelper() {
    }

    public static void initTracking(Activity activity, LifecycleOwner owner) {
        if (activity == null) return;
        ActivityResolver.resolveActivity(null, activity.getApplicationContext());
        CurrentActivityHolder.getInstance().activityRef = new WeakReference<>(activity);
    }
}
