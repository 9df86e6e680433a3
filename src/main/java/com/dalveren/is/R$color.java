/*
 * Compile-time int constants, one per color name, whose values all begin with 0x7f06 and rise down
 * the class. Each is static final with a literal initializer, so Java copies the number into every
 * class that reads it at compile time. Changing a value here therefore leaves already compiled
 * readers holding the old number until they are rebuilt. For the same reason the constants can
 * serve as switch case labels.
 */
package com.dalveren.is;

public final class R$color {
  /**
   * 0x7f06017c equals 2131100028 in decimal, the form this value takes when an int is printed.
   */
  public static final int mbridge_black = 0x7f06017c;

  /**
   * Its value is mbridge_black plus one, matching its place directly after that name, but it is
   * written as its own literal rather than computed from mbridge_black.
   */
  public static final int mbridge_black_66 = 0x7f06017d;

  public static final int mbridge_black_alpha_50 = 0x7f06017e;

  public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f06017f;

  public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f060180;

  /**
   * The digits in this name are only part of the identifier; the value 0x7f060181 is unrelated to
   * them.
   */
  public static final int mbridge_color_999999 = 0x7f060181;

  public static final int mbridge_color_cc000000 = 0x7f060182;

  public static final int mbridge_common_white = 0x7f060183;

  public static final int mbridge_cpb_blue = 0x7f060184;

  public static final int mbridge_cpb_blue_dark = 0x7f060185;

  public static final int mbridge_cpb_green = 0x7f060186;

  public static final int mbridge_cpb_green_dark = 0x7f060187;

  public static final int mbridge_cpb_grey = 0x7f060188;

  public static final int mbridge_cpb_red = 0x7f060189;

  public static final int mbridge_cpb_red_dark = 0x7f06018a;

  public static final int mbridge_cpb_white = 0x7f06018b;

  public static final int mbridge_dd_grey = 0x7f06018c;

  public static final int mbridge_ee_grey = 0x7f06018d;

  public static final int mbridge_interstitial_black = 0x7f06018e;

  public static final int mbridge_interstitial_white = 0x7f06018f;

  /**
   * The next constant, mbridge_purple_200, is 0x7f060197, seven above this 0x7f060190, so
   * neighbouring values are not always consecutive and no identifier can be derived from another
   * by adding an offset.
   */
  public static final int mbridge_more_offer_list_bg = 0x7f060190;

  public static final int mbridge_purple_200 = 0x7f060197;

  public static final int mbridge_purple_500 = 0x7f060198;

  public static final int mbridge_purple_700 = 0x7f060199;

  public static final int mbridge_reward_black = 0x7f06019a;

  public static final int mbridge_reward_cta_bg = 0x7f06019b;

  public static final int mbridge_reward_desc_textcolor = 0x7f06019c;

  public static final int mbridge_reward_endcard_hor_bg = 0x7f06019d;

  public static final int mbridge_reward_endcard_land_bg = 0x7f06019e;

  public static final int mbridge_reward_endcard_line_bg = 0x7f06019f;

  public static final int mbridge_reward_endcard_vast_bg = 0x7f0601a0;

  public static final int mbridge_reward_kiloo_background = 0x7f0601a1;

  public static final int mbridge_reward_layer_text_bg = 0x7f0601a2;

  public static final int mbridge_reward_minicard_bg = 0x7f0601a3;

  /**
   * The three names that differ only by a trailing 1 or 2 take consecutive values 0x7f0601a4 to
   * 0x7f0601a6, with the unsuffixed name first.
   */
  public static final int mbridge_reward_six_black_transparent = 0x7f0601a4;

  public static final int mbridge_reward_six_black_transparent1 = 0x7f0601a5;

  public static final int mbridge_reward_six_black_transparent2 = 0x7f0601a6;

  public static final int mbridge_reward_title_textcolor = 0x7f0601a7;

  public static final int mbridge_reward_white = 0x7f0601a8;

  public static final int mbridge_teal_200 = 0x7f0601a9;

  public static final int mbridge_teal_700 = 0x7f0601aa;

  public static final int mbridge_video_common_alertview_bg = 0x7f0601ab;

  public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f0601ac;

  public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f0601ad;

  public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f0601ae;

  public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f0601af;

  public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f0601b0;

  public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f0601b1;

  public static final int mbridge_video_common_alertview_content_textcolor = 0x7f0601b2;

  public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f0601b3;

  public static final int mbridge_video_common_alertview_title_textcolor = 0x7f0601b4;

  /**
   * Highest value in the class, 0x7f0601b5; mbridge_common_white at 0x7f060183 is a distinct
   * constant, so the two names are not interchangeable.
   */
  public static final int mbridge_white = 0x7f0601b5;
}
