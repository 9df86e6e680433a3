/*
 * Sends repeated GET requests on the main thread while no stored session exists, using a saved
 * attempt counter that sets an increasing delay and stops at 100 attempts. start uses the
 * scheduled flag to avoid starting a second chain, and clears it when a session already exists.
 * scheduleNext reads the counter, picks a delay, posts sendRequest and saves counter plus one. The
 * response goes to an ActivationCallback that is given this scheduler.
 */
package app.config;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import y5YyYyy5.StringDecoder;

public class RetryScheduler {

    /**
     * Single shared instance, so the scheduled flag is shared by every caller.
     */
    public static final RetryScheduler instance = new RetryScheduler();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Within this class it is cleared only when a session exists or through setScheduled.
     */
    public boolean scheduled = false;

    public final void sendRequest(int counter) {
        String url = DeviceInfo.buildParams(TrackerManager.appContext,
                TrackerManager.getUserKey() + StringDecoder.decode("", "")
                + StringDecoder.decode("", "") + counter);
        HttpTask task = new HttpTask(url, new JSONObject(), new ActivationCallback(this));
        task.executeGet();
    }

    public void start(boolean immediate) {
        if (scheduled) return;
        scheduled = true;
        if (AppStorage.getSession() == null) {
            if (TrackerManager.settings.isDebug()) {
                Log.e(StringDecoder.decode("", ""),
                        StringDecoder.decode("",
                        ""));
            }
            scheduleNext(immediate);
        } else {
            scheduled = false;
        }
    }

    public final void scheduleNext(boolean immediate) {
        PrefsWrapper pref = AppStorage.store;
        // The counter defaults to 0 when nothing is stored.
        int counter = pref.get(StringDecoder.decode("", ""), Integer.class, 0);
        if (counter >= 100) {
            if (TrackerManager.settings.isDebug()) {
                Log.e(StringDecoder.decode("", ""),
                        StringDecoder.decode("",
                        ""));
            }
            return;
        }
        // Back off further the more attempts have already been made
        long delay;
        // An immediate request or the first attempt has no delay; for example, counter 12 without
        // immediate waits 15 seconds.
        if (counter == 0 || immediate) {
            delay = 0L;
        } else if (counter < 10) {
            delay = 10_000L;
        } else if (counter < 20) {
            delay = 15_000L;
        } else if (counter < 30) {
            delay = 60_000L;
        } else {
            delay = 120_000L;
        }
        if (TrackerManager.settings.isDebug()) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + counter
                    + StringDecoder.decode("", "") + (delay / 1000)
                    + StringDecoder.decode("", ""));
        }
        // The lambda captures the counter before it is incremented, so the request sent as 12 runs
        // while the stored value is already 13.
        mainHandler.postDelayed(() -> sendRequest(counter), delay);
        pref.prefs.edit().putInt(StringDecoder.decode("", ""), counter + 1).apply();
    }

    /**
     * Returns the value it set, so the call can be used inside an expression.
     */
    public static boolean setScheduled(RetryScheduler scheduler, boolean value) {
        scheduler.scheduled = value;
        return value;
    }
}
