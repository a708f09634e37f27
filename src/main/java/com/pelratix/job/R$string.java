package com.pelratix.job;

/**
 * Wrapper class for the resource IDs in the project.
 */
public final class R$string {

  /**
   * String IDs carry type byte 0x0a. The 83 fields use entries 0x0000 through 0x0052 in name
   * order. Values can change when strings are added or removed, so an ID stored by one version may
   * name different text in another.
   */
  public static final int app_name = 0x7f0a0000;
  public static final int auth_failed = 0x7f0a0001;
  public static final int authenticating = 0x7f0a0002;
  public static final int category = 0x7f0a0003;
  public static final int clear = 0x7f0a0004;
  public static final int competency = 0x7f0a0005;
  public static final int confirm = 0x7f0a0006;
  public static final int confirm_change = 0x7f0a0007;
  public static final int create_pwd = 0x7f0a0008;
  public static final int create_relate = 0x7f0a0009;
  /**
   * The nine cube_ptr_ strings occupy entries 0x000a to 0x0012 with no gaps.
   */
  public static final int cube_ptr_hours_ago = 0x7f0a000a;
  public static final int cube_ptr_last_update = 0x7f0a000b;
  public static final int cube_ptr_minutes_ago = 0x7f0a000c;
  public static final int cube_ptr_pull_down = 0x7f0a000d;
  public static final int cube_ptr_pull_down_to_refresh = 0x7f0a000e;
  public static final int cube_ptr_refresh_complete = 0x7f0a000f;
  public static final int cube_ptr_refreshing = 0x7f0a0010;
  public static final int cube_ptr_release_to_refresh = 0x7f0a0011;
  public static final int cube_ptr_seconds_ago = 0x7f0a0012;
  public static final int education = 0x7f0a0013;
  /**
   * In this build, education_background_N equals 0x7f0a0014 + N; for example, _05 is 0x7f0a0019.
   * That holds only while the ten entries stay consecutive.
   */
  public static final int education_background_00 = 0x7f0a0014;
  public static final int education_background_01 = 0x7f0a0015;
  public static final int education_background_02 = 0x7f0a0016;
  public static final int education_background_03 = 0x7f0a0017;
  public static final int education_background_04 = 0x7f0a0018;
  public static final int education_background_05 = 0x7f0a0019;
  public static final int education_background_06 = 0x7f0a001a;
  public static final int education_background_07 = 0x7f0a001b;
  public static final int education_background_08 = 0x7f0a001c;
  public static final int education_background_09 = 0x7f0a001d;
  public static final int experience = 0x7f0a001e;
  public static final int find_pwd_email = 0x7f0a001f;
  public static final int generic_error = 0x7f0a0020;
  public static final int generic_server_down = 0x7f0a0021;
  public static final int generic_server_timeout = 0x7f0a0022;
  public static final int get_identify = 0x7f0a0023;
  public static final int had_account_relate = 0x7f0a0024;
  public static final int identify_code = 0x7f0a0025;
  public static final int identify_code_send_success = 0x7f0a0026;
  public static final int industry = 0x7f0a0027;
  public static final int input_again = 0x7f0a0028;
  public static final int input_new_pwd = 0x7f0a0029;
  public static final int input_pwd = 0x7f0a002a;
  public static final int location = 0x7f0a002b;
  public static final int login = 0x7f0a002c;
  public static final int mine = 0x7f0a002d;
  public static final int more_condition = 0x7f0a002e;
  public static final int next_step = 0x7f0a002f;
  public static final int no_internet = 0x7f0a0030;
  public static final int no_network_connection = 0x7f0a0031;
  public static final int not_authenticate = 0x7f0a0032;
  public static final int not_passed_authenticate = 0x7f0a0033;
  public static final int ok = 0x7f0a0034;
  public static final int parsing_failed = 0x7f0a0035;
  public static final int password = 0x7f0a0036;
  public static final int phone_num = 0x7f0a0037;
  public static final int phone_or_email = 0x7f0a0038;
  public static final int position = 0x7f0a0039;
  public static final int publish_time = 0x7f0a003a;
  public static final int register = 0x7f0a003b;
  public static final int register_hint = 0x7f0a003c;
  public static final int register_phone_or_email = 0x7f0a003d;
  public static final int relate = 0x7f0a003e;
  public static final int relate_account = 0x7f0a003f;
  public static final int relate_account_account = 0x7f0a0040;
  public static final int relate_had_account = 0x7f0a0041;
  public static final int resume_switch_close = 0x7f0a0042;
  public static final int salary = 0x7f0a0043;
  public static final int search = 0x7f0a0044;
  public static final int search_frame = 0x7f0a0045;
  public static final int special_subject = 0x7f0a0046;
  public static final int third_login = 0x7f0a0047;
  public static final int user_agreement = 0x7f0a0048;
  public static final int user_name = 0x7f0a0049;
  /**
   * In this build, work_experience_N equals 0x7f0a0049 + N; for example, _09 is 0x7f0a0052. This
   * numbering starts at _01, unlike the education series, which starts at _00.
   */
  public static final int work_experience_01 = 0x7f0a004a;
  public static final int work_experience_02 = 0x7f0a004b;
  public static final int work_experience_03 = 0x7f0a004c;
  public static final int work_experience_04 = 0x7f0a004d;
  public static final int work_experience_05 = 0x7f0a004e;
  public static final int work_experience_06 = 0x7f0a004f;
  public static final int work_experience_07 = 0x7f0a0050;
  public static final int work_experience_08 = 0x7f0a0051;
  public static final int work_experience_09 = 0x7f0a0052;
}
