/*
 * Shows one preloaded native ad inside a rounded white card that stays hidden until an ad is
 * attached. loadAd resets state, shows an ad at once if the AdPreloader pool holds one, and sizes
 * the card. It then registers mDrawAdListener and starts a preload. Later ready events pull an ad
 * through getNative2 unless one is already loaded. adIsloaded and isShow are shared across these
 * paths, and delNative ends the cycle by hiding the view and unregistering.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.ixdazo.app.ads.adsmodule.R;

import app.ad.core.AdView2;

import app.core.SdkConfig;
import app.core.TextLookup;

import app.ads.preload.AdPreloader;

import app.tracking.TrackerListener;

import nativead.NativeAdMarker;

public class DialogNativeAdContainerView extends CardView {
  private final String TAG = DialogNativeAdContainerView.class.getSimpleName();

  private Activity mActivity;
  /**
   * True once getNative2 has pulled an ad; keeps onAdReady from pulling another.
   */
  private boolean adIsloaded = false;
  /**
   * Gates whether a pulled ad is attached; delNative and setShow can turn it off.
   */
  private boolean isShow = true;
  private int viewHigh = -1;

  private int styleType = 0;

  public DialogNativeAdContainerView(@NonNull Context context) {
    this(context, null);
  }

  public DialogNativeAdContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DialogNativeAdContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setVisibility(GONE);
    setCardElevation(dp2px(4));
    TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.styleableAttrs);
    // Style type from the layout attribute, 0 when absent.
    styleType = attrsArray.getInt(R.styleable.styleableAttrs_styleTypeIndex, 0);
    setCardBackgroundColor(Color.WHITE);
    setRadius(dp2px(16));
  }

  private void getNative2() {
    if (mActivity == null) {
      return;
    }
    if (mActivity.isFinishing() || mActivity.isDestroyed()) {
      return;
    }
    // An empty pool gives null and leaves adIsloaded unchanged, so the next ready event tries
    // again.
    AdView2 ad = AdPreloader.getInstance().pollAd(mActivity);
    if (ad == null) {
      return;
    }
    // Set before the isShow check, so an ad pulled while hidden is not shown yet still counts as
    // loaded.
    adIsloaded = true;
    Log.d(TAG, TextLookup.lookup("", "")+ad);
    if (isShow)
    {
      final MaxNativeAdView nativeAdView = new MaxNativeAdView(getNativeBinder(), mActivity);

      // The marker hands the SDK the view built from getNativeBinder to render into.
      NativeAdMarker adBinder = new NativeAdMarker(ad) {

        @Override
        public MaxNativeAdView getAdView() {
          return nativeAdView;
        }
      };
      ad.show(mActivity, adBinder, SdkConfig.getInstance().getPlatform(),mDrawAdListener);
      removeAllViews();
      addView(nativeAdView);
      setVisibility(VISIBLE);
    }
  }

  private TrackerListener mDrawAdListener = new TrackerListener() {

    @Override
    public void onAdReady(String s) {
      super.onAdReady(s);
      if (adIsloaded)
      {
        return;
      }
      getNative2();
    }

    @Override
    public void onAdClicked(String s, String s1, String s2, String s3) {
      // After a click another ad is pulled, then adIsloaded is reset so the next ready event may
      // pull again.
      getNative2();
      adIsloaded = false;
    }
  };

  public void delNative() {
    try {
      isShow = false;
      // Unregisters from the preloader so no further ready events reach this view.
      AdPreloader.getInstance().listeners.remove(mDrawAdListener);
      mDrawAdListener = null;
      removeAllViews();
    } catch (Exception e) {
    }
  }

  public int dp2px(float dpValue) {
    final float scale = Resources.getSystem().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  public MaxNativeAdViewBinder getNativeBinder() {

    // Binds the title, body, icon, media and call-to-action views of nativeAdLayout to the native
    // ad's fields.
    return new MaxNativeAdViewBinder.Builder(R.layout.nativeAdLayout)
            .setTitleTextViewId(R.id.adTitle)
            .setBodyTextViewId(R.id.adBody)
            .setIconImageViewId(R.id.adIcon)
            .setMediaContentViewGroupId(R.id.adMediaContent)
            .setCallToActionButtonId(R.id.adCallToAction)
            .build();
  }

  public boolean isShow() {
    return isShow;
  }

  public boolean loadAd(Activity mActivity) {
    // -1 selects a wrap-content height.
    return loadAd(mActivity, -1);
  }

  public void setBackgroundStyle() {
    setRadius(0);
    setBackground(getResources().getDrawable(R.drawable.cardBackground));
  }

  public void setShow(boolean show) {
    isShow = show;
  }

  public boolean loadAd(Activity mActivity, int adHeight) {
    this.mActivity = mActivity;
    adIsloaded = false;
    isShow = true;
    // Skips waiting when the pool already has an ad.
    if (AdPreloader.getInstance().getPoolSize() > 0)
    {
      getNative2();
    }

    // Needs layout params already set; heights other than -1 are dp.
    ViewGroup.LayoutParams params = getLayoutParams();
    params.height = adHeight == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : dp2px(adHeight);
    setPadding(dp2px(22), 0, dp2px(22), 0);
    setLayoutParams(params);

    // The listener is registered before preload starts, so ads readied by this preload can reach
    // onAdReady.
    AdPreloader.getInstance().addListener(mDrawAdListener);
    AdPreloader.getInstance().preload(mActivity);
    // Always returns false.
    return false;
  }
}
