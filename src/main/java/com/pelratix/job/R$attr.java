package com.pelratix.job;

/**
 * Wrapper class for the resource IDs in the project.
 */
public final class R$attr {

  /**
   * Attribute IDs carry type byte 0x01. Fields here are listed by name, not value, so border_width
   * (0x7f010000) comes after border_color (0x7f010001).
   */
  public static final int border_color = 0x7f010001;
  public static final int border_overlay = 0x7f010002;
  /**
   * R$styleable.CircleImageView holds this value at index 0, so the index constants there depend
   * on these numbers.
   */
  public static final int border_width = 0x7f010000;
  public static final int drawable_height = 0x7f010004;
  public static final int drawable_width = 0x7f010003;
  public static final int login_type = 0x7f01000e;
  public static final int ptr_content = 0x7f010007;
  public static final int ptr_duration_to_close = 0x7f01000a;
  public static final int ptr_duration_to_close_header = 0x7f01000b;
  public static final int ptr_header = 0x7f010006;
  public static final int ptr_keep_header_when_refresh = 0x7f01000d;
  public static final int ptr_pull_to_fresh = 0x7f01000c;
  public static final int ptr_ratio_of_header_height_to_refresh = 0x7f010009;
  public static final int ptr_resistance = 0x7f010008;
  public static final int ptr_rotate_ani_time = 0x7f010005;
}
