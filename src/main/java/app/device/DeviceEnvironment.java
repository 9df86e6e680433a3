/*
 * Collects device and app facts through static calls: model text, SIM operator, ANDROID_ID, signs
 * of root or developer options, an app's version, proxy or VPN use, and an MD5 helper. Each method
 * reads platform state fresh on every call and keeps nothing between calls.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// The device facts sent with each request to the app's API server (DeviceUtils.buildRequestParams).
public class DeviceEnvironment {

    /**
     * The context isn't read; the result is manufacturer, model and Android release joined by
     * single spaces.
     */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
    }

    public static String getSimOperatorCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives the SIM's MCC+MNC code; a missing telephony service yields "".
        return tm == null ? "" : tm.getSimOperator();
    }

    public static String getSimOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperatorName();
    }

    public static String getSettingsId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes "" so callers can concatenate the result without a null check.
        return id == null ? "" : id;
    }

    public static boolean isRootedDevice() {
        // Only these four directories are checked for a file named su; any single match counts as
        // rooted.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
            if (new File(dir + "su").exists()) return true;
        }
        return false;
    }

    public static boolean isDeveloperModeEnabled(Context context) {
        // Default 0 is used when the setting is absent, so a device without the key reports false.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    // versionName of the package, or of this app when packageName is null
    public static String getAppVersion(Context context, String packageName) {
        try {
            // A null package name selects this app's own package.
            String pkg = packageName == null ? context.getPackageName() : packageName;
            return context.getPackageManager().getPackageInfo(pkg, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isProxyOrVpnConnected(Context context) {
        // A non-empty http.proxyHost system property counts as a proxy before any network is
        // looked at.
        if (!TextUtils.isEmpty(System.getProperty("http.proxyHost"))) return true;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        Network network = cm.getActiveNetwork();
        // No active network, or no capabilities for it, reads as not on a VPN.
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    // MD5 of the text, as lower-case hex
    public static String hashHex(String text) {
        try {
            // Unlike HashUtils.digestString, a null text throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
