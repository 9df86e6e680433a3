/*
 * Holds typed references to the views of one scrolling layout and builds them in two ways: inflate
 * creates the view tree from R.layout.YyyYyY5 and passes its root to bind, while bind takes a view
 * tree that already exists and looks up 52 child views by id. bind checks the views one after
 * another in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id's resource. Otherwise it passes every view to the
 * constructor, which only stores them. Callers then reach the views through the public final
 * fields and the root through getRoot, and each call returns a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.CustomTextView;
import com.hjq.ui.widget.PagerView;
import com.hjq.ui.widget.autotext.AutofitTextView;

import util.StringDecoder;

/**
 * Implements ViewBinding so generic code can ask any binding for its root view. Every field is
 * final and set once in the constructor, so a binding keeps pointing at the views it was built
 * with and never looks them up again.
 */
public final class ScrollPageBinding implements ViewBinding {

    /**
     * The view that bind received, cast to ScrollView. getRoot returns it, so this is the view a
     * caller adds to a parent or passes to setContentView.
     */
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final CustomTextView primaryText;
    @NonNull
    public final CustomTextView secondaryText;
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final PagerView pagerView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView cardImage;
    @NonNull
    public final AutofitTextView autofitTitle;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView countText;
    @NonNull
    public final RelativeLayout relativeTopBar;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ImageView moreImage;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final LinearLayout actionLayout;
    /**
     * Declared as plain View, so the lookup in bind accepts a view of any class at this id.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout ratingLayout;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final ImageView ratingImage;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final ImageView likeImage;
    @NonNull
    public final ImageView commentImage;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final TextView timeText;
    /**
     * Also a plain View, so any view class at its id passes the lookup.
     */
    @NonNull
    public final View separatorView;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final AutofitTextView tagText;
    @NonNull
    public final RelativeLayout userBar;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView userTitleText;
    @NonNull
    public final TextView userInfoText;
    @NonNull
    public final AutofitTextView nameText;
    @NonNull
    public final AutofitTextView nicknameText;
    @NonNull
    public final ConstraintLayout statusLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ImageView footerImage;

