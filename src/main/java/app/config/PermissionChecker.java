/*
 * Checks whether the app holds a given permission. The class also holds the static cache for
 * version code, version name and device id that DeviceInfo fills in.
 */
package app.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

import util.StringDecoder;

public class PermissionChecker {
    public static String versionCode;
    public static String versionName;

    public static String androidId;

    /**
     * A null context, or any failure in the reflective call on API 23 and later, returns false.
     * Below 23, the package manager's checkPermission is used directly.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    Class cls = Class.forName(StringDecoder.decode("", ""));

                    Method checkSelfPermission = cls.getMethod(StringDecoder.decode("", ""), String.class);
                    // Invokes the looked-up method on the context with the permission name and
                    // compares the int result with PERMISSION_GRANTED.
                    return (int) checkSelfPermission.invoke(context, permission) == PackageManager.PERMISSION_GRANTED;
                } catch (Throwable e) {
                }
            } else {
                return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            }

        }
        return false;
    }
}
