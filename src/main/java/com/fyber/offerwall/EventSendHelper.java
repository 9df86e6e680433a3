/*
 * Sends an event through an EventSender only after a Kotlin non-null check on a separate argument
 * passes.
 */
package com.fyber.offerwall;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends an event after checking it is there.
 */
public final class EventSendHelper {
    public static void send(EventSender eventSender, AnalyticsEvent event, String name, Object checked, boolean immediate) {
        // A null checked value throws here, so the event is never queued.
        Intrinsics.checkNotNullParameter(checked, name);
        eventSender.send(event, immediate);
    }

    public static void checkAndSend(EventSender eventSender, AnalyticsEvent event, String name, Object checked, boolean immediate) {
        send(eventSender, event, name, checked, immediate);
    }
}
