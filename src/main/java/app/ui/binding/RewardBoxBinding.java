/*
 * Wraps the inflated reward box dialog layout, a FrameLayout root, and keeps a reference to each
 * of its named child views so dialog code can reach them without its own lookups. The view is made
 * by inflate, or an existing one is wrapped by bind. Both paths end in the private constructor,
 * which resolves every id once against the root. The binding sets no text, visibility or listener;
 * it only holds references. Callers decide which of the closed state, opened state and fly layouts
 * are shown.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.http.R;
import com.hjq.ui.widget.StrokeTextView;

/**
 * View binding of R.layout.dialog_reward_box (RewardBoxDialog).
 */
public final class RewardBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ImageView backgroundAnimView;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final ImageView boxImage;
  @NonNull
  public final ImageView rewardEffectImage;
  @NonNull
  public final ImageView channelIcon;
  @NonNull
  public final TextView closedTagView;
  @NonNull
  public final LinearLayout closedStateLayout;
  @NonNull
  public final StrokeTextView randomMoneyText;
  @NonNull
  public final TextView tipText;
  @NonNull
  public final LinearLayout openedStateLayout;
  @NonNull
  public final StrokeTextView coinText;
  @NonNull
  public final StrokeTextView moneyText;
  @NonNull
  public final LinearLayout totalRewardLayout;
  @NonNull
  public final TextView totalRewardText;
  @NonNull
  public final FrameLayout rewardButton;
  @NonNull
  public final StrokeTextView rewardButtonText;
  @NonNull
  public final TextView rewardHintText;
  @NonNull
  public final TextView closeButton;
  @NonNull
  public final FrameLayout flyLayout;
  @NonNull
  public final ImageView flyAnimView;
  @NonNull
  public final LinearLayout flyContent;
  @NonNull
  public final View flyHoldView;
  @NonNull
  public final FrameLayout adContainer;

  private RewardBoxBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.backgroundAnimView = rootView.findViewById(R.id.rb_background_anim);
    this.contentLayout = rootView.findViewById(R.id.rb_content);
    this.titleText = rootView.findViewById(R.id.rb_title);
    this.subtitleText = rootView.findViewById(R.id.rb_subtitle);
    this.boxImage = rootView.findViewById(R.id.rb_box);
    this.rewardEffectImage = rootView.findViewById(R.id.rb_effect);
    this.channelIcon = rootView.findViewById(R.id.rb_channel_icon);
    this.closedTagView = rootView.findViewById(R.id.rb_closed_tag);
    this.closedStateLayout = rootView.findViewById(R.id.rb_closed_state);
    this.randomMoneyText = rootView.findViewById(R.id.rb_random_money);
    this.tipText = rootView.findViewById(R.id.rb_tip);
    this.openedStateLayout = rootView.findViewById(R.id.rb_opened_state);
    this.coinText = rootView.findViewById(R.id.rb_coin);
    this.moneyText = rootView.findViewById(R.id.rb_money);
    this.totalRewardLayout = rootView.findViewById(R.id.rb_total_layout);
    this.totalRewardText = rootView.findViewById(R.id.rb_total);
    this.rewardButton = rootView.findViewById(R.id.rb_button);
    this.rewardButtonText = rootView.findViewById(R.id.rb_button_text);
    this.rewardHintText = rootView.findViewById(R.id.rb_hint);
    this.closeButton = rootView.findViewById(R.id.rb_close);
    this.flyLayout = rootView.findViewById(R.id.rb_fly_layout);
    this.flyAnimView = rootView.findViewById(R.id.rb_fly_anim);
    this.flyContent = rootView.findViewById(R.id.rb_fly_content);
    this.flyHoldView = rootView.findViewById(R.id.rb_fly_hold);
    this.adContainer = rootView.findViewById(R.id.rb_ad_container);
  }

  /**
   * Returns the same FrameLayout that was inflated or bound, so the caller can place it, for
   * example as a dialog's content view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static RewardBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is used directly in addView.
   */
  @NonNull
  public static RewardBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false. Passing parent still lets the
    // inflater build layout params that fit it, and attaching is then done by hand so that bind
    // gets the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.dialog_reward_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the FrameLayout root of the reward box layout; any other view type fails the
   * cast with a ClassCastException.
   */
  @NonNull
  public static RewardBoxBinding bind(@NonNull View rootView) {
    return new RewardBoxBinding((FrameLayout) rootView);
  }
}
