/*
 * Loads an AppLovin MAX banner after first asking Amazon APS for a bid of the same size, then
 * shows, tracks and destroys it. loadAdInternal requests the Amazon slot and, whether the bid
 * succeeds or fails, hands the outcome to loadBannerAd. loadBannerAd builds the MaxAdView,
 * attaches the Amazon response or error as local extras and starts the load. The first successful
 * load is passed on through notifyLoaded. showAd then adds the view to a container and records it
 * in activeViews, destroyAd removes it again, and revenue is reported only while a view is
 * recorded there.
 */
package ads.max;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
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

public class MaxBannerAdapter2 extends AmazonApsAdapter {
    /**
     * Holds the views between showAd and destroyAd. Revenue paid for a banner that was loaded but
     * not shown, or already destroyed, is dropped by the membership check in handleRevenuePaid.
     */
    public final Set<MaxAdView> activeViews = new HashSet<>();

    // impl
    @Override
    public void destroyAd(Object o) {
        BannerAdWrapper wrappe = (BannerAdWrapper) o;
        // A null wrapper is ignored. The view leaves activeViews before it is destroyed, so any
        // late revenue callback for it is no longer reported.
        if (wrappe != null) {
            wrappe.unbindFromActivity();
            activeViews.remove(wrappe.adView);
            wrappe.adView.stopAutoRefresh();
            wrappe.adView.destroy();
        }
    }

    @Override
    public boolean showAd(Activity context, ViewGroup adView, String placementId, Object o) {
        BannerAdWrapper wrappe = (BannerAdWrapper) o;
        // prepareShow runs before the null check, so it is called even when the show then fails
        // with adNull.
        prepareShow(wrappe);
        if (wrappe.adView == null) {
            reportFailure(wrappe, "adNull");
            return false;
        }
        else {
            this.activeViews.add(wrappe.adView);
            // The attach listener is registered before addView, so it is notified of the attach
            // that addView causes when the container is on screen.
            wrappe.adView.addOnAttachStateChangeListener(new AutoRefreshAttachListener(this, wrappe));
            wrappe.bindToActivity(context);
            adView.addView(wrappe.adView);
            return true;
        }
    }

    // revenue is only reported for banners that are currently shown
    public final void handleRevenuePaid(MaxAdView view, MaxAd info) {
        try {
            BannerAdWrapper wrapper = new BannerAdWrapper(view, info);
            double temp = info.getRevenue();
            String temp2 = info.getRevenuePrecision();
            // The revenue report and the tracking event are both gated on the view being shown.
            // Any exception is swallowed here and does not reach the SDK callback.
            if (activeViews.contains(view)) {
                reportRevenue(wrapper, temp, "USD", revenuePrecisionCode(temp2));
            }
            if (activeViews.contains(view)) {
                trackEventTid(wrapper, false, new String[0]);
            }
        }
        catch (Exception ignored) { }
    }

    public MaxBannerAdapter2(AppLovinSdk applovinSdk, TrackerConfig.Entry info, AdServerParams config ) {
        super(applovinSdk, AdFormatHelper.create(info, AdFormatHelper.AdFormat.BANNER), info, false, config);
    }

    @Override
    public void loadAdInternal(Context context, AdRequest3 adRequest) {
        // size
        MaxAdFormat temp = MaxAdFormat.BANNER;
        // Tablets get the LEADER size and phones the BANNER size. The same check picks the 90 or
        // 50 dp height in loadBannerAd.
        if (AppLovinSdkUtils.isTablet(context.getApplicationContext())) {
            temp = MaxAdFormat.LEADER;
        }
        AppLovinSdkUtils.Size size = temp.getSize();
        // slot
        DTBAdSize slot = new DTBAdSize(size.getWidth(), size.getHeight(), this.slotId);
        // req
        DTBAdRequest req = new DTBAdRequest();
        req.setSizes(slot);
        // load
        req.loadAd(new DTBAdCallback() {
            @Override
            public void onSuccess(@NonNull DTBAdResponse response) {
                loadBannerAd(context, adRequest, response, null);
            }
            @Override
            public void onFailure(@NonNull AdError error) {
                loadBannerAd(context, adRequest, null, error);
            }
        } );
    }

    public final void loadBannerAd(Context context, AdRequest3 adRequest, DTBAdResponse response, AdError error) {
        MaxAdView adView = new MaxAdView(this.appId, context);
        // The flags belong to this one view. adLoaded lets only the first load count, and
        // adClicked is reset on every load, so the first click after each load is tracked as a
        // first click.
        adView.setListener(new MaxAdViewAdListener() {
            public boolean adClicked;
            public boolean adLoaded;

            @Override
            public void onAdLoaded(MaxAd ad) {
                // Auto refresh is stopped on the first load, and any later load on this view only
                // resets adClicked.
                if (!adLoaded) {
                    adView.stopAutoRefresh();
                    BannerAdWrapper wrap = new BannerAdWrapper(adView, ad);
                    notifyLoaded(wrap);
                    adLoaded = true;
                }
                adClicked = false;
            }
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Failures after the first load are ignored, so a failed reload does not destroy a
                // view that was already handed out.
                if (!adLoaded) {
                    adView.stopAutoRefresh();
                    adView.destroy();
                    reportError(error.getCode(), error.getMessage());
                }
            }
            @Override
            public void onAdDisplayed(MaxAd ad) {

            }
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                BannerAdWrapper wrap = new BannerAdWrapper(adView, ad);
                reportDisplayError(wrap, error.getCode(), error.getMessage());
            }
            @Override
            public void onAdClicked(MaxAd ad) {
                try {
                    BannerAdWrapper wrap = new BannerAdWrapper(adView, ad);
                    // The flag passed is false for the first click since the last load and true
                    // for each repeat.
                    trackEventTidSimple(wrap, this.adClicked, new String[0]);
                    this.adClicked = true;
                }
                catch (Exception ignored) { }
            }
            @Override
            public void onAdHidden(MaxAd ad) {

            }
            @Override
            public void onAdExpanded(MaxAd ad) {

            }
            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        } );
        adView.setRevenueListener(maxAd -> handleRevenuePaid(adView, maxAd));
        try {
            // With both response and error null, no Amazon extra is set.
            if (response != null) {
                adView.setLocalExtraParameter("amazon_ad_response", response);
            }
            if (error != null) {
                adView.setLocalExtraParameter("amazon_ad_error", error);
            }
        }
        catch (Exception ignored) { }
        int adViewHeight = AppLovinSdkUtils.isTablet(context) ? 90 : 50;
        // -1 is MATCH_PARENT width. The height is 90 dp on tablets and 50 dp on phones, converted
        // to pixels.
        adView.setLayoutParams(new FrameLayout.LayoutParams(-1, AppLovinSdkUtils.dpToPx(context, adViewHeight)));
        String placementId = getPlacementId(adRequest.getSlotId());
        if (!TextUtils.isEmpty(placementId)) {
            adView.setPlacement(placementId);
        }
        AdServerParams config = this.adConfig;
        if (config != null) {
            int timerSeconds = config.refreshSeconds;
            // 0 leaves the SDK's own refresh setting alone. For example, refreshSeconds 30 sends
            // ad_refresh_seconds "30".
            if (timerSeconds != 0) {
                adView.setExtraParameter("ad_refresh_seconds", String.valueOf(timerSeconds));
            }
        }
        adView.loadAd();
    }
}
