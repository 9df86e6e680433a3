/*
 * Writes auction debug lines under a tag, passing each message through the formatter function
 * first.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Logger;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * Debug log lines of an auction, each passed through its formatter.
 */
public final class AuctionLog {
    public final String tag;
    public final Object host;
    public final Function1<Object, Object> formatter;

    public AuctionLog(String tag, Object host, Function1<Object, Object> formatter) {
        this.tag = tag;
        this.host = host;
        this.formatter = formatter;
    }

    public void log(String message) {
        // The line is the tag, a dash, then whatever the formatter returns for the message, so tag
        // A and message x give "A - " followed by that result.
        Logger.debug(tag + " - " + formatter.invoke(message));
    }

    public void logFormatted(String format, Object... args) {
        // Formats with the English locale so numbers keep one form whatever the device language,
        // then logs through log().
        log(String.format(Locale.ENGLISH, format, args));
    }
}
