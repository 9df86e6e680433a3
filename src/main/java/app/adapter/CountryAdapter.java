/*
 * Binds a list of country entries into RecyclerView rows showing name, currency code, flag, a
 * selected or unselected marker and a flow of channel link images. The row whose country code
 * matches selectedCode, ignoring case, gets the selected icon. Releasing a touch on a row reports
 * that row's country and currency codes to the listener. It then stores the code as selectedCode
 * and rebinds every row so the marker moves to the released row.
 */
package app.adapter;

import tagflow.TagAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.R;
import com.hjq.http.bean.CountryListBean;
import com.hjq.ui.widget.FlowLayout;
import com.hjq.ui.widget.TagFlowLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import common.StringUtils;

public class CountryAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public List<CountryListBean.CountriesMessage> countries = new ArrayList<>();
    /**
     * Compared with equalsIgnoreCase on every bind, so it must be non-null; the constructor
     * overwrites this initial value with its argument.
     */
    public String selectedCode = "";
    /**
     * Optional; when null, releasing a row still moves the selection but reports nothing.
     */
    public OnCountrySelectListener listener;

    /**
     * The list is kept by reference, not copied, so later changes to it show only after a notify
     * call; a null list would fail in getItemCount.
     */
    public CountryAdapter(Context context, String selectedCode, List<CountryListBean.CountriesMessage> countries){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.selectedCode = selectedCode;
        this.countries = countries;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CountryViewHolder instances.
        CountryViewHolder viewHolder = (CountryViewHolder) holder;
        CountryListBean.CountriesMessage countryListBean = countries.get(position);
        // A null entry returns before any text, image or touch listener is set for the row.
        if(countryListBean == null) return;

        viewHolder.countryNameView.setText(countryListBean.getCountryName());
        viewHolder.currencyView.setText(countryListBean.getCurrencyCode());

        // The URL must be non-null; an empty one loads the default flag directly, otherwise the
        // default flag is shown while loading and on error.
        if(!countryListBean.getNationalFlagUrl().isEmpty()){
            Picasso.get().load(countryListBean.getNationalFlagUrl()).error(R.mipmap.ic_flag_default).placeholder(R.mipmap.ic_flag_default).into(viewHolder.flagView);
        }else{
            Picasso.get().load(R.mipmap.ic_flag_default).into(viewHolder.flagView);
        }

        // Case-insensitive match, so a selectedCode of "us" marks the row whose code is "US".
        if(selectedCode.equalsIgnoreCase(countryListBean.getCountryCode())){
            Picasso.get().load(R.mipmap.ic_selected).into(viewHolder.selectedIconView);
        }else{
            Picasso.get().load(R.mipmap.ic_unselected).into(viewHolder.selectedIconView);
        }

        // A new TagAdapter is built on every bind from the entry's channel links, producing one
        // ImageView per link in the flow layout.
        TagAdapter tagAdapter = new TagAdapter<String>(countryListBean.getChannelLinks()){
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against channelLayout for layout params but not attached, leaving the
                // flow layout to add the returned view; an empty link leaves the tag without a
                // loaded image.
                ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_channel_tag, viewHolder.channelLayout, false);
                if (!StringUtils.isEmpty(s))
                    Picasso.get().load(s).placeholder(R.mipmap.ic_channel_default).error(R.mipmap.ic_channel_default).into(imageView);
                return imageView;
            }
        };

        viewHolder.channelLayout.setAdapter(tagAdapter);
        // Returning true for every event makes the row consume the whole gesture, so the selection
        // is driven by raw touch events rather than a click listener.
        viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: // 按下
                        viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.item_pressed));
                        break;
                    // The listener is told before selectedCode changes, then notifyDataSetChanged
                    // rebinds all rows so the old row shows the unselected icon and the new one
                    // the selected icon.
                    case MotionEvent.ACTION_UP:
                        // 恢复到默认背景
                        viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color_normal));
                        if(listener != null){
                            listener.onCountrySelect(countryListBean.getCountryCode(), countryListBean.getCurrencyCode());
                        }
                        selectedCode = countryListBean.getCountryCode();
                        notifyDataSetChanged();
                        break;
                    // A cancelled gesture only restores the background and leaves the selection
                    // unchanged.
                    case MotionEvent.ACTION_CANCEL: // 取消（比如手指滑出ItemView）
                        viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color_normal));
                        break;
                }
                return true;
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CountryViewHolder(inflater.inflate(R.layout.item_country, parent, false));
    }

    public void setOnCountrySelectListener(OnCountrySelectListener listener){
        this.listener = listener;
    }

    /**
     * Looks up the row's views once per holder so each bind only updates their contents.
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {

        public ImageView selectedIconView;
        public ImageView flagView;
        public TextView countryNameView;
        public TextView currencyView;
        public TagFlowLayout channelLayout;

        /**
         * Constructor
         *
         * @param itemView View
         */
        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedIconView = itemView.findViewById(R.id.iv_selected);
            flagView = itemView.findViewById(R.id.iv_flag);
            countryNameView = itemView.findViewById(R.id.tv_country_name);
            currencyView = itemView.findViewById(R.id.tv_currency);
            channelLayout = itemView.findViewById(R.id.flow_channels);
        }
    }

    /**
     * Receives the country and currency codes of the row whose touch was released.
     */
    public interface OnCountrySelectListener {
        void onCountrySelect(String countryCode, String currencyCode);
    }
}
