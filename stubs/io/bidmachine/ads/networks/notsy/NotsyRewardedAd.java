package io.bidmachine.ads.networks.notsy;

import io.bidmachine.unified.UnifiedFullscreenAd;

/** Stand-in for the Notsy adapter of BidMachine (io.bidmachine notsy), only the members NotsyAdapter calls. */
public class NotsyRewardedAd extends UnifiedFullscreenAd {
}
