/*
 * Collects the settings the app gives to start the ad SDK through a Builder, and fixes most of
 * them as final fields on build. The constructor derives some fields from others: the ad account
 * id and the app id both come from the one funAdId, the app key and the request id both come from
 * tk, the channel comes from the event config's label, and releaseMode is the inverse of printLog.
 * Each request also gets its own FeatureFlags and TaskTracker.
 */
package app.ad.core;

import android.content.Context;

import adinfo.AdInfoConfig;
import aderror.AdError2;
import adserver.AdServerParams;

import app.ads.config.AdEventConfig;

/** The app's start request to the ad SDK: its ids, domains, flags and the adapter families' configs. */
public class AdRequest2 {
    public final Context context;
    public final String appName;
    /** The app's ad account id; required. */
    public final String adUnit;
    public final String appId;
    public final String appKey;
    public final String requestId;
    public final String channel;
    public final boolean active;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final boolean printLog;
    public final boolean releaseMode;
    /**
     * Unlike the other settings these two are not final, and the builder has no setter for them,
     * so they start false and can only be changed on the built request.
     */
    public boolean muted;
    public boolean cacheDisabled;
    public final String configDomain;
    public final String adReportDomain;
    public final String adOfferDomain;
    public final AdEventConfig eventConfig;
    /** The configs of the MAX, ironSource and ad info families. */
    public final AdServerParams trackerAmazon;
    public final AdError2 adError;
    public final AdInfoConfig adInfoConfig;
    /**
     * Created fresh with each request rather than passed in through the builder.
     */
    public final FeatureFlags flags = new FeatureFlags();
    public final TaskTracker tracker = new TaskTracker();

    public AdRequest2(Builder builder) {
        // Keeps the application context where the given context has one, so the request does not
        // hold on to an Activity; the builder's context must not be null, since
        // getApplicationContext is called on it.
        this.context = builder.context.getApplicationContext() != null ? builder.context.getApplicationContext() : builder.context;
        this.appName = builder.appName;
        this.adUnit = builder.funAdId;
        this.appId = builder.funAdId;
        this.appKey = builder.tk;
        this.requestId = builder.tk;
        // Null when no event config was set.
        this.channel = builder.eventConfig != null ? builder.eventConfig.label : null;
        // Always false at build; no builder setting changes it.
        this.active = false;
        this.flagOne = builder.flagOne;
        this.flagTwo = builder.flagTwo;
        this.flagThree = builder.flagThree;
        this.printLog = builder.printLog;
        // Logging on means release mode off, and the reverse.
        this.releaseMode = !builder.printLog;
        this.configDomain = builder.configDomain;
        this.adReportDomain = builder.adReportDomain;
        this.adOfferDomain = builder.adOfferDomain;
        this.eventConfig = builder.eventConfig;
        this.trackerAmazon = builder.trackerAmazon;
        this.adError = builder.adError;
        this.adInfoConfig = builder.adInfoConfig;
    }

    public static class Builder {
        public final Context context;
        /**
         * Strings default to empty so an unset value is never null; only setFunAdId and setTk also
         * turn a null argument into an empty string, while the other setters store what they get.
         */
        public String appName = "";
        public String funAdId = "";
        public String tk = "";
        public boolean flagOne;
        public boolean flagTwo;
        public boolean flagThree;
        public boolean printLog;
        public String configDomain = "";
        public String adReportDomain = "";
        public String adOfferDomain = "";
        public AdEventConfig eventConfig;
        public AdServerParams trackerAmazon;
        public AdError2 adError;
        public AdInfoConfig adInfoConfig;

        /**
         * The context is kept as given; the switch to the application context happens in
         * AdRequest2's constructor.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setFunAdId(String funAdId) {
            this.funAdId = funAdId != null ? funAdId : "";
            return this;
        }

        public Builder setTk(String tk) {
            this.tk = tk != null ? tk : "";
            return this;
        }

        public Builder setFlagOne(boolean flag) {
            this.flagOne = flag;
            return this;
        }

        public Builder setFlagTwo(boolean flag) {
            this.flagTwo = flag;
            return this;
        }

        public Builder setFlagThree(boolean flag) {
            this.flagThree = flag;
            return this;
        }

        public Builder setPrintLog(boolean printLog) {
            this.printLog = printLog;
            return this;
        }

        public Builder setConfigDomain(String domain) {
            this.configDomain = domain;
            return this;
        }

        public Builder setAdReportDomain(String domain) {
            this.adReportDomain = domain;
            return this;
        }

        public Builder setAdOfferDomain(String domain) {
            this.adOfferDomain = domain;
            return this;
        }

        public Builder setEventConfig(AdEventConfig eventConfig) {
            this.eventConfig = eventConfig;
            return this;
        }

        public Builder setTrackerAmazon(AdServerParams params) {
            this.trackerAmazon = params;
            return this;
        }

        public Builder setAdError(AdError2 adError) {
            this.adError = adError;
            return this;
        }

        public Builder setAdInfoConfig(AdInfoConfig adInfoConfig) {
            this.adInfoConfig = adInfoConfig;
            return this;
        }

        public AdRequest2 build() {
            return new AdRequest2(this);
        }
    }
}
