/*
 * Keeps the private ad_sdk_prefs preferences in a static field, which stays null until init runs.
 */
package app.ad.internal;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad SDK's own preferences. */
public final class PrefsHolder {
    public static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("ad_sdk_prefs", Context.MODE_PRIVATE);
    }
}
