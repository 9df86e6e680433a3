/*
 * Maps field names to Android resource IDs with the shared 0x7F08 prefix. Every value lies between
 * 0x7F080000 (2131230720) and 0x7F08FFFF, so only the low 16 bits tell the entries apart. Each
 * value is a constant variable, so callers inline it when they compile.
 */
package com.hjq.http;

public final class R$drawable {
    /**
     * 2131231289 minus the base 2131230720 is 569, so this is entry 0x0239.
     */
    public static final int YyyY = 2131231289;
    public static final int YyyY55y = 2131231266;
    public static final int YyyY5Y5 = 2131231267;
    public static final int YyyY5YY = 2131231274;
    public static final int YyyY5Yy = 2131231275;
    public static final int YyyY5y = 2131231283;
    public static final int YyyY5y5 = 2131231282;
    public static final int YyyY5yY = 2131231285;
    public static final int YyyY5yy = 2131231288;
    public static final int YyyYY5 = 2131231290;
    public static final int YyyYY5Y = 2131231291;
    public static final int YyyYY5y = 2131231292;
    public static final int YyyYYY = 2131231457;
    public static final int YyyYYY5 = 2131231307;
    public static final int YyyYYYY = 2131231458;
    public static final int YyyYYYy = 2131231631;
    public static final int YyyYYy = 2131231666;
    public static final int YyyYYy5 = 2131231633;
    public static final int YyyYYyy = 2131231668;
    public static final int YyyYy = 2131231994;
    public static final int YyyYy5 = 2131231986;
    public static final int YyyYy55 = 2131231981;
    public static final int YyyYy5Y = 2131231992;
    public static final int YyyYy5y = 2131231993;
    /**
     * 2131232565 minus 2131230720 gives entry 1845 (0x735), and the next field is 1846 (0x736).
     * Entries need not be dense, because the values in this class skip many numbers.
     */
    public static final int YyyYyY = 2131232565;
    public static final int YyyYyY5 = 2131231997;
    public static final int YyyYyYY = 2131232566;
}
