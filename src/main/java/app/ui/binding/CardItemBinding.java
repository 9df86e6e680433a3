/*
 * Wraps the card layout's inflated views in typed final fields. inflate builds the view tree and
 * can attach it to a parent. It then hands the tree to bind, which looks up five children by id
 * and passes them to the constructor. bind stops at the first child it cannot find and throws,
 * naming that view's resource.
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

import strings.StringDecoder;

public final class CardItemBinding implements ViewBinding {

@NonNull
public final ConstraintLayout rootView;

@NonNull
public final LinearLayout infoLayout;

@NonNull
public final ImageView logoImage;

@NonNull
public final TextView nameText;

@NonNull
public final TextView priceText;

@NonNull
public final TextView subtitleText;

public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
        @NonNull TextView nameText, @NonNull LinearLayout infoLayout,
        @NonNull TextView subtitleText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching happens
    // through addView below, so bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.YyyYy5, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CardItemBinding bind(@NonNull View rootView) {

    int id;
    // id is set before each lookup. When a lookup returns null, the break leaves id holding that
    // child's id for the message below. For example, if logoImage is found but nameText is not, id
    // is R.id.y55555.
    missingId: {
        id = R.id.Yyyy5y;

        ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
        if (logoImage == null) {
            break missingId;
        }

        id = R.id.y55555;

        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            break missingId;
        }

        id = R.id.y555yyY5;

        LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
        if (infoLayout == null) {
            break missingId;
        }

        id = R.id.y55YyyY;

        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
        }

        id = R.id.y5Y55y5;

        TextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
            break missingId;
        }

        // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
        return new CardItemBinding((ConstraintLayout) rootView, logoImage, nameText, infoLayout,
                subtitleText, priceText);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name, and the thrown message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
}
}
