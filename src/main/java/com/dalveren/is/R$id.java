/*
 * Compile-time int constants for view identifiers, each starting with 0x7f0a and rising down the
 * class from 0x7f0a040d to 0x7f0a04a8. Because the values strictly increase, they are unique
 * within the class, so any of them can be a distinct case label in one switch. Such a switch holds
 * copies of the literals and must be rebuilt if a value here changes. Some names also appear in
 * other classes with different numbers, for instance mbridge_bt_container here and in R$layout.
 */
package com.dalveren.is;

public final class R$id {
  public static final int mbridge_animation_click_view = 0x7f0a040d;

  public static final int mbridge_bottom_finger_bg = 0x7f0a040e;

  public static final int mbridge_bottom_icon_iv = 0x7f0a040f;

  public static final int mbridge_bottom_item_rl = 0x7f0a0410;

  public static final int mbridge_bottom_iv = 0x7f0a0411;

  public static final int mbridge_bottom_play_bg = 0x7f0a0412;

  public static final int mbridge_bottom_ration = 0x7f0a0413;

  public static final int mbridge_bottom_title_tv = 0x7f0a0414;

  /**
   * 0x7f0a0415, which is 2131362837 in decimal, differs from R$layout.mbridge_bt_container at
   * 0x7f0d015f, so the class qualifier decides which value a reference gets.
   */
  public static final int mbridge_bt_container = 0x7f0a0415;

  public static final int mbridge_bt_container_root = 0x7f0a0416;

  public static final int mbridge_center_view = 0x7f0a0417;

  public static final int mbridge_choice_frl = 0x7f0a0418;

  public static final int mbridge_choice_one_countdown_tv = 0x7f0a0419;

  public static final int mbridge_cta_layout = 0x7f0a041a;

  public static final int mbridge_ec_layout_center = 0x7f0a041b;

  /**
   * After 0x7f0a041c the next constant, mbridge_interstitial_iv_close, is 0x7f0a042a, fourteen
   * higher.
   */
  public static final int mbridge_ec_layout_top = 0x7f0a041c;

  public static final int mbridge_interstitial_iv_close = 0x7f0a042a;

  public static final int mbridge_interstitial_pb = 0x7f0a042b;

  public static final int mbridge_interstitial_wv = 0x7f0a042c;

  public static final int mbridge_iv_adbanner = 0x7f0a042d;

  public static final int mbridge_iv_adbanner_bg = 0x7f0a042e;

  public static final int mbridge_iv_appicon = 0x7f0a042f;

  public static final int mbridge_iv_close = 0x7f0a0430;

  public static final int mbridge_iv_flag = 0x7f0a0431;

  public static final int mbridge_iv_icon = 0x7f0a0432;

  public static final int mbridge_iv_iconbg = 0x7f0a0433;

  public static final int mbridge_iv_link = 0x7f0a0434;

  /**
   * mbridge_iv_logo at 0x7f0a0435 and mbridge_iv_vastclose at 0x7f0a043b are six apart, another
   * point where neighbouring names skip values.
   */
  public static final int mbridge_iv_logo = 0x7f0a0435;

  public static final int mbridge_iv_vastclose = 0x7f0a043b;

  public static final int mbridge_iv_vastok = 0x7f0a043c;

  /**
   * The capital L is part of the identifier as written; Java field names are case-sensitive, so an
   * all-lowercase spelling would not compile. The next constant is three higher, at 0x7f0a0440.
   */
  public static final int mbridge_layout_bottomLayout = 0x7f0a043d;

  public static final int mbridge_lv_desc_tv = 0x7f0a0440;

  public static final int mbridge_lv_icon_iv = 0x7f0a0441;

  public static final int mbridge_lv_item_rl = 0x7f0a0442;

  public static final int mbridge_lv_iv = 0x7f0a0443;

  public static final int mbridge_lv_iv_bg = 0x7f0a0444;

  public static final int mbridge_lv_iv_burl = 0x7f0a0445;

  public static final int mbridge_lv_iv_cover = 0x7f0a0446;

  public static final int mbridge_lv_sv_starlevel = 0x7f0a0447;

