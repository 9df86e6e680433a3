package com.fyber.offerwall;

/**
 * Drops an auction data's expiry from its scheduler once it has ended either way.
 */
public final class ExpirationListener implements ExpirableObjectWrapper.ExpirationListener {
    public final ExpirationScheduler scheduler;
    public final AuctionData auctionData;

    public ExpirationListener(ExpirationScheduler scheduler, AuctionData auctionData) {
        this.scheduler = scheduler;
        this.auctionData = auctionData;
    }

    @Override
    public void onCancelled() {
        scheduler.entries.remove(auctionData);
    }

    @Override
    public void onExpired() {
        scheduler.entries.remove(auctionData);
    }
}
