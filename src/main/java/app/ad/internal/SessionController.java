/*
 * Runs the ad session: each config entry becomes an adapter, made by the factory whose key starts
 * its text, and the adapters are grouped into one Unit per ad unit id, the entry's url. A load
 * goes to every adapter of a unit while a counter tracks the loads under way; the first available
 * ad, or the best loaded one once all loads end, answers the waiting listeners. Show picks the
 * loaded adapter with the highest price, and each adapter's Events pass the events of its show to
 * the show listener.
 */
package app.ad.internal;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinSdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ad.cache.AdInfo2;
import ads.AdFactory;
import ads.loader.AdAdapterFactory;
import ads.loader.EventConfig;
import ads.loader.MarketplaceAuctionParameters;
import ads.max.AppLovinAdapterFactory;
import ads.mediation.AdapterFactory;

import app.ad.core.AdLoadListener;
import app.ad.core.AdRequest2;
import app.ad.core.AdRequest3;
import app.ad.core.AdResult;
import app.ad.core.AdView2;
import app.ad.core.SdkCore;
import app.ad.events.AdListener;
import app.ad.events.UuidGenerator;
import app.config.serial.TrackerConfig;
import app.core.SdkConfig;
import app.tracking.TrackerListener;
import app.tracking.TrackerManager;

import ui2.AdEvent;

/**
 * Builds and runs the ad SDK session: one adapter per ad config entry, made by the factory of the
 * adapter family its text names ("max...", "is...", "jyOs..."), grouped by ad unit id. It loads and
 * shows the ads of each ad unit and hands the adapters' events to the app's listeners.
 */
public final class SessionController implements AdResult, app.ad.internal.AdLoadListener {
    public static SdkCore.SessionListener sessionListener;
    public static SessionController session;
    /** True once the session is ready (SdkCore.isDebug()). */
    public static volatile boolean debug;

    /** The adapter families' factories by the prefix of their entries' text. */
    public final Map<String, AdAdapterFactory> factories = new LinkedHashMap<>();
    public final Map<String, Unit> units = new HashMap<>();

    public SessionController(AdRequest2 request) {
        // Insertion order is the order in which factoryFor tries the prefixes; the first prefix
        // the text starts with wins.
        factories.put("max", new AppLovinAdapterFactory(AppLovinSdk.getInstance(request.context), request.trackerAmazon));
        factories.put("is", new AdapterFactory(request.adError));
        factories.put("jyOs", new AdFactory(request.eventConfig));
    }

    public static void setRunning(boolean running) {
        if (!running) {
            debug = false;
            return;
        }
        // Each call builds a new session from the active request, so units loaded before are not
        // carried over.
        session = new SessionController(SdkCore.getActiveRequest());
        session.addEntries(appAdConfig().entries);
        // debug is set after the entries are added and before the listener is told.
        debug = true;
        if (sessionListener != null) sessionListener.onComplete();
    }

    /** The app's ad units (SdkConfig's settings) as MAX entries. */
    public static TrackerConfig appAdConfig() {
        SdkConfig settings = SdkConfig.getInstance();
        // Each pair is (setting value used as the ad unit id, entry text); the max prefix of each
        // text sends every kept entry to the AppLovin factory.
        String[][] units = {
                {settings.getRegion(), "maxBanner"},
                {settings.getPlatform(), "maxNative"},
                {settings.getAppVersion(), "maxInterstitial"},
                {settings.getDeviceId(), "maxRewardVideo"},
                {settings.getAppName(), "maxSplash"}};
        List<String[]> present = new ArrayList<>();
        for (String[] unit : units) {
            // Null or empty ids are dropped, e.g. an empty value from getRegion leaves no banner
            // unit.
            if (unit[0] != null && !unit[0].isEmpty()) present.add(unit);
        }
        return adConfig(present);
    }

