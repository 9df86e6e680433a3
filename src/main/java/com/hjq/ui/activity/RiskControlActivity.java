/*
 * Shows a screen for a risk type passed in the launching Intent, with a tag list, an optional
 * countdown and a list of recommended apps. start packs the type, the tags and an optional
 * lifetime into extras. initViews reads them, turns the lifetime into seconds, filters and sorts
 * the recommendations and reports an event. initData relies on those fields, so it must run after
 * initViews; it builds the tag panel and wires the clicks. Type 1 uses only the main layout and
 * swallows the back key, while other types put the panel above the recommendation list.
 */
package com.hjq.ui.activity;

import app.base.BaseBindingActivity;

import app.adapter.RecommendAdapter;

import app.device.DeviceUtils;

import tagflow.TagAdapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.bean.RecommendBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.widget.FlowLayout;
import com.hjq.ui.widget.immer.ImmersionBar;
import com.hjq.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.TagPanelBinding;

import app.ui.binding.ListItemBinding;

import decoder.StringDecoder;

public class RiskControlActivity extends BaseBindingActivity<ListItemBinding> implements View.OnClickListener {

    /**
     * Created in initData, and both the handler and onClick read its views, so they need initData
     * to have run first.
     */
    public TagPanelBinding binding2;

    /**
     * Set from the Intent in initViews, defaulting to 1 when the extra is missing. Type 3 and all
     * other non-1 values differ only in the image and text they show.
     */
    public int riskType = 0;

    public ArrayList<String> tags = new ArrayList<>();
    /**
     * Holds seconds despite its name, because initViews divides the millisecond extra by 1000.
     */
    public long countdownMillis = -1;
    public ArrayList<RecommendBean> recommendBeans = new ArrayList<>();
    public boolean isDestroyed = false;
    @Override
    public ListItemBinding inflateBinding() {
        return ListItemBinding.inflate(getLayoutInflater());
    }

    /**
     * Each message 1 shows the remaining time, subtracts one and re-posts itself one second later.
     * Once the value drops below 1, the timer views are swapped for textTwo. For example, a start
     * value of 3 shows 3, 2 and 1, and the switch happens about three seconds later.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(msg.what == 1){
                if(countdownMillis < 1){
                    binding2.textTwo.setVisibility(View.VISIBLE);
                    binding2.imageThree.setVisibility(View.GONE);
                    binding2.textThree.setVisibility(View.GONE);
                }else {
                    binding2.textThree.setText(Utils.getTimeStr(countdownMillis));
                    countdownMillis -= 1;
                    if(!isDestroyed) {
                        handler.sendEmptyMessageDelayed(1, 1000L);
                    }
                }
            }

            return true;
        }
    });

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        // Dropping the queued tick, together with the isDestroyed flag, stops the one-second loop
        // from touching views after destroy.
        handler.removeMessages(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // For type 1 the back key is consumed, so back cannot leave the screen. Any other key, or
        // any key for other types, reports an event and then falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK &&  riskType == 1) {
            return true;
        }else {
            EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), null);
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * lifeTime is in milliseconds; initViews turns it into whole seconds for the countdown.
     */
    public static void start(Activity activity, int type, ArrayList<String> tagList, long lifeTime) {
        Intent intent = new Intent(activity, RiskControlActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), type);
        intent.putExtra(StringDecoder.decode("", ""), tagList);
        intent.putExtra(StringDecoder.decode("", ""), lifeTime);

