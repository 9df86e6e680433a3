/*
 * Holds process-wide SDK settings in one lazily created instance, built under a class lock, whose
 * setters return it so calls can be chained. The device ID, region, app version, platform and app
 * name getters read fields of the AdInfo2 settings object and return "" when it has been set to
 * null. flushEvents is the main path. Outside SdkCore's debug mode it hands the stored AdRequest2
 * to SdkCore.startRequest with an AdOptions set that turns each ad lifecycle callback into a
 * parameter map for the BaseTracker listener plus a YyyY_2.YyyY call, then loads
 * AdFrequencyManager rules. The callbacks read listener and the application when they fire, not
 * when flushEvents runs.
 */
package app.core;

import android.app.Application;

import com.blankj.utilcode.util.YyyY_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ad.core.AdOptions;
import app.ad.core.AdRequest2;
import app.ad.core.SdkCore;

import ui2.AdEvent;
import ui2.AdResponse;
import ui2.SplashConfig;

import app.ads.preload.AdInfo2;

import app.config.AnalyticsClient;

import app.stats.StatsCache;

import app.tracking.BaseTracker;
import app.tracking.StartCallback;
import app.tracking.TrackerManager;

public class SdkConfig {
    private static SdkConfig instance;

    // Touches the string lookup when the class loads
    static {
        AssistantASCII.lookup("", "");
    }

    private SdkConfig() {
    }

    /**
     * The lock is taken on every call, including after the instance exists.
     */
    public static SdkConfig getInstance() {
        synchronized (SdkConfig.class) {
            if (instance == null) instance = new SdkConfig();
        }
        return instance;
    }

    /**
     * Read by DeviceInfo.reportEvent to decide whether the YyyY55y_2 calls are made.
     */
    private boolean debug;

    /**
     * Read by DeviceInfo.reportEvent to choose the DEBUG or NONE level.
     */
    private boolean enabled;

    public String getDeviceId() {
        return settings != null ? settings.getSource() : "";
    }

    public Application getApplication() {
        return application;
    }

    private Application application;

    /**
     * Starts as a new AdInfo2, so the getters return its values until setSettings replaces it.
     */
    private AdInfo2 settings = new AdInfo2();

    public String getRegion() {
        return settings != null ? settings.getPlacement() : "";
    }

    private String userId;

    public SplashConfig getSessionInfo() {
        return sessionInfo;
    }

    /**
     * getEntries returns this same list object; setEntries swaps the reference.
     */
    private List<AdResponse> entries = new ArrayList<>();

    private SplashConfig sessionInfo;

    private StartCallback store;

    public StartCallback getStore() {
        return store;
    }

    private BaseTracker listener;

    public String getAppVersion() {
        return settings != null ? settings.getScene() : "";
    }

    public String getPlatform() {
        return settings != null ? settings.getApp() : "";
    }

    public BaseTracker getListener() {
        return listener;
    }

    public String getAppName() {
        return settings != null ? settings.getChannel() : "";
    }

    public List<AdResponse> getEntries() {
        return entries;
    }

    private AdRequest2 requestSender;

