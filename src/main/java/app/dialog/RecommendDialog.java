/*
 * Shows a dialog promoting apps from the EasyConfig recommendation list, skipping the host
 * package. The first remaining entry is featured with an icon, a localized description and an
 * open-or-download button; the others fill a RecyclerView with not-installed apps first. The
 * constructor sets the layout, binds the views in initViews and only then fills them in
 * fillRecommendation. Install state is looked up through PackageManager and stored on each shown
 * bean, and openApp reads it to either launch the app or open its download link. Showing, closing
 * and opening each report an event through the configured exception listener.
 */
package app.dialog;

import app.adapter.RecommendAdapter;

import app.device.DeviceUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bean.RecommendBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import common.StringUtils;

import transform.IconTransformation;

import decoder.StringDecoder;

public class RecommendDialog extends Dialog {

    public TextView headerText;
    public TextView titleView;
    public TextView descriptionView;
    public TextView actionButton;
    public RecyclerView recyclerView;
    public ImageView closeButton;
    public ImageView iconView;
    public LinearLayout contentLayout;
    public LinearLayout recommendLayout;
    /**
     * Featured entry; stays null when the list is empty or holds only the host package, and then
     * the content section is hidden.
     */
    public RecommendBean recommendation;
    /**
     * Filled by fillRecommendation and reordered in place by sortByInstalled before it is handed
     * to the adapter.
     */
    public ArrayList<RecommendBean> otherRecommendations = new ArrayList<>();
    public Context hostContext;

