package app.config;

import android.app.Application;
import android.util.Log;

import java.util.Map;

import app.ad.core.SdkCore;
import report.ReportInitParams;
import util.StringDecoder;

// The app's way into its event tracker: CoinManager starts it, AnalyticsLogger and app.core.SdkConfig report through it.
public class AnalyticsClient {
    // the tracker's hidden prefs keys are blank here, so values of several types share one key
    private static final String BLANK_KEYS = "blank prefs key: ";
    private static final AnalyticsClient instance = new AnalyticsClient();

    public static AnalyticsClient getInstance() {
        return instance;
    }

    public void init(Application application, ReportInitParams params) {
        TrackerManager.start(application, params);
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
        SdkCore.setConfig(new UsageTimeTracker());
    }

    public void setChannel(String channel) {
        DeviceInfo.channel = channel;
    }

    // The attribution SDK this tracker starts (TrackerManager.startAdjust).
    public String getSdkName() {
        return "adjust";
    }

    public void trackPage(String eventName) {
        trackEventWithParams(eventName, null);
    }

    public void trackEventWithParams(String eventName, Map<String, Object> params) {
        if (TrackerManager.settings == null) return;
        try {
            TrackerManager.trackActivity(eventName, params, false);
        } catch (ClassCastException e) {
            Log.e(StringDecoder.decode("", ""), BLANK_KEYS + e);
        }
    }

    // Counts scene/type pairs in the two maps that EventUploader adds to each uploaded event.
    public void logUserEvent(String scene, String type) {
        count(StringDecoder.decode("", ""), scene, type);
    }

    public void logEvent(String scene, String type) {
        count(StringDecoder.decode("", ""), scene, type);
    }

    private void count(String key, String scene, String type) {
        if (TrackerManager.settings == null) return;
        try {
            CounterStore.instance.incrementCounter(key, scene, type);
        } catch (ClassCastException e) {
            Log.e(StringDecoder.decode("", ""), BLANK_KEYS + e);
        }
    }
}
