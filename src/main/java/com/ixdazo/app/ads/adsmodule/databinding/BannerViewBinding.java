/*
 * View binding for the bannerAdLayout layout, whose root view is itself a BannerAdContainerView.
 * The same root object is returned by getRoot and exposed as coinBannerView. inflate inflates
 * without attaching and then adds the root to the parent only when asked.
 */
package com.ixdazo.app.ads.adsmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdazo.app.ads.adsmodule.R;
import com.ixdazo.app.ads.adsmodule.ads.BannerAdContainerView;

import app.core.TextLookup;

public final class BannerViewBinding implements ViewBinding {
  @NonNull
  private final BannerAdContainerView rootView;

  @NonNull
  public final BannerAdContainerView coinBannerView;

  private BannerViewBinding(@NonNull BannerAdContainerView rootView,
      @NonNull BannerAdContainerView coinBannerView) {
    this.rootView = rootView;
    this.coinBannerView = coinBannerView;
  }

  @Override
  @NonNull
  public BannerAdContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while the binding alone decides whether
    // to add the view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bannerAdLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerViewBinding bind(@NonNull View rootView) {
    // The message comes from TextLookup.
    if (rootView == null) {
      throw new NullPointerException(TextLookup.lookup("", ""));
    }

    // The cast throws ClassCastException if the layout's root is not a BannerAdContainerView.
    BannerAdContainerView bannerAdContainerView = (BannerAdContainerView) rootView;

    return new BannerViewBinding((BannerAdContainerView) rootView, bannerAdContainerView);
  }
}
