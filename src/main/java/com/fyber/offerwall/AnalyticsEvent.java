/*
 * An analytics event is a mutable record with a fixed type and creation time. Callers fill in the
 * placement, network, request, session and ad-unit fields and free-form customData before sending
 * it. The nested Factory builds events from event or tracking types.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.sdk.session.UserSessionTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * One analytics event and what it is about.
 */
public class AnalyticsEvent {
    public final Object type;
    /**
     * Read from the wall clock once, when the object is built, not when the event is sent.
     */
    public final long createdAt = System.currentTimeMillis();
    public Constants.AdType adType;
    public int placementId;
    public Map<String, Object> networkDetails;
    public Map<String, Object> requestDetails;
    public Map<String, Object> requestData;
    public Map<String, Object> instanceData;
    public UserSessionTracker.Session sessionDetails;
    public Map<String, Object> sessionInfo;
    public AdUnitData adUnitData;
    /**
     * The map is created with every event and never replaced, so reports add their keys to it
     * directly.
     */
    public final Map<String, Object> customData = new HashMap<>();

    public AnalyticsEvent(Object type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Only type and customData appear in the text form. Placement, session and the other maps
        // are left out.
        return type + " " + customData;
    }

    public static class Factory {
        public AnalyticsEvent create(EventType type) {
            return new AnalyticsEvent(type);
        }

        public TrackingEvent createEvent(TrackingType type) {
            return new TrackingEvent(type);
        }
    }
}
