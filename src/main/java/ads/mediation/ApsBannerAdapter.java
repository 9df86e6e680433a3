/*
 * Loads a banner through IronSource LevelPlay after first asking the Amazon APS SDK for a bid.
 * requestBid resets the banner and its listeners, sends the bid request, and on either success or
 * failure calls loadWithBid, which passes any bid to IronSource as APS network data and then loads
 * the banner. Load, click and failure events come from the banner listener, while revenue and
 * impressions come from a global impression-data listener filtered through auctionIds. showAd
 * seeds auctionIds with the shown ad's auction, and setupBanner and destroyAd clear it; every
 * access happens under its own lock.
 */
package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.SDKUtilities;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import aderror.AdError2;
import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.config.serial.TrackerConfig;

public class ApsBannerAdapter extends BidAdapter {
    /**
     * Auction ids already seen. An empty set makes onImpressionData report nothing, and it is only
     * filled by showAd and by onImpressionData itself.
     */
    public final Set<String> auctionIds = new HashSet<>();
    public IronSourceBannerLayout bannerLayout;
    public ImpressionDataListener impressionListener;

    public ApsBannerAdapter(TrackerConfig.Entry entry, AtomicBoolean atomicBoolean, AdError2 adapterContext) {
        super(AdFormatHelper.create(entry, AdFormatHelper.AdFormat.BANNER), entry, atomicBoolean, adapterContext);
    }

