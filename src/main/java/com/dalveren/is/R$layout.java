/*
 * Compile-time int constants for layouts, with values beginning 0x7f0d and rising from 0x7f0d015f
 * to 0x7f0d0183; each is copied into any class that reads it when that class is compiled.
 */
package com.dalveren.is;

public final class R$layout {
  public static final int mbridge_bt_container = 0x7f0d015f;

  public static final int mbridge_cm_alertview = 0x7f0d0160;

  public static final int mbridge_cm_feedbackview = 0x7f0d0161;

  public static final int mbridge_cm_loading_layout = 0x7f0d0162;

  public static final int mbridge_interstitial_activity = 0x7f0d0163;

  /**
   * mbridge_more_offer_activity at 0x7f0d0164 is followed by mbridge_order_layout_item at
   * 0x7f0d0169, a step of five, the only gap in this class.
   */
  public static final int mbridge_more_offer_activity = 0x7f0d0164;

  public static final int mbridge_order_layout_item = 0x7f0d0169;

  public static final int mbridge_order_layout_list_landscape = 0x7f0d016a;

  public static final int mbridge_order_layout_list_portrait = 0x7f0d016b;

  public static final int mbridge_playercommon_player_view = 0x7f0d016c;

  public static final int mbridge_reward_activity_video_templete = 0x7f0d016d;

  public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d016e;

  public static final int mbridge_reward_clickable_cta = 0x7f0d016f;

  /**
   * Landscape and portrait variants are separate constants with adjacent values, landscape one
   * below portrait, as with 0x7f0d0170 and 0x7f0d0171 here; nothing in this class picks between
   * them.
   */
  public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d0170;

  public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d0171;

  public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d0172;

  public static final int mbridge_reward_endcard_h5 = 0x7f0d0173;

  public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d0174;

  public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d0175;

  public static final int mbridge_reward_endcard_native_hor = 0x7f0d0176;

  public static final int mbridge_reward_endcard_native_land = 0x7f0d0177;

  public static final int mbridge_reward_endcard_vast = 0x7f0d0178;

  /**
   * The layer_floor names run 0x7f0d0179 to 0x7f0d017d; the unsuffixed name comes first, and the
   * digit suffixes precede _bottom because digits sort ahead of lowercase letters.
   */
  public static final int mbridge_reward_layer_floor = 0x7f0d0179;

  public static final int mbridge_reward_layer_floor_302 = 0x7f0d017a;

  public static final int mbridge_reward_layer_floor_802 = 0x7f0d017b;

  public static final int mbridge_reward_layer_floor_904 = 0x7f0d017c;

  public static final int mbridge_reward_layer_floor_bottom = 0x7f0d017d;

  public static final int mbridge_reward_more_offer_view = 0x7f0d017e;

  public static final int mbridge_reward_videoend_cover = 0x7f0d017f;

  public static final int mbridge_reward_videoview_item = 0x7f0d0180;

  public static final int mbridge_reward_view_tag_item = 0x7f0d0181;

  public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d0182;

  public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d0183;
}
