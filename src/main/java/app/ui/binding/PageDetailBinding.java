/*
 * Holds typed references to a detail page layout: its ConstraintLayout root plus twenty-seven
 * child views of several kinds. bind casts the given view to ConstraintLayout, then looks up each
 * child by id in a fixed order. On the first absent child it throws with that id's resource name;
 * otherwise it builds the binding. Callers then read the public final fields or getRoot instead of
 * repeating lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.autotext.AutofitTextView;

import util.StringDecoder;

public final class PageDetailBinding implements ViewBinding {
  /**
   * getRoot returns this; bind passes the same object here and in containerLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not found by id: it is the root view under a second name, so both fields point to one view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FrameLayout actionLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final AutofitTextView autofitText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView tipText;

  /**
   * Arguments follow the lookup order in bind, with the root given first twice; many parameters
   * are TextViews, so a swapped pair would compile yet bind the wrong views.
   */
  public PageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull FrameLayout actionLayout,
      @NonNull TextView actionText, @NonNull LinearLayout headerLayout,
      @NonNull FrameLayout bottomFrame, @NonNull EditText inputEdit, @NonNull TextView titleText,
      @NonNull TextView labelText, @NonNull ImageView iconImage, @NonNull TextView descText,
      @NonNull LinearLayout infoLayout, @NonNull TextView nameText, @NonNull ImageView arrowImage,
      @NonNull TextView valueText, @NonNull LinearLayout rowLayout, @NonNull View divider,
      @NonNull TextView countText, @NonNull LinearLayout detailLayout,
      @NonNull TextView priceText, @NonNull ImageView statusImage,
      @NonNull AutofitTextView autofitText, @NonNull LinearLayout footerLayout,
      @NonNull TextView dateText, @NonNull TextView subtitleText, @NonNull View separator,
      @NonNull TextView statusText, @NonNull LinearLayout buttonLayout,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
    this.headerLayout = headerLayout;
    this.bottomFrame = bottomFrame;
    this.inputEdit = inputEdit;
    this.titleText = titleText;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.descText = descText;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.arrowImage = arrowImage;
    this.valueText = valueText;
    this.rowLayout = rowLayout;
    this.divider = divider;
    this.countText = countText;
    this.detailLayout = detailLayout;
    this.priceText = priceText;
    this.statusImage = statusImage;
    this.autofitText = autofitText;
    this.footerLayout = footerLayout;
    this.dateText = dateText;
    this.subtitleText = subtitleText;
    this.separator = separator;
    this.statusText = statusText;
    this.buttonLayout = buttonLayout;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageDetailBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException instead of the missing-view exception below.
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // Every failed lookup breaks to one shared error path after the block; id is set before each
    // search, so at that point it still names the view not found.
    missingId: {
      id = R.id.YyyyY5;
      // findChildViewById searches the views beneath rootView, not rootView itself, so every id
      // here must belong to a descendant.
      FrameLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // Each block repeats one pattern: set id, look up, break on null; a new view needs a new
      // block here plus a matching constructor parameter and field.
      id = R.id.YyyyY5Y;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.YyyyY;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.YyyyYY5;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.y55Y5Y55;
      // The result is cast on assignment, so the layout must hold an EditText or subclass at this
      // id, or a ClassCastException is thrown instead of the missing-view error.
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.y55Y5Y5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.y55Y5Y5Y;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.y55Y5Y5y;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.y55Y5YY5;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported when several are absent: only the first
      // missing one in this sequence reaches the message.
      id = R.id.yy5y5Y5;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.y55Y5YY;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.y55Y5YYY;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.y55Y5YYy;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.y55Y5Yy5;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.y55Y5Yy;
      // Typed as plain View, so any view class at this id is accepted without a cast failure.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.y55yYYy;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.y55Y5YyY;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.y55Y5Yyy;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.y55Y5y5;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.y55Y5y5Y;
      // AutofitTextView comes from another package; the view here must be that class or a subclass
      // for the assignment to succeed.
      AutofitTextView autofitText = ViewBindings.findChildViewById(rootView, id);
      if (autofitText == null) {
        break missingId;
      }

      id = R.id.y55Y5y5y;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.y55Y5y;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.y55Y5yY;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.y55Y5yYY;
      // Like divider, held as plain View, so only its presence is checked.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.y55Y5yYy;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.y55Y5yy5;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.y55yy555;
      // Last of twenty-seven lookups; when it succeeds the block ends in the return below, so the
      // error path is reached only through a break.
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // containerLayout fills both the rootView and containerLayout parameters, so the binding's
      // root and container are the same view.
      return new PageDetailBinding(containerLayout, containerLayout, actionLayout, actionText,
          headerLayout, bottomFrame, inputEdit, titleText, labelText, iconImage, descText,
          infoLayout, nameText, arrowImage, valueText, rowLayout, divider, countText, detailLayout,
          priceText, statusImage, autofitText, footerLayout, dateText, subtitleText, separator,
          statusText, buttonLayout, tipText);
    }
    // getResourceName maps the id of the first absent view to its full resource name, which is
    // appended to a decoded prefix to form the exception message; an id unknown to the resources
    // would instead make this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
