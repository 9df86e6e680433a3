/*
 * Loads, shows and tracks MAX app-open ads. loadAd creates a MaxAppOpenAd whose listener wraps the
 * loaded ad and reports load, impression, click, display failure and hide to the base class. A
 * one-slot array lets the revenue listener reach that same wrapper. showAd casts the caller's
 * object to AppOpenAdWrapper and shows it, and destroyAd releases the SDK ad.
 */
package ads.max;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.config.serial.TrackerConfig;

import adserver.AdServerParams;

public class AppLovinAppOpenAdapter extends MaxAdapterBase {

    @Override
    public void destroyAd(Object wrapper) {
        // A wrapper of another type throws ClassCastException; null passes the cast and is
        // skipped.
        AppOpenAdWrapper openAdWrapper = (AppOpenAdWrapper) wrapper;
        if (openAdWrapper != null && openAdWrapper.appOpenAd != null) {
            openAdWrapper.appOpenAd.destroy();
        }
    }

    public boolean showAppOpen(AppOpenAdWrapper wrapper) {
        // prepareShow runs even when no ad is attached; the method then returns false without
        // showing.
        prepareShow(wrapper);
        if (wrapper.appOpenAd == null) return false;
        wrapper.appOpenAd.showAd();
        return true;
    }

    @Override
    public boolean showAd(Activity activity, ViewGroup container, String p, Object wrapObj) {
        AppOpenAdWrapper wrapper = (AppOpenAdWrapper) wrapObj;
        return showAppOpen(wrapper);
    }


    /**
     * Reports revenue only after onAdLoaded has filled slot 0. It prefers the ad stored in the
     * wrapper over the callback's ad and reports in USD with revenuePrecisionCode's mapping. Any
     * exception is swallowed, so the revenue callback never throws.
     */
    public final void trackAdRevenue(AppOpenAdWrapper[] obj, MaxAd ad) {
        try {
            AppOpenAdWrapper wrapper = obj[0];
            if (wrapper != null) {
                MaxAd a = wrapper.ad;
                if (a != null) {
                    ad = a;
                }
                reportRevenue(wrapper, ad.getRevenue(), "USD", revenuePrecisionCode(ad.getRevenuePrecision()));
            }
        } catch (Exception e) {

        }
    }

    public AppLovinAppOpenAdapter(AppLovinSdk sdk, TrackerConfig.Entry config, AdServerParams serverParams) {
        // Fixed to the SPLASH format with the full-screen flag set to true.
        super(sdk, AdFormatHelper.create(config, AdFormatHelper.AdFormat.SPLASH), config, true, serverParams);
    }


    @Override
    public void loadAd(Context context, AdRequest3 adPageData) {
        // A one-element array lets both the listener and the revenue lambda see the wrapper that
        // is set later in onAdLoaded.
        AppOpenAdWrapper[] wrapperHolder = new AppOpenAdWrapper[1];
        // Built with the application context, so loading needs no Activity.
        MaxAppOpenAd appOpenAd = new MaxAppOpenAd(config.url, context.getApplicationContext());
        appOpenAd.setListener(new MaxAdListener() {
            // Per-load flags tell the trackers whether an event is a repeat: the first event
            // passes false, later ones pass true.
            public boolean hasReportedImpression;
            public boolean hasReportedClick;
            public AppOpenAdWrapper wrapper;

            @Override
            public void onAdLoaded(MaxAd ad) {
                // A null ad is reported as the failure "Ad null", and nothing is wrapped.
                if (ad == null) {
                    reportFailure("Ad null");
                    return;
                }
                AppOpenAdWrapper loaded = new AppOpenAdWrapper(appOpenAd, ad);
                wrapper = loaded;
                wrapperHolder[0] = loaded;
                reportLoaded(loaded);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                reportLoadFailure(error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (wrapper != null) {
                    trackEventTid(wrapper, hasReportedImpression);
                    hasReportedImpression = true;
                }

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // The wrapper is still null if display fails before onAdLoaded, and it is passed
                // on as is.
                reportDisplayFailure(wrapper, error.getCode(), error.getMessage());
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (wrapper != null) {
                    AppLovinAppOpenAdapter.this.trackEventTidSimple(wrapper, hasReportedClick);
                    hasReportedClick = true;
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                reportHidden(wrapper);
            }
        });
        // The lambda reads the holder when revenue arrives, not when it is registered.
        appOpenAd.setRevenueListener(ad -> trackAdRevenue(wrapperHolder, ad));
        appOpenAd.loadAd();
    }

}
