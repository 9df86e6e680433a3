/*
 * Loads, renders and tracks AppLovin MAX native ads. loadAd creates a MaxNativeAdLoader whose
 * listener and revenue callback share a one-slot array, and the load callback fills it with a
 * NativeAdWrapper and reports it through notifyLoaded. showAd registers that wrapper in
 * listenerHelper and puts a view built by createNativeAdView into the container. Clicks and
 * revenue then mark the same entry clicked and completed, and destroyAd removes the entry and
 * destroys the loader.
 */
package ads.max;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.dalveren.max.R;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.ad.core.AdView2;
import app.config.serial.TrackerConfig;
import ads.loader.AdHolder;
import ads.loader.EntryCache;
import adserver.AdServerParams;

public class MaxNativeAdapter extends MaxAdapterBase {
    /**
     * Chooses between the view delivered with the loaded ad and a view inflated from the bundled
     * layout. It also picks the AdView2 type in createAdView.
     */
    public final boolean  useCustomView;

    @Override
    public void destroyAd(Object o) {
        NativeAdWrapper wrap = (NativeAdWrapper) o;
        // A null wrapper is ignored. The entry leaves listenerHelper before its loader is
        // destroyed.
        if (wrap != null) {
            listenerHelper.remove(wrap);
            wrap.loader.destroy();
        }
    }

    @Override
    public AdView2 createAdView(Context context, String adUnitId, Object o) {
        NativeAdWrapper wrapper = (NativeAdWrapper) o;
        NativeAdapterStub store = new NativeAdapterStub(wrapper);
        AppLovinNativeAdapter info = new AppLovinNativeAdapter(this, this, context);
        AdView2.AdViewType type = this.useCustomView ? AdView2.AdViewType.CUSTOM_VIEW : AdView2.AdViewType.DEFAULT_VIEW;
        return new AdHolder<>(type, wrapper, store, info);
    }

    @Override
    public boolean showAd(Activity activity, ViewGroup viewGroup, String adUnitId, Object o) {
        NativeAdWrapper wrap = (NativeAdWrapper) o;
        // Registration happens before the container checks, so the wrapper is registered even when
        // the show fails.
        this.listenerHelper.register(wrap, adUnitId, this.entry, null, null);
        String errorString;
        if (viewGroup == null) {
            errorString = "View Null";
        }
        else {
            try {
                // Existing children are removed first, so the container holds only this ad. Any
                // exception while building or adding the view, including addView rejecting a null
                // custom view, ends in View error.
                viewGroup.removeAllViews();
                viewGroup.addView(createNativeAdView(activity, wrap));
                return true;
            }
            catch (Exception e) {
                errorString = "View error";
            }
        }
        reportFailure(wrap, errorString);
        return false;
    }

    // prefers the ad stored in the wrapper over the one passed by the revenue callback
    public final void handleRevenuePaid(NativeAdWrapper[] store, MaxAd info) {
        try {
            // If revenue arrives before the load callback has filled the slot, nothing is
            // reported. Otherwise, after reporting, the entry is marked completed.
            NativeAdWrapper wrapper = store[0];
            if (wrapper != null) {
                MaxAd temp = wrapper.ad;
                if (temp != null) {
                    info = temp;
                }
                reportRevenue(wrapper, info.getRevenue(), "USD", revenuePrecisionCode(info.getRevenuePrecision()));
                listenerHelper.markCompleted(wrapper);
            }
        }
        catch (Exception ignored) { }
    }

    public MaxNativeAdapter(AppLovinSdk applovinSdk, TrackerConfig.Entry info, boolean customView, AdServerParams config ) {
        super(applovinSdk, AdFormatHelper.create(info, AdFormatHelper.AdFormat.NATIVE), info, true, config );
        this.useCustomView = customView;
    }

    public final EntryCache<NativeAdWrapper, MaxNativeAdListener> listenerHelper = new EntryCache<>(this);

    public final MaxNativeAdView createNativeAdView(Context context, NativeAdWrapper wrapper) {
        if (this.useCustomView) {
            // In custom mode the view delivered to onNativeAdLoaded is returned as is and is not
            // rendered again.
            return wrapper.view;
        }
        // Otherwise each call inflates a fresh view through the binder, and the loader renders the
        // stored ad into it.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.YyyY55y)
            .setTitleTextViewId(R.id.YyyY5yy)
            .setBodyTextViewId(R.id.YyyY5YY)
            .setAdvertiserTextViewId(R.id.YyyY5Y5)
            .setIconImageViewId(R.id.YyyY5y5)
            .setMediaContentViewGroupId(R.id.YyyY5y)
            .setOptionsContentViewGroupId(R.id.YyyY55y)
            .setStarRatingContentViewGroupId(R.id.YyyY5yY)
            .setCallToActionButtonId(R.id.YyyY5Yy)
            .build();
        MaxNativeAdView adView = new MaxNativeAdView(binder, context);
        wrapper.loader.render(adView, wrapper.ad);
        return adView;
    }

    @Override
    public void loadAd(Context context, AdRequest3 adRequest) {
        MaxNativeAdLoader loader = new MaxNativeAdLoader(entry.url, sdk, context);
        loader.setPlacement(getPlacementId(adRequest.getSlotId()));
        // holds the loaded ad so the callbacks can reach it
        NativeAdWrapper[] wrappers = new NativeAdWrapper[1];
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                NativeAdWrapper temp = wrappers[0];
                // Clicks that come before a load has filled the slot are not recorded.
                if (temp != null) {
                    listenerHelper.markClicked(temp);
                }
            }
            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                reportError(error.getCode(), error.getMessage());
                // After a failure the slot stays empty, so later click and revenue callbacks on
                // this loader do nothing.
                loader.destroy();
            }
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, final MaxAd ad) {
                // Each successful load replaces the wrapper in the slot.
                wrappers[0] = new NativeAdWrapper(loader, ad, maxNativeAdView);
                notifyLoaded(wrappers[0]);
            }
        });
        loader.setRevenueListener(maxAd -> handleRevenuePaid(wrappers, maxAd));
        loader.loadAd();
    }
}
