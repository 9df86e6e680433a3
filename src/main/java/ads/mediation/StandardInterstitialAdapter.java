/*
 * Loads and shows a LevelPlay interstitial, with no APS bid. loadAd installs a listener and then
 * starts the load, and onAdReady wraps the AdInfo in a holder that becomes the loaded ad. showAd
 * registers activity callbacks on that holder, stamps it with a timestamp and an id, and shows the
 * interstitial. The listener's callbacks report revenue, impression, click and close for the
 * holder. The listener's own flags keep repeated shows and clicks from being counted twice.
 * Closing or destroying the ad unregisters the holder's callbacks.
 */
package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import aderror.AdError2;
import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.config.serial.TrackerConfig;

/**
 * Plain LevelPlay interstitial, without an APS bid: the same load, show and reports as the APS
 * interstitial adapter and its InterstitialListener.
 */
public class StandardInterstitialAdapter extends BaseBannerAdapter {

    public StandardInterstitialAdapter(TrackerConfig.Entry entry, AtomicBoolean flag, AdError2 config) {
        // The entry is given the INTERSTITIAL format.
        super(AdFormatHelper.create(entry, AdFormatHelper.AdFormat.INTERSTITIAL), entry, flag, config);
    }

    @Override
    public void loadAd(Activity activity, AdRequest3 request) {
        // One global listener: each load replaces the previous one and its flags.
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            // These fields belong to this listener, so a new load starts with no holder and both
            // flags false.
            public AdapterCallbacksHolder adState;
            public boolean adShown;
            public boolean adClicked;

            @Override
            public void onAdReady(AdInfo info) {
                if (info == null) {
                    // A null AdInfo fails the load with the message "adNull" and leaves adState
                    // unset.
                    reportError("adNull");
                    return;
                }
                adState = new AdapterCallbacksHolder(info);
                // The holder, not the AdInfo, is what the loader keeps as the ad.
                reportReady(adState);
            }

            @Override
            public void onAdLoadFailed(IronSourceError error) {
                reportLoadFailed(error.getErrorCode(), error.getErrorMessage());
            }

            @Override
            public void onAdOpened(AdInfo info) {
            }

            @Override
            public void onAdShowSucceeded(AdInfo info) {
                double revenue = 0d;
                String precision = "undefined";
                if (adState != null && adState.adInfo != null) {
                    revenue = adState.adInfo.getRevenue();
                    precision = adState.adInfo.getPrecision();
                }
                if (!adShown) {
                    // Revenue is reported only on the first successful show. Later callbacks still
                    // reach trackImpression, but with repeat true, so it ignores them. If adState
                    // was never set, revenue 0 and "undefined" are used.
                    reportRevenue(adState, revenue, "USD", precisionToCode(precision));
                }
                trackImpression(adState, adShown, trackingMap(adState));
                adShown = true;
                // The ad quality revenue is sent on every show success, repeats included, with
                // config.url as the placement.
                IronSourceAdQuality.getInstance().sendCustomMediationRevenue(new ISAdQualityCustomMediationRevenue.Builder()
                        .setMediationNetwork(ISAdQualityMediationNetwork.SELF_MEDIATED)
                        .setAdType(ISAdQualityAdType.INTERSTITIAL).setPlacement(config.url).setRevenue(revenue).build());
            }

            @Override
            public void onAdShowFailed(IronSourceError error, AdInfo info) {
                reportShowFailed(adState, error.getErrorCode(), error.getErrorMessage());
            }

            @Override
            public void onAdClicked(AdInfo info) {
                // Only the first click is reported, because adClicked is set after the call.
                trackClick(adState, adClicked, trackingMap(adState));
                adClicked = true;
            }

            @Override
            public void onAdClosed(AdInfo info) {
                if (adState != null) {
                    // The callbacks are unregistered before the close is reported. reportTrack
                    // then closes the ad through notifyShown.
                    adState.unregisterCallbacks();
                }
                reportTrack(adState, trackingMap(adState));
            }
        });
        // The listener is set before the load starts, so this load's callbacks reach the new
        // listener.
        IronSource.loadInterstitial();
    }

    @Override
    public boolean showAd(Activity activity, ViewGroup container, String placement, Object o) {
        AdapterCallbacksHolder holder = (AdapterCallbacksHolder) o;
        // The slot's ad is marked shown before the readiness check, so a "Not Ready" result still
        // leaves it marked.
        beginShow(holder);
        if (!IronSource.isInterstitialReady()) {
            reportShowFailed(holder, "Not Ready");
            return false;
        }
        // With a null activity, no lifecycle callbacks are registered. ironSource then hears no
        // resume or pause for this show, and no activity destroy releases the holder.
        if (activity != null) {
            holder.application = activity.getApplication();
            holder.lifecycleCallbacks = new InterstitialLifecycleCallbacks(holder);
            holder.application.registerActivityLifecycleCallbacks(holder.lifecycleCallbacks);
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The show's timestamp and the id made from it are stored on the holder through
        // setIdentifiers.
        holder.setIdentifiers(timestamp, createId(timestamp));
        // With no listener, the placement passed to showInterstitial is null.
        IronSource.showInterstitial(listener == null ? null : listener.resolve(placement));
        return true;
    }

    @Override
    public void destroyAd(Object o) {
        AdapterCallbacksHolder holder = (AdapterCallbacksHolder) o;
        // A null holder is ignored; otherwise only its callbacks are unregistered.
        if (holder != null) {
            holder.unregisterCallbacks();
        }
    }

    // "tid" and "p_ts" of the show, as the APS interstitial sends them.
    public static Map trackingMap(AdapterCallbacksHolder holder) {
        // A new map is built on each call. A null holder gives an empty map.
        Map<String, String> map = new HashMap<>();
        if (holder != null) {
            map.put("tid", holder.placementId);
            map.put("p_ts", holder.adUnitId);
        }
        return map;
    }
}