    /**
     * SdkCore.isDebug() is separate from this class's debug flag. In that mode the listener is
     * told to start right away, and both the request and loadRules are skipped.
     */
    public void flushEvents() {
        if (SdkCore.isDebug()) {
            if (null != listener) listener.reportStart();
            return;
        }
        SdkCore.startRequest(requestSender, new AdOptions() {
            @Override
            public void onSkip(String oid, String sid, String reason, boolean forced, int timeMs) {
            }

            @Override
            public void onError(String oid, String sid, String reason) {
                // Each ID is added only when non-empty, so the listener may receive an empty map.
                HashMap<String, Object> param = new HashMap<>(2);
                if (!DeviceUtils.isEmpty(oid)) param.put(AssistantASCII.lookup("", ""), oid);
                if (!DeviceUtils.isEmpty(sid)) param.put(AssistantASCII.lookup("", ""), sid);
                if (null != listener) listener.track(AssistantASCII.lookup("", ""), param);
                YyyY_2.YyyY(AssistantASCII.lookup("", ""),
                        AssistantASCII.lookup("", "") + oid + AssistantASCII.lookup("", "") + sid + AssistantASCII.lookup("", "") + reason);
            }

            @Override
            public void onCancel(String oid, String sid, String reason) {
                YyyY_2.YyyY(AssistantASCII.lookup("", ""),
                        AssistantASCII.lookup("", "") + oid + AssistantASCII.lookup("", "") + sid);
            }

            @Override
            public void onStart(String oid, String sid, String reason) {
                HashMap<String, Object> param = new HashMap<>(4);
                if (!DeviceUtils.isEmpty(oid)) param.put(AssistantASCII.lookup("", ""), oid);
                if (!DeviceUtils.isEmpty(sid)) param.put(AssistantASCII.lookup("", ""), sid);
                // The tracked AdEvent is looked up by sid. When one is found, an impression is
                // recorded with its value, and its tag and value go to DeviceInfo.reportEvent.
                // With value 0, the impression is still recorded but no value key is added.
                AdEvent entry = TrackerManager.getInstance().getEntry(sid);
                if (null != entry) {
                    AdFrequencyManager.getInstance().onImpression(entry.getValue());
                    if (entry.getValue() > 0)
                        param.put(AssistantASCII.lookup("", ""), entry.getValue());
                    if (!DeviceUtils.isEmpty(entry.getScene()))
                        param.put(AssistantASCII.lookup("", ""), entry.getScene());
                    // AnalyticsClient is called only when both scene and type are non-empty.
                    if (!DeviceUtils.isEmpty(entry.getScene()) && !DeviceUtils.isEmpty(entry.getType())) {
                        AnalyticsClient.getInstance().logUserEvent(entry.getScene(), entry.getType());
                    }
                    DeviceInfo.getInstance().reportEvent(entry.getTag(), entry.getValue());
                }
                // Called after the entry's fields are added, so the map carries them.
                if (null != listener) listener.track(AssistantASCII.lookup("", ""), param);
                StatsCache.getInstance().trackEvent(getApplication(), oid);
                YyyY_2.YyyY(AssistantASCII.lookup("", ""),
                        AssistantASCII.lookup("", "") + oid + AssistantASCII.lookup("", "") + sid);
            }

            @Override
            public void onPause(String oid, String sid, String reason) {
                HashMap<String, Object> param = new HashMap<>(4);
                if (!DeviceUtils.isEmpty(oid)) param.put(AssistantASCII.lookup("", ""), oid);
                if (!DeviceUtils.isEmpty(sid)) param.put(AssistantASCII.lookup("", ""), sid);
                // Unlike onStart, the listener is called before the entry lookup, and
                // AnalyticsClient.logEvent is used here where onStart uses logUserEvent.
                if (null != listener) listener.track(AssistantASCII.lookup("", ""), param);
                AdEvent entry = TrackerManager.getInstance().getEntry(sid);
                if (null != entry) {
                    if (!DeviceUtils.isEmpty(entry.getScene()))
                        param.put(AssistantASCII.lookup("", ""), entry.getScene());
                    if (!DeviceUtils.isEmpty(entry.getScene()) && !DeviceUtils.isEmpty(entry.getType())) {
                        AnalyticsClient.getInstance().logEvent(entry.getScene(), entry.getType());
                    }
                }
                YyyY_2.YyyY(AssistantASCII.lookup("", ""),
                        AssistantASCII.lookup("", "") + oid + AssistantASCII.lookup("", "") + sid + AssistantASCII.lookup("", "") + reason);
            }

            @Override
            public void onResume(String oid, String sid, String reason) {
                HashMap<String, Object> param = new HashMap<>(2);
                if (!DeviceUtils.isEmpty(oid)) param.put(AssistantASCII.lookup("", ""), oid);
                if (!DeviceUtils.isEmpty(sid)) param.put(AssistantASCII.lookup("", ""), sid);
                if (null != listener) listener.track(AssistantASCII.lookup("", ""), param);
                YyyY_2.YyyY(AssistantASCII.lookup("", ""),
                        AssistantASCII.lookup("", "") + oid + AssistantASCII.lookup("", "") + sid + AssistantASCII.lookup("", "") + reason);
            }

            @Override
            public void onProgress(String oid, String sid, String reason, int percent, String time) {
                HashMap<String, Object> param = new HashMap<>(4);
                if (!DeviceUtils.isEmpty(oid)) param.put(AssistantASCII.lookup("", ""), oid);
                if (!DeviceUtils.isEmpty(sid)) param.put(AssistantASCII.lookup("", ""), sid);
                // percent is always added, even when 0, while the IDs and time are skipped when
                // empty.
                param.put(AssistantASCII.lookup("", ""), percent);
                if (!DeviceUtils.isEmpty(time)) param.put(AssistantASCII.lookup("", ""), time);
                if (null != listener) listener.track(AssistantASCII.lookup("", ""), param);
                YyyY_2.YyyY(AssistantASCII.lookup("", ""),
                        AssistantASCII.lookup("", "") + oid + AssistantASCII.lookup("", "") + sid + AssistantASCII.lookup("", "") + percent + AssistantASCII.lookup("", "") + time);
            }

            @Override
            public void onFinish(String oid, String sid, String reason, int percent, String time) {
                // Builds the same map shape as onProgress but sends it through a different lookup
                // key.
                HashMap<String, Object> param = new HashMap<>(4);
                if (!DeviceUtils.isEmpty(oid)) param.put(AssistantASCII.lookup("", ""), oid);
                if (!DeviceUtils.isEmpty(sid)) param.put(AssistantASCII.lookup("", ""), sid);
                param.put(AssistantASCII.lookup("", ""), percent);
                if (!DeviceUtils.isEmpty(time)) param.put(AssistantASCII.lookup("", ""), time);
                if (null != listener) listener.track(AssistantASCII.lookup("", ""), param);
                YyyY_2.YyyY(AssistantASCII.lookup("", ""),
                        AssistantASCII.lookup("", "") + oid + AssistantASCII.lookup("", "") + sid + AssistantASCII.lookup("", "") + percent + AssistantASCII.lookup("", "") + time);
            }
        }, new SdkCore.SessionListener() {
            @Override
            public void onComplete() {
                // Only a completed session triggers reportStart; onEmpty below does nothing.
                if (null != listener) listener.reportStart();
            }

            @Override
            public void onEmpty() {

            }
        });
        // Runs after startRequest returns, and only on the non-debug path.
        AdFrequencyManager.getInstance().loadRules();
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Accepts null, in which case the settings-backed getters return "".
     */
    public SdkConfig setSettings(AdInfo2 settings) {
        this.settings = settings;
        return this;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void trackEvent(String event) {
        if (null != listener) listener.onEvent(event);
    }

    public SdkConfig setApplication(Application application) {
        this.application = application;
        return this;
    }

    public SdkConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * Stores nothing on this object; the flag goes straight to YyyY_2.YyyYYYy().YyyYy.
     */
    public SdkConfig setLogEnabled(boolean log) {
        YyyY_2.YyyYYYy().YyyYy(log);
        return this;
    }

    public SdkConfig setSessionInfo(SplashConfig sessionInfo) {
        this.sessionInfo = sessionInfo;
        return this;
    }

    public SdkConfig setRequestSender(AdRequest2 sender) {
        this.requestSender = sender;
        return this;
    }

    public SdkConfig setStore(StartCallback store) {
        this.store = store;
        return this;
    }

    public SdkConfig setEntries(List<AdResponse> entries) {
        this.entries = entries;
        return this;
    }

    /**
     * The listener set here is read by flushEvents' callbacks when they fire, so replacing it
     * later changes where those events go.
     */
    public SdkConfig setListener(BaseTracker listener) {
        this.listener = listener;
        return this;
    }

    public SdkConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
