/*
 * Binds a LinearLayout-rooted layout to sixteen typed child views, six of them StrokeTextView and
 * two AutofitTextView, exposed as final public fields. The inflate overloads create the tree and
 * pass its root to bind, which resolves each child in a fixed order and builds the instance only
 * if every one exists. A missing child stops the lookups and raises a NullPointerException
 * carrying that child's resource name. Callers then read or update the views directly through the
 * fields and attach getRoot wherever the panel should appear.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.StrokeTextView;
import com.hjq.ui.widget.autotext.AutofitTextView;

import util.StringDecoder;

public final class StatsPanelBinding implements ViewBinding {

    /**
     * The same view bind received, cast to LinearLayout. It is the top of the layout and not one
     * of the sixteen children found by id.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * bind assigns these fields from the generic findChildViewById without an explicit check of
     * the view class. If the layout declares a different class at one of these ids, the assignment
     * throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final StrokeTextView strokeTextOne;

    @NonNull
    public final AutofitTextView autofitTextOne;

    @NonNull
    public final StrokeTextView strokeTextTwo;

    @NonNull
    public final LinearLayout layoutOne;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final StrokeTextView strokeTextThree;

    @NonNull
    public final LinearLayout layoutTwo;

    @NonNull
    public final StrokeTextView strokeTextFour;

    @NonNull
    public final AutofitTextView autofitTextTwo;

    @NonNull
    public final StrokeTextView strokeTextFive;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final LinearLayout layoutThree;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final StrokeTextView strokeTextSix;

    /**
     * Only bind calls this here, passing views already checked for null. Many parameters share a
     * type (six StrokeTextView, four ImageView, three LinearLayout), so the order of arguments is
     * what ties each view to its field; the compiler will not catch a swap.
     */
    public StatsPanelBinding(@NonNull LinearLayout rootView, @NonNull StrokeTextView strokeTextOne,
                             @NonNull AutofitTextView autofitTextOne, @NonNull StrokeTextView strokeTextTwo,
                             @NonNull LinearLayout layoutOne, @NonNull ImageView imageOne,
                             @NonNull StrokeTextView strokeTextThree, @NonNull LinearLayout layoutTwo,
                             @NonNull StrokeTextView strokeTextFour, @NonNull AutofitTextView autofitTextTwo,
                             @NonNull StrokeTextView strokeTextFive, @NonNull ImageView imageTwo,
                             @NonNull LinearLayout layoutThree, @NonNull ImageView imageThree,
                             @NonNull TextView textOne, @NonNull ImageView imageFour,
                             @NonNull StrokeTextView strokeTextSix) {
        this.rootView = rootView;
        this.strokeTextOne = strokeTextOne;
        this.autofitTextOne = autofitTextOne;
        this.strokeTextTwo = strokeTextTwo;
        this.layoutOne = layoutOne;
        this.imageOne = imageOne;
        this.strokeTextThree = strokeTextThree;
        this.layoutTwo = layoutTwo;
        this.strokeTextFour = strokeTextFour;
        this.autofitTextTwo = autofitTextTwo;
        this.strokeTextFive = strokeTextFive;
        this.imageTwo = imageTwo;
        this.layoutThree = layoutThree;
        this.imageThree = imageThree;
        this.textOne = textOne;
        this.imageFour = imageFour;
        this.strokeTextSix = strokeTextSix;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root; it is the same object for the life of the binding.
        return rootView;
    }

    @NonNull
    public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root has no parent-derived layout
        // params until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, because inflate would otherwise
        // return parent instead of the panel's root, and bind must receive the root. A non-null
        // parent still supplies layout params. attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.YyyY5yY, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatsPanelBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path below. id is
        // updated before each lookup, so after a break it identifies exactly the view that was
        // null, and the remaining lookups are skipped.
        missingId:
        {
            id = R.id.YyyY5yy;
            StrokeTextView strokeTextOne = ViewBindings.findChildViewById(rootView, id);
            if (strokeTextOne == null) {
                break missingId;
            }

            // Lookups are independent of one another, and their order only decides which missing
            // id is reported when several are absent.
            id = R.id.YyyY;
            AutofitTextView autofitTextOne = ViewBindings.findChildViewById(rootView, id);
            if (autofitTextOne == null) {
                break missingId;
            }

            id = R.id.YyyYY5;
            StrokeTextView strokeTextTwo = ViewBindings.findChildViewById(rootView, id);
            if (strokeTextTwo == null) {
                break missingId;
            }

            id = R.id.YyyYY5Y;
            LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }

            id = R.id.YyyYY5y;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.YyyYYY5;
            StrokeTextView strokeTextThree = ViewBindings.findChildViewById(rootView, id);
            if (strokeTextThree == null) {
                break missingId;
            }

            id = R.id.YyyYYY;
            LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            id = R.id.YyyYYYY;
            StrokeTextView strokeTextFour = ViewBindings.findChildViewById(rootView, id);
            if (strokeTextFour == null) {
                break missingId;
            }

            id = R.id.YyyYYYy;
            AutofitTextView autofitTextTwo = ViewBindings.findChildViewById(rootView, id);
            if (autofitTextTwo == null) {
                break missingId;
            }

            id = R.id.YyyYYy5;
            StrokeTextView strokeTextFive = ViewBindings.findChildViewById(rootView, id);
            if (strokeTextFive == null) {
                break missingId;
            }

            id = R.id.YyyYYy;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.YyyYYyy;
            LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
            if (layoutThree == null) {
                break missingId;
            }

            id = R.id.YyyYy55;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = R.id.YyyYy5;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.YyyYy5Y;
            ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }

            id = R.id.YyyYy5y;
            StrokeTextView strokeTextSix = ViewBindings.findChildViewById(rootView, id);
            if (strokeTextSix == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned views. The root cast throws
            // ClassCastException if the layout's top element is not a LinearLayout, even though
            // every child was found.
            return new StatsPanelBinding((LinearLayout) rootView, strokeTextOne, autofitTextOne,
                    strokeTextTwo, layoutOne, imageOne, strokeTextThree, layoutTwo, strokeTextFour,
                    autofitTextTwo, strokeTextFive, imageTwo, layoutThree, imageThree, textOne, imageFour,
                    strokeTextSix);
        }
        // Converts the failing id to its full package:type/entry resource name and appends it to
        // the decoded prefix to form the message. For instance, if only the view with R.id.YyyYY5y
        // is missing, the five lookups before it succeed and the message ends with that id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
