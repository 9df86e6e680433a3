/*
 * Four int constants with consecutive values 0x7f1303be to 0x7f1303c1, inlined into reading
 * classes at compile time.
 */
package com.dalveren.is;

public final class R$style {
  public static final int mbridge_common_activity_style = 0x7f1303be;

  public static final int mbridge_reward_theme = 0x7f1303bf;

  public static final int mbridge_transparent_common_activity_style = 0x7f1303c0;

  public static final int mbridge_transparent_theme = 0x7f1303c1;
}
