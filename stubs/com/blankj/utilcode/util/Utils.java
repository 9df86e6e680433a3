package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

// Stand-in for Blankj utilcode's Utils: the app's Application, set by init or found from the running app;
// it tracks the app's activities so that ActivityUtils.getTopActivity() answers the last resumed one.
public final class Utils {
    private static Application app;
    static final LinkedList<Activity> activities = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle bundle) { toTop(activity); }
        @Override public void onActivityStarted(Activity activity) { toTop(activity); }
        @Override public void onActivityResumed(Activity activity) { toTop(activity); }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
        @Override public void onActivityDestroyed(Activity activity) { activities.remove(activity); }
    };

    private static void toTop(Activity activity) {
        activities.remove(activity);
        activities.addLast(activity);
    }

    public static synchronized void init(Application application) {
        if (application == null || application == app) return;
        if (app != null) app.unregisterActivityLifecycleCallbacks(callbacks);
        activities.clear();
        app = application;
        app.registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Unlike Blankj, which returns the stored app first and throws when none is found, this stub
     * queries ActivityThread each call, re-inits on change and may return null.
     */
    public static synchronized Application getApp() {
        Application current = app;
        try {
            current = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            if (current == null) throw new IllegalStateException(e);
        }
        if (current != null) init(current);
        return app;
    }
}
