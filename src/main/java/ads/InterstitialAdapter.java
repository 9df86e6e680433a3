/*
 * Loads video interstitials through an Ad object and shows them full screen on the given activity.
 * The Ad is set up with the placement URL, a timeout of 25, skippable playback, and test mode
 * outside release mode. Results arrive through a StateListener that holds the current
 * InterstitialAd2 wrapper and the impressed and clicked flags for one load. The show, click and
 * close callbacks use the wrapper that onLoad or onDestroy last built.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.EnumSet;

import error.AdError2;
import adsdk.ad.Ad;
import callback.StateListener;
import ads.types.AdType;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.ad.core.SdkCore;
import app.ad.sdk.Logger2;
import app.ads.config.AdEventConfig;
import app.config.serial.TrackerConfig;

public class InterstitialAdapter extends BaseAdAdapter {
    @Override
    public void destroyAd(Object wrapper) {
        InterstitialAd2 ad2 = (InterstitialAd2) wrapper;
        // Releases the underlying SDK ad.
        ad2.ad.destroy();
    }

    @Override
    public boolean showAd(Activity activity, ViewGroup viewContainer, String placement, Object wrapper) {
        InterstitialAd2 ad = (InterstitialAd2) wrapper;
        // The ad is shown on the activity itself, and true is returned without waiting for any
        // callback.
        prepareShow(ad);
        ad.ad.show(activity);
        return true;
    }

    public InterstitialAdapter(TrackerConfig.Entry settings, AdEventConfig eventConfig) {
        super(AdFormatHelper.create(settings, AdFormatHelper.AdFormat.INTERSTITIAL), settings, false, eventConfig);
    }

    @Override
    public void loadAd(Context context, AdRequest3 req) {
        // As in the native adapter, the millisecond timestamp becomes the request id and feeds the
        // tag.
        long currentTimeMillis = System.currentTimeMillis();
        final String requestId = String.valueOf(currentTimeMillis);
        final String tag = createTag(requestId);
        String customData = buildRequestId(tag, requestId, null);
        prepareRequest(req);
        Ad ad = new Ad(context, adSettings.url,
                EnumSet.of(AdType.VIDEO));
        // Test mode is on whenever the active request is not in release mode.
        ad.setTestMode(!SdkCore.getActiveRequest().releaseMode);
        ad.setSkippable(true);
        Logger2.logDebugFormat("custom_date:" + customData);
        Logger2.logDebugFormat("tid:" + tag);

        ad.setTimeout(25);

        ad.setPlacement(adSettings.url);
        ad.setRequestId(customData);
        ad.setListener(new StateListener() {
            // Each loadAd call creates a new listener, so this state does not carry over between
            // loads.
            public InterstitialAd2 wrapper;
            public boolean impressed;
            public boolean clicked;

            @Override
            public void onLoad(Ad ad, AdError2 error2) {
                Logger2.logDebugCaller();
                wrapper = new InterstitialAd2(ad);
                wrapper.trackId = tag;
                wrapper.requestId = ad.getRequestId();
                wrapper.responseTime = ad.getResponseTime();
                // Builds a wrapper with the tag, request id and response time, then passes it with
                // the error's message to reportLoadError.
                reportLoadError(wrapper, error2.getMessage());
            }

            @Override
            public void onShow(Ad ad) {
                Logger2.logDebugCaller();
                // impressed is read before it is set, so the first onShow passes false and later
                // ones pass true. Revenue is reported on every onShow, with the price divided by
                // 1000.0.
                trackAdEventAndConsume(wrapper, impressed, tag);
                notifyRevenue(wrapper, wrapper.getPrice()/1000.0, "USD", 3);
                impressed = true;
            }

            @Override
            public void onClick(Ad ad) {
                Logger2.logDebugCaller();
                trackAdShown(wrapper);
            }

            @Override
            public void onClose(Ad ad) {
                Logger2.logDebugCaller();
                // clicked follows the same read-then-set order, and the tag is passed alongside.
                trackAdEvent(wrapper, clicked, tag);
                clicked = true;
            }

            @Override
            public void onDestroy(Ad ad) {
                Logger2.logDebugCaller();
                // A null ad stops here with an error report and nothing is built.
                if (ad == null) {
                    Logger2.logDebugFormat("jyOs ad null error");
                    reportError("adNul");
                    return;
                }
                // When shouldInterceptLoad accepts the ad's sub-platform for "interstitial", the
                // ad is destroyed and nothing is reported to the base adapter.
                boolean shouldIntercept = shouldInterceptLoad(ad.getSubPlatform(), "interstitial");

                if (shouldIntercept) {
                    //拦截
                    ad.destroy();
                    return;
                }

                // Builds a fresh wrapper that also records the sub-platform, replacing any wrapper
                // made in onLoad. It then applies the same negative-price check as the native
                // adapter.
                wrapper = new InterstitialAd2(ad);
                wrapper.trackId = tag;
                wrapper.responseTime = ad.getResponseTime();
                wrapper.requestId = ad.getRequestId();
                wrapper.subPlatform = ad.getSubPlatform();
                if (wrapper.getPrice() < 0) {
                    reportError("price error");
                } else {
                    reportLoaded(wrapper);
                }

            }
        });
        // load is called last, after every setting and the listener are in place.
        ad.load();
    }

}
