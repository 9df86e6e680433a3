/*
 * Loads one interstitial per `loadAd` call through the `Ad` SDK object and turns its callbacks
 * into the adapter's reporting calls. A timestamp and a track id derived from it are captured once
 * per load and copied onto every wrapper made for that load. The listener keeps the latest wrapper
 * plus `shown`/`closed` flags, so repeat show or close callbacks are reported with `true` after
 * the first.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.EnumSet;

import app.ad.capability.AdCapability;
import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.ad.core.SdkCore;
import error.AdError2;
import adsdk.ad.Ad;
import app.ad.sdk.Logger2;
import app.ads.config.AdEventConfig;
import app.config.serial.TrackerConfig;
import callback.StateListener;

public class InterstitialAdLoader extends BaseAdAdapter {

    public InterstitialAdLoader(TrackerConfig.Entry entry, AdEventConfig eventConfig) {
        super(AdFormatHelper.create(entry, AdFormatHelper.AdFormat.INTERSTITIAL), entry, false, eventConfig);
    }

    @Override
    public void loadAd(final Context context, AdRequest3 adRequest3) {
        // Epoch milliseconds as a string; they become the wrapper's `p_ts` tag value.
        final String  timeStamp = String.valueOf(System.currentTimeMillis());
        final String trackId = createTrackId(timeStamp);
        String tags = buildTag(trackId, timeStamp, null);
        attachRequest(adRequest3);
        final Ad ad = new Ad(
                context,
                entry.url,
                EnumSet.of(AdCapability.DISPLAY));
        // Caching stays on unless the currently active request disables it.
        ad.setCacheEnabled(!SdkCore.getActiveRequest().cacheDisabled);
        ad.setPreload(true);
        ad.setWeight(entry.weight);
        ad.setTag(tags);
        ad.setListener(new StateListener() {
            // Set by `onLoad` or `onDestroy`; the show, click and close callbacks report against
            // whichever wrapper was built last.
            public InterstitialAd2 wrapper;
            // guards
            public boolean closed;
            // False on the first `onShow` and true on any later one; it is passed on before being
            // set.
            public boolean shown;

            @Override
            public void onLoad(Ad a, AdError2 error) {
                Logger2.logDebugCaller();
                wrapper = new InterstitialAd2(a);
                wrapper.trackId = trackId;
                wrapper.timeStamp = timeStamp;
                wrapper.requestId = a.getRequestId();
                wrapper.responseTime = a.getResponseTime();
                // Builds a wrapper even on error so that the load error is reported against it.
                reportLoadError(wrapper, error.getMessage());
            }

            @Override
            public void onDestroy(Ad a) {
                Logger2.logDebugCaller();
                // A null ad is reported as failure "adNul" and no wrapper is built.
                if (a == null) {
                    Logger2.logDebugFormat("jyOs ad null error");
                    reportFailure("adNul");
                    return;
                }
                // An intercepted ad is destroyed here, and `shouldInterceptLoad` has already
                // reported the failure.
                if (shouldInterceptLoad(a.getSubPlatform(), "interstitial")) {
                    a.destroy();
                    return;
                }

                wrapper = new InterstitialAd2(a);
                wrapper.trackId = trackId;
                wrapper.timeStamp = timeStamp;
                wrapper.requestId = a.getRequestId();
                wrapper.responseTime = a.getResponseTime();
                wrapper.subPlatform = a.getSubPlatform();

                // A negative price is treated as a failed load and is not reported as loaded.
                if (wrapper.getPrice() < 0) {
                    reportFailure("price error");
                    return;
                }
                reportAdLoaded(wrapper);
            }

            @Override
            public void onShow(Ad ad) {
                Logger2.logDebugCaller();
                trackAdEventAndConsume(wrapper, shown, trackId);
                // Revenue goes out as price divided by 1000 in USD with precision 3, so 1500
                // becomes 1.5.
                notifyRevenue(wrapper, wrapper.getPrice() / 1000, "USD", 3);
                shown = true;
            }

            @Override
            public void onClick(Ad ad) {
                Logger2.logDebugCaller();
                trackAdShown(wrapper);
            }

            @Override
            public void onClose(Ad ad) {
                Logger2.logDebugCaller();
                trackAdEvent(wrapper, closed, trackId);
                closed = true;
            }
        });
        ad.load();
    }

    @Override
    public void destroyAd(Object ad) {
        ((InterstitialAd2) ad).ad.destroy();
    }

    @Override
    public boolean showAd(Activity activity, ViewGroup container, String useSameViewWithoutPlatform, Object adUnit) {
        InterstitialAd2 adUnit1 = (InterstitialAd2) adUnit;
        // The wrapper is marked as shown before the SDK show call, and `true` is returned whatever
        // that call does.
        markAsShown(adUnit1);
        adUnit1.ad.show(activity);
        return true;
    }

}
