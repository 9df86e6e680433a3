/*
 * Process-wide holder for a weakly referenced activity, created lazily with double-checked locking
 * on a volatile field; getActivity returns null when nothing is held or the activity was
 * collected.
 */
package ads.max;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class CurrentActivityHolder {

    public static volatile CurrentActivityHolder instance;

    public static CurrentActivityHolder getInstance() {
        if (instance == null) {
            synchronized (CurrentActivityHolder.class) {
                if (instance == null) {
                    instance = new CurrentActivityHolder();
                }
            }
        }
        return instance;
    }

    public volatile boolean initialized = false;

    public WeakReference<Activity> activityRef;

    public Activity getActivity() {
        return this.activityRef == null ? null : this.activityRef.get();
    }
}
