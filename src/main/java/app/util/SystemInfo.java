package app.util;

import android.os.Build;

// The device as reported with an ad impression: maker and model.
public class SystemInfo {

    public static String getDescription() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
