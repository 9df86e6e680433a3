/*
 * Loads and shows interstitial ads through AppLovin MAX after first requesting a DTB bid.
 * loadAdInternal resolves an activity and asks for a bid, and either outcome calls loadAdWithBid,
 * which attaches the bid response or error to a new MaxInterstitialAd as local extras, wires
 * listeners and starts the load. The listener turns MAX callbacks into notify calls carrying the
 * wrapper and its tracking data. showAd stamps the wrapper with tracking values before showing;
 * isReady and destroyAd act on the wrapper's MaxInterstitialAd.
 */
package ads.max;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.HashMap;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;

import ads.loader.ActivityResolver;

import app.config.serial.TrackerConfig;

import adserver.AdServerParams;

public class InterstitialAdapter extends AmazonApsAdapter {

    /**
     * When true the bid asks for a DTB interstitial slot; otherwise for a video slot whose
     * dimensions follow screen orientation.
     */
    public final boolean useInterstitialSize;

    public InterstitialAdapter(
            AppLovinSdk sdk,
            TrackerConfig.Entry entry,
            AdServerParams serverParams,
            boolean useInterstitialSize) {
        super(
                sdk,
                AdFormatHelper.create(entry, AdFormatHelper.AdFormat.INTERSTITIAL),
                entry,
                false,
                serverParams
        );
        this.useInterstitialSize = useInterstitialSize;
    }

    @Override
    public void loadAdInternal(Context context, AdRequest3 request) {
        // Without an activity neither a bid nor a MAX load is requested; the error is reported and
        // the method returns.
        Activity activity = ActivityResolver.resolveActivity(this, context);
        if (activity == null) {
            reportError("No Activity available for interstitial load");
            return;
        }

        DTBAdRequest loader = new DTBAdRequest();
        if (this.useInterstitialSize) {
            loader.setSizes(
                    new DTBAdSize.DTBInterstitialAdSize(this.slotId)
            );
        } else {
            // Example: in landscape the video slot is 480 wide by 320 high; any other orientation,
            // including undefined, uses 320 by 480.
            int orientation = AppLovinSdkUtils.getOrientation(context);
            DTBAdSize.DTBVideo defaultSize = new DTBAdSize.DTBVideo(320, 480, this.slotId);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                defaultSize = new DTBAdSize.DTBVideo(480, 320, this.slotId);
            }

            loader.setSizes(
                    defaultSize
            );
        }

        // Both bid outcomes continue to the MAX load, so a failed bid never blocks the ad; only
        // which extra gets set differs.
        loader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                InterstitialAdapter.this.loadAdWithBid(activity, null, adError);
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse adResponse) {
                InterstitialAdapter.this.loadAdWithBid(activity, adResponse, null);
            }
        });
    }

    public final void loadAdWithBid(
            final Activity activity,
            @Nullable DTBAdResponse bidInfo,
            @Nullable AdError bidError
    ) {
        // One-slot array so the anonymous listener and the revenue lambda share the wrapper made
        // in onAdLoaded; it stays null until that callback runs.
        final InterstitialAdWrapper[] wrappers = new InterstitialAdWrapper[1];

        MaxInterstitialAd interstitialAd;
        interstitialAd = new MaxInterstitialAd(this.appId, this.sdk, activity);
        // Extras are set before loadAd so the load can read them; a failure while setting them is
        // ignored and the load still proceeds.
        try {
            if (null != bidInfo) {
                interstitialAd.setLocalExtraParameter("amazon_ad_response", bidInfo);
            }
            if (null != bidError) {
                interstitialAd.setLocalExtraParameter("amazon_ad_error", bidError);
            }
        } catch (Exception e) {
            // ignored
        }
        interstitialAd.setListener(new MaxAdListener() {
            // Per-load flags passed to notifyDisplay and notifyClick before being set, so the
            // first event reports false and any repeat reports true.
            public boolean displayed;
            public boolean clicked;

            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                final InterstitialAdWrapper item = new InterstitialAdWrapper(interstitialAd, maxAd);
                wrappers[0] = item;
                notifyLoaded(item);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                notifyLoadFailed(error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                notifyDisplayFailed(wrappers[0], error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                InterstitialAdWrapper wrapper = wrappers[0];
                if (null != wrapper) {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("tid", wrapper.trackingId);
                    data.put("p_ts", wrapper.timestamp);
                    notifyDisplay(wrappers[0], displayed, data, 0L);
                    displayed = true;
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                InterstitialAdWrapper wrapper = wrappers[0];
                if (null != wrapper) {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("tid", wrapper.trackingId);
                    data.put("p_ts", wrapper.timestamp);
                    notifyClick(wrappers[0], clicked, data);
                    clicked = true;
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Unlike display and click, close is reported even with no wrapper, in that case
                // with an empty data map.
                InterstitialAdWrapper wrapper = wrappers[0];
                HashMap<String, String> data = new HashMap<>();
                if (null != wrapper) {
                    data.put("tid", wrapper.trackingId);
                    data.put("p_ts", wrapper.timestamp);
                }
                notifyClose(wrappers[0], data);
            }
        });
        // Prefers the ad captured at load over the one given to the callback; revenue is reported
        // only once a wrapper exists, with currency fixed to USD.
        interstitialAd.setRevenueListener(ad -> {
            try {
                InterstitialAdWrapper wrapper = wrappers[0];
                if (null != wrapper) {
                    if (null != wrapper.ad) {
                        ad = wrapper.ad;
                    }
                    reportRevenue(
                        wrapper,
                        ad.getRevenue(),
                        "USD",
                        revenuePrecisionCode(ad.getRevenuePrecision())
                    );
                }
            } catch (Exception e) {
                // ignored
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public boolean showAd(Activity activity, ViewGroup container, @Nullable String placement, Object targetAd) {
        // targetAd must be an InterstitialAdWrapper; any other type throws ClassCastException
        // before anything is shown.
        InterstitialAdWrapper wrapper = (InterstitialAdWrapper) targetAd;
        prepareShow(wrapper);
        // One timestamp feeds the track id, the token and the tracking record.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String pid = createTrackingId(timestamp);
        // The token built from pid and timestamp is passed to showAd below as MAX's custom data.
        String uid = createRequestToken(pid, timestamp, null);
        // On a repeated show the wrapper keeps its first pid and timestamp, while the token sent
        // below is freshly generated.
        wrapper.recordTracking(pid, timestamp);

        boolean isSuccess = false;
        try {
            // A null adConfig leaves the placement null; only an exception thrown here reports a
            // show failure and returns false, while later failures arrive through
            // onAdDisplayFailed.
            wrapper.interstitialAd.showAd(
                    this.adConfig != null ? this.adConfig.resolvePlacement(placement) : null,
                    uid
            );
            isSuccess = true;
        } catch (Exception e) {
            reportShowFailure(wrapper, e.getMessage());
        }
        return isSuccess;
    }

    @Override
    public void destroyAd(Object targetAd) {
        InterstitialAdWrapper wrapper = (InterstitialAdWrapper) targetAd;
        // Null is tolerated here, unlike isReady, which dereferences the wrapper directly.
        if (wrapper != null) {
            wrapper.interstitialAd.destroy();
        }
    }

    @Override
    public boolean isReady(Object targetAd) {
        InterstitialAdWrapper wrapper = (InterstitialAdWrapper) targetAd;
        return wrapper.interstitialAd.isReady();
    }
}
