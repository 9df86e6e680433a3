/*
 * Wraps the list layout's inflated views in typed final fields. inflate builds the view tree and
 * can attach it to a parent. It then hands the tree to bind, which looks up seven children by id,
 * in constructor order, and builds the binding. The root must be a LinearLayout. If any child is
 * absent, no binding is created and a NullPointerException names the first missing view's
 * resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;

import strings.StringDecoder;

public final class ListItemBinding implements ViewBinding {

@NonNull
public final LinearLayout rootView;

@NonNull
public final ImageView arrowImage;

@NonNull
public final LinearLayout bottomLayout;

@NonNull
public final TextView emptyText;

@NonNull
public final LinearLayout headerLayout;

@NonNull
public final ImageView iconImage;

@NonNull
public final RecyclerView itemList;

@NonNull
public final TextView titleText;

public ListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
        @NonNull TextView titleText, @NonNull ImageView iconImage,
        @NonNull ImageView arrowImage, @NonNull RecyclerView itemList,
        @NonNull TextView emptyText, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.itemList = itemList;
    this.emptyText = emptyText;
    this.bottomLayout = bottomLayout;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root is
    // returned with none.
    return inflate(inflater, null, false);
}

@NonNull
public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params from the parent. It
    // also keeps the returned view as the layout root rather than the parent, which bind relies
    // on.
    View root = inflater.inflate(R.layout.YyyY55y, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ListItemBinding bind(@NonNull View rootView) {

    int id;
    // Each lookup first stores its id, so a break carries the id of the child that was not found.
    // For example, if headerLayout resolves but titleText does not, id is R.id.y55Yy5yy when
    // control reaches the throw.
    missingId: {
        id = R.id.y555yyyy;

        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
            break missingId;
        }

        id = R.id.y55Yy5yy;

        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = R.id.y5yYY;

        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            break missingId;
        }

        id = R.id.y55Yy;

        ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
        if (arrowImage == null) {
            break missingId;
        }

        id = R.id.y55YyY;

        RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
        if (itemList == null) {
            break missingId;
        }

        id = R.id.y55YyYYY;

        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            break missingId;
        }

        id = R.id.y55YyYYy;

        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
            break missingId;
        }

        // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
        return new ListItemBinding((LinearLayout) rootView, headerLayout, titleText, iconImage,
                arrowImage, itemList, emptyText, bottomLayout);
    }
    // Only a break reaches here, since every successful path returns above. The message ends with
    // the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
}
}
