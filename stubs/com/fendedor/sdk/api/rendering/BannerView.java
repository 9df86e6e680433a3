// Stand-in for the jyOs SDK's BannerView (renamed Prebid-style SDK); not the real SDK. YyyYYy() loads:
// the filled banner is priced at the request's bid floor. Its listener's callbacks are named apart
// from their meaning: loaded = onBannerClick, failed = onBannerFail, impression (view attached) =
// onBannerExpand, click = onBannerClose, closed (view detached) = onBannerLoad.
package com.fendedor.sdk.api.rendering;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import adsdk.JyOsDemand;
import adsdk.layout.AdSize;
import callback.BannerListener2;
import error.AdError2;

public class BannerView extends FrameLayout {

    private final String configId;
    private final AdSize adSize;
    private String extraInfo;
    private double bidfloor;
    private double ecpm;
    private boolean loaded;
    private BannerListener2 listener;

    public BannerView(Context context, String configId, AdSize adSize) {
        super(context);
        this.configId = configId;
        this.adSize = adSize;
        setOnClickListener(v -> {
            if (loaded && listener != null) listener.onBannerClose(this);
        });
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setBidfloor(double bidfloor) {
        this.bidfloor = bidfloor;
    }

    public void setBannerListener(BannerListener2 listener) {
        this.listener = listener;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void YyyYYy() {
        JyOsDemand.MAIN.post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(configId)) {
                listener.onBannerFail(this, new AdError2("SDK internal error", "No configuration id"));
                return;
            }
            ecpm = bidfloor;
            loaded = true;
            listener.onBannerClick(this);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) listener.onBannerExpand(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loaded && listener != null) listener.onBannerLoad(this);
    }
}
