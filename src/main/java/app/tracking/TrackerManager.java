package app.tracking;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ads.config.AdEventConfig;

import ui2.AdEvent;

/**
 * The app's hub of ad events: keeps one AdEvent per loaded ad unit (type, revenue, impressions),
 * tells the registered listeners when an ad unit has loaded, and takes the adapters' reports.
 */
public class TrackerManager implements AdEventConfig.Callback {
    private static final TrackerManager instance = new TrackerManager();

    private final Map<String, AdEvent> entries = new LinkedHashMap<>();
    public final List<TrackerListener> listeners = new CopyOnWriteArrayList<>();

    public static TrackerManager getInstance() {
        return instance;
    }

    public void addListener(TrackerListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(TrackerListener listener) {
        listeners.remove(listener);
    }

    /** Tells every registered listener, and the request's own one, that an ad unit has loaded. */
    public void notifyLoaded(TrackerListener own, String unitId, String adType, double revenue) {
        List<TrackerListener> targets = new ArrayList<>(listeners);
        if (own != null && !targets.contains(own)) targets.add(own);
        for (TrackerListener listener : targets) {
            listener.onAdLoaded(unitId, adType, "", revenue, "", String.valueOf(System.currentTimeMillis()));
        }
    }

    public synchronized void putEntry(AdEvent entry) {
        entries.put(entry.getAdUnit(), entry);
    }

    public synchronized AdEvent getEntry(String unitId) {
        return unitId == null ? null : entries.get(unitId);
    }

    public AdEvent findEntry(String unitId) {
        return getEntry(unitId);
    }

    public synchronized void removeEntry(String unitId) {
        entries.remove(unitId);
    }

    public synchronized int size() {
        return entries.size();
    }

    /** The loaded ad of the highest revenue, or null. */
    public synchronized AdEvent pickBest() {
        AdEvent best = null;
        for (AdEvent entry : entries.values()) {
            if (best == null || entry.getValue() > best.getValue()) best = entry;
        }
        return best;
    }

    /** An entry whose ad has already been shown is spent. */
    public boolean isSpent(AdEvent entry) {
        return entry != null && entry.getHits() > 0;
    }

    // Adapter reports (AdEventConfig.Callback): they carry the ad's revenue.
    @Override
    public void onStart(String unitId, String adType, String network) {
    }

    @Override
    public void onProgress(String unitId, String adType, double revenue, String currency) {
        AdEvent entry = getEntry(unitId);
        if (entry != null && revenue > 0) entry.value = revenue;
    }

    @Override
    public void onFinish(String unitId, String adType, String network) {
    }

    @Override
    public void onError(String scene, String unitId, String adType, double revenue, String currency, String network) {
        AdEvent entry = getEntry(unitId);
        if (entry != null) {
            if (revenue > 0) entry.value = revenue;
            if (scene != null && !scene.isEmpty()) entry.scene = scene;
        }
    }

    @Override
    public void onCancel(String adId) {
    }

    @Override
    public void onReward(String rewardInfo) {
    }

    @Override
    public void trackRevenuePaid(String scene, String unitId, String adType, String currency, ad.cache.AdInfo2 info) {
    }
}
