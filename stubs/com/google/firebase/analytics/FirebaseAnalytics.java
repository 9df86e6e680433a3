package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

// Stand-in for Firebase Analytics (an analytics service, not rebuilt): logs each event locally, sends nothing.
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private String userId;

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
}
