/*
 * A full-screen dialog that shows an order's amount over a falling-object animation and notifies
 * OnCloseListener when the close text is tapped. The constructor sets the layout, turns off cancel
 * on outside touch, and runs initViews. initViews builds the amount from a currency prefix and the
 * formatted money number, fills tv_amount through the amount_format string and adds a FallObject
 * to the FallingView. show and onStart handle the window like the country picker does, except that
 * the height is MATCH_PARENT and the dialog is centered.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.bean.OrderBean;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.widget.FallObject;
import com.hjq.ui.widget.FallingView;
import com.hjq.util.TransferUtil;

import utils.ScreenUtils;

public class ProgressDialog extends Dialog {
    public Context context;
    public OrderBean order;

    /**
     * order must be set before initViews runs, since initViews reads it during construction;
     * listener may be null.
     */
    public ProgressDialog(@NonNull Context context, OrderBean order, OnCloseListener listener) {
        super(context, R.style.styleResourceIdFirst);
        this.context = context;
        this.order = order;
        setContentView(R.layout.dialog_order_amount);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false);
        initViews(listener);
    }

    public final void initViews(OnCloseListener listener){
        TextView tvAmount = findViewById(R.id.tv_amount);
        TextView tvClose = findViewById(R.id.tv_close);
        // The order's own currency wins over the default monetary unit
        String currency = TransferUtil.getMonetaryUnit();
        // An empty currency code keeps the default unit. getCurrencyCode must not return null,
        // since equals is called on its result.
        if (!order.getCurrencyCode().equals("")){
            currency = order.getCurrencyCode();
        }
        // The prefix and number are joined with no separator, so a currency of "$" and a formatted
        // number of "1.50" give "$1.50", which is then inserted into amount_format.
        String amount = currency+ MainFun.getInstance().getMoneyByFormat(order.getMoneyNumber(),false);
        tvAmount.setText(String.format(context.getString(R.string.amount_format),amount));
        FallingView fallingView = findViewById(R.id.falling_view);
        FallObject fallObject = new FallObject.Builder(context).setSpeed(20,true).setSize(200,200,false).setWind(10,true,true).build();
        fallingView.addFallObject(fallObject,25);
        tvClose.setOnClickListener(v -> onCloseClick(listener,v));

    }

    private void onCloseClick(OnCloseListener listener,View view){
        // A null listener is allowed; the dialog is dismissed either way.
        if (listener!=null){
            listener.onClose();
        }
        dismiss();
    }

    @Override
    public void show() {
        if (ScreenUtils.getNavigationBarHeight(getContext()) <= 0) {
            super.show();
        } else {
            // Show while not focusable, then restore focusability
            Window dialogWindow = getWindow();
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            dialogWindow.clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // Clearing the decor padding together with MATCH_PARENT width and height lets the layout
        // cover the whole screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    public interface OnCloseListener{
        void onClose();
    }
}
