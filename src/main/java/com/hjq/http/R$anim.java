/*
 * Holds one resource ID constant, 0x7F010021, entry 33 of type byte 0x01.
 */
package com.hjq.http;

public final class R$anim {
    public static final int YyyY55y = 2130772001;
}
