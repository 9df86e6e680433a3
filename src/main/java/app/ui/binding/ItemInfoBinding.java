/*
 * Holds typed references to seven child views of one item layout whose root is a ConstraintLayout.
 * inflate builds the views from the layout resource and passes the root to bind. bind finds each
 * child by id, then either returns the binding or throws with the resource name of the first child
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.CustomTextView;

import util.StringDecoder;

public final class ItemInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView detailText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final CustomTextView secondaryText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the lookup order in bind, not the field order; several share a type, so
   * swapping two would still compile but bind the wrong views.
   */
  public ItemInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView iconImage, @NonNull TextView primaryText,
      @NonNull CustomTextView detailText, @NonNull CustomTextView secondaryText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.divider = divider;
    this.iconImage = iconImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets parent supply layout params and leaves attaching to the
    // next step; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.YyyYy5Y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // Because id is assigned just before each search, after a break it still holds the id that was
    // not found.
    missingId: {
      id = R.id.y5YY55Y;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.yy5y5Yy;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.y555YYY;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.y55Y5y55;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.y55y5y;
      // The result is cast on assignment, so the view at this id must be a CustomTextView or a
      // subclass, or a ClassCastException is thrown.
      CustomTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.y55y5yY5;
      CustomTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.y55y5yYY;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only once all seven views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemInfoBinding((ConstraintLayout) rootView, titleText, subtitleText, iconImage,
          primaryText, detailText, secondaryText, divider);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
