/*
 * View binding for the nativeAdLayout layout, with a LinearLayout root and six ad child views.
 * nativeIcon holds the adIcon view and nativeNotificationView holds the adFrame view, while the
 * others are named after the title, body, call-to-action and media ids. inflate inflates without
 * attaching, optionally adds the root to the parent, then calls bind, which looks up each child in
 * a fixed order and builds the binding only when all six are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdazo.app.ads.adsmodule.R;

import app.core.TextLookup;

public final class SdkAdNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nativeBody;

  @NonNull
  public final Button nativeBtn;

  @NonNull
  public final ImageView nativeIcon;

  @NonNull
  public final FrameLayout nativeMediaView;

  @NonNull
  public final ImageView nativeNotificationView;

  @NonNull
  public final TextView nativeTitle;

  private SdkAdNativeBinding(@NonNull LinearLayout rootView, @NonNull TextView nativeBody,
      @NonNull Button nativeBtn, @NonNull ImageView nativeIcon,
      @NonNull FrameLayout nativeMediaView, @NonNull ImageView nativeNotificationView,
      @NonNull TextView nativeTitle) {
    this.rootView = rootView;
    this.nativeBody = nativeBody;
    this.nativeBtn = nativeBtn;
    this.nativeIcon = nativeIcon;
    this.nativeMediaView = nativeMediaView;
    this.nativeNotificationView = nativeNotificationView;
    this.nativeTitle = nativeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkAdNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkAdNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent supplies layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.nativeAdLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkAdNativeBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by name.
    int id;
    // Each break leaves this block with id still holding the id that failed, skipping the return
    // below.
    missingId: {
      id = R.id.adBody;
      // findChildViewById searches the children of rootView, not rootView itself.
      TextView nativeBody = ViewBindings.findChildViewById(rootView, id);
      if (nativeBody == null) {
        break missingId;
      }

      id = R.id.adCallToAction;
      Button nativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (nativeBtn == null) {
        break missingId;
      }

      id = R.id.adIcon;
      ImageView nativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeIcon == null) {
        break missingId;
      }

      id = R.id.adMediaContent;
      FrameLayout nativeMediaView = ViewBindings.findChildViewById(rootView, id);
      if (nativeMediaView == null) {
        break missingId;
      }

      id = R.id.adFrame;
      ImageView nativeNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (nativeNotificationView == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView nativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SdkAdNativeBinding((LinearLayout) rootView, nativeBody, nativeBtn, nativeIcon,
          nativeMediaView, nativeNotificationView, nativeTitle);
    }
    // The full resource name of the failing id; if only adFrame is missing, for example, its name
    // is used.
    String missingId = rootView.getResources().getResourceName(id);
    // The TextLookup text is joined in front of that name to form the message.
    throw new NullPointerException(TextLookup.lookup(
        "", "").concat(missingId));
  }
}
