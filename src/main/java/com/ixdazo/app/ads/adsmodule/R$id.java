/*
 * Integer resource ids for the ad views; adTitle, adBody, adIcon, adMediaContent and
 * adCallToAction share names with the slots the native ad binder maps.
 */
package com.ixdazo.app.ads.adsmodule;

public final class R$id {
    public static final int adBody = 2131363046;
    public static final int adCallToAction = 2131363047;
    public static final int adDivider = 2131362001;
    public static final int adFrame = 2131362002;
    public static final int adIcon = 2131363050;
    public static final int adLabel = 2131362191;
    public static final int adMediaContent = 2131363051;
    public static final int adProgress = 2131363052;
    public static final int adTitle = 2131363053;
    public static final int bannerContainer = 2131362198;
    public static final int closeButton = 2131362199;
    public static final int skipButton = 2131362752;
}
