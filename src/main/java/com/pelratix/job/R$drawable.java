package com.pelratix.job;

/**
 * Wrapper class for the resource IDs in the project.
 */
public final class R$drawable {

  /**
   * Drawable IDs carry type byte 0x02. The 29 fields use entries 0x0000 through 0x001c in name
   * order.
   */
  public static final int app_icon = 0x7f020000;
  public static final int apply_bg_selector = 0x7f020001;
  public static final int bg_grey_subject = 0x7f020002;
  public static final int bg_grey_tab = 0x7f020003;
  public static final int bg_guide = 0x7f020004;
  public static final int bg_null_text = 0x7f020005;
  public static final int checkbox_multi_selector = 0x7f020006;
  public static final int checkbox_privacy_selector = 0x7f020007;
  public static final int collect_img_selector = 0x7f020008;
  public static final int condition_left_selector = 0x7f020009;
  public static final int dialog_round_coner_bg = 0x7f02000a;
  public static final int filter_frame_selector = 0x7f02000b;
  public static final int icon_position_bg1 = 0x7f02000c;
  public static final int identify_btn = 0x7f02000d;
  public static final int inputbox = 0x7f02000e;
  public static final int main_tab_selector = 0x7f02000f;
  public static final int page_indicator_bg = 0x7f020010;
  public static final int progress_bar_style_three = 0x7f020011;
  public static final int progress_circle = 0x7f020012;
  public static final int qq_third_selector = 0x7f020013;
  public static final int search_frame_left = 0x7f020014;
  public static final int search_frame_left_selector = 0x7f020015;
  public static final int sina_third_selector = 0x7f020016;
  public static final int tab_my_selector = 0x7f020017;
  public static final int tab_position_selector = 0x7f020018;
  public static final int tab_subject_selector = 0x7f020019;
  public static final int tip = 0x7f02001a;
  public static final int wechat_third_selector = 0x7f02001b;
  /**
   * This is a separate resource from R$color.white. This value is 0x7f02001c and the color is
   * 0x7f070022, so the two cannot stand in for each other.
   */
  public static final int white = 0x7f02001c;
}
