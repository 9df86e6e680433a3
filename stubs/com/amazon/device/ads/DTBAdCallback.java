// Stand-in for Amazon APS's DTBAdCallback; not the real SDK.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError error);

    void onSuccess(DTBAdResponse response);
}
