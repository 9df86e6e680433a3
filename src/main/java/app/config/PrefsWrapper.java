package app.config;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * A helper class wrapping a SharedPreferences file.
 */
public final class PrefsWrapper {
    public static final Map<String, PrefsWrapper> instances = new HashMap<>();
    public SharedPreferences prefs;

    public void putInt2(  @NonNull String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
    public void putLong2(  @NonNull String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /** The value under the key when it is of this type, else the fallback: with the hidden keys blank, one key holds values of several types. */
    public <T> T get(@NonNull String key, Class<T> type, T fallback) {
        Object value = prefs.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : fallback;
    }

    public PrefsWrapper(String prefFileName,int mode){
        this.prefs=TrackerManager.getContext().getSharedPreferences(prefFileName,mode);
    }
}
