/*
 * Loads a banner through the SDK's BannerView and reports its lifecycle through the base adapter's
 * tracking helpers. loadAd derives a track id and request tag from the current time, configures
 * the view, and registers a listener whose callbacks share one BannerAd and two flags. showAd then
 * attaches the loaded wrapper's view to a parent.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendedor.sdk.api.rendering.BannerView;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.ad.sdk.Logger2;
import app.ads.config.AdEventConfig;
import app.config.serial.TrackerConfig;
import callback.BannerListener2;
import error.AdError2;
import adsdk.layout.AdSize;

public class BannerAdapter extends BaseAdAdapter {

    public BannerAdapter(TrackerConfig.Entry adConfig, AdEventConfig adEventConfig) {
        super(AdFormatHelper.create(adConfig, AdFormatHelper.AdFormat.BANNER), adConfig,
                false, adEventConfig);
    }

    @Override
    public void loadAd(Context ctx, final AdRequest3 request3) {
        // One millisecond timestamp feeds both the track id and the request tag.
        final String curTid = String.valueOf(System.currentTimeMillis());
        final String tid = createTrackId(curTid);
        final String customData = buildRequestTag(tid, curTid, null);
        prepareRequest(request3);
        final BannerView banner = new BannerView(ctx, adConfig.url, new AdSize(request3.getWidth(), request3.getHeight()));
        banner.setExtraInfo(customData);
        // The config entry's weight is used as the bid floor.
        banner.setBidfloor(adConfig.weight);
        banner.setBannerListener(new BannerListener2() {

            // Assigned only in onBannerClick, so callbacks that run before it receive null.
            BannerAd bannerAd;
            boolean expanded = false;
            boolean closed = false;

            @Override
            public void onBannerLoad(BannerView bannerView) {
                Logger2.logDebugCaller();
                trackAdShown(bannerAd);
            }

            @Override
            public void onBannerFail(BannerView bannerView, AdError2 errno) {
                Logger2.logDebugCaller();
                reportError(errno.getMessage());
            }

            // 广告加载完成
            @Override
            public void onBannerClick(BannerView bannerView) {
                Logger2.logDebugCaller();
                // The wrapper is created and passed to onAdLoaded in this callback, so this is
                // where a loaded banner gets reported; a negative price reports an error instead.
                bannerAd = new BannerAd(banner);
                if (bannerAd.getPrice() < 0) {
                    reportError("price error");
                    return;
                }
                onAdLoaded(bannerAd);
            }

            @Override
            public void onBannerClose(BannerView bannerView) {
                Logger2.logDebugCaller();
                trackAdEvent(bannerAd, closed, new String[]{});
                closed = true;
            }

            @Override
            public void onBannerExpand(BannerView bannerView) {
                Logger2.logDebugCaller();
                // The flag passed is false on the first expand and true afterwards; each expand
                // also reports revenue as price/1000 in USD, so 1800 gives 1.8.
                trackAdEventAndConsume(bannerAd, expanded, new String[]{});
                notifyRevenue(bannerAd, bannerAd.getPrice() / 1000, "USD", 3);
                expanded = true;
            }
        });

        banner.YyyYYy();
    }

    @Override
    public boolean showAd(final Activity act, final ViewGroup parent, final String adType, final Object adObj) {
        final BannerAd bannerAd = (BannerAd) adObj;
        prepareShow(bannerAd);

        // The wrapped ad is itself a View and is added directly to the parent.
        parent.addView((View) bannerAd.ad);
        return true;
    }


    @Override
    public void destroyAd(Object adObject) {
        final BannerAd bannerAd = (BannerAd) adObject;
    }
}
