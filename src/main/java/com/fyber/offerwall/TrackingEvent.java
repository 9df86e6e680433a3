package com.fyber.offerwall;

/**
 * A test suite event with the ad it is about.
 */
public final class TrackingEvent extends AnalyticsEvent {
    public AdEventDetails details;

    public TrackingEvent(TrackingType type) {
        super(type);
    }
}
