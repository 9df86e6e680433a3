/*
 * Eighteen int constants with contiguous values 0x7f120373 through 0x7f120384, rising down the
 * class, each compiled into its readers as a literal.
 */
package com.dalveren.is;

public final class R$string {
  public static final int mbridge_cm_feedback_btn_text = 0x7f120373;

  public static final int mbridge_cm_feedback_dialog_close_close = 0x7f120374;

  public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f120375;

  /**
   * The four feedback dialog content constants occupy the adjacent values 0x7f120376 to
   * 0x7f120379.
   */
  public static final int mbridge_cm_feedback_dialog_content_balck_screen = 0x7f120376;

  public static final int mbridge_cm_feedback_dialog_content_cnr = 0x7f120377;

  public static final int mbridge_cm_feedback_dialog_content_other = 0x7f120378;

  public static final int mbridge_cm_feedback_dialog_content_stuck = 0x7f120379;

  public static final int mbridge_cm_feedback_dialog_title = 0x7f12037a;

  public static final int mbridge_reward_appdesc = 0x7f12037b;

  public static final int mbridge_reward_apptitle = 0x7f12037c;

  public static final int mbridge_reward_clickable_cta_btntext = 0x7f12037d;

  public static final int mbridge_reward_endcard_ad = 0x7f12037e;

  public static final int mbridge_reward_endcard_vast_notice = 0x7f12037f;

  public static final int mbridge_reward_heat_count_unit = 0x7f120380;

  public static final int mbridge_reward_install = 0x7f120381;

  /**
   * The _complete and _left names hold 0x7f120382 and 0x7f120383; this class holds only those
   * numbers, not the text they name.
   */
  public static final int mbridge_reward_video_view_reward_time_complete = 0x7f120382;

  public static final int mbridge_reward_video_view_reward_time_left = 0x7f120383;

  public static final int mbridge_reward_viewed_text_str = 0x7f120384;
}
