/*
 * Loads and shows rewarded ads through AppLovin MAX after a DTB video bid sized by screen
 * orientation. Either bid outcome leads to loadAdWithBid, which gets a MaxRewardedAd for the ad
 * unit, attaches the bid response or error as local extras, installs a listener and a revenue
 * listener, then starts the load. The listener forwards load, display, click, close and reward
 * events through notify calls with the wrapper and its tracking data, reporting the reward at most
 * once per listener. showAd gives the wrapper fresh tracking values before showing.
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
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.HashMap;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;

import ads.loader.ActivityResolver;

import app.config.serial.TrackerConfig;

import adserver.AdServerParams;

public class RewardedAdAdapter extends AmazonApsAdapter {

    public RewardedAdAdapter(
        AppLovinSdk sdk,
        TrackerConfig.Entry entry,
        AdServerParams serverParams) {
        super(
            sdk,
            AdFormatHelper.create(entry, AdFormatHelper.AdFormat.REWARDED),
            entry,
            false,
            serverParams
        );
    }

    @Override
    public void loadAdInternal(Context context, AdRequest3 request) {
        // Without an activity nothing is loaded and the load fails.
        Activity activity = ActivityResolver.resolveActivity(this, context);
        if (activity == null) {
            reportError("No Activity available for rewarded load");
            return;
        }

        // Unlike the interstitial adapter, rewarded bids always use an orientation-dependent video
        // size.
        DTBAdRequest loader = new DTBAdRequest();

        int orientation = AppLovinSdkUtils.getOrientation(context);
        DTBAdSize.DTBVideo defaultSize = new DTBAdSize.DTBVideo(320, 480, this.slotId);
        // Example: a landscape device asks for 480 by 320; portrait or undefined orientation asks
        // for 320 by 480.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            defaultSize = new DTBAdSize.DTBVideo(480, 320, this.slotId);
        }

        loader.setSizes(
            defaultSize
        );

        // A failed bid still loads through MAX, just with the error extra instead of a response.
        loader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                RewardedAdAdapter.this.loadAdWithBid(activity, null, adError);
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse adResponse) {
                RewardedAdAdapter.this.loadAdWithBid(activity, adResponse, null);
            }
        });
    }

    public final void loadAdWithBid(
        final Activity activity,
        @Nullable DTBAdResponse bidInfo,
        @Nullable AdError bidError
    ) {
        // Single-element array shared by the listener and the revenue lambda; null until
        // onAdLoaded stores the wrapper.
        final RewardedAdWrapper[] wrappers = new RewardedAdWrapper[1];

        MaxRewardedAd rewardedAd;
        rewardedAd = MaxRewardedAd.getInstance(this.appId, this.sdk, activity);
        // Extras go on before loadAd; errors while setting them are swallowed so the load
        // continues.
        try {
            if (null != bidInfo) {
                rewardedAd.setLocalExtraParameter("amazon_ad_response", bidInfo);
            }
            if (null != bidError) {
                rewardedAd.setLocalExtraParameter("amazon_ad_error", bidError);
            }
        } catch (Exception e) {
            // ignored
        }
        rewardedAd.setListener(new MaxRewardedAdListener() {
            public boolean displayed;
            public boolean clicked;
            // Guards the reward so onUserRewarded and onAdHidden together report it at most once
            // per listener.
            public boolean rewarded;

            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                final RewardedAdWrapper item = new RewardedAdWrapper(rewardedAd, maxAd);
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
                RewardedAdWrapper wrapper = wrappers[0];
                if (null != wrapper) {
                    HashMap<String, String> data = new HashMap<>();
                    // Display and click send the wrapper's userId under "tid" and its rewardId
                    // under "p_ts".
                    data.put("tid", wrapper.userId);
                    data.put("p_ts", wrapper.rewardId);
                    // displayed is passed before being set, so the first display reports false and
                    // any repeat reports true.
                    notifyDisplay(wrappers[0], displayed, data, 0L);
                    displayed = true;
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                RewardedAdWrapper wrapper = wrappers[0];
                if (null != wrapper) {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("tid", wrapper.userId);
                    data.put("p_ts", wrapper.rewardId);
                    notifyClick(wrappers[0], clicked, data);
                    clicked = true;
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                RewardedAdWrapper wrapper = wrappers[0];
                HashMap<String, String> data = new HashMap<>();
                if (null != wrapper) {
                    data.put("tid", wrapper.userId);
                    data.put("p_ts", wrapper.rewardId);
                }
                // If MAX never called onUserRewarded, closing still reports the reward, possibly
                // with a null wrapper and empty data; an exception there is swallowed so the close
                // is still reported.
                try {
                    // Reports the reward on close if it was not reported yet
                    if (!rewarded) {
                        notifyRewarded(wrapper, data);
                        rewarded = true;
                    }
                } catch (Exception e) {
                    // ignored
                }
                notifyClose(wrappers[0], data);
            }

            // Video start and completion are not forwarded.
            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                // Already reported, for example by a close that ran first, so this returns without
                // a second report.
                if (rewarded) {
                    return;
                }
                RewardedAdWrapper wrapper = wrappers[0];
                // With no wrapper yet, rewarded stays false, so a later close can still report the
                // reward.
                if (null != wrapper) {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("tid", wrapper.userId);
                    data.put("p_ts", wrapper.rewardId);
                    notifyRewarded(wrapper, data);
                    rewarded = true;
                }
            }
        });

        // Uses the ad captured at load when present, else the callback's ad, and skips reporting
        // until a wrapper exists; currency is fixed to USD.
        rewardedAd.setRevenueListener(ad -> {
            try {
                RewardedAdWrapper wrapper = wrappers[0];
                if (null != wrapper) {
                    if (null != wrapper.maxAd) {
                        ad = wrapper.maxAd;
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
        rewardedAd.loadAd();
    }

    @Override
    public boolean showAd(Activity activity, ViewGroup container, @Nullable String placement, Object targetAd) {
        // A targetAd of any other type throws ClassCastException here.
        RewardedAdWrapper wrapper = (RewardedAdWrapper) targetAd;
        prepareShow(wrapper);
        // One timestamp feeds the track id, the request token and the tracking record, so all
        // three match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String pid = createTrackingId(timestamp);
        // The token becomes MAX's custom data argument to showAd below.
        String uid = createRequestToken(pid, timestamp, null);
        wrapper.setIdentifiers(pid, timestamp);

        boolean isSuccess = false;
        // A null adConfig gives a null placement; an exception thrown here reports a show failure
        // and returns false, while later failures come through onAdDisplayFailed.
        try {
            wrapper.rewardedAd.showAd(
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
        // Nothing is released for rewarded ads
        RewardedAdWrapper wrapper = (RewardedAdWrapper) targetAd;
    }
}
