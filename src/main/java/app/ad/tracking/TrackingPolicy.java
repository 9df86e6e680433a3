/*
 * Declares a tracking policy's enabled, forced and per-ad checks and callbacks.
 */
package app.ad.tracking;

import ad.cache.AdInfo2;

public interface TrackingPolicy {

    void onEvent(AdInfo2 data);

    boolean isEnabled();

    boolean isForced();

    boolean shouldTrack(AdInfo2 data);

    void onSkip(AdInfo2 data);

}
