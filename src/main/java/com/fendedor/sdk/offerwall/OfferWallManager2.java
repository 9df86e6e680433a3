/*
 * Loads the offer wall page into one shared static web view and reports the outcome to the latest
 * ad unit's listener. fetchOfferWall installs a new WebViewClient on each call, which replaces the
 * previous one. That client turns the first main-frame error into webListener.onLoadFailed, and
 * the first finished page into onAdLoaded or the end of a silent preload. It then arms the unit's
 * refresh timer. OfferWallWebView reads getAdUnit for its impression, click and reward events, so
 * setListener should run before the page is shown.
 */
package com.fendedor.sdk.offerwall;

import android.content.Context;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendedor.sdk.offerwall.ad.BWOfferWallAdUnit;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the one offer wall web view that the ad units preload into and BWOfferWallActivity shows,
 * and the listener of the latest ad unit.
 */
public class OfferWallManager2 {

    /**
     * This is created lazily on the first fetch and reused afterward, so every unit and activity
     * shares one page.
     */
    public static OfferWallWebView webView;
    public static BWOfferWallAdUnit.OfferWallListener listener;

    public static void setListener(BWOfferWallAdUnit.OfferWallListener offerWallListener) {
        listener = offerWallListener;
    }

    public static BWOfferWallAdUnit getAdUnit() {
        // Returns null until a listener is set; callers treat that as no unit to report to.
        return listener != null ? listener.getAdUnit() : null;
    }

    public static OfferWallWebView createWebView(Context context) {
        return new OfferWallWebView(context);
    }

    /**
     * Loads the wall page into the shared web view. A finished page reports the ad loaded, but for
     * a refresh, which preloads silently; a failed one goes to webListener.
     */
    public static void fetchOfferWall(String url, Context context, final BWOfferWallAdUnit.WebLoadListener webListener) {
        // The application context is used so the shared view does not keep a finished activity
        // alive.
        if (webView == null) {
            webView = createWebView(context.getApplicationContext());
        }
        final OfferWallWebView view = webView;
        // Cleared before each load, so the new client's finish and error checks apply to this load
        // only.
        view.loaded = false;
        view.setWebViewClient(new WebViewClient() {
            // This flag is per load, because each fetch creates a fresh client.
            public boolean failed;

            @Override
            public void onReceivedError(WebView v, WebResourceRequest request, WebResourceError error) {
                fail(request);
            }

            @Override
            public void onReceivedHttpError(WebView v, WebResourceRequest request, WebResourceResponse response) {
                fail(request);
            }

            public void fail(WebResourceRequest request) {
                // Only main-frame errors count, and only once, and not after the page has loaded.
                // Failed images or scripts inside the page, or a second error, do not report
                // again.
                if (request.isForMainFrame() && !failed && !view.loaded) {
                    failed = true;
                    webListener.onLoadFailed();
                }
            }

            @Override
            public void onPageFinished(WebView v, String pageUrl) {
                // A page can report finished more than once, and it can also finish after an
                // error. Only the first finish of a load that has not failed is acted on.
                if (failed || view.loaded) {
                    return;
                }
                view.loaded = true;
                BWOfferWallAdUnit unit = getAdUnit();
                if (unit == null) {
                    return;
                }
                // A preload consumes its flag without telling loadListener. The next fetch, with
                // preload cleared, then reports onAdLoaded.
                if (unit.preload) {
                    unit.preload = false;
                } else if (unit.loadListener != null) {
                    unit.loadListener.onAdLoaded(unit);
                }
                // The refresh is scheduled only if no message 1 is already pending, so repeated
                // finishes do not stack timers.
                if (unit.refreshable && !unit.refreshHandler.hasMessages(1)) {
                    unit.refreshHandler.sendEmptyMessageDelayed(1, unit.refreshInterval);
                }
            }
        });
        view.loadUrl(url);
    }

    /**
     * The install postback: installUrl with each key of data replaced by its url-encoded value.
     */
    public static String buildNotification(HashMap<String, String> data, String installUrl) {
        // With data {"{id}": "a b"} and installUrl "p?c={id}", the result is "p?c=a+b". A null
        // installUrl yields null.
        if (installUrl == null) {
            return null;
        }
        String notification = installUrl;
        for (Map.Entry<String, String> entry : data.entrySet()) {
            try {
                // Each key is swapped as plain text wherever it occurs. Every Java platform
                // supports UTF-8, so the checked exception is only rethrown as an unchecked one.
                notification = notification.replace(entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return notification;
    }
}
