/*
 * Base for loaders that build views and run interstitial or rewarded loads for keys of type A,
 * with slot lookup delegated to the ActivityResolver given at construction. AdHolder calls into it
 * for slots, the cache and both load paths.
 */
package ads.loader;

import android.app.Activity;
import android.view.View;

import app.ad.core.AdLoadListener;
import app.ad.core.AdViewContainer;
import app.ad.core.NativeAdListener;

public abstract class AdLoader<A, B extends View> {

    public final ActivityResolver<A> cache;

    public AdLoader(ActivityResolver<A> data) {
        this.cache = data;
    }

    public abstract B createView(A key);

    public abstract void loadInterstitial(Activity activity, AdViewContainer container, String pid, A key, AdHolder<A, B> holder, NativeAdListener nativeAdListener);

    public abstract void loadRewarded(Activity activity, AdLoadListener listener, String pid, A key, AdHolder<A, B> holder, NativeAdListener nativeAdListener);

    /**
     * Final so every subclass looks slots up in the same resolver.
     */
    public final AdSlot<A> findSlot(A key) {
        return cache.findSlot(key);
    }

    public ActivityResolver<A> getCache() {
        return cache;
    }
}
