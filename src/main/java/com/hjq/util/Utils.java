/*
 * Static helpers for an Android app: registering the Application with a utility library, caching
 * channel icons as files in the cache directory, and formatting values shown in the UI. The
 * channel image flow runs downloadImgBig, then downloadImgSmall, then the OnDownListener. Each
 * stage first asks CacheFileChecker whether its file exists, and otherwise gets a URL from
 * WithdrawModel.INSTANCE and calls downloadImage. Several methods branch on region checks from
 * MainFun.getInstance(), so their output depends on that singleton's state. getChannel reads the
 * Application that getApp returns from the library that init sets up.
 */
package com.hjq.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.RemoteManager;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.activity.WebviewActivity;
import com.hjq.ui.listener.OnDownListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;

import request.ImageRequestFactory;

import helper.StringUtils;
import helper.FileHelper;

import engine.GlideException;

import listener.RequestListener;

import target.Target;

import app.device2.CacheFileChecker;

import decoder.StringDecoder;

/**
 * Has no fields; every member is static, so calls share only the state of the singletons they
 * reach (MainFun, WithdrawModel, RemoteManager).
 */
public class Utils {

    /**
     * Call this before getApp or getChannel, since both read the Application from the same
     * library.
     */
    public static void init(android.app.Application application) {
        com.blankj.utilcode.util.Utils.init(application);
    }

    public static android.app.Application getApp() {
        return com.blankj.utilcode.util.Utils.getApp();
    }

    /**
     * downloadImage reports each request's outcome through one of these two methods. A success
     * passes back the target path it was given, not the path of the temporary downloaded file.
     */
    public interface DownloadCallback {
        void onSuccess(String path);

        void onFailure();
    }

