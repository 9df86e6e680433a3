/*
 * Holds a one-attribute id array and index 0 of its only entry.
 */
package com.ixdazo.app.ads.adsmodule;

public final class R$styleable {
    public static final int[] styleableAttrs = {2130969681};
    public static final int styleTypeIndex = 0;
}
