/*
 * Shows the details of a single withdrawal order that another screen passes in through start().
 * onCreate secures the window when logging is off, inflates ScrollPageBinding and calls
 * setupViews. setupViews reads the order from the launching Intent, fills in the amount, fee, time
 * and order id, and picks either a card layout or a status layout. It then restyles the page by
 * order state and ends with bindClicks. The click handlers copy text to the clipboard, open the
 * FAQ, open web pages or open the remote group link, and most of them read fields that setupViews
 * has already filled.
 */
package com.hjq.ui.activity;

import app.device.DeviceUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bean.OrderBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.RemoteManager;
import com.hjq.ui.widget.immer.ImmersionBar;
import com.hjq.util.TransferUtil;
import com.hjq.util.Utils;

import java.util.HashMap;
import java.util.Locale;

import app.ui.binding.ScrollPageBinding;

import common.StringUtils;

import app.device2.StatusBarUtils;

import app.account.StateStore;

import decoder.StringDecoder;

public class WithDrawInfoActivity extends AppCompatActivity {

    /**
     * Stays null until setupViews reads it from the Intent, and stays null if the extra is
     * missing; onCardLinkClick reads it without a null check, and it can only be reached after a
     * card order was bound.
     */
    public OrderBean orderBean;

    public ScrollPageBinding binding;
    /**
     * bindClicks gives primaryText the close action only when this is false, and nothing in this
     * class sets it to false.
     */
    public boolean showCloseAction = true;
    /**
     * Set in setupViews before the state switch, which uses it to decide whether secondaryText
     * (the FAQ entry) is shown.
     */
    public boolean hasFaq = false;
    /**
     * Starts empty so that onOpenLinkClick does nothing until setupViews has loaded the remote
     * group link.
     */
    public String groupLink = "";

