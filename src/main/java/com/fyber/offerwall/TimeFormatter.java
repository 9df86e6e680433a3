package com.fyber.offerwall;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for the logs: a timestamp as a time of day, a duration in seconds.
 */
public final class TimeFormatter {
    public static String format(long millis) {
        if (millis > 365L * 24 * 3600 * 1000) {
            return new SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(new Date(millis));
        }
        return String.format(Locale.ENGLISH, "%.3fs", millis / 1000.0);
    }
}
