/*
 * Wraps only an ad format, reached through getAdRequestParameters_2().getAdsFormat().
 */
package io.bidmachine.unified;

import io.bidmachine.AdsFormat;

/** Stand-in for the BidMachine SDK (io.bidmachine:ads), only the members NotsyAdapter calls. */
public class UnifiedAdRequestParams {
    public final AdRequestParameters adRequestParameters;

    public UnifiedAdRequestParams(AdsFormat adsFormat) {
        adRequestParameters = new AdRequestParameters(adsFormat);
    }

    public AdRequestParameters getAdRequestParameters_2() {
        return adRequestParameters;
    }

    public static class AdRequestParameters {
        public final AdsFormat adsFormat;

        public AdRequestParameters(AdsFormat adsFormat) {
            this.adsFormat = adsFormat;
        }

        public AdsFormat getAdsFormat() {
            return adsFormat;
        }
    }
}
