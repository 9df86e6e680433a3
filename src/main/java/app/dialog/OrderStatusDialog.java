/*
 * Shows an order's status in a dialog. The message is chosen from the order's error code, its
 * state and its pending marker, and a help text appears only when a language-specific config value
 * is non-empty. getLayout stores the binding that initView and the handlers read, so it must run
 * first. Tapping the image calls hideProgress. Tapping the help text first calls onConfirm on the
 * Callback given to the constructor, then calls hideProgress.
 */
package app.dialog;

import ui.BaseDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.bean.OrderBean;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.RemoteManager;

import app.ui.binding.ItemFrameBinding;

import codec.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class OrderStatusDialog extends BaseDialog {

    /**
     * Null until getLayout calls setBinding; getBinding throws while it is unset.
     */
    public ItemFrameBinding binding;

    public OrderBean order;

    /**
     * Set from a constructor argument checked for null; onConfirmClick calls it without a further
     * check.
     */
    public app.dialog.OrderStatusDialog.Callback listener;

    @NonNull
    public final Callback getListener(){
        return this.listener;
    }

    public final void setBinding(@NonNull ItemFrameBinding binding) {
        this.binding = binding;
    }


    @NonNull
    public final ItemFrameBinding getBinding() {
        // Returns the binding, or throws an uninitialized-property exception when it is unset; the
        // null return is unreachable.
        ItemFrameBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            return null;
        }
    }

    @Nullable
    @Override
    public View getLayout(@NonNull LayoutInflater layoutInflater) {
        // The binding is stored before getRoot is read through getBinding.
        ItemFrameBinding inflated = ItemFrameBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflated, StringDecoder.decode("", ""));
        this.setBinding(inflated);
        FrameLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, StringDecoder.decode("", ""));
        return (View) root;
    }

    @Override
    public void initView() {
        // 避免点击到外部消失
        setCanceledOnTouchOutside(false);
        // The branches are tried in order and only the first match applies: error-code comparisons
        // against decoded constants, then state 1 with a matching pending marker. Each of these
        // shows secondLayout and a message in secondText; any other order hides secondText with
        // GONE.
        if (Intrinsics.areEqual(this.order.getErrCode(), StringDecoder.decode("", ""))) {
            this.getBinding().secondLayout.setVisibility(View.VISIBLE);
            this.getBinding().secondText.setText(R.string.y555YY);
            this.getBinding().secondText.setVisibility(View.VISIBLE);
        } else if (Intrinsics.areEqual(this.order.getErrCode(), StringDecoder.decode("", ""))) {
            this.getBinding().secondLayout.setVisibility(View.VISIBLE);
            this.getBinding().secondText.setText(R.string.y5555Y);
            this.getBinding().secondText.setVisibility(View.VISIBLE);
        } else if (Intrinsics.areEqual(this.order.getErrCode(), StringDecoder.decode("", "")) || Intrinsics.areEqual(this.order.getErrCode(), StringDecoder.decode("", ""))) {

            this.getBinding().secondLayout.setVisibility(View.VISIBLE);
            this.getBinding().secondText.setText(R.string.y5555Y5Y);

            this.getBinding().secondText.setVisibility(View.VISIBLE);
            // toLowerCase() without a locale uses the device default, unlike the Locale.ROOT call
            // in the card dialog. For these two shared codes, firstLayout is also shown when the
            // channel matches.
            String channel = this.order.getChannel().toLowerCase();
            Intrinsics.checkNotNullExpressionValue(channel, StringDecoder.decode("", ""));
            if (Intrinsics.areEqual(channel, StringDecoder.decode("", ""))) {

                this.getBinding().firstLayout.setVisibility(View.VISIBLE);
            }
        }else if (this.order.getState() == 1 && Intrinsics.areEqual(this.order.getThirdOrderPending(), StringDecoder.decode("", ""))) {
            this.getBinding().secondLayout.setVisibility(View.VISIBLE);
            this.getBinding().secondText.setText(R.string.y5yyYyY);
            this.getBinding().secondText.setVisibility(View.VISIBLE);
            // Only this branch sets sixthText's text before the visibility call below, which shows
            // sixthText for every order.
            this.getBinding().sixthText.setText(R.string.y5yyYYy);
        } else {
            getBinding().secondText.setVisibility(View.GONE);
        }
        // faq stays empty when neither isAr nor isID holds, and isAr is checked first, so
        // customText is hidden in that case.
        String faq = "";
        if (MainFun.getInstance().isAr()){
            faq = RemoteManager.getInstance().getConfigInfo().getArFaq();
        }else if (MainFun.getInstance().isID()){
            faq = RemoteManager.getInstance().getConfigInfo().getIdFaq();
        }
        // Both null and empty hide the help text, so onConfirmClick can only be triggered when a
        // value exists.
        if (faq==null||Intrinsics.areEqual(faq,"")) {
            this.getBinding().customText.setVisibility(View.GONE);
        } else {
            this.getBinding().customText.setVisibility(View.VISIBLE);
        }
        getBinding().sixthText.setVisibility(View.VISIBLE);
        // For state 5, fixed strings replace firstText and sixthText; the state-1 branch cannot
        // have applied, so nothing else is overwritten.
        if (this.order.getState() == 5) {
            this.getBinding().firstText.setText(this.getContext().getString(R.string.YyyyYYy));
            this.getBinding().sixthText.setVisibility(View.VISIBLE);
            this.getBinding().sixthText.setText(this.getContext().getString(R.string.YyyyYy5));
        }
        getBinding().image.setOnClickListener(v -> onCancelClick(this, v));
        getBinding().customText.setOnClickListener(v -> onConfirmClick(this, v));
    }

    @Override
    public void initListeners() {
    }

    public static final void onCancelClick(app.dialog.OrderStatusDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, StringDecoder.decode("", ""));
        dialog.hideProgress();
    }

    /**
     * The callback runs before hideProgress is called on the dialog.
     */
    public static final void onConfirmClick(app.dialog.OrderStatusDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, StringDecoder.decode("", ""));
        dialog.getListener().onConfirm();
        dialog.hideProgress();
    }

    /**
     * Checks all three arguments for null, then keeps the order and the listener that initView and
     * onConfirmClick rely on.
     */
    public OrderStatusDialog(@NonNull Context context, @NonNull OrderBean order, @NonNull Callback listener) {
        super(context, R.style.YyyY55y);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode("", ""));
        Intrinsics.checkNotNullParameter(order, StringDecoder.decode("", ""));
        Intrinsics.checkNotNullParameter(listener, StringDecoder.decode("", ""));
        this.order = order;
        this.listener = listener;


    }

    /**
     * Supplied by the caller; its one method runs when customText is tapped.
     */
    public interface Callback {

        void onConfirm();
    }
}
