/*
 * Caches per-key ad info built by a subclass's createInfo, using three maps keyed by the same
 * params object: the built info, a per-key sampling decision, and whether creation produced a
 * value. Sampled reads go through lookupInfo, which draws once per key against the configured
 * ratio and loads only keys that are drawn in. getInfo, and getInfoOrLoad with load set, skip
 * sampling and load directly. recordEvent turns a sampled key's info, config fields and a
 * timestamp into JSON for a shared event sender. removeInfo clears all three maps so the key is
 * drawn and created afresh.
 */
package ad.cache;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import core.DefaultAdInfoStore;
import core.EventSenderFactory;
import core.EventSenderHolder;

import app.config.serial.TrackerConfig;

import app.events.EventSender;

import util.StringDecoder;

import debug.DebugFlags;

public abstract class AbstractAdInfoStore implements AdInfoStore {
    /**
     * Shared store instance; not final, so callers can reassign it.
     */
    public static AdInfoStore defaultStore = new DefaultAdInfoStore();
    /**
     * One generator shared by every store for the sampling draw.
     */
    public static final Random random = new Random();
    public final TrackerConfig.Entry config;
    /**
     * True once a key was drawn in, false when drawn out; no entry means no draw yet.
     */
    public final HashMap<Object, Boolean> lookupFlags = new HashMap<>();
    /**
     * True when createInfo returned a value for the key, false when it returned null; a false
     * entry keeps later loads from calling createInfo again.
     */
    public final HashMap<Object, Boolean> missingFlags = new HashMap<>();
    public final HashMap<Object, AdInfo2> infoCache = new HashMap<>();

    public AbstractAdInfoStore(TrackerConfig.Entry entry) {
        this.config = entry;
    }

    /**
     * Sends nothing unless debug flags are on, params is non-null and lookupInfo yields info, so
     * keys drawn out or whose creation failed produce no event.
     */
    @Override
    public final void recordEvent(Object params, String eventJson, long timestamp) {
        if (DebugFlags.enabled && params != null) {
            AdInfo2 adInfo = lookupInfo(params);
            if (adInfo == null) {
                return;
            }
            TrackerConfig.Entry entry = this.config;
            try {
                JSONObject jobj = new JSONObject();
                // Field names are decoded at each put; values come from the config entry, then the
                // ad info, then the caller's timestamp.
                jobj.put(StringDecoder.decode("", ""), entry.owner.kind);
                jobj.put(StringDecoder.decode("", ""), entry.url);
                jobj.put(StringDecoder.decode("", ""), entry.text);
                jobj.put(StringDecoder.decode("", ""), eventJson);
                jobj.put(StringDecoder.decode("", ""), adInfo.slotId);
                jobj.put(StringDecoder.decode("", ""), adInfo.adUnitId);
                jobj.put(StringDecoder.decode("", ""), adInfo.adType);
                jobj.put(StringDecoder.decode("", ""), adInfo.networkName);
                jobj.put(StringDecoder.decode("", ""), adInfo.creativeId);
                jobj.put(StringDecoder.decode("", ""), adInfo.sourceUrl);
                jobj.put(StringDecoder.decode("", ""), adInfo.format);
                jobj.put(StringDecoder.decode("", ""), adInfo.priority);
                jobj.put(StringDecoder.decode("", ""), adInfo.extras);
                jobj.put(StringDecoder.decode("", ""), adInfo.uniqueId);
                jobj.put(StringDecoder.decode("", ""), timestamp);
                EventSenderHolder holder = EventSenderFactory.holder;
                Object sender;
                // the sender is created lazily on first use
                synchronized (holder) {
                    if (holder.instance == null) {
                        holder.instance = holder.create();
                    }
                    sender = holder.instance;
                }
                ((EventSender) sender).trackJson(StringDecoder.decode("", ""), jobj);
            } catch (JSONException e) {
                // the event is dropped
            }
        }
    }

    /**
     * Holds the lookupFlags lock across the draw and the load, so two threads cannot both draw for
     * one key. nextFloat lies in [0, 1): with a ratio of 0.25, a draw of 0.1 loads and 0.6 skips;
     * a ratio of 0 never loads and any ratio of 1 or more always does.
     */
    public final AdInfo2 lookupInfo(Object params) {
        AdInfo2 adInfo;
        synchronized (this.lookupFlags) {
            Boolean flag = this.lookupFlags.get(params);
            if (flag == null) {
                // each key is sampled once against the configured ratio
                boolean shouldLoad = random.nextFloat() < this.config.ratio;
                if (shouldLoad) {
                    adInfo = loadInfo(params);
                    // The key is marked drawn in even when loadInfo returned null, so later calls
                    // read the empty cache and get null until removeInfo.
                    this.lookupFlags.put(params, true);
                } else {
                    this.lookupFlags.put(params, false);
                    adInfo = null;
                }
            } else {
                if (flag.booleanValue()) {
                    synchronized (this.infoCache) {
                        adInfo = this.infoCache.get(params);
                    }
                } else {
                    adInfo = null;
                }
            }
        }
        return adInfo;
    }

    @Override
    public final AdInfo2 getInfo(Object params) {
        return getInfoOrLoad(params, true);
    }

    /**
     * Clearing all three maps lets the next lookup draw again and call createInfo again, even
     * after an earlier null.
     */
    @Override
    public final void removeInfo(Object params) {
        synchronized (this.infoCache) {
            this.infoCache.remove(params);
        }
        synchronized (this.lookupFlags) {
            this.lookupFlags.remove(params);
        }
        synchronized (this.missingFlags) {
            this.missingFlags.remove(params);
        }
    }

    /**
     * Null params return null without touching the maps; any other key goes through sampling.
     */
    @Override
    public AdInfo2 peekInfo(Object params) {
        if (params == null) {
            return null;
        }
        return lookupInfo(params);
    }

    /**
     * A cached value wins whatever load is; on a miss, true goes straight to loadInfo and skips
     * sampling, while false takes the sampled path.
     */
    @Override
    public final AdInfo2 getInfoOrLoad(Object params, boolean load) {
        synchronized (this.infoCache) {
            AdInfo2 cachedInfo = this.infoCache.get(params);
            if (cachedInfo != null) {
                return cachedInfo;
            }
        }
        if (load) {
            return loadInfo(params);
        }
        return lookupInfo(params);
    }

    /**
     * Locks nest infoCache then missingFlags, and lookupInfo takes lookupFlags before both; nested
     * locking added elsewhere has to keep that order.
     */
    public final AdInfo2 loadInfo(Object params) {
        synchronized (this.missingFlags) {
            Boolean missingFlag = this.missingFlags.get(params);
            // Only a recorded false returns early; no entry or true falls through to the cache
            // check.
            if (missingFlag != null && !missingFlag.booleanValue()) {
                return null;
            }
        }
        synchronized (this.infoCache) {
            AdInfo2 info = this.infoCache.get(params);
            // createInfo runs under the infoCache lock, so one creation per store runs at a time
            // and a second caller for the same key finds the cached value.
            if (info == null) {
                info = createInfo(params);
                boolean z = false;
                if (info != null) {
                    this.infoCache.put(params, info);
                    z = true;
                }
                synchronized (this.missingFlags) {
                    this.missingFlags.put(params, z);
                }
            }
            return info;
        }
    }

    public abstract AdInfo2 createInfo(Object obj);
}
