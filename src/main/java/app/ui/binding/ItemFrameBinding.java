/*
 * Holds typed references to the views of one inflated layout whose root is a FrameLayout and which
 * contains two linear layouts, an image, a CustomTextView and six plain TextViews. Both inflate
 * overloads end in bind, which can also be called on a root inflated elsewhere. bind finds each
 * child by id and stops with a NullPointerException naming the first id that is absent. If all are
 * present, the views go into the constructor and the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.CustomTextView;

import util.StringDecoder;

public final class ItemFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final CustomTextView customText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView sixthText;

  public ItemFrameBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout firstLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull ImageView image, @NonNull LinearLayout secondLayout, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull CustomTextView customText, @NonNull TextView sixthText) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.image = image;
    this.secondLayout = secondLayout;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.customText = customText;
    this.sixthText = sixthText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied and nothing is attached, so
    // the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs, while parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.YyyYY5, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrameBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // id is set before every lookup, so a null result followed by the break leaves the failing id
    // in place for the message. Falling through to the return means all ten children were found.
    missingId: {
      id = R.id.y5555Y55;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.y5555yY5;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.y5555yYY;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.y5555yYy;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.y555y5yy;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.y555yyy5;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.y55YY5y;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.y55YY5yY;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.y55y5Y5Y;
      CustomTextView customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      id = R.id.y55y5Yy5;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a FrameLayout.
      return new ItemFrameBinding((FrameLayout) rootView, firstLayout, firstText, secondText,
          thirdText, image, secondLayout, fourthText, fifthText, customText, sixthText);
    }
    // The numeric id is turned into its package:type/entry name so the thrown message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
