package com.fyber.fairbid.sdk.session;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class UserSessionTracker {
    public final long sessionStart = System.currentTimeMillis();
    public int auctions;

    public synchronized void trackAuction() {
        auctions++;
    }

    public synchronized Session currentSession() {
        return new Session(sessionStart, auctions);
    }

    public static class Session {
        public final long startTime;
        public final int auctions;

        public Session(long startTime, int auctions) {
            this.startTime = startTime;
            this.auctions = auctions;
        }
    }
}
