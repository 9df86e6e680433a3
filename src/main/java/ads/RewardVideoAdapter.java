/*
 * Loads a rewarded video through the SDK's Interstitial and reports each stage through the base
 * adapter's tracking helpers. loadAd derives a track id and tag from the current time and
 * configures sound, autoplay, timeout and bid floor. It then registers a listener whose callbacks
 * share one AdResponse and two flags, and calls load. The wrapper built in onPause goes to
 * onAdLoaded and later comes back to showAd and destroyAd.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.ad.core.SdkCore;
import app.ad.sdk.Logger2;
import app.ads.config.AdEventConfig;
import app.config.serial.TrackerConfig;
import callback.EventListener;
import adsdk.ad.Interstitial;
import error.AdError2;

public class RewardVideoAdapter extends BaseAdAdapter {

    public RewardVideoAdapter(TrackerConfig.Entry adConfig, AdEventConfig adEventConfig) {
        super(AdFormatHelper.create(adConfig, AdFormatHelper.AdFormat.REWARDED), adConfig,
                false, adEventConfig);
    }

    @Override
    public void loadAd(Context ctx, final AdRequest3 request3) {
        final String curTid = String.valueOf(System.currentTimeMillis());
        final String tid = createTrackId(curTid);
        final String customData = buildRequestTag(tid, curTid, null);
        prepareRequest(request3);


        final Interstitial interstitial = new Interstitial(ctx, adConfig.url);
        // Sound follows the active request's muted setting, so a muted request plays without
        // sound.
        interstitial.setSoundEnabled(SdkCore.getActiveRequest().muted == false);
        interstitial.setAutoPlay(true);
        interstitial.setTimeout(25);
        interstitial.setBidfloor(adConfig.weight);
        interstitial.setExtraInfo(customData);
        Logger2.logDebugFormat("custom_date:" + customData);
        Logger2.logDebugFormat("tid:" + tid);
        interstitial.setListener(new EventListener() {

            // Shared by all the callbacks and null until onFail or onPause assigns it.
            AdResponse adWrapper;
            boolean showed = false;
            boolean readyed = false;

            @Override
            public void onFail(Interstitial ad, AdError2 errno) {
                Logger2.logDebugCaller();
                // A wrapper is built even on failure, so the error event carries the track id,
                // timestamp, request id and response time.
                adWrapper = new AdResponse(ad);
                adWrapper.trackId = tid;
                adWrapper.timeStamp = curTid;
                adWrapper.requestId = ad.getRequestId();
                adWrapper.responseTime = ad.getResponseTime();
                trackEvent(adWrapper,
                        errno.getMessage());

            }

            @Override
            public void onReady(Interstitial ad) {
                Logger2.logDebugCaller();
                // Passes whether onReady has fired before; the flag is false on the first call and
                // true after it.
                trackAdEvent(adWrapper, readyed, new String[]{tid});
                readyed = true;

            }


            // 打开视频
            @Override
            public void onRequest(Interstitial ad) {
                Logger2.logDebugCaller();
                Logger2.logDebugFormat("showtid:" + tid);
                trackAdEventAndConsume(adWrapper, showed,
                        new String[]{tid});
                // Revenue is price/1000 in USD, so an eCPM of 4200 gives 4.2.
                notifyRevenue(adWrapper, adWrapper.getPrice() / 1000, "USD", 3);

                showed = true;

            }

            @Override
            public void onDismiss(Interstitial ad) {
                Logger2.logDebugCaller();
                trackEventWithArgs(adWrapper, new String[]{tid});
            }

            // 广告加载完成
            @Override
            public void onPause(Interstitial ad) {
                Logger2.logDebugCaller();
                // A null ad reports "adNul" and returns before any wrapper is built.
                if (ad == null) {
                    Logger2.logDebugFormat("jyOs ad null error");
                    reportError("adNul");
                    return;
                }
                // When shouldInterceptLoad returns true for this sub-platform and the
                // "rewardVideo" type, the ad is destroyed and never reported as loaded.
                if (shouldInterceptLoad(ad.getSubPlatform(), "rewardVideo")) {
                    ad.destroy();
                    return;
                }
                // Wraps the outer interstitial rather than the callback's argument, and reads the
                // sub-platform from it too.
                adWrapper = new AdResponse(interstitial);
                adWrapper.trackId = tid;
                adWrapper.timeStamp = curTid;
                adWrapper.requestId = ad.getRequestId();
                adWrapper.subPlatform = interstitial.getSubPlatform();
                adWrapper.responseTime = ad.getResponseTime();
                final double rawCpm = adWrapper.getPrice();
                // Only a negative price is rejected; 0 still reaches onAdLoaded.
                if (rawCpm < 0) {
                    reportError("price error");
                    return;
                }
                Logger2.logDebugFormat("loadtid:" + tid);
                onAdLoaded(adWrapper);
            }

            // 关闭视频
            @Override
            public void onResume(Interstitial ad) {
                Logger2.logDebugCaller();
                Logger2.logDebugFormat("closetid:" + tid);
                // This callback reports the shown event through trackAdShown.
                trackAdShown(adWrapper);
            }
        });
        interstitial.load();
    }

    @Override
    public boolean showAd(final Activity act, final ViewGroup parent, final String adType, final Object adObj) {
        // adObj must be the AdResponse that onAdLoaded received, or the cast throws.
        final AdResponse adWrapper = (AdResponse) adObj;
        prepareShow(adWrapper);


        adWrapper.ad.show(act);
        return true;
    }

    @Override
    public void destroyAd(Object adObject) {
        final AdResponse adWrapper = (AdResponse) adObject;
        adWrapper.ad.destroy();
    }
}
