/*
 * Binds the withdraw screen's layout to typed fields. inflate builds the view tree, bind wraps a
 * root that already exists, and the private constructor looks up each child by id. Each lookup
 * goes through required, so a layout that lacks any listed id fails at bind time with a
 * NullPointerException naming that resource, rather than leaving a null field to fail later. The
 * root is a FrameLayout and is exposed both through getRoot and as rootLayout. All fields are
 * final, so the binding keeps the views it found at creation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.http.R;
import com.hjq.ui.widget.PagerView;

/**
 * View binding of R.layout.fragment_withdraw (WithdrawFragment).
 */
public final class FragmentWithdrawBinding implements ViewBinding {
  /**
   * This is the inflated root. bind casts it to FrameLayout, so a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final LinearLayout titleBar;
  @NonNull
  public final FrameLayout backButton;
  @NonNull
  public final TextView backIcon;
  @NonNull
  public final ImageView titleFlagImage;
  @NonNull
  public final TextView titleCountryNameText;
  @NonNull
  public final TextView titleCountryDivider;
  @NonNull
  public final TextView titleCurrencyText;
  @NonNull
  public final FrameLayout arGuideButton;
  @NonNull
  public final TextView arGuideIcon;
  @NonNull
  public final TextView helpButton;
  @NonNull
  public final LinearLayout historyButton;
  @NonNull
  public final TextView historyArrow;
  @NonNull
  public final LinearLayout balanceCard;
  @NonNull
  public final LinearLayout balanceContent;
  @NonNull
  public final TextView cashText;
  @NonNull
  public final ImageView coinIcon;
  @NonNull
  public final TextView coinText;
  @NonNull
  public final TextView coinLabel;
  @NonNull
  public final TextView recordText;
  @NonNull
  public final TextView pendingOrderText;
  @NonNull
  public final TextView pendingOrderArrow;
  @NonNull
  public final LinearLayout frozenLayout;
  @NonNull
  public final TextView availableCashText;
  @NonNull
  public final TextView frozenCashText;
  @NonNull
  public final TextView frozenArrow;
  @NonNull
  public final LinearLayout tipsLayout;
  @NonNull
  public final LinearLayout countryButton;
  @NonNull
  public final ImageView flagImage;
  @NonNull
  public final TextView countryNameText;
  @NonNull
  public final TextView countryDivider;
  @NonNull
  public final TextView currencyText;
  @NonNull
  public final TextView countryArrow;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final PagerView withdrawPagerView;
  @NonNull
  public final TextView tutorialText;
  @NonNull
  public final LinearLayout errorLayout;
  @NonNull
  public final Button retryButton;
  @NonNull
  public final TextView withdrawButton;
  @NonNull
  public final View tutorialMask;
  @NonNull
  public final FrameLayout withdrawMask;
  @NonNull
  public final TextView maskWithdrawButton;
  @NonNull
  public final ImageView guideHand;
  @NonNull
  public final FrameLayout guideLayout;
  @NonNull
  public final TextView guideWithdrawButton;

  /**
   * Runs one findViewById per field in order. The first missing id throws and stops the
   * constructor, so no partial binding is returned.
   */
  private FragmentWithdrawBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // rootLayout is the same object as rootView; it comes from no id lookup.
    this.rootLayout = rootView;
    // Each required call takes its view type from the field it is assigned to. If the view with
    // that id is of another class, the implicit cast throws ClassCastException at this assignment.
    this.titleBar = required(rootView, R.id.title_bar);
    this.backButton = required(rootView, R.id.back_button);
    this.backIcon = required(rootView, R.id.back_icon);
    this.titleFlagImage = required(rootView, R.id.title_flag_image);
    this.titleCountryNameText = required(rootView, R.id.title_country_name_text);
    this.titleCountryDivider = required(rootView, R.id.title_country_divider);
    this.titleCurrencyText = required(rootView, R.id.title_currency_text);
    this.arGuideButton = required(rootView, R.id.ar_guide_button);
    this.arGuideIcon = required(rootView, R.id.ar_guide_icon);
    this.helpButton = required(rootView, R.id.help_button);
    this.historyButton = required(rootView, R.id.history_button);
    this.historyArrow = required(rootView, R.id.history_arrow);
    this.balanceCard = required(rootView, R.id.balance_card);
    this.balanceContent = required(rootView, R.id.balance_content);
    this.cashText = required(rootView, R.id.cash_text);
    this.coinIcon = required(rootView, R.id.coin_icon);
    this.coinText = required(rootView, R.id.coin_text);
    this.coinLabel = required(rootView, R.id.coin_label);
    this.recordText = required(rootView, R.id.record_text);
    this.pendingOrderText = required(rootView, R.id.pending_order_text);
    this.pendingOrderArrow = required(rootView, R.id.pending_order_arrow);
    this.frozenLayout = required(rootView, R.id.frozen_layout);
    this.availableCashText = required(rootView, R.id.available_cash_text);
    this.frozenCashText = required(rootView, R.id.frozen_cash_text);
    this.frozenArrow = required(rootView, R.id.frozen_arrow);
    this.tipsLayout = required(rootView, R.id.tips_layout);
    this.countryButton = required(rootView, R.id.country_button);
    this.flagImage = required(rootView, R.id.flag_image);
    this.countryNameText = required(rootView, R.id.country_name_text);
    this.countryDivider = required(rootView, R.id.country_divider);
    this.currencyText = required(rootView, R.id.currency_text);
    this.countryArrow = required(rootView, R.id.country_arrow);
    this.contentLayout = required(rootView, R.id.content_layout);
    this.withdrawPagerView = required(rootView, R.id.withdraw_pager_view);
    this.tutorialText = required(rootView, R.id.tutorial_text);
    this.errorLayout = required(rootView, R.id.error_layout);
    this.retryButton = required(rootView, R.id.retry_button);
    this.withdrawButton = required(rootView, R.id.withdraw_button);
    // tutorialMask is typed as a plain View, so a view of any class with that id passes the cast.
    this.tutorialMask = required(rootView, R.id.tutorial_mask);
    this.withdrawMask = required(rootView, R.id.withdraw_mask);
    this.maskWithdrawButton = required(rootView, R.id.mask_withdraw_button);
    this.guideHand = required(rootView, R.id.guide_hand);
    this.guideLayout = required(rootView, R.id.guide_layout);
    this.guideWithdrawButton = required(rootView, R.id.guide_withdraw_button);
  }

  /**
   * Returns the same FrameLayout that rootLayout holds.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, addView
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false and then adds the view by hand, so root stays the
    // layout's own root view and bind can cast it. With true, inflate would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps a view inflated elsewhere. rootView must be a FrameLayout whose subtree holds every
   * required id.
   */
  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    return new FragmentWithdrawBinding((FrameLayout) rootView);
  }

  /**
   * findViewById searches the whole subtree, so the ids may sit at any depth under the root.
   */
  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      // The message uses the full resource name, in package:type/name form. getResourceName itself
      // throws Resources.NotFoundException if the id is not a valid resource.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
