/*
 * Is the offer wall WebView, with JavaScript enabled and a "BWOfferWall" bridge object. The page's
 * script calls click or reward on that bridge, and setActivity marks the impression. Each event
 * looks up the current ad unit through OfferWallManager2.getAdUnit and is dropped if there is no
 * unit or no loadListener. Click and impression also send the unit's click or show url through its
 * adController.
 */
package com.fendedor.sdk.offerwall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fendedor.sdk.offerwall.ad.BWOfferWallAdUnit;

/**
 * The offer wall page. Its script reports a click on an offer and an earned reward through the
 * "BWOfferWall" bridge; showing it in an activity is the impression.
 */
public class OfferWallWebView extends WebView {

    /**
     * Set and read by the client that OfferWallManager2.fetchOfferWall installs, to mark that the
     * current load has finished.
     */
    public boolean loaded;
    public Activity activity;
    /**
     * Bridge methods are called off the main thread, so each one posts its work here before it
     * touches the unit and its listener.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @SuppressLint("SetJavaScriptEnabled")
    public OfferWallWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "BWOfferWall");
    }

    /**
     * Each call with a unit that has a loadListener counts as one impression, so calling it again
     * for the same display reports again.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        BWOfferWallAdUnit unit = OfferWallManager2.getAdUnit();
        if (unit != null && unit.loadListener != null) {
            unit.adController.sendEvent(unit.showUrl);
            unit.loadListener.onAdImpression();
        }
    }

    public class Bridge {

        @JavascriptInterface
        public void click() {
            mainHandler.post(() -> {
                BWOfferWallAdUnit unit = OfferWallManager2.getAdUnit();
                if (unit != null && unit.loadListener != null) {
                    unit.adController.sendEvent(unit.clickUrl);
                    unit.loadListener.onAdClicked();
                }
            });
        }

        @JavascriptInterface
        public void reward(final String rewardInfo) {
            mainHandler.post(() -> {
                BWOfferWallAdUnit unit = OfferWallManager2.getAdUnit();
                if (unit != null && unit.loadListener != null) {
                    unit.loadListener.onReward(rewardInfo);
                }
            });
        }
    }
}
