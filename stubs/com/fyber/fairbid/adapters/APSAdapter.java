package com.fyber.fairbid.adapters;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public final class APSAdapter {
    public static final APSAdapter INSTANCE = new APSAdapter();
    public static SlotLoader slotLoader;

    public interface SlotLoader {
        void loadAPSRewardedSlot(String slot);
    }
}
