/*
 * Maps the integer keys 0 through 6 to one ConfigStep each, filled once in the constructor.
 */
package com.fyber.offerwall;

import android.util.SparseArray;

public final class AdapterRegistry {
    /**
     * The initial capacity of 10 leaves room beyond the seven entries stored.
     */
    public final SparseArray<ConfigStep> adapters = new SparseArray<>(10);

    public AdapterRegistry() {
        this.adapters.put(0, new BannerSetFlagStep());
        this.adapters.put(1, new SetConfigStep());
        this.adapters.put(2, new MailSegConfigStep());
        this.adapters.put(3, new MailSegCheckStep());
        this.adapters.put(4, new SystemMessageStep());
        this.adapters.put(5, new SetFlagStep());
        this.adapters.put(6, new AdaptersCleanStep());

    }
}
