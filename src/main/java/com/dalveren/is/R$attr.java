/*
 * Six int constants with consecutive values from 0x7f0402ea to 0x7f0402ef, rising in the listed
 * name order.
 */
package com.dalveren.is;

public final class R$attr {
  public static final int mbridge_click = 0x7f0402ea;

  public static final int mbridge_data = 0x7f0402eb;

  public static final int mbridge_effect = 0x7f0402ec;

  public static final int mbridge_effect_strategy = 0x7f0402ed;

  public static final int mbridge_report = 0x7f0402ee;

  public static final int mbridge_strategy = 0x7f0402ef;
}
