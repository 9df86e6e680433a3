/*
 * Static helpers for screen width, a once-per-day check backed by a stored date string, and the
 * date formatting that check compares with.
 */
package app.core;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.AdCounterStore;

public class DeviceUtils {
    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(TextLookup.lookup("", ""));
        // Returns -1 when no window service comes back; otherwise the default display's width in
        // pixels.
        if (manager == null) {
            return -1;
        }

        Point point = new Point();
        manager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * Both true branches store today's date, so later calls on the same date compare equal and
     * return false.
     */
    public static boolean isNewDay() {
        String date = AdCounterStore.getInstance().getString(TextLookup.lookup("", ""), TextLookup.lookup("", ""));
        if (date.equals(TextLookup.lookup("", ""))) {
            AdCounterStore.getInstance().putString(TextLookup.lookup("", ""), formatDate(System.currentTimeMillis()));
            return true;
        }

        if (!date.equals(formatDate(System.currentTimeMillis()))) {
            AdCounterStore.getInstance().putString(TextLookup.lookup("", ""), formatDate(System.currentTimeMillis()));
            return true;
        }

        return false;
    }

    public static boolean isEmpty(String s) {
        return (s == null || s.length() == 0);
    }

    public static String formatDate(long time) {
        // Builds a new formatter each call, in the English locale and the device's default time
        // zone, which sets the day boundary.
        SimpleDateFormat format = new SimpleDateFormat(TextLookup.lookup("", ""), Locale.ENGLISH);
        return format.format(new Date(time));
    }
}
