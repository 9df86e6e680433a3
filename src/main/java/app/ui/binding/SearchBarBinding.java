/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout and which
 * contains an EditText, an AutofitTextView, a TextView, four images and two linear layouts.
 * inflate inflates the layout without letting the inflater attach it, optionally adds it to the
 * parent, then calls bind. bind finds each of the nine children by id and either throws a
 * NullPointerException naming the first missing one or passes all of them to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.autotext.AutofitTextView;

import util.StringDecoder;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutofitTextView autofitText;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final TextView text;

  /**
   * The order matches bind's lookups rather than the field order. Four parameters are ImageView
   * and two are LinearLayout, so swapping two of the same type compiles but binds the wrong view.
   */
  public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull EditText editText, @NonNull AutofitTextView autofitText, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull LinearLayout firstLayout, @NonNull ImageView fourthImage,
      @NonNull TextView text, @NonNull LinearLayout secondLayout) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.editText = editText;
    this.autofitText = autofitText;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstLayout = firstLayout;
    this.fourthImage = fourthImage;
    this.text = text;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the call return the layout's root rather than the parent,
    // and that root is what bind expects. Passing parent still gives the root suitable layout
    // parameters.
    View root = inflater.inflate(R.layout.YyyYyyy, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // Before every lookup, id is set to the view being searched for. A null result breaks out of
    // this block with that id still set, so the message names the failing view. Reaching the
    // return means all nine children exist.
    missingId: {
      id = R.id.y555555;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.y55555Y;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.y5555Y5;
      AutofitTextView autofitText = ViewBindings.findChildViewById(rootView, id);
      if (autofitText == null) {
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
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.y5555YYY;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.y5555Yy5;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.y555YyYy;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SearchBarBinding((ConstraintLayout) rootView, firstImage, editText, autofitText,
          secondImage, thirdImage, firstLayout, fourthImage, text, secondLayout);
    }
    // Converts the numeric id into its package:type/entry resource name so the error names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
