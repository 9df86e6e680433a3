/*
 * Wraps one ad key with its placement, optional config and loader, and routes show requests to the
 * loader's interstitial or rewarded path. show rejects any null argument, seeds a per-key event
 * config on the key's slot when none exists, then asks the tracking policy from the loader's cache
 * whether to call onAppExit on the listener and stop there. Otherwise the container's runtime type
 * picks the load path, and the placement must allow it. The view is built through the loader on
 * first request and then kept.
 */
package ads.loader;

import android.app.Activity;
import android.view.View;

import app.ad.core.AdLoadListener;
import app.ad.core.AdView2;
import app.ad.core.AdViewContainer;
import app.ad.core.ConfigMarker;
import app.ad.core.ContainerProvider;
import app.ad.core.NativeAdListener;
import app.ad.tracking.TrackerHolder;
import app.ad.tracking.TrackingPolicy;

import strings.StringDecoder;

public class AdHolder<A, B extends View> implements AdView2 {

    public final AdView2.AdViewType placement;
    public final A key;
    public final ConfigMarker info;
    public final AdLoader<A, B> loader;
    /**
     * Null until getView first runs; after that it holds the loader-created view.
     */
    public B view;

    public AdHolder(AdView2.AdViewType placement, A key, ConfigMarker info, AdLoader<A, B> loader) {
        this.placement = placement;
        this.key = key;
        this.info = info;
        this.loader = loader;
    }

    public AdHolder(AdView2.AdViewType placement, A key, AdLoader<A, B> loader) {
        // Leaves info null, so getInfo returns null for holders built this way.
        this(placement, key, null, loader);
    }

    @Override
    public ConfigMarker getInfo() {
        return info;
    }

    @Override
    public final void show(Activity activity, ContainerProvider container, String listen, NativeAdListener nativeAdListener) {

        if (activity == null || container == null || listen == null || nativeAdListener == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        AdSlot<A> slot = loader.findSlot(key);
        // A stat is only set when the slot exists and has none for this key, so a later show keeps
        // the listen value from the first one.
        if (slot != null && slot.getStat(key) == null) {
            // Reuses the slot's own ad unit and pairs it with this call's listen string.
            slot.setStat(key, new EventConfig(listen, slot.getEventConfig().adUnit));
        }

        ActivityResolver<A> data = loader.getCache();
        if (data != null) {

            // Reached only when the cache is non-null; a null policy also falls through to normal
            // showing.
            TrackingPolicy config = TrackerHolder.trackerProvider.getTracker(data.getPid().url, data.getAdType());
            if (config != null) {

                // The policy decides from the key's event (only looked up when enabled) whether to report ready instead of showing
                if (config.shouldTrack(config.isEnabled() ? data.getAdInfo(key) : null)) {

                    nativeAdListener.onAppExit(listen);
                    return;
                }
            }
        }

        // Read through the overridable getter rather than the field, so a subclass can change
        // which placement the checks below test.
        AdView2.AdViewType placement = getPlacement();

        // A container of neither type is ignored: nothing loads and no listener method is called.
        if (container instanceof AdViewContainer) {

            if (!placement.isInterstitial()) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }

            loadInterstitial(activity, (AdViewContainer) container, listen, nativeAdListener);

        } else if (container instanceof AdLoadListener) {

            if (!placement.isRewarded()) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }

            loadRewarded(activity, (AdLoadListener) container, listen, nativeAdListener);
        }
    }

    public B getView() {

        B item = this.view;
        // Created once per holder on first request; later calls return the stored view.
        if (item == null) {
            item = this.view = loader.createView(key);
        }

        return item;
    }

    public AdView2.AdViewType getPlacement() {
        return placement;
    }

    public void loadRewarded(Activity activity, AdLoadListener listener, String listen, NativeAdListener callback) {
        // Passes this holder along so the loader can tie the load result back to it.
        loader.loadRewarded(activity, listener, listen, key, this, callback);
    }

    public void loadInterstitial(Activity activity, AdViewContainer parent, String listen, NativeAdListener callback) {
        loader.loadInterstitial(activity, parent, listen, key, this, callback);
    }
}
