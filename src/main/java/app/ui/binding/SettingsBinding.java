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

import com.hjq.http.R;

/**
 * View binding of R.layout.activity_withdraw_info (WithDrawInfoActivity).
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView moreButton;
  @NonNull
  public final LinearLayout actionLayout;
  @NonNull
  public final ImageView icon1;
  @NonNull
  public final ImageView icon3;
  @NonNull
  public final TextView totalText;
  @NonNull
  public final TextView countText;
  @NonNull
  public final TextView descText;
  @NonNull
  public final LinearLayout toolbarLayout;
  @NonNull
  public final ImageView logoImage;
  @NonNull
  public final TextView labelText;
  @NonNull
  public final ImageView badgeImage;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final TextView versionText;
  @NonNull
  public final ImageView arrowImage;
  @NonNull
  public final TextView primaryText;
  @NonNull
  public final TextView extraText;
  @NonNull
  public final TextView quantityText;
  @NonNull
  public final TextView codeText;
  @NonNull
  public final ImageView icon2;
  @NonNull
  public final LinearLayout section1Layout;
  @NonNull
  public final TextView noteText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView priceText;
  @NonNull
  public final LinearLayout section2Layout;
  @NonNull
  public final TextView footerText;
  @NonNull
  public final LinearLayout containerLayout;
  @NonNull
  public final TextView confirmText;
  @NonNull
  public final LinearLayout row4Layout;
  @NonNull
  public final TextView secondaryText;
  @NonNull
  public final LinearLayout bottomLayout;

  private SettingsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.moreButton = rootView.findViewById(R.id.wi_more);
    this.actionLayout = rootView.findViewById(R.id.wi_action);
    this.icon1 = rootView.findViewById(R.id.wi_icon1);
    this.icon3 = rootView.findViewById(R.id.wi_icon3);
    this.totalText = rootView.findViewById(R.id.wi_total);
    this.countText = rootView.findViewById(R.id.wi_count);
    this.descText = rootView.findViewById(R.id.wi_desc);
    this.toolbarLayout = rootView.findViewById(R.id.wi_toolbar);
    this.logoImage = rootView.findViewById(R.id.wi_logo);
    this.labelText = rootView.findViewById(R.id.wi_label);
    this.badgeImage = rootView.findViewById(R.id.wi_badge);
    this.valueText = rootView.findViewById(R.id.wi_value);
    this.versionText = rootView.findViewById(R.id.wi_version);
    this.arrowImage = rootView.findViewById(R.id.wi_arrow);
    this.primaryText = rootView.findViewById(R.id.wi_primary);
    this.extraText = rootView.findViewById(R.id.wi_extra);
    this.quantityText = rootView.findViewById(R.id.wi_quantity);
    this.codeText = rootView.findViewById(R.id.wi_code);
    this.icon2 = rootView.findViewById(R.id.wi_icon2);
    this.section1Layout = rootView.findViewById(R.id.wi_section1);
    this.noteText = rootView.findViewById(R.id.wi_note);
    this.titleText = rootView.findViewById(R.id.wi_title);
    this.priceText = rootView.findViewById(R.id.wi_price);
    this.section2Layout = rootView.findViewById(R.id.wi_section2);
    this.footerText = rootView.findViewById(R.id.wi_footer);
    this.containerLayout = rootView.findViewById(R.id.wi_container);
    this.confirmText = rootView.findViewById(R.id.wi_confirm);
    this.row4Layout = rootView.findViewById(R.id.wi_row4);
    this.secondaryText = rootView.findViewById(R.id.wi_secondary);
    this.bottomLayout = rootView.findViewById(R.id.wi_bottom);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withdraw_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    return new SettingsBinding((LinearLayout) rootView);
  }
}
