// Stand-in for the jyOs SDK's rewarded Interstitial (renamed Prebid-style SDK); not the real SDK.
// load() fills an ad priced at the request's bid floor; show() plays it. Its listener's callbacks are
// named apart from their meaning: loaded = onPause, failed = onFail, impression = onRequest,
// click = onReady, closed = onResume, reward = onDismiss.
package adsdk.ad;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.UUID;

import adsdk.JyOsDemand;
import callback.EventListener;
import error.AdError2;

public class Interstitial {

    private final String configId;
    private boolean soundEnabled;
    private boolean autoPlay;
    private int timeout;
    private double bidfloor;
    private String extraInfo;
    private EventListener listener;
    private double ecpm;
    private boolean loaded;
    private boolean consumed;
    private boolean destroyed;
    private String requestId = "";
    private long responseTime;
    private String subPlatform = "";

    public Interstitial(Context context, String configId) {
        this.configId = configId;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setBidfloor(double bidfloor) {
        this.bidfloor = bidfloor;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public void load() {
        long start = SystemClock.uptimeMillis();
        requestId = UUID.randomUUID().toString();
        JyOsDemand.MAIN.post(() -> {
            if (destroyed || listener == null) return;
            responseTime = SystemClock.uptimeMillis() - start;
            if (TextUtils.isEmpty(configId)) {
                listener.onFail(this, new AdError2("SDK internal error", "No configuration id"));
                return;
            }
            ecpm = bidfloor;
            subPlatform = JyOsDemand.subPlatform;
            loaded = true;
            listener.onPause(this);
        });
    }

    public void show(Activity activity) {
        JyOsDemand.MAIN.post(() -> {
            if (listener == null) return;
            if (!loaded || consumed || destroyed) {
                listener.onFail(this, new AdError2("SDK internal error", "Ad not ready"));
                return;
            }
            listener.onRequest(this);
            listener.onDismiss(this);
            listener.onResume(this);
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

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public String getExtraInfo() {
        return extraInfo;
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
