package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;

/** Stand-in for an obfuscated Blankj utilcode class: the activity checks under their obfuscated names. */
public final class YyyY55y_2 {
    /** isActivityAlive(Activity). */
    public static boolean YyyY5y5(Activity activity) {
        return ActivityUtils.isActivityAlive(activity);
    }

    /** isActivityAlive(Context). */
    public static boolean YyyY5y(Context context) {
        return ActivityUtils.isActivityAlive(context);
    }

    /** getTopActivity(). */
    public static Activity YyyY5Yy() {
        return ActivityUtils.getTopActivity();
    }
}
