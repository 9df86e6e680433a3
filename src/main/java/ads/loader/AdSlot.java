package ads.loader;

import java.util.HashMap;
import java.util.Map;

/**
 * One load of an adapter: active while the network answers, then holding the loaded ad until it is
 * shown or dropped. A dropped ad goes back to the loader through the discard callback.
 */
public class AdSlot<A> {

    public interface Filter<A> {
        boolean done(A ad);
    }

    public interface Discard<A> {
        void discard(A ad);
    }

    public final EventConfig eventConfig;
    public final Discard<A> discard;
    public final Map<A, EventConfig> stats = new HashMap<>();
    public A ad;
    public boolean active = true;
    public boolean shown;
    public long loadedAt;

    public AdSlot(EventConfig eventConfig, Discard<A> discard) {
        this.eventConfig = eventConfig;
        this.discard = discard;
    }

    // Takes the ad of this load; a slot that is no longer waiting refuses it.
    public synchronized boolean accept(A loaded, boolean autoReload) {
        if (!active || loaded == null) return false;
        active = false;
        ad = loaded;
        loadedAt = System.currentTimeMillis();
        return true;
    }

    public synchronized void cancel() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isReady() {
        return ad != null && !shown;
    }

    public boolean isExpired() {
        return !active && ad == null;
    }

    public A getAd() {
        return ad;
    }

    public A getReadyAd() {
        return isReady() ? ad : null;
    }

    public long getLoadedAt() {
        return loadedAt;
    }

    public boolean matches(A other) {
        return ad != null && ad.equals(other);
    }

    public boolean test(Filter<A> filter) {
        return isReady() && filter.done(ad);
    }

    public void markShown() {
        shown = true;
    }

    // Drops a shown ad, and a ready one too when cleanAll is set.
    public synchronized void update(boolean cleanAll) {
        if (ad != null && (shown || cleanAll)) {
            A dropped = ad;
            ad = null;
            stats.remove(dropped);
            discard.discard(dropped);
        }
    }

    public EventConfig getEventConfig() {
        return eventConfig;
    }

    public EventConfig getStat(A key) {
        return stats.get(key);
    }

    public void setStat(A key, EventConfig config) {
        stats.put(key, config);
    }
}
