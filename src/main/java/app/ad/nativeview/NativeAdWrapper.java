/*
 * Holds one PAGNativeAdData in a final public field and marks it as a ConfigMarker.
 */
package app.ad.nativeview;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;

import app.ad.core.ConfigMarker;

// 包装 PAGNativeAdData
public class NativeAdWrapper implements ConfigMarker {
    public final PAGNativeAdData data;
    public NativeAdWrapper(PAGNativeAdData data) {
        this.data = data;
    }
}
