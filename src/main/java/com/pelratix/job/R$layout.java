package com.pelratix.job;

/**
 * Wrapper class for the resource IDs in the project.
 */
public final class R$layout {

  /**
   * Layout IDs carry type byte 0x04. The 75 fields use entries 0x0000 through 0x004a, and values
   * rise with the names line by line. Values can change when layouts are added or removed, so they
   * should not be stored across app versions.
   */
  public static final int activity_about_pelratix = 0x7f040000;
  public static final int activity_common_listview = 0x7f040001;
  public static final int activity_common_web_view = 0x7f040002;
  public static final int activity_edit_resume = 0x7f040003;
  public static final int activity_find_pwd = 0x7f040004;
  public static final int activity_introduce = 0x7f040005;
  public static final int activity_login = 0x7f040006;
  public static final int activity_main = 0x7f040007;
  public static final int activity_modify_account = 0x7f040008;
  public static final int activity_my_recruit_arranged_interview = 0x7f040009;
  public static final int activity_my_recruit_interview_inform = 0x7f04000a;
  public static final int activity_opinion_feedback = 0x7f04000b;
  public static final int activity_position = 0x7f04000c;
  public static final int activity_position_detail = 0x7f04000d;
  public static final int activity_privacy_setting = 0x7f04000e;
  public static final int activity_register = 0x7f04000f;
  public static final int activity_relate_account = 0x7f040010;
  public static final int activity_relate_had_account = 0x7f040011;
  public static final int activity_resume_detail = 0x7f040012;
  public static final int activity_set_not_fit = 0x7f040013;
  public static final int activity_set_pwd = 0x7f040014;
  public static final int activity_setting = 0x7f040015;
  public static final int activity_sinapublish = 0x7f040016;
  public static final int activity_third_account_manage = 0x7f040017;
  public static final int activity_verify_phone = 0x7f040018;
  /**
   * Entry 0x0019. Layout names can repeat names from other types, for example include_setting here
   * is 0x7f04002c and R$id.include_setting is 0x7f0900fe, and only the type byte keeps them apart.
   */
  public static final int cube_ptr_classic_default_header = 0x7f040019;
  public static final int dialog_date_and_time_picker = 0x7f04001a;
  public static final int dialog_guide = 0x7f04001b;
  public static final int dialog_progress_view = 0x7f04001c;
  public static final int dialog_resume_detail = 0x7f04001d;
  public static final int dialog_search_frame = 0x7f04001e;
  public static final int dialog_single_filter = 0x7f04001f;
  public static final int dialog_toast_view = 0x7f040020;
  public static final int frg_company_detail = 0x7f040021;
  public static final int frg_modify_account_mail = 0x7f040022;
  public static final int frg_modify_account_phone = 0x7f040023;
  public static final int frg_my = 0x7f040024;
  public static final int frg_position = 0x7f040025;
  public static final int frg_position_detail = 0x7f040026;
  public static final int include_common_checkbox = 0x7f040027;
  public static final int include_my_recruit = 0x7f040028;
  public static final int include_my_resume = 0x7f040029;
  public static final int include_null_and_error_view = 0x7f04002a;
  public static final int include_search_frame = 0x7f04002b;
  public static final int include_setting = 0x7f04002c;
  public static final int include_shielded_company_checkbox = 0x7f04002d;
  public static final int include_third_login = 0x7f04002e;
  public static final int item_collected_position = 0x7f04002f;
  public static final int item_condition_filter_left = 0x7f040030;
  public static final int item_delivery_schedule = 0x7f040031;
  public static final int item_download_resume = 0x7f040032;
  public static final int item_informed_interview = 0x7f040033;
  public static final int item_multi_condition_filter = 0x7f040034;
  public static final int item_my_recruit_failed_position = 0x7f040035;
  public static final int item_my_recruit_offline_position = 0x7f040036;
  public static final int item_my_recruit_publishing_position = 0x7f040037;
  public static final int item_my_recruit_resume = 0x7f040038;
  public static final int item_notification = 0x7f040039;
  public static final int item_position = 0x7f04003a;
  public static final int item_search_match_frame = 0x7f04003b;
  public static final int item_single_condition_filter = 0x7f04003c;
  public static final int item_subject = 0x7f04003d;
  /**
   * Entry 0x003e. The view IDs inside this dialog are separate R$id fields at 0x7f090155 to
   * 0x7f09015a, not derived from this value.
   */
  public static final int my_pelratix_dialog = 0x7f04003e;
  public static final int popup_condition_filter = 0x7f04003f;
  public static final int popup_location_lifter = 0x7f040040;
  public static final int share_dialog = 0x7f040041;
  public static final int stub_company_detail = 0x7f040042;
  public static final int stub_company_detail_lie = 0x7f040043;
  public static final int stub_my_job = 0x7f040044;
  public static final int stub_my_recruit = 0x7f040045;
  public static final int view_common_title_bar = 0x7f040046;
  public static final int view_date_picker = 0x7f040047;
  public static final int wlistview_footer = 0x7f040048;
  /**
   * Together with the next field, holds the two highest layout entries, 0x0049 and 0x004a.
   */
  public static final int wlviewmanager = 0x7f040049;
  public static final int wlviewmenu_night = 0x7f04004a;
}
