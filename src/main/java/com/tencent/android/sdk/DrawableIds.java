/*
 * Holds a fixed table of int identifiers for drawable resources, with one public static final
 * field per drawable name for the rest of the program to pass wherever a drawable id is needed.
 * Most fields get their value from a literal initializer, which makes them constant variables. The
 * fields default_head, invite_flag and no_invite_flag are blank finals that get their values in
 * the static block at the end. Together the values cover every integer from 2130837504 to
 * 2130837988 with no gap and no repeat, so each name maps to exactly one id and each id to one
 * name. There are no methods and no mutable state; the static block runs once, when the class is
 * initialized, before any of the three blank finals can be read.
 */
package com.tencent.android.sdk;

/**
 * wrapper of R.drawable.*
 */
public final class DrawableIds {
    /**
     * Ids mostly rise by one in the order the names are declared, starting here: bg is 2130837504
     * and chatting_contents_background, two lines down, is 2130837505. The only entries out of
     * that order are bkcolor, translucent_background and ts_splash_bg. A new entry must not reuse
     * any value already in 2130837504..2130837988, because two names sharing one id could not be
     * told apart by code that receives the id.
     */
    public static final int bg = 2130837504;
    /**
     * Declared second but holds the highest value in the table, 2130837988, which is one above
     * translucent_background (2130837987). Its id therefore does not follow from its position in
     * the declaration order.
     */
    public static final int bkcolor = 2130837988;
    /**
     * This and every other field with an initializer is a constant variable under the Java
     * language rules. Code in other classes that reads it takes in the number itself when that
     * code is compiled. A changed value here therefore does not reach such callers until they are
     * compiled again.
     */
    public static final int chatting_contents_background = 2130837505;
    public static final int chatting_contents_divider = 2130837506;
    public static final int chatting_count_tips = 2130837507;
    public static final int chatting_immediate_notification_background = 2130837508;
    public static final int chatting_input_edit = 2130837509;
    public static final int chatting_menu_background = 2130837510;
    public static final int chatting_private_message_buddy = 2130837511;
    public static final int chatting_private_message_self = 2130837512;
    public static final int chatting_shortcuts_background = 2130837513;
    public static final int chatting_shortcuts_tab_off = 2130837514;
    public static final int chatting_shortcuts_tab_on = 2130837515;
    public static final int chatting_tab_off = 2130837516;
    public static final int chatting_tab_on = 2130837517;
    /**
     * Ends the first run of consecutive ids at 2130837518. The next value, 2130837519, belongs to
     * default_head below, which gets it from the static block rather than from an initializer.
     */
    public static final int chatting_ui_background = 2130837518;
    /**
     * Has no initializer and is set to 2130837519 in the static block, which fills the gap between
     * chatting_ui_background (2130837518) and dialog_close (2130837520). As a blank final it is
     * not a constant variable, so it cannot be a case label in a switch or an annotation value.
     * Each read fetches it from this class at run time, and the first such read causes this class
     * to be initialized.
     */
    public static final int default_head;
    public static final int dialog_close = 2130837520;
    public static final int dialog_close_over = 2130837521;
    public static final int dialog_close_select = 2130837522;
    public static final int dialog_close_selector = 2130837523;
    public static final int edit_bg = 2130837524;
    /**
     * Entries sharing a name prefix form contiguous runs of ids, because ids follow declaration
     * order. This run goes from 2130837525 here to 2130837557 at egamewebfee_yellowon, 33 entries
     * in all. Inserting a new name inside a run does not shift the existing values, since each
     * value is a literal written out in full.
     */
    public static final int egamewebfee_alipay_info = 2130837525;
    public static final int egamewebfee_alipay_infoicon = 2130837526;
    public static final int egamewebfee_back = 2130837527;
    public static final int egamewebfee_btn_green_selector = 2130837528;
    public static final int egamewebfee_btn_login_selector = 2130837529;
    public static final int egamewebfee_btn_reg_selector = 2130837530;
    public static final int egamewebfee_btn_yellow_selector = 2130837531;
    public static final int egamewebfee_but_normal = 2130837532;
    public static final int egamewebfee_but_select = 2130837533;
    public static final int egamewebfee_check_off = 2130837534;
    public static final int egamewebfee_check_on = 2130837535;
    public static final int egamewebfee_close = 2130837536;
    public static final int egamewebfee_forget_pwd = 2130837537;
    public static final int egamewebfee_greenoff = 2130837538;
    public static final int egamewebfee_greenon = 2130837539;
    public static final int egamewebfee_input_bg = 2130837540;
    public static final int egamewebfee_list = 2130837541;
    public static final int egamewebfee_list_selector = 2130837542;
    public static final int egamewebfee_listchufa = 2130837543;
    public static final int egamewebfee_listseled = 2130837544;
    public static final int egamewebfee_login_bg = 2130837545;
    public static final int egamewebfee_login_et_bg = 2130837546;
    public static final int egamewebfee_panl_bg = 2130837547;
    public static final int egamewebfee_radio_button = 2130837548;
    public static final int egamewebfee_reg_but_normal = 2130837549;
    public static final int egamewebfee_titlebar = 2130837550;
    public static final int egamewebfee_top = 2130837551;
    public static final int egamewebfee_top_line = 2130837552;
    public static final int egamewebfee_touming = 2130837553;
    public static final int egamewebfee_weixuanzeanniu = 2130837554;
    public static final int egamewebfee_xuanzeanniu = 2130837555;
    public static final int egamewebfee_yellowoff = 2130837556;
    public static final int egamewebfee_yellowon = 2130837557;
    /**
     * Sits between two prefixed runs and takes 2130837558, one above egamewebfee_yellowon
     * (2130837557) and one below gl_addvlue_dialog_shape (2130837559).
     */
    public static final int game_icon_test2 = 2130837558;
    /**
     * Starts the longest prefixed run, from 2130837559 here to 2130837682 at
     * gl_woa_logindialog_button_orange_normal, 124 entries in all. As elsewhere, the number for
     * the k-th entry of the run is 2130837558 + k, so the last one is 2130837558 + 124 =
     * 2130837682.
     */
    public static final int gl_addvlue_dialog_shape = 2130837559;
    public static final int gl_alt_more = 2130837560;
    public static final int gl_alt_more_click_32x32 = 2130837561;
    public static final int gl_alt_more_normal_32x32 = 2130837562;
    public static final int gl_btn_gray = 2130837563;
    public static final int gl_btn_gray_click = 2130837564;
    public static final int gl_btn_gray_normal = 2130837565;
    public static final int gl_btn_green = 2130837566;
    public static final int gl_btn_green_click = 2130837567;
    public static final int gl_btn_green_normal = 2130837568;
    public static final int gl_button_gray = 2130837569;
    public static final int gl_button_gray_click = 2130837570;
    public static final int gl_button_gray_normal = 2130837571;
    public static final int gl_button_green = 2130837572;
    public static final int gl_button_green_click = 2130837573;
    public static final int gl_button_green_normal = 2130837574;
    public static final int gl_button_orange = 2130837575;
    public static final int gl_button_orange_click = 2130837576;
    public static final int gl_button_orange_normal = 2130837577;
    public static final int gl_button_red = 2130837578;
    public static final int gl_button_red_click = 2130837579;
    public static final int gl_button_red_normal = 2130837580;
    public static final int gl_button_send = 2130837581;
    public static final int gl_checkbox_off = 2130837582;
    public static final int gl_checkbox_off2 = 2130837583;
    public static final int gl_checkbox_on = 2130837584;
    public static final int gl_checkbox_on2 = 2130837585;
    public static final int gl_dialog_background_white = 2130837586;
    public static final int gl_gamedummy_launch = 2130837587;
    public static final int gl_gamedummy_playing = 2130837588;
    public static final int gl_guide = 2130837589;
    public static final int gl_ic_face = 2130837590;
    public static final int gl_ic_game = 2130837591;
    public static final int gl_ic_item = 2130837592;
    public static final int gl_icon = 2130837593;
    public static final int gl_icon_close_black = 2130837594;
    public static final int gl_icon_close_grey = 2130837595;
    public static final int gl_icon_close_red = 2130837596;
    public static final int gl_icon_desktop = 2130837597;
    public static final int gl_icon_login = 2130837598;
    public static final int gl_indicator_autocrop = 2130837599;
    public static final int gl_indicator_autocrop2 = 2130837600;
    public static final int gl_list_gradient = 2130837601;
    public static final int gl_list_item_bg = 2130837602;
    public static final int gl_login = 2130837603;
    public static final int gl_login_checkbox = 2130837604;
    public static final int gl_logo = 2130837605;
    public static final int gl_mail_addfriend = 2130837606;
    public static final int gl_main_guide = 2130837607;
    public static final int gl_menu_about_48x48 = 2130837608;
    public static final int gl_menu_back_48x48 = 2130837609;
    public static final int gl_menu_charge_48x48 = 2130837610;
    public static final int gl_menu_delete_48x48 = 2130837611;
    public static final int gl_menu_refresh_48x48 = 2130837612;
    public static final int gl_menu_set_48x48 = 2130837613;
    public static final int gl_message_friend = 2130837614;
    public static final int gl_message_mine = 2130837615;
    public static final int gl_moregame_icon = 2130837616;
    public static final int gl_new_message_number_bg = 2130837617;
    public static final int gl_new_message_number_none = 2130837618;
    public static final int gl_number_44x44 = 2130837619;
    public static final int gl_read_mail_bg_xml = 2130837620;
    public static final int gl_readmail_bg = 2130837621;
    public static final int gl_rotate_left = 2130837622;
    public static final int gl_rotate_left_click = 2130837623;
    public static final int gl_rotate_left_normal = 2130837624;
    public static final int gl_rotate_right = 2130837625;
    public static final int gl_rotate_right_click = 2130837626;
    public static final int gl_rotate_right_normal = 2130837627;
    public static final int gl_sdg_original = 2130837628;
    public static final int gl_sendmail_bar_bg = 2130837629;
    public static final int gl_sendmail_send = 2130837630;
    public static final int gl_sendmail_send_click = 2130837631;
    public static final int gl_sina_icon = 2130837632;
    public static final int gl_startgame = 2130837633;
    public static final int gl_task_accept = 2130837634;
    public static final int gl_task_btn_accept = 2130837635;
    public static final int gl_task_btn_giveup = 2130837636;
    public static final int gl_task_checkbox = 2130837637;
    public static final int gl_task_close = 2130837638;
    public static final int gl_task_contacts_list_bg = 2130837639;
    public static final int gl_task_detail_dialog_bg = 2130837640;
    public static final int gl_task_icon = 2130837641;
    public static final int gl_task_login_icon1 = 2130837642;
    public static final int gl_task_login_icon2 = 2130837643;
    public static final int gl_task_login_icon3 = 2130837644;
    public static final int gl_task_login_icon4 = 2130837645;
    public static final int gl_task_login_icon5 = 2130837646;
    public static final int gl_task_money = 2130837647;
    public static final int gl_task_tip_bg_temp = 2130837648;
    public static final int gl_textview_corner_shape = 2130837649;
    public static final int gl_top_bar_addfriend = 2130837650;
    public static final int gl_top_bar_back = 2130837651;
    public static final int gl_top_bar_bg = 2130837652;
    public static final int gl_top_bar_button_bg = 2130837653;
    public static final int gl_top_bar_edit = 2130837654;
    public static final int gl_top_bar_finduser = 2130837655;
    public static final int gl_top_bar_game_download = 2130837656;
    public static final int gl_top_bar_game_install = 2130837657;
    public static final int gl_top_bar_game_update = 2130837658;
    public static final int gl_top_bar_logo = 2130837659;
    public static final int gl_top_bar_mail = 2130837660;
    public static final int gl_top_bar_removefriend = 2130837661;
    public static final int gl_top_bar_returngame = 2130837662;
    public static final int gl_top_bar_setting = 2130837663;
    public static final int gl_top_bar_snda_recommend = 2130837664;
    public static final int gl_top_bar_store = 2130837665;
    public static final int gl_top_bar_weibo = 2130837666;
    public static final int gl_weibo_guide = 2130837667;
    public static final int gl_welcome_bg = 2130837668;
    public static final int gl_woa_background_normal = 2130837669;
    public static final int gl_woa_logindialog_account_bg = 2130837670;
    public static final int gl_woa_logindialog_account_bg_focus = 2130837671;
    public static final int gl_woa_logindialog_account_bg_unfocus = 2130837672;
    public static final int gl_woa_logindialog_accountprompt_bg = 2130837673;
    public static final int gl_woa_logindialog_accountprompt_bg_focus = 2130837674;
    public static final int gl_woa_logindialog_accountprompt_bg_unfocus = 2130837675;
    public static final int gl_woa_logindialog_background = 2130837676;
    public static final int gl_woa_logindialog_button_green = 2130837677;
    public static final int gl_woa_logindialog_button_green_click = 2130837678;
    public static final int gl_woa_logindialog_button_green_normal = 2130837679;
    public static final int gl_woa_logindialog_button_orange = 2130837680;
    public static final int gl_woa_logindialog_button_orange_click = 2130837681;
    public static final int gl_woa_logindialog_button_orange_normal = 2130837682;
    /**
     * Resumes the sequence after that run at 2130837683. The next four entries follow one by one
     * up to icon_uc at 2130837687.
     */
    public static final int ic_launcher = 2130837683;
    public static final int icon = 2130837684;
    public static final int icon_91 = 2130837685;
    public static final int icon_qq = 2130837686;
    public static final int icon_uc = 2130837687;
    /**
     * Also a blank final, set to 2130837688 in the static block, which fills the slot between
     * icon_uc (2130837687) and invite_grid_tips_bg (2130837689). The same limits apply as for
     * default_head: it cannot be a switch case label or an annotation value, and reading it
     * triggers initialization of this class.
     */
    public static final int invite_flag;
    public static final int invite_grid_tips_bg = 2130837689;
    public static final int invite_item_bg = 2130837690;
    public static final int invite_item_fg = 2130837691;
    public static final int invite_item_fg_click = 2130837692;
    /**
     * The ten numbered frames after this entry take consecutive ids 2130837694 to 2130837703, so
     * loading_k has id 2130837693 + k. For example, loading_05 is 2130837693 + 5 = 2130837698.
     * Nothing in this class depends on that spacing; it holds only as long as no entry is placed
     * between the frames with a value inside their range.
     */
    public static final int loading = 2130837693;
    public static final int loading_01 = 2130837694;
    public static final int loading_02 = 2130837695;
    public static final int loading_03 = 2130837696;
    public static final int loading_04 = 2130837697;
    public static final int loading_05 = 2130837698;
    public static final int loading_06 = 2130837699;
    public static final int loading_07 = 2130837700;
    public static final int loading_08 = 2130837701;
    public static final int loading_09 = 2130837702;
    public static final int loading_10 = 2130837703;
    /**
     * Takes 2130837704, which closes the gap between loading_10 (2130837703) and the next prefixed
     * run.
     */
    public static final int logo_sdg_egame = 2130837704;
    /**
     * Starts a prefixed run from 2130837705 here to 2130837845 at nd3_white_bg, 141 entries.
     */
    public static final int nd3_3rd_platform_icon = 2130837705;
    public static final int nd3_3rd_platform_icon_more = 2130837706;
    public static final int nd3_91 = 2130837707;
    public static final int nd3_achieve = 2130837708;
    public static final int nd3_achievement_lock = 2130837709;
    public static final int nd3_activity_action_above_bg = 2130837710;
    public static final int nd3_add = 2130837711;
    public static final int nd3_agreement_logo = 2130837712;
    public static final int nd3_app_icon_default = 2130837713;
    public static final int nd3_background = 2130837714;
    public static final int nd3_background_xml = 2130837715;
    public static final int nd3_banner = 2130837716;
    public static final int nd3_banner_bg = 2130837717;
    public static final int nd3_banner_logo = 2130837718;
    public static final int nd3_bbs_icon = 2130837719;
    public static final int nd3_bg = 2130837720;
    public static final int nd3_bizarre_image = 2130837721;
    public static final int nd3_bk1 = 2130837722;
    public static final int nd3_bm = 2130837723;
    public static final int nd3_bnt_01 = 2130837724;
    public static final int nd3_bnt_zhuxiao = 2130837725;
    public static final int nd3_bottom_bar_bg = 2130837726;
    public static final int nd3_button = 2130837727;
    public static final int nd3_button1 = 2130837728;
    public static final int nd3_button2 = 2130837729;
    public static final int nd3_button_02 = 2130837730;
    public static final int nd3_button_130_01 = 2130837731;
    public static final int nd3_button_130_03 = 2130837732;
    public static final int nd3_button_278 = 2130837733;
    public static final int nd3_button_action = 2130837734;
    public static final int nd3_button_bg_02 = 2130837735;
    public static final int nd3_button_bg_02_press = 2130837736;
    public static final int nd3_button_bg_dis = 2130837737;
    public static final int nd3_button_bg_dis02 = 2130837738;
    public static final int nd3_button_logout = 2130837739;
    public static final int nd3_button_long = 2130837740;
    public static final int nd3_button_long_press = 2130837741;
    public static final int nd3_button_old = 2130837742;
    public static final int nd3_button_radio = 2130837743;
    public static final int nd3_button_x = 2130837744;
    public static final int nd3_button_x1 = 2130837745;
    public static final int nd3_check_yes = 2130837746;
    public static final int nd3_checkbox_button = 2130837747;
    public static final int nd3_close = 2130837748;
    public static final int nd3_default_portrait = 2130837749;
    public static final int nd3_default_portrait_big = 2130837750;
    public static final int nd3_friend_del_button = 2130837751;
    public static final int nd3_friend_section_bg = 2130837752;
    public static final int nd3_game_detail = 2130837753;
    public static final int nd3_game_error_bg = 2130837754;
    public static final int nd3_game_face = 2130837755;
    public static final int nd3_game_head = 2130837756;
    public static final int nd3_head_bg = 2130837757;
    public static final int nd3_headbar = 2130837758;
    public static final int nd3_horizontal_line = 2130837759;
    public static final int nd3_icon11 = 2130837760;
    public static final int nd3_icon12 = 2130837761;
    public static final int nd3_icon_01 = 2130837762;
    public static final int nd3_icon_05 = 2130837763;
    public static final int nd3_icon_06 = 2130837764;
    public static final int nd3_icon_07 = 2130837765;
    public static final int nd3_icon_08 = 2130837766;
    public static final int nd3_icon_21 = 2130837767;
    public static final int nd3_icon_22 = 2130837768;
    public static final int nd3_icon_error = 2130837769;
    public static final int nd3_icon_more01 = 2130837770;
    public static final int nd3_icon_more02 = 2130837771;
    public static final int nd3_icon_more03 = 2130837772;
    public static final int nd3_icon_more04 = 2130837773;
    public static final int nd3_icon_more05 = 2130837774;
    public static final int nd3_icon_more06 = 2130837775;
    public static final int nd3_icon_point = 2130837776;
    public static final int nd3_icon_selected = 2130837777;
    public static final int nd3_image81 = 2130837778;
    public static final int nd3_image82 = 2130837779;
    public static final int nd3_image_48_bg = 2130837780;
    public static final int nd3_input_1 = 2130837781;
    public static final int nd3_input_2 = 2130837782;
    public static final int nd3_input_bg = 2130837783;
    public static final int nd3_input_gray = 2130837784;
    public static final int nd3_inputbox_bg1 = 2130837785;
    public static final int nd3_invite_image = 2130837786;
    public static final int nd3_leaderboard_default = 2130837787;
    public static final int nd3_line = 2130837788;
    public static final int nd3_list_bg = 2130837789;
    public static final int nd3_list_separator = 2130837790;
    public static final int nd3_mainfriend_1 = 2130837791;
    public static final int nd3_mainfriend_2 = 2130837792;
    public static final int nd3_maingame_1 = 2130837793;
    public static final int nd3_maingame_2 = 2130837794;
    public static final int nd3_mainmessage_1 = 2130837795;
    public static final int nd3_mainmessage_2 = 2130837796;
    public static final int nd3_mainmore_1 = 2130837797;
    public static final int nd3_mainmore_2 = 2130837798;
    public static final int nd3_mainpage_1 = 2130837799;
    public static final int nd3_mainpage_2 = 2130837800;
    public static final int nd3_message_item_1_bg = 2130837801;
    public static final int nd3_message_item_2_bg = 2130837802;
    public static final int nd3_mood_bg = 2130837803;
    public static final int nd3_msge_friend = 2130837804;
    public static final int nd3_msge_owen = 2130837805;
    public static final int nd3_new_message = 2130837806;
    public static final int nd3_new_message_flag = 2130837807;
    public static final int nd3_pay_checkbox_button = 2130837808;
    public static final int nd3_platform_logo = 2130837809;
    public static final int nd3_portrait_edit_bg = 2130837810;
    public static final int nd3_progress_large = 2130837811;
    public static final int nd3_rank_1 = 2130837812;
    public static final int nd3_rank_2 = 2130837813;
    public static final int nd3_rank_3 = 2130837814;
    public static final int nd3_rank_choice_left_1 = 2130837815;
    public static final int nd3_rank_choice_left_2 = 2130837816;
    public static final int nd3_rank_choice_left_btn_bg = 2130837817;
    public static final int nd3_rank_choice_middle_1 = 2130837818;
    public static final int nd3_rank_choice_middle_2 = 2130837819;
    public static final int nd3_rank_choice_middle_btn_bg = 2130837820;
    public static final int nd3_rank_choice_right_1 = 2130837821;
    public static final int nd3_rank_choice_right_2 = 2130837822;
    public static final int nd3_rank_choice_right_btn_bg = 2130837823;
    public static final int nd3_rank_image = 2130837824;
    public static final int nd3_redbtn = 2130837825;
    public static final int nd3_redbtn_down = 2130837826;
    public static final int nd3_regist_checked = 2130837827;
    public static final int nd3_round_bg = 2130837828;
    public static final int nd3_search_edit_bg = 2130837829;
    public static final int nd3_search_edit_left = 2130837830;
    public static final int nd3_search_layout_bg = 2130837831;
    public static final int nd3_showplayer = 2130837832;
    public static final int nd3_square_checkbox_button = 2130837833;
    public static final int nd3_switch_image = 2130837834;
    public static final int nd3_switch_image_white = 2130837835;
    public static final int nd3_title_bar_action_btn = 2130837836;
    public static final int nd3_title_bar_action_btn_pressed = 2130837837;
    public static final int nd3_title_bar_action_btn_xml = 2130837838;
    public static final int nd3_title_bar_bg = 2130837839;
    public static final int nd3_title_bar_return_btn = 2130837840;
    public static final int nd3_title_bar_return_btn_pressed = 2130837841;
    public static final int nd3_title_bar_return_btn_xml = 2130837842;
    public static final int nd3_user_item_bg = 2130837843;
    public static final int nd3_vertical_line = 2130837844;
    public static final int nd3_white_bg = 2130837845;
    /**
     * Starts the run with the shorter prefix, from 2130837846 here to 2130837926 at nd_xline, 81
     * entries. Its ids continue directly from the previous run's last value, 2130837845, so the
     * two runs together fill 2130837705..2130837926 without a gap.
     */
    public static final int nd_ad = 2130837846;
    public static final int nd_blue = 2130837847;
    public static final int nd_blue1 = 2130837848;
    public static final int nd_blue2 = 2130837849;
    public static final int nd_book = 2130837850;
    public static final int nd_btn_add = 2130837851;
    public static final int nd_btn_add_press = 2130837852;
    public static final int nd_btn_buy = 2130837853;
    public static final int nd_btn_buy_press = 2130837854;
    public static final int nd_btn_reduce = 2130837855;
    public static final int nd_btn_reduce_press = 2130837856;
    public static final int nd_button_action_add = 2130837857;
    public static final int nd_button_action_buy = 2130837858;
    public static final int nd_button_action_reduce = 2130837859;
    public static final int nd_c_blur = 2130837860;
    public static final int nd_c_blur1 = 2130837861;
    public static final int nd_c_blur2 = 2130837862;
    public static final int nd_change_account = 2130837863;
    public static final int nd_direct_login = 2130837864;
    public static final int nd_direct_logo = 2130837865;
    public static final int nd_download = 2130837866;
    public static final int nd_download_1 = 2130837867;
    public static final int nd_download_2 = 2130837868;
    public static final int nd_flip_bg = 2130837869;
    public static final int nd_gamecoin = 2130837870;
    public static final int nd_goods_count_input_bg = 2130837871;
    public static final int nd_goods_default = 2130837872;
    public static final int nd_goods_detail_default = 2130837873;
    public static final int nd_goods_limit_stock = 2130837874;
    public static final int nd_goods_limit_time = 2130837875;
    public static final int nd_goods_no_stock = 2130837876;
    public static final int nd_goods_price_down = 2130837877;
    public static final int nd_green = 2130837878;
    public static final int nd_green1 = 2130837879;
    public static final int nd_green2 = 2130837880;
    public static final int nd_input = 2130837881;
    public static final int nd_leaderboard_left_1 = 2130837882;
    public static final int nd_leaderboard_left_2 = 2130837883;
    public static final int nd_leaderboard_left_btn_bg = 2130837884;
    public static final int nd_leaderboard_right_1 = 2130837885;
    public static final int nd_leaderboard_right_2 = 2130837886;
    public static final int nd_leaderboard_right_btn_bg = 2130837887;
    public static final int nd_list_btn_delete_normal = 2130837888;
    public static final int nd_list_btn_delete_pressed = 2130837889;
    public static final int nd_list_btn_delete_selector = 2130837890;
    public static final int nd_login_btn_land_selector = 2130837891;
    public static final int nd_login_btn_normal_land = 2130837892;
    public static final int nd_login_btn_normal_portrait = 2130837893;
    public static final int nd_login_btn_portrait_selector = 2130837894;
    public static final int nd_login_btn_pressed_land = 2130837895;
    public static final int nd_login_btn_pressed_portrait = 2130837896;
    public static final int nd_logo48 = 2130837897;
    public static final int nd_register_btn_normal_portrait = 2130837898;
    public static final int nd_register_btn_portrait_selector = 2130837899;
    public static final int nd_register_btn_pressed_portrait = 2130837900;
    public static final int nd_slider_content_h = 2130837901;
    public static final int nd_slider_content_v = 2130837902;
    public static final int nd_slider_handle_h = 2130837903;
    public static final int nd_slider_handle_h_1 = 2130837904;
    public static final int nd_slider_handle_h_1_expand = 2130837905;
    public static final int nd_slider_handle_h_2 = 2130837906;
    public static final int nd_slider_handle_h_2_expand = 2130837907;
    public static final int nd_slider_handle_h_expand = 2130837908;
    public static final int nd_slider_handle_v = 2130837909;
    public static final int nd_slider_handle_v_1 = 2130837910;
    public static final int nd_slider_handle_v_1_expand = 2130837911;
    public static final int nd_slider_handle_v_2 = 2130837912;
    public static final int nd_slider_handle_v_2_expand = 2130837913;
    public static final int nd_slider_handle_v_expand = 2130837914;
    public static final int nd_slider_next_h = 2130837915;
    public static final int nd_slider_next_v = 2130837916;
    public static final int nd_slider_pre_h = 2130837917;
    public static final int nd_slider_pre_v = 2130837918;
    public static final int nd_theme = 2130837919;
    public static final int nd_true = 2130837920;
    public static final int nd_warn = 2130837921;
    public static final int nd_white_btn = 2130837922;
    public static final int nd_white_btn_1 = 2130837923;
    public static final int nd_white_btn_2 = 2130837924;
    public static final int nd_winning = 2130837925;
    public static final int nd_xline = 2130837926;
    /**
     * The third blank final, set to 2130837927 in the static block, which fills the slot between
     * nd_xline (2130837926) and sdw_btn_downloadlist_h (2130837928). Like the other two, it is
     * read from this class at run time rather than taken in by callers when they are compiled.
     */
    public static final int no_invite_flag;
    /**
     * Starts a run from 2130837928 here to 2130837960 at sdw_wifi_on, 33 entries.
     */
    public static final int sdw_btn_downloadlist_h = 2130837928;
    public static final int sdw_btn_downloadlist_n = 2130837929;
    public static final int sdw_btn_update_all_h = 2130837930;
    public static final int sdw_btn_update_all_n = 2130837931;
    public static final int sdw_default_icon = 2130837932;
    public static final int sdw_drag_arrow = 2130837933;
    public static final int sdw_finish = 2130837934;
    public static final int sdw_pause = 2130837935;
    public static final int sdw_play = 2130837936;
    public static final int sdw_recommend_btn_back_background_normal = 2130837937;
    public static final int sdw_recommend_btn_back_background_select = 2130837938;
    public static final int sdw_recommend_btn_back_style = 2130837939;
    public static final int sdw_recommend_btn_background_blue_normal = 2130837940;
    public static final int sdw_recommend_btn_background_blue_select = 2130837941;
    public static final int sdw_recommend_btn_background_gray_normal = 2130837942;
    public static final int sdw_recommend_btn_background_gray_select = 2130837943;
    public static final int sdw_recommend_btn_background_red_normal = 2130837944;
    public static final int sdw_recommend_btn_background_red_select = 2130837945;
    public static final int sdw_recommend_btn_download_style = 2130837946;
    public static final int sdw_recommend_btn_downloadlist_style = 2130837947;
    public static final int sdw_recommend_btn_install_style = 2130837948;
    public static final int sdw_recommend_btn_update_style = 2130837949;
    public static final int sdw_recommend_btn_updateall_style = 2130837950;
    public static final int sdw_recommend_icon = 2130837951;
    public static final int sdw_recommend_icon_backimg = 2130837952;
    public static final int sdw_recommend_list_select = 2130837953;
    public static final int sdw_recommend_notify_icon = 2130837954;
    public static final int sdw_recommend_softlist_item_background1 = 2130837955;
    public static final int sdw_recommend_softlist_item_background2 = 2130837956;
    public static final int sdw_recommend_topbackground = 2130837957;
    public static final int sdw_warning = 2130837958;
    public static final int sdw_wifi_off = 2130837959;
    public static final int sdw_wifi_on = 2130837960;
    /**
     * The seven share_ entries take 2130837961 to 2130837967. The entries after them continue one
     * by one up to titlebg_top at 2130837985.
     */
    public static final int share_2_blog = 2130837961;
    public static final int share_app_bg = 2130837962;
    public static final int share_btn_bg = 2130837963;
    public static final int share_btn_normal = 2130837964;
    public static final int share_btn_pressed = 2130837965;
    public static final int share_edit_bg = 2130837966;
    public static final int share_img_bg = 2130837967;
    public static final int snda = 2130837968;
    public static final int title_back = 2130837969;
    public static final int title_bg = 2130837970;
    public static final int title_btn_backbg = 2130837971;
    public static final int title_btn_bg = 2130837972;
    public static final int title_btn_bgback_normal = 2130837973;
    public static final int title_btn_bgback_pressed = 2130837974;
    public static final int title_btn_normal = 2130837975;
    public static final int title_btn_pressed = 2130837976;
    public static final int title_button_left = 2130837977;
    public static final int title_button_right = 2130837978;
    public static final int title_left_bg = 2130837979;
    public static final int title_press_left = 2130837980;
    public static final int title_press_right = 2130837981;
    public static final int title_refresh = 2130837982;
    public static final int title_right_bg = 2130837983;
    public static final int titlebg_bottom = 2130837984;
    public static final int titlebg_top = 2130837985;
    /**
     * Holds 2130837987 even though it is declared before ts_splash_bg, which holds 2130837986.
     * These two swap places relative to declaration order, and bkcolor holds the value just above
     * both, so the top three ids belong to these three names.
     */
    public static final int translucent_background = 2130837987;
    /**
     * Takes the last unclaimed value below translucent_background, 2130837986. This keeps the full
     * range 2130837504..2130837988 covered exactly once across all declared fields.
     */
    public static final int ts_splash_bg = 2130837986;

    /**
     * Runs once, when the class is first initialized, and is the only place the three blank finals
     * are assigned. The language requires each blank static final to be definitely assigned
     * exactly once by the end of static initialization, so removing or duplicating an assignment
     * here does not compile.
     */
    static
    {
        // Uses a literal just like the field initializers. Moving this value into the declaration
        // would turn default_head into a constant variable like its neighbours, so callers would
        // take in the number when they are compiled instead of reading it from this class.
        default_head = 2130837519;
        invite_flag = 2130837688;
        // None of the three assignments reads another field, so their order among themselves has
        // no effect on the values.
        no_invite_flag = 2130837927;
    }
}
