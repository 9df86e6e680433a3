/*
 * Integer resource ids of the banner, dialog, interstitial and native ad layouts.
 */
package com.ixdazo.app.ads.adsmodule;

public final class R$layout {
    public static final int bannerAdLayout = 2131558460;
    public static final int dialogAdLayout = 2131558720;
    public static final int interstitialAdLayout = 2131558862;
    public static final int nativeAdLayout = 2131558881;
}
