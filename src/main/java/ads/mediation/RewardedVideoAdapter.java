/*
 * Loads and shows a rewarded video through IronSource's manual-load LevelPlay API. Each callback
 * is passed to the parent's report methods, and each ready ad gets server parameters that carry a
 * transaction id. The constructor fills the static advertisingId and falls back to a background
 * Google Play services lookup when device info has none. loadAd installs a fresh listener whose
 * fields hold that load's state, then starts the load. onAdReady stores the AdapterCallbacks
 * object that showAd later receives back; because the listener is set globally, each loadAd
 * replaces the previous one.
 */
package ads.mediation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import aderror.AdError2;
import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.ad.core.SdkCore;
import app.ad.sdk.DeviceInfo;
import app.config.serial.TrackerConfig;

public class RewardedVideoAdapter extends BaseBannerAdapter {
    /**
     * Static, so shared by all instances. The constructor writes it, and so may the background
     * thread later, so it can still be empty when server parameters are built.
     */
    public static String advertisingId;

    public RewardedVideoAdapter(TrackerConfig.Entry tag, AtomicBoolean requested, AdError2 listener) {
        super(AdFormatHelper.create(tag, AdFormatHelper.AdFormat.REWARDED_VIDEO), tag, requested, listener);

        advertisingId = DeviceInfo.getAdvertisingId();
        if (TextUtils.isEmpty(advertisingId)) {
            // The lookup runs off the calling thread; a failure leaves the value unchanged.
            new Thread(() -> {
                try {
                    advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(SdkCore.getContext()).getId();
                } catch (Exception ignore) {
                }
            }).start();
        }
    }

    @Override
    public void loadAd(Activity act, AdRequest3 request) {
        IronSource.setLevelPlayRewardedVideoManualListener(new LevelPlayRewardedVideoManualListener() {
            public AdapterCallbacks ready;
            public boolean loaded;
            public boolean clicked;
            public boolean fullyPlayed;

            @Override
            public void onAdOpened(AdInfo info) {
                // fullyPlayed is set only in onAdReady, so an open with no prior ready reports
                // "infoNull" and nothing else.
                if (!fullyPlayed) {
                    reportError("infoNull");
                    return;
                }

                AdapterCallbacks ads = ready;
                double revenue = 0;
                String precision = "undefined";
                // Revenue comes from the callback's info first, then from the stored ready ad's
                // info. Otherwise it stays 0 with precision "undefined".
                if (info != null) {
                    revenue = info.getRevenue();
                    precision = info.getPrecision();
                } else if (ads != null) {
                    AdInfo adInfo = ads.adInfo;
                    if (adInfo != null) {
                        revenue = adInfo.getRevenue();
                        precision = ads.adInfo.getPrecision();
                    }
                }

                // loaded is false on the first open and true afterwards, and is passed as the
                // repeat flag.
                reportImpressionWithParams(ads, loaded, buildParams(ads));
                reportRevenue(ads, revenue, "USD", precisionToCode(precision));
                sendCustomRevenue(revenue);
                loaded = true;
            }

            @Override
            public void onAdClicked(Placement placement, AdInfo info) {
                if (ready != null) {
                    reportClickWithParams(ready, clicked, buildParams(ready));
                    clicked = true;
                }
            }

            @Override
            public void onAdClosed(AdInfo info) {
                if (ready != null) {
                    ready.unregisterCallbacks();
                }
                // Runs even when ready is null; buildParams then returns an empty map.
                reportClosed(ready, buildParams(ready));
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                reportLoadFailed(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdReady(AdInfo info) {
                // A rate-limited ready event is dropped: no state is stored and fullyPlayed keeps
                // its previous value.
                if (isRateLimited(info, "rewardVideo"))
                    return;
                AdapterCallbacks ads = new AdapterCallbacks(info);
                sendServerParameters(ads);
                fullyPlayed = true;
                ready = ads;
                reportLoaded(ready);
            }

            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                if (ready != null) {
                    reportRewarded(ready, buildParams(ready));
                    // Server parameters are cleared once the reward is reported, so they don't
                    // carry over to the next video.
                    IronSource.clearRewardedVideoServerParameters();
                }
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                if (ready != null) {
                    reportShowError(ready, ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
                }
            }
        });

        IronSource.loadRewardedVideo();
    }

    @Override
    public boolean showAd(Activity act, ViewGroup container, String placement, Object adObj) {
        AdapterCallbacks ads = (AdapterCallbacks) adObj;
        beginShow(ads);

        boolean status = true;
        // Availability is checked at show time. If no video is available, the result is "Not
        // Ready" and false.
        if (!IronSource.isRewardedVideoAvailable()) {
            status = false;
            reportShowFailed(ads, "Not Ready");
        } else {
            if (act != null) {
                ads.application = act.getApplication();
                ads.lifecycleCallbacks = new RewardedLifecycleCallbacks(ads);
                ads.application.registerActivityLifecycleCallbacks(ads.lifecycleCallbacks);
            }

            AdError2 listener = this.listener;
            // The placement name is resolved through the listener; with no listener, null is
            // passed.
            IronSource.showRewardedVideo(listener == null ? null : listener.resolve(placement));
        }

        return status;
    }

    @Override
    public void destroyAd(Object adObj) {
        AdapterCallbacks ads = (AdapterCallbacks) adObj;
        if (ads != null) {
            ads.unregisterCallbacks();
        }
    }

    private void sendCustomRevenue(double revenue) {
        // The config.url value is sent as the placement.
        ISAdQualityCustomMediationRevenue customMediationRevenue = new ISAdQualityCustomMediationRevenue.Builder()
                .setMediationNetwork(ISAdQualityMediationNetwork.SELF_MEDIATED)
                .setAdType(ISAdQualityAdType.REWARDED_VIDEO)
                .setPlacement(config.url)
                .setRevenue(revenue)
                .build();
        IronSourceAdQuality.getInstance().sendCustomMediationRevenue(customMediationRevenue);
    }

    private void sendServerParameters(AdapterCallbacks ads) {
        try {
            // The millisecond timestamp serves as the ad identity and as input to the transaction
            // id.
            String adIdentity = String.valueOf(System.currentTimeMillis());
            String rid = createTransactionId(adIdentity);
            AdInfo info = ads.adInfo;
            HashMap<String, Object> params = new HashMap<>();
            if (info != null) {
                params.put("revenue", info.getRevenue());
                params.put("country", info.getCountry());
                params.put("instanceName", info.getInstanceName());
                params.put("instanceId", info.getInstanceId());
                params.put("adUnit", info.getAdUnit());
                params.put("gaid", advertisingId);
            }
            // Parameters are encoded into a single "data" entry. If anything throws, the ad's
            // placementId and adUnitId keep their previous values.
            String encoded = encodeServerParams(rid, adIdentity, params);
            Map<String, String> serverParams = new HashMap<>();
            serverParams.put("data", encoded);
            IronSource.clearRewardedVideoServerParameters();
            IronSource.setRewardedVideoServerParameters(serverParams);

            // placementId holds the transaction id that buildParams sends as "tid".
            ads.placementId = rid;
            ads.adUnitId = adIdentity;
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns a raw Map with only "tid"; a null ads object gives an empty map.
     */
    private Map buildParams(AdapterCallbacks ads) {
        Map<String, String> params = new HashMap<>();
        if (ads != null) {
            params.put("tid", ads.placementId);
        }
        return params;
    }
}
