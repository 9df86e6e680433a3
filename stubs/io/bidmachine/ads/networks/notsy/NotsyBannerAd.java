package io.bidmachine.ads.networks.notsy;

import io.bidmachine.unified.UnifiedBannerAd;

/** Stand-in for the Notsy adapter of BidMachine (io.bidmachine notsy), only the members NotsyAdapter calls. */
public class NotsyBannerAd extends UnifiedBannerAd {
}
