package com.fyber.offerwall;

/**
 * The SDK settings kept in a store.
 */
public final class SettingsStore {
    public final StoreAdapter store;

    public SettingsStore(StoreAdapter store) {
        this.store = store;
    }
}
