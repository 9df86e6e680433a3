/*
 * Holds the integer resource id of the card background drawable.
 */
package com.ixdazo.app.ads.adsmodule;

public final class R$drawable {
    public static final int cardBackground = 2131232535;
}
