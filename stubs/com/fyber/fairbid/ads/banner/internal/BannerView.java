package com.fyber.fairbid.ads.banner.internal;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }
}
