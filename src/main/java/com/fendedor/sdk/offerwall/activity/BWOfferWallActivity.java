/*
 * Shows the shared offer-wall web view full screen inside an empty relative layout. onCreate takes
 * the listener and web view held statically by OfferWallManager2, creates the view if none is
 * held, detaches it from any earlier parent, attaches it here and loads the "url" intent extra
 * unless the view is already loaded. onDestroy tears the view down and clears the static reference
 * so the next showing builds a new one, then tells the ad unit the ad closed and starts an
 * immediate refresh. Back presses walk the page history before leaving the activity.
 */
package com.fendedor.sdk.offerwall.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.fendedor.sdk.offerwall.OfferWallManager2;
import com.fendedor.sdk.offerwall.OfferWallWebView;
import com.fendedor.sdk.offerwall.ad.BWOfferWallAdUnit;

public class BWOfferWallActivity extends Activity {

    public OfferWallWebView webView;
    public BWOfferWallAdUnit.OfferWallListener adUnitRef;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        // -1 is MATCH_PARENT for both width and height, so the layout fills the window.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(-1, -1);
        relativeLayout.setLayoutParams(rllp);
        setContentView(relativeLayout);

        try {
            // The listener is captured now because onDestroy uses it to find the ad unit to notify
            // and refresh.
            adUnitRef = OfferWallManager2.listener;
            String url = getIntent().getStringExtra("url");
            Context context = getApplicationContext();

            if (OfferWallManager2.webView == null) {
                OfferWallManager2.webView = OfferWallManager2.createWebView(context);
            }

            // A view can have only one parent, so addView below would throw if the shared view
            // were still attached, for example to a standalone container.
            ViewParent parent = OfferWallManager2.webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(OfferWallManager2.webView);
            }

            webView = OfferWallManager2.webView;
            // With a plain client set, links open inside the view instead of being handed to
            // another app.
            webView.setWebViewClient(new WebViewClient());
            webView.setActivity(BWOfferWallActivity.this);

            // The shared web view may already hold the preloaded page
            if (!webView.loaded) {
                webView.loadUrl(url);
            } 

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            relativeLayout.addView(webView, layoutParams);
        } catch (Exception e) {
            // Any setup failure closes the activity rather than showing an empty screen.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearView();
            webView.destroy();
            webView = null;
        }

        if (adUnitRef != null) {
            BWOfferWallAdUnit.OfferWallListener adUnitListener = adUnitRef;
            // Drops the package receiver that show registered before it launched this activity.
            BWOfferWallAdUnit.unregister(adUnitListener.getAdUnit());
            if (BWOfferWallAdUnit.getLoadListener(adUnitListener.getAdUnit()) != null) {
                BWOfferWallAdUnit.getLoadListener(adUnitListener.getAdUnit()).onAdClosed(); 
            }

            // Removing the pending message 1 and sending it now makes the handler reload at once
            // as a silent preload and start a new refresh cycle.
            BWOfferWallAdUnit.getRefreshHandler(adUnitListener.getAdUnit()).removeMessages(1);
            BWOfferWallAdUnit.getRefreshHandler(adUnitListener.getAdUnit()).sendEmptyMessage(1);
        }

        // The destroyed view must not be reused, so the next onCreate creates a new one.
        OfferWallManager2.webView = null;
    }

    @Override
    public void onBackPressed() {
        try {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }
}
