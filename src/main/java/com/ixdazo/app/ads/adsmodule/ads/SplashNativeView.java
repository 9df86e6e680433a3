/*
 * A FrameLayout that stays hidden until it can take a preloaded native ad from the shared
 * AdPreloader pool and show it. loadAd stores the activity, icon, title and listeners, takes an ad
 * at once if the pool has one, then registers adListener and starts a preload so that each later
 * pool event retries getNative until adLoaded is set. getNative builds a MaxNativeAdView from
 * getNativeBinder and fills it in, and showAd then hands that view to the loader and makes this
 * layout visible. The adLabel click hides everything and reports onClose, and detaching
 * unregisters the listener.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.ixdazo.app.ads.adsmodule.R;

import app.ad.core.AdView2;

import app.core.SdkConfig;

import app.ads.preload.AdPreloader;

import app.tracking.StateListener;
import app.tracking.TrackerListener;

import nativead.NativeAdMarker;

public class SplashNativeView extends FrameLayout {
    /**
     * Image resource that getNative puts on the ad layout's closeButton view.
     */
    public int iconRes;
    /**
     * Text that getNative puts on the ad layout's skipButton view.
     */
    public String title;
    public Activity activity;
    public MaxNativeAdView nativeAdView;
    /**
     * Ad taken from the pool by getNative; it stays null while the pool gives nothing, and showAd
     * then skips the show call.
     */
    public AdView2 nativeAdLoader;
    /**
     * Set only after a view has been built and bound, which stops adListener from polling another
     * ad; loadAd resets it for each new load.
     */
    public boolean adLoaded = false;
    public StateListener closeListener;
    public Callback callback;
    /**
     * loadAd always resets this to true; when false, getNative still takes an ad from the pool but
     * builds no view for it.
     */
    public boolean autoShow = true;
    // Tries again to take an ad from the pool on each event until one is bound.
    public final TrackerListener adListener = new TrackerListener() {
        @Override
        public void onEvent(String data) {
            super.onEvent(data);
            // Once bound, later preloader events are ignored so no second ad is pulled from the
            // pool.
            if (adLoaded){
                return;
            }
            getNative();
        }
    };

    public interface Callback{
        void onAdPrepared();
        void onAdBound();
    }

    public SplashNativeView(@NonNull Context context) {
        this(context, null);
    }

    public SplashNativeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashNativeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden; showAd makes it visible and the close click sets it to GONE.
        this.setVisibility(View.INVISIBLE);
    }

    /**
     * Takes one ad from the pool and, with autoShow on, builds and fills its view; it returns
     * quietly whenever the activity is missing or ending or the pool is empty, so a later listener
     * event can try again.
     */
    private void getNative(){
        if (this.activity == null){
            return;
        }
        // The ad view is created with the activity as its context, so a finishing or destroyed
        // activity is skipped.
        if (activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        nativeAdLoader = AdPreloader.getInstance().pollAd(this.activity);
        if (nativeAdLoader == null) {
            return;
        }
        if (autoShow) {
            nativeAdView = new MaxNativeAdView(getNativeBinder(), activity);
            ((ImageView) nativeAdView.findViewById(R.id.closeButton)).setImageResource(iconRes);
            ((TextView) nativeAdView.findViewById(R.id.skipButton)).setText(title);
            // Called after the icon and text are set but before the close click is wired up.
            callback.onAdBound();
            // The adLabel view serves as the close control for this ad.
            nativeAdView.findViewById(R.id.adLabel).setOnClickListener(this::onCloseClicked);
            adLoaded = true;
        }
    }

    /**
     * Clears the ad view, hides this layout and reports the close to the listener given to loadAd.
     */
    private void onCloseClicked(View view){
        this.removeAllViews();
        this.setVisibility(View.GONE);
        closeListener.onClose();
    }

    public void showAd() {
        // Wraps the polled loader so that the view it renders into is the nativeAdView built by
        // getNative.
        NativeAdMarker binding = new NativeAdMarker(nativeAdLoader) {
            @Override
            public MaxNativeAdView getAdView() {
                return nativeAdView;
            }
        };

        // Relies on loadAd having set closeListener and callback; both are called even when no ad
        // was polled.
        closeListener.onOpen();

        callback.onAdPrepared();

        if (nativeAdLoader == null) {
            return;
        }
        nativeAdLoader.show(activity, binding, SdkConfig.getInstance().getPlatform(), adListener);
        // Removing children first keeps at most one ad view inside this layout.
        this.removeAllViews();
        this.addView(nativeAdView);
        this.setVisibility(VISIBLE);
    }

    /**
     * Starts a load: all state is reset from the arguments, so calling it again replaces the
     * earlier listeners and settings.
     */
    public void loadAd(Activity activity, int iconRes, String title, StateListener closeListener, Callback callback) {
        this.activity = activity;
        this.adLoaded = false;
        this.autoShow = true;
        this.iconRes = iconRes;
        this.title = title;
        this.closeListener = closeListener;
        this.callback = callback;
        // Uses an ad already in the pool right away instead of waiting for a preload event.
        if (AdPreloader.getInstance().getPoolSize() > 0){
            getNative();
        }
        // Setting the current layout params again makes the view request a new layout pass.
        this.setLayoutParams(this.getLayoutParams());
        // The listener is added before preload starts so events from that preload reach it.
        AdPreloader.getInstance().addListener(adListener);
        AdPreloader.getInstance().preload(activity);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes this view's listener so the shared preloader stops calling into a detached view.
        AdPreloader.getInstance().listeners.remove(adListener);
    }

    /**
     * Maps the ids in dialogAdLayout to the roles the SDK fills: title, body, media content and
     * call-to-action.
     */
    public MaxNativeAdViewBinder getNativeBinder() {
        return new MaxNativeAdViewBinder.Builder(R.layout.dialogAdLayout)
                .setTitleTextViewId(R.id.adTitle)
                .setBodyTextViewId(R.id.adBody)
                .setMediaContentViewGroupId(R.id.adMediaContent)
                .setCallToActionButtonId(R.id.adCallToAction)
                .build();
    }
}
