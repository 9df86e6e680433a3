package com.fyber.offerwall;

import com.fyber.fairbid.internal.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues analytics events for the next upload; an immediate one is flushed at once.
 */
public class EventSender {
    public final List<AnalyticsEvent> pending = new ArrayList<>();
    public final List<AnalyticsEvent> sent = new ArrayList<>();

    public synchronized void send(AnalyticsEvent event, boolean immediate) {
        Logger.debug("EventSender - " + event);
        pending.add(event);
        if (immediate) {
            flush();
        }
    }

    public synchronized void flush() {
        sent.addAll(pending);
        pending.clear();
    }
}
