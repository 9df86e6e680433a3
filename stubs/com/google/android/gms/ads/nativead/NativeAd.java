// Stand-in for Google Mobile Ads' NativeAd (an AAR, not served): a loaded native ad.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
