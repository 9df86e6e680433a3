/*
 * Builds a request URL by appending device, locale, network, app-package, install and counter
 * fields as key/value pairs to a given base URL. Values come from the platform (Build, Locale,
 * TimeZone, TelephonyManager, PackageManager, Settings.Secure), from static state in
 * TrackerManager and PermissionChecker, and from the shared AppStorage preferences. Lookups of
 * version code, version name and device id are cached in PermissionChecker, and the channel is
 * cached here, so later calls reuse them. Each call also writes to preferences, advancing a stored
 * counter.
 */
package app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import util.StringDecoder;

public class DeviceInfo {

    /**
     * Channel read from manifest meta-data and cached after the first lookup. While it is empty,
     * the next call looks it up again.
     */
    public static String channel;

    public static String buildParams(Context context, String url) {
        // 创建一个StringBuilder对象，并将初始url和追加的键值对添加到其中
        StringBuilder builder = new StringBuilder(url);
        // Picks the first separator according to whether the base URL already contains a marker
        // string; the pairs below follow it.
        builder.append(url.contains(StringDecoder.decode("", "")) ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));

        // A HashMap holds the pairs, so their order in the final URL is unspecified, and a key put
        // twice keeps only its last value.
        Map<String, Object> map = new HashMap<>();

        // 获取设备的屏幕信息
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        map.put(StringDecoder.decode("", ""), displayMetrics.widthPixels);
        map.put(StringDecoder.decode("", ""), displayMetrics.heightPixels);

        // 获取设备的硬件信息
        map.put(StringDecoder.decode("", ""), Build.MODEL);
        map.put(StringDecoder.decode("", ""), Build.MANUFACTURER);
        map.put(StringDecoder.decode("", ""), Build.BRAND);

        // 获取设备的软件信息
        map.put(StringDecoder.decode("", ""), Build.VERSION.SDK_INT);

        // 获取设备的区域信息
        String country = Locale.getDefault().getCountry();
        map.put(StringDecoder.decode("", ""), country);
        String language = Locale.getDefault().getLanguage();
        map.put(StringDecoder.decode("", ""), language);
        String timeZoneId = TimeZone.getDefault().getID();
        map.put(StringDecoder.decode("", ""), timeZoneId);

        // 获取网络运营商信息
        String networkOperator = "";
        // Any failure, including a missing service, leaves the operator as an empty string.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode("", ""));
            if (telephonyManager != null) {
                networkOperator = telephonyManager.getNetworkOperator();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        map.put(StringDecoder.decode("", ""), networkOperator);
        // Stays 0 unless the permission is granted and the device runs below Android R, where
        // getNetworkType is still called. On R and later, or if anything throws, 0 is sent.
        int networkType = 0;
        try {
            boolean hasPermission = PermissionChecker.hasPermission(context, StringDecoder.decode("", ""));
            if (hasPermission) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode("", ""));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    networkType = telephonyManager.getNetworkType();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put(StringDecoder.decode("", ""), networkType);

        //支持的sdk
        String sdkName = AnalyticsClient.getInstance().getSdkName();
        map.put(StringDecoder.decode("", ""), sdkName);

        String versionCode = "";
        // 获取应用程序信息
        if (PermissionChecker.versionCode == null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = String.valueOf(packageInfo.versionCode);
                PermissionChecker.versionCode = versionCode;
            } catch (Throwable e) {
                e.printStackTrace();
                PermissionChecker.versionCode = "";
                versionCode = PermissionChecker.versionCode;
            }
        } else {
            versionCode = PermissionChecker.versionCode;
        }
        map.put(StringDecoder.decode("", ""), versionCode);
        String versionName = "";
        // Same caching as the version code, except that a null versionName is cached as null and
        // so is looked up again on the next call.
        if (PermissionChecker.versionName == null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
                PermissionChecker.versionName = versionName;
            } catch (Throwable e) {
                e.printStackTrace();
                PermissionChecker.versionName = "";
                versionName = PermissionChecker.versionName;
            }
        } else {
            versionName = PermissionChecker.versionName;
        }
        map.put(StringDecoder.decode("", ""), versionName);
        String androidId = "";
        // A null result from Settings.Secure is likewise retried on the next call, while an
        // exception caches an empty string.
        if (PermissionChecker.androidId == null) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("", ""));
                PermissionChecker.androidId = androidId;
            } catch (Exception e) {
                PermissionChecker.androidId = "";
                androidId = PermissionChecker.androidId;
            }
        } else {
            androidId = PermissionChecker.androidId;
        }
        map.put(StringDecoder.decode("", ""), androidId);
        String packageName = context.getPackageName();
        map.put(StringDecoder.decode("", ""), packageName);
        // A null or empty adid is sent as an empty string instead of being left out.
        map.put(StringDecoder.decode("", ""), TextUtils.isEmpty(TrackerManager.adid) ? "" : TrackerManager.adid);

        map.put(StringDecoder.decode("", ""), TrackerManager.settings.getUserId());

        map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        // 如果渠道为空，从AndroidManifest.xml中获取
        if (TextUtils.isEmpty(channel)) {
            // This default is kept if the manifest has no meta-data bundle or the package lookup
            // fails, and getString also falls back to a default when the key is absent. The lookup
            // uses TrackerManager.appContext, not the context argument.
            String channelId = StringDecoder.decode("", "");
            try {
                PackageManager packageManager = TrackerManager.appContext.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(TrackerManager.appContext.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = applicationInfo.metaData;
                if (bundle != null) {
                    channelId = bundle.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + channelId);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            channel = channelId;
        }
        map.put(StringDecoder.decode("", ""), channel);

        map.put(StringDecoder.decode("", ""), TrackerManager.getInstallTime());

        // getInstallerPackageName returns null when no installer is recorded, and that becomes an
        // empty string.
        String installerPackageName = TrackerManager.appContext.getPackageManager().getInstallerPackageName(TrackerManager.appContext.getPackageName());
        if (TextUtils.isEmpty(installerPackageName)) {
            installerPackageName = "";
        }
        map.put(StringDecoder.decode("", ""), installerPackageName);

        map.put(StringDecoder.decode("", ""), System.currentTimeMillis());
        // The pending event name is added only when non-empty; otherwise the parameter is absent.
        if (!TextUtils.isEmpty(TrackerManager.pendingEventName)) {
            map.put(StringDecoder.decode("", ""), TrackerManager.pendingEventName);
        }

        // 读取计数并将其加一后保存
        long launchCount = AppStorage.store.get(StringDecoder.decode("", ""), Long.class, 1L);
        AppStorage.store.prefs.edit().putLong(StringDecoder.decode("", ""), launchCount + 1).apply();
        map.put(StringDecoder.decode("", ""), launchCount);

        // 将参数添加到builder中
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            builder.append(entry.getKey()).append(StringDecoder.decode("", ""));
            Object value = entry.getValue();
            // Only String values are URI-encoded. Numbers go in through their toString form, and
            // keys are appended as they are.
            if (value instanceof String) {
                value = Uri.encode((String) value);
            }
            builder.append(value).append(StringDecoder.decode("", ""));
        }
        // The map is never empty, so at least one pair was written. Deleting the final character
        // drops the separator appended after the last value.
        builder.deleteCharAt(builder.length() - 1);

        return builder.toString();
    }
}
