/*
 * Compile-time int constants named for drawables, each value beginning 0x7f08 and rising down the
 * class from 0x7f08050c to 0x7f080592. The 0x7f08 start differs from the start shared by every
 * other class in this package, for example 0x7f06 for colors and 0x7f0d for layouts, so no value
 * here equals any constant declared in those classes. As with any static final int initialized by
 * a literal, readers compile the number in, so edits here reach them only after they are
 * recompiled.
 */
package com.dalveren.is;

public final class R$drawable {
  /**
   * Lowest value in the class, 0x7f08050c, which is 2131232012 in decimal.
   */
  public static final int mbridge_banner_close = 0x7f08050c;

  public static final int mbridge_bottom_media_control = 0x7f08050d;

  public static final int mbridge_cm_alertview_bg = 0x7f08050e;

  /**
   * The cancel background names come as a base, _nor and _pressed trio holding 0x7f08050f to
   * 0x7f080511; each is an independent literal, so renumbering one does not shift the others.
   */
  public static final int mbridge_cm_alertview_cancel_bg = 0x7f08050f;

  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f080510;

  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f080511;

  public static final int mbridge_cm_alertview_confirm_bg = 0x7f080512;

  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f080513;

  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f080514;

  /**
   * mbridge_cm_backward, _disabled, _nor and _selected hold 0x7f080515 to 0x7f080518 in that
   * order, which follows the names' alphabetical order.
   */
  public static final int mbridge_cm_backward = 0x7f080515;

  public static final int mbridge_cm_backward_disabled = 0x7f080516;

  public static final int mbridge_cm_backward_nor = 0x7f080517;

  public static final int mbridge_cm_backward_selected = 0x7f080518;

  public static final int mbridge_cm_btn_shake = 0x7f080519;

  public static final int mbridge_cm_circle_50black = 0x7f08051a;

  public static final int mbridge_cm_end_animation = 0x7f08051b;

  public static final int mbridge_cm_exits = 0x7f08051c;

  public static final int mbridge_cm_exits_nor = 0x7f08051d;

  public static final int mbridge_cm_exits_selected = 0x7f08051e;

  public static final int mbridge_cm_feedback_btn_bg = 0x7f08051f;

  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f080520;

  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f080521;

  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f080522;

  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f080523;

  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f080524;

  public static final int mbridge_cm_forward = 0x7f080525;

  public static final int mbridge_cm_forward_disabled = 0x7f080526;

  public static final int mbridge_cm_forward_nor = 0x7f080527;

  public static final int mbridge_cm_forward_selected = 0x7f080528;

  public static final int mbridge_cm_head = 0x7f080529;

  public static final int mbridge_cm_highlight = 0x7f08052a;

  /**
   * mbridge_cm_progress at 0x7f08052b comes before mbridge_cm_progress_drawable and
   * mbridge_cm_progress_icon, in line with a name sorting ahead of the longer names it prefixes.
   */
  public static final int mbridge_cm_progress = 0x7f08052b;

  public static final int mbridge_cm_progress_drawable = 0x7f08052c;

  public static final int mbridge_cm_progress_icon = 0x7f08052d;

  public static final int mbridge_cm_refresh = 0x7f08052e;

  public static final int mbridge_cm_refresh_nor = 0x7f08052f;

  public static final int mbridge_cm_refresh_selected = 0x7f080530;

  /**
   * After mbridge_cm_tail at 0x7f080531 the next value is 0x7f080534, a step of three, so values
   * in this class cannot be assumed contiguous.
   */
  public static final int mbridge_cm_tail = 0x7f080531;

  /**
   * The _sel constant, 0x7f080534, is one below its partner at 0x7f080535, and "dialog" sorts
   * before "dilaog"; because the two names differ beyond the suffix, swapping only the suffix of
   * one gives a name that is not declared here.
   */
  public static final int mbridge_download_message_dialog_star_sel = 0x7f080534;

  public static final int mbridge_download_message_dilaog_star_nor = 0x7f080535;

  public static final int mbridge_finger_media_control = 0x7f080536;

  public static final int mbridge_icon_click_circle = 0x7f080537;

  public static final int mbridge_icon_click_hand = 0x7f080538;

  public static final int mbridge_icon_play_bg = 0x7f080539;

  public static final int mbridge_interstitial_close = 0x7f08053a;

  /**
   * The step from mbridge_interstitial_over at 0x7f08053b to the next constant at 0x7f080555 is
   * 26, the widest gap in this class; the only other gap is the step of three after
   * mbridge_cm_tail.
   */
  public static final int mbridge_interstitial_over = 0x7f08053b;

  public static final int mbridge_order_layout_list_bg = 0x7f080555;

  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f080556;

  public static final int mbridge_reward_close = 0x7f080557;

