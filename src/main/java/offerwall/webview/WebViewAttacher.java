/*
 * Runnable that moves the shared OfferWallManager2 web view into the ad unit's container, or
 * reports an AdError2 to the unit's load listener when there is no web view.
 */
package offerwall.webview;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.fendedor.sdk.offerwall.OfferWallManager2;
import com.fendedor.sdk.offerwall.ad.BWOfferWallAdUnit;

import error.AdError2;

public class WebViewAttacher implements Runnable {

    public final BWOfferWallAdUnit.ShowHandler host;

    public WebViewAttacher(BWOfferWallAdUnit.ShowHandler host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The pending-show flag is cleared first, so it is off even on the early return.
        BWOfferWallAdUnit.setPendingShow(host.adUnit, false);
        ViewGroup container = BWOfferWallAdUnit.getContainer(host.adUnit);
        // Emptying the container leaves the web view as its only child.
        container.removeAllViews();

        WebView webView = OfferWallManager2.webView;

        // A view can have only one parent, so addView would throw unless it is detached first.
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup)webView.getParent()).removeView(webView);
        } else if (webView == null){
            // With no load listener, a missing web view is dropped without any report.
            if (BWOfferWallAdUnit.getLoadListener(host.adUnit) != null){
                AdError2 adError2 = new AdError2("SDK internal error","showfail, webview null");
                BWOfferWallAdUnit.getLoadListener(host.adUnit).onError(adError2);
            }
            return;
        }

        container.addView(webView);

    }
}
