/*
 * Loads and shows an offer wall through one ad unit that the first loadAd creates and later loads
 * reuse. Its listener wraps the loaded unit in an OfferWallAd and reports load, error, impression,
 * click, close and reward events to the base adapter. When an event config exists, rewards are
 * also forwarded to its listener. Because the listener outlives individual loads, it reads the tag
 * from a field that each loadAd overwrites before loading.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.fendedor.sdk.offerwall.ad.BWOfferWallAdUnit;

import error.AdError2;
import listener.OfferWallAdListener;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.ad.sdk.Logger2;
import app.ads.config.AdEventConfig;
import app.config.serial.TrackerConfig;

public class OfferWallAdapter extends BaseAdAdapter {

    /**
     * Null until the first loadAd. Later loads reuse it, so the context and standalone flag from
     * the first call stay in effect.
     */
    public BWOfferWallAdUnit myAdUnit;
    public final AdEventConfig config;
    private String currentTag;


    @Override
    public boolean showAd(Activity activity, ViewGroup viewContainer, String placement, Object wrapper) {
        OfferWallAd ad = (OfferWallAd) wrapper;
        prepareShow(ad);
        // The wall is shown inside viewContainer on the activity, and true is returned at once.
        ad.ad.show(activity, viewContainer);
        return true;

    }

    public OfferWallAdapter(TrackerConfig.Entry settings, AdEventConfig eventConfig) {
        super(AdFormatHelper.create(settings, AdFormatHelper.AdFormat.OFFERWALL), settings, false, eventConfig);
        config = eventConfig;
    }

    @Override
    public void destroyAd(Object wrapper) {
        OfferWallAd ad = (OfferWallAd) wrapper;
    }

    @Override
    public void loadAd(Context context, AdRequest3 req) {
        long currentTimeMillis = System.currentTimeMillis();
        final String requestId = String.valueOf(currentTimeMillis);
        final String tag = createTag(requestId);

        // The built request id is not kept; the listener uses only the tag.
        buildRequestId(tag, requestId, null);
        // Standalone needs a config that is enabled, so a null config gives false.
        boolean standalone = config != null && config.enabled;
        // The unit and its listener are built once. The listener reads the tag of the latest load.
        currentTag = tag;
        if (myAdUnit == null) {
            myAdUnit = new BWOfferWallAdUnit(context, standalone, new OfferWallAdListener() {
                // Null until onAdLoaded and replaced on each load, so events that arrive before
                // the first load pass a null wrapper.
                public OfferWallAd wrapper;

                @Override
                public void onReward(String rewardInfo) {
                    Logger2.logDebugFormat("rewardInfo:" + rewardInfo);
                    // Each reward is tracked as an impression under the latest tag before it is
                    // forwarded.
                    trackImpression(wrapper, currentTag);
                    if (config != null) {
                        config.listener.onReward(rewardInfo);
                    }
                }

                @Override
                public void onError(AdError2 error) {
                    Logger2.logDebugFormat(error.getMessage());
                    reportLoadError(wrapper, error.getMessage());
                }

                @Override
                public void onAdImpression() {
                    Logger2.logDebugCaller();
                    // Impressions and clicks here always pass false, because no flag records
                    // earlier events.
                    trackAdEventAndConsume(wrapper, false, currentTag);
                }

                @Override
                public void onAdLoaded(BWOfferWallAdUnit ad) {
                    Logger2.logDebugCaller();
                    wrapper = new OfferWallAd(ad);
                    reportLoaded(wrapper);
                }

                @Override
                public void onAdClicked() {
                    Logger2.logDebugCaller();
                    trackAdEvent(wrapper, false, currentTag);
                }

                @Override
                public void onAdClosed() {
                    Logger2.logDebugCaller();
                    trackAdShown(wrapper);
                }
            });
        }

        myAdUnit.loadAd();
    }
}
