/*
 * Keeps per-key state for registered ads and mirrors each step to the ActivityResolver store.
 * register must run first, because every mark method returns without effect for a key that has no
 * entry. markShown and markCompleted pass the entry's previous flag to the store before setting
 * it, so the store can tell a first event from a repeat, then notify the attached listener. Every
 * method here locks on the entries map.
 */
package ads.loader;

import java.util.HashMap;

import app.ad.core.NativeAdListener;
import app.config.serial.TrackerConfig;

public class EntryCache<K, V> {

    /**
     * Used as the lock by every method in this class.
     */
    public final HashMap<K, Entry> entries = new HashMap<K, Entry>();

    public final ActivityResolver<K> store;

    public EntryCache(ActivityResolver<K> store) {
        this.store = store;
    }

    // Creates the entry on first use, then records the registration and attaches the listener
    public final void register(K key, String pid, TrackerConfig.Entry trackingEntry, V data, NativeAdListener callback) {

        synchronized (entries) {

            Entry entry = entries.get(key);
            // The first registration fixes pid, tracking entry and data; later calls for the same
            // key keep those and only replace the callback.
            if (entry == null) {
                entry = new Entry(pid, trackingEntry, data);
                entries.put(key, entry);
            }

            // Passes false on the first registration and true on repeats, since the flag is set
            // only afterwards.
            store.saveRegistered(key, entry.registered);
            entry.registered = true;
            entry.callback = callback;
        }
    }

    public final void markShown(K key) {

        synchronized (entries) {

            Entry value = entries.get(key);
            if (value == null) {
                return;
            }

            store.saveShown(key, value.shown);
            value.shown = true;

            if (value.callback != null) {
                // The listener gets the pid from register, not the map key, plus kind and url from
                // the tracking entry.
                value.callback.onAppPause(value.key, value.config.owner.kind, value.config.url);
            }
        }
    }

    public final void markCompleted(K key) {

        synchronized (entries) {

            Entry value = entries.get(key);
            if (value == null) {
                return;
            }

            store.saveClicked(key, value.clicked);
            value.clicked = true;

            if (value.callback != null) {
                value.callback.onAppPause(value.key, value.config.owner.kind, value.config.url);
            }
        }
    }

    public final void markClicked(K key) {

        synchronized (entries) {

            Entry value = entries.get(key);
            if (value == null) {
                return;
            }

            // Removes the key from the store only; the local entry stays until remove is called,
            // so later mark calls still find it.
            store.removeEntry(key);

            if (value.callback != null) {
                value.callback.onAppInstall(value.key, value.config.owner.kind, value.config.url);
            }
        }
    }

    /**
     * Drops only the local entry; the store is not told.
     */
    public final void remove(K key) {
        synchronized (entries) {
            entries.remove(key);
        }
    }

    public class Entry {
        public final String key;
        public final V value;
        public final TrackerConfig.Entry config;

        public NativeAdListener callback;
        public boolean registered;
        public boolean shown;
        public boolean clicked;

        public Entry(String key, TrackerConfig.Entry entry, V value) {
            this.key = key;
            this.value = value;
            this.config = entry;
        }
    }
}
