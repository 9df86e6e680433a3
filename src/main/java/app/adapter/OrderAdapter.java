/*
 * Shows OrderBean records as RecyclerView rows with state text and color, time, formatted amount,
 * card icon and order id. The currency comes from the order when it has one, otherwise from the
 * app-wide monetary unit. Tapping the copy area puts the order id on the clipboard. Tapping the
 * rest of the row opens WithDrawInfoActivity for that order through the stored Activity.
 */
package app.adapter;

import app.device.DeviceUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bean.OrderBean;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.activity.WithDrawInfoActivity;
import com.hjq.util.TransferUtil;
import com.hjq.util.Utils;

import java.util.List;

import common.StringUtils;

import app.text.StringDecoder;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    /**
     * Used for inflating rows, reading resources and the clipboard copy.
     */
    public Context context;
    public List<OrderBean> orders;
    /**
     * Kept separately because the detail screen is started from an Activity.
     */
    public Activity activity;

    public OrderAdapter(Context context, Activity activity, List<OrderBean> orders){
        this.context = context;
        this.activity = activity;
        this.orders = orders;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        // Positions beyond the list leave the holder untouched instead of throwing.
        if(orders.size() > position){
            OrderBean order = orders.get(position);
            // Both the text color and the string resource id come from the order's state object.
            holder.stateText.setTextColor(order.getOrderState().getColor());
            holder.stateText.setText(context.getResources().getString(order.getOrderState().getStrId()));
            holder.timeText.setText(order.getTime());
            // Fallback currency: an order with an empty currency code uses getMonetaryUnit, while
            // one with "EUR" shows "EUR".
            String currencyCode = TransferUtil.getMonetaryUnit();
            if(!StringUtils.isEmpty(order.getCurrencyCode())){
                currencyCode = order.getCurrencyCode();
            }
            // The format pattern is decoded at run time; its first argument is the currency code
            // and its second the value of getMoneyNumberAndCharge formatted by MainFun.
            holder.amountText.setText(String.format(StringDecoder.decode("", ""), currencyCode, MainFun.getInstance().getMoneyByFormat(order.getMoneyNumberAndCharge(), false)));
            // The card type selects the gift card icon or the plain card icon.
            if(Utils.isGiftCard(order.getCardType())) {
                holder.cardIcon.setImageResource(R.mipmap.ic_gift_card);
            }else{
                holder.cardIcon.setImageResource(R.mipmap.ic_card);
            }
            holder.orderIdText.setText(order.getOrderId());
            // The copy area has its own click listener, so taps on it copy the id and do not reach
            // the row listener below.
            holder.itemLayout.setOnClickListener((v)->{
                DeviceUtils.copyToClipboard(context, order.getOrderId());
            });

            // Clicks anywhere else on the row open the detail screen with the whole order.
            holder.itemView.setOnClickListener((v)->{
                WithDrawInfoActivity.start(activity, order);
            });
        }
    }


    /**
     * Static holder caching the row views found once at creation.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView stateText;

        public TextView timeText;

        public TextView orderIdText;

        public TextView amountText;

        public ImageView cardIcon;

        public View itemLayout;

        /**
         * Constructor
         *
         * @param itemView View
         */
        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            stateText = itemView.findViewById(R.id.tv_order_state);
            timeText = itemView.findViewById(R.id.tv_order_time);
            amountText = itemView.findViewById(R.id.tv_order_amount);
            cardIcon = itemView.findViewById(R.id.iv_card_type);
            orderIdText = itemView.findViewById(R.id.tv_order_id);
            itemLayout = itemView.findViewById(R.id.layout_copy);
        }
    }
}
