/*
 * Shows one order's card details in a dialog: the channel icon, the amount with its currency unit,
 * the card code and its validity, plus actions to open a link and to copy the code. The order
 * comes in through the constructor. getLayout inflates the view and stores the binding, and
 * initView then reads that binding and the order to fill the views and attach the click handlers,
 * so getLayout must run first. The static handlers take the dialog as their first argument and act
 * only through its getters.
 */
package app.dialog;

import ui.BaseDialog;

import app.device.DeviceUtils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.bean.OrderBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.activity.WebviewActivity;
import com.hjq.util.TransferUtil;
import com.hjq.util.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import app.ui.binding.CustomPanelBinding;

import codec.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class CardDetailDialog extends BaseDialog {

    @Nullable
    public final OrderBean getOrder() {
        return this.order;
    }

    /**
     * Set only through setBinding in getLayout; while it is null, getBinding throws.
     */
    public CustomPanelBinding binding;

    /**
     * Assigned in the constructor from an argument checked for null; initView and the handlers
     * read it without their own null checks.
     */
    public OrderBean order;

    @NonNull
    public final CustomPanelBinding getBinding() {
        // Returns the stored binding, or throws an uninitialized-property exception when it is
        // unset, so the null return after the throw is never reached.
        CustomPanelBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            return null;
        }
    }

    public final void setBinding(CustomPanelBinding b) {
        this.binding = b;
    }

    @Nullable
    @Override
    public View getLayout(@NonNull LayoutInflater layoutInflater) {
        // The binding is stored before getRoot is read through getBinding, so the order of these
        // steps matters.
        CustomPanelBinding inflated = CustomPanelBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflated, StringDecoder.decode("", ""));
        this.setBinding(inflated);
        LinearLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, StringDecoder.decode("", ""));
        return (View) root;
    }

    @Override
    public void initView() {
        getBinding().imageOne.setOnClickListener(v->onCancelClick(this,v));
        // Locale.ROOT keeps the lower-casing independent of the device language; a null channel
        // would throw here.
        String channel = this.order.getChannel().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(channel, StringDecoder.decode("", ""));
        // A match with the decoded constant makes the icon INVISIBLE, which keeps its layout
        // space, and setChannelIcon below still runs for it.
        if (Intrinsics.areEqual(channel, StringDecoder.decode("", ""))) {
            getBinding().imageThree.setVisibility(View.INVISIBLE);
        }
        Utils.setChannelIcon(getBinding().imageThree, this.order.getChannel());
        CustomPanelBinding panel = this.getBinding();
        StringBuilder amountText = new StringBuilder();
        // The text is the unit, one space, then the formatted money; for example, a unit "U" and
        // money "10.00" give "U 10.00".
        String unit = TransferUtil.getMonetaryUnit();
        String money = MainFun.getInstance().getMoneyByFormat(this.order.getMoneyNumber(),false);
        panel.textTwo.setText(amountText.append(unit).append(" ").append(money).toString());
        // With an empty card code, the validity text goes into textThree. Otherwise textOne is
        // shown with the validity, textThree gets the code, and the copy icon imageTwo is made
        // visible. A null code would throw on length.
        if (this.order.getCardCode().length() == 0) {
            TextView codeView = this.getBinding().textThree;
            Locale locale = Locale.getDefault();
            String pattern = this.getContext().getString(R.string.Yyyy5YY);
            Intrinsics.checkNotNullExpressionValue(pattern, StringDecoder.decode("", ""));
            Object[] args = new Object[]{this.order.getCardValidityStr()};
            // Arrays.copyOf passes String.format a fresh one-element argument array holding the
            // validity string, formatted with the default locale.
            String validity = String.format(locale, pattern, Arrays.copyOf(args,args.length));
            Intrinsics.checkNotNullExpressionValue(validity, StringDecoder.decode("", ""));
            codeView.setText(validity);
        } else {
            getBinding().textOne.setVisibility(View.VISIBLE);
            TextView validityView = this.getBinding().textOne;
            Locale locale = Locale.getDefault();
            String pattern = this.getContext().getString(R.string.Yyyy5YY);
            Intrinsics.checkNotNullExpressionValue(pattern, StringDecoder.decode("", ""));
            Object[] args = new Object[]{this.order.getCardValidityStr()};
            String validity = String.format(locale, pattern, Arrays.copyOf(args,args.length));
            Intrinsics.checkNotNullExpressionValue(validity, StringDecoder.decode("", ""));
            validityView.setText(validity);
            this.getBinding().textThree.setText(this.order.getCardCode());
            this.getBinding().imageTwo.setVisibility(View.VISIBLE);
        }
        // These listeners are attached in both branches; imageTwo is made visible here only in the
        // branch that has a code.
        this.getBinding().customText.setOnClickListener(v-> {onDetailClick(this,v);});
        this.getBinding().imageTwo.setOnClickListener(v-> {onCopyCardClick(this,v);});
    }

    @Override
    public void initListeners() {
    }

    /**
     * Reports an event with a one-entry parameter map through the configured exception listener,
     * starts WebviewActivity with two extras, one of them the order's card link, and then calls
     * hideProgress.
     */
    public static final void onDetailClick(app.dialog.CardDetailDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, StringDecoder.decode("", ""));
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), params);
        Intent intent = new Intent();
        intent.setClass(dialog.getContext(), WebviewActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        intent.putExtra(StringDecoder.decode("", ""), dialog.getOrder().getCardLink());
        dialog.getContext().startActivity(intent);
        dialog.hideProgress();
    }

    public static final void onCancelClick(app.dialog.CardDetailDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, StringDecoder.decode("", ""));
        dialog.hideProgress();
    }

    /**
     * Copies whatever textThree shows, which is the card code in the code branch but the validity
     * text when the code is empty.
     */
    public static final void onCopyCardClick(app.dialog.CardDetailDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, StringDecoder.decode("", ""));
        DeviceUtils.copyToClipboard(dialog.getContext(), dialog.getBinding().textThree.getText().toString());
    }

    /**
     * Hands the dialog style to the base class, then checks both arguments for null before keeping
     * the order that initView reads.
     */
    public CardDetailDialog(@NonNull Context context,@NonNull OrderBean order) {
        super(context, R.style.YyyY55y);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode("", ""));
        Intrinsics.checkNotNullParameter(order, StringDecoder.decode("", ""));
        this.order = order;
    }
}
