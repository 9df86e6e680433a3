// Stand-in for the jyOs SDK's hand-over of a loaded native ad through the request's Bundle (renamed
// Prebid-style SDK); not the real SDK. The Bundle carries the cache key of the ad.
package ads.bundle;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import com.fendedor.sdk.NativeAd;

public final class BundleAds {

    public static final String KEY = "jyos_native_cache_id";

    private static final Map<String, NativeAd> cache = new HashMap<>();

    private BundleAds() {
    }

    public static synchronized void put(Bundle bundle, String cacheId, NativeAd ad) {
        cache.put(cacheId, ad);
        bundle.putString(KEY, cacheId);
    }

    public static synchronized NativeAd fromBundle(Bundle bundle) {
        String cacheId = bundle == null ? null : bundle.getString(KEY);
        return cacheId == null ? null : cache.remove(cacheId);
    }
}
