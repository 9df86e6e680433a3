/*
 * Adapts the AdHandler reports to AdOptions, passing each entry's text as the ad type and its url
 * as the ad unit id. Each report maps to one callback with a different name: click to onPause,
 * show to onStart, available to onResume, ready to onSkip, trackFailed to onCancel and trackError
 * to onError.
 */
package app.ad.core;

import app.ad.events.AdHandler;
import app.config.serial.TrackerConfig;

/** Hands the ad loaders' reports to the app's AdOptions as (ad type, ad unit id, reason). */
public class AdWrapper implements AdHandler {
    public final AdOptions options;

    public AdWrapper(AdOptions options) {
        this.options = options;
    }

    @Override
    public void trackClick(TrackerConfig.Entry entry) {
        options.onPause(entry.text, entry.url, "");
    }

    @Override
    public void trackVideoEnd(TrackerConfig.Entry entry) {
        options.onProgress(entry.text, entry.url, "", 100, "");
    }

    @Override
    public void trackReady(TrackerConfig.Entry entry) {
        options.onSkip(entry.text, entry.url, "", false, 0);
    }

    @Override
    public void trackError(TrackerConfig.Entry entry, int code, String message) {
        options.onError(entry.text, entry.url, message);
    }

    @Override
    public void trackShow(TrackerConfig.Entry entry) {
        options.onStart(entry.text, entry.url, "");
    }

    @Override
    public void trackAvailable(TrackerConfig.Entry entry) {
        options.onResume(entry.text, entry.url, "");
    }

    @Override
    public void trackFailed(TrackerConfig.Entry entry, int code, String message) {
        options.onCancel(entry.text, entry.url, message);
    }

    @Override
    public void trackFinished(TrackerConfig.Entry entry, boolean rewarded, int seconds) {
        // The reward flag travels as the text "true" or "false" in the reason slot, and the
        // seconds travel in the percent slot.
        options.onFinish(entry.text, entry.url, String.valueOf(rewarded), seconds, "");
    }
}
