package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Stand-in for Blankj utilcode's ActivityUtils: the top (last resumed) activity and liveness checks. */
public final class ActivityUtils {
    /**
     * Unlike Blankj, which falls back to reflection, this stub sees only activities tracked after
     * Utils registered its callbacks.
     */
    public static Activity getTopActivity() {
        Utils.getApp();
        for (int i = Utils.activities.size() - 1; i >= 0; i--) {
            Activity activity = Utils.activities.get(i);
            if (isActivityAlive(activity)) return activity;
        }
        return null;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityAlive(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return isActivityAlive(context instanceof Activity ? (Activity) context : null);
    }

    /** Obfuscated alias of isActivityAlive(Activity). */
    public static boolean YyyY5y5(Activity activity) {
        return isActivityAlive(activity);
    }
}