    /**
     * Fetches the URL as a file only, with no image decoding, and returns at once; the result
     * arrives later in the listener. On load, the downloaded file's path and the wanted target
     * path go to FileHelper.checkFile, and its boolean decides between onSuccess(path) and
     * onFailure. The callback must be non-null, because every branch calls it.
     */
    public static void downloadImage(final Context context, final String url, final String path, final DownloadCallback callback) {
        ImageRequestFactory.with(context)
                .downloadOnly()
                .load(url)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        callback.onFailure();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        // A file that loaded but fails this check is still reported as a failure,
                        // so callers never receive a path the check rejected.
                        if (FileHelper.checkFile(resource.getAbsolutePath(), path)) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            callback.onSuccess(path);
                        } else {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            callback.onFailure();
                        }
                        return false;
                    }
                }).submit();

    }

    /**
     * Stage one of the two-image flow. If the cache already holds the big file, its absolute path
     * goes straight to downloadImgSmall. Otherwise the channel icon URL is downloaded to that
     * cache path. A missing URL or a failed download still calls downloadImgSmall, with "" as the
     * big path, so the listener is reached in every branch and the caller must handle an empty
     * first argument.
     */
    public static void downloadImgBig(final Context context, final String channel, final OnDownListener listener) {

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String fileName = channel + StringDecoder.decode("", "");
        // The File built on the next line uses the same key and file name passed to this check, so
        // the check and the download target name the same entry.
        boolean cacheFileExists = CacheFileChecker.cacheFileExists(CacheFileChecker.key, fileName);
        final File fileBig = new File(context.getCacheDir(), CacheFileChecker.key + fileName);
        if (cacheFileExists) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            fileBig.getAbsolutePath();
            String bigPath = fileBig.getAbsolutePath();
            downloadImgSmall(context, bigPath, channel, listener);
            // Returning here means a cached big image is never downloaded again.
            return;
        } else {
            String url = WithdrawModel.INSTANCE.getChannelIcon(channel);
            if (!StringUtils.isEmpty(url)) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                downloadImage(context, url, fileBig.getAbsolutePath(), new DownloadCallback() {
                    @Override
                    public void onFailure() {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        // A failure does not stop the flow; the small stage still runs and reports
                        // "" for the big image.
                        downloadImgSmall(context, "", channel, listener);
                    }

                    @Override
                    public void onSuccess(String path) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        downloadImgSmall(context, path, channel, listener);
                    }
                });
            } else {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                downloadImgSmall(context, "", channel, listener);
            }
        }

    }

    /**
     * Stage two. The path argument is the big image result, possibly "", and is passed unchanged
     * as the first argument of listener.complete. The second argument is the small image path on a
     * cache hit or a successful download, and "" when the URL is empty or the download fails. The
     * listener's complete method runs exactly once per call.
     */
    public static void downloadImgSmall(final Context context, final String path, final String channel, final OnDownListener listener) {

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String fileName = channel + StringDecoder.decode("", "");
        boolean cacheFileExists = CacheFileChecker.cacheFileExists(CacheFileChecker.key, fileName);
        final File fileSmall = new File(context.getCacheDir(), CacheFileChecker.key + fileName);
        if (cacheFileExists) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            fileSmall.getAbsolutePath();
            // On a cache hit the listener gets getPath() of the cache file and is called
            // synchronously on the calling thread, whereas a download reports later from the
            // request callback.
            listener.complete(path,fileSmall.getPath());
            return;
        } else {
            String url = WithdrawModel.INSTANCE.getChannelSmallIcon(channel);
            if (!StringUtils.isEmpty(url)) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                downloadImage(context, url, fileSmall.getAbsolutePath(), new DownloadCallback() {
                    @Override
                    public void onFailure() {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        listener.complete(path, "");
                    }

                    @Override
                    public void onSuccess(String str) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        listener.complete(path, str);
                    }
                });
            } else {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                listener.complete(path, "");
            }
        }

    }

    /**
     * All checks run in onTextChanged and rewrite the field with setText, which fires this watcher
     * again with the edited text. On that second pass the truncation rule no longer matches,
     * because exactly two characters then follow the separator.
     */
    public static void editText2Num(EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 截断分隔符后超过两位的内容
                if (s.toString().contains(StringDecoder.decode("", "")) && s.length() - 1 - s.toString().indexOf(StringDecoder.decode("", "")) > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(StringDecoder.decode("", "")) + 3);
                    editText.setText(s);
                    // setText moves the cursor back to the start, so it is put at the end again to
                    // let typing continue there.
                    editText.setSelection(s.length());
                }
                // 只输入了分隔符时在前面补一位
                if (s.toString().trim().equals(StringDecoder.decode("", ""))) {
                    s = StringDecoder.decode("", "") + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                // 首位为特定字符且第二位不是'.'时只保留首位
                if (s.toString().startsWith(StringDecoder.decode("", ""))
                        && s.toString().trim().length() > 1) {
                    // Index 1 exists here because the trimmed text, and therefore s itself, is
                    // longer than one character.
                    if (s.toString().charAt(1) != '.') {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Returns the manifest meta-data string stored under a fixed key, or a default when that value
     * is empty. If the package lookup throws, the exception is printed and the initial value of
     * channel is returned.
     */
    public static String getChannel() {
        String channel=StringDecoder.decode("", "");
        try {
            PackageManager localPackageManager = com.hjq.util.Utils.getApp().getPackageManager();
            ApplicationInfo appInfo = localPackageManager.getApplicationInfo(
                    com.hjq.util.Utils.getApp().getPackageName(),
                    PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString(StringDecoder.decode("", ""));
            if (StringUtils.isEmpty(channel)) {
                channel = StringDecoder.decode("", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Returns the string for the first region check that is true, tested in this fixed order, or
     * the final fallback when none match. The order only matters if more than one check can be
     * true at the same time.
     */
    public static String getPhoneCode() {
        if (MainFun.getInstance().isAr()) {
            return StringDecoder.decode("", "");
        }
        if (MainFun.getInstance().isIN()) {
            return StringDecoder.decode("", "");
        }
        if (MainFun.getInstance().isID()) {
            return StringDecoder.decode("", "");
        }
        if (MainFun.getInstance().isUS()) {
            return StringDecoder.decode("", "");
        }
        if (MainFun.getInstance().isKR()) {
            return StringDecoder.decode("", "");
        }
        if (MainFun.getInstance().isJP()) {
            return StringDecoder.decode("", "");
        }
        if (MainFun.getInstance().isTH()) {
            return StringDecoder.decode("", "");
        }
        if (MainFun.getInstance().isMY()) {
            return StringDecoder.decode("", "");
        }
        if (MainFun.getInstance().isPH()) {
            return StringDecoder.decode("", "");
        }
        if (MainFun.getInstance().isBR()) {
            return StringDecoder.decode("", "");
        }
        if (MainFun.getInstance().isRU()) {
            return StringDecoder.decode("", "");
        }
        return StringDecoder.decode("", "");
    }

    /**
     * Picks a base per region, keeps 10 for any region not listed (including the US check used in
     * getPhoneCode), and returns a random value formatted with a fixed pattern. Regions for which
     * isRtl is true use a fixed locale instead of the device default, so digits and separators
     * come from that locale.
     */
    public static String getRandomMoney() {
        int money = 10;
        if (MainFun.getInstance().isAr()) {
            money = 36;
        } else if (MainFun.getInstance().isIN()) {
            money = 825;
        } else if (MainFun.getInstance().isID()) {
            money = 155372;
        } else if (MainFun.getInstance().isKR()) {
            money = 14291;
        } else if (MainFun.getInstance().isJP()) {
            money = 1476;
        } else if (MainFun.getInstance().isTH()) {
            money = 376;
        } else if (MainFun.getInstance().isMY()) {
            money = 47;
        } else if (MainFun.getInstance().isPH()) {
            money = 586;
        } else if (MainFun.getInstance().isBR()) {
            money = 51;
        } else if (MainFun.getInstance().isRU()) {
            money = 610;
        }
        // nextInt(money) gives 0..money-1, so the result is in [money, 2*money-1]; for example, a
        // base of 36 yields 36 to 71. The base must be positive or nextInt throws.
        money = new Random().nextInt(money) + money;
        String pattern = StringDecoder.decode("", "");
        // The locale supplies the grouping and decimal symbols, and applyPattern below sets the
        // layout, so the same number can print differently on different devices.
        DecimalFormat myFormatter = (DecimalFormat) NumberFormat.getNumberInstance();
        if (MainFun.getInstance().isRtl()) {
            myFormatter = (DecimalFormat) NumberFormat.getNumberInstance(new Locale(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        }
        myFormatter.applyPattern(pattern);
        return myFormatter.format((double) money);
    }

    /**
     * Splits a count of seconds into hour, minute and second fields. Each field starts from a
     * default, gets a fixed prefix if it is shorter than two characters, and the fields are joined
     * with separators. Example: 3725 gives 3725 / 3600 = 1 hour and a remainder of 125, then 125 /
     * 60 = 2 minutes and 125 % 60 = 5 seconds. Hours are not capped, so 360000 gives a
     * three-character hour field.
     */
    public static String getTimeStr(long time_s) {
        // 1. time_s小于等于0时直接返回默认值
        if (time_s <= 0) {
            return StringDecoder.decode("", "");
        }

        String hour = StringDecoder.decode("", "");
        String minute = StringDecoder.decode("", "");
        String second = StringDecoder.decode("", "");

        // For positive input the remainder is 0..3599, so the cast to int loses nothing.
        int time_less = (int) (time_s % 3600);
        // 2. time_s不少于1小时
        if (time_s >= 3600) {

            hour = String.valueOf(time_s / 3600);

            // A zero remainder leaves minute and second at their defaults; for example, 7200 sets
            // only the hour to "2".
            if (time_less != 0) {
                // 2.1 余下的时间不少于一分钟
                if (time_less >= 60) {
                    minute = String.valueOf(time_less / 60);

                    int a = time_less % 60;
                    if (a != 0) {
                        second = String.valueOf(a);
                    }

                } else {    // 2.2 余下的时间不足一分钟
                    second = String.valueOf(time_less);
                }
            }

        } else {    // 3. time_s不足一小时
            // Below one hour the hour field keeps its default. For example, 59 gives minute "0"
            // and second "59".
            minute = String.valueOf(time_s / 60);

            long time = time_s % 60;
            if (time != 0) {
                second = String.valueOf(time);
            }

        }
        if (hour.length() < 2) {
            hour = StringDecoder.decode("", "") + hour;
        }
        if (minute.length() < 2) {
            minute = StringDecoder.decode("", "") + minute;
        }
        if (second.length() < 2) {
            second = StringDecoder.decode("", "") + second;
        }
        return hour + StringDecoder.decode("", "") + minute + StringDecoder.decode("", "") + second ;
    }
    /**
     * With a remote URL, Picasso loads it and shows the placeholder both while loading and on
     * error. Without one, the icon comes from a local resource id chosen by WithdrawModel for the
     * channel code.
     */
    public static void setChannelIcon( ImageView imgView,String channelCode) {

        String icon_url = WithdrawModel.INSTANCE.getChannelIcon(channelCode);
        if (!StringUtils.isEmpty(icon_url)) {

            Picasso.get()
                    .load(icon_url)
                    .placeholder(R.mipmap.ic_channel_placeholder)
                    .error(R.mipmap.ic_channel_placeholder)
                    .into(imgView);
        } else {
            imgView.setImageResource(WithdrawModel.INSTANCE.getLocalChannelIcon(channelCode));
        }

    }


    /**
     * Uses the same cache name and cache-or-download steps as downloadImgBig, but reports straight
     * to a DownloadCallback and has no second stage. A cache hit calls onSuccess synchronously; an
     * empty URL calls onFailure synchronously; a download reports later.
     */
    public static void showDialogChannelByStr( final Context context,String channel,final DownloadCallback callback) {

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        //判断文件是否存在
        String fileName = channel + StringDecoder.decode("", "");
        boolean cacheFileExists = CacheFileChecker.cacheFileExists(CacheFileChecker.key, fileName);
        final File file = new File(context.getCacheDir(), CacheFileChecker.key + fileName);
        if (cacheFileExists) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            file.getAbsolutePath();
            callback.onSuccess(file.getAbsolutePath());
        } else {

            String url = WithdrawModel.INSTANCE.getChannelIcon(channel);
            if (!StringUtils.isEmpty(url)) {


                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                downloadImage(context, url, file.getAbsolutePath(), new DownloadCallback() {
                    @Override
                    public void onFailure() {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(String path) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        callback.onSuccess(path);
                    }
                });


            } else {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                callback.onFailure();
            }
        }
    }

    /**
     * Starts WebviewActivity with a string-resource extra, plus a second extra holding the
     * remote-config value for two regions only. Other regions send no second extra, so the
     * activity must cope when it is absent.
     */
    public static void transFaq(Context context) {
        Intent intent=new Intent(context, WebviewActivity.class);
        intent.putExtra(StringDecoder.decode("", ""),context.getString(R.string.faq));
        if (MainFun.getInstance().isAr()) {
            intent.putExtra(StringDecoder.decode("", ""), RemoteManager.getInstance().getConfigInfo().getArFaq());
        } else if (MainFun.getInstance().isID()) {
            intent.putExtra(StringDecoder.decode("", ""), RemoteManager.getInstance().getConfigInfo().getIdFaq());
        }
        context.startActivity(intent);
    }
    /**
     * Maps a unit code to its display string and returns the input unchanged when nothing matches.
     * hashCode only picks a candidate, and equals must then confirm it, since different strings
     * can share a hash. The index values only link the two switches and carry no other meaning. A
     * null unit throws at hashCode.
     */
    public static String transUnit(String unit) {

        // 先按哈希值定位，再比较字符串确认
        int index;
        switch (unit.hashCode()) {
            case 64672:
                index = unit.equals(StringDecoder.decode("", "")) ? 0 : -1;
                break;
            case 66044:
                index = unit.equals(StringDecoder.decode("", "")) ? 9 : -1;
                break;
            case 72343:
                index = unit.equals(StringDecoder.decode("", "")) ? 2 : -1;
                break;
            case 72653:
                index = unit.equals(StringDecoder.decode("", "")) ? 1 : -1;
                break;
            case 73683:
                index = unit.equals(StringDecoder.decode("", "")) ? 5 : -1;
                break;
            case 74704:
                index = unit.equals(StringDecoder.decode("", "")) ? 4 : -1;
                break;
            case 76838:
                index = unit.equals(StringDecoder.decode("", "")) ? 7 : -1;
                break;
            case 79192:
                index = unit.equals(StringDecoder.decode("", "")) ? 8 : -1;
                break;
            case 81503:
                index = unit.equals(StringDecoder.decode("", "")) ? 10 : -1;
                break;
            case 83022:
                index = unit.equals(StringDecoder.decode("", "")) ? 6 : -1;
                break;
            case 84326:
                index = unit.equals(StringDecoder.decode("", "")) ? 3 : -1;
                break;
            default:
                index = -1;
                break;
        }

        // Starting from the input is what makes unmatched codes, with index -1, come back
        // unchanged.
        String currency=unit;
        switch (index) {
            case 0:
                currency = StringDecoder.decode("", "");
                break;
            case 1:
                currency = StringDecoder.decode("", "");
                break;
            case 2:
                currency = StringDecoder.decode("", "");
                break;
            case 3:
                currency = StringDecoder.decode("", "");
                break;
            case 4:
                currency = StringDecoder.decode("", "");
                break;
            case 5:
                currency = StringDecoder.decode("", "");
                break;
            case 6:
                currency = StringDecoder.decode("", "");
                break;
            case 7:
                currency = StringDecoder.decode("", "");
                break;
            case 8:
                currency = StringDecoder.decode("", "");
                break;
            case 9:
                currency = StringDecoder.decode("", "");
                break;
            case 10:
                currency = StringDecoder.decode("", "");
                break;
            default:
                break;
        }
        return currency;
    }

    /**
     * True only for types 1 and 3; every other value, including 0 and negatives, returns false.
     */
    public static boolean isGiftCard(int tp) {
        return tp==1||tp==3;
    }


}