  public static final int mbridge_lv_title_tv = 0x7f0a0448;

  public static final int mbridge_lv_tv_install = 0x7f0a0449;

  /**
   * mbridge_more_offer_ll_item sorts before mbridge_moreoffer_hls and takes the lower value
   * 0x7f0a044a, because the underscore character comes before "o".
   */
  public static final int mbridge_more_offer_ll_item = 0x7f0a044a;

  public static final int mbridge_moreoffer_hls = 0x7f0a044b;

  public static final int mbridge_native_ec_controller = 0x7f0a044d;

  public static final int mbridge_native_ec_layer_layout = 0x7f0a044e;

  public static final int mbridge_native_ec_layout = 0x7f0a044f;

  public static final int mbridge_native_endcard_feed_btn = 0x7f0a0450;

  public static final int mbridge_native_order_camp_controller = 0x7f0a0451;

  public static final int mbridge_native_order_camp_feed_btn = 0x7f0a0452;

  public static final int mbridge_order_view_h_lv = 0x7f0a0457;

  public static final int mbridge_order_view_iv_close = 0x7f0a0458;

  /**
   * The order_view constants run 0x7f0a0457 to 0x7f0a0459, then mbridge_order_viewed_tv follows at
   * 0x7f0a045a, since "view_" sorts ahead of "viewe".
   */
  public static final int mbridge_order_view_lv = 0x7f0a0459;

  public static final int mbridge_order_viewed_tv = 0x7f0a045a;

  public static final int mbridge_playercommon_ll_loading = 0x7f0a045b;

  public static final int mbridge_playercommon_ll_sur_container = 0x7f0a045c;

  public static final int mbridge_playercommon_rl_root = 0x7f0a045d;

  /**
   * mbridge_progressBar and mbridge_progressBar1 are two separate constants, 0x7f0a045f and
   * 0x7f0a0460; the trailing digit forms a new name, not an index.
   */
  public static final int mbridge_progressBar = 0x7f0a045f;

  public static final int mbridge_progressBar1 = 0x7f0a0460;

  public static final int mbridge_reward_bottom_widget = 0x7f0a0461;

  public static final int mbridge_reward_choice_one_like_iv = 0x7f0a0462;

  public static final int mbridge_reward_click_tv = 0x7f0a0463;

  public static final int mbridge_reward_cta_layout = 0x7f0a0464;

  public static final int mbridge_reward_desc_tv = 0x7f0a0465;

  public static final int mbridge_reward_end_card_item_iv = 0x7f0a0466;

  public static final int mbridge_reward_end_card_item_title_tv = 0x7f0a0467;

  public static final int mbridge_reward_end_card_like_tv = 0x7f0a0468;

  public static final int mbridge_reward_end_card_more_offer_rl = 0x7f0a0469;

  public static final int mbridge_reward_end_card_offer_title_rl = 0x7f0a046a;

  public static final int mbridge_reward_icon_riv = 0x7f0a046b;

  public static final int mbridge_reward_logo_iv = 0x7f0a046c;

  public static final int mbridge_reward_popview = 0x7f0a046d;

  public static final int mbridge_reward_root_container = 0x7f0a046e;

  public static final int mbridge_reward_segment_progressbar = 0x7f0a046f;

  public static final int mbridge_reward_stars_mllv = 0x7f0a0470;

  public static final int mbridge_reward_title_tv = 0x7f0a0471;

  public static final int mbridge_rl_content = 0x7f0a0472;

  public static final int mbridge_rl_playing_close = 0x7f0a0474;

  public static final int mbridge_sound_switch = 0x7f0a0475;

  public static final int mbridge_sv_starlevel = 0x7f0a0476;

  public static final int mbridge_tag_icon = 0x7f0a0477;

  public static final int mbridge_tag_title = 0x7f0a0478;

  public static final int mbridge_temp_container = 0x7f0a0479;

  /**
   * mbridge_textView, 0x7f0a047a, precedes mbridge_text_layout at 0x7f0a047b because uppercase V
   * has a lower character code than the underscore.
   */
  public static final int mbridge_textView = 0x7f0a047a;

  public static final int mbridge_text_layout = 0x7f0a047b;

