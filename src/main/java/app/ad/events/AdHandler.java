/*
 * Takes one callback per ad report, each with the config entry it concerns; the error and failure
 * reports also carry a code and a message, and finish carries the reward flag and seconds.
 */
package app.ad.events;

import app.config.serial.TrackerConfig;

/** Receives the ad loaders' reports for each ad unit entry. */
public interface AdHandler {
    void trackClick(TrackerConfig.Entry entry);

    void trackVideoEnd(TrackerConfig.Entry entry);

    void trackReady(TrackerConfig.Entry entry);

    void trackError(TrackerConfig.Entry entry, int code, String message);

    void trackShow(TrackerConfig.Entry entry);

    void trackAvailable(TrackerConfig.Entry entry);

    void trackFailed(TrackerConfig.Entry entry, int code, String message);

    void trackFinished(TrackerConfig.Entry entry, boolean rewarded, int seconds);
}
