package com.dalveren.prebid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The jyOs native ad view (layout native_ad_view): title, description, sponsor, call to action,
 * icon and main image, and the views that take the ad's clicks.
 */
public class JyOsNativeAdView extends LinearLayout {

    public final List<View> clickViews = new ArrayList<>();
    public TextView titleView;
    public TextView descView;
    public TextView sponsoredView;
    public TextView ctaView;
    public ImageView iconView;
    public ImageView imageView;

    public JyOsNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.native_ad_title);
        descView = findViewById(R.id.native_ad_desc);
        sponsoredView = findViewById(R.id.native_ad_sponsored);
        ctaView = findViewById(R.id.native_ad_cta);
        iconView = findViewById(R.id.native_ad_icon);
        imageView = findViewById(R.id.native_ad_image);
    }

    public List<View> getClickViews() {
        return clickViews;
    }
}
