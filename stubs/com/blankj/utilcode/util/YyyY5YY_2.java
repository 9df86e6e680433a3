package com.blankj.utilcode.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

// Stand-in for Blankj utilcode's AppUtils under its obfuscated name: YyyY55y() = app version name,
// YyyY5y5() = whether the app is debuggable.
public final class YyyY5YY_2 {
    public static String YyyY55y() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean YyyY5y5() {
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
