/*
 * Restarts a banner's auto-refresh each time its view is attached to a window; MaxBannerAdapter
 * registers it in showAd, and detaching does nothing.
 */
package ads.max;

import android.view.View;

public class AutoRefreshListener implements View.OnAttachStateChangeListener {

    public final BannerAdWrapper adViewHolder;

    public AutoRefreshListener(MaxBannerAdapter adapter, BannerAdWrapper BannerAdWrapper) {
        this.adViewHolder = BannerAdWrapper;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        this.adViewHolder.adView.startAutoRefresh();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
