/*
 * Records named analytics events at most once each and can start the Adjust SDK later, driven by a
 * stored campaign configuration. start saves the context and settings, stops outside the chosen
 * process and runs initialize on a new thread, which reads the advertising ID, records startup
 * events, schedules uploads and uses stored campaign JSON to choose between a retry and applying
 * that config. trackActivity marks each event name with an AppStorage flag and, when the name
 * matches fields of the stored config, saves the campaign or starts Adjust and sends an Adjust
 * event. All state sits in public static fields, so start must run before the other methods,
 * several of which call settings.isDebug() directly.
 */
package app.config;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import report.ReportInitParams;
import strings.StringDecoder;

public class TrackerManager {

    /**
     * Set to true by initialize once the advertising-ID lookup has finished, whether or not it
     * succeeded.
     */
    public static boolean initialized = false;

    public static ReportInitParams settings;
    /**
     * Advertising ID read in initialize; stays null when the lookup throws one of the caught
     * exceptions, which hasAdid treats as absent.
     */
    public static String adid;
    public static Context appContext;
    public static String pendingEventName;

    public static boolean adjustStarted = false;
    /**
     * Maps an Adjust event token to the callback waiting for its result. trackAdjustEvent adds
     * entries and the Adjust success and failure listeners remove them. There is one entry per
     * token, so a second event with the same token replaces the earlier callback, and a null
     * callback may be stored.
     */
    public static final Map<String, EventCallback> pendingCallbacks = new HashMap<>();
    /**
     * Uploads an event the first time its name is seen. After an app update, only forced or listed
     * names get through, and matching names can save the campaign or start Adjust.
     */
    public static void trackActivity(String eventName, Map<String, Object> values, boolean fixTime) {
        boolean updated = isUpdated();
        // After an update, a marker event is uploaded once, guarded by its own flag, before the
        // event itself is considered.
        if (updated && !AppStorage.isFlagSet(StringDecoder.decode("", ""))) {
            AppStorage.setFlag(StringDecoder.decode("", ""));
            EventUploader.trackEvent(StringDecoder.decode("", ""), System.currentTimeMillis(), null);
        }
        // After an app update only these events (or forced ones) are still recorded
        boolean force = fixTime
                || TextUtils.equals(eventName, StringDecoder.decode("", ""))
                || TextUtils.equals(eventName, StringDecoder.decode("", ""))
                || TextUtils.equals(eventName, StringDecoder.decode("", ""))
                || TextUtils.equals(eventName, StringDecoder.decode("", ""))
                || TextUtils.equals(eventName, StringDecoder.decode("", ""))
                || TextUtils.equals(eventName, StringDecoder.decode("", ""))
                || TextUtils.equals(eventName, StringDecoder.decode("", ""))
                || TextUtils.equals(eventName, StringDecoder.decode("", ""))
                || TextUtils.equals(eventName, StringDecoder.decode("", ""))
                || TextUtils.equals(eventName, StringDecoder.decode("", ""));
        // A skipped event is not flagged, but isUpdated keeps returning true for this install, so
        // the same name keeps being skipped on later calls.
        if (updated && !force) {
            if (settings.isDebug()) Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        // The flag is set before the upload, so a repeated name never reaches EventUploader again
        // while the stored flags survive. Clearing prefs through force refresh lets names be
        // recorded again.
        if (!AppStorage.isFlagSet(eventName)) {
            AppStorage.setFlag(eventName);
            EventUploader.trackEvent(eventName, System.currentTimeMillis(), values);
            // With no stored config, only the upload happens.
            CampaignInfo config = AppStorage.getAppConfig();
            if (config != null) {
                // A name equal to config.url saves the campaign unless the config is blank. A name
                // equal to config.token can start Adjust instead.
                if (TextUtils.equals(eventName, config.url) && !config.isBlank()) {
                    ReferrerManager.INSTANCE.saveCampaign(config);
                } else if (TextUtils.equals(eventName, config.token)) {
                    if (StringDecoder.decode("", "").equals(config.language)) {
                        if (settings.isDebug()) Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + eventName);
                        // Adjust is created at most once. Later matching events only send
                        // config.region as an event token, with no callback.
                        if (!adjustStarted) {
                            startAdjust(config);
                        }
                        trackAdjustEvent(config.region, null);
                    }
                }
            }
        }
    }

