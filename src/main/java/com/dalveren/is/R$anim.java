/*
 * Two compile-time int constants whose values, 0x7f010022 and 0x7f010023, sit exactly one apart.
 */
package com.dalveren.is;

public final class R$anim {
  public static final int mbridge_reward_activity_open = 0x7f010022;

  public static final int mbridge_reward_activity_stay = 0x7f010023;
}
