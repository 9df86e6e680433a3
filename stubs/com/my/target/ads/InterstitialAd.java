package com.my.target.ads;

import android.content.Context;

/** Stand-in for the myTarget SDK (mytarget-sdk), only the members the com.fyber.offerwall fragment calls. */
public class InterstitialAd {
    public final int slotId;
    public final Context context;
    public int shown;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    public void show() {
        shown++;
    }
}
