package app.config;

import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ad.core.SdkConfig;

import strings.StringDecoder;

// Implementation of the SdkConfig interface, used to accumulate time and trigger events.
public class UsageTimeTracker implements SdkConfig {
    /**
     * Adds a time interval to the stored accumulated time.
     * When the accumulated time reaches a threshold (and a valid app configuration exists),
     * events are logged and the time counter is reset.
     */
    @Override
    public void reportPrice(String key, double elapsedTimeInSeconds) {
        PrefsWrapper store = AppStorage.store;
        try { // the hidden prefs keys are blank here: values of several types share one key
        double stored = Double.longBitsToDouble(store.prefs.getLong(StringDecoder.decode("", ""), 0L));

        if (TrackerManager.settings.isDebug()) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + stored + StringDecoder.decode("", "") + elapsedTimeInSeconds);
        }

        // Accumulate the time interval.
        stored += elapsedTimeInSeconds;

        // If the accumulated time reaches the threshold...
        if (stored >= 0.01) {
            // Retrieve the app configuration.
            CampaignInfo config = AppStorage.getAppConfig();
            // Only proceed if config is non-null and its version code is not 0.
            if ((config != null) && (config.versionCode != 0)) {
                if (TrackerManager.settings.isDebug()) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }

                // Log an event to Firebase Analytics.
                FirebaseAnalytics.getInstance(TrackerManager.appContext).YyyY5Y5(StringDecoder.decode("", ""), null);

                // Track an event with the current time.
                long currentTime = System.currentTimeMillis();
                EventUploader.trackEvent(StringDecoder.decode("", ""), currentTime, null);

                // Reset the accumulated time.
                stored = 0;
            }
        }
        // Save the updated accumulated time to SharedPreferences.
        store.prefs.edit().putLong(StringDecoder.decode("", ""), Double.doubleToRawLongBits(stored)).apply();
        } catch (ClassCastException e) {
            Log.e(StringDecoder.decode("", ""), String.valueOf(e));
        }
    }
}
