/*
 * Drives one ad placement for one configured pid. load appends an AdSlot to a queue, with
 * handleLoaded as the slot's callback, and then calls the subclass's doLoad. isLoaded, getAdView
 * and show work from the newest ready slot. A tracking policy looked up by pid.url and ad type can
 * claim a ready ad, which fails the placement and purges the queue. Each lifecycle event goes both
 * to the Reporter, which passes it with the pid to the SdkCore handler, and to the registered
 * listeners. sendWinPrice uses the state field to decide whether a discounted bid reaches
 * onBidPrepared.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.ViewGroup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.events.AdHandler;
import app.ad.events.AdListener;
import app.ad.events.UuidGenerator;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.ad.core.AdView2;
import app.ad.core.SdkConfig;
import app.ad.core.SdkCore;

import app.config.serial.TrackerConfig;

import app.ad.tracking.AdTrackerProvider;
import app.ad.tracking.TrackerHolder;
import app.ad.tracking.TrackingPolicy;

import ad.cache.AbstractAdInfoStore;
import ad.cache.AdInfo2;
import ad.cache.AdInfoStore;

import app.ad.sdk.AppSignature;
import app.ad.sdk.DeviceInfo;
import app.ad.sdk.HashUtils;

import app.util.StringDecoder;

/**
 * Subclasses supply doLoad, bindAd, renderInto and onAdFailed, and may override the price, view,
 * validity and store hooks; load, show, isLoaded, getAdView and destroy are synchronized on the
 * loader instance.
 */
public abstract class BaseAdLoader<A> implements MarketplaceAuctionParameters {

    public final AdFormatHelper adType;

    public final TrackerConfig.Entry pid;

    /**
     * Passed to AdSlot.accept when a slot is filled, and when false it makes cleanQueue pass true
     * to every slot's update.
     */
    public final boolean autoReload;

    /**
     * Holds the per-ad AdInfo2 entries; it is set once, in the constructor, from createProvider.
     */
    public final AdInfoStore adProvider;

    /**
     * Guarded by its own monitor for adds and for most notifications, while notifyReady works on a
     * copy instead.
     */
    public final List<AdListener> listeners = new ArrayList<>();

    public final Reporter reporter = new Reporter();

    /**
     * Slots are kept in load order and load appends at the tail, so lookups for the newest slot
     * use descendingIterator or peekLast.
     */
    public final Deque<AdSlot<A>> adQueue = new ArrayDeque<>();

    /**
     * Bid state read by sendWinPrice: load sets 4 and sendWinPrice stores the adsCount it
     * accepted; a value of 0 or 1 makes the next call reset to 0 and skip.
     */
    public int state = 0;

    public BaseAdLoader(AdFormatHelper adType,
                        TrackerConfig.Entry pid,
                        boolean autoReload,
                        boolean adsInQueue,
                        boolean adsInOtherSections) {
        // Most methods read pid.url, pid.active or pid.weight, so a missing pid is refused up
        // front.
        if (pid == null) throw new IllegalArgumentException();
        this.adType = adType;
        this.pid = pid;
        this.autoReload = autoReload;
        // createProvider runs while the object is being constructed, so an override sees subclass
        // fields not yet initialized.
        this.adProvider = createProvider(pid);
    }

