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

import app.ui.binding.SettingsBinding;

import common.StringUtils;

import app.device2.StatusBarUtils;

import app.account.StateStore;

import decoder.StringDecoder;

public class WithDrawInfoActivity extends AppCompatActivity {

    public OrderBean orderBean;

    public SettingsBinding binding;
    public boolean showCloseAction = true;
    public boolean hasFaq = false;
    public String groupLink = "";

    public static void start(Activity activity, OrderBean task) {
        Intent intent = new Intent(activity, WithDrawInfoActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), task);
        activity.startActivity(intent);
    }

    private void onCopyVersionClick(View view) {
        DeviceUtils.copyToClipboard(this, binding.versionText.getText().toString());
    }

    private void onFaqClick(View view) {
        Utils.transFaq(this);
    }

    private void onCloseClick(View view) {
        this.finish();
    }

    private void onServiceClick(View view) {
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
        DeviceUtils.copyToClipboard(this, binding.codeText.getText().toString());
    }

    private void onOpenLinkClick(View view) {
        try {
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
        if (!EasyConfig.getInstance().isLogEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);
        // inflate binding
        binding = SettingsBinding.inflate(getLayoutInflater());
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).init();
        setContentView(binding.getRoot());
        StatusBarUtils.INSTANCE.setLightStatusBarAuto(this, true);
        // bind views & logic
        setupViews(savedInstanceState);
    }

    public void setupViews(Bundle old) {
        if (StateStore.INSTANCE.isEnabled()) {
            binding.section1Layout.setVisibility(View.GONE);
        } else {
            binding.section1Layout.setVisibility(View.VISIBLE);
        }

        OrderBean obj = (OrderBean) this.getIntent().getSerializableExtra(StringDecoder.decode("", ""));
        orderBean = obj;

        if (orderBean == null) {
            binding.quantityText.setText(this.getString(R.string.y5555yy));
            return;
        }

        if (orderBean.getState() == 100) {
            binding.quantityText.setText(this.getString(R.string.y5555yy));
        } else {
            binding.quantityText.setText(this.getString(R.string.YyyY5yy));
        }

        binding.codeText.setText(orderBean.getOrderId());

        String currency = TransferUtil.getMonetaryUnit();
        if (!orderBean.getCurrencyCode().equals("")) {
            currency = orderBean.getCurrencyCode();
        }

        binding.extraText.setText(currency + " " + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumberAndCharge(), false));
        binding.noteText.setText(StringDecoder.decode("", "") + MainFun.getInstance()
            .getMoneyByFormat((orderBean.getDiamonds() + orderBean.getChargeDiamond()), false) + this.getString(R.string.y55555Y));
        binding.priceText.setText(orderBean.getTime());

        if (orderBean.getLocalChargeAmount() > 0 && orderBean.getChargeSwitch() == 1) {
            binding.footerText.setText(currency + MainFun.getInstance().getMoneyByFormat((orderBean.getLocalChargeAmount()), false));
        } else {
            binding.section2Layout.setVisibility(View.GONE);
        }

        final String faq;
        if (MainFun.getInstance().isAr()) {
            faq = RemoteManager.getInstance().getConfigInfo().getArFaq();
        } else if (MainFun.getInstance().isID()) {
            faq = RemoteManager.getInstance().getConfigInfo().getIdFaq();
        } else {
            faq = "";
        }

        hasFaq = faq != null && !faq.equals("");

        this.groupLink = RemoteManager.getInstance().getGroupLink();

        if (StringUtils.isEmpty(groupLink)) {
            binding.containerLayout.setVisibility(View.GONE);
        }

        int w = orderBean.getState();
        boolean isCardOrder = orderBean.getCardType() == 1 && w == 3;
        isCardOrder = isCardOrder || (orderBean.getCardType() == 1 && !orderBean.getCardLink().equals("") && w == 999);

        if (isCardOrder) {
            binding.toolbarLayout.setVisibility(View.VISIBLE);
            binding.actionLayout.setVisibility(View.GONE);

            binding.primaryText.setVisibility(View.VISIBLE);
            binding.primaryText.setText(this.getString(R.string.YyyYyYY));
            binding.labelText.setText(TransferUtil.getMonetaryUnit() + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumberAndCharge(), false));
            Utils.setChannelIcon(binding.logoImage, orderBean.getChannel());

            if (orderBean.getCardCode().isEmpty()) {
                binding.versionText.setTextColor(getResources().getColor(R.color.YyyYY5Y));
                binding.arrowImage.setVisibility(View.GONE);
                binding.versionText.setText(String.format(Locale.getDefault(),
                    getString(R.string.Yyyy5YY),
                    orderBean.getCardValidityStr()));
            } else {
                binding.versionText.setTextColor(getResources().getColor(R.color.YyyYY5Y));
                binding.arrowImage.setVisibility(View.VISIBLE);
                binding.versionText.setText(orderBean.getCardCode());
            }

            if (!orderBean.getCardLink().equals("")) {
                binding.primaryText.setOnClickListener(this::onCardLinkClick);
            }

            if (orderBean.getCardValidity() < System.currentTimeMillis()) {
                binding.primaryText.setVisibility(View.GONE);
                binding.toolbarLayout.setBackgroundResource(R.mipmap.YyyY5y);
                binding.badgeImage.setImageResource(R.mipmap.YyyY5yY);
                binding.valueText.setTextColor(getResources().getColor(R.color.YyyYYYy));
                binding.labelText.setTextColor(getResources().getColor(R.color.YyyYYYy));
                binding.versionText.setTextColor(getResources().getColor(R.color.YyyYYYy));
            }

            binding.row4Layout.setVisibility(View.VISIBLE);
            binding.row4Layout.setOnClickListener(this::onServiceClick);

        } else {
            binding.toolbarLayout.setVisibility(View.GONE);
            binding.actionLayout.setVisibility(View.VISIBLE);

            binding.totalText.setText(orderBean.getOrderState().getStrId());
            binding.totalText.setTextColor(orderBean.getOrderState().getColor());
            Utils.setChannelIcon(binding.icon1, orderBean.getChannel());
        }

        switch (w) {
            case 5:
            case 10:
                binding.extraText.setText(currency + MainFun.getInstance()
                    .getMoneyByFormat(orderBean.getMoneyNumberAndCharge(), false) + StringDecoder.decode("", "") + this.getString(R.string.y55555YY) + StringDecoder.decode("", ""));
                binding.icon3.setImageResource(R.mipmap.Yyyyyy);
                binding.countText.setText(R.string.YyyyYy5);
                binding.countText.setVisibility(View.VISIBLE);
                binding.countText.setTextColor(orderBean.getOrderState().getColor());
                binding.noteText.setTextColor(orderBean.getOrderState().getColor());
                binding.icon2.setVisibility(View.VISIBLE);
                if (hasFaq)
                    binding.secondaryText.setVisibility(View.VISIBLE);
                break;

            case 2:
                binding.extraText.setText(currency +
                    MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumberAndCharge(), false));

                if (orderBean.getChannel().toLowerCase().equals(StringDecoder.decode("", ""))) {
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                } else if (hasFaq) {
                    binding.secondaryText.setVisibility(View.VISIBLE);
                }

                binding.countText.setText(R.string.y5Y5Y55);
                binding.countText.setVisibility(View.VISIBLE);
                binding.countText.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
                binding.icon3.setImageResource(R.mipmap.Yyyyyy5);
                binding.primaryText.setText(R.string.Yyyy555);
                // falls through to the shared state 4 handling

            case 4:
                binding.extraText.setText(currency +
                    MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumberAndCharge(), false));

                if (hasFaq) {
                    binding.secondaryText.setVisibility(View.VISIBLE);
                }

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
                        binding.bottomLayout.setVisibility(View.VISIBLE);
                        binding.secondaryText.setVisibility(View.GONE);
                    }
                } else {
                    binding.countText.setVisibility(View.GONE);
                }

                binding.icon3.setImageResource(R.mipmap.Yyyyyy5);
                binding.extraText.setText(currency +
                    MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumberAndCharge(), false) + StringDecoder.decode("", "") + this.getString(R.string.y5555Yyy) + StringDecoder.decode("", ""));
                binding.countText.setTextColor(orderBean.getOrderState().getColor());
                binding.primaryText.setText(R.string.Yyyy555);
                break;

            case 3:
                binding.icon3.setImageResource(R.mipmap.Yyyyyyy);
                binding.icon2.setVisibility(View.VISIBLE);
                binding.secondaryText.setVisibility(View.GONE);
                binding.titleText.setText(R.string.YyyYY5y);
                binding.priceText.setTextColor(-231635);
                binding.priceText.setText(R.string.YyyyyyY);
                break;

            default:
                if (orderBean.getThirdOrderPending().equals(StringDecoder.decode("", ""))) {
                    binding.icon3.setImageResource(R.mipmap.Yyyyyyy);
                    binding.totalText.setText(R.string.y5yyYY5);
                    binding.totalText.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
                    binding.countText.setText(R.string.y5yyYYy);
                    binding.countText.setVisibility(View.VISIBLE);
                    binding.countText.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
                    binding.countText.setVisibility(View.VISIBLE);
                } else {
                    binding.icon3.setImageResource(R.mipmap.YyyyyyY);
                    binding.extraText.setText(currency +
                        MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumberAndCharge(), false) + StringDecoder.decode("", "") + this.getString(R.string.YyyY5YY) + StringDecoder.decode("", ""));
                    binding.priceText.setText(R.string.YyyYYY5);
                    binding.titleText.setText(R.string.YyyYY5y);
                    if (orderBean.getChannel().equalsIgnoreCase(StringDecoder.decode("", ""))) {
                        binding.descText.setVisibility(View.VISIBLE);
                    }
                }
                binding.icon2.setVisibility(View.VISIBLE);
                binding.secondaryText.setVisibility(View.GONE);
                break;
        }

        bindClicks(old);
    }

    public void bindClicks(Bundle old) {

        if (!showCloseAction) {
            binding.primaryText.setOnClickListener(this::onCloseClick);
        }

        binding.moreButton.setOnClickListener(this::onBackClick);
        binding.icon2.setOnClickListener(this::onCopyCodeClick);
        binding.arrowImage.setOnClickListener(this::onCopyVersionClick);
        binding.secondaryText.setOnClickListener(this::onFaqClick);
        binding.confirmText.setOnClickListener(this::onOpenLinkClick);
    }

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
