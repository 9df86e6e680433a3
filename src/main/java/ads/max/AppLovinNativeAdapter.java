/*
 * Connects the generic AdLoader to a MaxNativeAdapter. createView builds the native view for a
 * NativeAdWrapper. Both load methods first register the caller's listener with the adapter's
 * listenerHelper, then render into or check the target view. Rendering needs a MaxNativeAdView:
 * without one the adapter reports "NoMaxV", or throws while SdkCore.isRequestActive() is true.
 */
package ads.max;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.ad.core.AdLoadListener;
import app.ad.core.AdViewContainer;
import app.ad.core.NativeAdListener;
import app.ad.core.SdkCore;

import ads.loader.ActivityResolver;
import ads.loader.AdHolder;
import ads.loader.AdLoader;

import nativead.NativeAdMarker;

public class AppLovinNativeAdapter extends AdLoader {

    public final MaxNativeAdapter nativeAdapter;
    public final Context context;


    public AppLovinNativeAdapter(MaxNativeAdapter adapter, ActivityResolver al, Context context) {
        super(al);
        this.nativeAdapter = adapter;
        this.context = context;
    }

    @Override
    public View createView(Object model) {
        NativeAdWrapper wrapper = (NativeAdWrapper) model;
        return nativeAdapter.createNativeAdView(context, wrapper);
    }

    @Override
    public void loadInterstitial(Activity a, AdViewContainer container, String p, Object m, AdHolder holder, NativeAdListener li) {
        NativeAdWrapper wrapper = (NativeAdWrapper) m;
        // Registration happens first, so the listener is in place before the ad is rendered.
        nativeAdapter.listenerHelper.register(wrapper, p, nativeAdapter.entry, null, li);
        ViewGroup viewGroup = container.getViewGroup();
        MaxNativeAdView mxV;
        // The view is looked for in order: first the container's ViewGroup itself, then a
        // NativeAdMarker's ad view, whose cast throws ClassCastException if it is not a
        // MaxNativeAdView.
        if (viewGroup instanceof MaxNativeAdView) {
            mxV = (MaxNativeAdView) viewGroup;
        } else if (container instanceof NativeAdMarker) {
            mxV = (MaxNativeAdView) ((NativeAdMarker) container).getAdView();
        } else {
            // While a request is active, a missing view throws; otherwise it becomes a "NoMaxV"
            // failure and nothing is rendered.
            if (SdkCore.isRequestActive()) {
                throw new RuntimeException("Only MaxNativeAdView is supported with max native ad");
            }
            nativeAdapter.reportFailure(wrapper, "NoMaxV");
            return;
        }
        wrapper.loader.render(mxV, wrapper.ad);
    }

    @Override
    public void loadRewarded(Activity a, AdLoadListener ll, String p, Object m, AdHolder holder, NativeAdListener li) {
        NativeAdWrapper wrapper = (NativeAdWrapper) m;
        nativeAdapter.listenerHelper.register(wrapper, p, nativeAdapter.entry, null, li);
        // onStart fires before the view check, so the listener sees a start even when a failure
        // follows.
        ll.onStart();
        // Only the holder's view is checked here; this method does not render.
        if (!(holder.getView() instanceof MaxNativeAdView)) {
            if (SdkCore.isRequestActive()) {
                throw new RuntimeException("This shouldn't happen");
            }
            nativeAdapter.reportFailure(wrapper, "NoMaxV");
        }
    }

}
