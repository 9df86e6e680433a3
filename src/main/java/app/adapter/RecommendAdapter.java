/*
 * Lists recommended apps in a RecyclerView, with an optional header view at position 0. Each row
 * shows an icon, a title, and a description chosen by matching the device locale against the
 * entry's language codes. Its action button is labeled and styled by whether the app is installed.
 * Releasing the button calls openAppOrStore, which launches the app or opens its download link,
 * reporting first through the configured exception listener as the static reportMode selects. The
 * header shifts every data index by one, so item count, view type and binding all apply the same
 * offset.
 */
package app.adapter;

import app.device.DeviceUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bean.RecommendBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import common.StringUtils;

import app.text.StringDecoder;

public class RecommendAdapter extends RecyclerView.Adapter{

    /**
     * Static and shared by every instance; each constructor overwrites it, so the latest adapter
     * decides how the static openAppOrStore reports.
     */
    public static int reportMode = 0;

    public final Context context;

    public final LayoutInflater inflater;
    /**
     * Null means no header; set through setHeaderView.
     */
    public View headerView;

    public ArrayList<RecommendBean> recommends = new ArrayList<>();

    /**
     * Replaced in the constructor by the lowercased locale string, for example "en_us" for English
     * in the United States.
     */
    public String locale = StringDecoder.decode("", "");

    public RecommendAdapter(Context context, ArrayList<RecommendBean> recommendBeans, int reportMode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recommends = recommendBeans;
        RecommendAdapter.reportMode = reportMode;
        locale = context.getResources().getConfiguration().locale.toString().toLowerCase();
    }

    @Override
    public int getItemCount() {
        // With a header, five recommendations give six items.
        return headerView == null ? recommends.size() : recommends.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if(headerView == null){
            return 1;
        }else{
            if(position == 0) return 0;
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header row carries its own content and needs no binding.
        if(getItemViewType(position) == 0) return;
        RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
        RecommendBean recommendBean;
        if(headerView != null) {
            // Data index is position minus one, so position 3 reads recommends index 2; an index
            // past the list returns without binding.
            if(position-1 >= recommends.size()) return;
            recommendBean = recommends.get(position-1);
        }else{
            recommendBean = recommends.get(position);
        }
        if(recommendBean == null) return;
        // The title is right-aligned when the locale string contains a marker decoded at run time.
        if(locale.contains(StringDecoder.decode("", "")))
            viewHolder.titleView.setGravity(Gravity.RIGHT);
        String iconUrl = recommendBean.getIconUrl();
        // With an empty icon URL no image request is made.
        if(!StringUtils.isEmpty(iconUrl)){
            Picasso.get()
                    .load(iconUrl)
                    .placeholder(R.mipmap.ic_app_default)
                    .error(R.mipmap.ic_app_default).into(viewHolder.iconView);
        }
        viewHolder.titleView.setText(recommendBean.getTitle());
        String content = "";
        String defaultContent = "";
        // Keeps the text of entries whose language contains a decoded marker as a fallback, and
        // stops at the first entry whose language is a substring of the locale; "fr_fr" matches
        // "fr".
        for(RecommendBean.ContentBean contentBean : recommendBean.getContent()){
            if(contentBean.getLanguage().contains(StringDecoder.decode("", ""))){
                defaultContent = contentBean.getText();
            }
            if(locale.contains(contentBean.getLanguage())){
                content = contentBean.getText();
                break;
            }
        }
        // If no language matched, the fallback text is used, or an empty string when no fallback
        // entry was seen.
        if(content.equals(""))
            content = defaultContent;
        viewHolder.contentView.setText(content);
        // Install state selects the open or download label, text color and background.
        if(recommendBean.isInstall()) {
            viewHolder.actionView.setText(context.getString(R.string.str_open));
            viewHolder.actionView.setTextColor(context.getResources().getColor(R.color.color_installed));
            viewHolder.actionView.setBackground(context.getResources().getDrawable(R.drawable.bg_open));
        }else{
            viewHolder.actionView.setText(context.getString(R.string.str_download));
            viewHolder.actionView.setTextColor(context.getResources().getColor(R.color.color_normal));
            viewHolder.actionView.setBackground(context.getResources().getDrawable(R.drawable.bg_download));
        }
        // Returning true consumes the whole gesture; press shrinks the button to 90% over 100 ms,
        // and release or cancel restores full size.
        viewHolder.actionView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: // 按下
                        viewHolder.actionView.animate().scaleX(0.9F).scaleY(0.9F).setDuration(100L).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 恢复到默认大小
                        viewHolder.actionView.animate().scaleX(1.0F).scaleY(1.0F).setDuration(100L).start();
                        // Only release triggers the action, using the entry captured at bind time.
                        openAppOrStore(context, recommendBean.getPackageName(), recommendBean.getDownload(), recommendBean.isInstall());
                        break;
                    case MotionEvent.ACTION_CANCEL: // 取消（比如手指滑出ItemView）
                        viewHolder.actionView.animate().scaleX(1.0F).scaleY(1.0F).setDuration(100L).start();
                        break;
                }
                return true;
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the same headerView object each time.
        if(headerView != null && viewType == 0) return new RecommendViewHolder(headerView);
        return new RecommendViewHolder(inflater.inflate(R.layout.item_recommend, parent, false));
    }

    /**
     * Inserts the header as a new item at position 0, shifting all data rows down by one.
     */
    public void setHeaderView(View headerView){
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView titleView;
        public TextView contentView;
        public TextView actionView;

        /**
         * Constructor
         *
         * @param itemView View
         */
        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            // The header keeps its own views, so lookups are skipped and these fields stay null;
            // binding returns early for that row.
            if(itemView == headerView) return;
            iconView = itemView.findViewById(R.id.iv_app_icon);
            titleView = itemView.findViewById(R.id.tv_app_title);
            contentView = itemView.findViewById(R.id.tv_app_content);
            actionView = itemView.findViewById(R.id.tv_app_action);
        }
    }

    /**
     * 打开 App 或跳转下载地址
     *
     * @param context 上下文
     * @param packageName 目标应用包名
     */
    public static void openAppOrStore(Context context, String packageName, String storeUrl, boolean isInstall) {
        // Even when marked installed, a missing launch intent sends the call back through the
        // download path with isInstall false.
        if (isInstall) {
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(packageName);

            if (intent != null) {
                // 应用已安装，直接打开

                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decode("", ""), packageName);
                hashMap.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // reportMode picks which report call is made; values other than 0 and 1 skip
                // reporting.
                switch (reportMode){
                    case 0:
                        EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), hashMap);
                        break;
                    case 1:
                        EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), hashMap);
                        break;
                }

                context.startActivity(intent);
            } else {
                // 应用未安装，跳转到下载地址
                openAppOrStore(context, packageName, storeUrl, false);
            }
        } else {
            // 打开Web跳转App下载
                try {
                    // An empty store URL does nothing; otherwise the URL is passed through
                    // encodeUrlPart before parsing.
                    if(!DeviceUtils.isEmpty(storeUrl)) {
                        String url = DeviceUtils.encodeUrlPart(storeUrl);
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put(StringDecoder.decode("", ""), packageName);
                        hashMap.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        switch (reportMode){
                            case 0:
                                EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), hashMap);
                                break;
                            case 1:
                                EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), hashMap);
                                break;
                        }
                        Uri uri = Uri.parse(url);
                        // The intent action is decoded at run time; FLAG_ACTIVITY_NEW_TASK lets a
                        // non-Activity context start the activity.
                        Intent internal = new Intent(StringDecoder.decode("", ""), uri);
                        internal.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(internal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }


}