  /**
   * Value 0x7f0a047d, two above mbridge_text_layout, so counting entries from the start of the
   * class does not give a constant's value.
   */
  public static final int mbridge_title_layout = 0x7f0a047d;

  public static final int mbridge_top_control = 0x7f0a047e;

  public static final int mbridge_top_finger_bg = 0x7f0a047f;

  public static final int mbridge_top_icon_iv = 0x7f0a0480;

  public static final int mbridge_top_item_rl = 0x7f0a0481;

  public static final int mbridge_top_iv = 0x7f0a0482;

  public static final int mbridge_top_play_bg = 0x7f0a0483;

  public static final int mbridge_top_ration = 0x7f0a0484;

  public static final int mbridge_top_title_tv = 0x7f0a0485;

  public static final int mbridge_tv_appdesc = 0x7f0a0486;

  public static final int mbridge_tv_apptitle = 0x7f0a0487;

  public static final int mbridge_tv_count = 0x7f0a0488;

  public static final int mbridge_tv_cta = 0x7f0a0489;

  public static final int mbridge_tv_desc = 0x7f0a048a;

  public static final int mbridge_tv_install = 0x7f0a048b;

  /**
   * mbridge_tv_number and mbridge_tv_number_layout hold 0x7f0a048c and 0x7f0a048d, with the
   * shorter name first.
   */
  public static final int mbridge_tv_number = 0x7f0a048c;

  public static final int mbridge_tv_number_layout = 0x7f0a048d;

  public static final int mbridge_tv_reward_status = 0x7f0a048e;

  public static final int mbridge_tv_title = 0x7f0a048f;

  public static final int mbridge_tv_vasttag = 0x7f0a0490;

  public static final int mbridge_tv_vasttitle = 0x7f0a0491;

  public static final int mbridge_vec_btn = 0x7f0a0492;

  public static final int mbridge_vec_iv_close = 0x7f0a0493;

  public static final int mbridge_vec_iv_icon = 0x7f0a0494;

  public static final int mbridge_vec_tv_desc = 0x7f0a0495;

  public static final int mbridge_vec_tv_title = 0x7f0a0496;

  /**
   * mbridge_vfpv and mbridge_vfpv_fl, 0x7f0a0497 and 0x7f0a0498, come before the video constants
   * because "f" sorts before "i".
   */
  public static final int mbridge_vfpv = 0x7f0a0497;

  public static final int mbridge_vfpv_fl = 0x7f0a0498;

  /**
   * The six alert-view names span 0x7f0a0499 to 0x7f0a049e with no gap between them.
   */
  public static final int mbridge_video_common_alertview_cancel_button = 0x7f0a0499;

  public static final int mbridge_video_common_alertview_confirm_button = 0x7f0a049a;

  public static final int mbridge_video_common_alertview_contentview = 0x7f0a049b;

  public static final int mbridge_video_common_alertview_contentview_scrollview = 0x7f0a049c;

  public static final int mbridge_video_common_alertview_line = 0x7f0a049d;

  public static final int mbridge_video_common_alertview_titleview = 0x7f0a049e;

  public static final int mbridge_video_progress_bar = 0x7f0a049f;

  public static final int mbridge_video_templete_container = 0x7f0a04a0;

  public static final int mbridge_video_templete_progressbar = 0x7f0a04a1;

  public static final int mbridge_video_templete_videoview = 0x7f0a04a2;

  public static final int mbridge_video_templete_webview_parent = 0x7f0a04a3;

  public static final int mbridge_videoview_bg = 0x7f0a04a4;

  /**
   * mbridge_viewgroup_ctaroot at 0x7f0a04a6 follows mbridge_videoview_bg at 0x7f0a04a4 with a step
   * of two.
   */
  public static final int mbridge_viewgroup_ctaroot = 0x7f0a04a6;

  public static final int mbridge_windwv_close = 0x7f0a04a7;

  /**
   * Highest value in the class, 0x7f0a04a8; with the lowest at 0x7f0a040d the span is 155, larger
   * than the 126 steps between the 127 constants, which shows the values are sparse.
   */
  public static final int mbridge_windwv_content_rl = 0x7f0a04a8;
}
