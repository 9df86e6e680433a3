/*
 * Loads, shows and tracks AppLovin MAX rewarded ads. loadAd needs an Activity, gets the
 * MaxRewardedAd for the entry's ad unit and shares a one-slot array between its listener and its
 * revenue callback. A load that shouldSkipAd does not reject fills the slot and is reported
 * through notifyLoaded. showAd builds a timestamp-based tid and custom data, stores them on the
 * wrapper and shows the ad. The display, click, hide and reward callbacks then track events
 * carrying the wrapper's tid and p_ts values, and revenue is reported from the stored ad when
 * there is one.
 */
package ads.max;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.config.serial.TrackerConfig;
import ad.cache.AdInfoStore;
import ads.loader.ActivityResolver;
import adserver.AdServerParams;

public class MaxRewardedAdapter extends MaxAdapterBase {

    @Override
    public boolean isAdReady(Object o) {
        RewardedAdWrapper wrappe = (RewardedAdWrapper) o;
        // Readiness comes straight from the SDK ad object held by the wrapper.
        return wrappe.rewardedAd.isReady();
    }

    @Override
    public void destroyAd(Object o) {
        RewardedAdWrapper wrappe = (RewardedAdWrapper) o;
    }

    @Override
    public boolean showAd(Activity context, ViewGroup adView, String placementId, Object o) {
        RewardedAdWrapper wrappe = (RewardedAdWrapper) o;
        prepareShow(wrappe);
        // One millisecond timestamp string feeds both the tid from buildTid and the custom data
        // passed to the SDK. Both are stored on the wrapper through setIdentifiers before the show
        // starts.
        String temp = String.valueOf(System.currentTimeMillis());
        String userData = buildTid(temp);
        String customData = buildCustomData2(userData, temp, null);
        wrappe.setIdentifiers(userData, temp);
        boolean adShowed = false;
        try {
            MaxRewardedAd max = wrappe.rewardedAd;
            AdServerParams config = this.adConfig;
            // Without adConfig the ad is shown with a null placement. Otherwise adConfig maps the
            // caller's placement id.
            String adPlacementId = (config != null) ? config.resolvePlacement(placementId) : null;
            max.showAd(adPlacementId, customData);
            adShowed = true;
        }
        catch (Exception e) {
            reportFailure(wrappe, e.getMessage());
        }
        return adShowed;
    }

    // prefers the ad stored in the wrapper over the one passed by the revenue callback
    public final void handleRevenuePaid(RewardedAdWrapper[] store, MaxAd info) {
        try {
            // Revenue that arrives before any accepted load has filled the slot is not reported.
            RewardedAdWrapper wrap = store[0];
            if (wrap != null) {
                MaxAd temp = wrap.maxAd;
                if (temp != null) {
                    info = temp;
                }
                reportRevenue(wrap, info.getRevenue(), "USD", revenuePrecisionCode(info.getRevenuePrecision()));
            }
        }
        catch (Exception ignored) { }
    }

    public MaxRewardedAdapter(AppLovinSdk applovinSdk, TrackerConfig.Entry info, AdServerParams config ) {
        super(applovinSdk, AdFormatHelper.create(info, AdFormatHelper.AdFormat.REWARDED), info, false, config );
    }

    @Override
    public AdInfoStore createInfoStore(TrackerConfig.Entry info) {
        return new RewardedAdInfoStore(info);
    }

    @Override
    public void loadAd(Context context, AdRequest3 adRequest) {
        // Without an Activity nothing is loaded and the load fails.
        Activity activity = ActivityResolver.resolveActivity(this, context);
        if (activity == null) {
            reportError("No Activity available for rewarded load");
            return;
        }
        RewardedAdWrapper[] store = new RewardedAdWrapper[1];
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(entry.url, sdk, activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            // fields
            public boolean adClicked;
            // Like adClicked, adShowed is false only for the first display this listener sees and
            // is never reset, so every later display is tracked as a repeat.
            public boolean adShowed;

            // impl
            @Override
            public void onAdLoaded(MaxAd ad) {
                // ad load
                if (shouldSkipAd(ad, "rewardVideo")) {
                    // A skipped ad leaves the slot unchanged and triggers neither notifyLoaded nor
                    // an error report.
                    return;
                }
                store[0] = new RewardedAdWrapper(rewardedAd, ad);
                notifyLoaded(store[0]);
            }
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                reportError(error.getCode(), error.getMessage());
            }
            @Override
            public void onAdDisplayed(MaxAd ad) {
                RewardedAdWrapper wrap = store[0];
                if (wrap != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("tid", wrap.userId);
                    params.put("p_ts", wrap.rewardId);
                    // The delay of 0 tracks the display right away. The first display passes false
                    // and every repeat passes true.
                    trackEventWithDelay(wrap, this.adShowed, params, 0L);
                    this.adShowed = true;
                }
            }
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                reportDisplayError(store[0], error.getCode(), error.getMessage());
            }
            @Override
            public void onAdHidden(MaxAd ad) {
                // Unlike the other callbacks, hiding is tracked even with an empty slot, in that
                // case with empty params and a null wrapper.
                RewardedAdWrapper wrap = store[0];
                Map<String, String> params = new HashMap<>();
                if (wrap != null) {
                    params.put("tid", wrap.userId);
                    params.put("p_ts", wrap.rewardId);
                }
                trackHidden(store[0], params);
            }
            @Override
            public void onAdClicked(MaxAd ad) {
                RewardedAdWrapper wrap = store[0];
                if (wrap != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("tid", wrap.userId);
                    params.put("p_ts", wrap.rewardId);
                    trackEventWithParams(store[0], this.adClicked, params);
                    this.adClicked = true;
                }
            }
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward maxReward) {
                RewardedAdWrapper wrap = store[0];
                // The reward is tracked only when a loaded wrapper is in the slot.
                if (wrap != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("tid", wrap.userId);
                    params.put("p_ts", wrap.rewardId);
                    trackReward(wrap, params);
                }
            }
            @Override
            public void onRewardedVideoStarted(MaxAd ad) {

            }
            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {

            }
        } );
        rewardedAd.setRevenueListener(maxAd -> handleRevenuePaid(store, maxAd));
        rewardedAd.loadAd();
    }
}