  public static final int mbridge_reward_close_ec = 0x7f080558;

  public static final int mbridge_reward_end_close_shape_oval = 0x7f080559;

  public static final int mbridge_reward_end_land_shape = 0x7f08055a;

  public static final int mbridge_reward_end_pager_logo = 0x7f08055b;

  public static final int mbridge_reward_end_shape_oval = 0x7f08055c;

  public static final int mbridge_reward_flag_cn = 0x7f08055d;

  public static final int mbridge_reward_flag_en = 0x7f08055e;

  public static final int mbridge_reward_more_offer_default_bg = 0x7f08055f;

  public static final int mbridge_reward_notice = 0x7f080560;

  public static final int mbridge_reward_popview_close = 0x7f080561;

  public static final int mbridge_reward_shape_choice = 0x7f080562;

  public static final int mbridge_reward_shape_choice_rl = 0x7f080563;

  public static final int mbridge_reward_shape_end_pager = 0x7f080564;

  public static final int mbridge_reward_shape_mf_selector = 0x7f080565;

  public static final int mbridge_reward_shape_mof_like_normal = 0x7f080566;

  public static final int mbridge_reward_shape_mof_like_pressed = 0x7f080567;

  public static final int mbridge_reward_shape_order = 0x7f080568;

  public static final int mbridge_reward_shape_order_history = 0x7f080569;

  public static final int mbridge_reward_shape_progress = 0x7f08056a;

  public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f08056b;

  public static final int mbridge_reward_sound_close = 0x7f08056c;

  public static final int mbridge_reward_sound_open = 0x7f08056d;

  /**
   * The two_title constants come in _land and _por pairs, each land value one below its por value,
   * from 0x7f08056e to 0x7f08057b, followed by the unpaired _zh and _zh_trad at 0x7f08057c and
   * 0x7f08057d.
   */
  public static final int mbridge_reward_two_title_arabia_land = 0x7f08056e;

  public static final int mbridge_reward_two_title_arabia_por = 0x7f08056f;

  public static final int mbridge_reward_two_title_en_land = 0x7f080570;

  public static final int mbridge_reward_two_title_en_por = 0x7f080571;

  public static final int mbridge_reward_two_title_france_land = 0x7f080572;

  public static final int mbridge_reward_two_title_france_por = 0x7f080573;

  public static final int mbridge_reward_two_title_germany_land = 0x7f080574;

  public static final int mbridge_reward_two_title_germany_por = 0x7f080575;

  public static final int mbridge_reward_two_title_japan_land = 0x7f080576;

  public static final int mbridge_reward_two_title_japan_por = 0x7f080577;

  public static final int mbridge_reward_two_title_korea_land = 0x7f080578;

  public static final int mbridge_reward_two_title_korea_por = 0x7f080579;

  public static final int mbridge_reward_two_title_russian_land = 0x7f08057a;

  public static final int mbridge_reward_two_title_russian_por = 0x7f08057b;

  public static final int mbridge_reward_two_title_zh = 0x7f08057c;

  public static final int mbridge_reward_two_title_zh_trad = 0x7f08057d;

  public static final int mbridge_reward_user = 0x7f08057e;

  public static final int mbridge_reward_vast_end_close = 0x7f08057f;

  public static final int mbridge_reward_vast_end_ok = 0x7f080580;

  public static final int mbridge_reward_video_icon = 0x7f080581;

  public static final int mbridge_reward_video_progress_bg = 0x7f080582;

  public static final int mbridge_reward_video_progressbar_bg = 0x7f080583;

  public static final int mbridge_reward_video_time_count_num_bg = 0x7f080584;

  public static final int mbridge_shape_btn = 0x7f080585;

  public static final int mbridge_shape_line = 0x7f080586;

  public static final int mbridge_shape_splash_corners_14 = 0x7f080587;

  public static final int mbridge_slide_hand = 0x7f080588;

  public static final int mbridge_slide_rightarrow = 0x7f080589;

  public static final int mbridge_splash_adchoice = 0x7f08058a;

  public static final int mbridge_splash_button_bg_gray = 0x7f08058b;

  public static final int mbridge_splash_button_bg_gray_55 = 0x7f08058c;

  public static final int mbridge_splash_button_bg_green = 0x7f08058d;

  public static final int mbridge_splash_close_bg = 0x7f08058e;

  public static final int mbridge_splash_notice = 0x7f08058f;

  /**
   * The last three constants, 0x7f080590 to 0x7f080592, end the class; full_while_star sits
   * between full_star and half_star because "s" sorts before "w" and "full" before "half".
   */
  public static final int mbridge_video_common_full_star = 0x7f080590;

  public static final int mbridge_video_common_full_while_star = 0x7f080591;

  public static final int mbridge_video_common_half_star = 0x7f080592;
}
