package com.pelratix.job;

/**
 * Wrapper class for the resource IDs in the project.
 */
public final class R$mipmap {

  /**
   * Mipmap IDs carry type byte 0x03. The 96 fields use entries 0x0000 through 0x005f in name
   * order.
   */
  public static final int anon = 0x7f030000;
  public static final int anon_selector = 0x7f030001;
  public static final int bg_null = 0x7f030002;
  public static final int buheshi = 0x7f030003;
  public static final int circle_camera1 = 0x7f030004;
  public static final int circle_camera2 = 0x7f030005;
  public static final int clock = 0x7f030006;
  public static final int collect = 0x7f030007;
  /**
   * A name and its _selector variant are separate entries: collect is 0x0007 and collect_selector
   * is 0x0008. Referencing one in place of the other selects a different resource.
   */
  public static final int collect_selector = 0x7f030008;
  public static final int condition_frame = 0x7f030009;
  public static final int condition_frame_selector = 0x7f03000a;
  public static final int daichuli = 0x7f03000b;
  public static final int daigoutong = 0x7f03000c;
  public static final int dot = 0x7f03000d;
  public static final int dot_down = 0x7f03000e;
  public static final int doubt = 0x7f03000f;
  public static final int email = 0x7f030010;
  public static final int fabuzhong = 0x7f030011;
  public static final int gengxin = 0x7f030012;
  public static final int guolv = 0x7f030013;
  public static final int ic_arrow_down = 0x7f030014;
  public static final int ic_deliver_not_fit = 0x7f030015;
  public static final int ic_deliver_read = 0x7f030016;
  public static final int ic_deliver_success = 0x7f030017;
  public static final int ic_deliver_want = 0x7f030018;
  public static final int ic_guide = 0x7f030019;
  public static final int ic_hot_dot = 0x7f03001a;
  public static final int ic_launcher = 0x7f03001b;
  public static final int ic_new = 0x7f03001c;
  public static final int ic_notification = 0x7f03001d;
  public static final int ic_notifiction_new = 0x7f03001e;
  public static final int ic_null = 0x7f03001f;
  public static final int ic_resume_manage_contact = 0x7f030020;
  public static final int ic_resume_manage_delete = 0x7f030021;
  public static final int ic_resume_manage_download = 0x7f030022;
  public static final int ic_resume_manage_interview = 0x7f030023;
  public static final int ic_resume_manage_not_fit = 0x7f030024;
  public static final int ic_resume_manage_view = 0x7f030025;
  public static final int ic_share = 0x7f030026;
  public static final int ic_tab_my = 0x7f030027;
  public static final int ic_tab_my_selector = 0x7f030028;
  public static final int ic_tab_position = 0x7f030029;
  public static final int ic_tab_position_selector = 0x7f03002a;
  public static final int ic_tab_subject = 0x7f03002b;
  public static final int ic_tab_subject_selector = 0x7f03002c;
  public static final int icon_back = 0x7f03002d;
  public static final int icon_bj = 0x7f03002e;
  public static final int icon_for_wechat = 0x7f03002f;
  public static final int icon_position_fast = 0x7f030030;
  public static final int icon_position_rcmd = 0x7f030031;
  public static final int icon_register = 0x7f030032;
  public static final int icon_right_arrow = 0x7f030033;
  public static final int jiaji = 0x7f030034;
  public static final int jiazai2 = 0x7f030035;
  public static final int lead_a = 0x7f030036;
  public static final int lead_b = 0x7f030037;
  public static final int lead_c = 0x7f030038;
  public static final int lead_d = 0x7f030039;
  public static final int lock = 0x7f03003a;
  public static final int logo = 0x7f03003b;
  public static final int louti = 0x7f03003c;
  public static final int man = 0x7f03003d;
  public static final int mianshi = 0x7f03003e;
  public static final int phone = 0x7f03003f;
  public static final int place = 0x7f030040;
  public static final int point = 0x7f030041;
  public static final int ptr_rotate_arrow = 0x7f030042;
  public static final int qq = 0x7f030043;
  public static final int qq_bind = 0x7f030044;
  public static final int qq_bind_selector = 0x7f030045;
  public static final int resume_icon_edit = 0x7f030046;
  /**
   * A different resource from R$string.search. This value is 0x7f030047 and the string is
   * 0x7f0a0044.
   */
  public static final int search = 0x7f030047;
  public static final int sharepyq = 0x7f030048;
  public static final int shareqq = 0x7f030049;
  public static final int shareqzone = 0x7f03004a;
  public static final int shareweibo = 0x7f03004b;
  public static final int shareweixin = 0x7f03004c;
  public static final int shenghe = 0x7f03004d;
  public static final int shoucangzhiwei = 0x7f03004e;
  public static final int sorry = 0x7f03004f;
  public static final int start_page = 0x7f030050;
  public static final int to = 0x7f030051;
  public static final int to_grey = 0x7f030052;
  public static final int tongzhimianshi = 0x7f030053;
  public static final int toudijindu = 0x7f030054;
  public static final int triangle = 0x7f030055;
  public static final int tuijian = 0x7f030056;
  /**
   * Field names are matched exactly at compile time, so wechet (0x0057) and weichet_bind (0x005b)
   * must be referenced as written here.
   */
  public static final int wechet = 0x7f030057;
  public static final int weibo = 0x7f030058;
  public static final int weibo_bind = 0x7f030059;
  public static final int weibo_bind_selector = 0x7f03005a;
  public static final int weichet_bind = 0x7f03005b;
  public static final int weixin_bind_selector = 0x7f03005c;
  public static final int xiaxian = 0x7f03005d;
  public static final int yixiaxian = 0x7f03005e;
  public static final int yixiazai = 0x7f03005f;
}
