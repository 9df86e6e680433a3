// Stand-in for the jyOs SDK's interstitial Ad (renamed Prebid-style SDK); not the real SDK. load()
// fills an ad priced at the request's weight; show() plays it. Its listener's callbacks are named
// apart from their meaning: loaded = onDestroy, failed = onLoad(ad, error), impression = onShow,
// click = onClose, closed = onClick.
package adsdk.ad;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.EnumSet;
import java.util.UUID;

import adsdk.JyOsDemand;
import callback.StateListener;
import error.AdError2;

public class Ad {

    private final String configId;
    private final EnumSet<?> formats;
    private boolean testMode;
    private boolean skippable;
    private int timeout;
    private String placement;
    private String requestId = "";
    private boolean cacheEnabled;
    private boolean preload;
    private double weight;
    private String tag;
    private StateListener listener;
    private double ecpm;
    private boolean loaded;
    private boolean consumed;
    private boolean destroyed;
    private long responseTime;
    private String subPlatform = "";

    public Ad(Context context, String configId, EnumSet<?> formats) {
        this.configId = configId;
        this.formats = formats;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void load() {
        long start = SystemClock.uptimeMillis();
        if (TextUtils.isEmpty(requestId)) requestId = UUID.randomUUID().toString();
        JyOsDemand.MAIN.post(() -> {
            if (destroyed || listener == null) return;
            responseTime = SystemClock.uptimeMillis() - start;
            if (TextUtils.isEmpty(configId)) {
                listener.onLoad(this, new AdError2("SDK internal error", "No configuration id"));
                return;
            }
            ecpm = weight;
            subPlatform = JyOsDemand.subPlatform;
            loaded = true;
            listener.onDestroy(this);
        });
    }

    public void show(Activity activity) {
        JyOsDemand.MAIN.post(() -> {
            if (listener == null) return;
            if (!loaded || consumed || destroyed) {
                listener.onLoad(this, new AdError2("SDK internal error", "Ad not ready"));
                return;
            }
            listener.onShow(this);
            listener.onClick(this);
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public String getPlacement() {
        return placement;
    }

    public String getTag() {
        return tag;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public String getSubPlatform() {
        return subPlatform;
    }
}
