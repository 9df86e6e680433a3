/*
 * Loads native ads by asking for title, icon, main image, sponsored, description and
 * call-to-action assets, then wraps a successful result in an SdkAd and reports it as loaded
 * unless its price is negative. There are two display paths: showAd inflates the layout, fills it
 * from the ad and registers it, while renderNativeAd registers a container and clickable views
 * that the caller supplies. Both call prepareShow first and attach a BidAdListener. createView
 * packages the ad with a NativeViewFactory that routes back into inflateAdView and renderNativeAd.
 * A failed registration is reported as code -1.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fendedor.sdk.NativeAd;
import com.dalveren.prebid.JyOsNativeAdView;
import com.dalveren.prebid.R;
import com.dalveren.sdk.FunNativeView;

import java.util.List;

import ads.bundle.BundleAds;
import ads.callback.AdResponseCallback;
import ads.loader.AdHolder;
import ads.request.AdRequestBuilder;
import ads.types.LoadResult;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.ad.core.AdView2;
import app.ad.core.NativeAdListener;
import app.ad.sdk.ImageLoader;
import app.ads.config.AdEventConfig;
import app.config.serial.TrackerConfig;

public class BidNativeAdapter extends BaseAdAdapter {

    @Override
    public AdView2 createView(Context context, String placement, Object wrapper) {
        SdkAd bidAdData = (SdkAd) wrapper;
        // The same adapter is passed both as the adapter and as the ActivityResolver of the
        // NativeViewFactory.
        AdHolder wrapper2 = new AdHolder(AdView2.AdViewType.NATIVE, bidAdData, new BidParamsHolder((NativeAd) bidAdData.ad), new NativeViewFactory(BidNativeAdapter.this, BidNativeAdapter.this, context));
        return wrapper2;
    }

    @Override
    public void destroyAd(Object wrapper) {
        SdkAd o = (SdkAd) wrapper;

    }

    @Override
    public boolean showAd(Activity activity, ViewGroup viewContainer, String placement, Object wrapper) {
        SdkAd bidAdData = (SdkAd) wrapper;
        prepareShow(bidAdData);
        JyOsNativeAdView nativeAdView = inflateAdView(activity, bidAdData);
        NativeAd nativeAd = (NativeAd) bidAdData.ad;

        // A null NativeAdListener is given here, so impression and click events reach only the
        // adapter's own tracking.
        boolean adHasRegisteredForInteraction = nativeAd.registerView(nativeAdView, nativeAdView.getClickViews(), new BidAdListener(this, bidAdData, null, placement));
        // On failure the container is left untouched and false is returned. On success any
        // previous children are removed, so the container holds only this ad view.
        if (!adHasRegisteredForInteraction) {
            reportFailureCode(bidAdData, -1, "");
            return false;
        } else {
            viewContainer.removeAllViews();
            viewContainer.addView(nativeAdView);
            return true;
        }

    }

    public void renderNativeAd(SdkAd wrapper, String placement, ViewGroup adContainer, List clickableViews, NativeAdListener listener) {
        prepareShow(wrapper);
        BidAdListener bidAdListener = new BidAdListener(this, wrapper, listener, placement);
        NativeAd nativeAd = (NativeAd) wrapper.ad;

        ViewGroup container;
        // A FunNativeView is not registered directly; its root view group is registered instead.
        if (adContainer instanceof FunNativeView) {
            container = ((FunNativeView) adContainer).getRoot();
        } else {
            container = adContainer;
        }

        boolean adHasRegisteredForInteraction = nativeAd.registerView(container, clickableViews, bidAdListener);
        // Unlike showAd, a failed registration here is only reported, and nothing is returned to
        // the caller.
        if (!adHasRegisteredForInteraction) {
            reportFailureCode(wrapper, -1, "");
        }
    }


    public final JyOsNativeAdView inflateAdView(Context context, SdkAd bidAdData) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with a null parent and attachToRoot false gives a detached view, which the
        // caller must add to a container.
        JyOsNativeAdView nativeAdView = (JyOsNativeAdView) layoutInflater.inflate(R.layout.native_ad_view, null, false);
        NativeAd nativeAd = (NativeAd) bidAdData.ad;
        // All six asset views are made clickable, and showAd hands this list to registerView.
        nativeAdView.clickViews.add(nativeAdView.titleView);
        nativeAdView.clickViews.add(nativeAdView.descView);
        nativeAdView.clickViews.add(nativeAdView.iconView);
        nativeAdView.clickViews.add(nativeAdView.imageView);
        nativeAdView.clickViews.add(nativeAdView.sponsoredView);
        nativeAdView.clickViews.add(nativeAdView.ctaView);
        nativeAdView.sponsoredView.setText(nativeAd.getSponsored());
        nativeAdView.titleView.setText(nativeAd.getTitle());
        nativeAdView.descView.setText(nativeAd.getDescription());
        // The icon and main image are fetched from the ad's URLs by the shared ImageLoader into
        // their views.
        ImageLoader.getInstance().loadImage(nativeAdView.getContext(), nativeAd.getIconUrl(), nativeAdView.iconView);

        nativeAdView.ctaView.setText(nativeAd.getCtaText());
        ImageLoader.getInstance().loadImage(nativeAdView.getContext(), nativeAd.getMainImageUrl(), nativeAdView.imageView);
        return nativeAdView;
    }


    public BidNativeAdapter(TrackerConfig.Entry settings, AdEventConfig eventConfig) {
        super(AdFormatHelper.create(settings, AdFormatHelper.AdFormat.NATIVE), settings, eventConfig);
    }

    @Override
    public void loadAd(Context context, AdRequest3 req) {
        prepareRequest(req);
        final Bundle bundle = new Bundle();
        // The current time in milliseconds becomes the request id, so two loads in the same
        // millisecond share both the id and the tag.
        long currentTimeMillis = System.currentTimeMillis();
        final String requestId = String.valueOf(currentTimeMillis);
        final String tag = createTag(requestId);
        String customData = buildRequestId(tag, requestId, null);

        AdRequestBuilder builder = new AdRequestBuilder(adSettings.url, bundle);
        com.fendedor.sdk.TitleAsset titleAsset = new com.fendedor.sdk.TitleAsset();
        // The title and sponsored text are capped at length 90, while the description and
        // call-to-action set no length.
        titleAsset.setLength(90);
        titleAsset.setRequired(true);
        builder.addComponent(titleAsset);
        // The icon passes 50 for all four size arguments. The main image takes its first two from
        // the request's width and height and 200 for the other two.
        com.fendedor.sdk.ImageAsset iconAsset = new com.fendedor.sdk.ImageAsset(50, 50, 50, 50);
        iconAsset.setType(com.fendedor.sdk.ImageAsset.ImageType.ICON);
        iconAsset.setRequired(true);
        builder.addComponent(iconAsset);

        com.fendedor.sdk.ImageAsset mainImageAsset = new com.fendedor.sdk.ImageAsset(req.getWidth(), req.getHeight(), 200, 200);
        mainImageAsset.setType(com.fendedor.sdk.ImageAsset.ImageType.MAIN);
        mainImageAsset.setRequired(true);
        builder.addComponent(mainImageAsset);
        com.fendedor.sdk.DataAsset sponsoredAsset = new com.fendedor.sdk.DataAsset();
        sponsoredAsset.setLength(90);
        sponsoredAsset.setType(com.fendedor.sdk.DataAsset.DataType.SPONSORED);
        sponsoredAsset.setRequired(true);
        builder.addComponent(sponsoredAsset);
        com.fendedor.sdk.DataAsset descAsset = new com.fendedor.sdk.DataAsset();
        descAsset.setType(com.fendedor.sdk.DataAsset.DataType.DESC);
        descAsset.setRequired(true);
        builder.addComponent(descAsset);
        com.fendedor.sdk.DataAsset ctaAsset = new com.fendedor.sdk.DataAsset();
        ctaAsset.setType(com.fendedor.sdk.DataAsset.DataType.CTATEXT);
        ctaAsset.setRequired(true);
        builder.addComponent(ctaAsset);
        // The customData built from the tag and request id is sent as the request id. The settings
        // URL serves as both the target and the type.
        builder.setRequestId(customData);
        builder.setType(adSettings.url);
        builder.setCallback(new AdResponseCallback() {

            @Override
            public void onResult(LoadResult result) {
                if (result == LoadResult.SUCCESS) {
                    // the loaded ad is read back from the bundle handed to the request
                    NativeAd ad = BundleAds.fromBundle(bundle);
                    // The SdkAd is built before the null check, but it is only reported when the
                    // ad is present.
                    SdkAd bidAdData = new SdkAd(ad);
                    if (ad != null) {
                        // A negative price is reported as an error, and any price of zero or above
                        // is reported as loaded.
                        if (bidAdData.getPrice() < 0) {
                            reportError("price error");
                        } else {
                            reportLoaded(bidAdData);
                        }
                    } else {
                        reportError("adnull");
                    }

                } else {
                    // Non-success results are reported with their enum ordinal as the error code
                    // and an empty message.
                    reportErrorCode(result.ordinal(), "");
                }

            }
        });
    }
}