    /**
     * Builds an AdjustConfig with config.name as the app token, installs logging and callback
     * listeners, then creates the SDK and records a started event.
     */
    public static void startAdjust(CampaignInfo config) {
        if (settings.isDebug()) Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        AdjustConfig adjustConfig = new AdjustConfig(appContext, config.name, StringDecoder.decode("", ""));
        String processName = settings != null ? settings.getBody() : null;
        // An empty or missing settings body falls back to the package name as the process name
        // given to Adjust.
        adjustConfig.setProcessName(TextUtils.isEmpty(processName) ? appContext.getPackageName() : processName);
        adjustConfig.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adjustSessionSuccess);
            }
        });
        adjustConfig.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adjustSessionFailure);
            }
        });
        adjustConfig.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess event) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + event);
                try {
                    // A success is passed to the waiting callback through onError with code 0, so
                    // callers must read code 0 as success.
                    if (pendingCallbacks.containsKey(event.eventToken)) {
                        EventCallback callback = pendingCallbacks.remove(event.eventToken);
                        if (null != callback) {
                            callback.onError(0, StringDecoder.decode("", ""));
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        });
        adjustConfig.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adjustEventFailure);
                try {
                    if (pendingCallbacks.containsKey(adjustEventFailure.eventToken)) {
                        EventCallback callback = pendingCallbacks.remove(adjustEventFailure.eventToken);
                        // The failure message comes from one field of the JSON response, or is
                        // empty when there is no response. The callback gets code -3.
                        String message = null == adjustEventFailure.jsonResponse ? "" : adjustEventFailure.jsonResponse.optString(StringDecoder.decode("", ""));
                        if (null != callback) {
                            callback.onError(-3, message);
                        }
                    }
                } catch (Exception ignore) {

                }
            }
        });
        // Each attribution change is turned into an activity event carrying network and adid.
        // Because trackActivity flags names, only the first change is uploaded.
        adjustConfig.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + attribution);
                Map<String, Object> values = new HashMap<>();
                values.put(StringDecoder.decode("", ""), attribution.network);
                values.put(StringDecoder.decode("", ""), attribution.adid);
                trackActivity(StringDecoder.decode("", ""), values, false);
            }
        });
        Adjust.onCreate(adjustConfig);
        // Set only after Adjust.onCreate returns, so trackAdjustEvent refuses events until
        // creation has finished.
        adjustStarted = true;
        // Consume the pending resume flag so Adjust sees the current foreground session
        Boolean firstResume = ActivityTracker.firstResumeSeen;
        boolean resume;
        // firstResumeSeen has three states. With null or FALSE there is no resume call. With TRUE,
        // Adjust.onResume is called once and the field is reset to FALSE so the resume is not
        // replayed.
        if (null != firstResume) {
            resume = firstResume;
            ActivityTracker.firstResumeSeen = Boolean.FALSE;
        } else {
            resume = false;
        }
        if (resume) {
            Adjust.onResume();
        }
        if (settings.isDebug()) Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        trackActivity(StringDecoder.decode("", ""), null, false);
        // Restarts the retry scheduler now that Adjust is running.
        RetryScheduler.instance.start(true);
    }

    /**
     * Sends an Adjust event and also uploads it through EventUploader. If Adjust has not started,
     * nothing is sent and the callback, if any, gets code -1 at once.
     */
    public static void trackAdjustEvent(String token, @Nullable EventCallback callback) {
        if (adjustStarted) {
            if (settings.isDebug()) Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + token);
            AdjustEvent event = new AdjustEvent(token);
            Adjust.trackEvent(event);
            pendingCallbacks.put(token, callback);
            EventUploader.trackEvent(token, System.currentTimeMillis(), null);
        } else if (null != callback) {
            callback.onError(-1, StringDecoder.decode("", ""));
        }
    }

    /**
     * Runs on the thread created by start, because the advertising-ID lookup blocks. Each
     * trackActivity call here still depends on its per-name flag, so repeated launches upload
     * these events only once.
     */
    public static void initialize(Application application) {
        try {
            adid = AdvertisingIdClient.getAdvertisingIdInfo(application).getId();
            if (settings.isDebug()) Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adid + StringDecoder.decode("", "") + hasAdid());
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        initialized = true;
        // An extra event marks installs without a usable advertising ID.
        if (!hasAdid()) {
            trackActivity(StringDecoder.decode("", ""), null, false);
        }
        trackActivity(StringDecoder.decode("", ""), null, false);

        HashMap<String, Object> values = new HashMap<>();
        values.put(StringDecoder.decode("", ""), Build.MODEL);
        values.put(StringDecoder.decode("", ""), Build.MANUFACTURER);
        trackActivity(StringDecoder.decode("", ""), values, false);
        // Periodic reporting and the upload schedule are started before campaign handling.
        ThrottledReporter.reportPeriodic();
        EventUploader.scheduleUpload();

        ReferrerManager.INSTANCE.startAttribution();

        SessionState sessionState = SessionState.INSTANCE;
        // Missing JSON and JSON that fails to parse both leave campaignInfo null, which leads to a
        // fresh retry.
        String storedJson = AppStorage.store.get(StringDecoder.decode("", ""), String.class, null);
        CampaignInfo.Stored campaignInfo;
        if (!TextUtils.isEmpty(storedJson)) {
            try {
                campaignInfo = CampaignInfo.Stored.fromJson(new JSONObject(storedJson));
            } catch (JSONException e) {
                e.printStackTrace();
                campaignInfo = null;
            }
        } else {
            campaignInfo = null;
        }

        if (null == campaignInfo) {
            if (settings.isDebug()) Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            sessionState.scheduleRetry(true);
        } else {
            int storedCounts = AppStorage.getStoredCount();
            // When the stored count has reached campaignInfo.minVersion, nothing is retried or
            // applied and the branch only logs.
            if (storedCounts >= campaignInfo.minVersion) {
                if (settings.isDebug()) Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + storedCounts);
            } else {
                long nextRequestTime = campaignInfo.timestamp;
                long installTime = getInstallTime();
                long currentTime = System.currentTimeMillis();
                // If the stored request time is on the same day as now, the stored config is
                // applied. On a different day a retry is scheduled only within seven days of
                // install: installed 3 days ago gives a reset retryCount and a retry, while
                // installed 10 days ago applies the stored config.
                if (!DateUtils.isSameDay(nextRequestTime, currentTime)) {
                    // Within seven days of installation
                    if (Math.abs(currentTime - installTime) <= 604800000L) {
                        if (settings.isDebug()) Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        sessionState.retryCount = 0;
                        sessionState.scheduleRetry(true);
                    } else {
                        sessionState.applyConfig(campaignInfo);
                    }
                } else {
                    sessionState.applyConfig(campaignInfo);
                }
            }
        }
        RetryScheduler.instance.start(true);
        boolean startupDeferred = ActivityTracker.startupDeferred;
        // The deferred flag is consumed before use so the throttled report fires once per
        // initialize. 28800000 ms is eight hours.
        ActivityTracker.startupDeferred = false;
        if (startupDeferred) {
            ThrottledReporter.reportThrottled(StringDecoder.decode("", ""), null, 28800000L);
        }
    }

    /**
     * Context and settings are stored before the process check, so other processes still have them
     * for later calls. Force refresh wipes all stored prefs, including event flags and campaign
     * JSON, before initialize runs.
     */
    public static void start(Application application, ReportInitParams settings) {
        TrackerManager.appContext = application;
        TrackerManager.settings = settings;
        if (!isMainProcess()) return;
        if (settings.isForceRefresh()) {
            AppStorage.store.prefs.edit().clear().apply();
        }
        new Thread(() -> initialize(application)).start();
    }

    /**
     * Returns the first install time in epoch ms, or 0 when the package lookup fails.
     */
    public static long getInstallTime() {
        try {
            PackageManager packageManager = appContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
            return packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Decides whether tracking should start in this process. The process name is cached in
     * KeyHolder.key, found below API 28 by matching this pid among running processes and from
     * Application.getProcessName on API 28 and later.
     */
    public static boolean isMainProcess() {
        if (null == appContext) return false;
        String uidProcess = settings != null ? settings.getBody() : null;
        String curProcess;
        if (TextUtils.isEmpty(KeyHolder.key)) {
            if (Build.VERSION.SDK_INT < 28) {
                int myPid = android.os.Process.myPid();
                ActivityManager mActivityManager = (ActivityManager) appContext.getSystemService(StringDecoder.decode("", ""));
                if (null == mActivityManager) {
                    curProcess = StringDecoder.decode("", "");
                } else {
                    List<ActivityManager.RunningAppProcessInfo> pss = mActivityManager.getRunningAppProcesses();
                    if (null == pss || pss.isEmpty()) {
                        // An empty process list yields the package name without caching it, so the
                        // lookup repeats on the next call.
                        curProcess = appContext.getPackageName();
                    } else {
                        String inner = StringDecoder.decode("", "");
                        for (ActivityManager.RunningAppProcessInfo process : pss) {
                            if (process.pid == myPid) {
                                inner = KeyHolder.key = process.processName;
                                break;
                            }
                        }
                        curProcess = inner;
                    }
                }
            } else {
                KeyHolder.key = Application.getProcessName();
                curProcess = KeyHolder.key;
            }
        } else {
            curProcess = KeyHolder.key;
        }
        boolean needStart;
        String pkgName = appContext.getPackageName();
        // A name that is empty or outside the package prefix is treated as a process that should
        // start.
        if (TextUtils.isEmpty(curProcess) || !curProcess.startsWith(pkgName)) {
            return true;
        }
        // A body starting with the package must equal the current name exactly. Any other body is
        // joined to the package with a fixed separator, and a null body means the package name
        // itself. For package p with a null body, "p" returns true and "p:x" returns false.
        if (null != uidProcess) {
            if (uidProcess.startsWith(pkgName)) {
                return TextUtils.equals(uidProcess, curProcess);
            } else {
                uidProcess = pkgName + StringDecoder.decode("", "") + uidProcess;
            }
        } else {
            uidProcess = pkgName;
        }
        needStart = uidProcess.equals(curProcess);
        return needStart;
    }

    /**
     * firstInstallTime and lastUpdateTime differ after any update. A failed package lookup counts
     * as not updated.
     */
    public static boolean isUpdated() {
        try {
            PackageManager packageManager = appContext.getPackageManager();
            PackageInfo packageInfo;
            packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;
            return  firstInstallTime != lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Removes every match of a fixed pattern and requires something to remain, so an ID made only
     * of such matches counts as absent.
     */
    public static boolean hasAdid() {
        if (TextUtils.isEmpty(adid)) return false;
        return !TextUtils.isEmpty(adid.replaceAll(StringDecoder.decode("", ""), ""));
    }

    /**
     * Returns the settings tag, or a fixed fallback when settings is null or the tag is empty.
     */
    public static String getUserKey() {
        String tag = settings != null ? settings.getTag() : "";
        return TextUtils.isEmpty(tag) ? StringDecoder.decode("", "") : tag;
    }

}
