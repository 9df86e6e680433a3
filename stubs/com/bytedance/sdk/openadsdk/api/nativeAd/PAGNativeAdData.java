// Stand-in for Pangle's PAGNativeAdData (not served): a loaded native ad's data.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeAdData {
}