    public final String encodeRequest(String targetUrl,
                                      String adData,
                                      Map<String, Object> configData) {
        JSONObject json = new JSONObject();
        try {
            // The request id of the active request goes into two of the ten fixed puts.
            json.put(StringDecoder.decode("", ""), pid.url);
            json.put(StringDecoder.decode("", ""), SdkCore.getActiveRequest().requestId);
            json.put(StringDecoder.decode("", ""), AppSignature.getSignatureHash(SdkCore.getContext()));
            json.put(StringDecoder.decode("", ""), SdkCore.getContext().getPackageName());
            json.put(StringDecoder.decode("", ""), SdkCore.getActiveRequest().requestId);
            json.put(StringDecoder.decode("", ""), adData);
            json.put(StringDecoder.decode("", ""), targetUrl);
            json.put(StringDecoder.decode("", ""), SdkCore.getMode());
            json.put(StringDecoder.decode("", ""), DeviceInfo.getVersionCode());
            json.put(StringDecoder.decode("", ""), DeviceInfo.getSdkBuild());
            // Caller entries are put last, so an entry whose key equals a fixed field replaces
            // that field.
            if (configData != null) {
                for (Map.Entry<String, Object> entry : configData.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException ignored) {
        }
        String data = json.toString();

        // Every byte outside the marker is XORed with this key, so it needs at least one byte: a
        // zero-length key leaves max at 0, and Random.nextInt(0) throws IllegalArgumentException.
        String keyString = StringDecoder.decode("", "");
        byte[] key = keyString.getBytes();
        int keyLength = key.length;
        //Модификация строки запроса
        int max = (int) Math.cbrt(keyLength);
        // The cap keeps each factor k within 1 to 35, which radix 36 writes as one character, so
        // the marker is always exactly three characters.
        max = max < 35 ? max : 35;
        int k;
        int keyMul = 1;
        StringBuilder builder = new StringBuilder(data);
        StringBuilder marker = new StringBuilder();
        // Example: a 64-byte key gives max 4; draws 1, 2 and 0 become factors 2, 3 and 1, so
        // keyMul is 6 and the marker is "231".
        for (int i = 0; i < 3; i++) {
            k = new Random().nextInt(max);
            keyMul *= ++k;
            marker.append(Integer.toString(k, Character.MAX_RADIX));
        }
        // The marker occupies character offsets 5 to 7, which requires the JSON text to be at
        // least five characters long.
        builder.insert(5, marker);
        int messageLength = builder.length();
        byte[] message = builder.toString().getBytes();
        //Шифрование xor
        byte[] request = new byte[messageLength];
        for (int i = 0, j; i < messageLength; i++) {
            // Offsets 5 to 7 stay in plain form, so the three factors can be read back and keyMul
            // rebuilt before the XOR is undone.
            if (i > 4 && i < 8)
                request[i] = message[i];
            else{
                // keyMul shifts where the key starts: with keyMul 6 and a 64-byte key, byte 0 uses
                // key[6] and byte 58 wraps around to key[0].
                j = (i + keyMul) % keyLength;
                request[i] = (byte) (message[i] ^ key[j]);
            }
        }
        //Кодировка в base64+URLEncode
        String paramString = Base64.encodeToString(request, Base64.NO_WRAP);
        try {
            // URL-encoding escapes the '+', '/' and '=' that Base64 can emit; if the charset is
            // unsupported, the Base64 text is returned as it is.
            paramString = URLEncoder.encode(paramString, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException ignored) {
        }
        return paramString;
    }

    /**
     * Hashes a fresh UUID together with the listener text, pid.url and a random int, so repeated
     * calls with the same arguments give different keys.
     */
    public final String makeSignedKey(String listener) {
        int position = new Random().nextInt();
        String random = UuidGenerator.generate();
        String signature = random + listener + pid.url + position;
        return HashUtils.digestString(signature);
    }

    /**
     * Callback given to each new slot by load: it hands the ad to the subclass through bindAd,
     * then removes the ad's entry from the info store.
     */
    private void handleLoaded(Object ad) {
        bindAd((A) ad);
        adProvider.removeInfo(ad);
    }

    public abstract void doLoad(Context context, AdRequest3 request);

    public abstract void bindAd(A ad);

    /**
     * Returns null when no slot is ready or the ready slot holds no ad; the store is read through
     * peekInfo.
     */
    public AdInfo2 getBidInfo() {
        AdSlot<A> slot = peekTopSlot();
        if (slot == null) return null;
        A ad = slot.getAd();
        return ad == null ? null : adProvider.peekInfo(ad);
    }

    public abstract boolean renderInto(Activity activity, ViewGroup container, String orientation, A ad);

    /**
     * Default hook, so getAdView yields null unless a subclass overrides it.
     */
    public AdView2 createView(Context context,
                              String orientation,
                              A ad) {
        return null;
    }

    /**
     * Searches from the newest slot to the oldest and returns null if none matches.
     */
    public AdSlot<A> findSlot(A ad) {
        Iterator<AdSlot<A>> iterator = adQueue.descendingIterator();
        while (iterator.hasNext()) {
            AdSlot<A> slot = iterator.next();
            if (slot.matches(ad)) return slot;
        }
        return null;
    }

    /**
     * Default hook, so an active pid is priced at 0 unless a subclass overrides it.
     */
    public double getAdPrice(A ad) {
        return 0f;
    }

    /**
     * One-shot test used by isLoaded: done(ad) returns true only for a valid ad the policy does
     * not claim, and a claim sets the done flag instead.
     */
    public class AdFilter implements AdSlot.Filter<A> {

        public boolean done;

        @Override
        public boolean done(A ad) {
            if (!done && isValid(ad)) {
                AdTrackerProvider trackerProvider = TrackerHolder.trackerProvider;
                TrackingPolicy tr = trackerProvider.getTracker(pid.url, getAdType());
                // The policy gets the ad's info only when it is enabled, and null otherwise; a
                // missing policy counts as not claiming the ad.
                if (tr != null && tr.shouldTrack(tr.isEnabled() ? getAdInfo(ad) : null)) {
                    done = true;
                } else {
                    return true;
                }
            }
            // Once done is set, later ads return false without the policy being consulted again.
            return false;
        }
    }

    public boolean isValid(A ad) {
        return ad != null;
    }

    /**
     * Default hook returning the shared default store; subclasses may supply their own per pid.
     */
    public AdInfoStore createProvider(TrackerConfig.Entry pid) {
        return AbstractAdInfoStore.defaultStore;
    }

    /**
     * Always derived from pid.weight, even for active pids: a weight of 1500 gives 1.5.
     */
    public double getDefaultPrice(A ad) {
        return pid.weight / 1000d;
    }

    /**
     * Active pids use getAdPrice and other pids use the weight, both divided by 1000, so a weight
     * of 2500 is written as "2.5"; the value reaches the caller only through a non-null extra.
     */
    public final void putPrice(A ad, Map<String, String> extra) {
        Map<String, String> currentMap = extra != null ? extra : new HashMap<>();
        double g = pid.active ? getAdPrice(ad) : pid.weight;
        double price = g / 1000d;
        currentMap.put(StringDecoder.decode("", ""), String.valueOf(price));
    }

    /**
     * Returns true after failing the placement and purging the queue when the policy claims the
     * ad; a null policy, or no claim, returns false with no side effects.
     */
    public final boolean tryFallback(TrackingPolicy trackingPolicy, A ad) {
        if (trackingPolicy != null) {
            AdInfo2 adInfo = trackingPolicy.isEnabled() ? getAdInfo(ad) : null;

            if (trackingPolicy.shouldTrack(adInfo)) {
                String errorMessage = StringDecoder.decode("", "");
                failWithMessage(errorMessage);
                cleanQueue(true);
                return true;
            }
        }
        return false;
    }

    public abstract void onAdFailed(A ad,
                                    int errorCode,
                                    String errorMessage);

    /**
     * Entry point for a freshly loaded ad: the policy is checked first, then only the newest slot,
     * and only while it is active, may accept the ad; acceptance notifies availability, and
     * anything else reports an error.
     */
    public final void tryFill(A ad) {
        TrackingPolicy tr = TrackerHolder.trackerProvider.getTracker(pid.url, getAdType());
        if (tryFallback(tr, ad)) return;

        boolean accepted = false;
        AdSlot<A> slot = getActiveSlot();
        if (slot != null) {
            accepted = slot.accept(ad, autoReload);
        }
        if (accepted) {
            notifyAvailable(ad, slot);
        } else {
            failWithMessage(StringDecoder.decode("", ""));
        }
    }

    public void handleError(int errCode,
                            String errMessage) {
        // Cancels the in-flight slot, if there is one, before reporting the error to the handler
        // and to each listener.
        AdSlot<A> activeSlot = getActiveSlot();
        if (activeSlot != null) {
            activeSlot.cancel();
        }
        reporter.onError(errCode, errMessage);
        synchronized (listeners) {
            for (AdListener l : listeners) {
                l.onError(errCode, errMessage);
            }
        }
    }

    public void failWithMessage(String message) {
        // Uses the same fixed error code as failFor.
        int code = -975312468;
        handleError(code, message);
    }

    public void notifyAvailable(A ad, AdSlot<A> slot) {
        reporter.onAvailable();
        synchronized (listeners) {
            for (AdListener l : listeners) {
                l.onAvailable();
            }
        }
    }

    /**
     * Reports the weight-based price to the SDK config even for active pids, while extra receives
     * the putPrice value; listener info is looked up per listener and stays null until the event
     * tracker is ready.
     */
    public void onAdShown(A ad, Map<String, String> extra) {
        reporter.onShow();
        SdkConfig config = SdkCore.getConfig();
        if (config != null) {
            config.reportPrice(pid.url, getDefaultPrice(ad));
        }
        putPrice(ad, extra);

        synchronized (listeners) {
            for (AdListener l : listeners) {
                AdInfo2 info = TrackerHolder.eventTracker.isReady() ? this.adProvider.getInfo(ad) : null;
                l.onShow(info, extra);
            }
        }
    }

    public void onAdClicked(A ad, Map<String, String> extra) {
        reporter.onClick();
        synchronized (listeners) {
            for (AdListener l : listeners) {
                AdInfo2 info = TrackerHolder.eventTracker.isReady() ? this.adProvider.getInfo(ad) : null;
                l.onClick(info, extra);
            }
        }
    }

    public void onAdVideoEnd(A ad, Map<String, String> p) {
        reporter.onVideoEnd();
        // The price is written before listeners run, so they receive it in p.
        putPrice(ad, p);

        synchronized (listeners) {
            for (AdListener l : listeners) {
                l.onVideoEnd(p);
            }
        }
    }

    public void onAdFinished(A ad, boolean hasReward, int seconds, Map<String, String> p) {
        reporter.onFinished(hasReward, seconds);

        synchronized (listeners) {
            for (AdListener l : listeners) {
                l.onFinished(hasReward, seconds, p);
            }
        }
    }

    public void notifyFailed(A ad, int errorCode, String errorMessage) {
        reporter.onFailed(errorCode, errorMessage);

        synchronized (listeners) {
            for (AdListener l : listeners) {
                l.onFailed(errorCode, errorMessage);
            }
        }
    }

    /**
     * Iterates over a copy of listeners, taken without the lock, and skips null entries; an
     * exception from a listener stops the loop and is swallowed.
     */
    public void notifyReady(AdRequest3 request) {
        reporter.onReady();
        try {
            List<AdListener> adListeners = new ArrayList<>(listeners);
            if (!adListeners.isEmpty()) {
                for (AdListener l : adListeners) {
                    if (l != null) {
                        l.onReady();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only active pids report. State 0 or 1 is reset to 0 and nothing is sent; from state 2 or 3
     * only a single-ad auction goes through, while other states, such as the 4 set by load, accept
     * any count.
     */
    @Override
    public void sendWinPrice(String currencyCode,
                             double winPrice,
                             double secondPrice,
                             int adsCount) {
        boolean active = pid.active;
        if (!active) {
            return;
        }
        if (state == 0 || state == 1) {
            state = 0;
            return;
        }

        if (state == 2 || state == 3) {
            if (adsCount != 1) {
                return;
            }
        }

        AdSlot<A> slot = peekTopSlot();
        if (slot == null) {
            return;
        }

        A ad = slot.getAd();
        if (ad == null) {
            return;
        }
        // Storing adsCount means a one-ad auction leaves state at 1, so the next call resets it
        // and skips.
        state = adsCount;
        boolean discountEnabled = adsCount == 1;
        double discountedSecondPrice;

        try {
            // random is 1 to 5, so 0.01 to 0.05 comes off: winPrice 1.20 with 3 gives 1.17, which
            // is below secondPrice plus 999; a result that is not positive, such as 0.03 minus
            // 0.05, sends winPrice unchanged.
            int random = (int) (1 + Math.random() * 5);
            double discountAmount = random * 0.01;
            double adjustedSecondPrice = secondPrice + 999.0;
            discountedSecondPrice = winPrice - discountAmount;
            discountedSecondPrice = Math.min(discountedSecondPrice, adjustedSecondPrice);
            discountedSecondPrice = discountedSecondPrice > 0 ? discountedSecondPrice : winPrice;
        } catch (Exception e) {
            discountedSecondPrice = winPrice;
        }
        onBidPrepared(ad, currencyCode, winPrice, discountedSecondPrice, discountEnabled, adsCount);
    }

    /**
     * Default no-op hook; discountEnabled is true only when adsCount is 1.
     */
    public void onBidPrepared(A ad,
                              String currencyCode,
                              double wp,
                              double p,
                              boolean discountEnabled,
                              int adsCount) {
    }

    public long getLoadTime(AdSlot<A> slot) {
        return slot != null ? slot.getLoadedAt() : 0;
    }

    /**
     * Only the newest slot is considered, so an older slot is never returned even if it is active.
     */
    public final AdSlot<A> getActiveSlot() {
        AdSlot<A> slot = peekLastSlot();
        return slot != null && slot.isActive() ? slot : null;
    }

    /**
     * Returns the newest ready slot, scanning back past slots that are not ready, or null if none
     * is ready.
     */
    public final AdSlot<A> peekTopSlot() {
        Iterator<AdSlot<A>> iterator = adQueue.descendingIterator();
        while (iterator.hasNext()) {
            AdSlot<A> slot = iterator.next();
            if (slot.isReady()) return slot;
        }
        return null;
    }

    public final A getLoadedAd() {
        AdSlot<A> slot = peekTopSlot();
        return slot == null ? null : slot.getReadyAd();
    }

    public AdSlot<A> peekLastSlot() {
        return adQueue.peekLast();
    }

    /**
     * Falls back to a default EventConfig, so callers never receive null.
     */
    public EventConfig getSlotInfo(AdSlot<A> activeSlot) {
        EventConfig config = activeSlot != null ? activeSlot.getEventConfig() : null;
        return config != null ? config : new EventConfig("", 0);
    }

    public EventConfig getSlotStat(A ad, AdSlot<A> slot) {
        EventConfig config = slot != null ? slot.getStat(ad) : null;
        return config != null ? config : new EventConfig("", 0);
    }

    public final AdInfo2 getAdInfo(A ad) {
        return this.adProvider.getInfo(ad);
    }

    public void failFor(A ad, String msg) {
        // Routes to the subclass's onAdFailed with the same fixed code that failWithMessage uses.
        int errCode = -975312468;
        onAdFailed(ad, errCode, msg);
    }

    /**
     * Each slot is updated with cleanAll, which is true when autoReload is off or readyOnly is
     * passed, and null or now-expired slots are then removed.
     */
    public void cleanQueue(boolean readyOnly) {
        boolean cleanAll = !autoReload || readyOnly;
        AdSlot<A> slot;
        Iterator<AdSlot<A>> iterator = adQueue.iterator();
        while (iterator.hasNext()) {
            slot = iterator.next();
            if (slot != null) {
                slot.update(cleanAll);
                if (!slot.isExpired()) continue;
            }
            iterator.remove();
        }
    }

    @Override
    public void addListener(AdListener listener) {
        // Null listeners are ignored, but a duplicate is added again and is notified twice.
        if (listener == null) return;
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public final synchronized boolean isLoaded() {
        AdSlot<A> slot = peekTopSlot();
        if (slot == null) return false;
        AdFilter adFilter = new AdFilter();
        boolean result = slot.test(adFilter);
        if (adFilter.done) {
            cleanQueue(true);
            result = false;
        }
        return result;
    }

    @Override
    public final synchronized AdView2 getAdView(Context context, String orientation) {
        if (!isLoaded()) return null;
        if (adQueue.isEmpty()) return null;
        A ad = getLoadedAd();
        if (ad == null) return null;
        return createView(context, orientation, ad);
    }

    @Override
    public final synchronized boolean load(Context context, AdRequest3 request, EventConfig eventConfig) {
        boolean started;
        if (getActiveSlot() != null) {
            started = false;
        } else {
            Iterator<AdSlot<A>> iterator = adQueue.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isExpired()) {
                    iterator.remove();
                }
            }
            AdSlot<A> slot = new AdSlot<>(eventConfig, ad -> handleLoaded(ad));
            adQueue.add(slot);
            state = 4;
            doLoad(context, request);
            started = true;
        }
        return started;
    }

    @Override
    public final synchronized boolean show(Activity activity, ViewGroup container, String orientation, EventConfig eventConfig) {
        if (!isLoaded()) return false;
        if (adQueue.isEmpty()) return false;
        A ad = getLoadedAd();
        if (ad == null) return false;
        // The ad came from peekTopSlot, so findSlot locates its slot, and the event config is
        // stored as the ad's stats before rendering.
        findSlot(ad).setStat(ad, eventConfig);
        return renderInto(activity, container, orientation, ad);
    }

    @Override
    public AdFormatHelper getAdType() {
        return adType;
    }

    @Override
    public double getPrice() {
        // -1 means there is no priced ad (an active pid with no ready slot or ad); unlike
        // putPrice, nothing here is divided by 1000.
        double value = -1;
        if (pid.active) {
            AdSlot<A> adSlot = peekTopSlot();
            if (adSlot == null) return value;
            A ad = adSlot.getAd();
            if (ad == null) return value;
            value = getAdPrice(ad);
        } else {
            value = pid.weight;
        }
        return value;
    }

    @Override
    public TrackerConfig.Entry getPid() {
        return pid;
    }

    @Override
    public synchronized void destroy() {
        // Passes false, so slots get a full clean only when autoReload is off; expired slots are
        // removed either way.
        cleanQueue(false);
    }

    /**
     * Forwards each event, with the pid, to the SdkCore handler, and drops the event while no
     * handler is set.
     */
    public class Reporter {
        public void onClick() {
            AdHandler handler = SdkCore.getHandler();
            if (handler != null) handler.trackClick(pid);
        }

        public void onVideoEnd() {
            AdHandler handler = SdkCore.getHandler();
            if (handler != null) handler.trackVideoEnd(pid);
        }

        public void onReady() {
            AdHandler handler = SdkCore.getHandler();
            if (handler != null) handler.trackReady(pid);
        }

        public void onError(int code,
                            String message) {
            AdHandler handler = SdkCore.getHandler();
            if (handler != null) handler.trackError(pid, code, message);
        }

        public void onShow() {
            AdHandler handler = SdkCore.getHandler();
            if (handler != null) handler.trackShow(pid);
        }

        public void onAvailable() {
            AdHandler handler = SdkCore.getHandler();
            if (handler != null) handler.trackAvailable(pid);
        }

        public void onFailed(int code, String message) {
            AdHandler handler = SdkCore.getHandler();
            if (handler != null) handler.trackFailed(pid, code, message);
        }

        public void onFinished(boolean rewarded, int seconds) {
            AdHandler handler = SdkCore.getHandler();
            if (handler != null) handler.trackFinished(pid, rewarded, seconds);
        }
    }
}
