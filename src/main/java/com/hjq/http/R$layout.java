/*
 * Maps field names to Android resource IDs under the 0x7F0D prefix, with base 0x7F0D0000 =
 * 2131558400. Every value is that base plus an entry index below 0x10000. These are compile-time
 * constants, so callers inline them when they compile and see a change only after they are
 * compiled again.
 */
package com.hjq.http;

public final class R$layout {
    /**
     * 2131558546 minus 2131558400 is 146, so this is entry 0x0092. YyyY55y below is entry 29
     * (0x1D), so name order does not follow entry order.
     */
    public static final int YyyY = 2131558546;
    public static final int YyyY55y = 2131558429;
    public static final int YyyY5Y5 = 2131558430;
    public static final int YyyY5YY = 2131558431;
    public static final int YyyY5Yy = 2131558432;
    public static final int YyyY5y = 2131558435;
    public static final int YyyY5y5 = 2131558433;
    public static final int YyyY5yY = 2131558544;
    public static final int YyyY5yy = 2131558545;
    public static final int YyyYY5 = 2131558547;
    public static final int YyyYY5Y = 2131558548;
    public static final int YyyYY5y = 2131558549;
    public static final int YyyYYY = 2131558551;
    public static final int YyyYYY5 = 2131558550;
    public static final int YyyYYYY = 2131558554;
    public static final int YyyYYYy = 2131558555;
    public static final int YyyYYy = 2131558557;
    public static final int YyyYYy5 = 2131558556;
    public static final int YyyYYyy = 2131558558;
    public static final int YyyYy = 2131558603;
    public static final int YyyYy5 = 2131558560;
    public static final int YyyYy55 = 2131558559;
    public static final int YyyYy5Y = 2131558561;
    public static final int YyyYy5y = 2131558562;
    public static final int YyyYyY = 2131558623;
    public static final int YyyYyY5 = 2131558604;
    public static final int YyyYyYY = 2131558705;
    public static final int YyyYyy = 2131558707;
    public static final int YyyYyy5 = 2131558706;
    public static final int YyyYyyY = 2131558708;
    public static final int YyyYyyy = 2131558709;
    /**
     * Yyyy is 2131558805, entry 405 (0x195) under the 0x7F0D prefix.
     */
    public static final int Yyyy = 2131558805;
    public static final int Yyyy5 = 2131558714;
    public static final int Yyyy555 = 2131558710;
    public static final int Yyyy55Y = 2131558711;
    public static final int Yyyy55y = 2131558713;
    public static final int Yyyy5Y5 = 2131558715;
    public static final int Yyyy5YY = 2131558716;
    public static final int Yyyy5y = 2131558802;
    public static final int Yyyy5y5 = 2131558718;
    public static final int Yyyy5yY = 2131558803;
    public static final int Yyyy5yy = 2131558804;
    public static final int YyyyY5 = 2131558882;
    public static final int YyyyY55 = 2131558880;
    /**
     * 2131558912 minus 2131558400 is exactly 512 (0x200), so this ID is 0x7F0D0200.
     */
    public static final int YyyyY5Y = 2131558912;
}
