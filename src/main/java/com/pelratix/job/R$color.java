package com.pelratix.job;

/**
 * Wrapper class for the resource IDs in the project.
 */
public final class R$color {

  /**
   * Color IDs carry type byte 0x07. A name reused in another type gets a different value: line
   * here is 0x7f070013, while R$dimen.line is 0x7f080020.
   */
  public static final int applied_position_name = 0x7f070000;
  public static final int background = 0x7f070001;
  public static final int black = 0x7f070002;
  public static final int bt_green = 0x7f070003;
  public static final int bt_grey = 0x7f070004;
  public static final int c_input = 0x7f070005;
  public static final int circle_icon_border = 0x7f070006;
  public static final int delete_grey_light = 0x7f070007;
  public static final int dialog_second_off = 0x7f070008;
  public static final int frg_position_detail_publisher_green = 0x7f070009;
  public static final int frg_position_detail_temptation_detail_background = 0x7f07000a;
  public static final int graduates = 0x7f07000b;
  public static final int grey_bg = 0x7f07000c;
  public static final int grey_tab_bg = 0x7f07000d;
  public static final int half_black = 0x7f07000e;
  public static final int half_translucent = 0x7f07000f;
  public static final int hint = 0x7f070010;
  public static final int identify_bg = 0x7f070011;
  public static final int intent_talented_person = 0x7f070012;
  public static final int line = 0x7f070013;
  public static final int navigation_green = 0x7f070014;
  public static final int note_orange = 0x7f070015;
  public static final int note_text = 0x7f070016;
  public static final int other_login = 0x7f070017;
  public static final int position_expedite = 0x7f070018;
  public static final int position_recommend = 0x7f070019;
  public static final int progressbar_background = 0x7f07001a;
  public static final int red = 0x7f07001b;
  public static final int tab_text = 0x7f07001c;
  /**
   * Unlike the three selectors at the end, this one sits in name order, at entry 0x001d.
   */
  public static final int tab_text_selector = 0x7f07001d;
  public static final int text = 0x7f07001e;
  public static final int tint_orange = 0x7f07001f;
  public static final int title_text = 0x7f070020;
  public static final int translucent = 0x7f070021;
  public static final int white = 0x7f070022;
  /**
   * Numbering continues past white (0x7f070022) instead of following name order. These three
   * selectors therefore take entries 0x0023 to 0x0025.
   */
  public static final int filter_right_selector = 0x7f070023;
  public static final int tab_selector = 0x7f070024;
  public static final int top_2_txt_selector = 0x7f070025;
}