    public RecommendDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_recommend);
        setCanceledOnTouchOutside(false);
        // Replaces the window background with an empty BitmapDrawable, so the default dialog
        // background is not drawn behind the layout.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        hostContext = context;
        // Reports an event with a decoded name and no parameters each time the dialog is built.
        EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), null);

        // The views must be found first, because fillRecommendation writes into every field
        // initViews assigns.
        initViews();
        fillRecommendation();
    }

    public final void fillRecommendation() {
        // The lowercased locale string drives both the layout direction check and the description
        // choice; for example, Locale("en", "US") gives "en_us".
        Locale locale = hostContext.getResources().getConfiguration().locale;


        String PathClass = "";
        if (locale != null) {
            PathClass = locale.toString().toLowerCase();
        }

        // When the locale string contains a decoded marker, flip_view is mirrored horizontally and
        // the title is right-aligned.
        if (PathClass.contains(StringDecoder.decode("", ""))) {
            findViewById(R.id.flip_view).setScaleX(-1);
            titleView.setGravity(Gravity.RIGHT);
        }

        headerText.setText(Html.fromHtml("" + hostContext.getString(R.string.recommend_header)));
        String installedApp = hostContext.getPackageName();

        // Both return values are discarded.
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        List<RecommendBean> recommendList = EasyConfig.getInstance().getRecommendBeans();

        // The first foreign app is featured, the rest go to the list
        for (RecommendBean beanTmp : recommendList) {

            // Entries matching the host package are skipped and duplicates are kept; for example,
            // [host, A, B, C] makes A featured and leaves [B, C] for the list.
            if (!beanTmp.getPackageName().equals(installedApp)) {
                if (recommendation == null) {
                    recommendation = beanTmp;
                } else {
                    otherRecommendations.add(beanTmp);
                }
            }
        }

        if (recommendation != null) {
            // The install flag is computed here once, and the touch listener below reads it when
            // the button is released.
            recommendation.setInstall(isAppInstalled(hostContext, recommendation.getPackageName()));
            String iconUrl = recommendation.getIconUrl();
            // Without an icon URL nothing is loaded; with one, the placeholder shows while loading
            // and again if loading fails.
            if (!StringUtils.isEmpty(iconUrl)) {
                Picasso.get()
                        .load(iconUrl)
                        .transform(new IconTransformation())
                        .placeholder(R.mipmap.icon_placeholder)
                        .error(R.mipmap.icon_placeholder)
                        .into(iconView);
            }

            titleView.setText(recommendation.getTitle());

            String rawText = "";
            String defaultTranslate = "";
            List<RecommendBean.ContentBean> contentBeanList = recommendation.getContent();
            // The first entry whose language code is a substring of the locale string wins and
            // ends the loop. Before that match, each entry whose language contains a decoded
            // default marker overwrites the fallback. With locale "en_us" and entries [fr, en],
            // the en text is chosen.
            for (RecommendBean.ContentBean contentBean : contentBeanList) {
                if (contentBean.getLanguage().contains(StringDecoder.decode("", ""))) {
                    defaultTranslate = contentBean.getText();
                }

                if (PathClass.contains(contentBean.getLanguage())) {
                    rawText = contentBean.getText();
                    break;
                }
            }

            // The fallback applies both when no language matched and when the matched entry's text
            // is empty.
            if (rawText.equals("")) {
                rawText = defaultTranslate;
            }


            descriptionView.setText(rawText);

            if (recommendation.isInstall()) {
                actionButton.setText(hostContext.getString(R.string.recommend_open));
            } else {
                actionButton.setText(hostContext.getString(R.string.recommend_download));
            }

            // A touch listener instead of a click listener. Press shrinks the button to 90% over
            // 100 ms, release or cancel restores it, and only ACTION_UP opens the app. Returning
            // true consumes every event, so a click listener on this view would not run.
            actionButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            actionButton.animate()
                                    .scaleX(0.9f)
                                    .scaleY(0.9f)
                                    .setDuration(100)
                                    .start();
                            break;
                        case MotionEvent.ACTION_UP:
                            actionButton.animate()
                                    .scaleX(1.0f)
                                    .scaleY(1.0f)
                                    .setDuration(100)
                                    .start();

                            openApp(hostContext, recommendation.getPackageName(),
                                    recommendation.getDownload(), recommendation.isInstall());
                            break;

                        case MotionEvent.ACTION_CANCEL:
                            actionButton.animate()
                                    .scaleX(1.0f)
                                    .scaleY(1.0f)
                                    .setDuration(100)
                                    .start();
                            break;
                    }
                    return true;
                }
            });
        } else {
            // Only the featured section is hidden; the header and the list section are decided
            // separately below.
            contentLayout.setVisibility(View.GONE);
        }

        if (otherRecommendations.size() > 0) {
            // Sorting runs before the adapter is built, so the adapter gets the ordered list.
            sortByInstalled();
            RecommendAdapter adapter = new RecommendAdapter(hostContext, otherRecommendations, 0);
            recyclerView.setAdapter(adapter);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    public final boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Any exception here, such as the one thrown for an unknown package, leaves
            // packageInfo null and so counts as not installed.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }


    // Apps not yet installed come first, installed ones last
    public final void sortByInstalled() {

        // Partitions the list into not-installed then installed, keeping the original order within
        // each group and refreshing each bean's flag; for example, [A installed, B not, C
        // installed] becomes [B, A, C].
        List<RecommendBean> x = new ArrayList<>();
        List<RecommendBean> y = new ArrayList<>();
        for (RecommendBean recommendBean : otherRecommendations) {
            if (isAppInstalled(hostContext, recommendBean.getPackageName())) {
                recommendBean.setInstall(true);
                x.add(recommendBean);
            } else {
                recommendBean.setInstall(false);
                y.add(recommendBean);
            }
        }

        // Rewrites the existing list object in place.
        otherRecommendations.clear();
        otherRecommendations.addAll(y);
        otherRecommendations.addAll(x);

    }

    public final void initViews() {
        closeButton = findViewById(R.id.iv_close);
        headerText = findViewById(R.id.tv_header);
        contentLayout = findViewById(R.id.ll_content);

        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        descriptionView = findViewById(R.id.tv_description);
        actionButton = findViewById(R.id.tv_action);
        recyclerView = findViewById(R.id.rv_recommend);
        recommendLayout = findViewById(R.id.ll_recommend);
        // A RecyclerView shows no rows until it has a layout manager; this one stacks them
        // vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a decoded close event before dismissing.
                EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), null);
                dismiss();
            }
        });
    }

    /**
     * Static and needing only a Context. If the package has no launch intent, it calls itself once
     * with isInstall false, so the download path is tried instead.
     */
    public static void openApp(Context context, String packageName, String downloadLink, boolean isInstall) {
        if (isInstall) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decode("", ""), packageName);
                hashMap.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // The report carries the package name and a decoded value under decoded keys, and
                // is sent before the launch.
                EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), hashMap);
                context.startActivity(launchIntent);
            } else {
                openApp(context, packageName, downloadLink, false);
            }

        } else {
            try {

                // An empty download link does nothing and sends no report.
                if (!DeviceUtils.isEmpty((downloadLink))) {
                    String newDownLink = DeviceUtils.encodeUrlPart(downloadLink);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put(StringDecoder.decode("", ""), packageName);
                    hashMap.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), hashMap);
                    Uri uri = Uri.parse(newDownLink);
                    // The link is encoded by DeviceUtils.encodeUrlPart before parsing, and the
                    // intent action is a decoded string; any exception from parsing or starting
                    // the activity is caught below and printed.
                    Intent intent = new Intent(StringDecoder.decode("", ""), uri);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the given Context is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
