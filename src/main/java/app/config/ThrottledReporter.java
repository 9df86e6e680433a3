/*
 * Sends a named event at most once per interval and keeps the last send time per event name in
 * SharedPreferences. While the event's flag is unset it goes through TrackerManager.trackActivity
 * and records the time. Otherwise it sends directly through EventUploader.sendEvent once the
 * interval has passed. reportPeriodic applies an eight-hour interval to one fixed event.
 */
package app.config;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Map;

import decoding.StringDecoder;

public class ThrottledReporter {

    /**
     * sendEvent always passes true or false, so unboxing is safe here; only a success is logged.
     */
    public static void onReportResult(Boolean result) {
        if (result && TrackerManager.settings.isDebug()) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    public static void reportThrottled(final String eventName, @Nullable Map<String, Object> properties, long minIntervalMillis) {
        try { // the hidden prefs keys are blank here: the flag and the time then share one key of two types
        if (!AppStorage.isFlagSet(eventName)) {
            if (TrackerManager.settings.isDebug()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + eventName);
            }
            TrackerManager.trackActivity(eventName, null, false);
            long currentTime = System.currentTimeMillis();
            AppStorage.store.putLong2(StringDecoder.decode("", "") + eventName, currentTime);
            return;
        }

        long lastSync = AppStorage.store.prefs.getLong(StringDecoder.decode("", "") + eventName, 0);
        // The interval is compared by absolute difference; e.g. last 1,000,000 and now 20,000,000
        // gives 19,000,000, which is under 28,800,000, so nothing is sent.
        boolean withinInterval = Math.abs(System.currentTimeMillis() - lastSync) < minIntervalMillis;
        if (withinInterval) {
            if (TrackerManager.settings.isDebug()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + eventName);
            }
            return;
        }
        if (TrackerManager.settings.isDebug()) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + eventName);
        }
        // The send is asynchronous and the time is saved right after, so a failed send is not
        // retried until the interval passes again.
        EventUploader.sendEvent(eventName, null, ThrottledReporter::onReportResult);
        long currentTime = System.currentTimeMillis();
        AppStorage.store.putLong2(StringDecoder.decode("", "") + eventName, currentTime);
        } catch (ClassCastException e) {
            Log.e(StringDecoder.decode("", ""), String.valueOf(e));
        }
    }

    public static void reportPeriodic() {
        // 8L * 60 * 60 * 1000 is eight hours in milliseconds, the same interval ActivityTracker
        // uses on first creation.
        reportThrottled(StringDecoder.decode("", ""), null, 8L * 60 * 60 * 1000);
    }
}
