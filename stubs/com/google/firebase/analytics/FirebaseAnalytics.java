package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

// Stand-in for Firebase Analytics (an analytics service, not rebuilt): logs each event locally, sends nothing.
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private String userId;
    private final String appInstanceId = UUID.randomUUID().toString();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", name + " " + params + " user " + userId);
    }

    /** logEvent under the obfuscated name UsageTimeTracker calls. */
    public void YyyY5Y5(String name, Bundle params) {
        logEvent(name, params);
    }

    /** This install's analytics id (one per app run here). */
    public Task<String> getAppInstanceId() {
        return Tasks.forResult(appInstanceId);
    }
}