    /**
     * Puts the order into the Intent as a Serializable extra, which setupViews casts back to
     * OrderBean, so the key used here must match the one used there.
     */
    public static void start(Activity activity, OrderBean task) {
        Intent intent = new Intent(activity, WithDrawInfoActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), task);
        activity.startActivity(intent);
    }

    private void onCopyVersionClick(View view) {
        // tagText holds the card code when there is one; when the code is empty the arrow that
        // triggers this copy is hidden.
        DeviceUtils.copyToClipboard(this, binding.tagText.getText().toString());
    }

    private void onFaqClick(View view) {
        Utils.transFaq(this);
    }

    private void onCloseClick(View view) {
        this.finish();
    }

    private void onServiceClick(View view) {
        // Reports an event through the exception listener with no data before the web page is
        // opened.
        EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), null);

        String link = StringDecoder.decode("",
            "");

        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), this.getString(R.string.Yyyy5y5));
        intent.putExtra(StringDecoder.decode("", ""), link);
        startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCopyCodeClick(View view) {
        // detailText is filled with the order id in setupViews, so this copies the order id.
        DeviceUtils.copyToClipboard(this, binding.detailText.getText().toString());
    }

    private void onOpenLinkClick(View view) {
        try {
            // An empty link makes the tap do nothing; any exception while building or starting the
            // Intent, such as no app being able to handle the URI, is caught and shown as a toast.
            if (!StringUtils.isEmpty(groupLink)) {
                EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), null);
                Intent intent = new Intent();
                intent.setAction(StringDecoder.decode("", ""));
                intent.setData(Uri.parse(groupLink));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.YyyYy5Y(R.string.YyyyyYY);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // FLAG_SECURE stops screenshots and screen recording of this page, but only in builds
        // where logging is disabled; it is added before super.onCreate so it applies from the
        // first frame.
        if (!EasyConfig.getInstance().isLogEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);
        // inflate binding
        binding = ScrollPageBinding.inflate(getLayoutInflater());
        // The immersive bar settings are applied before setContentView and the status bar helper
        // after it; setupViews runs last because it needs the inflated views.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).init();
        setContentView(binding.getRoot());
        StatusBarUtils.INSTANCE.setLightStatusBarAuto(this, true);
        // bind views & logic
        setupViews(savedInstanceState);
    }

    /**
     * The bundle is only passed on to bindClicks. When the Intent carries no order, this shows the
     * y5555yy subtitle and returns early, so no click listeners are bound.
     */
    public void setupViews(Bundle old) {
        if (StateStore.INSTANCE.isEnabled()) {
            binding.listLayout.setVisibility(View.GONE);
        } else {
            binding.listLayout.setVisibility(View.VISIBLE);
        }

        OrderBean obj = (OrderBean) this.getIntent().getSerializableExtra(StringDecoder.decode("", ""));
        orderBean = obj;

        if (orderBean == null) {
            binding.subtitleText.setText(this.getString(R.string.y5555yy));
            return;
        }

        // A state of 100 uses the same subtitle as a missing order; every other state uses
        // YyyY5yy.
        if (orderBean.getState() == 100) {
            binding.subtitleText.setText(this.getString(R.string.y5555yy));
        } else {
            binding.subtitleText.setText(this.getString(R.string.YyyY5yy));
        }

        binding.detailText.setText(orderBean.getOrderId());

        String currency = TransferUtil.getMonetaryUnit();
        // An order currency code overrides the app default, so a code of "EUR" gives "EUR "
        // followed by the formatted amount. An empty code keeps TransferUtil's unit.
        if (!orderBean.getCurrencyCode().equals("")) {
            currency = orderBean.getCurrencyCode();
        }

        // This amount text is a default that the switch below replaces for states 2, 4, 5 and 10
        // and in the non-pending default case; state 3 and pending orders keep it.
        binding.extraText.setText(currency + " " + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumberAndCharge(), false));
        binding.noteText.setText(StringDecoder.decode("", "") + MainFun.getInstance()
            .getMoneyByFormat((orderBean.getDiamonds() + orderBean.getChargeDiamond()), false) + this.getString(R.string.y55555Y));
        binding.priceText.setText(orderBean.getTime());

        // The fee row is shown only when both conditions hold, so a local charge of 0, or a charge
        // switch other than 1, hides footerLayout.
        if (orderBean.getLocalChargeAmount() > 0 && orderBean.getChargeSwitch() == 1) {
            binding.footerText.setText(currency + MainFun.getInstance().getMoneyByFormat((orderBean.getLocalChargeAmount()), false));
        } else {
            binding.footerLayout.setVisibility(View.GONE);
        }

        final String faq;
        // Only the isAr and isID cases have a configured FAQ. Any other case gets an empty string,
        // which makes hasFaq false.
        if (MainFun.getInstance().isAr()) {
            faq = RemoteManager.getInstance().getConfigInfo().getArFaq();
        } else if (MainFun.getInstance().isID()) {
            faq = RemoteManager.getInstance().getConfigInfo().getIdFaq();
        } else {
            faq = "";
        }

        hasFaq = faq != null && !faq.equals("");

        this.groupLink = RemoteManager.getInstance().getGroupLink();

        // An empty remote group link hides contentLayout.
        if (StringUtils.isEmpty(groupLink)) {
            binding.contentLayout.setVisibility(View.GONE);
        }

        int w = orderBean.getState();
        // A card order needs card type 1 and either state 3, or state 999 with a non-empty card
        // link. For example, card type 1 with state 999 and an empty link falls through to the
        // status layout.
        boolean isCardOrder = orderBean.getCardType() == 1 && w == 3;
        isCardOrder = isCardOrder || (orderBean.getCardType() == 1 && !orderBean.getCardLink().equals("") && w == 999);

        if (isCardOrder) {
            binding.cardView.setVisibility(View.VISIBLE);
            binding.actionLayout.setVisibility(View.GONE);

            binding.primaryText.setVisibility(View.VISIBLE);
            binding.primaryText.setText(this.getString(R.string.YyyYyYY));
            binding.autofitTitle.setText(TransferUtil.getMonetaryUnit() + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumberAndCharge(), false));
            Utils.setChannelIcon(binding.cardImage, orderBean.getChannel());

            // With no card code, the tag shows the validity text in place of the code and the copy
            // arrow is hidden.
            if (orderBean.getCardCode().isEmpty()) {
                binding.tagText.setTextColor(getResources().getColor(R.color.YyyYY5Y));
                binding.arrowImage.setVisibility(View.GONE);
                binding.tagText.setText(String.format(Locale.getDefault(),
                    getString(R.string.Yyyy5YY),
                    orderBean.getCardValidityStr()));
            } else {
                binding.tagText.setTextColor(getResources().getColor(R.color.YyyYY5Y));
                binding.arrowImage.setVisibility(View.VISIBLE);
                binding.tagText.setText(orderBean.getCardCode());
            }

            // The card link listener is attached only when a link exists. If bindClicks later sets
            // the close action, that listener replaces this one, because a View holds a single
            // click listener.
            if (!orderBean.getCardLink().equals("")) {
                binding.primaryText.setOnClickListener(this::onCardLinkClick);
            }

            // getCardValidity is compared with epoch milliseconds. An expired card hides its
            // action, swaps in the dimmed background and icon, and recolors the name, amount and
            // tag.
            if (orderBean.getCardValidity() < System.currentTimeMillis()) {
                binding.primaryText.setVisibility(View.GONE);
                binding.cardView.setBackgroundResource(R.mipmap.YyyY5y);
                binding.closeImage.setImageResource(R.mipmap.YyyY5yY);
                binding.nameText.setTextColor(getResources().getColor(R.color.YyyYYYy));
                binding.autofitTitle.setTextColor(getResources().getColor(R.color.YyyYYYy));
                binding.tagText.setTextColor(getResources().getColor(R.color.YyyYYYy));
            }

            binding.userBar.setVisibility(View.VISIBLE);
            binding.userBar.setOnClickListener(this::onServiceClick);

        } else {
            binding.cardView.setVisibility(View.GONE);
            binding.actionLayout.setVisibility(View.VISIBLE);

            // Order state supplies both the status label and its color.
            binding.statusText.setText(orderBean.getOrderState().getStrId());
            binding.statusText.setTextColor(orderBean.getOrderState().getColor());
            Utils.setChannelIcon(binding.iconImage, orderBean.getChannel());
        }

        // This runs for card orders too. A card order in state 3 gets the case 3 styling, and one
        // in state 999 goes to default.
        switch (w) {
            case 5:
            case 10:
                // States 5 and 10 rebuild the amount text with an extra label and color the count
                // and note text with the state color.
                binding.extraText.setText(currency + MainFun.getInstance()
                    .getMoneyByFormat(orderBean.getMoneyNumberAndCharge(), false) + StringDecoder.decode("", "") + this.getString(R.string.y55555YY) + StringDecoder.decode("", ""));
                binding.avatarImage.setImageResource(R.mipmap.Yyyyyy);
                binding.countText.setText(R.string.YyyyYy5);
                binding.countText.setVisibility(View.VISIBLE);
                binding.countText.setTextColor(orderBean.getOrderState().getColor());
                binding.noteText.setTextColor(orderBean.getOrderState().getColor());
                binding.shareImage.setVisibility(View.VISIBLE);
                if (hasFaq)
                    binding.secondaryText.setVisibility(View.VISIBLE);
                break;

            case 2:
                binding.extraText.setText(currency +
                    MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumberAndCharge(), false));

                // In state 2 a matching channel shows bottomBar in place of the FAQ entry;
                // otherwise the FAQ entry is shown only if hasFaq.
                if (orderBean.getChannel().toLowerCase().equals(StringDecoder.decode("", ""))) {
                    binding.bottomBar.setVisibility(View.VISIBLE);
                } else if (hasFaq) {
                    binding.secondaryText.setVisibility(View.VISIBLE);
                }

                binding.countText.setText(R.string.y5Y5Y55);
                binding.countText.setVisibility(View.VISIBLE);
                binding.countText.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
                binding.avatarImage.setImageResource(R.mipmap.Yyyyyy5);
                binding.primaryText.setText(R.string.Yyyy555);
                break;

            case 4:
                binding.extraText.setText(currency +
                    MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumberAndCharge(), false));

                if (hasFaq) {
                    binding.secondaryText.setVisibility(View.VISIBLE);
                }

                // The error code chooses the explanation in countText. Any code not matched here
                // hides countText. The last branch also swaps the FAQ entry for bottomBar when the
                // channel matches.
                if (orderBean.getErrCode().equals(StringDecoder.decode("", ""))) {
                    binding.countText.setText(R.string.y555YY);
                    binding.countText.setVisibility(View.VISIBLE);
                } else if (orderBean.getErrCode().equals(StringDecoder.decode("", ""))) {
                    binding.countText.setText(R.string.y5555Y);
                    binding.countText.setVisibility(View.VISIBLE);
                } else if (orderBean.getErrCode().equals(StringDecoder.decode("", "")) ||
                    orderBean.getErrCode().equals(StringDecoder.decode("", ""))) {
                    binding.countText.setText(R.string.y5555Y5Y);
                    binding.countText.setVisibility(View.VISIBLE);

                    if (orderBean.getChannel().toLowerCase().equals(StringDecoder.decode("", ""))) {
                        binding.bottomBar.setVisibility(View.VISIBLE);
                        binding.secondaryText.setVisibility(View.GONE);
                    }
                } else {
                    binding.countText.setVisibility(View.GONE);
                }

                binding.avatarImage.setImageResource(R.mipmap.Yyyyyy5);
                // This replaces the amount text set at the top of case 4 with one that has a state
                // label appended.
                binding.extraText.setText(currency +
                    MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumberAndCharge(), false) + StringDecoder.decode("", "") + this.getString(R.string.y5555Yyy) + StringDecoder.decode("", ""));
                binding.countText.setTextColor(orderBean.getOrderState().getColor());
                binding.primaryText.setText(R.string.Yyyy555);
                break;

            case 3:
                binding.avatarImage.setImageResource(R.mipmap.Yyyyyyy);
                binding.shareImage.setVisibility(View.VISIBLE);
                binding.secondaryText.setVisibility(View.GONE);
                binding.titleText.setText(R.string.YyyYY5y);
                // Replaces the order time shown earlier with a fixed string in a fixed color.
                binding.priceText.setTextColor(-231635);
                binding.priceText.setText(R.string.YyyyyyY);
                break;

            default:
                // Pending third-party orders keep the default amount and only change the status
                // and count text. Other orders get the labelled amount, and a matching channel,
                // compared without case, also reveals descriptionText.
                if (orderBean.getThirdOrderPending().equals(StringDecoder.decode("", ""))) {
                    binding.avatarImage.setImageResource(R.mipmap.Yyyyyyy);
                    binding.statusText.setText(R.string.y5yyYY5);
                    binding.statusText.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
                    binding.countText.setText(R.string.y5yyYYy);
                    binding.countText.setVisibility(View.VISIBLE);
                    binding.countText.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
                    binding.countText.setVisibility(View.VISIBLE);
                } else {
                    binding.avatarImage.setImageResource(R.mipmap.YyyyyyY);
                    binding.extraText.setText(currency +
                        MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumberAndCharge(), false) + StringDecoder.decode("", "") + this.getString(R.string.YyyY5YY) + StringDecoder.decode("", ""));
                    binding.priceText.setText(R.string.YyyYYY5);
                    binding.titleText.setText(R.string.YyyYY5y);
                    if (orderBean.getChannel().equalsIgnoreCase(StringDecoder.decode("", ""))) {
                        binding.descriptionText.setVisibility(View.VISIBLE);
                    }
                }
                // Both default branches show the copy-order-id button and hide the FAQ entry,
                // whatever hasFaq is.
                binding.shareImage.setVisibility(View.VISIBLE);
                binding.secondaryText.setVisibility(View.GONE);
                break;
        }

        bindClicks(old);
    }

    /**
     * Runs only at the end of setupViews and only for a non-null order. Handlers are attached even
     * to views that the state logic left hidden.
     */
    public void bindClicks(Bundle old) {

        if (!showCloseAction) {
            binding.primaryText.setOnClickListener(this::onCloseClick);
        }

        binding.moreImage.setOnClickListener(this::onBackClick);
        binding.shareImage.setOnClickListener(this::onCopyCodeClick);
        binding.arrowImage.setOnClickListener(this::onCopyVersionClick);
        binding.secondaryText.setOnClickListener(this::onFaqClick);
        binding.infoText.setOnClickListener(this::onOpenLinkClick);
    }

    /**
     * Opens the card link from the order in the web view with the YyyYyYY title, then reports an
     * event carrying a one-entry map.
     */
    private void onCardLinkClick(View view) {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), this.getString(R.string.YyyYyYY));
        intent.putExtra(StringDecoder.decode("", ""), orderBean.getCardLink());
        startActivity(intent);
        HashMap<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), data);
    }
}
