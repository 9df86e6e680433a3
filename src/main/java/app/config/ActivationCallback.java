/*
 * Handles the reply to an activation request made through HttpTask. Every outcome first passes
 * false to RetryScheduler.setScheduled for owner, then either accepts the activation or asks owner
 * to schedule another attempt. Acceptance needs a code field of 200, a nested data object and a
 * status field of 1. It then saves that status as JSON in AppStorage preferences, notifies the
 * settings listener and tracks an activity.
 */
package app.config;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class ActivationCallback implements HttpTask.ResponseListener {

    public final RetryScheduler owner;

    public ActivationCallback(RetryScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
        RetryScheduler.setScheduled(owner, false);

        // Any other code, a missing nested object, or a status other than 1 (optInt defaults to 0)
        // falls through to scheduleNext.
        if (response.optInt(StringDecoder.decode("", "")) == 200) {
            JSONObject data = response.optJSONObject(StringDecoder.decode("", ""));
            if (data != null) {
                int activationStatus = data.optInt(StringDecoder.decode("", ""), 0);
                if (activationStatus == 1) {
                    // Log information if in debug mode.
                    if (TrackerManager.settings.isDebug()) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    // Build a JSON object to persist the status.
                    JSONObject statusObj;
                    try {
                        statusObj = new JSONObject();
                        statusObj.put(StringDecoder.decode("", ""), activationStatus);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        statusObj = null;
                    }
                    if (statusObj != null) {
                        // Saved only when the JSON object was built; apply writes to disk
                        // asynchronously.
                        AppStorage.store.prefs.edit().putString(StringDecoder.decode("", ""), statusObj.toString()).apply();
                    }

                    // Notify the listener.
                    Listener listener = TrackerManager.settings.getListener();
                    if (listener != null) {
                        listener.onReady();
                    }

                    TrackerManager.trackActivity(StringDecoder.decode("", ""), null, false);
                    // Returning here keeps a successful activation from also scheduling a retry.
                    return;
                }
            }
        }
        // Otherwise schedule the next attempt.
        owner.scheduleNext(false);
    }

    @Override
    public void onError(int code, String errorMessage) {
        RetryScheduler.setScheduled(owner, false);
        owner.scheduleNext(false);
    }
}
