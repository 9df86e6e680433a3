/*
 * Holds three resource IDs with prefix 0x7F13, at entries 0x010F, 0x0163 and 0x019F.
 */
package com.hjq.http;

public final class R$style {
    public static final int YyyY55y = 2131951887;
    public static final int YyyY5Y5 = 2131951971;
    public static final int YyyY5YY = 2131952031;
}
