/*
 * Loads and shows MAX banner views for one tracker entry. loadAd builds a full-width MaxAdView
 * whose listener reports only the first load or load failure and pauses auto-refresh. showAd adds
 * the view to a container, records it in activeViews and resumes refresh once the view is
 * attached. Revenue callbacks are forwarded only for views still in activeViews, and destroyAd
 * removes views from it.
 */
package ads.max;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.HashSet;
import java.util.Set;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;

import app.config.serial.TrackerConfig;

import adserver.AdServerParams;

public class MaxBannerAdapter extends MaxAdapterBase {
    /**
     * Holds the views currently shown, and membership gates reporting in onRevenuePaid.
     */
    public final Set<MaxAdView> activeViews = new HashSet<>();

    public MaxBannerAdapter(AppLovinSdk sdk, TrackerConfig.Entry tracker, AdServerParams adConfig) {
        super(sdk, AdFormatHelper.create(tracker, AdFormatHelper.AdFormat.BANNER), tracker, true, adConfig);
    }

    @Override
    public void destroyAd(Object adW) {
        BannerAdWrapper bannerAdWrapper = (BannerAdWrapper) adW;
        if (bannerAdWrapper != null) {
            bannerAdWrapper.unbindFromActivity();
            // The view leaves activeViews before it is destroyed, so any later revenue callback
            // for it is skipped.
            this.activeViews.remove(bannerAdWrapper.adView);
            bannerAdWrapper.adView.stopAutoRefresh();
            bannerAdWrapper.adView.destroy();
        }
    }

    @Override
    public boolean showAd(Activity activity, ViewGroup viewGroup, String str, Object obj) {
        BannerAdWrapper bannerAdWrapper = (BannerAdWrapper) obj;
        // markShowStart runs even when the view turns out to be null.
        markShowStart(bannerAdWrapper);
        if (bannerAdWrapper.adView == null) {
            reportShowFailed(bannerAdWrapper, "adNull");
            return false;
        }
        this.activeViews.add(bannerAdWrapper.adView);
        // Auto-refresh was stopped at load time, and this listener restarts it once the container
        // attaches the view.
        bannerAdWrapper.adView.addOnAttachStateChangeListener(new AutoRefreshListener(this, bannerAdWrapper));
        bannerAdWrapper.bindToActivity(activity);
        viewGroup.addView(bannerAdWrapper.adView);
        return true;
    }

    public static void reportDisplayFailed(MaxBannerAdapter adapter, Object ad, int code, String message) {
        adapter.handleDisplayFailed(ad, code, message);
    }

    public static void reportLoadFailed(MaxBannerAdapter adapter, int code, String message) {
        adapter.handleLoadFailed(code, message);
    }

    public static void reportLoaded(MaxBannerAdapter adapter, Object ad) {
        adapter.handleLoaded(ad);
    }

    @Override
    public void loadAd(Context context, AdRequest3 request) {
        MaxAdView adView = new MaxAdView(this.entry.url, context);
        adView.setListener(new BannerAdListener(adView));
        adView.setRevenueListener(ad -> {
            onRevenuePaid(adView, ad);
        });
        // Height is 90 dp on tablets and 50 dp otherwise, converted to pixels, and width -1 is
        // MATCH_PARENT.
        adView.setLayoutParams(new FrameLayout.LayoutParams(-1, AppLovinSdkUtils.dpToPx(context, AppLovinSdkUtils.isTablet(context)?90:50)));
        String placementId = this.getPlacementId(request.getPlacement());
        // A null or empty resolved placement leaves the view without one.
        if (!TextUtils.isEmpty(placementId))
            adView.setPlacement(placementId);
        // A refresh value of 0 skips the extra parameter, while 30 sends ad_refresh_seconds=30.
        if (this.adConfig != null && this.adConfig.refreshSeconds != 0) {
            adView.setExtraParameter("ad_refresh_seconds", String.valueOf(this.adConfig.refreshSeconds));
        }
        adView.loadAd();
    }

    /**
     * Each view gets its own listener, so loaded and clicked track that view only.
     */
    class BannerAdListener implements MaxAdViewAdListener {
        public boolean clicked;
        public boolean loaded;
        private final MaxAdView adView;

        public BannerAdListener(MaxAdView maxAdView) {
            this.adView = maxAdView;
        }

        @Override
        public void onAdExpanded(MaxAd maxAd) {
        }

        @Override
        public void onAdCollapsed(MaxAd maxAd) {
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            // A fresh wrapper is built per callback around the same view and the ad from the
            // callback.
            BannerAdWrapper bannerAdWrapper = new BannerAdWrapper(this.adView, maxAd);
            MaxBannerAdapter.reportDisplayFailed(MaxBannerAdapter.this, bannerAdWrapper, maxError.getCode(), maxError.getMessage());
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
            try {
                BannerAdWrapper bannerAdWrapper = new BannerAdWrapper(this.adView, maxAd);
                // clicked is false for the first click after each load callback. Later clicks
                // report repeat as true until the next load resets it.
                MaxBannerAdapter.this.trackEventTidSimple(bannerAdWrapper, this.clicked);
                this.clicked = true;
            } catch (Exception e) {}
        }

        @Override
        public void onAdLoadFailed(String str, MaxError maxError) {
            // After the first success, failures of later refreshes are ignored. A failure before
            // it is reported once and destroys the view.
            if (!this.loaded) {
                MaxBannerAdapter.reportLoadFailed(MaxBannerAdapter.this, maxError.getCode(), maxError.getMessage());
                this.adView.stopAutoRefresh();
                this.adView.destroy();
            }
        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
            // Refresh loads also arrive here. They are not reported again, but they still reset
            // the click flag below.
            if (!this.loaded) {
                this.adView.stopAutoRefresh();
                BannerAdWrapper bannerAdWrapper = new BannerAdWrapper(this.adView, maxAd);
                MaxBannerAdapter.reportLoaded(MaxBannerAdapter.this, bannerAdWrapper);
                this.loaded = true;
            }
            this.clicked = false;
        }
    }

    /**
     * Runs for every paid impression, refreshes included, and skips views never shown or already
     * destroyed. The precision string goes through revenuePrecisionCode, so estimated becomes 1.
     * trackEventTid then fires with no tid and repeat false.
     */
    public final void onRevenuePaid(MaxAdView maxAdView, MaxAd maxAd) {
        try {
            BannerAdWrapper wrapper = new BannerAdWrapper(maxAdView, maxAd);
            double revenue = maxAd.getRevenue();
            String revenuePrecision = maxAd.getRevenuePrecision();
            if (this.activeViews.contains(maxAdView)) {
                reportRevenue(wrapper, revenue, "USD", revenuePrecisionCode(revenuePrecision));
            }
            if (this.activeViews.contains(maxAdView)) {
                trackEventTid(wrapper, false);
            }
        } catch (Exception e) {}
    }
}
