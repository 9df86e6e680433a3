/*
 * Holds three resource ID constants with prefix 0x7F02, at entries 0x0000, 0x001B and 0x001C.
 */
package com.hjq.http;

public final class R$animator {
    public static final int YyyY55y = 2130837504;
    public static final int YyyY5Y5 = 2130837531;
    public static final int YyyY5YY = 2130837532;
}
