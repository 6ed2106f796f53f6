/*
 * Holds the integer IDs for the app's packaged drawable resources, one public static final int per
 * name. Other code passes one of these values to Android APIs that take a drawable resource ID,
 * and the resource table packaged with the app maps that number back to an image or drawable
 * definition. The class keeps no mutable state and needs no call order, because each field is a
 * compile-time constant that Java copies into any class that reads it. All 485 values share the
 * upper half 0x7f02, and their low 16 bits span 0x0000 to 0x01e4.
 */
package com.nd.commplatform.activity1;

/**
 * Declared final, so it cannot be subclassed; it declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static.
 * Since the fields are constant expressions, a class compiled against one of them keeps the
 * literal number in its own compiled form. Changing a value here without recompiling every user
 * therefore leaves the callers and this class disagreeing about which resource a name means.
 */
public final class R$drawable {
    /**
     * bg holds 0x7f020000, the lowest value here, which is 2130837504 in decimal. Logs and
     * debuggers usually print resource IDs in decimal, so subtracting 2130837504 from such a
     * number gives the low index. For example, 2130837505 gives index 1, which is
     * chatting_contents_background. No field holds 0, the value Android APIs commonly treat as
     * meaning no resource.
     */
    public static final int bg = 0x7f020000;
    /**
     * bkcolor sits in name order between bg and chatting_contents_background, yet its value
     * 0x7f0201e4 (2130837988) is the largest in the class, one above translucent_background at
     * 0x7f0201e3. A field's value therefore cannot be inferred from its line position in this
     * list. Look it up by name instead.
     */
    public static final int bkcolor = 0x7f0201e4;
    /**
     * From here the values rise by one per field in the listed name order, for example
     * chatting_contents_background 0x7f020001 and then chatting_contents_divider 0x7f020002. The
     * fourteen chatting_ fields take 0x7f020001 through 0x7f02000e, with chatting_tab_off (0x0c)
     * before chatting_tab_on (0x0d) because f orders before n.
     */
    public static final int chatting_contents_background = 0x7f020001;
    public static final int chatting_contents_divider = 0x7f020002;
    public static final int chatting_count_tips = 0x7f020003;
    public static final int chatting_immediate_notification_background = 0x7f020004;
    public static final int chatting_input_edit = 0x7f020005;
    public static final int chatting_menu_background = 0x7f020006;
    public static final int chatting_private_message_buddy = 0x7f020007;
    public static final int chatting_private_message_self = 0x7f020008;
    public static final int chatting_shortcuts_background = 0x7f020009;
    public static final int chatting_shortcuts_tab_off = 0x7f02000a;
    public static final int chatting_shortcuts_tab_on = 0x7f02000b;
    public static final int chatting_tab_off = 0x7f02000c;
    public static final int chatting_tab_on = 0x7f02000d;
    public static final int chatting_ui_background = 0x7f02000e;
    public static final int default_head = 0x7f02000f;
    /**
     * The four dialog_close fields hold 0x7f020010 to 0x7f020013. dialog_close comes first because
     * it is a prefix of the other three. dialog_close_over precedes dialog_close_select because o
     * orders before s, and dialog_close_selector follows dialog_close_select because a name orders
     * before any longer name it begins.
     */
    public static final int dialog_close = 0x7f020010;
    public static final int dialog_close_over = 0x7f020011;
    public static final int dialog_close_select = 0x7f020012;
    public static final int dialog_close_selector = 0x7f020013;
    public static final int edit_bg = 0x7f020014;
    /**
     * The egamewebfee_ fields form one contiguous run of 33 values, 0x7f020015 through 0x7f020035
     * (low indexes 21 to 53, and 53 - 21 + 1 = 33). Names are compared character by character, so
     * egamewebfee_btn_green_selector (0x18) precedes egamewebfee_btn_login_selector (0x19).
     */
    public static final int egamewebfee_alipay_info = 0x7f020015;
    public static final int egamewebfee_alipay_infoicon = 0x7f020016;
    public static final int egamewebfee_back = 0x7f020017;
    public static final int egamewebfee_btn_green_selector = 0x7f020018;
    public static final int egamewebfee_btn_login_selector = 0x7f020019;
    public static final int egamewebfee_btn_reg_selector = 0x7f02001a;
    public static final int egamewebfee_btn_yellow_selector = 0x7f02001b;
    public static final int egamewebfee_but_normal = 0x7f02001c;
    public static final int egamewebfee_but_select = 0x7f02001d;
    public static final int egamewebfee_check_off = 0x7f02001e;
    public static final int egamewebfee_check_on = 0x7f02001f;
    public static final int egamewebfee_close = 0x7f020020;
    public static final int egamewebfee_forget_pwd = 0x7f020021;
    public static final int egamewebfee_greenoff = 0x7f020022;
    public static final int egamewebfee_greenon = 0x7f020023;
    public static final int egamewebfee_input_bg = 0x7f020024;
    public static final int egamewebfee_list = 0x7f020025;
    public static final int egamewebfee_list_selector = 0x7f020026;
    public static final int egamewebfee_listchufa = 0x7f020027;
    public static final int egamewebfee_listseled = 0x7f020028;
    public static final int egamewebfee_login_bg = 0x7f020029;
    public static final int egamewebfee_login_et_bg = 0x7f02002a;
    public static final int egamewebfee_panl_bg = 0x7f02002b;
    public static final int egamewebfee_radio_button = 0x7f02002c;
    public static final int egamewebfee_reg_but_normal = 0x7f02002d;
    public static final int egamewebfee_titlebar = 0x7f02002e;
    public static final int egamewebfee_top = 0x7f02002f;
    public static final int egamewebfee_top_line = 0x7f020030;
    public static final int egamewebfee_touming = 0x7f020031;
    public static final int egamewebfee_weixuanzeanniu = 0x7f020032;
    public static final int egamewebfee_xuanzeanniu = 0x7f020033;
    public static final int egamewebfee_yellowoff = 0x7f020034;
    public static final int egamewebfee_yellowon = 0x7f020035;
    /**
     * game_icon_test2 (0x7f020036) separates the egamewebfee_ and gl_ runs. Each value in this
     * class is written out literally, so deleting or renaming one field here does not renumber its
     * neighbours in this source. Their numbers stay valid only while they match the packaged
     * resource table.
     */
    public static final int game_icon_test2 = 0x7f020036;
    /**
     * The gl_ fields run contiguously through gl_woa_logindialog_button_orange_normal: 124 values
     * from 0x7f020037 to 0x7f0200b2, that is low indexes 55 to 178, and 178 - 55 + 1 = 124.
     */
    public static final int gl_addvlue_dialog_shape = 0x7f020037;
    public static final int gl_alt_more = 0x7f020038;
    public static final int gl_alt_more_click_32x32 = 0x7f020039;
    public static final int gl_alt_more_normal_32x32 = 0x7f02003a;
    /**
     * gl_btn_gray (0x7f02003b) and gl_button_gray (0x7f020041) are separate fields with separate
     * values even though their names differ only in the middle. Swapping one for the other in a
     * caller selects a different resource entry, and the compiler cannot catch the mistake because
     * both are plain ints.
     */
    public static final int gl_btn_gray = 0x7f02003b;
    public static final int gl_btn_gray_click = 0x7f02003c;
    public static final int gl_btn_gray_normal = 0x7f02003d;
    public static final int gl_btn_green = 0x7f02003e;
    public static final int gl_btn_green_click = 0x7f02003f;
    public static final int gl_btn_green_normal = 0x7f020040;
    public static final int gl_button_gray = 0x7f020041;
    public static final int gl_button_gray_click = 0x7f020042;
    public static final int gl_button_gray_normal = 0x7f020043;
    public static final int gl_button_green = 0x7f020044;
    public static final int gl_button_green_click = 0x7f020045;
    public static final int gl_button_green_normal = 0x7f020046;
    public static final int gl_button_orange = 0x7f020047;
    public static final int gl_button_orange_click = 0x7f020048;
    public static final int gl_button_orange_normal = 0x7f020049;
    public static final int gl_button_red = 0x7f02004a;
    public static final int gl_button_red_click = 0x7f02004b;
    public static final int gl_button_red_normal = 0x7f02004c;
    public static final int gl_button_send = 0x7f02004d;
    /**
     * gl_checkbox_off sorts before gl_checkbox_off2 because a name that is a prefix of another
     * comes first, giving 0x7f02004e and 0x7f02004f. gl_checkbox_on and gl_checkbox_on2 follow the
     * same pattern at 0x7f020050 and 0x7f020051.
     */
    public static final int gl_checkbox_off = 0x7f02004e;
    public static final int gl_checkbox_off2 = 0x7f02004f;
    public static final int gl_checkbox_on = 0x7f020050;
    public static final int gl_checkbox_on2 = 0x7f020051;
    public static final int gl_dialog_background_white = 0x7f020052;
    public static final int gl_gamedummy_launch = 0x7f020053;
    public static final int gl_gamedummy_playing = 0x7f020054;
    public static final int gl_guide = 0x7f020055;
    public static final int gl_ic_face = 0x7f020056;
    public static final int gl_ic_game = 0x7f020057;
    public static final int gl_ic_item = 0x7f020058;
    public static final int gl_icon = 0x7f020059;
    public static final int gl_icon_close_black = 0x7f02005a;
    public static final int gl_icon_close_grey = 0x7f02005b;
    public static final int gl_icon_close_red = 0x7f02005c;
    public static final int gl_icon_desktop = 0x7f02005d;
    public static final int gl_icon_login = 0x7f02005e;
    public static final int gl_indicator_autocrop = 0x7f02005f;
    public static final int gl_indicator_autocrop2 = 0x7f020060;
    public static final int gl_list_gradient = 0x7f020061;
    public static final int gl_list_item_bg = 0x7f020062;
    public static final int gl_login = 0x7f020063;
    public static final int gl_login_checkbox = 0x7f020064;
    public static final int gl_logo = 0x7f020065;
    public static final int gl_mail_addfriend = 0x7f020066;
    public static final int gl_main_guide = 0x7f020067;
    /**
     * The six gl_menu_ fields hold consecutive values 0x7f020068 through 0x7f02006d. Being
     * consecutive does not make them an array. Code that steps from one to the next by adding 1
     * depends on this exact list, and on the packaged table, staying unchanged.
     */
    public static final int gl_menu_about_48x48 = 0x7f020068;
    public static final int gl_menu_back_48x48 = 0x7f020069;
    public static final int gl_menu_charge_48x48 = 0x7f02006a;
    public static final int gl_menu_delete_48x48 = 0x7f02006b;
    public static final int gl_menu_refresh_48x48 = 0x7f02006c;
    public static final int gl_menu_set_48x48 = 0x7f02006d;
    public static final int gl_message_friend = 0x7f02006e;
    public static final int gl_message_mine = 0x7f02006f;
    public static final int gl_moregame_icon = 0x7f020070;
    public static final int gl_new_message_number_bg = 0x7f020071;
    public static final int gl_new_message_number_none = 0x7f020072;
    public static final int gl_number_44x44 = 0x7f020073;
    public static final int gl_read_mail_bg_xml = 0x7f020074;
    public static final int gl_readmail_bg = 0x7f020075;
    /**
     * gl_rotate_left, gl_rotate_left_click and gl_rotate_left_normal take 0x7f020076 to
     * 0x7f020078. The right-hand trio follows at 0x7f020079 to 0x7f02007b because left orders
     * before right.
     */
    public static final int gl_rotate_left = 0x7f020076;
    public static final int gl_rotate_left_click = 0x7f020077;
    public static final int gl_rotate_left_normal = 0x7f020078;
    public static final int gl_rotate_right = 0x7f020079;
    public static final int gl_rotate_right_click = 0x7f02007a;
    public static final int gl_rotate_right_normal = 0x7f02007b;
    public static final int gl_sdg_original = 0x7f02007c;
    public static final int gl_sendmail_bar_bg = 0x7f02007d;
    public static final int gl_sendmail_send = 0x7f02007e;
    public static final int gl_sendmail_send_click = 0x7f02007f;
    public static final int gl_sina_icon = 0x7f020080;
    public static final int gl_startgame = 0x7f020081;
    public static final int gl_task_accept = 0x7f020082;
    public static final int gl_task_btn_accept = 0x7f020083;
    public static final int gl_task_btn_giveup = 0x7f020084;
    public static final int gl_task_checkbox = 0x7f020085;
    public static final int gl_task_close = 0x7f020086;
    public static final int gl_task_contacts_list_bg = 0x7f020087;
    public static final int gl_task_detail_dialog_bg = 0x7f020088;
    public static final int gl_task_icon = 0x7f020089;
    /**
     * The five gl_task_login_icon fields end in the digits 1 to 5 and hold 0x7f02008a to
     * 0x7f02008e. For the values written here, digit n therefore maps to 0x7f020089 + n; for
     * example, n = 3 gives 0x7f02008c. 0x7f020089 itself is gl_task_icon.
     */
    public static final int gl_task_login_icon1 = 0x7f02008a;
    public static final int gl_task_login_icon2 = 0x7f02008b;
    public static final int gl_task_login_icon3 = 0x7f02008c;
    public static final int gl_task_login_icon4 = 0x7f02008d;
    public static final int gl_task_login_icon5 = 0x7f02008e;
    public static final int gl_task_money = 0x7f02008f;
    public static final int gl_task_tip_bg_temp = 0x7f020090;
    public static final int gl_textview_corner_shape = 0x7f020091;
    public static final int gl_top_bar_addfriend = 0x7f020092;
    public static final int gl_top_bar_back = 0x7f020093;
    public static final int gl_top_bar_bg = 0x7f020094;
    public static final int gl_top_bar_button_bg = 0x7f020095;
    public static final int gl_top_bar_edit = 0x7f020096;
    public static final int gl_top_bar_finduser = 0x7f020097;
    public static final int gl_top_bar_game_download = 0x7f020098;
    public static final int gl_top_bar_game_install = 0x7f020099;
    public static final int gl_top_bar_game_update = 0x7f02009a;
    public static final int gl_top_bar_logo = 0x7f02009b;
    public static final int gl_top_bar_mail = 0x7f02009c;
    public static final int gl_top_bar_removefriend = 0x7f02009d;
    public static final int gl_top_bar_returngame = 0x7f02009e;
    public static final int gl_top_bar_setting = 0x7f02009f;
    public static final int gl_top_bar_snda_recommend = 0x7f0200a0;
    public static final int gl_top_bar_store = 0x7f0200a1;
    public static final int gl_top_bar_weibo = 0x7f0200a2;
    public static final int gl_weibo_guide = 0x7f0200a3;
    public static final int gl_welcome_bg = 0x7f0200a4;
    public static final int gl_woa_background_normal = 0x7f0200a5;
    public static final int gl_woa_logindialog_account_bg = 0x7f0200a6;
    public static final int gl_woa_logindialog_account_bg_focus = 0x7f0200a7;
    public static final int gl_woa_logindialog_account_bg_unfocus = 0x7f0200a8;
    public static final int gl_woa_logindialog_accountprompt_bg = 0x7f0200a9;
    public static final int gl_woa_logindialog_accountprompt_bg_focus = 0x7f0200aa;
    public static final int gl_woa_logindialog_accountprompt_bg_unfocus = 0x7f0200ab;
    public static final int gl_woa_logindialog_background = 0x7f0200ac;
    public static final int gl_woa_logindialog_button_green = 0x7f0200ad;
    public static final int gl_woa_logindialog_button_green_click = 0x7f0200ae;
    public static final int gl_woa_logindialog_button_green_normal = 0x7f0200af;
    public static final int gl_woa_logindialog_button_orange = 0x7f0200b0;
    public static final int gl_woa_logindialog_button_orange_click = 0x7f0200b1;
    public static final int gl_woa_logindialog_button_orange_normal = 0x7f0200b2;
    /**
     * ic_launcher (0x7f0200b3) and icon (0x7f0200b4) are distinct IDs, so a lookup with one never
     * reaches the entry of the other. ic_launcher comes first because c orders before o.
     */
    public static final int ic_launcher = 0x7f0200b3;
    public static final int icon = 0x7f0200b4;
    public static final int icon_91 = 0x7f0200b5;
    public static final int icon_qq = 0x7f0200b6;
    public static final int icon_uc = 0x7f0200b7;
    public static final int invite_flag = 0x7f0200b8;
    public static final int invite_grid_tips_bg = 0x7f0200b9;
    public static final int invite_item_bg = 0x7f0200ba;
    public static final int invite_item_fg = 0x7f0200bb;
    public static final int invite_item_fg_click = 0x7f0200bc;
    /**
     * loading (0x7f0200bd) sorts ahead of loading_01 because it is a prefix of it. The ten
     * numbered fields loading_01 to loading_10 then take 0x7f0200be to 0x7f0200c7. The two-digit
     * suffix keeps loading_10 after loading_09 in name order; single digits would put loading_1
     * and loading_10 both before loading_2.
     */
    public static final int loading = 0x7f0200bd;
    public static final int loading_01 = 0x7f0200be;
    public static final int loading_02 = 0x7f0200bf;
    public static final int loading_03 = 0x7f0200c0;
    public static final int loading_04 = 0x7f0200c1;
    public static final int loading_05 = 0x7f0200c2;
    public static final int loading_06 = 0x7f0200c3;
    public static final int loading_07 = 0x7f0200c4;
    public static final int loading_08 = 0x7f0200c5;
    public static final int loading_09 = 0x7f0200c6;
    public static final int loading_10 = 0x7f0200c7;
    public static final int logo_sdg_egame = 0x7f0200c8;
    /**
     * The nd3_ fields run contiguously through nd3_white_bg: 141 values from 0x7f0200c9 to
     * 0x7f020155 (low indexes 201 to 341). They come before every nd_ field because the character
     * 3 (0x33) orders before the underscore (0x5f).
     */
    public static final int nd3_3rd_platform_icon = 0x7f0200c9;
    public static final int nd3_3rd_platform_icon_more = 0x7f0200ca;
    public static final int nd3_91 = 0x7f0200cb;
    public static final int nd3_achieve = 0x7f0200cc;
    public static final int nd3_achievement_lock = 0x7f0200cd;
    public static final int nd3_activity_action_above_bg = 0x7f0200ce;
    public static final int nd3_add = 0x7f0200cf;
    public static final int nd3_agreement_logo = 0x7f0200d0;
    public static final int nd3_app_icon_default = 0x7f0200d1;
    public static final int nd3_background = 0x7f0200d2;
    public static final int nd3_background_xml = 0x7f0200d3;
    public static final int nd3_banner = 0x7f0200d4;
    public static final int nd3_banner_bg = 0x7f0200d5;
    public static final int nd3_banner_logo = 0x7f0200d6;
    public static final int nd3_bbs_icon = 0x7f0200d7;
    public static final int nd3_bg = 0x7f0200d8;
    public static final int nd3_bizarre_image = 0x7f0200d9;
    public static final int nd3_bk1 = 0x7f0200da;
    public static final int nd3_bm = 0x7f0200db;
    public static final int nd3_bnt_01 = 0x7f0200dc;
    public static final int nd3_bnt_zhuxiao = 0x7f0200dd;
    public static final int nd3_bottom_bar_bg = 0x7f0200de;
    public static final int nd3_button = 0x7f0200df;
    public static final int nd3_button1 = 0x7f0200e0;
    public static final int nd3_button2 = 0x7f0200e1;
    public static final int nd3_button_02 = 0x7f0200e2;
    public static final int nd3_button_130_01 = 0x7f0200e3;
    public static final int nd3_button_130_03 = 0x7f0200e4;
    public static final int nd3_button_278 = 0x7f0200e5;
    public static final int nd3_button_action = 0x7f0200e6;
    public static final int nd3_button_bg_02 = 0x7f0200e7;
    public static final int nd3_button_bg_02_press = 0x7f0200e8;
    public static final int nd3_button_bg_dis = 0x7f0200e9;
    public static final int nd3_button_bg_dis02 = 0x7f0200ea;
    public static final int nd3_button_logout = 0x7f0200eb;
    public static final int nd3_button_long = 0x7f0200ec;
    public static final int nd3_button_long_press = 0x7f0200ed;
    public static final int nd3_button_old = 0x7f0200ee;
    public static final int nd3_button_radio = 0x7f0200ef;
    public static final int nd3_button_x = 0x7f0200f0;
    public static final int nd3_button_x1 = 0x7f0200f1;
    public static final int nd3_check_yes = 0x7f0200f2;
    public static final int nd3_checkbox_button = 0x7f0200f3;
    public static final int nd3_close = 0x7f0200f4;
    public static final int nd3_default_portrait = 0x7f0200f5;
    public static final int nd3_default_portrait_big = 0x7f0200f6;
    public static final int nd3_friend_del_button = 0x7f0200f7;
    public static final int nd3_friend_section_bg = 0x7f0200f8;
    public static final int nd3_game_detail = 0x7f0200f9;
    public static final int nd3_game_error_bg = 0x7f0200fa;
    public static final int nd3_game_face = 0x7f0200fb;
    public static final int nd3_game_head = 0x7f0200fc;
    public static final int nd3_head_bg = 0x7f0200fd;
    public static final int nd3_headbar = 0x7f0200fe;
    public static final int nd3_horizontal_line = 0x7f0200ff;
    /**
     * nd3_icon11 precedes nd3_icon_01 for the same reason, since 1 (0x31) orders before the
     * underscore. At this field the low index crosses from 0xff to 0x100: 0x7f020100 is
     * 2130837760. The value still fits as a positive int, because the 0x7f top byte keeps the sign
     * bit clear.
     */
    public static final int nd3_icon11 = 0x7f020100;
    public static final int nd3_icon12 = 0x7f020101;
    public static final int nd3_icon_01 = 0x7f020102;
    public static final int nd3_icon_05 = 0x7f020103;
    public static final int nd3_icon_06 = 0x7f020104;
    public static final int nd3_icon_07 = 0x7f020105;
    public static final int nd3_icon_08 = 0x7f020106;
    public static final int nd3_icon_21 = 0x7f020107;
    public static final int nd3_icon_22 = 0x7f020108;
    public static final int nd3_icon_error = 0x7f020109;
    public static final int nd3_icon_more01 = 0x7f02010a;
    public static final int nd3_icon_more02 = 0x7f02010b;
    public static final int nd3_icon_more03 = 0x7f02010c;
    public static final int nd3_icon_more04 = 0x7f02010d;
    public static final int nd3_icon_more05 = 0x7f02010e;
    public static final int nd3_icon_more06 = 0x7f02010f;
    public static final int nd3_icon_point = 0x7f020110;
    public static final int nd3_icon_selected = 0x7f020111;
    public static final int nd3_image81 = 0x7f020112;
    public static final int nd3_image82 = 0x7f020113;
    public static final int nd3_image_48_bg = 0x7f020114;
    public static final int nd3_input_1 = 0x7f020115;
    public static final int nd3_input_2 = 0x7f020116;
    public static final int nd3_input_bg = 0x7f020117;
    public static final int nd3_input_gray = 0x7f020118;
    public static final int nd3_inputbox_bg1 = 0x7f020119;
    public static final int nd3_invite_image = 0x7f02011a;
    public static final int nd3_leaderboard_default = 0x7f02011b;
    public static final int nd3_line = 0x7f02011c;
    public static final int nd3_list_bg = 0x7f02011d;
    public static final int nd3_list_separator = 0x7f02011e;
    public static final int nd3_mainfriend_1 = 0x7f02011f;
    public static final int nd3_mainfriend_2 = 0x7f020120;
    public static final int nd3_maingame_1 = 0x7f020121;
    public static final int nd3_maingame_2 = 0x7f020122;
    public static final int nd3_mainmessage_1 = 0x7f020123;
    public static final int nd3_mainmessage_2 = 0x7f020124;
    public static final int nd3_mainmore_1 = 0x7f020125;
    public static final int nd3_mainmore_2 = 0x7f020126;
    public static final int nd3_mainpage_1 = 0x7f020127;
    public static final int nd3_mainpage_2 = 0x7f020128;
    public static final int nd3_message_item_1_bg = 0x7f020129;
    public static final int nd3_message_item_2_bg = 0x7f02012a;
    public static final int nd3_mood_bg = 0x7f02012b;
    public static final int nd3_msge_friend = 0x7f02012c;
    public static final int nd3_msge_owen = 0x7f02012d;
    public static final int nd3_new_message = 0x7f02012e;
    public static final int nd3_new_message_flag = 0x7f02012f;
    public static final int nd3_pay_checkbox_button = 0x7f020130;
    public static final int nd3_platform_logo = 0x7f020131;
    public static final int nd3_portrait_edit_bg = 0x7f020132;
    public static final int nd3_progress_large = 0x7f020133;
    public static final int nd3_rank_1 = 0x7f020134;
    public static final int nd3_rank_2 = 0x7f020135;
    public static final int nd3_rank_3 = 0x7f020136;
    /**
     * The nine nd3_rank_choice_ fields hold 0x7f020137 through 0x7f02013f in groups of three. left
     * orders before middle, and middle before right, so each group is ordered _1, _2, _btn_bg.
     */
    public static final int nd3_rank_choice_left_1 = 0x7f020137;
    public static final int nd3_rank_choice_left_2 = 0x7f020138;
    public static final int nd3_rank_choice_left_btn_bg = 0x7f020139;
    public static final int nd3_rank_choice_middle_1 = 0x7f02013a;
    public static final int nd3_rank_choice_middle_2 = 0x7f02013b;
    public static final int nd3_rank_choice_middle_btn_bg = 0x7f02013c;
    public static final int nd3_rank_choice_right_1 = 0x7f02013d;
    public static final int nd3_rank_choice_right_2 = 0x7f02013e;
    public static final int nd3_rank_choice_right_btn_bg = 0x7f02013f;
    public static final int nd3_rank_image = 0x7f020140;
    public static final int nd3_redbtn = 0x7f020141;
    public static final int nd3_redbtn_down = 0x7f020142;
    public static final int nd3_regist_checked = 0x7f020143;
    public static final int nd3_round_bg = 0x7f020144;
    public static final int nd3_search_edit_bg = 0x7f020145;
    public static final int nd3_search_edit_left = 0x7f020146;
    public static final int nd3_search_layout_bg = 0x7f020147;
    public static final int nd3_showplayer = 0x7f020148;
    public static final int nd3_square_checkbox_button = 0x7f020149;
    public static final int nd3_switch_image = 0x7f02014a;
    public static final int nd3_switch_image_white = 0x7f02014b;
    public static final int nd3_title_bar_action_btn = 0x7f02014c;
    public static final int nd3_title_bar_action_btn_pressed = 0x7f02014d;
    public static final int nd3_title_bar_action_btn_xml = 0x7f02014e;
    public static final int nd3_title_bar_bg = 0x7f02014f;
    public static final int nd3_title_bar_return_btn = 0x7f020150;
    public static final int nd3_title_bar_return_btn_pressed = 0x7f020151;
    public static final int nd3_title_bar_return_btn_xml = 0x7f020152;
    public static final int nd3_user_item_bg = 0x7f020153;
    public static final int nd3_vertical_line = 0x7f020154;
    public static final int nd3_white_bg = 0x7f020155;
    /**
     * The nd_ fields form a run of 81 values, from 0x7f020156 to nd_xline at 0x7f0201a6 (low
     * indexes 342 to 422, and 422 - 342 + 1 = 81).
     */
    public static final int nd_ad = 0x7f020156;
    public static final int nd_blue = 0x7f020157;
    public static final int nd_blue1 = 0x7f020158;
    public static final int nd_blue2 = 0x7f020159;
    public static final int nd_book = 0x7f02015a;
    public static final int nd_btn_add = 0x7f02015b;
    public static final int nd_btn_add_press = 0x7f02015c;
    public static final int nd_btn_buy = 0x7f02015d;
    public static final int nd_btn_buy_press = 0x7f02015e;
    public static final int nd_btn_reduce = 0x7f02015f;
    public static final int nd_btn_reduce_press = 0x7f020160;
    public static final int nd_button_action_add = 0x7f020161;
    public static final int nd_button_action_buy = 0x7f020162;
    public static final int nd_button_action_reduce = 0x7f020163;
    public static final int nd_c_blur = 0x7f020164;
    public static final int nd_c_blur1 = 0x7f020165;
    public static final int nd_c_blur2 = 0x7f020166;
    public static final int nd_change_account = 0x7f020167;
    public static final int nd_direct_login = 0x7f020168;
    public static final int nd_direct_logo = 0x7f020169;
    public static final int nd_download = 0x7f02016a;
    public static final int nd_download_1 = 0x7f02016b;
    public static final int nd_download_2 = 0x7f02016c;
    public static final int nd_flip_bg = 0x7f02016d;
    public static final int nd_gamecoin = 0x7f02016e;
    public static final int nd_goods_count_input_bg = 0x7f02016f;
    public static final int nd_goods_default = 0x7f020170;
    public static final int nd_goods_detail_default = 0x7f020171;
    public static final int nd_goods_limit_stock = 0x7f020172;
    public static final int nd_goods_limit_time = 0x7f020173;
    public static final int nd_goods_no_stock = 0x7f020174;
    public static final int nd_goods_price_down = 0x7f020175;
    public static final int nd_green = 0x7f020176;
    public static final int nd_green1 = 0x7f020177;
    public static final int nd_green2 = 0x7f020178;
    public static final int nd_input = 0x7f020179;
    /**
     * The six nd_leaderboard_ fields hold 0x7f02017a to 0x7f02017f, three for left and then three
     * for right. Each trio is ordered _1, _2, _btn_bg, mirroring the nd3_rank_choice_ layout
     * above, although the values are unrelated.
     */
    public static final int nd_leaderboard_left_1 = 0x7f02017a;
    public static final int nd_leaderboard_left_2 = 0x7f02017b;
    public static final int nd_leaderboard_left_btn_bg = 0x7f02017c;
    public static final int nd_leaderboard_right_1 = 0x7f02017d;
    public static final int nd_leaderboard_right_2 = 0x7f02017e;
    public static final int nd_leaderboard_right_btn_bg = 0x7f02017f;
    public static final int nd_list_btn_delete_normal = 0x7f020180;
    public static final int nd_list_btn_delete_pressed = 0x7f020181;
    public static final int nd_list_btn_delete_selector = 0x7f020182;
    public static final int nd_login_btn_land_selector = 0x7f020183;
    public static final int nd_login_btn_normal_land = 0x7f020184;
    public static final int nd_login_btn_normal_portrait = 0x7f020185;
    public static final int nd_login_btn_portrait_selector = 0x7f020186;
    public static final int nd_login_btn_pressed_land = 0x7f020187;
    public static final int nd_login_btn_pressed_portrait = 0x7f020188;
    public static final int nd_logo48 = 0x7f020189;
    public static final int nd_register_btn_normal_portrait = 0x7f02018a;
    public static final int nd_register_btn_portrait_selector = 0x7f02018b;
    public static final int nd_register_btn_pressed_portrait = 0x7f02018c;
    /**
     * The eighteen nd_slider_ fields occupy 0x7f02018d to 0x7f02019e. Names ending in _h and _v
     * are interleaved by name order rather than grouped. nd_slider_content_h (0x18d) sits next to
     * nd_slider_content_v (0x18e), while nd_slider_handle_h (0x18f) and nd_slider_handle_v (0x195)
     * are six apart because the _1, _2 and _expand variants of the h handle fall between them.
     */
    public static final int nd_slider_content_h = 0x7f02018d;
    public static final int nd_slider_content_v = 0x7f02018e;
    public static final int nd_slider_handle_h = 0x7f02018f;
    public static final int nd_slider_handle_h_1 = 0x7f020190;
    public static final int nd_slider_handle_h_1_expand = 0x7f020191;
    public static final int nd_slider_handle_h_2 = 0x7f020192;
    public static final int nd_slider_handle_h_2_expand = 0x7f020193;
    public static final int nd_slider_handle_h_expand = 0x7f020194;
    public static final int nd_slider_handle_v = 0x7f020195;
    public static final int nd_slider_handle_v_1 = 0x7f020196;
    public static final int nd_slider_handle_v_1_expand = 0x7f020197;
    public static final int nd_slider_handle_v_2 = 0x7f020198;
    public static final int nd_slider_handle_v_2_expand = 0x7f020199;
    public static final int nd_slider_handle_v_expand = 0x7f02019a;
    public static final int nd_slider_next_h = 0x7f02019b;
    public static final int nd_slider_next_v = 0x7f02019c;
    public static final int nd_slider_pre_h = 0x7f02019d;
    public static final int nd_slider_pre_v = 0x7f02019e;
    public static final int nd_theme = 0x7f02019f;
    public static final int nd_true = 0x7f0201a0;
    public static final int nd_warn = 0x7f0201a1;
    public static final int nd_white_btn = 0x7f0201a2;
    public static final int nd_white_btn_1 = 0x7f0201a3;
    public static final int nd_white_btn_2 = 0x7f0201a4;
    public static final int nd_winning = 0x7f0201a5;
    public static final int nd_xline = 0x7f0201a6;
    /**
     * no_invite_flag (0x7f0201a7) and invite_flag (0x7f0200b8) are 239 apart (423 - 184), because
     * n orders long after i. The two names cannot be paired by any fixed offset from one another.
     */
    public static final int no_invite_flag = 0x7f0201a7;
    /**
     * The sdw_ fields form a contiguous run of 33 values, 0x7f0201a8 through sdw_wifi_on at
     * 0x7f0201c8 (low indexes 424 to 456).
     */
    public static final int sdw_btn_downloadlist_h = 0x7f0201a8;
    public static final int sdw_btn_downloadlist_n = 0x7f0201a9;
    public static final int sdw_btn_update_all_h = 0x7f0201aa;
    public static final int sdw_btn_update_all_n = 0x7f0201ab;
    public static final int sdw_default_icon = 0x7f0201ac;
    public static final int sdw_drag_arrow = 0x7f0201ad;
    public static final int sdw_finish = 0x7f0201ae;
    public static final int sdw_pause = 0x7f0201af;
    public static final int sdw_play = 0x7f0201b0;
    /**
     * Within sdw_, the sdw_recommend_ fields run from 0x7f0201b1 to 0x7f0201c5.
     * sdw_recommend_btn_back_ precedes sdw_recommend_btn_background_ because an underscore orders
     * before the letter g.
     */
    public static final int sdw_recommend_btn_back_background_normal = 0x7f0201b1;
    public static final int sdw_recommend_btn_back_background_select = 0x7f0201b2;
    public static final int sdw_recommend_btn_back_style = 0x7f0201b3;
    public static final int sdw_recommend_btn_background_blue_normal = 0x7f0201b4;
    public static final int sdw_recommend_btn_background_blue_select = 0x7f0201b5;
    public static final int sdw_recommend_btn_background_gray_normal = 0x7f0201b6;
    public static final int sdw_recommend_btn_background_gray_select = 0x7f0201b7;
    public static final int sdw_recommend_btn_background_red_normal = 0x7f0201b8;
    public static final int sdw_recommend_btn_background_red_select = 0x7f0201b9;
    public static final int sdw_recommend_btn_download_style = 0x7f0201ba;
    public static final int sdw_recommend_btn_downloadlist_style = 0x7f0201bb;
    public static final int sdw_recommend_btn_install_style = 0x7f0201bc;
    public static final int sdw_recommend_btn_update_style = 0x7f0201bd;
    public static final int sdw_recommend_btn_updateall_style = 0x7f0201be;
    public static final int sdw_recommend_icon = 0x7f0201bf;
    public static final int sdw_recommend_icon_backimg = 0x7f0201c0;
    public static final int sdw_recommend_list_select = 0x7f0201c1;
    public static final int sdw_recommend_notify_icon = 0x7f0201c2;
    public static final int sdw_recommend_softlist_item_background1 = 0x7f0201c3;
    public static final int sdw_recommend_softlist_item_background2 = 0x7f0201c4;
    public static final int sdw_recommend_topbackground = 0x7f0201c5;
    public static final int sdw_warning = 0x7f0201c6;
    public static final int sdw_wifi_off = 0x7f0201c7;
    public static final int sdw_wifi_on = 0x7f0201c8;
    /**
     * The seven share_ fields take 0x7f0201c9 to 0x7f0201cf. snda then follows at 0x7f0201d0,
     * ahead of the title fields, because n orders before t.
     */
    public static final int share_2_blog = 0x7f0201c9;
    public static final int share_app_bg = 0x7f0201ca;
    public static final int share_btn_bg = 0x7f0201cb;
    public static final int share_btn_normal = 0x7f0201cc;
    public static final int share_btn_pressed = 0x7f0201cd;
    public static final int share_edit_bg = 0x7f0201ce;
    public static final int share_img_bg = 0x7f0201cf;
    public static final int snda = 0x7f0201d0;
    /**
     * The fifteen title_ fields run from 0x7f0201d1 to title_right_bg at 0x7f0201df (low indexes
     * 465 to 479).
     */
    public static final int title_back = 0x7f0201d1;
    public static final int title_bg = 0x7f0201d2;
    public static final int title_btn_backbg = 0x7f0201d3;
    public static final int title_btn_bg = 0x7f0201d4;
    public static final int title_btn_bgback_normal = 0x7f0201d5;
    public static final int title_btn_bgback_pressed = 0x7f0201d6;
    public static final int title_btn_normal = 0x7f0201d7;
    public static final int title_btn_pressed = 0x7f0201d8;
    public static final int title_button_left = 0x7f0201d9;
    public static final int title_button_right = 0x7f0201da;
    public static final int title_left_bg = 0x7f0201db;
    public static final int title_press_left = 0x7f0201dc;
    public static final int title_press_right = 0x7f0201dd;
    public static final int title_refresh = 0x7f0201de;
    public static final int title_right_bg = 0x7f0201df;
    /**
     * titlebg_bottom (0x7f0201e0) follows title_right_bg rather than preceding the title_ fields,
     * because the underscore (0x5f) orders before the letter b (0x62).
     */
    public static final int titlebg_bottom = 0x7f0201e0;
    public static final int titlebg_top = 0x7f0201e1;
    /**
     * ts_splash_bg holds 0x7f0201e2. It comes after titlebg_top because s orders after i.
     */
    public static final int ts_splash_bg = 0x7f0201e2;
    /**
     * translucent_background, 0x7f0201e3 (2130837987), is last in list order but second-highest in
     * value; only bkcolor is above it. A number outside 0x7f020000 to 0x7f0201e4 matches none of
     * the names here. Android's Resources lookups throw Resources.NotFoundException for an ID
     * missing from the packaged table.
     */
    public static final int translucent_background = 0x7f0201e3;
}
