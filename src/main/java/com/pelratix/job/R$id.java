package com.pelratix.job;

/**
 * Wrapper class for the resource IDs in the project.
 */
public final class R$id {

  /**
   * View IDs carry type byte 0x09, and the 441 fields use entries 0x0000 through 0x01b8. Uppercase
   * sorts before lowercase, so MenuView_Night and ViewManager_Container_Winscapse come first even
   * though they hold the two highest entries, 0x01b8 and 0x01b6. Java copies each constant's value
   * into every class that reads it at compile time. A class built against an older value keeps
   * that old value until it is rebuilt.
   */
  public static final int MenuView_Night = 0x7f0901b8;
  public static final int ViewManager_Container_Winscapse = 0x7f0901b6;
  /**
   * From here on, fields follow name order while values do not. bt_register is entry 0x002c and
   * the next field is entry 0x0094, so finding a field by value means scanning the whole class.
   * Every value has top byte 0x7f, which leaves the sign bit clear and keeps these IDs apart from
   * View.NO_ID (-1). Because the fields are final constants, they can be used as switch case
   * labels.
   */
  public static final int bt_register = 0x7f09002c;
  public static final int bt_weibo_publish_action = 0x7f090094;
  public static final int bt_weibo_publish_cancel = 0x7f090092;
  public static final int btn_condition_filter_clear = 0x7f09015f;
  public static final int btn_condition_filter_confirm = 0x7f09015e;
  public static final int btn_find_pwd_confirm = 0x7f09001b;
  public static final int btn_find_pwd_identify = 0x7f09001a;
  public static final int btn_login_login = 0x7f09002b;
  public static final int btn_modify_account_mail_confirm = 0x7f0900c2;
  public static final int btn_modify_account_phone_code_get = 0x7f0900c6;
  public static final int btn_modify_account_phone_confirm = 0x7f0900c8;
  public static final int btn_opinion_feedback = 0x7f090052;
  public static final int btn_position_back = 0x7f090053;
  public static final int btn_privacy_setting_add = 0x7f090060;
  public static final int btn_register_identify = 0x7f090069;
  public static final int btn_register_register = 0x7f09006f;
  public static final int btn_relate_account_identify = 0x7f090077;
  public static final int btn_relate_account_relate = 0x7f090079;
  public static final int btn_relate_had_account_relate = 0x7f09007e;
  public static final int btn_resume_detail_left = 0x7f090080;
  public static final int btn_resume_detail_right = 0x7f090081;
  public static final int btn_search_frame = 0x7f0900b9;
  public static final int btn_set_pwd_confirm = 0x7f090088;
  public static final int btn_setting_login = 0x7f090090;
  /**
   * Each button entry sits one after its imgText_ partner: QQ is 0x009a after 0x0099, weibo is
   * 0x009d after 0x009c, and wechat is 0x00a0 after 0x009f. Field names must keep the exact case
   * shown.
   */
  public static final int btn_third_account_manage_QQ = 0x7f09009a;
  public static final int btn_third_account_manage_wechat = 0x7f0900a0;
  public static final int btn_third_account_manage_weibo = 0x7f09009d;
  public static final int button_ok = 0x7f0900ac;
  public static final int button_so_far = 0x7f0900ab;
  public static final int checkBox_anonymous = 0x7f0900f5;
  public static final int checkBox_shielded_company = 0x7f090101;
  public static final int check_item_multi_filter = 0x7f090125;
  public static final int collected_position_apply_now = 0x7f090107;
  public static final int collected_position_collected_time = 0x7f09010a;
  public static final int collected_position_company = 0x7f090109;
  public static final int collected_position_date = 0x7f09010b;
  public static final int collected_position_name = 0x7f090108;
  public static final int collected_position_time = 0x7f09010c;
  public static final int common_title_bar_back = 0x7f0901ab;
  public static final int common_title_bar_img_right = 0x7f0901b1;
  public static final int common_title_bar_right = 0x7f0901ad;
  public static final int common_title_bar_selector = 0x7f0901ae;
  public static final int common_title_bar_selector_left = 0x7f0901af;
  public static final int common_title_bar_selector_right = 0x7f0901b0;
  public static final int common_title_bar_title = 0x7f0901ac;
  public static final int common_web_view = 0x7f090017;
  public static final int company_detail = 0x7f0900bd;
  public static final int company_detail_lie = 0x7f0900be;
  /**
   * Entries 0x0000 to 0x0009 form their own run in name order: compile_resume_save_btn,
   * contentView, errorView, img_tag, list_view, nullView, null_lay, null_text, refresh_view,
   * title_bar. Numbering after that follows a different order. Entry 0x0000 still gives the
   * nonzero value 0x7f090000, so no field here equals 0, the "no resource" ID.
   */
  public static final int compile_resume_save_btn = 0x7f090000;
  /**
   * One ID may be set on views in several layouts. A lookup by ID returns the first matching view
   * in the hierarchy searched, so the ID alone does not pick out a single view.
   */
  public static final int contentView = 0x7f090001;
  public static final int delivery_schedule_company = 0x7f09010f;
  public static final int delivery_schedule_date = 0x7f090112;
  public static final int delivery_schedule_img = 0x7f090114;
  public static final int delivery_schedule_line = 0x7f090110;
  public static final int delivery_schedule_meet_time = 0x7f090111;
  public static final int delivery_schedule_position = 0x7f09010e;
  public static final int delivery_schedule_time = 0x7f090113;
  public static final int edit_find_pwd_phone = 0x7f090019;
  public static final int edit_login_pwd = 0x7f090027;
  public static final int edit_login_username = 0x7f090024;
  public static final int edit_modify_account_mail_new = 0x7f0900c0;
  public static final int edit_modify_account_mail_password = 0x7f0900c1;
  public static final int edit_modify_account_phone_new = 0x7f0900c4;
  public static final int edit_modify_account_phone_password = 0x7f0900c7;
  public static final int edit_modify_account_phone_security_code = 0x7f0900c5;
  public static final int edit_opinion_feedback = 0x7f090050;
  public static final int edit_opinion_feedback_contact = 0x7f09004f;
  public static final int edit_privacy_setting_mail = 0x7f09005f;
  public static final int edit_register_identify = 0x7f090068;
  public static final int edit_register_phone = 0x7f090065;
  public static final int edit_register_pwd = 0x7f09006c;
  public static final int edit_relate_account_account = 0x7f090075;
  public static final int edit_relate_account_create_pwd = 0x7f090078;
  public static final int edit_relate_account_identify = 0x7f090076;
  public static final int edit_relate_had_account_account = 0x7f09007c;
  public static final int edit_relate_had_account_pwd = 0x7f09007d;
  public static final int edit_search_frame = 0x7f0900b8;
  public static final int edit_set_pwd_again = 0x7f090087;
  public static final int edit_set_pwd_new_pwd = 0x7f090086;
  public static final int edit_set_pwd_old_pwd = 0x7f090085;
  public static final int errorView = 0x7f090002;
  public static final int et_weibo_publish_content = 0x7f090095;
  public static final int frl_main_frg_container = 0x7f090033;
  public static final int guide_bottom = 0x7f0900af;
  public static final int guide_img = 0x7f0900ae;
  public static final int guide_top = 0x7f0900ad;
  public static final int id_menu = 0x7f09002e;
  public static final int identify_icon = 0x7f09006a;
  public static final int identify_line = 0x7f09006b;
  public static final int image1 = 0x7f0900b1;
  public static final int imgText_about_pelratix_wechat = 0x7f090016;
  public static final int imgText_about_pelratix_weibo = 0x7f090015;
  public static final int imgText_third_account_manage_QQ = 0x7f090099;
  public static final int imgText_third_account_manage_wechat = 0x7f09009f;
  public static final int imgText_third_account_manage_weibo = 0x7f09009c;
  public static final int img_about_pelratix_img = 0x7f09000a;
  public static final int img_about_pelratix_line1 = 0x7f09000d;
  public static final int img_about_pelratix_line2 = 0x7f090010;
  public static final int img_about_pelratix_line3 = 0x7f090012;
  public static final int img_about_pelratix_line4 = 0x7f090014;
  public static final int img_item_position_recommend = 0x7f09014c;
  public static final int img_item_position_urgent = 0x7f09014b;
  public static final int img_login_find_pwd = 0x7f090028;
  public static final int img_privacy_setting_line1 = 0x7f090062;
  public static final int img_privacy_setting_line2 = 0x7f090063;
  public static final int img_pwd = 0x7f09002a;
  public static final int img_search_frame = 0x7f090055;
  public static final int img_shielded_company_line = 0x7f090102;
  public static final int img_tag = 0x7f090003;
  public static final int img_third_account_manage_line1 = 0x7f09009b;
  public static final int img_third_account_manage_line2 = 0x7f09009e;
  public static final int img_third_account_manage_line3 = 0x7f0900a1;
  public static final int img_third_login_qq = 0x7f090104;
  public static final int img_third_login_sina = 0x7f090105;
  public static final int img_third_login_wechat = 0x7f090106;
  public static final int img_username = 0x7f090025;
  public static final int include_about_pelratix_check_update = 0x7f09000c;
  public static final int include_about_pelratix_package_consult = 0x7f09000e;
  public static final int include_about_pelratix_service_provision = 0x7f090011;
  public static final int include_frg_position_search_frame = 0x7f0900cd;
  public static final int include_login_third = 0x7f09002d;
  public static final int include_my_img = 0x7f0900f7;
  public static final int include_my_name = 0x7f0900f6;
  public static final int include_my_recruit_setting = 0x7f0901aa;
  public static final int include_my_resume_complete = 0x7f0900fb;
  public static final int include_my_resume_img1 = 0x7f0900f8;
  public static final int include_my_resume_img2 = 0x7f0900fa;
  public static final int include_my_resume_line = 0x7f0900fc;
  public static final int include_my_resume_text = 0x7f0900f9;
  public static final int include_my_setting = 0x7f090192;
  public static final int include_my_want_job = 0x7f0901a9;
  public static final int include_my_want_recruit = 0x7f090191;
  public static final int include_register_third_login = 0x7f090072;
  /**
   * Shares its name with R$layout.include_setting (0x7f04002c). This view ID is 0x7f0900fe, and
   * the two values belong to different resource types.
   */
  public static final int include_setting = 0x7f0900fe;
  public static final int include_setting_img = 0x7f0900ff;
  public static final int include_verify_phone = 0x7f0900a2;
  public static final int informed_interview_company = 0x7f09011f;
  public static final int informed_interview_date = 0x7f090122;
  public static final int informed_interview_line = 0x7f090120;
  public static final int informed_interview_meet_time = 0x7f090121;
  public static final int informed_interview_position = 0x7f09011e;
  public static final int informed_interview_time = 0x7f090123;
  public static final int introduction_1 = 0x7f09001e;
  public static final int introduction_2 = 0x7f09001f;
  public static final int introduction_3 = 0x7f090020;
  public static final int introduction_4 = 0x7f090021;
  public static final int introduction_view_pager = 0x7f09001c;
  public static final int item_my_recruit_failed_position_company = 0x7f090128;
  public static final int item_my_recruit_failed_position_date = 0x7f09012a;
  public static final int item_my_recruit_failed_position_delete = 0x7f09012e;
  public static final int item_my_recruit_failed_position_failed_reason = 0x7f09012d;
  public static final int item_my_recruit_failed_position_position = 0x7f090127;
  public static final int item_my_recruit_failed_position_reason = 0x7f09012c;
  public static final int item_my_recruit_failed_position_time = 0x7f090129;
  public static final int item_my_recruit_failed_position_time_t = 0x7f09012b;
  public static final int item_my_recruit_offline_position_company = 0x7f090130;
  public static final int item_my_recruit_offline_position_delete = 0x7f090135;
  public static final int item_my_recruit_offline_position_line = 0x7f090134;
  public static final int item_my_recruit_offline_position_position = 0x7f09012f;
  public static final int item_my_recruit_offline_position_republish = 0x7f090133;
  public static final int item_my_recruit_offline_position_t = 0x7f090132;
  public static final int item_my_recruit_offline_position_time = 0x7f090131;
  public static final int item_my_recruit_publishing_position_company = 0x7f090139;
  public static final int item_my_recruit_publishing_position_exp = 0x7f090137;
  public static final int item_my_recruit_publishing_position_expedite = 0x7f09013f;
  public static final int item_my_recruit_publishing_position_line = 0x7f09013c;
  public static final int item_my_recruit_publishing_position_line1 = 0x7f09013e;
  public static final int item_my_recruit_publishing_position_line2 = 0x7f090140;
  public static final int item_my_recruit_publishing_position_line3 = 0x7f090142;
  public static final int item_my_recruit_publishing_position_offline = 0x7f090143;
  public static final int item_my_recruit_publishing_position_position = 0x7f090136;
  public static final int item_my_recruit_publishing_position_rec = 0x7f090138;
  public static final int item_my_recruit_publishing_position_recommend = 0x7f09013d;
  public static final int item_my_recruit_publishing_position_t = 0x7f09013b;
  public static final int item_my_recruit_publishing_position_time = 0x7f09013a;
  public static final int item_my_recruit_publishing_position_update = 0x7f090141;
  public static final int item_my_recruit_resume_apply = 0x7f090144;
  public static final int item_my_recruit_resume_apply_date = 0x7f09011b;
  public static final int item_my_recruit_resume_apply_position = 0x7f090145;
  public static final int item_my_recruit_resume_apply_time = 0x7f09011a;
  public static final int item_my_recruit_resume_apply_time_t = 0x7f09011c;
  public static final int item_my_recruit_resume_company = 0x7f090118;
  public static final int item_my_recruit_resume_download_situation = 0x7f09011d;
  public static final int item_my_recruit_resume_img = 0x7f090115;
  public static final int item_my_recruit_resume_line = 0x7f090119;
  public static final int item_my_recruit_resume_name = 0x7f090116;
  public static final int item_my_recruit_resume_position = 0x7f090117;
  public static final int item_notification_date = 0x7f090147;
  public static final int item_notification_reason = 0x7f090149;
  public static final int item_notification_time = 0x7f090148;
  public static final int item_notification_title = 0x7f090146;
  public static final int item_subject_img = 0x7f090153;
  public static final int iv_icon = 0x7f090023;
  public static final int lay_company_detail_lie = 0x7f090176;
  public static final int lay_company_detail_normal = 0x7f090168;
  public static final int lay_condition_filter_operation = 0x7f09015c;
  public static final int lay_dialog_parent = 0x7f090154;
  public static final int lay_dialog_single_filter_parent = 0x7f0900bb;
  public static final int lay_frg_position_parent = 0x7f0900cc;
  public static final int lay_item_multi_parent = 0x7f090124;
  public static final int lay_my_job_management = 0x7f090188;
  public static final int lay_my_position_manage = 0x7f0901a1;
  public static final int lay_my_resume = 0x7f09017d;
  public static final int lay_my_resume_manage = 0x7f090195;
  public static final int lay_position_detail_1 = 0x7f0900cf;
  public static final int lay_position_detail_2 = 0x7f0900e4;
  public static final int lay_position_detail_3 = 0x7f0900e8;
  public static final int lay_position_search_frame = 0x7f0900fd;
  public static final int lay_privacy_setting_shielded_company_container = 0x7f090064;
  public static final int lay_search_frame = 0x7f0900b7;
  public static final int lay_search_frame_parent = 0x7f0900b6;
  public static final int lay_stub_my_job_parent = 0x7f09017c;
  public static final int lay_stub_my_recruit_parent = 0x7f090193;
  public static final int layout_login = 0x7f090022;
  public static final int layout_modify_account = 0x7f090034;
  public static final int layout_shielded_company = 0x7f09005e;
  public static final int layout_weibo_publish_title_bar = 0x7f090091;
  public static final int line_pwd = 0x7f090029;
  public static final int line_username = 0x7f090026;
  public static final int linearLayout_root1 = 0x7f0900b0;
  public static final int list_condition_filter_expand_right = 0x7f09015d;
  public static final int list_condition_filter_left = 0x7f09015b;
  public static final int list_condition_filter_right = 0x7f090160;
  public static final int list_search_match_frame = 0x7f0900ba;
  public static final int list_view = 0x7f090004;
  public static final int llayout = 0x7f09001d;
  public static final int main_tab_layout = 0x7f09002f;
  public static final int my_collected_jobs = 0x7f09018b;
  public static final int my_delivery_schedule = 0x7f090190;
  public static final int my_integrity = 0x7f090181;
  public static final int my_integrity_percent = 0x7f090180;
  public static final int my_interview_informed = 0x7f09018d;
  public static final int my_interview_informed_new_img = 0x7f09018e;
  public static final int my_line1 = 0x7f09017f;
  public static final int my_line2 = 0x7f09018a;
  public static final int my_management = 0x7f090189;
  public static final int my_posted_jobs = 0x7f090187;
  public static final int my_posted_jobs_number = 0x7f090186;
  /**
   * Shares a prefix with the my_recruit_arranged_interview_* fields around it, but this is entry
   * 0x019c while they sit at 0x0038 to 0x003f. A common prefix says nothing about neighbouring
   * values.
   */
  public static final int my_recruit_arranged_interview = 0x7f09019c;
  public static final int my_recruit_arranged_interview_contact_number = 0x7f09003e;
  public static final int my_recruit_arranged_interview_contact_number_content = 0x7f09003f;
  public static final int my_recruit_arranged_interview_contact_person = 0x7f09003c;
  public static final int my_recruit_arranged_interview_contact_person_content = 0x7f09003d;
  public static final int my_recruit_arranged_interview_content = 0x7f090038;
  public static final int my_recruit_arranged_interview_time = 0x7f090039;
  public static final int my_recruit_arranged_interview_time_content = 0x7f09003a;
  public static final int my_recruit_arranged_interview_time_content_more = 0x7f09003b;
  public static final int my_recruit_auto_filter_new_img = 0x7f09019f;
  public static final int my_recruit_checked_notpassed = 0x7f0901a6;
  public static final int my_recruit_downloaded = 0x7f09019e;
  public static final int my_recruit_improper = 0x7f09019d;
  public static final int my_recruit_intent_talented_persons = 0x7f0901a0;
  public static final int my_recruit_interview_informed_add = 0x7f09004d;
  public static final int my_recruit_interview_informed_add_content = 0x7f09004e;
  public static final int my_recruit_interview_informed_address = 0x7f090041;
  public static final int my_recruit_interview_informed_addressee = 0x7f090040;
  public static final int my_recruit_interview_informed_contact_number = 0x7f09004b;
  public static final int my_recruit_interview_informed_contact_number_content = 0x7f09004c;
  public static final int my_recruit_interview_informed_contact_person = 0x7f090049;
  public static final int my_recruit_interview_informed_contact_person_content = 0x7f09004a;
  public static final int my_recruit_interview_informed_place = 0x7f090047;
  public static final int my_recruit_interview_informed_place_content = 0x7f090048;
  public static final int my_recruit_interview_informed_theme = 0x7f090042;
  public static final int my_recruit_interview_informed_theme_content = 0x7f090043;
  public static final int my_recruit_interview_informed_time = 0x7f090044;
  public static final int my_recruit_interview_informed_time_content = 0x7f090045;
  public static final int my_recruit_interview_informed_time_content_more = 0x7f090046;
  public static final int my_recruit_line1 = 0x7f090197;
  public static final int my_recruit_line2 = 0x7f0901a3;
  public static final int my_recruit_offlined = 0x7f0901a8;
  public static final int my_recruit_pending_communicate = 0x7f09019a;
  public static final int my_recruit_pending_communicate_full_img = 0x7f09019b;
  public static final int my_recruit_pending_handle = 0x7f090198;
  public static final int my_recruit_pending_handle_full_img = 0x7f090199;
  public static final int my_recruit_position_manage = 0x7f0901a2;
  public static final int my_recruit_publishing = 0x7f0901a4;
  public static final int my_recruit_resume_manage = 0x7f090196;
  public static final int my_recruit_vertical_line1 = 0x7f0901a5;
  public static final int my_recruit_vertical_line2 = 0x7f0901a7;
  public static final int my_resume = 0x7f09017e;
  public static final int my_scanned = 0x7f090184;
  public static final int my_scanned_number = 0x7f090183;
  public static final int my_vertical_line1 = 0x7f090182;
  public static final int my_vertical_line2 = 0x7f090185;
  public static final int my_vertical_line3 = 0x7f09018c;
  public static final int my_vertical_line4 = 0x7f09018f;
  public static final int my_pelratix_dialog_check = 0x7f090158;
  public static final int my_pelratix_dialog_check_lay = 0x7f090157;
  public static final int my_pelratix_dialog_edit = 0x7f090156;
  /**
   * my_pelratix_dialog_hint through my_pelratix_dialog_right_bt take entries 0x0155 to 0x015a.
   * R$layout.my_pelratix_dialog (0x7f04003e) has the same prefix but is a layout ID, not a view ID.
   */
  public static final int my_pelratix_dialog_hint = 0x7f090155;
  public static final int my_pelratix_dialog_left_bt = 0x7f090159;
  public static final int my_pelratix_dialog_right_bt = 0x7f09015a;
  public static final int not_fit_edit = 0x7f090083;
  public static final int not_fit_text_num = 0x7f090084;
  public static final int note = 0x7f090070;
  public static final int nullView = 0x7f090005;
  public static final int null_lay = 0x7f090006;
  public static final int null_text = 0x7f090007;
  public static final int openingimage = 0x7f0901b7;
  public static final int pager_position_detail_content = 0x7f090037;
  public static final int phone_icon = 0x7f090066;
  public static final int phone_line = 0x7f090067;
  public static final int position_detail_apply = 0x7f0900ce;
  public static final int position_detail_collect_img = 0x7f0900d5;
  public static final int position_detail_company_name = 0x7f0900d6;
  public static final int position_detail_description = 0x7f0900e5;
  public static final int position_detail_description_detail = 0x7f0900e7;
  public static final int position_detail_edu_background = 0x7f0900d8;
  public static final int position_detail_edu_background_detail = 0x7f0900d9;
  public static final int position_detail_experience = 0x7f0900da;
  public static final int position_detail_experience_detail = 0x7f0900db;
  public static final int position_detail_function = 0x7f0900e0;
  public static final int position_detail_function_detail = 0x7f0900e1;
  public static final int position_detail_green1 = 0x7f0900ee;
  public static final int position_detail_green2 = 0x7f0900f2;
  public static final int position_detail_img1 = 0x7f0900d1;
  public static final int position_detail_img2 = 0x7f0900d2;
  public static final int position_detail_line1 = 0x7f0900d7;
  public static final int position_detail_line3 = 0x7f0900e6;
  public static final int position_detail_line5 = 0x7f0900ea;
  public static final int position_detail_name = 0x7f0900d0;
  public static final int position_detail_place = 0x7f0900de;
  public static final int position_detail_place_detail = 0x7f0900df;
  public static final int position_detail_publisher = 0x7f0900e9;
  public static final int position_detail_publisher_days = 0x7f0900f3;
  public static final int position_detail_publisher_img = 0x7f0900eb;
  public static final int position_detail_publisher_name = 0x7f0900ec;
  public static final int position_detail_publisher_percent = 0x7f0900f0;
  public static final int position_detail_publisher_position = 0x7f0900ed;
  public static final int position_detail_publisher_rate = 0x7f0900ef;
  public static final int position_detail_publisher_time = 0x7f0900f1;
  public static final int position_detail_salary = 0x7f0900d4;
  public static final int position_detail_temptation = 0x7f0900e2;
  public static final int position_detail_temptation_detail = 0x7f0900e3;
  public static final int position_detail_time = 0x7f0900d3;
  public static final int position_detail_type = 0x7f0900dc;
  public static final int position_detail_type_detail = 0x7f0900dd;
  public static final int privacy_setting_anonymous = 0x7f090058;
  public static final int privacy_setting_anonymous_explanation = 0x7f090059;
  public static final int privacy_setting_close = 0x7f09005a;
  public static final int privacy_setting_close_explanation = 0x7f09005b;
  public static final int privacy_setting_shielded_company = 0x7f09005c;
  public static final int privacy_setting_shielded_company_explanation = 0x7f09005d;
  /**
   * The five ptr_classic_header_rotate_view* entries run from 0x00a3 to 0x00a7 without gaps. The
   * lowest, 0x00a3, is the header_text field, not this one, so field order and value order differ.
   */
  public static final int ptr_classic_header_rotate_view = 0x7f0900a6;
  public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0900a5;
  public static final int ptr_classic_header_rotate_view_header_text = 0x7f0900a3;
  public static final int ptr_classic_header_rotate_view_header_title = 0x7f0900a4;
  public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0900a7;
  public static final int pwd_icon = 0x7f09006d;
  public static final int pwd_line = 0x7f09006e;
  public static final int refresh_view = 0x7f090008;
  public static final int scroll_my = 0x7f0900c9;
  public static final int setting_about_pelratix = 0x7f09008f;
  public static final int setting_date_picker = 0x7f0900a9;
  public static final int setting_modify_account = 0x7f090089;
  public static final int setting_modify_password = 0x7f09008a;
  public static final int setting_opinion_feedback = 0x7f09008d;
  public static final int setting_privacy_setting = 0x7f09008b;
  public static final int setting_rate_encourage = 0x7f09008e;
  public static final int setting_third_manage = 0x7f09008c;
  /**
   * The seven share_dialog_ entries fill 0x0161 to 0x0167 but not in name order: pyq is 0x0162,
   * weixin 0x0163, weibo 0x0164, qq 0x0165.
   */
  public static final int share_dialog_layout1 = 0x7f090161;
  public static final int share_dialog_pyq = 0x7f090162;
  public static final int share_dialog_qq = 0x7f090165;
  public static final int share_dialog_qzone = 0x7f090166;
  public static final int share_dialog_weibo = 0x7f090164;
  public static final int share_dialog_weibo2 = 0x7f090167;
  public static final int share_dialog_weixin = 0x7f090163;
  public static final int stub_company_detail_address = 0x7f09016c;
  public static final int stub_company_detail_button = 0x7f090172;
  public static final int stub_company_detail_industry = 0x7f090171;
  public static final int stub_company_detail_lie_line = 0x7f090179;
  public static final int stub_company_detail_lie_name = 0x7f090177;
  public static final int stub_company_detail_lie_name_publisher = 0x7f09017b;
  public static final int stub_company_detail_lie_profession = 0x7f090178;
  public static final int stub_company_detail_lie_publisher = 0x7f09017a;
  public static final int stub_company_detail_line = 0x7f09016d;
  public static final int stub_company_detail_name = 0x7f090169;
  public static final int stub_company_detail_profile = 0x7f090173;
  public static final int stub_company_detail_profile_detail = 0x7f090175;
  public static final int stub_company_detail_profile_line = 0x7f090174;
  public static final int stub_company_detail_property = 0x7f09016f;
  public static final int stub_company_detail_scale = 0x7f090170;
  public static final int stub_company_detail_shortname = 0x7f09016a;
  public static final int stub_company_detail_site = 0x7f09016b;
  public static final int stub_frg_my_job = 0x7f0900ca;
  public static final int stub_frg_my_recruit = 0x7f0900cb;
  /**
   * This text1 is the app's own ID. android.R.id.text1 is a platform constant with package byte
   * 0x01, so the two values never match, and importing the wrong R class changes which view is
   * meant.
   */
  public static final int text1 = 0x7f0900b2;
  public static final int text_about_pelratix_attention_us = 0x7f090013;
  public static final int text_about_pelratix_edition = 0x7f09000b;
  public static final int text_about_pelratix_number = 0x7f09000f;
  public static final int text_anonymous = 0x7f0900f4;
  public static final int text_condition_left = 0x7f09010d;
  public static final int text_date_time_hint = 0x7f0900a8;
  public static final int text_dialog_resume_detail_cancel = 0x7f0900b5;
  public static final int text_dialog_resume_detail_planned = 0x7f0900b4;
  public static final int text_dialog_resume_detail_send = 0x7f0900b3;
  public static final int text_find_pwd_email_success = 0x7f090018;
  public static final int text_hint = 0x7f090074;
  public static final int text_item_multi_filter = 0x7f090126;
  public static final int text_item_position_address = 0x7f09014f;
  public static final int text_item_position_company = 0x7f09014e;
  public static final int text_item_position_name = 0x7f09014a;
  public static final int text_item_position_salary = 0x7f09014d;
  public static final int text_item_position_time = 0x7f090150;
  public static final int text_main_my = 0x7f090032;
  public static final int text_main_position = 0x7f090030;
  public static final int text_main_special_subject = 0x7f090031;
  public static final int text_modify_account_mail = 0x7f090036;
  public static final int text_modify_account_mail_old = 0x7f0900bf;
  public static final int text_modify_account_phone = 0x7f090035;
  public static final int text_modify_account_phone_old = 0x7f0900c3;
  public static final int text_my_recruit_situation = 0x7f090194;
  public static final int text_not_fit_hint = 0x7f090082;
  public static final int text_opinion_feedback_num = 0x7f090051;
  public static final int text_position_condition_location = 0x7f090056;
  public static final int text_position_condition_more = 0x7f090057;
  public static final int text_position_search = 0x7f090054;
  public static final int text_privacy_setting_shield_company = 0x7f090061;
  public static final int text_property_hint = 0x7f09016e;
  public static final int text_register_user_agreement = 0x7f090071;
  public static final int text_relate_account_had = 0x7f09007a;
  public static final int text_relate_account_hint = 0x7f090073;
  public static final int text_relate_had_account_hint = 0x7f09007b;
  public static final int text_search_match_frame_name = 0x7f090151;
  public static final int text_shielded_company_name = 0x7f090100;
  public static final int text_single_condition_filter = 0x7f090152;
  public static final int text_third_account_manage_explanation = 0x7f090097;
  public static final int text_third_account_manage_login = 0x7f090098;
  public static final int text_third_login = 0x7f090103;
  public static final int textview = 0x7f0900bc;
  public static final int time_picker = 0x7f0900aa;
  public static final int title_bar = 0x7f090009;
  public static final int tv_weibo_publish_title = 0x7f090093;
  public static final int tv_weibo_publish_words_num = 0x7f090096;
  public static final int web_resume_detail = 0x7f09007f;
  /**
   * Values here run opposite to the field order. progressbar_layout, listed last, is the lowest at
   * 0x01b2, and hint_no_more is 0x01b5.
   */
  public static final int wlistview_footer_hint_load_more = 0x7f0901b4;
  public static final int wlistview_footer_hint_no_more = 0x7f0901b5;
  public static final int wlistview_footer_progressbar = 0x7f0901b3;
  public static final int wlistview_footer_progressbar_layout = 0x7f0901b2;
}
