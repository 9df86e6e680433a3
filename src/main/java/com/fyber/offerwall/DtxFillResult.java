package com.fyber.offerwall;

/**
 * The auction was won by the exchange: its bid.
 */
public final class DtxFillResult extends AbstractRangeSpec {
    public final DtxBid dtxBid;

    public DtxFillResult(DtxBid dtxBid, long startTime, long endTime, AuctionData auctionData) {
        super(startTime, endTime, auctionData);
        this.dtxBid = dtxBid;
    }
}
