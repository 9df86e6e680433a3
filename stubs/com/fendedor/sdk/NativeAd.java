// Stand-in for the jyOs SDK's NativeAd (renamed Prebid-style SDK); not the real SDK. The filled ad
// names its request (configuration id as title, request type as description, the sub-platform as
// sponsor); registerView wires clicks on the given views and reports the impression once the view
// is on screen.
package com.fendedor.sdk;

import android.view.View;

import java.util.List;

import ads.listener.AdEventListener;

public class NativeAd extends YyyY55y_2 {

    private final String title;
    private final String description;
    private final String sponsored;
    private final List<Object> assets;
    private boolean impressed;

    public NativeAd(String configId, String type, List<Object> assets, String sponsored, double price) {
        super(price);
        this.title = configId;
        this.description = type == null ? "" : type;
        this.sponsored = sponsored;
        this.assets = assets;
    }

    public boolean registerView(View view, List clickViews, AdEventListener listener) {
        if (view == null || listener == null) return false;
        if (clickViews != null) {
            for (Object clickView : clickViews) {
                if (clickView instanceof View) ((View) clickView).setOnClickListener(v -> listener.onAdClicked());
            }
        }
        if (view.isAttachedToWindow()) {
            impress(listener);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    impress(listener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return true;
    }

    private void impress(AdEventListener listener) {
        if (impressed) return;
        impressed = true;
        listener.onAdImpression();
    }

    public List<Object> getAssets() {
        return assets;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSponsored() {
        return sponsored;
    }

    public String getCtaText() {
        return sponsored;
    }

    public String getIconUrl() {
        return "";
    }

    public String getMainImageUrl() {
        return "";
    }
}