    /** An ad config of the given (ad unit id, text) entries, read from its record form. */
    public static TrackerConfig adConfig(List<String[]> units) {
        try {
            // The stream has to hold its fields in the same order and types that TrackerConfig's
            // stream constructor reads them: two header strings, the entry count, then one fixed
            // record per unit carrying its id and text.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeUTF("app");
            out.writeUTF("app");
            out.writeInt(units.size());
            for (String[] unit : units) {
                out.writeInt(2);
                out.writeLong(System.currentTimeMillis());
                out.writeUTF(unit[0]);
                out.writeUTF(unit[1]);
                out.writeInt(0);
                out.writeFloat(1f);
                out.writeInt(0);
                out.writeInt(0);
                out.writeInt(30);
                out.writeBoolean(true);
                out.writeDouble(0);
                // priced by each ad's own revenue
                out.writeBoolean(true);
            }
            // Closing flushes the object stream's buffered data into the byte array before it is
            // read back; without it the read would come up short.
            out.close();
            return new TrackerConfig(0, new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes each entry's adapter with the factory its text's prefix names. */
    public void addEntries(Collection<TrackerConfig.Entry> entries) {
        for (TrackerConfig.Entry entry : entries) {
            // Entries whose text matches no prefix, or whose factory returns null, make no adapter
            // and are skipped.
            AdAdapterFactory factory = factoryFor(entry.text);
            MarketplaceAuctionParameters adapter = factory == null ? null : factory.createAdapter(entry);
            if (adapter == null) continue;
            Unit unit = units.get(entry.url);
            if (unit == null) units.put(entry.url, unit = new Unit(entry.url));
            unit.add(adapter);
        }
    }

    public AdAdapterFactory factoryFor(String text) {
        if (text == null) return null;
        for (Map.Entry<String, AdAdapterFactory> family : factories.entrySet()) {
            if (text.startsWith(family.getKey())) return family.getValue();
        }
        return null;
    }

    @Override
    public void loadAd(Context context, AdRequest3 request, AdLoadListener listener) {
        Unit unit = units.get(request.getPlacement());
        if (unit == null) {
            // An ad unit with no adapters fails at once, without starting a load.
            if (listener != null) listener.onError(request.getPlacement());
            return;
        }
        unit.load(context, request, listener);
    }

    @Override
    public void loadBanner(Activity activity, ViewGroup container, String unitId, TrackerListener listener) {
        // Shows only an already loaded banner; when none is loaded, the listener gets
        // onDisplayFailed.
        show(activity, container, unitId, listener);
    }

    @Override
    public boolean isPlacementReady(String unitId) {
        Unit unit = units.get(unitId);
        return unit != null && unit.best() != null;
    }

    @Override
    public void show(Activity activity, ViewGroup container, String unitId, TrackerListener listener) {
        Unit unit = units.get(unitId);
        MarketplaceAuctionParameters adapter = unit == null ? null : unit.best();
        if (adapter == null) {
            if (listener != null) listener.onDisplayFailed(unitId);
            return;
        }
        // The listener and a fresh show id are set before adapter.show, so events the adapter
        // reports for this show find them; the EventConfig carries the unit id and its adapter
        // count.
        unit.showListener = listener;
        unit.tid = UuidGenerator.generate();
        if (!adapter.show(activity, container, unitId, new EventConfig(unitId, unit.adapters.size()))) {
            // A show that does not start clears the listener, so later events of the unit do not
            // reach it.
            unit.showListener = null;
            if (listener != null) listener.onDisplayFailed(unitId);
        }
    }

    @Override
    public void remove(String unitId) {
        Unit unit = units.get(unitId);
        if (unit == null) return;
        for (MarketplaceAuctionParameters adapter : unit.adapters) adapter.destroy();
    }

    @Override
    public AdView2 getAdView(Context context, String unitId) {
        Unit unit = units.get(unitId);
        MarketplaceAuctionParameters adapter = unit == null ? null : unit.best();
        return adapter == null ? null : adapter.getAdView(context, unitId);
    }

    /** The adapters of one ad unit, and the listeners of its load and of its shown ad. */
    public static final class Unit {
        public final String unitId;
        public final List<MarketplaceAuctionParameters> adapters = new ArrayList<>();
        public final List<AdLoadListener> loadListeners = new ArrayList<>();
        /**
         * Count of adapter loads under way, shared by every load call; Events lowers it on each
         * result.
         */
        public int loading;
        public TrackerListener showListener;
        /**
         * Id of the current show, made anew by each show call and sent with its impression and
         * close.
         */
        public String tid = "";

        public Unit(String unitId) {
            this.unitId = unitId;
        }

        public void add(MarketplaceAuctionParameters adapter) {
            adapters.add(adapter);
            adapter.addListener(new Events(this, adapter));
        }

        /** The loaded adapter of the highest price, or null. */
        public MarketplaceAuctionParameters best() {
            MarketplaceAuctionParameters best = null;
            for (MarketplaceAuctionParameters adapter : adapters) {
                // Strict greater-than keeps the earlier adapter on a tie; e.g. loaded prices 1.2,
                // 3.5 and 3.5 pick the second adapter.
                if (adapter.isLoaded() && (best == null || adapter.getPrice() > best.getPrice())) best = adapter;
            }
            return best;
        }

        public void load(Context context, AdRequest3 request, AdLoadListener listener) {
            // A listener is queued only once, however often it asks, and it waits for the next
            // loaded or failed answer.
            if (listener != null && !loadListeners.contains(listener)) loadListeners.add(listener);
            // each adapter loads one more ad, unless a load of it is under way
            for (MarketplaceAuctionParameters adapter : adapters) {
                loading++;
                // A load that does not start is taken back off the count; e.g. three adapters of
                // which one refuses add two loads to the count.
                if (!adapter.load(context, request, new EventConfig(unitId, adapters.size()))) loading--;
            }
            // If no load started, the answer comes at once from what is already loaded.
            if (loading == 0) settle();
        }

        /** No load is under way: answers with the best loaded ad, else fails. */
        void settle() {
            MarketplaceAuctionParameters best = best();
            if (best != null) loaded(best);
            else failed();
        }

        void loaded(MarketplaceAuctionParameters adapter) {
            // The price is divided by 1000 and floored at 0; e.g. a price of 2.5 gives 0.0025, and
            // a negative price gives 0.
            double revenue = Math.max(adapter.getPrice(), 0) / 1000d;
            String type = adapter.getPid().text;
            // Stores the unit's event in the TrackerManager, where revenue() and onRevenue read it
            // back.
            TrackerManager.getInstance().putEntry(new AdEvent(revenue, type, "", unitId, adapter.getPid().owner.label));
            // The listeners are copied and cleared before they are called, so a listener that
            // loads again from onLoaded is queued for the next answer instead of changing the list
            // while it is iterated.
            List<AdLoadListener> listeners = new ArrayList<>(loadListeners);
            loadListeners.clear();
            TrackerListener own = null;
            for (AdLoadListener listener : listeners) {
                listener.onLoaded(unitId);
                // If several listeners are TrackerListeners, the last one is passed to
                // notifyLoaded; with none, null is passed.
                if (listener instanceof TrackerListener) own = (TrackerListener) listener;
            }
            TrackerManager.getInstance().notifyLoaded(own, unitId, type, revenue);
        }

        void failed() {
            List<AdLoadListener> listeners = new ArrayList<>(loadListeners);
            loadListeners.clear();
            for (AdLoadListener listener : listeners) listener.onError(unitId);
        }

        double revenue() {
            AdEvent entry = TrackerManager.getInstance().getEntry(unitId);
            return entry != null ? entry.getValue() : 0;
        }
    }

    /** One adapter's events, handed to its ad unit's listeners. */
    public static final class Events implements AdListener {
        public final Unit unit;
        public final MarketplaceAuctionParameters adapter;

        public Events(Unit unit, MarketplaceAuctionParameters adapter) {
            this.unit = unit;
            this.adapter = adapter;
        }

        private String network(AdInfo2 info) {
            return info != null && info.networkName != null ? info.networkName : adapter.getPid().text;
        }

        @Override
        public void onAvailable() {
            // Floored at 0, so results that no counted load matches cannot drive it negative.
            unit.loading = Math.max(0, unit.loading - 1);
            // Answers the waiting listeners with this adapter at once, even while other adapters
            // of the unit are still loading.
            unit.loaded(adapter);
        }

        @Override
        public void onError(int code, String message) {
            unit.loading = Math.max(0, unit.loading - 1);
            // The last load to end picks the best loaded ad, or reports failure when none is
            // loaded.
            if (unit.loading == 0) unit.settle();
        }

        @Override
        public void onShow(AdInfo2 info, Map<String, String> extra) {
            TrackerListener listener = unit.showListener;
            if (listener != null) {
                // Revenue here is the stored event's value: the paid one if onRevenue has already
                // come, else the load price divided by 1000.
                listener.logDetailed(unit.unitId, network(info), unit.unitId, unit.revenue(), unit.tid,
                        String.valueOf(System.currentTimeMillis()));
            }
        }

        @Override
        public void onClick(AdInfo2 info, Map<String, String> extra) {
            TrackerListener listener = unit.showListener;
            if (listener != null) listener.onAdClicked(unit.unitId, adapter.getPid().text, network(info), unit.unitId);
        }

        @Override
        public void onVideoEnd(Map<String, String> extra) {
        }

        @Override
        public void onFinished(boolean rewarded, int seconds, Map<String, String> extra) {
            TrackerListener listener = unit.showListener;
            // Cleared before the call, so the close ends this show and later events do not reach
            // the listener.
            unit.showListener = null;
            if (listener != null) {
                listener.onAdClosed(unit.unitId, adapter.getPid().text, unit.unitId, unit.revenue(), unit.tid,
                        String.valueOf(System.currentTimeMillis()));
            }
        }

        @Override
        public void onFailed(int code, String message) {
            TrackerListener listener = unit.showListener;
            unit.showListener = null;
            if (listener != null) listener.onDisplayFailed(unit.unitId);
        }

        @Override
        public void onReady() {
        }

        /** The shown ad's paid revenue replaces the price known at load. */
        @Override
        public void onRevenue(double value, String currency, int precision) {
            AdEvent entry = TrackerManager.getInstance().getEntry(unit.unitId);
            // Only a positive paid value replaces the stored one; with no stored event the value
            // is dropped.
            if (entry != null && value > 0) entry.value = value;
        }
    }
}
