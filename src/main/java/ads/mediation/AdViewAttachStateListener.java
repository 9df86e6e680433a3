/*
 * Reports a banner's revenue and impression each time its view is attached. Detaching stops the
 * impression data listener, destroys the banner and drops its callbacks.
 */
package ads.mediation;

import android.view.View;

import com.ironsource.mediationsdk.IronSource;

/**
 * The banner's attach listener (BannerAttachListener without the APS bid): attaching reports the
 * shown auction's revenue and impression, detaching releases the banner.
 */
public class AdViewAttachStateListener implements View.OnAttachStateChangeListener {

    public final BannerAdapter adapter;
    public final BannerAdState bannerState;

    public AdViewAttachStateListener(BannerAdapter adapter, BannerAdState bannerState) {
        this.adapter = adapter;
        this.bannerState = bannerState;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Without adInfo, the revenue is reported as 0 and "undefined" goes to precisionToCode.
        String rawPrecision = "undefined";
        double revenue = 0;
        if (bannerState.adInfo != null) {
            revenue = bannerState.adInfo.getRevenue();
            rawPrecision = bannerState.adInfo.getPrecision();
        }
        adapter.reportRevenue(bannerState, revenue, "USD", adapter.precisionToCode(rawPrecision));
        // repeat is always false here, so every re-attach reports the revenue and another
        // impression.
        adapter.reportImpression(bannerState, false);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // The impression data listener is removed before the banner is destroyed, and the state's
        // callbacks are dropped last.
        IronSource.removeImpressionDataListener(adapter.impressionDataListener);
        IronSource.destroyBanner(bannerState.bannerLayout);
        bannerState.unregisterCallbacks();
    }
}
