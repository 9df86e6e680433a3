// Stand-in for the jyOs SDK's native ad request (renamed Prebid-style SDK); not the real SDK.
// setCallback sends the request: it answers on the main thread, SUCCESS with the filled NativeAd put
// in the request's Bundle, or INVALID_CONFIG_ID without a configuration id.
package ads.request;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ads.bundle.BundleAds;
import ads.callback.AdResponseCallback;
import ads.types.LoadResult;
import adsdk.JyOsDemand;
import com.fendedor.sdk.NativeAd;

public class AdRequestBuilder {

    private final String configId;
    private final Bundle bundle;
    private final List<Object> components = new ArrayList<>();
    private String requestId;
    private String type;

    public AdRequestBuilder(String configId, Bundle bundle) {
        this.configId = configId;
        this.bundle = bundle;
    }

    public void addComponent(Object asset) {
        components.add(asset);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCallback(AdResponseCallback callback) {
        JyOsDemand.MAIN.post(() -> {
            if (TextUtils.isEmpty(configId)) {
                callback.onResult(LoadResult.INVALID_CONFIG_ID);
                return;
            }
            NativeAd ad = new NativeAd(configId, type, components, JyOsDemand.subPlatform, JyOsDemand.nativePrice);
            BundleAds.put(bundle, requestId != null ? requestId : UUID.randomUUID().toString(), ad);
            callback.onResult(LoadResult.SUCCESS);
        });
    }
}
