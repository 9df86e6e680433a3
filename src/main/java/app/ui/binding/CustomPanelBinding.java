/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout, so
 * callers reach eleven child views through final fields instead of repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind, which looks up every required child
 * by id and constructs the instance only when all are found. If any is absent it throws, naming
 * the first missing id. Fields never change after construction, and getRoot returns the same root
 * that bind received.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.CustomTextView;

import util.StringDecoder;

public final class CustomPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final CustomTextView customText;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final LinearLayout layoutOne;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LinearLayout layoutTwo;

    /**
     * Stores each argument unchanged. Within this class only bind calls it, and only after
     * checking every view for null, so every field of a bound instance is non-null. Arguments must
     * follow the parameter order exactly: several share a type (three ImageView, three TextView),
     * so swapping two still compiles but binds the wrong view to a field.
     */
    public CustomPanelBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout constraintLayout,
                              @NonNull ImageView imageOne, @NonNull TextView textOne,
                              @NonNull CustomTextView customText, @NonNull TextView textTwo,
                              @NonNull ImageView imageTwo, @NonNull TextView textThree,
                              @NonNull LinearLayout layoutOne, @NonNull ImageView imageThree,
                              @NonNull Guideline guideline, @NonNull LinearLayout layoutTwo) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.imageOne = imageOne;
        this.textOne = textOne;
        this.customText = customText;
        this.textTwo = textTwo;
        this.imageTwo = imageTwo;
        this.textThree = textThree;
        this.layoutOne = layoutOne;
        this.imageThree = imageThree;
        this.guideline = guideline;
        this.layoutTwo = layoutTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind cast from its argument, the top of the inflated
        // layout, so adding it to a container places the whole panel.
        return rootView;
    }

    @NonNull
    public static CustomPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // unattached; the caller must add getRoot somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // parent while still returning the layout's own root rather than parent. bind needs that
        // root, since it casts it to LinearLayout. When attachToParent is true, parent must be
        // non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.YyyYYY, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomPanelBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break out of this block leaves id
        // holding the first view that was not found, and later ids are never tried.
        // ViewBindings.findChildViewById searches the views below rootView and does not match
        // rootView itself.
        missingId:
        {
            id = R.id.Yyyy555;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.Yyyy5y;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.y55Yyy;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.y55y5Y;
            CustomTextView customText = ViewBindings.findChildViewById(rootView, id);
            if (customText == null) {
                break missingId;
            }

            id = R.id.y55yyy;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.yy555y;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.y55yY5y;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.y55yY5Y;
            LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }

            id = R.id.y5yyYY5;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = R.id.y555Y5Y5;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.y555yy;
            LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The cast requires rootView to be a
            // LinearLayout and throws ClassCastException otherwise.
            return new CustomPanelBinding((LinearLayout) rootView, constraintLayout, imageOne,
                    textOne, customText, textTwo, imageTwo, textThree, layoutOne, imageThree,
                    guideline, layoutTwo);
        }
        // getResourceName turns the failing id into its full package:type/entry name, which
        // becomes the end of the exception message. For example, a layout lacking the second view
        // leaves id at R.id.Yyyy5y, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
