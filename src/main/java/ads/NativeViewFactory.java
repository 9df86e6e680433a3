/*
 * Adapts a BidNativeAdapter to the AdLoader interface. createView inflates the adapter's standard
 * layout using the Context kept at construction. Both load methods hand the SdkAd to
 * renderNativeAd together with a container and its clickable views.
 */
package ads;

import android.content.Context;
import android.app.Activity;
import android.view.View;

import com.dalveren.prebid.JyOsNativeAdView;

import ads.loader.ActivityResolver;
import ads.loader.AdHolder;
import ads.loader.AdLoader;

import app.ad.core.AdLoadListener;
import app.ad.core.AdViewContainer;
import app.ad.core.NativeAdListener;

public class NativeViewFactory extends AdLoader {

    public final BidNativeAdapter adapter;
    public final Context context;


    @Override
    public View createView(Object wrapper) {
        SdkAd impl = (SdkAd) wrapper;
        return adapter.inflateAdView(context, impl);
    }

    @Override
    public void loadInterstitial(Activity activity, AdViewContainer adContainer, String placement, Object span, AdHolder impl, NativeAdListener listener) {
        SdkAd impl2 = (SdkAd) span;
        // Here the clickable views come from the AdViewContainer, while loadRewarded takes them
        // from the view already held by the AdHolder.
        adapter.renderNativeAd(impl2,placement,adContainer.getContainer(),adContainer.getClickViews(),listener);
    }

    @Override
    public void loadRewarded(Activity activity, AdLoadListener adContainer, String placement, Object span, AdHolder holder, NativeAdListener listener) {
        SdkAd rewarded = (SdkAd) span;
        // The holder's view must be the layout built by createView, or this cast throws
        // ClassCastException.
        JyOsNativeAdView view = (JyOsNativeAdView) holder.getView();
        adapter.renderNativeAd(rewarded,placement,adContainer.getContainer(),view.getClickViews(),listener);

    }

    public NativeViewFactory(BidNativeAdapter adapter, ActivityResolver resolverActivity, Context context) {
        super(resolverActivity);
        this.adapter = adapter;
        this.context = context;
    }


}
