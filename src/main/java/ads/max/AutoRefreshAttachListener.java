/*
 * Each time the watched view attaches to a window, auto-refresh restarts on the wrapper's banner
 * view; detaching does nothing.
 */
package ads.max;

import android.view.View;

public class AutoRefreshAttachListener implements View.OnAttachStateChangeListener {
    public final BannerAdWrapper wrapper;

    public AutoRefreshAttachListener(MaxBannerAdapter2 bannerAdapter2, BannerAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        wrapper.adView.startAutoRefresh();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
