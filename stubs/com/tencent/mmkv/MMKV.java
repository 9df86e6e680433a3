// Stand-in for Tencent MMKV (an AAR with native code, not to be had here): a key-value store per id that
// keeps typed values in memory for the life of the process. The obfuscated names are those the app's
// files call (SPUtils); a value read as another type than it was written gives the default.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {

    private static final Map<String, MMKV> STORES = new HashMap<>();
    private static String rootDir;

    private final Map<String, Object> values = new HashMap<>();

    public static String initialize(Context context) {
        // MMKV also loads its native library here; this stub only records the path, and nothing is
        // stored under it.
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    /** mmkvWithID */
    public static synchronized MMKV Yyyy555(String mmapId) {
        // Works before initialize(); MMKV throws IllegalStateException when asked for a store
        // before initialize.
        MMKV kv = STORES.get(mmapId);
        if (kv == null) {
            kv = new MMKV();
            STORES.put(mmapId, kv);
        }
        return kv;
    }

    private synchronized boolean put(String key, Object value) {
        values.put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T get(String key, Class<T> type, T defValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? (T) value : defValue;
    }

    public synchronized void clearAll() {
        values.clear();
    }

    /** removeValueForKey */
    public synchronized void Yyyy55Y(String key) {
        values.remove(key);
    }

    public boolean YyyYy5y(String key, String value) {
        return put(key, value);
    }

    public boolean YyyYy55(String key, int value) {
        return put(key, value);
    }

    public boolean YyyYyY5(String key, boolean value) {
        return put(key, value);
    }

    public boolean YyyYYyy(String key, float value) {
        return put(key, value);
    }

    public boolean YyyYy5(String key, long value) {
        return put(key, value);
    }

    public boolean YyyYYy(String key, double value) {
        return put(key, value);
    }

    public boolean YyyYyY(String key, byte[] value) {
        return put(key, value.clone());
    }

    public boolean YyyYy(String key, Set<String> value) {
        return put(key, new HashSet<>(value));
    }

    /**
     * Keeps and returns this very instance, so later changes to it show; MMKV marshals it on write
     * and builds a new object on read.
     */
    public boolean YyyYy5Y(String key, Parcelable value) {
        return put(key, value);
    }

    public boolean YyyY5YY(String key, boolean defValue) {
        return get(key, Boolean.class, defValue);
    }

    public float YyyY5yY(String key, float defValue) {
        return get(key, Float.class, defValue);
    }

    public int YyyY5yy(String key, int defValue) {
        return get(key, Integer.class, defValue);
    }

    public long YyyY(String key, long defValue) {
        return get(key, Long.class, defValue);
    }

    public double YyyY5y(String key, double defValue) {
        return get(key, Double.class, defValue);
    }

    public String YyyYY5y(String key, String defValue) {
        return get(key, String.class, defValue);
    }

    @SuppressWarnings("unchecked")
    public Set<String> YyyYYY5(String key, Set<String> defValue) {
        Set<String> set = get(key, Set.class, null);
        return set == null ? defValue : new HashSet<>(set);
    }

    public byte[] YyyY5Yy(String key) {
        byte[] bytes = get(key, byte[].class, null);
        return bytes == null ? null : bytes.clone();
    }

    public <T extends Parcelable> T YyyYY5(String key, Class<T> type) {
        Parcelable value = get(key, Parcelable.class, null);
        return type == null || type.isInstance(value) ? (T) value : null;
    }
}
