package com.pelratix.job;

/**
 * Wrapper class for the resource IDs in the project.
 */
public final class R$styleable {

  /** Attribute declarations */
  public static final int[] CircleImageView = { 0x7f010000, 0x7f010001, 0x7f010002 };
  /**
   * This is an index into the CircleImageView array, not a resource ID. Position 1 holds
   * 0x7f010001, which equals R$attr.border_color, and index 0 is valid here even though 0 is never
   * a resource ID.
   */
  public static final int CircleImageView_border_color = 0x00000001;
  public static final int CircleImageView_border_overlay = 0x00000002;
  public static final int CircleImageView_border_width = 0x00000000;
  public static final int[] ImageTextView = { 0x7f010003, 0x7f010004 };
  /**
   * Position 1 of ImageTextView holds 0x7f010004, which equals R$attr.drawable_height.
   */
  public static final int ImageTextView_drawable_height = 0x00000001;
  public static final int ImageTextView_drawable_width = 0x00000000;
  public static final int[] PtrClassicHeader = { 0x7f010005 };
  public static final int PtrClassicHeader_ptr_rotate_ani_time = 0x00000000;
  public static final int[] PtrFrameLayout = {
                                              0x7f010006, 0x7f010007,
                                              0x7f010008, 0x7f010009,
                                              0x7f01000a, 0x7f01000b,
                                              0x7f01000c, 0x7f01000d
                                            };
  /**
   * Indices follow the ascending IDs in PtrFrameLayout. ptr_header is 0, giving 0x7f010006, and
   * ptr_keep_header_when_refresh is 7, giving 0x7f01000d. Each index must match its array
   * position.
   */
  public static final int PtrFrameLayout_ptr_content = 0x00000001;
  public static final int PtrFrameLayout_ptr_duration_to_close = 0x00000004;
  public static final int PtrFrameLayout_ptr_duration_to_close_header = 0x00000005;
  public static final int PtrFrameLayout_ptr_header = 0x00000000;
  public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 0x00000007;
  public static final int PtrFrameLayout_ptr_pull_to_fresh = 0x00000006;
  public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 0x00000003;
  public static final int PtrFrameLayout_ptr_resistance = 0x00000002;
  public static final int[] ThirdLoginView = { 0x7f01000e };
  /**
   * The only entry of ThirdLoginView. Index 0 holds 0x7f01000e, which equals R$attr.login_type.
   */
  public static final int ThirdLoginView_login_type = 0x00000000;
}
