/*
 * Activity lifecycle callbacks that forward resume and pause to Adjust, count live activities, and
 * drive periodic reporting and upload scheduling. The first creation sends an 8-hour-throttled
 * report when TrackerManager is initialized, or sets startupDeferred otherwise. Each stop also
 * triggers a periodic report and an upload.
 */
package app.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;

import decoding.StringDecoder;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static boolean startupDeferred;
    /**
     * Stays null until the first resume that happens before Adjust has started; once set to true
     * it is never reset here.
     */
    public static Boolean firstResumeSeen;
    public int activityCount = 0;

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (!TrackerManager.adjustStarted && firstResumeSeen == null) {
            firstResumeSeen = true;
        }
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (TrackerManager.initialized) {
            ThrottledReporter.reportPeriodic();
            EventUploader.scheduleUpload();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activityCount--;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // The post-increment compares the old count, so this branch runs only when no activity was
        // alive, e.g. count 0 becomes 1 and the report fires.
        if (activityCount++ == 0) {
            if (TrackerManager.initialized) {
                // 8 * 60 * 60 * 1000 = 28,800,000 ms, so this report goes out at most once every
                // eight hours.
                ThrottledReporter.reportThrottled(StringDecoder.decode("", ""), null, 8L * 60 * 60 * 1000);
            } else {
                // Records that the first-creation report was skipped because tracking was not
                // initialized yet.
                startupDeferred = true;
            }
        }
        if (TrackerManager.initialized) {
            ThrottledReporter.reportPeriodic();
        }
    }
}
