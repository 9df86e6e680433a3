package storage;

import util.AdCounterStore;

/** The splash ad counters' store, kept in the app's ad counter store. */
public class KeyValueStore {
    private static final KeyValueStore instance = new KeyValueStore();

    public static KeyValueStore getInstance() {
        return instance;
    }

    /** Keeps the value; the flag asks for it to be kept across starts, as every value here is. */
    public void put(String key, int value, boolean persist) {
        AdCounterStore.getInstance().putInt(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return AdCounterStore.getInstance().getInt(key, defaultValue);
    }

    public String get(String key) {
        return AdCounterStore.getInstance().getString(key, null);
    }
}
