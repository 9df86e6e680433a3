/*
 * Gathers screen, package, locale, network and device-state values into a cached JSON object, then
 * turns it into an encrypted, URL-encoded request parameter string with a user agent suffix. The
 * static fields packageName, language, versionName, userAgent and deviceInfo are filled lazily on
 * first use and reused by every later call, while timeOffset stays -1 until a caller assigns it.
 * Outgoing bodies are encrypted with the configured private key and framed between random padding
 * and UUID markers, and decrypt reverses the marker, Base64 and decryption steps. The remaining
 * helpers convert dp to pixels, look up version data, slice hosts out of request URLs and copy
 * text to the clipboard.
 */
package app.device;

import app.device2.IdUtils;

import app.request.RequestWrapper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.Toast;

import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.util.SysUtils;
import com.hjq.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import common.StringUtils;

import common.Logger2;
import app.util.StringDecoder;

public class DeviceUtils {


    /**
     * From API 17, getRealSize gives the full physical width including system bars; older versions
     * fall back to getSize, which can be smaller. Returns -1 when no window service is returned.
     */
    public static int getScreenWidth() {
        Context context = EasyConfig.getInstance().getApplication();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode("", ""));
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }


    /**
     * Adds 0.5 before truncating so positive values round to nearest, e.g. 10dp at density 2.75
     * gives 27.5 + 0.5 = 28. Uses system display metrics, not the application's resources.
     */
    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Returns -1 for an empty package name or when the package is not installed; the lookup error
     * is only printed.
     */
    public static int getVersionCode(Context context, String packageName) {
        if (isEmpty(packageName)) return -1;

        int versionCode = -1;
        try {
            PackageInfo packageInfo;
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * Shared cache: built once by buildRequestParams, after which later calls only overwrite a few
     * keys in this same object.
     */
    public static JSONObject deviceInfo;
    /**
     * -1 means unset; once set, it is added to elapsedRealtime so the reported time advances with
     * the device's monotonic clock rather than the wall clock.
     */
    public static long timeOffset = -1; // 默认时间偏移值

    // Builds the encrypted, URL-encoded device parameter string followed by the user agent suffix
    public static String buildRequestParams() {
        try {
            Context applicationContext = EasyConfig.getInstance().getApplication();
            // Each cached field is computed only while null or empty, so the first call pays the
            // lookup cost and later calls reuse the values.
            if (packageName == null) {
                packageName = getPackageName2();
            }
            if (isEmpty(language)) {
                Locale locale = applicationContext.getResources().getConfiguration().locale;
                language = locale.getLanguage();
            }
            if (isEmpty(versionName)) {
                versionName = getVersionName(applicationContext, packageName);
            }
            // Built once with a format string; unlike the other fields it calls getVersionName and
            // getVersionCode directly instead of reusing versionName.
            if (isEmpty(userAgent)) {
                userAgent = String.format(StringDecoder.decode("", ""), packageName, getVersionName(applicationContext, packageName), android.os.Build.MODEL, android.os.Build.BRAND, getVersionCode(applicationContext, packageName));
            }
            // Runs only on the first successful call, so values such as network type, locale or
            // root state are captured once and not refreshed later in the process.
            if (deviceInfo == null) {
                Locale locale = applicationContext.getResources().getConfiguration().locale;
                deviceInfo = new JSONObject();
                deviceInfo.put(StringDecoder.decode("", ""), applicationContext.getResources().getDisplayMetrics().heightPixels);
                deviceInfo.put(StringDecoder.decode("", ""), applicationContext.getResources().getDisplayMetrics().widthPixels);
                deviceInfo.put(StringDecoder.decode("", ""), Build.MODEL);
                deviceInfo.put(StringDecoder.decode("", ""), Build.BRAND);
                deviceInfo.put(StringDecoder.decode("", ""), Build.VERSION.SDK_INT);
                deviceInfo.put(StringDecoder.decode("", ""), applicationContext.getResources().getDisplayMetrics().densityDpi);
                deviceInfo.put(StringDecoder.decode("", ""), packageName);
                deviceInfo.put(StringDecoder.decode("", ""), getVersionCode(applicationContext, packageName));
                deviceInfo.put(StringDecoder.decode("", ""), getVersionName(applicationContext, packageName));
                deviceInfo.put(StringDecoder.decode("", ""), Build.VERSION.RELEASE);
                deviceInfo.put(StringDecoder.decode("", ""), Utils.getChannel());
                deviceInfo.put(StringDecoder.decode("", ""), TimeZone.getDefault().getID());
                deviceInfo.put(StringDecoder.decode("", ""), DeviceEnvironment.getDeviceInfo(applicationContext));
                deviceInfo.put(StringDecoder.decode("", ""), language);
                deviceInfo.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                deviceInfo.put(StringDecoder.decode("", ""), DeviceEnvironment.getSimOperatorCode(applicationContext));
                deviceInfo.put(StringDecoder.decode("", ""), locale.getCountry());
                deviceInfo.put(StringDecoder.decode("", ""), SysUtils.getNetworkType(applicationContext).name());
                deviceInfo.put(StringDecoder.decode("", ""), DeviceEnvironment.getSimOperatorName(applicationContext));
                deviceInfo.put(StringDecoder.decode("", ""), DeviceEnvironment.getSettingsId(applicationContext));
                deviceInfo.put(StringDecoder.decode("", ""), Build.BRAND);
                deviceInfo.put(StringDecoder.decode("", ""), Settings.Secure.getInt(applicationContext.getContentResolver(), StringDecoder.decode("", ""), 0) > 0);
                deviceInfo.put(StringDecoder.decode("", ""), DeviceEnvironment.isRootedDevice());
                deviceInfo.put(StringDecoder.decode("", ""), DeviceEnvironment.isDeveloperModeEnabled(applicationContext));
                deviceInfo.put(StringDecoder.decode("", ""), SysUtils.getCountryRegion(applicationContext));
                deviceInfo.put(StringDecoder.decode("", ""), IdUtils.getId(applicationContext));
                deviceInfo.put(StringDecoder.decode("", ""), getInstallerPackageName2(applicationContext));
                deviceInfo.put(StringDecoder.decode("", ""), com.blankj.utilcode.util.YyyY5YY_2.YyyY5y5());
            }
            // Channel, app version and proxy/VPN state are written on every call, replacing the
            // previous values in the shared object.
            deviceInfo.put(StringDecoder.decode("", ""), EasyConfig.getInstance().getChannel(null));
            deviceInfo.put(StringDecoder.decode("", ""), DeviceEnvironment.getAppVersion(applicationContext, null));
            deviceInfo.put(StringDecoder.decode("", ""), DeviceEnvironment.isProxyOrVpnConnected(applicationContext));
            // The adjusted time is added only after a caller has set timeOffset; until then the
            // key is absent.
            if (timeOffset != -1) {
                deviceInfo.put(StringDecoder.decode("", ""), timeOffset + SystemClock.elapsedRealtime());
            }

            // Copying through toString and parse keeps the per-call timestamp and hash out of the
            // shared cached object.
            JSONObject infoClone = new JSONObject(deviceInfo.toString());

            long timestamp = System.currentTimeMillis();
            infoClone.put(StringDecoder.decode("", ""), timestamp);
            // The hashed input joins device info, package, version, language, the current
            // timestamp and a configured splice value, so each call's hash is tied to its
            // timestamp.
            String hex = DeviceEnvironment.getDeviceInfo(applicationContext) + packageName + versionName + language + timestamp + EasyConfig.getInstance().getPublicSplicing();
            infoClone.put(StringDecoder.decode("", ""), DeviceEnvironment.hashHex(hex));

            String response = infoClone.toString();
            // The JSON is encrypted with the public key and URL-encoded, and the user agent is
            // appended without encoding. Any exception along the way yields an empty string.
            return Uri.encode(StringCrypto.encryptString(EasyConfig.getInstance().getPublicKey(), response)) + userAgent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; it
     * formats in the default time zone.
     */
    public static String formatTime(long milliseconds) {
        String format = StringDecoder.decode("", "");
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
        return formatter.format(new Date(milliseconds));
    }


    public static String userAgent;

    public static String language;

    public static String versionName;


    /**
     * Asks about this app's own package; a null, empty or failed lookup becomes an empty string.
     */
    public static String getInstallerPackageName2(Context context) {

        String installerPackageName;

        try {
            installerPackageName = context.getPackageManager().getInstallerPackageName(getPackageName2());
        } catch (Exception e) {
            e.printStackTrace();
            installerPackageName = null;
        }
        return isEmpty(installerPackageName) ? "" : installerPackageName;
    }


    /**
     * Takes the text from just after the last start marker up to the first end marker; if they are
     * not in that order, takes everything before the end marker. When no end marker exists, the
     * full URL is kept, and only a blank URL is replaced by the fallback request's host name. Any
     * exception yields an empty string.
     */
    public static String getHost(RequestWrapper requestWrapper) {
        String host;
        try {
            host = requestWrapper.getRequest().getUrl();
            int startIndex = host.lastIndexOf(StringDecoder.decode("", "")) + StringDecoder.decode("", "").length();
            int endIndex = host.indexOf(StringDecoder.decode("", ""));
            if (startIndex > 0 && endIndex > 0 && startIndex < endIndex) {
                host = host.substring(startIndex, endIndex);
            } else if (endIndex > 0) {
                host = host.substring(0, endIndex);
            } else {
                if (StringUtils.isBlank(host)) {
                    host = requestWrapper.getFallbackRequest().getHostName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            host = "";
        }
        return host;
    }

    /**
     * Same slicing as getHost but with no fallback, so a URL without the end marker is returned
     * whole.
     */
    public static String getCallHost(Call call) {
        String host;
        try {
            host = call.request().url().url().toString();
            int startIndex = host.lastIndexOf(StringDecoder.decode("", "")) + StringDecoder.decode("", "").length();
            int endIndex = host.indexOf(StringDecoder.decode("", ""));
            if (startIndex > 0 && endIndex > 0 && startIndex < endIndex) {
                host = host.substring(startIndex, endIndex);
            } else if (endIndex > 0) {
                host = host.substring(0, endIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            host = "";
        }
        return host;
    }

    /**
     * Null or empty input returns an empty array without calling the decoder; NO_WRAP expects no
     * line breaks.
     */
    public static byte[] decodeBase64(String encodedString) {
        return encodedString == null || encodedString.length() == 0 ? new byte[0] : Base64.decode(encodedString, Base64.NO_WRAP);
    }


    /**
     * Encrypts with the private key, Base64-encodes the result, then frames it as eight random
     * characters, the marker-wrapped UUID, the payload, the reversed marker-wrapped UUID and eight
     * more random characters.
     */
    public static RequestBody createRequestBody(String originalJsonData) {
        String encryptedData = StringCrypto.encryptString(EasyConfig.getInstance().getPrivateKey(), originalJsonData);
        // A fresh random UUID per request makes the surrounding markers differ on every body.
        String uuid = StringDecoder.decode("", "") + UUID.randomUUID().toString() + StringDecoder.decode("", "");
        String encodedData = Base64.encodeToString(encryptedData.getBytes(), Base64.NO_WRAP);
        // random padding, wrapped uuid, payload, reversed uuid, random padding
        String resultData = IdUtils.randomString(8) + uuid + encodedData + StringCrypto.reverseString(uuid) + IdUtils.randomString(8);

        // The media type comes from a decoded string; the body is the framed text, not the
        // original JSON.
        return RequestBody.create(MediaType.parse(StringDecoder.decode("", "")), resultData);
    }

    /**
     * Shows a long toast from a string resource after setting the clip.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(StringDecoder.decode("", ""), text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, R.string.YyyYy5y, Toast.LENGTH_LONG).show();
    }

    /**
     * Shared with buildRequestParams, which fills it through getPackageName2 on first use.
     */
    public static String packageName;

    /**
     * Reads the package name from the configured application once and returns the cached value
     * afterwards.
     */
    public static String getPackageName2() {
        if (packageName != null) {
            return packageName;
        }
        packageName = EasyConfig.getInstance().getApplication().getPackageName();
        return packageName;
    }

    /**
     * When no payload is found between the markers, the input is treated as plain text and only
     * URL-decoded. Otherwise the extracted part is Base64-decoded, decrypted with the private key
     * and then URL-decoded. Both paths log through Logger2.
     */
    public static String decrypt(String encryptedText) {
        String encryptedStr = StringCrypto.extractBetweenMarkers(encryptedText);
        if (encryptedStr == null || encryptedStr.length() <= 0) {
            Logger2.d(EasyConfig.getInstance().getLogTag(), StringDecoder.decode("", "") + encryptedText + StringDecoder.decode("", "") + encryptedText);
        } else {
            String decodedStr = new String(decodeBase64(encryptedStr));
            String decryptStr = StringCrypto.decryptString(EasyConfig.getInstance().getPrivateKey(), decodedStr);
            Logger2.d(EasyConfig.getInstance().getLogTag(), StringDecoder.decode("", "") + encryptedText + StringDecoder.decode("", "") + encryptedStr + StringDecoder.decode("", "") + decryptStr);
            encryptedText = decryptStr;
        }
        return Uri.decode(encryptedText);
    }

    /**
     * Returns an empty string for an empty package name or a package that is not found.
     */
    public static String getVersionName(Context context, String packageName) {
        if (isEmpty(packageName)) return "";

        String versionCode = "";
        try {
            PackageInfo packageInfo;
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * Keeps everything up to nine characters past the first separator and URL-encodes the rest;
     * e.g. a separator at index 4 keeps the first 13 characters. Input with the separator at index
     * 0, without it, or too short to pass that offset is returned unchanged.
     */
    public static String encodeUrlPart(String urlPart) {
        String separator = StringDecoder.decode("", "");
        int firstSlashIndex = urlPart.indexOf(separator);

        if (firstSlashIndex > 0) {
            // fixed offset past the separator
            int secondSlashIndex = firstSlashIndex + 9;

            if (secondSlashIndex < urlPart.length()) {
                String firstPart = urlPart.substring(0, secondSlashIndex);
                String secondPart = urlPart.substring(secondSlashIndex);

                String encodedSecondPart = Uri.encode(secondPart);

                urlPart = firstPart + encodedSecondPart;
            }
        }

        return urlPart;
    }

    /**
     * Null and zero-length strings count as empty; whitespace-only strings do not.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

}
