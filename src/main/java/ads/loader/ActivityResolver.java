/*
 * Bridges BaseAdLoader and the adapter families. Load, show, release, readiness, pricing and store
 * creation each run through a chain of overridable methods. A family overrides whichever link it
 * knows, and that skips the later links. Two pieces of per-ad state are shared between report
 * calls. Revenue stored by reportRevenue becomes the ad's price in getAdPrice. An ad added to
 * rewarded by trackReward is consumed by the next notifyShown. So a reward must be reported before
 * its close for the close to count as rewarded.
 */
package ads.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ad.cache.AdInfo2;
import ad.cache.AdInfoStore;
import ads.max.ActivityLifecycleTracker;
import ads.max.CurrentActivityHolder;
import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.ad.core.AdView2;
import app.ad.events.AdListener;
import app.ad.sdk.EventLogger;
import app.ad.sdk.Logger2;
import app.config.serial.TrackerConfig;

/**
 * The base of every ad adapter (the jyOs, AppLovin MAX and ironSource families). It gives
 * BaseAdLoader's hooks the names the families override, and takes their reports under the names
 * they call: each purpose has one member below, and the other names the families use for it are
 * one-line aliases of it.
 */
public abstract class ActivityResolver<A> extends BaseAdLoader<A> {

    /** Activities of the ad SDK itself are never taken as the host activity. */
    public static final String SDK_ACTIVITY_PREFIX = "com.applovin";

    // The config entry, under the names the families read it by.
    public final TrackerConfig.Entry entry;
    public final TrackerConfig.Entry config;
    public final TrackerConfig.Entry adConfig;
    public final TrackerConfig.Entry adSettings;

    /**
     * Keyed by the ad object itself. reportRevenue fills it, getRevenueMicros reads it, and bindAd
     * clears the ad's entry.
     */
    public final Map<Object, Double> revenues = new HashMap<>();
    /**
     * Holds ads whose reward was reported and whose close has not yet come. notifyShown removes
     * the ad, and bindAd does as well.
     */
    public final Set<Object> rewarded = new HashSet<>();
    /**
     * Filled lazily by getLogger. It stays null while createLogger returns null, so creation is
     * retried on every later call.
     */
    public EventLogger<A> logger;

    public ActivityResolver(AdFormatHelper adType, TrackerConfig.Entry entry) {
        this(adType, entry, false);
    }

    public ActivityResolver(AdFormatHelper adType, TrackerConfig.Entry entry, boolean autoReload) {
        // Both constructors pass the two trailing BaseAdLoader flags as false. Only autoReload is
        // open to the caller.
        super(adType, entry, autoReload, false, false);
        this.entry = entry;
        this.config = entry;
        this.adConfig = entry;
        this.adSettings = entry;
    }

