package com.amazon.device.ads;

import android.content.Context;
import android.webkit.WebView;

/** Stand-in for Amazon Publisher Services (aps-sdk), only the members the com.fyber.offerwall fragment calls. */
public class DTBAdView extends WebView {
    public DTBAdView(Context context) {
        super(context);
    }
}
