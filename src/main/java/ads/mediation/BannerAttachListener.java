/*
 * Reports revenue and an impression when a bid-backed banner view is attached, then resumes auto
 * refresh on its bid request. On detach it removes the adapter's impression listener, destroys the
 * layout and undoes the lifecycle registration.
 */
package ads.mediation;

import android.view.View;

import com.amazon.device.ads.DTBAdRequest;
import com.ironsource.mediationsdk.IronSource;

public class BannerAttachListener implements View.OnAttachStateChangeListener {

    public final BidAdapterState bannerState;
    public final ApsBannerAdapter adapter;

    public BannerAttachListener(ApsBannerAdapter adapter, BidAdapterState bannerState) {
        this.adapter = adapter;
        this.bannerState = bannerState;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        String rawPrecision = "undefined";
        double revenue = 0;
        // Without a state or AdInfo, revenue 0 with precision undefined (code 0) is still reported
        // for the state as given.
        if (bannerState != null && bannerState.adInfo != null) {
            revenue = bannerState.adInfo.getRevenue();
            rawPrecision = bannerState.adInfo.getPrecision();
        }

        adapter.reportRevenue(bannerState, revenue, "USD", adapter.precisionToCode(rawPrecision));
        adapter.reportImpression(bannerState, false);
        // Any exception while reading the bid request or resuming refresh is ignored, so attach
        // handling finishes.
        try {
            final DTBAdRequest bidRequest = bannerState.bidRequest;
            if (bidRequest != null) {
                bidRequest.resumeAutoRefresh();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        IronSource.removeImpressionDataListener(adapter.impressionListener);
        IronSource.destroyBanner(bannerState.bannerLayout);
        bannerState.unregisterCallbacks();
    }
}
