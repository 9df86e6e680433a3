package app.tracking;

import java.util.HashMap;

/** The app's receiver of the ad SDK's reports: analytics events and the SDK start. */
public abstract class BaseTracker {
    public void track(String eventName, HashMap<String, Object> eventParams) {
    }

    public void onEvent(String eventName) {
    }

    /** The ad SDK session is ready. */
    public void reportStart() {
    }

    public void onAdLimitReached(String label, HashMap<String, Object> eventParams) {
        track(label, eventParams != null ? eventParams : new HashMap<>());
    }
}
