/*
 * Eleven int constants with consecutive values 0x7f0701d6 through 0x7f0701e0, one per name and
 * rising down the class.
 */
package com.dalveren.is;

public final class R$dimen {
  public static final int mbridge_video_common_alertview_bg_padding = 0x7f0701d6;

  public static final int mbridge_video_common_alertview_button_height = 0x7f0701d7;

  public static final int mbridge_video_common_alertview_button_margintop = 0x7f0701d8;

  public static final int mbridge_video_common_alertview_button_radius = 0x7f0701d9;

  public static final int mbridge_video_common_alertview_button_textsize = 0x7f0701da;

  public static final int mbridge_video_common_alertview_button_width = 0x7f0701db;

  public static final int mbridge_video_common_alertview_content_margintop = 0x7f0701dc;

  public static final int mbridge_video_common_alertview_content_size = 0x7f0701dd;

  /**
   * The max and min widths are separate constants, 0x7f0701de and 0x7f0701df, in the same order in
   * which "max" sorts before "min".
   */
  public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f0701de;

  public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f0701df;

  public static final int mbridge_video_common_alertview_title_size = 0x7f0701e0;
}
