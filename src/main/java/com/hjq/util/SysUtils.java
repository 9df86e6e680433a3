/*
 * Static helpers that read system services: the active network's transport, a country code from
 * telephony or the locale, and the app label. isInAmerica combines that country code with the
 * default time zone id. The two report methods use it to send an event with region and time zone
 * to the IExceptionListener set in EasyConfig, and do nothing when none is set.
 */
package com.hjq.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.hjq.http.EasyConfig;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.IExceptionListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Facts about the device: network, region, app name; and the report of users whose device is in America.
 */
public class SysUtils {

    public enum NetworkType {
        NETWORK_WIFI, NETWORK_MOBILE, NETWORK_ETHERNET, NETWORK_NO, NETWORK_UNKNOWN
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network leaves caps null, which counts as no
        // network.
        NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (caps == null) {
            return NetworkType.NETWORK_NO;
        }
        // The checks run in order, so a network with both Wi-Fi and cellular transports reports
        // WIFI.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.NETWORK_WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.NETWORK_MOBILE;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkType.NETWORK_ETHERNET;
        }
        // Any other transport, e.g. a network that is neither Wi-Fi, cellular nor Ethernet, gives
        // UNKNOWN.
        return NetworkType.NETWORK_UNKNOWN;
    }

    /** The SIM's country, else the network's, else the locale's (upper case). */
    public static String getCountryRegion(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String region = tm == null ? null : tm.getSimCountryIso();
        if (TextUtils.isEmpty(region) && tm != null) {
            region = tm.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry();
        }
        // Telephony gives lower-case codes, so "us" becomes "US"; if the locale has no country
        // either, an empty string is returned.
        return region.toUpperCase(Locale.ROOT);
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // The label is a CharSequence and is turned into a String here.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    private static boolean isInAmerica(Context context) {
        // Either condition is enough. Example: SIM country "CA" with zone America/Toronto still
        // counts.
        return "US".equals(getCountryRegion(context)) || TimeZone.getDefault().getID().startsWith("America/");
    }

    private static void report(String event, Context context) {
        IExceptionListener listener = EasyConfig.getInstance().getExceptionListener();
        if (listener == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("region", getCountryRegion(context));
        params.put("timezone", TimeZone.getDefault().getID());
        listener.report(event, params);
    }

    /** Reports a user of the cash version (IBU) whose device is in America. */
    public static void reportByAmerica(Activity activity) {
        // No IBU check is made here; the event is sent for any device in America, so callers
        // decide when it applies.
        if (isInAmerica(activity)) {
            report("ibu_america", activity);
        }
    }

    /** Reports a user outside the cash version (not IBU) whose device is in America. */
    public static void reportNoIbuByAmerica(Activity activity) {
        // isIBU is checked first, so the region lookup runs only for users outside the IBU
        // version.
        if (!MainFun.getInstance().isIBU() && isInAmerica(activity)) {
            report("no_ibu_america", activity);
        }
    }
}
