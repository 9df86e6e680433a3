/*
 * Holds process-wide static state for a single active request. startRequest checks its input on
 * the main thread, records the request, loads a flag and a first-run timestamp from preferences,
 * installs the listener and handler, marks the SDK initialized, starts SessionController, and
 * times that start. The remaining static methods read or replace that shared state. getContext and
 * getSession depend on a successful startRequest having run first.
 */
package app.ad.core;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.ad.tracking.TrackerHolder;

import app.ad.events.AdHandler;
import app.ad.internal.AdLoadListener;
import app.ad.internal.PrefsHolder;
import app.ad.internal.SessionController;
import app.ad.internal.TimingStats;

import app.ad.util.StringDecoder;

public final class SdkCore {
    /**
     * Set once startRequest succeeds. From then on startRequest returns false, and getSession
     * stops throwing.
     */
    public static volatile boolean initialized = false;
    public static volatile boolean started = false;
    public static AdHandler handler;
    public static int mode = 0;
    /**
     * Stays null until startRequest stores its request.
     */
    public static AdRequest2 activeRequest;
    public static Set<String> tags = Collections.unmodifiableSet(new HashSet<>());
    /**
     * updatePairs replaces this with a new unmodifiable set instead of changing it, so a set
     * already returned by getPairs keeps its contents.
     */
    public static Set<Pair<String,String>> pairs = Collections.unmodifiableSet(new HashSet<>());

    /**
     * Volatile so that a config stored by setConfig on one thread is seen by readers on other
     * threads.
     */
    public static volatile SdkConfig config;
    public static volatile Map<String, Set<String>> tagsByKey;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * Throws IllegalArgumentException for a null request or adUnit, and IllegalStateException off
     * the main thread. Only the first call that gets past these checks records the request, starts
     * the session and returns true.
     */
    public static boolean startRequest(AdRequest2 request, AdOptions options, SessionListener listener) {
        if (request == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        if (request.adUnit == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        // Compares the current thread's looper with the main looper, so any other thread is
        // rejected.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        // After one successful start, every later call returns false before changing any state.
        if (initialized) {
            boolean active = activeRequest.active;
            return false;
        }
        // Stored before the credential check, so a call that throws below still leaves this
        // request active; because initialized is still false, a later call may replace it.
        activeRequest = request;
        // Missing appId or appKey is fatal only for a request whose active flag is set; an
        // inactive request continues without them.
        if (TextUtils.isEmpty(request.appId) || TextUtils.isEmpty(request.appKey)) {
            if (activeRequest.active) {
                throw new RuntimeException(StringDecoder.decode("", ""));
            }
        }

        // Load feature flags from persisted prefs
        PrefsHolder.init(request.context);
        // The flag ends up off only when the stored value is Boolean.FALSE. An absent key gives
        // null from the map, and !FALSE.equals(null) turns the flag on.
        request.flags.enabled = !Boolean.FALSE.equals(PrefsHolder.preferences.getAll().get(StringDecoder.decode("", ""))); // a blank key may hold another type

        // The same listener is also placed on SessionController further down.
        activeRequest.tracker.setListener(listener);

        TrackerHolder.trackerProvider.init(activeRequest.context);

        // A value of zero or less, including the default 0 for a missing key, means no timestamp
        // has been saved yet. The current wall-clock time is then stored, and later runs keep that
        // first value.
        long uptime = PrefsHolder.preferences.getLong(StringDecoder.decode("", ""), 0);

        if (uptime <= 0) {
            PrefsHolder.preferences.edit().putLong(
                    StringDecoder.decode("", ""),
                    System.currentTimeMillis()
            ).apply();
        }

        // Null options leave any existing handler in place. An options object that already
        // implements AdHandler is used directly, and any other is wrapped in AdWrapper.
        if (options != null) {
            if (options instanceof AdHandler) {
                handler = (AdHandler) options;
            } else {
                handler = new AdWrapper(options);
            }
        }

        // Record when initialization started
        AdLoadListener listener2;
        TimingStats.Sample sample = TimingStats.current;
        // Wall-clock and thread CPU start times, used below to measure how long the start takes.
        TimingStats.startMillis = System.currentTimeMillis();
        TimingStats.startCpuMillis = SystemClock.currentThreadTimeMillis();

        // Set before SessionController is started, so getSession stops throwing from this point
        // on.
        initialized = true;

        SessionController.sessionListener = listener;
        SessionController.setRunning(true);

        // Record how long initialization took
        listener2 = SessionController.session;
        // Elapsed wall-clock time since startMillis, written into the sample taken before timing
        // began. For example, a start at 1000 ms and a read at 1035 ms stores 35.
        sample.durationMs = (System.currentTimeMillis() - TimingStats.startMillis);
        SystemClock.currentThreadTimeMillis();
        long cpuStart = TimingStats.startCpuMillis;

        return true;
    }

    public static Set<Pair<String,String>> getPairs() {
        return pairs;
    }

    /**
     * Copies the current set, then adds or removes the given pairs and publishes a fresh
     * unmodifiable set. Duplicates on add and absent pairs on removal have no effect, and a null
     * newPairs throws NullPointerException from addAll or removeAll.
     */
    public static void updatePairs(boolean add, Set<Pair<String,String>> newPairs) {
        Set<Pair<String,String>> newSet = new HashSet<>(pairs);
        if (add) {
            newSet.addAll(newPairs);
        } else {
            newSet.removeAll(newPairs);
        }
        pairs = Collections.unmodifiableSet(newSet);
    }

    public static int getMode() {
        return mode;
    }

    public static AdRequest2 getActiveRequest() {
        return activeRequest;
    }

    public static boolean isDebug() {
        return SessionController.debug;
    }

    public static boolean isStarted() {
        return started;
    }

    public static void addPairs(Set<Pair<String,String>> newPairs) {
        updatePairs(true, newPairs);
    }

    /**
     * Returns false when no request has been stored yet, instead of dereferencing the null field.
     */
    public static boolean isRequestActive() {
        return activeRequest != null && activeRequest.active;
    }

    /**
     * A null argument is ignored and the previous config is kept, so this method cannot clear the
     * config.
     */
    public static void setConfig(SdkConfig config) {
        if (config == null) {
            return;
        }
        SdkCore.config = config;
    }

    public static void setMode(int m) {
        SdkCore.mode = m;
    }

    public static Set<String> getTags() {
        return tags;
    }

    /**
     * Needs startRequest to have stored a request first; before that, activeRequest is null and
     * this throws NullPointerException.
     */
    public static Context getContext() {
        return activeRequest.context;
    }

    public static SdkConfig getConfig() {
        return config;
    }

    public static AdHandler getHandler() {
        return handler;
    }

    public static Map<String, Set<String>> getTagsByKey() {
        return tagsByKey;
    }

    /**
     * Throws RuntimeException until startRequest has set initialized.
     */
    public static AdResult getSession() {
        if (!initialized) {
            throw new RuntimeException(StringDecoder.decode("", ""));
        }
        return SessionController.session;
    }

    /**
     * Callbacks passed to startRequest. onItemRemoved has an empty default, while onComplete and
     * onEmpty must be implemented.
     */
    public interface SessionListener {
        void onComplete();
        void onEmpty();
        default void onItemRemoved(String item) {
        }
    }
}
