/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout and
 * which contains a ClickEditText among image, text and linear-layout children. Callers either go
 * through inflate, which inflates the layout and hands its root to bind, or pass an already
 * inflated root to bind directly. bind looks up each child by id and throws a NullPointerException
 * naming the first id it cannot find. Otherwise it passes the found views to the constructor, so
 * every field is filled with a view bind actually located.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.ClickEditText;

import util.StringDecoder;

public final class ClickEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ClickEditText editText;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final TextView firstText;

  /**
   * Parameters follow the order in which bind looks the views up, not the field order. Four of
   * them are ImageView and three each are TextView and LinearLayout, so swapping two of the same
   * type still compiles but binds the wrong view.
   */
  public ClickEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ClickEditText editText, @NonNull TextView firstText, @NonNull LinearLayout firstLayout,
      @NonNull TextView secondText, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull LinearLayout secondLayout, @NonNull TextView thirdText, @NonNull LinearLayout thirdLayout,
      @NonNull ImageView fourthImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.editText = editText;
    this.firstText = firstText;
    this.firstLayout = firstLayout;
    this.secondText = secondText;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.secondLayout = secondLayout;
    this.thirdText = thirdText;
    this.thirdLayout = thirdLayout;
    this.fourthImage = fourthImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root rather than the parent,
    // which is what bind expects. parent is still passed so that the root's layout parameters are
    // generated for that container.
    View root = inflater.inflate(R.layout.YyyYyyY, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned root available to bind; when attachToParent is true,
      // parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickEditBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // Each step stores the id before its lookup. If a lookup returns null, the break leaves this
    // block with id still holding the failing id for the message below. Reaching the return means
    // all eleven views were found.
    missingId: {
      id = R.id.y555555Y;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.y55555Y;
      ClickEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.y5555yy;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.y5555yY;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.y5555Y5;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.y5555Y5Y;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.y555YY;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.y5555Y;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.y5555Yy5;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.y555YyYy;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.y555yy55;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, after every lookup has succeeded.
      return new ClickEditBinding((ConstraintLayout) rootView, firstImage, editText, firstText,
          firstLayout, secondText, secondImage, thirdImage, secondLayout, thirdText, thirdLayout,
          fourthImage);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, so the error
    // names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
