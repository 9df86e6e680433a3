/*
 * Holds one resource ID constant, 0x7F030000, which is the first entry of type byte 0x03.
 */
package com.hjq.http;

public final class R$array {
    public static final int YyyY55y = 2130903040;
}
