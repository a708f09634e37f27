package com.pelratix.job;

/**
 * Wrapper class for the resource IDs in the project.
 */
public final class R$dimen {

  /**
   * Dimension IDs carry type byte 0x08, and the 107 fields use entries 0x0000 through 0x006a once
   * each. A field holds only the resource ID; the size itself is read from resources at run time.
   * Values can change when dimensions are added or removed, so they should not be kept across app
   * versions.
   */
  public static final int common_btn_h_96 = 0x7f080000;
  public static final int common_btn_left_90 = 0x7f080001;
  public static final int common_space = 0x7f080002;
  public static final int filter_multi_m_l = 0x7f080003;
  public static final int filter_multi_text_m_b = 0x7f080004;
  public static final int filter_multi_text_m_t = 0x7f080005;
  public static final int filter_single_h = 0x7f080006;
  public static final int filter_single_m_b = 0x7f080007;
  public static final int filter_single_m_l = 0x7f080008;
  public static final int filter_single_m_t = 0x7f080009;
  public static final int half_width = 0x7f08000a;
  public static final int item_company_lie_padding_l = 0x7f08000b;
  public static final int item_company_lie_padding_r = 0x7f08000c;
  public static final int item_company_lie_title_margin_top = 0x7f08000d;
  public static final int item_company_padding_l = 0x7f08000e;
  public static final int item_company_padding_r = 0x7f08000f;
  public static final int item_company_profile_margin_top = 0x7f080010;
  public static final int item_company_profile_padding_l = 0x7f080011;
  public static final int item_company_profile_padding_r = 0x7f080012;
  public static final int item_company_title_margin_top = 0x7f080013;
  public static final int item_position_detail_padding_l = 0x7f080014;
  public static final int item_position_detail_padding_r = 0x7f080015;
  public static final int item_position_detail_require_m_l = 0x7f080016;
  public static final int item_position_detail_require_maxWidth = 0x7f080017;
  public static final int item_position_detail_time_margin_top = 0x7f080018;
  public static final int item_position_detail_title_margin_top = 0x7f080019;
  public static final int item_position_detail_title_maxWidth = 0x7f08001a;
  public static final int item_position_img_w = 0x7f08001b;
  public static final int item_position_margin_b = 0x7f08001c;
  public static final int item_position_name_max = 0x7f08001d;
  public static final int item_position_padding_l = 0x7f08001e;
  public static final int item_position_padding_t = 0x7f08001f;
  /**
   * line (0x7f080020) and line_dp (0x7f080021) are separate entries. The name line also exists in
   * R$color as 0x7f070013, and only the type byte tells the two apart.
   */
  public static final int line = 0x7f080020;
  public static final int line_dp = 0x7f080021;
  public static final int login_edit_height = 0x7f080022;
  public static final int login_edit_img_bottom = 0x7f080023;
  public static final int login_edit_img_left = 0x7f080024;
  public static final int login_edit_padding_left = 0x7f080025;
  public static final int my_management_situation_margin_top = 0x7f080026;
  public static final int my_recruit_resume_manage_margin_top_1 = 0x7f080027;
  public static final int my_resume_situation_margin_top = 0x7f080028;
  public static final int my_vertical_line_height = 0x7f080029;
  public static final int my_vertical_line_margin_top = 0x7f08002a;
  public static final int my_pelratix_dialog_bt_height = 0x7f08002b;
  public static final int my_pelratix_dialog_bt_middle_space = 0x7f08002c;
  public static final int my_pelratix_dialog_bt_width = 0x7f08002d;
  public static final int my_pelratix_dialog_check_bt_space = 0x7f08002e;
  public static final int my_pelratix_dialog_check_right_space = 0x7f08002f;
  public static final int my_pelratix_dialog_check_size = 0x7f080030;
  public static final int my_pelratix_dialog_click_top = 0x7f080031;
  public static final int my_pelratix_dialog_edit_height = 0x7f080032;
  public static final int my_pelratix_dialog_edit_padding_left = 0x7f080033;
  public static final int my_pelratix_dialog_height = 0x7f080034;
  public static final int my_pelratix_dialog_padding = 0x7f080035;
  public static final int my_pelratix_dialog_text_line_extra = 0x7f080036;
  public static final int my_pelratix_dialog_top_padding = 0x7f080037;
  public static final int my_pelratix_dialog_width = 0x7f080038;
  public static final int position_search_text_p_l = 0x7f080039;
  public static final int publish_item_line_l = 0x7f08003a;
  public static final int publish_item_line_r = 0x7f08003b;
  public static final int publish_item_text_icon_padding = 0x7f08003c;
  public static final int publish_item_text_top = 0x7f08003d;
  public static final int publish_topic_content_line_space = 0x7f08003e;
  public static final int publish_topic_edit_min_height = 0x7f08003f;
  public static final int publish_topic_padding_bothside = 0x7f080040;
  public static final int publish_topic_padding_top = 0x7f080041;
  public static final int publish_topic_title_back_width = 0x7f080042;
  public static final int register_edit_bottom = 0x7f080043;
  public static final int register_edit_left = 0x7f080044;
  public static final int register_img_left = 0x7f080045;
  public static final int register_img_width = 0x7f080046;
  public static final int relate_account_edit_account_bottom = 0x7f080047;
  public static final int relate_account_edit_h = 0x7f080048;
  public static final int relate_account_edit_padding_left = 0x7f080049;
  public static final int relate_account_hint_bottom = 0x7f08004a;
  public static final int relate_account_hint_top = 0x7f08004b;
  public static final int search_frame_h = 0x7f08004c;
  public static final int search_frame_img_p = 0x7f08004d;
  public static final int search_frame_img_p_t = 0x7f08004e;
  public static final int search_frame_m_l = 0x7f08004f;
  public static final int search_frame_text_h = 0x7f080050;
  public static final int send_interview_edit_p = 0x7f080051;
  /**
   * tab_item_height (entry 0x0052) and the next field (entry 0x0053) are independent resources.
   * Nothing in their IDs ties one size to the other.
   */
  public static final int tab_item_height = 0x7f080052;
  public static final int tab_item_height_negative = 0x7f080053;
  /**
   * The number in a text_size_ name is only part of the name. text_size_18 holds entry 0x0054 and
   * text_size_40 holds 0x0061; the actual text size comes from resources.
   */
  public static final int text_size_18 = 0x7f080054;
  public static final int text_size_20 = 0x7f080055;
  public static final int text_size_22 = 0x7f080056;
  public static final int text_size_24 = 0x7f080057;
  public static final int text_size_25 = 0x7f080058;
  public static final int text_size_26 = 0x7f080059;
  public static final int text_size_27 = 0x7f08005a;
  public static final int text_size_28 = 0x7f08005b;
  public static final int text_size_30 = 0x7f08005c;
  public static final int text_size_32 = 0x7f08005d;
  public static final int text_size_34 = 0x7f08005e;
  public static final int text_size_36 = 0x7f08005f;
  public static final int text_size_38 = 0x7f080060;
  public static final int text_size_40 = 0x7f080061;
  public static final int third_login_bottom = 0x7f080062;
  public static final int third_login_line_left = 0x7f080063;
  public static final int third_login_top = 0x7f080064;
  public static final int title_bar_line_margin = 0x7f080065;
  public static final int title_bar_right_width = 0x7f080066;
  public static final int title_height = 0x7f080067;
  public static final int top_title_bar = 0x7f080068;
  public static final int user_agreement_title_height = 0x7f080069;
  public static final int user_agreement_title_width = 0x7f08006a;
}
