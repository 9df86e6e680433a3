/*
 * Base class for MAX-backed adapters. It narrows the untyped callbacks of ActivityResolver to the
 * wrapper type A. After each parent call, it forwards the same event to the optional reporter in
 * AdServerParams, tagged with the entry's url and text. initialize sets the SDK mute state and
 * then hands off to the subclass loadAd. Revenue comes from the wrapped MaxAd when one is present,
 * and shouldSkipAd checks the tracker provider's block list by network name.
 */
package ads.max;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.ad.core.SdkCore;

import ads.loader.AdSlot;
import ads.loader.ActivityResolver;

import app.ad.tracking.TrackerHolder;

import ad.cache.AdInfo2;

import app.ad.sdk.EventLogger;

import app.config.serial.TrackerConfig;

import adserver.AdServerParams;

import app.ads.config.AdEventConfig;

public abstract class MaxAdapterBase<A extends AdWrapper> extends ActivityResolver {

    /**
     * Runs the parent's show reporting first. When a reporter is configured, it then passes the
     * slot's placement name, the ad's revenue and network (0.0 and empty without an ad) and "USD"
     * to the reporter's onError callback. A revenue-paid call with getAdInfo's result follows only
     * when revenueEnabled is set, and exceptions there are swallowed.
     */
    @Override
    public void reportAdShown(Object adWrapper, AdSlot slot) {
        super.reportAdShown(((A) adWrapper), (slot));
        AdWrapper wrapper = (AdWrapper) adWrapper;
        if (this.adConfig != null) {
            AdEventConfig.Callback reporter = this.adConfig.reporter;
            if (reporter != null) {
                String name = getSlotStat(adWrapper, slot).placement;
                MaxAd ad = wrapper.getAd();
                double revenue = 0.0;
                String network = "";
                if (ad != null) {
                    revenue = ad.getRevenue();
                    network = ad.getNetworkName();
                }
                this.adConfig.reporter.onError(name, this.entry.url, this.entry.text, revenue, "USD", network);
                try {
                    if (this.adConfig.revenueEnabled == true) {
                        AdInfo2 info = getAdInfo();
                        this.adConfig.reporter.trackRevenuePaid(name, this.entry.url, this.entry.text, "USD", info);
                    }
                } catch (Exception e) {}
            }
        }
    }

    @Override
    public double getRevenueOrDefault(Object adW) {
        // Falls back to the entry weight divided by 1000 when no ad is wrapped, so a weight of
        // 2500 gives 2.5.
        AdWrapper x = (AdWrapper) adW;
        if (x == null || x.getAd() == null) {
            return entry.weight/1000d;
        } else {
            return x.getAd().getRevenue();
        }
    }

    @Override
    public double getRevenueMicros(Object adW) {
        // Scales the MaxAd revenue by 1000, so 0.002 becomes 2.0. Unlike getRevenueOrDefault there
        // is no fallback, so the wrapper must hold an ad.
        return ((A) adW).getAd().getRevenue() * 1000;
    }

    @Override
    public void reportAdEvent(Object adWrapper, boolean repeat, Map params) {
        A x = (A) adWrapper;
        // Goes with zero delay through the typed trackEventWithDelay, so the reporter's onStart
        // hook also fires.
        trackEventWithDelay(x, repeat, params, 0L);
    }

    /**
     * Maps MAX precision strings to codes 0 to 3, with exact highest, and unknown strings share 0
     * with undefined. A null string throws, because a String switch calls hashCode.
     */
    public int revenuePrecisionCode(String precision) {
        switch (precision) {
            case "publisher_defined":
                return 2;
            case "estimated":
                return 1;
            case "undefined":
                return 0;
            case "exact":
                return 3;
            default:
                return 0;
        }
    }

    public final AdServerParams adConfig;
    public final AppLovinSdk sdk;

    public MaxAdapterBase(AppLovinSdk sdk, AdFormatHelper format, TrackerConfig.Entry entry, boolean enabled, AdServerParams adConfig) {
        super(format, entry, enabled);
        this.sdk = sdk;
        this.adConfig = adConfig;
    }

    /**
     * Subclasses start the MAX request here. initialize calls it inside its try, so a throw ends
     * up as a logged error.
     */
    public abstract void loadAd(Context context, AdRequest3 request);

    /**
     * Final, so subclasses supply only loadAd. The mute flag is set on the shared SDK
     * instance before the view is built. Any exception is only logged, and nothing is reported
     * from here.
     */
    @Override
    public final void initialize(Context context, AdRequest3 request) {
        prepareInit(request);
        try {
            // Mute is applied to the singleton obtained from the SdkCore context, not to the sdk
            // field.
            AppLovinSdk.getInstance(SdkCore.getContext()).getSettings().setMuted(request.isMuted());
            loadAd(context, request);
        } catch (Exception e) {
            logError("unexpected ld");
        }
    }

