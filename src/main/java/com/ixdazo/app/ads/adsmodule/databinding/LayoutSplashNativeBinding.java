/*
 * View binding for the dialogAdLayout layout, the same layout SplashNativeView's binder uses, with
 * a ConstraintLayout root. Its field names differ from the ids they hold: appIcon is closeButton,
 * appName is skipButton, closeBtn is adLabel and linearLayout is adProgress, while the native
 * fields match the ad ids. bind looks up all eight children in a fixed order and builds the
 * binding only when every one is found.
 */
package com.ixdazo.app.ads.adsmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdazo.app.ads.adsmodule.R;

import app.core.TextLookup;

public final class LayoutSplashNativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView nativeBody;

  @NonNull
  public final Button nativeBtn;

  @NonNull
  public final FrameLayout nativeMediaView;

  @NonNull
  public final TextView nativeTitle;

  private LayoutSplashNativeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull Button closeBtn, @NonNull LinearLayout linearLayout,
      @NonNull TextView nativeBody, @NonNull Button nativeBtn,
      @NonNull FrameLayout nativeMediaView, @NonNull TextView nativeTitle) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.closeBtn = closeBtn;
    this.linearLayout = linearLayout;
    this.nativeBody = nativeBody;
    this.nativeBtn = nativeBtn;
    this.nativeMediaView = nativeMediaView;
    this.nativeTitle = nativeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent supplies layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialogAdLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashNativeBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by name.
    int id;
    // Each break leaves this block with id still holding the id that failed, skipping the return
    // below.
    missingId: {
      id = R.id.closeButton;
      // findChildViewById searches the children of rootView, not rootView itself.
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.adLabel;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.adProgress;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.adBody;
      TextView nativeBody = ViewBindings.findChildViewById(rootView, id);
      if (nativeBody == null) {
        break missingId;
      }

      id = R.id.adCallToAction;
      Button nativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (nativeBtn == null) {
        break missingId;
      }

      id = R.id.adMediaContent;
      FrameLayout nativeMediaView = ViewBindings.findChildViewById(rootView, id);
      if (nativeMediaView == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView nativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutSplashNativeBinding((ConstraintLayout) rootView, appIcon, appName, closeBtn,
          linearLayout, nativeBody, nativeBtn, nativeMediaView, nativeTitle);
    }
    // The full resource name of the failing id, for example the one whose entry is adTitle when
    // only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The TextLookup text is joined in front of that name to form the message.
    throw new NullPointerException(TextLookup.lookup(
        "", "").concat(missingId));
  }
}
