package com.fyber.offerwall;

import com.google.android.gms.ads.AdError;

/**
 * A loaded AdMob ad and the AdMob events it reacts to.
 */
public abstract class AdMobCachedAd extends CachedAd {
    public abstract void onLoad(Object ad);

    public abstract void onFetchError(AdError error);

    public abstract void onShowError(AdError error);

    public abstract void onImpression();

    public abstract void onBillableImpression();

    public abstract void onClick();

    public abstract void onClose();
}
