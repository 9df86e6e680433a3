package com.fyber.offerwall;

import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.sdk.ads.PMNAd;

import java.util.List;

/**
 * The auction was won by a programmatic network: its ad and the programmatic networks asked.
 */
public final class PmnFillResult extends AbstractRangeSpec {
    public final PMNAd pmnAd;
    public final List<NetworkModel> programmaticNetworks;

    public PmnFillResult(PMNAd pmnAd, List<NetworkModel> programmaticNetworks, long startTime, long endTime, AuctionData auctionData) {
        super(startTime, endTime, auctionData);
        this.pmnAd = pmnAd;
        this.programmaticNetworks = programmaticNetworks;
    }
}
