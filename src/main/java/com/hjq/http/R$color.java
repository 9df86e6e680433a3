/*
 * Maps field names to Android resource IDs that all share the 0x7F06 prefix, so they differ only
 * in the low 16-bit entry index. Each field is a compile-time constant, so its value is copied
 * into any class compiled against it and is not read from here at run time.
 */
package com.hjq.http;

public final class R$color {
    /**
     * YyyY is 2131099673, and subtracting the base 0x7F060000 (2131099648) leaves 25, which is
     * entry 0x0019. Fields are not in entry order: YyyY55y on the next line is entry 1.
     */
    public static final int YyyY = 2131099673;
    public static final int YyyY55y = 2131099649;
    public static final int YyyY5Y5 = 2131099650;
    public static final int YyyY5YY = 2131099663;
    public static final int YyyY5Yy = 2131099665;
    public static final int YyyY5y = 2131099667;
    public static final int YyyY5y5 = 2131099666;
    public static final int YyyY5yY = 2131099668;
    public static final int YyyY5yy = 2131099671;
    public static final int YyyYY5 = 2131099677;
    public static final int YyyYY5Y = 2131099678;
    public static final int YyyYY5y = 2131099681;
    public static final int YyyYYY = 2131099687;
    public static final int YyyYYY5 = 2131099685;
    public static final int YyyYYYY = 2131099767;
    public static final int YyyYYYy = 2131099807;
    public static final int YyyYYy = 2131100089;
    public static final int YyyYYy5 = 2131100087;
    public static final int YyyYYyy = 2131100091;
    public static final int YyyYy5 = 2131100093;
    public static final int YyyYy55 = 2131100092;
    public static final int YyyYy5Y = 2131100227;
    public static final int YyyYy5y = 2131100286;
}
