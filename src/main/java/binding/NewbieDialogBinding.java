/*
 * Gives typed access to the views of one inflated dialog layout, so callers reach each child
 * without looking it up by id themselves. The inflate methods inflate R.layout.YyyYYYy and pass
 * its root to bind. bind finds twenty-three children by id in a fixed order and hands them, with
 * the root, to the constructor, and getRoot returns that root. A binding is built only when every
 * lookup succeeds; otherwise bind throws, so a constructed binding never holds a null field. All
 * fields are final and set once in the constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.StrokeTextView;
import com.hjq.ui.widget.autotext.AutofitTextView;

import util.StringDecoder;

/**
 * Each field is a direct reference into one view tree, so a binding is valid only as long as that
 * tree is in use and is not shared across inflations.
 */
public final class NewbieDialogBinding implements ViewBinding {

    /**
     * The layout's root, cast to RelativeLayout in bind and returned unchanged by getRoot.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Found under R.id.YyyY5Yy, the first id bind checks; if it is absent, no later lookup runs.
     */
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RelativeLayout topLayout;

    /**
     * Found under R.id.YyyYyYY and typed as AutofitTextView, so the view in the layout must be
     * that class or a subclass.
     */
    @NonNull
    public final AutofitTextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView arrowImage;

    /**
     * Found under R.id.y5YyYy5; the first of four StrokeTextView fields, each bound to its own id.
     */
    @NonNull
    public final StrokeTextView strokeTitleText;

    @NonNull
    public final RelativeLayout middleLayout;

    @NonNull
    public final TextView countText;

    /**
     * Found under R.id.y55Yy5, the only LinearLayout among the children.
     */
    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView dateText;

    /**
     * Found under R.id.y5YYY5y, the second AutofitTextView after titleText.
     */
    @NonNull
    public final AutofitTextView nameText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final StrokeTextView strokeSubText;

    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * Found under R.id.y55YYYYy, which differs from playImage's R.id.y55YYYy5 only in its ending,
     * so the two are easy to mix up when editing.
     */
    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final StrokeTextView strokeDescText;

    /**
     * Found under R.id.y55YYYyY, the last id bind checks; the constructor runs only after this
     * lookup succeeds.
     */
    @NonNull
    public final StrokeTextView strokeTagText;

