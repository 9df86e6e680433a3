/*
 * Caches an ExpirableObjectWrapper per AuctionData, creating it on first request. Each wrapper
 * shares this scheduler's clock and scheduled executor and gets an ExpirationListener bound to
 * this scheduler and its AuctionData.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Utils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExpirationScheduler {
    /**
     * Keyed by the AuctionData itself, so lookups rely on its equals and hashCode.
     */
    public final ConcurrentHashMap entries = new ConcurrentHashMap();
    public final ScheduledExecutorService scheduledExecutor;
    public final Utils.ClockHelper
            clock;

    public ExpirationScheduler(
            final ScheduledThreadPoolExecutor executorService,
            final Utils.ClockHelper
                    clockHelper) {
        scheduledExecutor = executorService;
        clock = clockHelper;
    }

    public final ExpirableObjectWrapper getOrCreateExpiry(final AuctionData expirable) {
        final ExpirableObjectWrapper entry = (ExpirableObjectWrapper) entries.get(expirable);
        if (entry != null) {
            return entry;
        }
        // Worked example: a time to live of 0 returns null and stores nothing, so a later call
        // checks again, while 30 stores a wrapper that later calls return.
        final Number timeToLive = expirable.getTimeToLive();
        // Only expirables with a positive lifetime get a wrapper
        if (timeToLive.longValue() > 0L) {
            final ExpirableObjectWrapper newEntry = new ExpirableObjectWrapper(
                    expirable,
                    clock,
                    scheduledExecutor
            );
            entries.put(expirable, newEntry);
            // The listener is added only after the entry is stored in entries.
            newEntry.addListener(new ExpirationListener(this, expirable));
            return newEntry;
        }
        return null;
    }
}
