package com.pelratix.job;

/**
 * Wrapper class for the resource IDs in the project.
 */
public final class R$anim {

  /**
   * Animation IDs carry type byte 0x05 after the app package byte 0x7f. The low 16 bits number the
   * entries, so these 13 fields run from 0x0000 to 0x000c.
   */
  public static final int alpha_trans_2_0 = 0x7f050000;
  public static final int alpha_trans_2_1 = 0x7f050001;
  public static final int more_setting_popup_enter = 0x7f050002;
  public static final int more_setting_popup_exit = 0x7f050003;
  public static final int none = 0x7f050004;
  public static final int slide_in_bottom = 0x7f050005;
  public static final int slide_in_left = 0x7f050006;
  public static final int slide_in_right = 0x7f050007;
  public static final int slide_in_top = 0x7f050008;
  public static final int slide_out_bottom = 0x7f050009;
  public static final int slide_out_left = 0x7f05000a;
  public static final int slide_out_right = 0x7f05000b;
  public static final int slide_out_top = 0x7f05000c;
}