    @Override
    public EventLogger<A> createSignalParams() {
        // The signal builder is keyed by the entry's url, text and owner kind.
        return new MaxSignalBuilder<A>(this.entry.url, this.entry.text, this.entry.owner.kind);
    }

    @Override
    public void trackEventWithParams(Object adWrapper, boolean repeat, Map params) {
        // Each untyped override casts and calls the typed overload of the same name. The more
        // specific A parameter selects that overload instead of recursing.
        trackEventWithParams((A) adWrapper, repeat, params);
    }

    @Override
    public void trackEventTidSimple(Object adWrapper, boolean repeat, String[] tids) {
        trackEventTidSimple((A) adWrapper, repeat, tids);
    }

    @Override
    public void trackEventWithDelay(Object adWrapper, boolean repeat, Map params, long delay) {
        trackEventWithDelay((A) adWrapper, repeat, params, delay);
    }

    @Override
    public void trackEventTid(Object adWrapper, boolean repeat, String[] tids) {
        trackEventTid((A) adWrapper, repeat, tids);
    }

    @Override
    public void reportRevenue(Object adWrapper, double revenue, String currency, int precision) {
        reportRevenue((A) adWrapper, revenue, currency, precision);
    }

    /**
     * The banner click path reaches this through trackEventTidSimple. It gives onFinish the ad's
     * network name, or an empty string when the wrapper has no ad.
     */
    public void trackEventWithParams(A adWrapper, boolean repeat, Map params) {
        super.trackEventWithParams(adWrapper, repeat, params);
        if (this.adConfig != null) {
            AdEventConfig.Callback reporter = this.adConfig.reporter;
            if (reporter != null) {
                MaxAd ad = adWrapper.getAd();
                this.adConfig.reporter.onFinish(this.entry.url, this.entry.text, ad == null ? "" : ad.getNetworkName());
            }
        }
    }

    /**
     * The delay goes only to the parent call. The reporter gets onStart with the network name.
     */
    public void trackEventWithDelay(A adWrapper, boolean repeat, Map params, long delay) {
        super.trackEventWithDelay(adWrapper, repeat, params, delay);
        if (this.adConfig != null) {
            AdEventConfig.Callback reporter = this.adConfig.reporter;
            if (reporter != null) {
                MaxAd ad = adWrapper.getAd();
                this.adConfig.reporter.onStart(this.entry.url, this.entry.text, ad == null ? "" : ad.getNetworkName());
            }
        }
    }

    /**
     * Only the first tid is kept, under the key tid, so tids {"a","b"} yield {tid=a}. With no tids
     * the params map is null rather than empty.
     */
    public void trackEventTid(A adWrapper, boolean repeat, String... tids) {
        HashMap params = null;
        if (!(tids == null || tids.length == 0)) {
            params = new HashMap();
            params.put("tid", tids[0]);
        }
        trackEventWithDelay(adWrapper, repeat, params, 0L);
    }

    /**
     * Same tid handling as trackEventTid, but it routes to trackEventWithParams, so the reporter
     * sees onFinish instead of onStart.
     */
    public void trackEventTidSimple(A adWrapper, boolean repeat, String... tids) {
        HashMap params = null;
        if (!(tids == null || tids.length == 0)) {
            params = new HashMap();
            params.put("tid", tids[0]);
        }
        trackEventWithParams(adWrapper, repeat, params);
    }

    public void reportRevenue(A adWrapper, double revenue, String currency, int precision) {
        super.reportRevenue(adWrapper, revenue, currency, precision);
        if (this.adConfig != null) {
            AdEventConfig.Callback reporter = this.adConfig.reporter;
            if (reporter != null) {
                // The reporter receives revenue and currency but not the precision code.
                this.adConfig.reporter.onProgress(this.entry.url, this.entry.text, revenue, currency);
            }
        }
    }

    /**
     * Returns true for a null ad, or when the tracker provider blocks this network for the given
     * key under "max". An exception during the check lets the ad through.
     */
    public boolean shouldSkipAd(MaxAd ad, String str) {
        try {
            if (ad == null) {
                logError("adNul");
                return true;
            }
            String network = ad.getNetworkName();
            if (!TrackerHolder.trackerProvider.isBlocked("max", str, network)) {
                return false;
            }
            logError("RC(itcSh_" + network + ")");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String getPlacementId(String str) {
        // Null when no AdServerParams was supplied. Otherwise AdServerParams.resolvePlacement
        // decides.
        return this.adConfig==null ? null : this.adConfig.resolvePlacement(str);
    }
}
