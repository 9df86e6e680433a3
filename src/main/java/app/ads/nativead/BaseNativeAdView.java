/*
 * Base for containers that show a Google native ad. getAdView fetches the ad data and, only when
 * it is a NativeAdWrapper, hands the wrapped NativeAd to the subclass's createAdView.
 */
package app.ads.nativead;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

import app.ad.core.AdViewContainer;
import app.ad.core.ConfigMarker;

/**
 * 原生广告展示容器
 */
public abstract class BaseNativeAdView extends AdViewContainer {
    /**
     * Final, so subclasses supply their content only through createAdView.
     */
    @Override
    public final List<View> getViews() {
        return null;
    }

    public abstract NativeAdView createAdView(NativeAd nativeAd);

    @Override
    public NativeAdView getAdView() {
        ConfigMarker marker = getAdData();
        // Null or any other kind of ad data yields no view instead of a failed cast.
        if (!(marker instanceof NativeAdWrapper)) {
            return null;
        }
        NativeAdWrapper wrapper = (NativeAdWrapper) marker;
        return createAdView(wrapper.getNativeAd());
    }

    protected BaseNativeAdView() {
        super(null);
    }
}
