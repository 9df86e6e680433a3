/*
 * Connects NotsySdk to BidMachine header bidding. onNetworkInitialize parses a JSON waterfall
 * config from the network params and initializes the SDK. onCollectHeaderBiddingParams reserves an
 * ad for a unit and reports its ad unit id, score and price as bid params. The create methods
 * return a new ad object for each format. A reservation made during collection is released with
 * unReserveNotsyAd when the auction for the same NetworkAdUnit is lost or cleared.
 */
package io.bidmachine.ads.networks.notsy;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.AdsFormat;
import io.bidmachine.AdsType;
import io.bidmachine.ContextProvider;
import io.bidmachine.HeaderBiddingAdRequestParams;
import io.bidmachine.HeaderBiddingAdapter;
import io.bidmachine.HeaderBiddingCollectParamsCallback;
import io.bidmachine.InitializationParams;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.NetworkConfigParams;
import io.bidmachine.NetworkInitializationCallback;
import io.bidmachine.unified.UnifiedAdRequestParams;
import io.bidmachine.unified.UnifiedBannerAd;
import io.bidmachine.unified.UnifiedFullscreenAd;
import io.bidmachine.utils.BMError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import notsy.NotsySdk;

public class NotsyAdapter extends HeaderBiddingAdapter {

    public NotsyAdapter() {
        super("notsy", "20.6.0", "2.3.3.6", 16, new AdsType[]{AdsType.Banner, AdsType.Interstitial, AdsType.Rewarded});
    }

    @Override
    public boolean isNetworkInitialized(@NonNull ContextProvider contextProvider) throws Throwable {
        return NotsySdk.isInitialized();
    }

    @Override
    public void onNetworkInitialize(@NonNull ContextProvider contextProvider, @NonNull InitializationParams initializationParams, @NonNull NetworkConfigParams configParams, @NonNull NetworkInitializationCallback callback) throws Throwable {
        Context context = contextProvider.getApplicationContext();
        // Every branch ends in exactly one callback call, and each failure path skips init
        // entirely.
        if (NotsySdk.isGAMPresent(context)) {
            String serverConfig = configParams.removeFromNetworkParams("waterfall_configurations");
            if (!TextUtils.isEmpty(serverConfig)) {
                // A parse error yields null, and an array with no usable objects yields an empty
                // map. Both lead to the "is empty" failure rather than "not provided".
                Map<AdsFormat, NotsyTypeConfig> configMap = toNotsyTypeConfigMap(serverConfig);
                if (configMap != null && !configMap.isEmpty()) {
                    String requestAgent = configParams.removeFromNetworkParams("request_agent");
                    // Boolean.parseBoolean returns false for null or for any text other than
                    // "true" in any letter case, so override is true only when it is explicitly
                    // enabled.
                    boolean override = Boolean.parseBoolean(configParams.removeFromNetworkParams("override_callbacks"));
                    NotsySdk.init(context, configMap, requestAgent, override);
                    NotsySdk.cache();
                    callback.onSuccess();
                } else {
                    callback.onFail(String.format("%s is empty", "waterfall_configurations"));
                }
            } else {
                callback.onFail(String.format("%s not provided", "waterfall_configurations"));
            }
        }
        else {
            callback.onFail("GAM is absent or used unsupported version");
        }
    }

    @Nullable
    private Map<AdsFormat, NotsyTypeConfig> toNotsyTypeConfigMap(@NonNull String serverConfig) {
        Map<AdsFormat, NotsyTypeConfig> result = new HashMap<>();
        try {
            JSONArray array = new JSONArray(serverConfig);
            // Entries that are not JSON objects, or that the factory turns into null, are skipped.
            // Configs are keyed by their format, so if two report the same format, the later one
            // replaces the earlier.
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    NotsyTypeConfig typeConfig = NotsyTypeConfig.Factory.create(object);
                    if (typeConfig != null) {
                        result.put(typeConfig.getAdsFormat(), typeConfig);
                    }
                }
            }
            return result;
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Override
    public void onCollectHeaderBiddingParams(@NonNull ContextProvider contextProvider, @NonNull UnifiedAdRequestParams unifiedAdRequestParams, @NonNull NetworkAdUnit networkAdUnit, @NonNull HeaderBiddingAdRequestParams headerBiddingAdRequestParams, @NonNull HeaderBiddingCollectParamsCallback callback) throws Throwable {
        String adUnitId = networkAdUnit.getMediationParameter("ad_unit_id");
        // A null or empty ad_unit_id fails collection with a parameter error before the SDK is
        // called.
        if (!TextUtils.isEmpty(adUnitId)) {
            NotsyUnitData notsyUnitData = NotsySdk.reserveMostExpensiveNotsyAd(networkAdUnit, adUnitId);
            // This cache call for the request's format runs after the reservation attempt, whether
            // or not an ad was reserved.
            NotsySdk.cache(unifiedAdRequestParams.getAdRequestParameters_2().getAdsFormat());
            if (notsyUnitData != null) {
                Map<String, String> tokenParams = new HashMap<>();
                // Token values come from the reserved ad, not from the request. Score and price
                // are sent in their String.valueOf text form.
                tokenParams.put("ad_unit_id", notsyUnitData.getAdUnitId());
                tokenParams.put("score", String.valueOf(notsyUnitData.getScore()));
                tokenParams.put("price", String.valueOf(notsyUnitData.getPrice()));
                callback.onCollectFinished(tokenParams);
            } else {
                callback.onCollectFail(BMError.adapter("Can't find idle ad"));
            }
        } else {
            callback.onCollectFail(BMError.adapterGetsParameter("ad_unit_id"));
        }
    }

    @Override
    public UnifiedBannerAd createBanner() {
        return new NotsyBannerAd();
    }

    @Override
    public UnifiedFullscreenAd createInterstitial() {
        return new AdResponseCallback();
    }

    @Override
    public UnifiedFullscreenAd createRewarded() {
        return new NotsyRewardedAd();
    }

    @Override
    public void onLossAuction(@NonNull NetworkAdUnit networkAdUnit) throws Throwable {
        // Releases the reservation that onCollectHeaderBiddingParams made for this unit.
        NotsySdk.unReserveNotsyAd(networkAdUnit);
    }

    @Override
    public void clearAuction(@NonNull NetworkAdUnit networkAdUnit) throws Throwable {
        // Performs the same release as onLossAuction, so a reserved unit is freed whichever of the
        // two ends its auction.
        NotsySdk.unReserveNotsyAd(networkAdUnit);
    }
}