    @Override
    public void requestBid(Activity activity, AdRequest3 adRequest) {
        DTBAdRequest bidRequest = new DTBAdRequest();
        setupBanner(activity, bidRequest);
        // The default slot is 320x50. Only a requested width of exactly 728 switches to 728x90;
        // any other width keeps 320x50.
        DTBAdSize dtbAdSize = new DTBAdSize(320, 50, uuid);
        int adWidth = adRequest.getWidth();
        if (adWidth == 728) {
            dtbAdSize = new DTBAdSize(adWidth, 90, uuid);
        }
        bidRequest.setSizes(dtbAdSize);
        bidRequest.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                // A failed bid still loads the banner, just without APS network data.
                loadWithBid(ApsBannerAdapter.this, adRequest, null);
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                loadWithBid(ApsBannerAdapter.this, adRequest, dtbAdResponse);
            }
        });
    }

    /**
     * Destroys the previous layout and removes the previous impression listener before building
     * new ones, so each request has exactly one registered listener. The new listener lambda
     * captures this call's dtbAdRequest.
     */
    public final void setupBanner(Activity activity, DTBAdRequest dtbAdRequest) {
        IronSource.destroyBanner(bannerLayout);
        IronSource.removeImpressionDataListener(impressionListener);
        synchronized (auctionIds) {
            auctionIds.clear();
        }

        ISBannerSize size = ISBannerSize.BANNER;
        size.setAdaptive(true);
        bannerLayout = IronSource.createBanner(activity, size);
        impressionListener = impressionData -> onImpressionData(dtbAdRequest, impressionData);

        bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            public BidAdapterState ready;
            public boolean clicked;

            @Override
            public void onAdClicked(AdInfo info) {
                // clicked is passed before it is set, so the first click reports false and every
                // later click reports true.
                reportClick(ready, clicked, new String[0]);
                clicked = true;
            }

            @Override
            public void onAdLoaded(AdInfo info) {
                // Only the first load after each setup is reported; later loads return early
                // because ready stays set.
                if (ready != null) {
                    return;
                }
                ready = new BidAdapterState(info, bannerLayout, dtbAdRequest);
                reportLoaded(ready);
            }

            @Override
            public void onAdLeftApplication(AdInfo info) {
            }

            @Override
            public void onAdLoadFailed(IronSourceError error) {
                reportLoadFailed(error.getErrorCode(), error.getErrorMessage());
            }

            @Override
            public void onAdScreenDismissed(AdInfo adInfo) {
            }

            @Override
            public void onAdScreenPresented(AdInfo adInfo) {
            }
        });

        IronSource.addImpressionDataListener(impressionListener);
    }

    public final void onImpressionData(DTBAdRequest dtbAdRequest, ImpressionData data) {
        // Null impression data is reported as a show failure with an empty AdInfo.
        if (data == null) {
            reportShowFailed(new BidAdapterState(new AdInfo(), bannerLayout, dtbAdRequest), "ad null");
            return;
        }
        String adUnit = data.getAdUnit();
        // The listener is registered globally, so data for other ad units is ignored here.
        if (adUnit.equals("banner")) {
            // report each auction once, and only while a banner is shown
            synchronized (auctionIds) {
                // For example, after showAd adds auction A, data for A is skipped as already seen,
                // while a new auction B is reported once and then added.
                if (auctionIds.contains(data.getAuctionId()) || auctionIds.isEmpty())
                    return;
                auctionIds.add(data.getAuctionId());
            }

            AdInfo info = new AdInfo(data);
            BidAdapterState ads = new BidAdapterState(info, bannerLayout, dtbAdRequest);
            reportRevenue(ads, data.getRevenue(), "USD", precisionToCode(data.getPrecision()));
            reportImpression(ads, false, new String[0]);
            try {
                if (dtbAdRequest != null) {
                    // After a reported impression, the APS request's auto refresh is resumed; any
                    // exception from this is swallowed.
                    dtbAdRequest.resumeAutoRefresh();
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void destroyAd(Object obj) {
        // The cast throws ClassCastException for any other type; null does nothing.
        BidAdapterState ads = (BidAdapterState) obj;
        if (ads != null) {
            synchronized (auctionIds) {
                auctionIds.clear();
            }

            if (ads.bidRequest != null) {
                ads.bidRequest.stop();
            }

            IronSource.destroyBanner(ads.bannerLayout);
            IronSource.removeImpressionDataListener(impressionListener);

            ads.unregisterCallbacks();
        }
    }

    @Override
    public boolean showAd(Activity act, ViewGroup adLayout, String placementId, Object adObj) {
        BidAdapterState ads = (BidAdapterState) adObj;

        beginShow(ads);

        ads.bannerLayout.addOnAttachStateChangeListener(new BannerAttachListener(this, ads));

        // Lifecycle callbacks are registered only when an Activity is given, and the application
        // and callbacks are kept on the state object.
        if (act != null) {
            ads.application = act.getApplication();
            ads.lifecycleCallbacks = new BannerLifecycleCallbacks(ads);
            ads.application.registerActivityLifecycleCallbacks(ads.lifecycleCallbacks);
        }

        synchronized (auctionIds) {
            auctionIds.add(ads.adInfo.getAuctionId());
        }
        adLayout.addView(ads.bannerLayout);

        return true;
    }

    /**
     * Static, so the anonymous bid callback passes the adapter in explicitly. Bid info, encoded
     * price point, slot UUID and the first ad's size are nested under the banner ad-unit key and
     * set as APS network data. If building them throws, that step is skipped and the banner still
     * loads. A load exception is reported as "ld(" plus the message plus ")".
     */
    public static void loadWithBid(ApsBannerAdapter adapter, AdRequest3 request, DTBAdResponse response) {
        if (response != null) {
            try {
                JSONObject adParams = new JSONObject();
                adParams.put("bidInfo", SDKUtilities.getBidInfo(response));
                adParams.put("pricePointEncoded", SDKUtilities.getPricePoint(response));
                adParams.put("uuid", adapter.uuid);
                // An empty ad list throws here, which is caught, so the banner loads without
                // network data.
                adParams.put("width", response.getDTBAds().get(0).getWidth());
                adParams.put("height", response.getDTBAds().get(0).getHeight());
                JSONObject networkData = new JSONObject();
                networkData.put(IronSource.AD_UNIT.BANNER.toString(), adParams);
                IronSource.setNetworkData("APS", networkData);
            } catch (Exception ignored) {
            }
        }

        try {
            IronSourceBannerLayout layout = adapter.bannerLayout;
            String instance = adapter.mapAdNetworkName(request.getPlacement());
            IronSource.loadBanner(layout, instance);
        } catch (Exception ex) {
            adapter.reportError("ld(" + ex.getMessage() + ")");
        }
    }
}