    public ScrollPageBinding(@NonNull ScrollView rootView, @NonNull LinearLayout headerLayout,
            @NonNull TextView titleText, @NonNull ImageView iconImage,
            @NonNull ImageView avatarImage, @NonNull LinearLayout contentLayout,
            @NonNull CustomTextView primaryText, @NonNull CustomTextView secondaryText,
            @NonNull ConstraintLayout constraintContainer, @NonNull TextView subtitleText,
            @NonNull PagerView pagerView, @NonNull CardView cardView, @NonNull ImageView cardImage,
            @NonNull AutofitTextView autofitTitle, @NonNull TextView dateText,
            @NonNull ImageView arrowImage, @NonNull ImageView closeImage,
            @NonNull TextView countText, @NonNull RelativeLayout relativeTopBar,
            @NonNull TextView descriptionText, @NonNull ImageView shareImage,
            @NonNull ImageView moreImage, @NonNull ConstraintLayout footerLayout,
            @NonNull LinearLayout actionLayout, @NonNull View dividerView,
            @NonNull LinearLayout ratingLayout, @NonNull TextView ratingText,
            @NonNull ImageView ratingImage, @NonNull LinearLayout priceLayout,
            @NonNull TextView priceText, @NonNull LinearLayout listLayout,
            @NonNull ImageView likeImage, @NonNull ImageView commentImage,
            @NonNull TextView commentText, @NonNull RelativeLayout bottomBar,
            @NonNull TextView timeText, @NonNull View separatorView,
            @NonNull LinearLayout tagLayout, @NonNull AutofitTextView tagText,
            @NonNull RelativeLayout userBar, @NonNull TextView userNameText,
            @NonNull TextView userTitleText, @NonNull TextView userInfoText,
            @NonNull AutofitTextView nameText, @NonNull AutofitTextView nicknameText,
            @NonNull ConstraintLayout statusLayout, @NonNull TextView statusText,
            @NonNull TextView extraText, @NonNull TextView infoText, @NonNull TextView detailText,
            @NonNull TextView noteText, @NonNull TextView footerText,
            @NonNull ImageView footerImage) {
        // rootView is the only field not found by id; it is whatever view the caller handed to
        // bind.
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.constraintContainer = constraintContainer;
        this.subtitleText = subtitleText;
        this.pagerView = pagerView;
        this.cardView = cardView;
        this.cardImage = cardImage;
        this.autofitTitle = autofitTitle;
        this.dateText = dateText;
        this.arrowImage = arrowImage;
        this.closeImage = closeImage;
        this.countText = countText;
        this.relativeTopBar = relativeTopBar;
        this.descriptionText = descriptionText;
        this.shareImage = shareImage;
        this.moreImage = moreImage;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.dividerView = dividerView;
        this.ratingLayout = ratingLayout;
        this.ratingText = ratingText;
        this.ratingImage = ratingImage;
        this.priceLayout = priceLayout;
        this.priceText = priceText;
        this.listLayout = listLayout;
        this.likeImage = likeImage;
        this.commentImage = commentImage;
        this.commentText = commentText;
        this.bottomBar = bottomBar;
        this.timeText = timeText;
        this.separatorView = separatorView;
        this.tagLayout = tagLayout;
        this.tagText = tagText;
        this.userBar = userBar;
        this.userNameText = userNameText;
        this.userTitleText = userTitleText;
        this.userInfoText = userInfoText;
        this.nameText = nameText;
        this.nicknameText = nicknameText;
        this.statusLayout = statusLayout;
        this.statusText = statusText;
        this.extraText = extraText;
        this.infoText = infoText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.footerText = footerText;
        this.footerImage = footerImage;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ScrollView, a covariant return, so
     * callers that hold this class get the ScrollView without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the root gets no layout params
     * from a parent and is not added anywhere. The caller must attach getRoot() itself, for
     * example through setContentView.
     */
    @NonNull
    public static ScrollPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it with
     * addView. When parent is non-null but attachToParent is false, parent still supplies layout
     * params for the root, but the root is not added to it.
     */
    @NonNull
    public static ScrollPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // R here is com.hjq.http.R, so the layout and every id in bind resolve through that class.
        // The attach flag given to LayoutInflater is always false because with true it would
        // return parent instead of the layout's root, and bind would then search and cast the
        // wrong view.
        View root = inflater.inflate(R.layout.YyyYyY5, parent, false);
        if (attachToParent) {
            // Adding the view by hand after inflating keeps the layout params that parent produced
            // during inflation. Adding it before bind does not affect the lookups, since bind
            // searches only under root.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree contains all 52 ids. The view itself must be a ScrollView, but
     * that cast runs only after every lookup succeeds, so a missing id is reported before a wrong
     * root type. The order of lookups decides which id is reported when several are missing. For
     * example, if the views for R.id.YyyY5y and R.id.y55y5yyy are both absent, the block exits at
     * the second lookup and the message names only R.id.YyyY5y's resource.
     */
    @NonNull
    public static ScrollPageBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last value survives the break and reaches
        // getResourceName after the block.
        int id;
        // Each missing view leaves this block with its id set for the error message below.
        missingId: {
            id = R.id.YyyY5y5;
            // ViewBindings.findChildViewById looks among rootView's children and their
            // descendants, not at rootView itself. Its generic result is cast to this local's type
            // at assignment. So a view with this id but of another class throws ClassCastException
            // here instead of returning null.
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // Each step that follows sets id before the lookup; if the lookup came first, a null
            // result would leave id holding the previous view's id and the message would name the
            // wrong resource.
            id = R.id.YyyY5y;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.YyyY5yY;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // R.id.YyyYyY5 is a view id and a separate constant from R.layout.YyyYyY5 used in
            // inflate, because R keeps ids and layouts in separate nested classes.
            id = R.id.YyyYyY5;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.YyyYyY;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.YyyYyy5;
            CustomTextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.YyyYyy;
            CustomTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = R.id.YyyYyyy;
            ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
            if (constraintContainer == null) {
                break missingId;
            }

            id = R.id.Yyyy55y;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.Yyyy5YY;
            PagerView pagerView = ViewBindings.findChildViewById(rootView, id);
            if (pagerView == null) {
                break missingId;
            }

            id = R.id.Yyyy5yY;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.Yyyy5yy;
            ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = R.id.Yyyy;
            AutofitTextView autofitTitle = ViewBindings.findChildViewById(rootView, id);
            if (autofitTitle == null) {
                break missingId;
            }

            id = R.id.YyyyY55;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.YyyyYYY;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.Yyyyy55;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.Yyyyy5y;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.YyyyyYy;
            RelativeLayout relativeTopBar = ViewBindings.findChildViewById(rootView, id);
            if (relativeTopBar == null) {
                break missingId;
            }

            id = R.id.Yyyyyy5;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.y5555yyY;
            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.y555YY5Y;
            ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = R.id.y555Y5yy;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.y555YY55;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.y555yy5y;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.y555yyy;
            LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingLayout == null) {
                break missingId;
            }

            id = R.id.y5Y5yyY;
            TextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.y55yYyy;
            ImageView ratingImage = ViewBindings.findChildViewById(rootView, id);
            if (ratingImage == null) {
                break missingId;
            }

            id = R.id.y55Y555;
            LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.y55Y555y;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.y55Y55;
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.y55Y55Y;
            ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
            if (likeImage == null) {
                break missingId;
            }

            id = R.id.yYY55Y;
            ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
            if (commentImage == null) {
                break missingId;
            }

            id = R.id.y55Y55YY;
            TextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }

            id = R.id.y55Y55Yy;
            RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.y55Y55y5;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.y55Y55y;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = R.id.y55Y55yY;
            LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.y55Y5;
            AutofitTextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.yy5yYY5;
            RelativeLayout userBar = ViewBindings.findChildViewById(rootView, id);
            if (userBar == null) {
                break missingId;
            }

            id = R.id.y55YY5yy;
            TextView userNameText = ViewBindings.findChildViewById(rootView, id);
            if (userNameText == null) {
                break missingId;
            }

            id = R.id.y55YYY;
            TextView userTitleText = ViewBindings.findChildViewById(rootView, id);
            if (userTitleText == null) {
                break missingId;
            }

            id = R.id.y55YYYY5;
            TextView userInfoText = ViewBindings.findChildViewById(rootView, id);
            if (userInfoText == null) {
                break missingId;
            }

            id = R.id.y5Y55y5;
            AutofitTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.y55YyyyY;
            AutofitTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.y55y5555;
            ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.y55y55y;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.y55y55yy;
            TextView extraText = ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            id = R.id.y55y5Yy;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.y55y5YyY;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.y55y5Yyy;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.y55y5yy;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.y55y5yyy;
            ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
            if (footerImage == null) {
                break missingId;
            }

            // Reached only when all 52 lookups returned non-null, which is what lets the
            // constructor's @NonNull contract hold. The cast throws ClassCastException if rootView
            // is not a ScrollView. The arguments follow the constructor's parameter order one for
            // one.
            return new ScrollPageBinding((ScrollView) rootView, headerLayout, titleText, iconImage,
                    avatarImage, contentLayout, primaryText, secondaryText, constraintContainer,
                    subtitleText, pagerView, cardView, cardImage, autofitTitle, dateText, arrowImage,
                    closeImage, countText, relativeTopBar, descriptionText, shareImage, moreImage,
                    footerLayout, actionLayout, dividerView, ratingLayout, ratingText, ratingImage,
                    priceLayout, priceText, listLayout, likeImage, commentImage, commentText,
                    bottomBar, timeText, separatorView, tagLayout, tagText, userBar, userNameText,
                    userTitleText, userInfoText, nameText, nicknameText, statusLayout, statusText,
                    extraText, infoText, detailText, noteText, footerText, footerImage);
        }
        // Reached only through a break, so id holds the resource id of the first view that was not
        // found. getResourceName turns that number into the full resource name, in
        // package:type/entry form, so the message identifies the view without a lookup table.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no caller ever receives a binding with a missing view. The message
        // is the result of StringDecoder.decode with the resource name appended, and the
        // NullPointerException propagates out of both inflate overloads as well.
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
