/*
 * Loads, shows and tracks MAX interstitials. loadAd needs an Activity and fills a one-slot wrapper
 * array that both the ad listener and the revenue listener share. showAd stamps the wrapper with a
 * new tracking id and timestamp and sends them to the SDK as custom data. The impression, click
 * and hide callbacks read that tid and p_ts back, so a show must come before them for those values
 * to be set. Ads that shouldSkipAd rejects are destroyed on load.
 */
package ads.max;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

import ad.cache.AdInfoStore;
import ads.loader.ActivityResolver;
import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.config.serial.TrackerConfig;

import adserver.AdServerParams;

public class AppLovinInterstitialAdapter extends MaxAdapterBase {

    @Override
    public void destroyAd(Object wrapper) {
        ((InterstitialAdWrapper) wrapper).interstitialAd.destroy();
    }

    @Override
    public boolean isAdReady(Object wrapper) {
        // Readiness comes straight from the SDK ad.
        return ((InterstitialAdWrapper) wrapper).interstitialAd.isReady();
    }

    @Override
    public boolean showAd(Activity activity, ViewGroup container, String p, Object wrapObj) {
        InterstitialAdWrapper wrapper = (InterstitialAdWrapper) wrapObj;
        prepareShow(wrapper);

        // The show timestamp is the current epoch milliseconds as a string, and the tracking id is
        // derived from it.
        String show_ts = String.valueOf(System.currentTimeMillis());
        String show_tid = createTrackingId(show_ts);
        String customParams = buildCustomData(show_tid, show_ts, null);
        // Stored on the wrapper so the later display, click and hide callbacks send the same tid
        // and p_ts.
        wrapper.recordTracking(show_tid, show_ts);
        try {
            // The placement is resolved through adConfig when present, otherwise null. Any
            // exception from showAd is reported through reportShowError and returns false.
            wrapper.interstitialAd.showAd(adConfig != null ? adConfig.resolvePlacement(p) : null, customParams);
            return true;
        } catch (Exception e) {
            reportShowError(wrapper, e.getMessage());
            return false;
        }
    }

    /**
     * Uses the same rules as app-open revenue: nothing before load, the wrapper's ad is preferred,
     * and exceptions are swallowed.
     */
    public final void trackAdRevenue(InterstitialAdWrapper[] obj, MaxAd ad) {
        try {
            InterstitialAdWrapper wrapper = obj[0];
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

    public AppLovinInterstitialAdapter(AppLovinSdk sdk, TrackerConfig.Entry config, AdServerParams serverParams) {
        // INTERSTITIAL format with the full-screen flag set to false.
        super(sdk, AdFormatHelper.create(config, AdFormatHelper.AdFormat.INTERSTITIAL), config, false, serverParams);
    }

    @Override
    public AdInfoStore createAdWrapper(TrackerConfig.Entry config) {
        return new MaxAdInfoStore(config);
    }


    @Override
    public void loadAd(Context context, AdRequest3 adPageData) {
        Activity a = ActivityResolver.resolveActivity(this, context);
        // MaxInterstitialAd needs an Activity. If none resolves, the load ends with a failure report.
        if (a == null) {
            reportError("No Activity available for interstitial load");
            return;
        }
        InterstitialAdWrapper[] wrapper = new InterstitialAdWrapper[1];
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(config.url, sdk, a);
        interstitialAd.setListener(new MaxAdListener() {
            public boolean hasReportedImpression;
            public boolean hasReportedClick;

            @Override
            public void onAdLoaded(MaxAd ad) {
                // A skipped ad is destroyed, and this listener reports neither a load nor a
                // failure for it.
                if (shouldSkipAd(ad, "interstitial")) {
                    interstitialAd.destroy();
                    return;
                }
                // The wrapper is stored before reportLoaded, so revenue and display callbacks that
                // follow can find it.
                wrapper[0] = new InterstitialAdWrapper(interstitialAd, ad);
                reportLoaded(wrapper[0]);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                reportLoadFailure(error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                InterstitialAdWrapper cachedWrapper = wrapper[0];
                if (cachedWrapper != null) {
                    Map<String, String> extraParameters = new HashMap<>();
                    extraParameters.put("tid", cachedWrapper.trackingId);
                    extraParameters.put("p_ts", cachedWrapper.timestamp);
                    // Impressions are tracked after a 200 ms delay together with tid and p_ts; the
                    // flag marks repeat displays.
                    trackEventWithDelay(cachedWrapper, hasReportedImpression, extraParameters, 200L);
                    hasReportedImpression = true;
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // wrapper[0] is null if display fails before a load succeeded.
                reportDisplayFailure(wrapper[0], error.getCode(), error.getMessage());
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                InterstitialAdWrapper cachedWrapper = wrapper[0];
                if (cachedWrapper != null) {
                    Map<String, String> extraParameters = new HashMap<>();
                    extraParameters.put("tid", cachedWrapper.trackingId);
                    extraParameters.put("p_ts", cachedWrapper.timestamp);
                    // Unlike impressions, clicks are tracked at once with no delay.
                    trackEventWithParams(cachedWrapper, hasReportedClick, extraParameters);
                    hasReportedClick = true;
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                InterstitialAdWrapper cachedWrapper = wrapper[0];
                // A hide is always tracked; without a wrapper the extra map stays empty.
                Map<String, String> extraParameters = new HashMap<>();
                if (cachedWrapper != null) {
                    extraParameters.put("tid", cachedWrapper.trackingId);
                    extraParameters.put("p_ts", cachedWrapper.timestamp);
                }
                trackHidden(wrapper[0], extraParameters);
            }
        });
        interstitialAd.setRevenueListener(ad -> trackAdRevenue(wrapper, ad));
        interstitialAd.loadAd();
    }


}
