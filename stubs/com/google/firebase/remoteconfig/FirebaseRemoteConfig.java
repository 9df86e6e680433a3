// Stand-in for Firebase Remote Config (an AAR with Google's backend, not to be had here): there is no
// remote project, so a fetch completes with nothing new and each key answers its default value
// (setDefaultsAsync) or Firebase's static default ("" / 0). The obfuscated names are those the
// app's files call beside the readable ones.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** setConfigSettingsAsync */
    public Task<Void> YyyYy5(FirebaseRemoteConfigSettings settings) {
        return setConfigSettingsAsync(settings);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(values);
        }
        return Tasks.forResult(null);
    }

    /** true when new values were activated: never, there is no backend. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** fetchAndActivate */
    public Task<Boolean> YyyY5yy() {
        return fetchAndActivate();
    }

    public String getString(String key) {
        synchronized (defaults) {
            Object value = defaults.get(key);
            return value == null ? "" : String.valueOf(value);
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
