/*
 * Receives the native ad's lifecycle callbacks for one SdkAd and forwards them to the owning
 * BidNativeAdapter for tracking and revenue, and optionally to a NativeAdListener. The impressed
 * and clicked flags are passed to the adapter before they are set, so the first impression or
 * click is reported with false and any repeat with true.
 */
package ads;

import ads.listener.AdEventListener;

import app.ad.core.NativeAdListener;
import app.ad.sdk.Logger2;

public class BidAdListener implements AdEventListener {

    public final BidNativeAdapter adapter;
    public final SdkAd bid;
    public final NativeAdListener listener;
    /**
     * Both flags stay false until the first matching event, and each event hands the adapter the
     * value held before it.
     */
    public boolean impressed;
    public boolean clicked;
    public final String placement;
    public BidAdListener(BidNativeAdapter adapter, SdkAd wrapper, NativeAdListener listener,String placement) {
        this.adapter = adapter;
        this.bid = wrapper;
        this.listener = listener;
        this.placement = placement;
    }

    @Override
    public void onAdExpired() {
        Logger2.logDebugCaller();
    }

    @Override
    public void onAdImpression() {
        Logger2.logDebugCaller();
        adapter.trackAdEventAndConsume(bid, impressed);
        // The bid price is divided by 1000.0, so a price of 2500 is reported as 2.5 "USD"; this
        // runs on every impression, not only the first.
        adapter.notifyRevenue(bid, bid.getPrice()/1000.0, "USD", 3);
        impressed = true;
        // The listener is null when the view was registered through showAd, so only renderNativeAd
        // callers receive these forwarded events.
        if(listener!=null){
            listener.onAppPause(placement,adapter.adSettings.owner.kind, adapter.adSettings.url);
        }
    }

    @Override
    public void onAdClicked() {
        Logger2.logDebugCaller();
        adapter.trackAdEvent(bid, clicked);
        clicked = true;
        if(listener!=null){
            listener.onAppInstall(placement,adapter.adSettings.owner.kind, adapter.adSettings.url);
        }
    }
}
