/*
 * Answers whether a string is null or has no characters.
 */
package utils;

public class StringUtils {

    public static boolean isNull(String s) {
        return s == null || s.isEmpty();
    }
}
