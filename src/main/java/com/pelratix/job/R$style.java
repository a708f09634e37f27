package com.pelratix.job;

/**
 * Wrapper class for the resource IDs in the project.
 */
public final class R$style {

  /**
   * Style IDs carry type byte 0x0b, and the 39 fields use entries 0x0000 through 0x0026. Uppercase
   * names sort first, which is why AppBaseTheme through Widget_ProgressBar2 (0x0013) come before
   * bottomDialogAnim (0x0014).
   */
  public static final int AppBaseTheme = 0x7f0b0000;
  public static final int AppTheme = 0x7f0b0001;
  public static final int HelpDialog = 0x7f0b0002;
  public static final int PopupAnimation = 0x7f0b0003;
  public static final int Round_Corner_DialogTheme = 0x7f0b0004;
  public static final int SearchMatchFrame = 0x7f0b0005;
  public static final int Style = 0x7f0b0006;
  /**
   * Field names cannot contain dots, so a dotted style name appears here with underscores. Each
   * such field is its own entry; Style_Text_Resume_Choose is 0x0008 and is not reached through
   * Style_Text.
   */
  public static final int Style_Text = 0x7f0b0007;
  public static final int Style_Text_Resume_Choose = 0x7f0b0008;
  public static final int Style_Text_Resume_Hint = 0x7f0b0009;
  public static final int Style_Text_Resume_Label = 0x7f0b000a;
  public static final int Style_Text_Text = 0x7f0b000b;
  public static final int Style_Text_Text_ListItem = 0x7f0b000c;
  public static final int Style_Text_Text_ListItemText = 0x7f0b000d;
  public static final int Style_Text_Text_Search = 0x7f0b000e;
  public static final int Theme = 0x7f0b000f;
  public static final int Theme_CustomDialog = 0x7f0b0010;
  public static final int Theme_SearchMatchFrame = 0x7f0b0011;
  public static final int W_DialogTheme = 0x7f0b0012;
  public static final int Widget_ProgressBar2 = 0x7f0b0013;
  public static final int bottomDialogAnim = 0x7f0b0014;
  public static final int btn_third_party_binging = 0x7f0b0015;
  public static final int circle_icon_style = 0x7f0b0016;
  public static final int common_btn = 0x7f0b0017;
  public static final int common_btn_text = 0x7f0b0018;
  public static final int common_edit = 0x7f0b0019;
  public static final int common_edit_height = 0x7f0b001a;
  public static final int common_title_bar = 0x7f0b001b;
  public static final int compileResumeListText = 0x7f0b001c;
  public static final int dialogWindowAnim = 0x7f0b001d;
  public static final int edit_hint = 0x7f0b001e;
  public static final int frg_position_detail_temptation = 0x7f0b001f;
  public static final int hotDot = 0x7f0b0020;
  public static final int listView_style = 0x7f0b0021;
  public static final int pullToRefresh_style = 0x7f0b0022;
  public static final int textNoShadow = 0x7f0b0023;
  public static final int text_body_black = 0x7f0b0024;
  public static final int text_body_orange = 0x7f0b0025;
  public static final int text_note_grey = 0x7f0b0026;
}
