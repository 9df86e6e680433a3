/*
 * Shows a banner ad inside a frame that stays hidden until a banner is attached. loadAd stores the
 * activity, height and listener. It then attaches a banner at once if the region's placement is
 * ready, or requests one. adCallback attaches the banner when it is ready, reports results to the
 * listener and reschedules failed loads. That happens only while adLoaded is true, and delBanner
 * clears it.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.YyyY55y_2;
import com.blankj.utilcode.util.YyyY_2;

import common.AdThreadUtils;

import app.ad.core.AdRequest3;
import app.ad.core.SdkCore;

import app.core.SdkConfig;
import app.core.DeviceUtils;
import app.core.TextLookup;

import app.tracking.TrackerListener;

public class BannerAdContainerView extends FrameLayout {

  public Activity activity;
  public BannerAdListener adListener;
  /**
   * Set by loadAd once the activity passes the YyyY55y_2 check; cleared by delBanner.
   */
  public boolean adLoaded = false;
  /**
   * Counts failures and errors and sets the retry delay; nothing in this class resets it.
   */
  public int retryCount = 0;
  /**
   * Last height in dp passed to loadAd, which retries reuse.
   */
  public int adPosition = 0;
  public TrackerListener adCallback = new TrackerListener() {
    @Override
    public void onAdReady(String s) {
      super.onAdReady(s);

      YyyY_2.YyyY(
              TextLookup.lookup("", ""),
              TextLookup.lookup("", "")
                      + adLoaded);

      // Ignores ready events unless a load is active.
      if (!adLoaded)
      {
        return ;
      }

      getBanner();

    }

    @Override
    public void logDetailed(String event, String context, String s2, double value, String method, String s4) {
      super.logDetailed(event, context, s2, value, method, s4);

      YyyY_2.YyyY(
              TextLookup.lookup("", ""),
              TextLookup.lookup("", "") );

      // The listener hears of a successful load here, not in onAdReady.
      if (adListener != null)
      {
        adListener.onAdLoaded();
      }
    }

    @Override
    public void onLoadFailed(String s) {

      YyyY_2.YyyY(
              TextLookup.lookup("", ""),
              TextLookup.lookup("", ""),
              s );

      if (adListener != null)
      {
        adListener.onAdFailed();
      }
      // Retries only while a load is active. retryCount times 3000 ms gives 3000, 6000, then 9000
      // ms for the first three failures, and the cast to long keeps the product out of int range.
      if (adLoaded) {
        retryCount++;

        // Retry with a delay that grows with each failure
        AdThreadUtils.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (adLoaded) {
              // Heights above 0 are reloaded with the stored height; otherwise the two-argument
              // overload applies its 50 dp default.
              if (adPosition > 0) {
                loadAd(activity, adPosition, adListener);
              } else {
                loadAd(activity, adListener);
              }
            }
          }
        }, (long)retryCount * 3000);
      }
    }

    @Override
    public void onError(String s) {
      YyyY_2.YyyY(
              TextLookup.lookup("", ""),
              TextLookup.lookup("", ""), s );
      if (adListener != null)
      {
        adListener.onAdFailed();
      }
      if (adLoaded) {
        retryCount++;

        AdThreadUtils.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (adLoaded) {
              if (adPosition > 0 )
              {
                loadAd(activity, adPosition ,adListener );
              }
              else{
                loadAd(activity,adListener );
              }
            }
          }
        }, (long)retryCount * 3000);
      }
    }

    @Override
    public void onAdDismissed(String s, String s1, String s2, String s3, String s4) {

    }

    @Override
    public void onAdClicked(String s, String s1, String s2, String s3) {

      YyyY_2.YyyY(
              TextLookup.lookup("", ""),
              TextLookup.lookup("", "")
      );
    }

  };

  public BannerAdContainerView(@NonNull Context context) {
    this(context, null);
  }

  public BannerAdContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BannerAdContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setVisibility(GONE);
  }

  private void getBanner() {
    // No banner is loaded into a missing, finishing or destroyed activity.
    if (activity == null) {
      return;
    }
    if (activity.isFinishing() || activity.isDestroyed()) {
      return;
    }

    YyyY_2
            .YyyY(
                    TextLookup.lookup("", ""),
                    TextLookup.lookup("", "")+ SdkConfig.getInstance().getRegion());


    // The region serves as the placement id, and this view is the container the banner goes into.
    SdkCore.getSession().loadBanner(activity, this, SdkConfig.getInstance().getRegion(), adCallback);


    setVisibility(VISIBLE);
  }

  public int dp2px(float dpValue) {
    final float scale = Resources.getSystem().getDisplayMetrics().density;
    // Adding 0.5 rounds to the nearest pixel: 50 dp at density 2.75 gives 137.5 + 0.5 = 138.
    return (int) (dpValue * scale + 0.5f);
  }


  public void delBanner() {
    try {
      // Clearing adLoaded first makes later ready events and queued retries return without
      // loading; exceptions are swallowed.
      adLoaded = false;
      adCallback = null;
      removeAllViews();
    } catch (Exception e) {
    }
  }

  public boolean loadAd(Activity mActivity, int adHeight, BannerAdListener adListener1) {
    // Stored before any check so that retries and getBanner reuse the same activity, height and
    // listener.
    this.adListener = adListener1;
    activity = mActivity;
    adPosition = adHeight;

    YyyY_2.YyyY(
            TextLookup.lookup("", ""),
            TextLookup.lookup("", "") );

    // A failed YyyY55y_2.YyyY5y5 check returns false without touching adLoaded.
    if (!YyyY55y_2.YyyY5y5(mActivity)) {
      return false;
    }

    adLoaded = true;

    if (!SdkCore.isDebug()) {
      return false;
    }

    // A ready placement is attached now. Otherwise an ad sized to the requested height and the
    // screen width is requested, and adCallback.onAdReady attaches it later.
    if (SdkCore.getSession().isPlacementReady(SdkConfig.getInstance().getRegion())) {

      YyyY_2.YyyY(
             TextLookup.lookup("", ""),
              TextLookup.lookup("", ""));
      getBanner();
    } else {

      YyyY_2.YyyY(
              TextLookup.lookup("", ""),
              TextLookup.lookup("", "")) ;

      AdRequest3 request=new AdRequest3.Builder().setUnitId(SdkConfig.getInstance().getRegion()).setHeight(adHeight)
              .setWidth(DeviceUtils.getScreenWidth(mActivity)).build();
      SdkCore.getSession().loadAd(mActivity,request, adCallback);
    }
    // Needs layout params already set on this view, since their height is changed in place; -1
    // means wrap content, other values are dp.
    ViewGroup.LayoutParams params = getLayoutParams();

    params.height = adHeight == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : dp2px(adHeight);
    setPadding(0, 0, 0, 0);
    setLayoutParams(params);
    // Returns false on every path.
    return false;
  }

  public boolean loadAd(Activity mActivity, BannerAdListener adListener1) {
    // Defaults to 50 dp, so retries take the stored-height path.
    return loadAd(mActivity, 50, adListener1);
  }

  public interface BannerAdListener {
    void onAdLoaded();

    void onAdFailed();
  }

}
