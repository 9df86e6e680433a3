/*
 * Binds a RelativeLayout-rooted layout to fifteen child views found by id, among them a
 * TagFlowLayout, plus a field that holds the root itself. inflate creates the tree, and bind
 * checks each child in order before constructing the binding. If any child is absent it throws
 * with that child's resource name, so a successful bind yields no null fields. The root appears
 * twice, as rootView and relativeLayoutOne, and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.TagFlowLayout;

import util.StringDecoder;

public final class TagPanelBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout layoutOne;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final ImageView imageFive;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final LinearLayout layoutTwo;

    @NonNull
    public final LinearLayout layoutThree;

    /**
     * Always the same object as rootView, because bind assigns the root to both fields rather than
     * looking this one up.
     */
    @NonNull
    public final RelativeLayout relativeLayoutOne;

    @NonNull
    public final TagFlowLayout tagFlowLayout;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final LinearLayout layoutFour;

    /**
     * Only bind calls this here, with non-null views. Five ImageView, five TextView and four
     * LinearLayout parameters share types, so arguments must follow this exact order or views land
     * in the wrong fields without a compile error.
     */
    public TagPanelBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layoutOne,
                           @NonNull ImageView imageOne, @NonNull TextView textOne,
                           @NonNull ImageView imageTwo, @NonNull TextView textTwo,
                           @NonNull ImageView imageThree, @NonNull TextView textThree,
                           @NonNull ImageView imageFour, @NonNull ImageView imageFive,
                           @NonNull TextView textFour, @NonNull LinearLayout layoutTwo,
                           @NonNull LinearLayout layoutThree, @NonNull RelativeLayout relativeLayoutOne,
                           @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView textFive,
                           @NonNull LinearLayout layoutFour) {
        this.rootView = rootView;
        this.layoutOne = layoutOne;
        this.imageOne = imageOne;
        this.textOne = textOne;
        this.imageTwo = imageTwo;
        this.textTwo = textTwo;
        this.imageThree = imageThree;
        this.textThree = textThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.textFour = textFour;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.relativeLayoutOne = relativeLayoutOne;
        this.tagFlowLayout = tagFlowLayout;
        this.textFive = textFive;
        this.layoutFour = layoutFour;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout root, which callers add to a container when inflate was not
        // asked to attach it.
        return rootView;
    }

    @NonNull
    public static TagPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the root starts without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TagPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot stays false so the call returns the panel's own root rather than parent, as
        // bind needs. Attachment, when requested, is done by addView on the next lines, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.YyyyY55, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TagPanelBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out leaves it naming the first child not
        // found; the lookups after it are skipped.
        missingId:
        {
            id = R.id.y5YyY5y;
            LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }

            id = R.id.y55Yy5Y5;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.y55Yy5Y;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.y55Yy5Yy;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.y55Yy5y5;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.y55Yy5y;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = R.id.y55Yy5yY;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.y55Yy;
            ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }

            id = R.id.y55YyY55;
            ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
            if (imageFive == null) {
                break missingId;
            }

            id = R.id.y55YyY5;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.y55YyY5y;
            LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            id = R.id.y55YyYY5;
            LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
            if (layoutThree == null) {
                break missingId;
            }

            // This field takes the root instead of an id lookup, because findChildViewById
            // searches only below rootView and could never return it. The cast runs before the
            // last three lookups, so a root that is not a RelativeLayout throws ClassCastException
            // here even if those children are missing.
            RelativeLayout relativeLayoutOne = (RelativeLayout) rootView;

            id = R.id.y55YyYY;
            TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagFlowLayout == null) {
                break missingId;
            }

            id = R.id.y55YyYYY;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = R.id.y55Yyyyy;
            LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
            if (layoutFour == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded. rootView and relativeLayoutOne are
            // passed as the same object, cast twice.
            return new TagPanelBinding((RelativeLayout) rootView, layoutOne, imageOne, textOne,
                    imageTwo, textTwo, imageThree, textThree, imageFour, imageFive, textFour,
                    layoutTwo, layoutThree, relativeLayoutOne, tagFlowLayout, textFive,
                    layoutFour);
        }
        // getResourceName gives the package:type/entry name of the id left by the failed step,
        // which is appended to the decoded prefix as the exception message. For example, a layout
        // missing only the TagFlowLayout reports the name for R.id.y55YyYY, and textFive and
        // layoutFour are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
