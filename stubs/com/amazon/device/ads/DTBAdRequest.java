// Stand-in for Amazon APS's DTBAdRequest; not the real SDK. A bid request answers on the main thread:
// onSuccess with a response for the requested slots, onFailure when APS is not initialised or no
// slot was given.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DTBAdRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<DTBAdSize> sizes = new ArrayList<>();
    private boolean autoRefresh;
    private boolean stopped;

    public void setSizes(DTBAdSize... adSizes) {
        sizes.clear();
        sizes.addAll(Arrays.asList(adSizes));
    }

    public void loadAd(DTBAdCallback callback) {
        MAIN.post(() -> {
            if (stopped) return;
            if (!AdRegistration.isInitialized()) {
                callback.onFailure(new AdError("APS not initialised"));
            } else if (sizes.isEmpty() || sizes.get(0).getSlotUUID() == null) {
                callback.onFailure(new AdError("no slot"));
            } else {
                callback.onSuccess(new DTBAdResponse(new ArrayList<>(sizes)));
            }
        });
    }

    public void resumeAutoRefresh() {
        autoRefresh = true;
    }

    public boolean isAutoRefreshing() {
        return autoRefresh && !stopped;
    }

    public void stop() {
        stopped = true;
    }
}