    /**
     * Shortcut with no parent and no attaching, so the root gets no layout params generated from a
     * parent, and the caller attaches it later.
     */
    @NonNull
    public static NewbieDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewbieDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflation always passes false for attaching, even when attachToRoot is true; the parent
        // is used only to build layout params for the root.
        View root = inflater.inflate(R.layout.YyyYYYy, parent, false);
        // With attachToRoot true the root is added by hand, so the parent must then be non-null or
        // addView throws a NullPointerException.
        if (attachToRoot) {
            parent.addView(root);
        }
        // The same bind path serves inflated and already existing views, so both fail in the same
        // way on a missing child.
        return bind(root);
    }

    /**
     * Works on any view whose tree holds all twenty-three ids, not only on one made by inflate.
     */
    @NonNull
    public static NewbieDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so after a failure it names the first view that
        // was not found.
        int id;

        // Lookups run in field order and each is nested in the previous null check. Example: if
        // R.id.Yyyyyy is absent, the three earlier lookups succeed, id is left at R.id.Yyyyyy, and
        // the exception names that id.
        id = R.id.YyyY5Yy;
        // findChildViewById searches below rootView; a view found under the id but of another
        // class fails the cast with a ClassCastException before any null check.
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameContainer != null) {
            id = R.id.YyyYy;
            RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout != null) {
                id = R.id.YyyYyYY;
                AutofitTextView titleText = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.Yyyyyy;
                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        id = R.id.YyyyyyY;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = R.id.Yyyyyyy;
                            ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (arrowImage != null) {
                                id = R.id.y5YyYy5;
                                StrokeTextView strokeTitleText = (StrokeTextView) ViewBindings.findChildViewById(rootView, id);
                                if (strokeTitleText != null) {
                                    id = R.id.yyYY;
                                    RelativeLayout middleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (middleLayout != null) {
                                        id = R.id.y55Y5Y;
                                        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (countText != null) {
                                            id = R.id.y55Yy5;
                                            LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (buttonRow != null) {
                                                id = R.id.y5yyYYy;
                                                ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (badgeImage != null) {
                                                    id = R.id.y5yyYyY;
                                                    TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (dateText != null) {
                                                        id = R.id.y5YYY5y;
                                                        AutofitTextView nameText = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (nameText != null) {
                                                            id = R.id.y5Yy5yy;
                                                            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (avatarImage != null) {
                                                                id = R.id.y5Y5Y55;
                                                                ImageView shareImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (shareImage != null) {
                                                                    id = R.id.y555YYy;
                                                                    TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (timeText != null) {
                                                                        id = R.id.yy55y;
                                                                        StrokeTextView strokeSubText = (StrokeTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (strokeSubText != null) {
                                                                            id = R.id.y55YYYY;
                                                                            RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (bottomLayout != null) {
                                                                                id = R.id.y55YYYYy;
                                                                                ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (closeImage != null) {
                                                                                    id = R.id.yYyyy5y;
                                                                                    RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (footerLayout != null) {
                                                                                        id = R.id.y55YYYy5;
                                                                                        ImageView playImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (playImage != null) {
                                                                                            id = R.id.y55YYYy;
                                                                                            StrokeTextView strokeDescText = (StrokeTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (strokeDescText != null) {
                                                                                                id = R.id.y55YYYyY;
                                                                                                StrokeTextView strokeTagText = (StrokeTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (strokeTagText != null) {
                                                                                                    // Reached only when all twenty-three lookups
                                                                                                    // returned views; rootView itself must be a
                                                                                                    // RelativeLayout, or this cast throws.
                                                                                                    return new NewbieDialogBinding((RelativeLayout) rootView, frameContainer, topLayout, titleText, iconImage, subtitleText, arrowImage, strokeTitleText, middleLayout, countText, buttonRow, badgeImage, dateText, nameText, avatarImage, shareImage, timeText, strokeSubText, bottomLayout, closeImage, footerLayout, playImage, strokeDescText, strokeTagText);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric id into its
        // package:type/entry form, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended to a decoded prefix, and the exception stops the binding
        // from being built with a null field.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    /**
     * Stores the views without checking them; the NonNull annotations are not enforced at run
     * time, so direct callers must pass real views.
     */
    public NewbieDialogBinding(@NonNull RelativeLayout rootView,
                                @NonNull FrameLayout frameContainer,
                                @NonNull RelativeLayout topLayout,
                                @NonNull AutofitTextView titleText,
                                @NonNull ImageView iconImage,
                                @NonNull TextView subtitleText,
                                @NonNull ImageView arrowImage,
                                @NonNull StrokeTextView strokeTitleText,
                                @NonNull RelativeLayout middleLayout,
                                @NonNull TextView countText,
                                @NonNull LinearLayout buttonRow,
                                @NonNull ImageView badgeImage,
                                @NonNull TextView dateText,
                                @NonNull AutofitTextView nameText,
                                @NonNull ImageView avatarImage,
                                @NonNull ImageView shareImage,
                                @NonNull TextView timeText,
                                @NonNull StrokeTextView strokeSubText,
                                @NonNull RelativeLayout bottomLayout,
                                @NonNull ImageView closeImage,
                                @NonNull RelativeLayout footerLayout,
                                @NonNull ImageView playImage,
                                @NonNull StrokeTextView strokeDescText,
                                @NonNull StrokeTextView strokeTagText) {
        // The root keeps its RelativeLayout type here, so getRoot needs no cast.
        this.rootLayout = rootView;
        this.frameContainer = frameContainer;
        this.topLayout = topLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.arrowImage = arrowImage;
        this.strokeTitleText = strokeTitleText;
        this.middleLayout = middleLayout;
        this.countText = countText;
        this.buttonRow = buttonRow;
        this.badgeImage = badgeImage;
        this.dateText = dateText;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.shareImage = shareImage;
        this.timeText = timeText;
        this.strokeSubText = strokeSubText;
        this.bottomLayout = bottomLayout;
        this.closeImage = closeImage;
        this.footerLayout = footerLayout;
        this.playImage = playImage;
        this.strokeDescText = strokeDescText;
        this.strokeTagText = strokeTagText;
    }

    /**
     * Fulfils ViewBinding by returning the exact view passed to the constructor as rootView.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
