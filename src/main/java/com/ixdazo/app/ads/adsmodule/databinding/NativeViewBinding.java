/*
 * View binding for the interstitialAdLayout layout, whose root view is itself a
 * DialogNativeAdContainerView. The same root object is returned by getRoot and exposed as
 * coinNativeView, so no child lookups are needed. inflate inflates without attaching and adds the
 * root to the parent only when asked.
 */
package com.ixdazo.app.ads.adsmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdazo.app.ads.adsmodule.R;
import com.ixdazo.app.ads.adsmodule.ads.DialogNativeAdContainerView;

import app.core.TextLookup;

public final class NativeViewBinding implements ViewBinding {
  @NonNull
  private final DialogNativeAdContainerView rootView;

  @NonNull
  public final DialogNativeAdContainerView coinNativeView;

  private NativeViewBinding(@NonNull DialogNativeAdContainerView rootView,
      @NonNull DialogNativeAdContainerView coinNativeView) {
    this.rootView = rootView;
    this.coinNativeView = coinNativeView;
  }

  @Override
  @NonNull
  public DialogNativeAdContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while the binding decides about adding
    // the view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.interstitialAdLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // The message comes from TextLookup.
      throw new NullPointerException(TextLookup.lookup("", ""));
    }

    // The cast throws ClassCastException if the layout's root is not a
    // DialogNativeAdContainerView.
    DialogNativeAdContainerView dialogNativeAdContainerView = (DialogNativeAdContainerView) rootView;

    return new NativeViewBinding((DialogNativeAdContainerView) rootView,
        dialogNativeAdContainerView);
  }
}
