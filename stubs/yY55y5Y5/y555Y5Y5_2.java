package yY55y5Y5;

import java.util.Locale;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: String.capitalize. */
public final class y555Y5Y5_2 {
    public static String YyyYYy5(String text) {
        return text.isEmpty() ? text : text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1);
    }
}
