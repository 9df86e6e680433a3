/*
 * Lazily opens one private SharedPreferences file on the app context. It stores every value as its
 * String form and parses it on read. The typed getters fall back to their default when the key is
 * missing or its text does not parse.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's key-value store of ad counters, limits and dates. Each value is kept as text, so a key read
 * as another type than it was written with gives the default.
 */
public class AdCounterStore {
    private static AdCounterStore instance;
    private final SharedPreferences prefs;

    private AdCounterStore(Context context) {
        prefs = context.getSharedPreferences("ad_counter_store", Context.MODE_PRIVATE);
    }

    public static synchronized AdCounterStore getInstance() {
        // Created on first use from Utils.getApp(), under the class lock, so two threads cannot
        // build two instances.
        if (instance == null) instance = new AdCounterStore(Utils.getApp());
        return instance;
    }

    private String get(String key) {
        // Reading through getAll and toString means a key written elsewhere as another type, such
        // as the int 5, still reads as the text "5".
        Object value = prefs.getAll().get(key);
        return value == null ? null : value.toString();
    }

    private void put(String key, Object value) {
        prefs.edit().putString(key, String.valueOf(value)).apply();
    }

    public String getString(String key, String defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : value;
    }

    public void putString(String key, String value) {
        // A null value removes the key, so a later read gives the default.
        if (value == null) prefs.edit().remove(key).apply();
        else put(key, value);
    }

    public int getInt(String key, int defaultValue) {
        try {
            // A missing key gives null, and parseInt(null) throws NumberFormatException, so a
            // missing key also gives the default.
            return Integer.parseInt(get(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void setInt(String key, int value) {
        put(key, value);
    }

    public long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(get(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public float getFloat(String key, float defaultValue) {
        try {
            // Float.parseFloat throws NullPointerException on null, unlike parseInt, hence the
            // wider catch.
            return Float.parseFloat(get(key));
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    public void putFloat(String key, float value) {
        put(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = get(key);
        // Only the exact texts "true" and "false" count; "TRUE" or "1" give the default.
        if ("true".equals(value)) return true;
        if ("false".equals(value)) return false;
        return defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void setBoolean(String key, boolean value) {
        put(key, value);
    }
}
