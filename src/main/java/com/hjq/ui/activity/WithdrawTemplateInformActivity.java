/*
 * Shows the amount, fee and coin cost of one chosen commodity for a withdraw channel, collects the
 * payee's account details, and sends a withdraw request through MainFun. start hands the
 * commodity, optional charge, channel and callback over through static fields, which onCreate
 * copies into the instance before building the screen. submit checks the account field, builds a
 * WithdrawRequestBean and passes it to send, which shows a progress dialog and reports the outcome
 * to the WithdrawCallback. onDestroy then tells the callback that the page closed.
 */
package com.hjq.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.bean.ChannelBean;
import com.hjq.bean.OrderBean;
import com.hjq.bean.WithdrawInfoBean;
import com.hjq.bean.WithdrawRequestBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.bean.ChargeBean;
import com.hjq.http.bean.Commoditys;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.util.TransferUtil;
import com.hjq.util.Utils;

/**
 * 提现信息填写页: 选中的商品 + 收款账户, 提交提现订单
 */
public class WithdrawTemplateInformActivity extends AppCompatActivity {

    /**
     * 提现结果回调
     */
    public interface WithdrawCallback {
        void withdrawSuccess();

        void withdrawFail();

        /**
         * Called from onDestroy, at most once per page, and after withdrawSuccess when a request
         * succeeded.
         */
        void onClose();
    }

    // 由 start 交给下一个打开的页面
    private static Commoditys pendingCommodity;
    /**
     * Only the next created page takes these: onCreate reads them and nulls all but
     * pendingCashOnly, so a second start before that page is created replaces the first set.
     */
    private static ChargeBean pendingCharge;
    private static ChannelBean pendingChannel;
    private static boolean pendingCashOnly;
    private static WithdrawCallback pendingCallback;

    private Commoditys commodity;
    private ChargeBean charge;
    private ChannelBean channel;
    private WithdrawCallback callback;
    private EditText accountEdit;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText emailEdit;
    private TextView submitButton;

    public static void start(Context context, Commoditys commodity, @Nullable ChargeBean charge, ChannelBean channel,
                             boolean cashOnly, WithdrawCallback callback) {
        pendingCommodity = commodity;
        pendingCharge = charge;
        pendingChannel = channel;
        pendingCashOnly = cashOnly;
        pendingCallback = callback;
        Intent intent = new Intent(context, WithdrawTemplateInformActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // FLAG_SECURE is set before super.onCreate and only when EasyConfig has logging off, so
        // screens stay capturable while logging is on.
        if (!EasyConfig.getInstance().isLogEnabled()) {
            // 禁止截图
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);
        commodity = pendingCommodity;
        charge = pendingCharge;
        channel = pendingChannel;
        callback = pendingCallback;
        boolean cashOnly = pendingCashOnly;
        pendingCommodity = null;
        pendingCharge = null;
        pendingChannel = null;
        pendingCallback = null;
        // An instance created without a fresh start call, such as one recreated by the system
        // after the fields were cleared, has no commodity or channel and closes before any view is
        // set.
        if (commodity == null || channel == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_withdraw_inform);

        findViewById(R.id.inform_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.inform_title)).setText(getString(R.string.inform_title, channel.getName()));
        ((ImageView) findViewById(R.id.inform_channel_icon)).setImageResource(WithdrawModel.INSTANCE.getLocalChannelIcon(channel.getName()));

        MainFun mainFun = MainFun.getInstance();
        String unit = TransferUtil.getMonetaryUnit();
        // A charge carries amounts in cents and is divided by 100, e.g. getAmount 250 gives 2.5;
        // without a charge the commodity's values are used unchanged.
        double cash = charge != null ? charge.getAmount() / 100.0 : commodity.getCash();
        double fee = charge != null ? charge.getChargeAmount() / 100.0 : commodity.getChargeAmount();
        ((TextView) findViewById(R.id.inform_amount)).setText(unit + mainFun.getMoneyByFormat(cash, false));
        TextView feeText = findViewById(R.id.inform_fee);
        // The fee line shows only for a positive fee; zero or less hides it.
        if (fee > 0) {
            feeText.setText(getString(R.string.inform_fee) + " " + unit + mainFun.getMoneyByFormat(fee, false));
        } else {
            feeText.setVisibility(View.GONE);
        }
        TextView coinText = findViewById(R.id.inform_coins);
        // cashOnly hides the coin cost line; otherwise the commodity's gold coins are shown with
        // the same money formatting.
        if (cashOnly) {
            coinText.setVisibility(View.GONE);
        } else {
            coinText.setText(getString(R.string.inform_coins) + " " + mainFun.getMoneyByFormat(commodity.getGoldCoin(), false));
        }
        ((TextView) findViewById(R.id.inform_phone_code)).setText(Utils.getPhoneCode());

        accountEdit = findViewById(R.id.inform_account);
        nameEdit = findViewById(R.id.inform_name);
        phoneEdit = findViewById(R.id.inform_phone);
        emailEdit = findViewById(R.id.inform_email);
        submitButton = findViewById(R.id.inform_submit);
        submitButton.setOnClickListener(v -> submit());
    }

    /**
     * 检查账户并提交 (MainFun 提交前先让宿主决定是否展示插屏)
     */
    public void submit() {
        String account = accountEdit.getText().toString().trim();
        // Only the account is required; name, phone and email may stay empty and are sent trimmed.
        if (account.isEmpty()) {
            Toast.makeText(this, R.string.inform_fill_account, Toast.LENGTH_SHORT).show();
            return;
        }
        WithdrawInfoBean info = new WithdrawInfoBean();
        info.setAccountID(account);
        info.setName(nameEdit.getText().toString().trim());
        info.setPhoneCode(Utils.getPhoneCode());
        info.setPhone(phoneEdit.getText().toString().trim());
        info.setEmail(emailEdit.getText().toString().trim());
        WithdrawRequestBean bean = new WithdrawRequestBean();
        bean.setCommodityCode(commodity.getCode());
        // The user-edited amount is sent only when a charge was given; otherwise the commodity
        // code alone identifies the amount.
        if (charge != null) {
            bean.setAmount(commodity.getUserEditAmount());
        }
        bean.setAccount(info);
        // The button stays disabled until a failure re-enables it, so a second tap cannot send
        // another request while one is running; on success the page closes instead.
        submitButton.setEnabled(false);
        send(bean);
    }

    private void send(WithdrawRequestBean bean) {
        MProgressDialog.showProgress(this);
        MainFun.getInstance().withdraw(this, bean.getJson(), new OnHttpListener<HttpData<OrderBean>>() {
            @Override
            public void onSucceed(HttpData<OrderBean> result) {
                MProgressDialog.dismissProgress();
                // withdrawSuccess runs before finish, so the callback receives it before the
                // onClose that onDestroy sends.
                if (callback != null) {
                    callback.withdrawSuccess();
                }
                finish();
            }

            @Override
            public void onFail(Exception e) {
                MProgressDialog.dismissProgress();
                // The page stays open with the button enabled again, so the user can correct the
                // details and retry.
                submitButton.setEnabled(true);
                Toast.makeText(WithdrawTemplateInformActivity.this, R.string.inform_failed, Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.withdrawFail();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the callback makes onClose run only once.
        if (callback != null) {
            callback.onClose();
            callback = null;
        }
    }
}
