/*
 * Provides null-safe string checks, plus a string-resource lookup through the app context.
 */
package common;

import com.blankj.utilcode.util.Utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Unlike isEmpty, this treats whitespace-only text such as "  " as blank.
     */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }
}