        activity.startActivity(intent);
    }

    /**
     * Without a lifetime extra, initViews reads -1, which ends up as 0 and means no countdown.
     */
    public static void start(Activity activity, int type, ArrayList<String> tagList) {
        Intent intent = new Intent(activity, RiskControlActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), type);
        intent.putExtra(StringDecoder.decode("", ""), tagList);

        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        riskType = getIntent().getIntExtra(StringDecoder.decode("", ""), 1);
        tags = getIntent().getStringArrayListExtra(StringDecoder.decode("", ""));

        countdownMillis = getIntent().getLongExtra(StringDecoder.decode("", ""), -1);
        // Integer division: 90500 ms becomes 90 seconds, and the -1 default or anything under 1000
        // ms becomes 0, which fails the countdown check in initData.
        countdownMillis /= 1000;

        String packageName = getPackageName();
        List<RecommendBean> recommendBeansTemp = EasyConfig.getInstance().getRecommendBeans();
        // Leaves this app's own package out of the recommendations.
        for(RecommendBean recommendBean : recommendBeansTemp){
            if(!recommendBean.getPackageName().equals(packageName)) {
                recommendBeans.add(recommendBean);
            }
        }

        sortRecommendBeans();

        // The event carries the risk type in its map.
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), riskType);
        EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), map);
    }

    @Override
    public void initData() {
        // Inflated separately rather than set as the content view. For types other than 1 it
        // becomes the RecyclerView header, but its listeners are wired for every type.
        binding2 = TagPanelBinding.inflate(getLayoutInflater());
        binding2.imageOne.setOnClickListener(this::onClick);
        binding2.layoutTwo.setOnClickListener(this::onClick);
        binding.iconImage.setOnClickListener(this::onClick);
        binding.arrowImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, MainFun.getInstance().getTK(RiskControlActivity.this)));
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        binding2.imageTwo.setOnClickListener(this::onClick);
        binding2.textTwo.setOnClickListener(this::onClick);

        switch (riskType){
            case 1:
                Picasso.get().load(R.mipmap.Yyyyy5y).into(binding.arrowImage);
                binding.emptyText.setText(getResources().getString(R.string.yy555y));
                break;
            case 3:
                Picasso.get().load(R.mipmap.YyyyyYY).into(binding2.imageFour);
                binding2.textFive.setText(getResources().getString(R.string.y55yY5Y));
                break;
            default:
                Picasso.get().load(R.mipmap.YyyyyY5).into(binding2.imageFour);
                binding2.textFive.setText(getResources().getString(R.string.y55yY5y));
                break;
        }

        if(riskType == 1){
            binding2.imageOne.setVisibility(View.INVISIBLE);
            binding2.imageOne.setEnabled(false);

            binding.bottomLayout.setVisibility(View.VISIBLE);

            // A positive uid adds a title line with the uid and shows the header layout.
            if(MainFun.getInstance().getUid() > 0){
                binding.titleText.setText(StringDecoder.decode("", "") + MainFun.getInstance().getUid());
                binding.headerLayout.setVisibility(View.VISIBLE);
            }
        }else{
            binding2.imageOne.setVisibility(View.VISIBLE);
            binding2.imageOne.setEnabled(true);
            binding.bottomLayout.setVisibility(View.GONE);

            // The UUID text is written first and then replaced by the uid text when the uid is
            // positive.
            binding2.textOne.setText(StringDecoder.decode("", "") + MainFun.getInstance().getUuid());

            if(MainFun.getInstance().getUid() > 0){
                binding2.textOne.setText(StringDecoder.decode("", "") + MainFun.getInstance().getUid());
                binding2.layoutOne.setVisibility(View.VISIBLE);
            }

            // With no tags, both the flow layout and layoutTwo, the row that toggles expansion,
            // are hidden.
            if(tags.size() > 0){
                flowAdapter = new TagAdapter<String>(tags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView textView = (TextView) LayoutInflater.from(RiskControlActivity.this).inflate(R.layout.Yyyy5YY,
                                binding2.tagFlowLayout, false);
                        textView.setText(s);
                        return textView;
                    }
                };
                binding2.tagFlowLayout.setAdapter(flowAdapter);
            }else{
                binding2.tagFlowLayout.setVisibility(View.GONE);
                binding2.layoutTwo.setVisibility(View.GONE);
            }

            binding.itemList.setLayoutManager(new LinearLayoutManager(this));
            RecommendAdapter recommendAdapter = new RecommendAdapter(this, recommendBeans, 1);
            // The panel becomes the adapter's header, so it scrolls with the recommendation list.
            recommendAdapter.setHeaderView(binding2.getRoot());
            binding.itemList.setAdapter(recommendAdapter);

            if(recommendBeans.size() <= 0){
                binding2.layoutThree.setVisibility(View.GONE);
            }

            // A positive countdown shows the timer views and posts the first tick at once, which
            // then re-posts itself each second.
            if(countdownMillis > 0){
                binding2.imageThree.setVisibility(View.VISIBLE);
                binding2.textThree.setVisibility(View.VISIBLE);
                binding2.textTwo.setVisibility(View.GONE);

                handler.sendEmptyMessage(1);
            }else{
                binding2.imageThree.setVisibility(View.GONE);
                binding2.textThree.setVisibility(View.GONE);
                binding2.textTwo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Assigned only when tags is non-empty, and the tag-toggle branch in onClick calls it.
     */
    public TagAdapter flowAdapter;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches on view id. One id reports an event before finishing, and another finishes
        // without reporting. One id toggles the tag limit, and two ids copy the UUID.
        if(id == R.id.y55Yy5Y5){
            EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), null);
            finish();
        }else if(id == R.id.y55YyY5y){
            // When the layout is limited, it is expanded and the label and arrow are swapped;
            // otherwise it is limited again. notifyDataChanged redraws the tags after each change.
            if(binding2.tagFlowLayout.isLimit()){
                binding2.tagFlowLayout.setLimit(false);
                flowAdapter.notifyDataChanged();

                binding2.textFour.setText(getResources().getString(R.string.Yyyy55Y));
                binding2.imageFive.setImageDrawable(getResources().getDrawable(R.drawable.YyyYYyy));
            }else {
                binding2.tagFlowLayout.setLimit(true);
                flowAdapter.notifyDataChanged();

                binding2.textFour.setText(getResources().getString(R.string.Yyyyy55));
                binding2.imageFive.setImageDrawable(getResources().getDrawable(R.drawable.YyyYYy));
            }
        } else if(id == R.id.y5yYY){
            DeviceUtils.copyToClipboard(this, MainFun.getInstance().getUuid());
        } else if(id == R.id.y55Yy5Yy){
            DeviceUtils.copyToClipboard(this, MainFun.getInstance().getUuid());
        } else if(id == R.id.y55Yy5y5){
            finish();
        }
    }

    /**
     * Splits recommendBeans into not-installed and installed apps and records the install flag on
     * each bean. The list is rebuilt with not-installed first and each group keeping its order, so
     * [A installed, B not, C not] becomes [B, C, A].
     */
    public final void sortRecommendBeans() {
        // Step 1: 创建两个列表
        List<RecommendBean> beanO1List = new ArrayList<>();
        List<RecommendBean> beanO2List = new ArrayList<>();

        // Step 2: 分类存入两个列表
        for (RecommendBean bean : recommendBeans) {
            if(isAppInstalled(this, bean.getPackageName())){
                bean.setInstall(true);
                beanO1List.add(bean);
            }else {
                bean.setInstall(false);
                beanO2List.add(bean);
            }
        }

        recommendBeans.clear();

        // Step 3: 合并两个列表
        recommendBeans.addAll(beanO2List);
        recommendBeans.addAll(beanO1List);
    }

    /**
     * getPackageInfo throws for a package that is not installed, and any exception leaves
     * packageInfo null, so the result is false.
     */
    public final boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
}
