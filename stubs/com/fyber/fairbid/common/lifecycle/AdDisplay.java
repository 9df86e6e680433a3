package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.common.concurrency.SettableFuture;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class AdDisplay {
    public final SettableFuture<Boolean> rewardListener = SettableFuture.create();
    public final SettableFuture<Boolean> billableImpressionListener = SettableFuture.create();
    public final SettableFuture<Boolean> adDisplayedListener = SettableFuture.create();
    public final EventStream<Boolean> clickEventStream = new EventStream<>();
    public final EventStream<DisplayResult> displayEventStream = new EventStream<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public AdDisplay build() {
            return new AdDisplay();
        }
    }
}
