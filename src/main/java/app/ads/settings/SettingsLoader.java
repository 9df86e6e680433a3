/*
 * Declares a single loading method that takes a context, a string map and a callback, all marked
 * non-null.
 */
package app.ads.settings;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public interface SettingsLoader {
    void loadSettings(
            @NonNull final Context context,
            @NonNull final Map<String, String> map,
            @NonNull final SettingsCallback callback);
}
