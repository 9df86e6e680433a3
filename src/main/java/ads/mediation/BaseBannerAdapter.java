/*
 * Shared base for banner adapters. initAndLoad resolves an activity, initializes the IronSource
 * SDK once per shared flag, starts load tracking and hands off to the subclass's loadAd. Ad states
 * are AdInfoProvider objects, from which revenue and network name are read. Each tracking call
 * runs the inherited tracking first, then forwards url, text, network and revenue to the
 * listener's callback when one exists. Untyped overrides cast to the typed overloads.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.ad.sdk.EventLogger;
import app.config.serial.TrackerConfig;
import ads.loader.ActivityResolver;
import ads.loader.AdSlot;
import app.ad.tracking.TrackerHolder;
import aderror.AdError2;

public abstract class BaseBannerAdapter<A extends AdInfoProvider> extends ActivityResolver {

    public final AdError2 listener;

    /**
     * May be shared across adapters; the first initAndLoad that flips it from false to true
     * performs SDK init.
     */
    public final AtomicBoolean initialized;

    public BaseBannerAdapter(final AdFormatHelper adFormat,
                             final TrackerConfig.Entry config,
                             final AtomicBoolean initFlag,
                             final AdError2 listener) {
        super(adFormat, config, true);
        this.initialized = initFlag;
        this.listener = listener;
    }

    @Override
    public void initAndLoad(final Context activity, final AdRequest3 request) {
        final Activity activity1 = resolveActivity(this, activity);
        // Without a resolvable activity no load is started and the load fails.
        if (activity1 == null) {
            reportError("No Activity available for ad load");
            return;
        }
        // compareAndSet lets only one caller initialize, even under concurrent loads. Init gets
        // the original context and the owner label, and enables the interstitial, rewarded and
        // banner units.
        if (initialized.compareAndSet(false, true)) {
            IronSource.init(activity, config.owner.label, IronSource.AD_UNIT.INTERSTITIAL,
                    IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        }
        // beginLoad runs before loadAd, so load tracking is in place before the subclass starts
        // its request.
        beginLoad(request);
        loadAd(activity1, request);
    }

    public abstract void loadAd(Activity activity, AdRequest3 request);

    @Override
    public double getRevenueMicros(final Object adState) {
        // Revenue is scaled by 1000, e.g. 0.002 gives 2.0; without a state or AdInfo the result is
        // 0.
        final AdInfo adInfo = adState != null ? ((A) adState).getAdInfo() : null;
        if (adInfo != null) {
            return 1000.0 * adInfo.getRevenue();
        }
        return 0;
    }

    @Override
    public double getRevenue2(final Object adState) {
        final AdInfo adInfo = adState != null ? ((A) adState).getAdInfo() : null;
        if (adInfo != null) {
            return adInfo.getRevenue();
        }
        // Without AdInfo the configured weight divided by 1000 is used, e.g. weight 1500 gives
        // 1.5.
        return config.weight / 1000.0;
    }

    @Override
    public EventLogger<A> createEventLogger() {
        // Event extras come from AdEventParamsBuilder, seeded with the config url, text and owner
        // kind.
        return new AdEventParamsBuilder<>(config.url, config.text, config.owner.kind);
    }

    @Override
    public void onShown(final Object adState, final AdSlot network) {
        super.onShown((A) adState, network);
        if (listener != null && listener.callback != null) {
            final String plc = getSlotStat(adState, network).placement;
            // The callback gets the slot placement, config url and text, revenue in USD and the
            // network name, with 0 and an empty string when AdInfo is missing.
            double revenue = 0;
            String adNetwork = "";
            final AdInfo adInfo = ((A) adState) != null ? ((A) adState).getAdInfo() : null;
            if (adInfo != null) {
                adNetwork = adInfo.getAdNetwork();
                revenue = adInfo.getRevenue();
            }
            listener.callback.onError(plc, config.url, config.text, revenue, "USD", adNetwork);
        }
    }

    // Untyped entry points below forward to the typed overloads.
    @Override
    public void trackClick(final Object adState, final boolean clicked, final Map metaInfo) {
        trackClick((A) adState, clicked, metaInfo);
    }

    @Override
    public void reportClick(final Object adState, final boolean clicked, final String[] params) {
        reportClick((A) adState, clicked, params);
    }

    @Override
    public void trackImpression(final Object adState, final boolean rewarded, final Map metaInfo) {
        trackImpression((A) adState, rewarded, metaInfo);
    }

    @Override
    public void reportImpression(final Object adState, final boolean success, final String[] params) {
        reportImpression((A) adState, success, params);
    }

    @Override
    public void reportRevenue(final Object adState,
                              final double value,
                              final String currencyCode,
                              final int precisionType) {
        reportRevenue((A) adState, value, currencyCode, precisionType);
    }

    public void reportRevenue(final A adState,
                              final double value,
                              final String currencyCode,
                              final int precisionType) {
        // Inherited revenue reporting runs first, then onProgress receives url, text, value and
        // currency.
        super.reportRevenue(adState, value, currencyCode, precisionType);
        if (listener != null && listener.callback != null) {
            listener.callback.onProgress(config.url, config.text, value, currencyCode);
        }
    }

    /**
     * Returns true, after reporting an error, when info is null or isBlocked flags this placement
     * and network under the is key. Any exception along the way makes it return false.
     */
    public boolean isRateLimited(final AdInfo info, final String placement) {
        try {
            if (info == null) {
                reportError("adNul");
                return true;
            }
            final String subPlatform = info.getAdNetwork();
            final boolean rateLimited = TrackerHolder.trackerProvider.isBlocked("is", placement, subPlatform);
            if (rateLimited) {
                reportError("RC(itcSh_" + subPlatform + ")");
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Maps precision text to a code: BID 3, RATE 2, CPM 1, and undefined or anything else 0.
     */
    public int precisionToCode(final String rawPrecision) {
        final int pcsCode;
        switch (rawPrecision) {
            case "BID":
                pcsCode = 3;
                break;
            case "RATE":
                pcsCode = 2;
                break;
            case "CPM":
                pcsCode = 1;
                break;
            case "undefined":
            default:
                pcsCode = 0;
                break;
        }
        return pcsCode;
    }

    public String mapAdNetworkName(final String adapterName) {
        // Resolution is delegated to the listener; without a listener the result is null.
        return listener == null ? null : listener.resolve(adapterName);
    }

    public void reportClick(final A adState, final boolean clicked, final String... params) {
        String adId = null;
        // Only the first extra param is used, sent as tid; e.g. ("x") tracks with {tid=x}, and no
        // params passes a null map.
        if (params != null && params.length != 0) {
            adId = params[0];
            final Map<String, String> metaInfo = new HashMap<>();
            metaInfo.put("tid", adId);
            trackClick(adState, clicked, metaInfo);
        } else {
            trackClick(adState, clicked, null);
        }
    }

    public void reportImpression(final A adState, final boolean success, final String... params) {
        String adId = null;
        final Map<String, String> metaInfo;
        // Same tid handling as reportClick: the first param becomes tid, or the map stays null.
        if (params != null && params.length != 0) {
            adId = params[0];
            metaInfo = new HashMap<>();
            metaInfo.put("tid", adId);
        } else {
            metaInfo = null;
        }
        trackImpression(adState, success, metaInfo);
    }

    public void trackClick(final A adState,
                           final boolean clicked,
                           final Map<String, String> metaInfo) {
        // After inherited click tracking, onFinish receives url, text and the network name, which
        // is empty when AdInfo is missing.
        super.trackClick(adState, clicked, metaInfo);
        if (listener != null && listener.callback != null) {
            String adNetwork = "";
            final AdInfo adInfo = adState != null ? adState.getAdInfo() : null;
            if (adInfo != null) {
                adNetwork = adInfo.getAdNetwork();
            }
            listener.callback.onFinish(config.url, config.text, adNetwork);
        }
    }

    public void trackImpression(final A adState,
                                final boolean rewarded,
                                final Map<String, String> metaInfo) {
        // Impressions reach onStart with the same fields, after inherited impression tracking.
        super.trackImpression(adState, rewarded, metaInfo);
        if (listener != null && listener.callback != null) {
            String adNetwork = "";
            final AdInfo adInfo = adState != null ? adState.getAdInfo() : null;
            if (adInfo != null) {
                adNetwork = adInfo.getAdNetwork();
            }
            listener.callback.onStart(config.url, config.text, adNetwork);
        }
    }

}
