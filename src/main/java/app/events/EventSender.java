package app.events;

import android.util.Log;

import org.json.JSONObject;

/** Sends the ad-info debug events (written to the log). */
public class EventSender {
    public void trackJson(String event, JSONObject json) {
        Log.d("EventSender", event + " " + json);
    }
}
