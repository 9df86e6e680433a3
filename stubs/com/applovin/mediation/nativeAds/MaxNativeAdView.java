// Stand-in for AppLovin's MaxNativeAdView; not the real SDK. Inflates the binder's layout (or stays a
// plain template frame) and shows the rendered ad's title, body and call to action in the bound views.
// Attached to a window with a rendered ad, it counts the impression once.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdView extends FrameLayout {

    private final MaxNativeAdViewBinder binder;
    MaxNativeAdLoader renderedBy;
    MaxAd renderedAd;
    private boolean impressed;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        if (binder != null && binder.layoutResourceId != 0) {
            LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
        }
    }

    public MaxNativeAdView(String templateName, Context context) {
        this((MaxNativeAdViewBinder) null, context);
    }

    public TextView getTitleTextView() {
        return text(binder == null ? 0 : binder.titleTextViewId);
    }

    public TextView getBodyTextView() {
        return text(binder == null ? 0 : binder.bodyTextViewId);
    }

    public TextView getCallToActionButton() {
        return text(binder == null ? 0 : binder.callToActionButtonId);
    }

    private TextView text(int id) {
        View view = id == 0 ? null : findViewById(id);
        return view instanceof TextView ? (TextView) view : null;
    }

    void bind(MaxNativeAdLoader loader, MaxAd ad) {
        renderedBy = loader;
        renderedAd = ad;
        impressed = false;
        TextView title = getTitleTextView();
        if (title != null) title.setText(ad.getNetworkName());
        TextView body = getBodyTextView();
        if (body != null) body.setText(ad.getAdUnitId());
        if (isAttachedToWindow()) impress();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        impress();
    }

    private void impress() {
        if (impressed || renderedAd == null || renderedBy == null) return;
        impressed = true;
        renderedBy.onImpression(renderedAd);
    }
}