    /**
     * The activity to load with: the context itself, else the last resumed host activity. The
     * tracker of resumed activities is registered on first use.
     */
    public static Activity resolveActivity(ActivityResolver resolver, Context context) {
        // A context that is already an Activity is returned as is, and in that case the tracker is
        // not registered.
        if (context instanceof Activity) return (Activity) context;
        CurrentActivityHolder holder = CurrentActivityHolder.getInstance();
        // The lock on the holder makes two threads arriving together for the first time register
        // only one tracker.
        synchronized (holder) {
            // A null context, or one whose application context is not an Application, leaves
            // initialized false, so a later call can still register.
            if (!holder.initialized && context != null
                    && context.getApplicationContext() instanceof Application) {
                ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                        new ActivityLifecycleTracker(holder, SDK_ACTIVITY_PREFIX));
                holder.initialized = true;
            }
        }
        // Only activities the tracker sees after its registration can be returned here, so the
        // answer depends on the first usable context having come in early.
        return holder.getActivity();
    }

    // ---- load: BaseAdLoader.doLoad -> initAndLoad (ironSource) -> initialize (MAX) -> loadAd

    @Override
    public void doLoad(Context context, AdRequest3 request) {
        // Each link only forwards to the next one. A family overriding initAndLoad, for instance,
        // never reaches initialize or loadAd unless it calls super.
        initAndLoad(context, request);
    }

    public void initAndLoad(Context context, AdRequest3 request) {
        initialize(context, request);
    }

    public void initialize(Context context, AdRequest3 request) {
        loadAd(context, request);
    }

    /**
     * The last link does nothing, so an adapter that overrides no link of this chain never reports
     * a load result.
     */
    public void loadAd(Context context, AdRequest3 request) {
    }

    // ---- load started
    public void prepareRequest(AdRequest3 request) { notifyReady(request); }
    /**
     * These four aliases only hand the request to notifyReady.
     */
    public void attachRequest(AdRequest3 request) { notifyReady(request); }
    public void prepareInit(AdRequest3 request) { notifyReady(request); }
    public void beginLoad(AdRequest3 request) { notifyReady(request); }

    // ---- loaded
    public void reportLoaded(Object ad) {
        Logger2.logDebugFormat("%s loaded", entry.text);
        // The cast to A is unchecked and erased, so an object of another type is not caught here.
        tryFill((A) ad);
    }

    public void onAdLoaded(Object ad) { reportLoaded(ad); }
    public void reportAdLoaded(Object ad) { reportLoaded(ad); }
    public void notifyLoaded(Object ad) { reportLoaded(ad); }
    public void handleLoaded(Object ad) { reportLoaded(ad); }
    public void reportReady(Object ad) { reportLoaded(ad); }

    // ---- load failed, with a message
    public void reportError(String message) { failWithMessage(message); }
    /**
     * Every message-only load failure goes to failWithMessage. The coded failures below go to
     * handleError instead.
     */
    public void reportFailure(String message) { failWithMessage(message); }
    public void logError(String message) { failWithMessage(message); }

    // ---- load failed, with a code
    public void reportError(int code, String message) { handleError(code, message); }
    public void reportErrorCode(int code, String message) { handleError(code, message); }
    public void reportLoadFailure(int code, String message) { handleError(code, message); }
    public void notifyLoadFailed(int code, String message) { handleError(code, message); }
    public void handleLoadFailed(int code, String message) { handleError(code, message); }
    public void reportLoadFailed(int code, String message) { handleError(code, message); }

    // ---- load failed, for an ad the network answered with
    public void reportLoadError(Object ad, String message) { failWithMessage(message); }
    /**
     * The ad argument is ignored along the way; only the message reaches failWithMessage.
     */
    public void trackEvent(Object ad, String message) { reportLoadError(ad, message); }

    // ---- about to show: the ad leaves the ready ads of its slot
    public void prepareShow(Object ad) {
        // A null ad, or one no slot holds, marks nothing. Once marked, the slot no longer reports
        // the ad as ready, and a later update(false) drops it.
        AdSlot<A> slot = ad == null ? null : findSlot((A) ad);
        if (slot != null) slot.markShown();
    }

    /**
     * These five aliases, bindCallbacks included, all mark the ad shown through prepareShow.
     */
    public void markAsShown(Object ad) { prepareShow(ad); }
    public void markShowStart(Object ad) { prepareShow(ad); }
    public void beforeShow(Object ad) { prepareShow(ad); }
    public void beginShow(Object ad) { prepareShow(ad); }
    public void bindCallbacks(Object ad) { prepareShow(ad); }

    // ---- show: BaseAdLoader.renderInto -> showAd -> show (two ironSource adapters)
    @Override
    public boolean renderInto(Activity activity, ViewGroup container, String orientation, A ad) {
        // The orientation string is passed on as showAd's placement argument.
        return showAd(activity, container, orientation, ad);
    }

    public boolean showAd(Activity activity, ViewGroup container, String placement, Object ad) {
        return show(activity, container, placement, ad);
    }

    public boolean show(Activity activity, ViewGroup container, String placement, Object ad) {
        // Returning false here means the show was not performed.
        return false;
    }

    // ---- release: BaseAdLoader.bindAd (a dropped ad) -> destroyAd -> release
    @Override
    public void bindAd(A ad) {
        // The ad's revenue and reward entries are removed before destroyAd runs, so they are gone
        // even if an override of destroyAd throws.
        revenues.remove(ad);
        rewarded.remove(ad);
        destroyAd(ad);
    }

    public void destroyAd(Object ad) {
        release(ad);
    }

    public void release(Object ad) {
    }

    // ---- ready: BaseAdLoader.isValid -> isAdReady -> isReady
    @Override
    public boolean isValid(A ad) {
        // A null ad is never valid. Any other ad goes through isAdReady to isReady, which answers
        // true unless a family overrides it.
        return ad != null && isAdReady(ad);
    }

    public boolean isAdReady(Object ad) {
        return isReady(ad);
    }

    public boolean isReady(Object ad) {
        return true;
    }

    // ---- show failed, with a message
    public void reportShowError(Object ad, String message) { failFor((A) ad, message); }
    /**
     * Every message-only show failure funnels into failFor.
     */
    public void reportShowFailure(Object ad, String message) { failFor((A) ad, message); }
    public void reportShowFailed(Object ad, String message) { failFor((A) ad, message); }
    public void reportFailure(Object ad, String message) { failFor((A) ad, message); }
    public void reportAdError(Object ad, String message) { failFor((A) ad, message); }

    // ---- show failed, with a code
    @Override
    public void onAdFailed(A ad, int code, String message) {
        // Show failures that carry a code, together with the aliases below, go to notifyFailed.
        notifyFailed(ad, code, message);
    }

    public void reportFailureCode(Object ad, int code, String message) { notifyFailed((A) ad, code, message); }
    public void reportDisplayFailure(Object ad, int code, String message) { notifyFailed((A) ad, code, message); }
    public void reportDisplayError(Object ad, int code, String message) { notifyFailed((A) ad, code, message); }
    public void notifyDisplayFailed(Object ad, int code, String message) { notifyFailed((A) ad, code, message); }
    public void handleDisplayFailed(Object ad, int code, String message) { notifyFailed((A) ad, code, message); }
    public void reportShowFailed(Object ad, int code, String message) { notifyFailed((A) ad, code, message); }
    public void reportShowError(Object ad, int code, String message) { notifyFailed((A) ad, code, message); }

    // ---- the event parameters: the tags given, the adapter's own pairs, and the ad's price
    public final Map<String, String> eventParams(Object ad, Map<String, String> tags, String eventType) {
        // The tags are copied so the caller's map is never changed; null tags start an empty map.
        Map<String, String> params = tags != null ? new HashMap<>(tags) : new HashMap<>();
        EventLogger<A> eventLogger = getLogger();
        if (eventLogger != null && ad != null) {
            try {
                // eventType is one of "show", "click", "reward" or "close" from the callers in
                // this class.
                List pairs = eventLogger.getExtraPairs(ad, eventType);
                if (pairs != null) {
                    for (Object o : pairs) {
                        // An element that is not a Pair throws ClassCastException. That exception
                        // is caught below, and the pairs already put are kept. Keys and values go
                        // through String.valueOf, so a null becomes "null", and a pair whose key
                        // matches a tag overwrites that tag.
                        Pair<?, ?> pair = (Pair<?, ?>) o;
                        params.put(String.valueOf(pair.first), String.valueOf(pair.second));
                    }
                }
            } catch (RuntimeException e) {
                Logger2.logError("%s params: %s", entry.text, e.getMessage());
            }
        }
        return params;
    }

    public static Map<String, String> tidTags(String... tids) {
        // Only the first tid is kept. For example, tidTags("a", "b") gives {tid=a}. A null or
        // empty array gives null, which eventParams treats as no tags.
        if (tids == null || tids.length == 0) return null;
        Map<String, String> tags = new HashMap<>();
        tags.put("tid", tids[0]);
        return tags;
    }

    // ---- impression: the first one of an ad is its show
    public void trackImpression(A ad, boolean repeat, Map<String, String> tags) {
        // repeat marks a network callback for an impression already counted, so only the first one
        // is reported. A null ad reports nothing.
        if (repeat || ad == null) return;
        // The slot is looked up first, and onAdShown runs before onShown, so listeners hear the
        // show before the revenue chain runs.
        AdSlot<A> slot = findSlot(ad);
        onAdShown(ad, eventParams(ad, tags, "show"));
        onShown(ad, slot);
    }

    public void notifyClosed(A ad, boolean repeat, Map<String, String> tags) { trackImpression(ad, repeat, tags); }
    /**
     * The delay is accepted but not used; the impression is reported at once.
     */
    public void trackEventWithDelay(A ad, boolean repeat, Map tags, long delay) { trackImpression(ad, repeat, tags); }
    public void notifyDisplay(Object ad, boolean repeat, Map tags, long delay) { trackEventWithDelay((A) ad, repeat, tags, delay); }
    public void reportAdEvent(Object ad, boolean repeat, Map tags) { trackEventWithDelay((A) ad, repeat, tags, 0L); }
    public void reportImpressionWithParams(Object ad, boolean repeat, Map tags) { trackImpression((A) ad, repeat, tags); }
    public void trackAdEventAndConsume(A ad, boolean repeat, String... tids) { notifyClosed(ad, repeat, tidTags(tids)); }
    public void trackEventTid(A ad, boolean repeat, String... tids) { trackEventWithDelay(ad, repeat, tidTags(tids), 0L); }
    public void reportImpression(A ad, boolean repeat, String... tids) { trackImpression(ad, repeat, tidTags(tids)); }

    // ---- shown, with its slot: onShown (ironSource) -> reportAdShown (MAX) -> reportRevenue (jyOs)
    public void onShown(Object ad, AdSlot slot) {
        // Shown chain: onShown forwards to reportAdShown, which forwards to reportRevenue(Object,
        // AdSlot). That last link does nothing by default.
        reportAdShown(ad, slot);
    }

    public void reportAdShown(Object ad, AdSlot slot) {
        reportRevenue(ad, slot);
    }

    public void reportRevenue(Object ad, AdSlot slot) {
    }

    // ---- click: the first one of an ad is reported
    public void trackClick(A ad, boolean repeat, Map<String, String> tags) {
        // The same rule as for impressions applies: a repeat click or a null ad is not reported.
        if (repeat || ad == null) return;
        onAdClicked(ad, eventParams(ad, tags, "click"));
    }

    public void notifyTracked(A ad, boolean repeat, Map<String, String> tags) { trackClick(ad, repeat, tags); }
    public void trackEventWithParams(A ad, boolean repeat, Map tags) { trackClick(ad, repeat, tags); }
    public void notifyClick(Object ad, boolean repeat, Map tags) { trackEventWithParams((A) ad, repeat, tags); }
    public void reportClickWithParams(Object ad, boolean repeat, Map tags) { trackClick((A) ad, repeat, tags); }
    public void trackAdEvent(A ad, boolean repeat, String... tids) { notifyTracked(ad, repeat, tidTags(tids)); }
    public void trackEventTidSimple(A ad, boolean repeat, String... tids) { trackEventWithParams(ad, repeat, tidTags(tids)); }
    public void reportClick(A ad, boolean repeat, String... tids) { trackClick(ad, repeat, tidTags(tids)); }

    // ---- reward: the ad's video ended with its reward
    public void trackReward(Object ad, Map tags) {
        // A null ad is not recorded, but onAdVideoEnd is still called, with only the tags as
        // parameters.
        if (ad != null) rewarded.add(ad);
        onAdVideoEnd((A) ad, eventParams(ad, tags, "reward"));
    }

    public void notifyRewarded(Object ad, Map tags) { trackReward(ad, tags); }
    public void reportEvent(Object ad, Map tags) { trackReward(ad, tags); }
    public void reportRewarded(Object ad, Map tags) { trackReward(ad, tags); }
    public void trackEventWithArgs(A ad, String[] tids) { trackReward(ad, tidTags(tids)); }
    /**
     * This two-argument trackImpression reports a reward, not an impression: its one tid becomes
     * the tags.
     */
    public void trackImpression(A ad, String tid) { trackReward(ad, tidTags(tid)); }

    // ---- closed: finished, rewarded or not; the closed ad is then released
    public void notifyShown(A ad, Map<String, String> tags) {
        // remove returns true only if trackReward ran for this ad since its last close. A second
        // close therefore reports no reward.
        boolean hasReward = ad != null && rewarded.remove(ad);
        onAdFinished(ad, hasReward, 0, eventParams(ad, tags, "close"));
        AdSlot<A> slot = ad == null ? null : findSlot(ad);
        // update(false) drops the ad only if prepareShow marked it shown. The slot then hands it
        // to its discard callback.
        if (slot != null) slot.update(false);
    }

    public void trackAdShown(A ad) { notifyShown(ad, null); }
    public void trackHidden(Object ad, Map tags) { notifyShown((A) ad, tags); }
    public void notifyClose(Object ad, Map tags) { notifyShown((A) ad, tags); }
    public void reportHidden(Object ad) { notifyShown((A) ad, null); }
    public void reportTrack(Object ad, Map tags) { notifyShown((A) ad, tags); }
    public void reportClosed(Object ad, Map tags) { notifyShown((A) ad, tags); }

    // ---- revenue paid for a shown ad (value in the currency, precision code)
    public void reportRevenue(A ad, double value, String currency, int precision) {
        // A later call for the same ad overwrites the value. A null ad stores nothing, but the
        // listeners are still told.
        if (ad != null) revenues.put(ad, value);
        // The inherited listeners collection is locked while each listener runs.
        synchronized (listeners) {
            for (AdListener l : listeners) {
                l.onRevenue(value, currency, precision);
            }
        }
    }

    public void notifyRevenue(A ad, double value, String currency, int precision) {
        reportRevenue(ad, value, currency, precision);
    }

    // ---- prices: the ad's eCPM, and the one the entry's weight gives
    @Override
    public double getAdPrice(A ad) {
        return getRevenue(ad);
    }

    public double getRevenue(Object ad) {
        return getRevenueMicros(ad);
    }

    public double getRevenueMicros(Object ad) {
        Double revenue = ad == null ? null : revenues.get(ad);
        // Example: a stored revenue of 0.0015 gives 0.0015 × 1000 = 1.5. An ad with no stored
        // revenue, or a null ad, gives 0.
        return revenue == null ? 0 : revenue * 1000;
    }

    @Override
    public double getDefaultPrice(A ad) {
        return getRevenueUsd(ad);
    }

    public double getRevenueUsd(Object ad) {
        return getRevenueOrDefault(ad);
    }

    public double getRevenueOrDefault(Object ad) {
        return getRevenue2(ad);
    }

    public double getRevenue2(Object ad) {
        // The ad is ignored here; the price comes from the entry's weight alone. For example, a
        // weight of 2500 gives 2.5.
        return pid.weight / 1000d;
    }

    // ---- the adapter's event parameters: createLogger (jyOs) -> createSignalParams (MAX) -> createEventLogger (ironSource)
    public final EventLogger<A> getLogger() {
        // A null result is not cached, so createLogger runs again on the next call.
        if (logger == null) logger = createLogger();
        return logger;
    }

    public EventLogger<A> createLogger() {
        return createSignalParams();
    }

    public EventLogger<A> createSignalParams() {
        return createEventLogger();
    }

    /**
     * With the default null logger, eventParams adds no pairs of its own.
     */
    public EventLogger<A> createEventLogger() {
        return null;
    }

    // ---- track ids and the custom data a show sends to the network
    public String createTrackId(String timestamp) { return makeSignedKey(timestamp); }
    public String createTag(String timestamp) { return makeSignedKey(timestamp); }
    public String createTrackingId(String timestamp) { return makeSignedKey(timestamp); }
    public String buildTid(String timestamp) { return makeSignedKey(timestamp); }
    public String createId(String timestamp) { return makeSignedKey(timestamp); }
    public String createTransactionId(String timestamp) { return makeSignedKey(timestamp); }

    /**
     * Every custom data alias below takes the tid, the timestamp and the map to encodeRequest.
     */
    public String buildRequestTag(String tid, String ts, Map data) { return encodeRequest(tid, ts, data); }
    public String buildRequestId(String tid, String ts, Map data) { return encodeRequest(tid, ts, data); }
    public String buildTag(String tid, String ts, Map data) { return encodeRequest(tid, ts, data); }
    public String buildCustomData(String tid, String ts, Map data) { return encodeRequest(tid, ts, data); }
    public String buildCustomData2(String tid, String ts, Map data) { return encodeRequest(tid, ts, data); }
    public String createRequestToken(String tid, String ts, Map data) { return encodeRequest(tid, ts, data); }
    public String buildServerData(String tid, String ts, Map data) { return encodeRequest(tid, ts, data); }
    public String encodeServerParams(String tid, String ts, Map data) { return encodeRequest(tid, ts, data); }

    // ---- the store of creative info: createProvider -> createAdWrapper -> createInfoStore
    @Override
    public AdInfoStore createProvider(TrackerConfig.Entry pid) {
        return createAdWrapper(pid);
    }

    public AdInfoStore createAdWrapper(TrackerConfig.Entry pid) {
        return createInfoStore(pid);
    }

    public AdInfoStore createInfoStore(TrackerConfig.Entry pid) {
        // The last link falls back to BaseAdLoader's own createProvider. Overriding any earlier
        // link replaces that default.
        return super.createProvider(pid);
    }

    // ---- the native ad the app shows: createView -> createAdView
    @Override
    public AdView2 createView(Context context, String orientation, A ad) {
        return createAdView(context, orientation, ad);
    }

    /**
     * Returning null means the adapter has no native view to give.
     */
    public AdView2 createAdView(Context context, String orientation, Object ad) {
        return null;
    }

    public AdInfo2 getAdInfo() {
        // This only forwards to the inherited getBidInfo.
        return getBidInfo();
    }

    // ---- the native ad's registration, impression and click (EntryCache)
    public void saveRegistered(A ad, boolean registered) {
        // Only an unregistration (false) marks the ad shown; registering it changes nothing.
        if (!registered) prepareShow(ad);
    }

    /**
     * saveShown and saveClicked both report an impression, and removeEntry reports a first click.
     * The mapping goes by these calls as written, not by the method names.
     */
    public void saveShown(A ad, boolean repeat) { trackImpression(ad, repeat, null); }
    public void saveClicked(A ad, boolean repeat) { trackImpression(ad, repeat, null); }
    public void removeEntry(A ad) { trackClick(ad, false, null); }
}
