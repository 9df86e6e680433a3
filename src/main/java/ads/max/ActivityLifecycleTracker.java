/*
 * Keeps the shared CurrentActivityHolder pointing at the most recently resumed activity whose
 * class lies outside a given package prefix, and drops it once that same activity is destroyed.
 * Only the resumed and destroyed callbacks act; the rest are empty. Activities whose canonical
 * name starts with the prefix are skipped in both, so they never replace or clear the held
 * reference. Any exception inside either callback is swallowed.
 */
package ads.max;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public final CurrentActivityHolder holder;
    /**
     * Compared with startsWith, so a prefix "a.b" also matches a class in package "a.bc".
     */
    public final String ownPackagePrefix;

    public ActivityLifecycleTracker(CurrentActivityHolder holder, String ownPackagePrefix) {
        this.holder = holder;
        this.ownPackagePrefix = ownPackagePrefix;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // EMPTY
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // EMPTY
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        try {
            String canonicalName = activity.getClass().getCanonicalName();
            // getCanonicalName returns null for anonymous and local classes, so such activities
            // pass this check and get held rather than skipped.
            if (!TextUtils.isEmpty(canonicalName)
                    && canonicalName.startsWith(this.ownPackagePrefix)) {
                return;
            }

            // A weak reference lets the activity be garbage collected while held; each later
            // qualifying resume replaces it.
            this.holder.activityRef = new WeakReference<>(activity);
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // EMPTY
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // EMPTY
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // EMPTY
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        try {
            String canonicalName = activity.getClass().getCanonicalName();
            if (!TextUtils.isEmpty(canonicalName)
                    && canonicalName.startsWith(this.ownPackagePrefix)) {
                return;
            }

            // This compares instances, so only destroying the held activity clears the holder.
            // With nothing held, nothing changes.
            if (activity == this.holder.getActivity()) {
                this.holder.activityRef.clear();
                this.holder.activityRef = null;
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
