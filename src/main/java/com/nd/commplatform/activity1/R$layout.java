/*
 * Maps each layout resource name to the int ID that Android APIs such as Activity.setContentView
 * and LayoutInflater.inflate accept, so code can refer to a layout by constant instead of by
 * string lookup. Every field is a public static final int with a constant initializer, so javac
 * copies the value into each class that reads it, and a changed value here reaches those callers
 * only after they are recompiled. All 267 IDs share the high half 0x7f03 and cover entries 0x0000
 * to 0x010a, each used once with no gap.
 */
package com.nd.commplatform.activity1;

/**
 * There is no instance state: callers read the fields through the class name, and being final the
 * class cannot be subclassed to add or shadow IDs.
 */
public final class R$layout {
    /**
     * In Android's resource ID scheme the top byte 0x7f marks the application package, the next
     * byte 0x03 is the resource type shared by every field in this class, and the low 16 bits are
     * the entry index, so activity_main is entry 0. Each ID must stay unique and agree with the
     * compiled resource table, or a lookup inflates the wrong layout or throws
     * Resources.NotFoundException.
     */
    public static final int activity_main=0x7f030000;
    /**
     * Entries rise by exactly one per field in name order: buyp001 is entry 1 because it sorts
     * directly after activity_main.
     */
    public static final int buyp001=0x7f030001;
    /**
     * A name sorts before every longer name that starts with it, so chatting takes entry 2 ahead
     * of chatting_add_fus at entry 3. The chatting names fill entries 0x02 through 0x13, eighteen
     * consecutive IDs.
     */
    public static final int chatting=0x7f030002;
    public static final int chatting_add_fus=0x7f030003;
    public static final int chatting_application_item=0x7f030004;
    public static final int chatting_buddy=0x7f030005;
    public static final int chatting_buddy_title=0x7f030006;
    public static final int chatting_channel_title=0x7f030007;
    public static final int chatting_cost_remind=0x7f030008;
    public static final int chatting_edit_fus=0x7f030009;
    /**
     * Entry numbers are hexadecimal: chatting_menu_item at 0x7f03000a is entry 10, following entry
     * 9 above, not entry 0x10.
     */
    public static final int chatting_menu_item=0x7f03000a;
    public static final int chatting_misc_setting=0x7f03000b;
    public static final int chatting_private_message=0x7f03000c;
    public static final int chatting_public_message=0x7f03000d;
    public static final int chatting_search_player=0x7f03000e;
    public static final int chatting_send_flower=0x7f03000f;
    public static final int chatting_setting=0x7f030010;
    public static final int chatting_shield_item=0x7f030011;
    public static final int chatting_shortcuts=0x7f030012;
    public static final int chatting_shortcuts_item=0x7f030013;
    /**
     * dealfail is entry 0x14, which is 20 in decimal, directly after chatting_shortcuts_item at
     * 0x13.
     */
    public static final int dealfail=0x7f030014;
    public static final int dealsuccess=0x7f030015;
    public static final int download_logger_process_layout=0x7f030016;
    /**
     * The egamewebfee names take seven consecutive entries, 0x17 through 0x1d.
     */
    public static final int egamewebfee=0x7f030017;
    public static final int egamewebfee_aidoufee=0x7f030018;
    public static final int egamewebfee_card=0x7f030019;
    public static final int egamewebfee_charge_type=0x7f03001a;
    public static final int egamewebfee_common_user_register=0x7f03001b;
    public static final int egamewebfee_login=0x7f03001c;
    public static final int egamewebfee_progress=0x7f03001d;
    public static final int expressiondialog=0x7f03001e;
    public static final int game=0x7f03001f;
    /**
     * Going from game at 0x1f (31) to gameworld at 0x20 (32) carries into the next hex digit. The
     * sequence is still continuous.
     */
    public static final int gameworld=0x7f030020;
    public static final int getpaywaylist=0x7f030021;
    public static final int getproductlist=0x7f030022;
    public static final int getstoredcardlist=0x7f030023;
    /**
     * The gl_ names run from entry 0x24 (36) to gl_writeweibo at 0x61 (97), 62 consecutive IDs.
     */
    public static final int gl_addvalue_dialog=0x7f030024;
    public static final int gl_background=0x7f030025;
    public static final int gl_download_notification=0x7f030026;
    public static final int gl_gamedummy=0x7f030027;
    public static final int gl_gameplus_entry=0x7f030028;
    public static final int gl_guide=0x7f030029;
    public static final int gl_icon=0x7f03002a;
    public static final int gl_list=0x7f03002b;
    public static final int gl_list_item_phone=0x7f03002c;
    public static final int gl_list_item_readmail=0x7f03002d;
    public static final int gl_list_item_selectfriend=0x7f03002e;
    public static final int gl_list_item_task=0x7f03002f;
    public static final int gl_list_stackbottom=0x7f030030;
    public static final int gl_list_task_contact=0x7f030031;
    public static final int gl_localcontacts=0x7f030032;
    /**
     * gl_main (0x33), main (0x67) and activity_main (0x00) are three separate layouts with three
     * distinct IDs. Picking one constant never selects the others.
     */
    public static final int gl_main=0x7f030033;
    public static final int gl_modify_avatar=0x7f030034;
    public static final int gl_modify_avatar_choose_dialog=0x7f030035;
    public static final int gl_moregame=0x7f030036;
    public static final int gl_moregame_dialog=0x7f030037;
    public static final int gl_navigator=0x7f030038;
    public static final int gl_nolocationservice_dialog=0x7f030039;
    public static final int gl_push_ad=0x7f03003a;
    public static final int gl_push_view=0x7f03003b;
    public static final int gl_readmail=0x7f03003c;
    public static final int gl_readmail_foot=0x7f03003d;
    public static final int gl_readmail_header=0x7f03003e;
    public static final int gl_selectfriend=0x7f03003f;
    public static final int gl_selectfriend_foot=0x7f030040;
    public static final int gl_selectfriend_header=0x7f030041;
    public static final int gl_sendmails=0x7f030042;
    public static final int gl_sendmails_foot=0x7f030043;
    public static final int gl_sendmails_header=0x7f030044;
    public static final int gl_sharegame_dialog=0x7f030045;
    public static final int gl_task_addfriend_dialog=0x7f030046;
    /**
     * Each _dialog layout and its _portait variant get adjacent but distinct IDs, here 0x46 and
     * 0x47. The caller therefore chooses one of the two by which constant it passes.
     */
    public static final int gl_task_addfriend_portait_dialog=0x7f030047;
    public static final int gl_task_contacts_dialog=0x7f030048;
    public static final int gl_task_contacts_portait_dialog=0x7f030049;
    public static final int gl_task_express_dialog=0x7f03004a;
    public static final int gl_task_express_portait_dialog=0x7f03004b;
    public static final int gl_task_finish_animation=0x7f03004c;
    public static final int gl_task_list_dialog=0x7f03004d;
    public static final int gl_task_list_portait_dialog=0x7f03004e;
    public static final int gl_task_login_dialog=0x7f03004f;
    public static final int gl_task_login_portait_dialog=0x7f030050;
    public static final int gl_task_newgame_dialog=0x7f030051;
    public static final int gl_task_newgame_portait_dialog=0x7f030052;
    public static final int gl_task_sharefriend_dialog=0x7f030053;
    public static final int gl_task_sharefriend_portait_dialog=0x7f030054;
    public static final int gl_task_shareweibo_dialog=0x7f030055;
    public static final int gl_task_shareweibo_portait_dialog=0x7f030056;
    public static final int gl_task_tips=0x7f030057;
    public static final int gl_update_dialog=0x7f030058;
    public static final int gl_web_dialog=0x7f030059;
    public static final int gl_woalogin_agreement=0x7f03005a;
    public static final int gl_woalogin_dialog=0x7f03005b;
    public static final int gl_woalogin_first=0x7f03005c;
    public static final int gl_woalogin_inputcode=0x7f03005d;
    public static final int gl_woalogin_inputmobile=0x7f03005e;
    public static final int gl_woalogin_second=0x7f03005f;
    public static final int gl_woalogin_welcome=0x7f030060;
    public static final int gl_writeweibo=0x7f030061;
    /**
     * invite_grid is entry 0x62 (98), the first after the gl_ block ends at 0x61.
     */
    public static final int invite_grid=0x7f030062;
    public static final int invite_grid_item=0x7f030063;
    public static final int ipsandiapandstoredcard=0x7f030064;
    public static final int list_items=0x7f030065;
    public static final int logincomplete=0x7f030066;
    public static final int main=0x7f030067;
    /**
     * The nd3_ names run from entry 0x68 (104) to nd3_write_message at 0xde (222), 119 consecutive
     * IDs, the largest block in this class.
     */
    public static final int nd3_account_bind_bind=0x7f030068;
    public static final int nd3_account_bind_register=0x7f030069;
    public static final int nd3_account_email_item=0x7f03006a;
    public static final int nd3_account_login=0x7f03006b;
    public static final int nd3_account_login_item=0x7f03006c;
    /**
     * nd3_account_login_land (0x6d) and nd3_account_login_portrait (0x6f) are not adjacent. Name
     * sorting places nd3_account_login_other_item at 0x6e between them.
     */
    public static final int nd3_account_login_land=0x7f03006d;
    public static final int nd3_account_login_other_item=0x7f03006e;
    public static final int nd3_account_login_portrait=0x7f03006f;
    public static final int nd3_account_oauth_bind=0x7f030070;
    public static final int nd3_account_official=0x7f030071;
    /**
     * nd3_account_official_landscape (0x72) and nd3_account_official_portrait (0x73) follow the
     * plain nd3_account_official at 0x71. All three are separate resources.
     */
    public static final int nd3_account_official_landscape=0x7f030072;
    public static final int nd3_account_official_portrait=0x7f030073;
    public static final int nd3_account_other_login=0x7f030074;
    public static final int nd3_account_register=0x7f030075;
    public static final int nd3_account_register_agreement=0x7f030076;
    public static final int nd3_account_register_phone=0x7f030077;
    public static final int nd3_account_register_quick=0x7f030078;
    public static final int nd3_account_secret_find=0x7f030079;
    public static final int nd3_account_secret_set=0x7f03007a;
    public static final int nd3_account_sina=0x7f03007b;
    public static final int nd3_achieve_detail=0x7f03007c;
    public static final int nd3_activity_action_template=0x7f03007d;
    public static final int nd3_activity_content_reg_template_1=0x7f03007e;
    public static final int nd3_activity_content_reg_template_2=0x7f03007f;
    public static final int nd3_activity_content_reg_template_2_ext=0x7f030080;
    public static final int nd3_activity_content_reg_template_3=0x7f030081;
    public static final int nd3_activity_content_reg_template_4=0x7f030082;
    public static final int nd3_activity_detail=0x7f030083;
    public static final int nd3_activity_detail_plus_image=0x7f030084;
    public static final int nd3_activity_detail_plus_list=0x7f030085;
    public static final int nd3_activity_detail_plus_list_ext=0x7f030086;
    public static final int nd3_activity_head_reg=0x7f030087;
    public static final int nd3_activity_no_action_template=0x7f030088;
    public static final int nd3_app_feedback=0x7f030089;
    public static final int nd3_app_item=0x7f03008a;
    public static final int nd3_app_property=0x7f03008b;
    public static final int nd3_banner_layout=0x7f03008c;
    public static final int nd3_blank_listview=0x7f03008d;
    public static final int nd3_bottom_bar=0x7f03008e;
    public static final int nd3_category_item=0x7f03008f;
    public static final int nd3_category_plus_image_item=0x7f030090;
    public static final int nd3_control_center=0x7f030091;
    public static final int nd3_dispatch_search_friend=0x7f030092;
    public static final int nd3_empty_listview=0x7f030093;
    public static final int nd3_frame=0x7f030094;
    public static final int nd3_friend_home=0x7f030095;
    public static final int nd3_friend_remark_setting=0x7f030096;
    public static final int nd3_friend_section=0x7f030097;
    public static final int nd3_friend_section_list_item=0x7f030098;
    public static final int nd3_friend_section_panel=0x7f030099;
    public static final int nd3_game_content=0x7f03009a;
    public static final int nd3_game_main=0x7f03009b;
    public static final int nd3_home=0x7f03009c;
    /**
     * As with the login layouts, nd3_home_personal at 0x9e sits between nd3_home_land (0x9d) and
     * nd3_home_portrait (0x9f).
     */
    public static final int nd3_home_land=0x7f03009d;
    public static final int nd3_home_personal=0x7f03009e;
    public static final int nd3_home_portrait=0x7f03009f;
    public static final int nd3_invite_friend=0x7f0300a0;
    public static final int nd3_invite_friend_choice=0x7f0300a1;
    public static final int nd3_invite_friend_item=0x7f0300a2;
    public static final int nd3_leaderboard_category=0x7f0300a3;
    public static final int nd3_leaderboard_list_item=0x7f0300a4;
    public static final int nd3_listview_footer=0x7f0300a5;
    public static final int nd3_listview_footer_ext=0x7f0300a6;
    public static final int nd3_listview_template=0x7f0300a7;
    public static final int nd3_listview_template_no_divider=0x7f0300a8;
    public static final int nd3_mesg_main=0x7f0300a9;
    public static final int nd3_message_friendmsge_list=0x7f0300aa;
    public static final int nd3_message_main=0x7f0300ab;
    public static final int nd3_message_receive_item=0x7f0300ac;
    public static final int nd3_message_record_item=0x7f0300ad;
    public static final int nd3_message_send=0x7f0300ae;
    public static final int nd3_message_send_item=0x7f0300af;
    public static final int nd3_more_about=0x7f0300b0;
    public static final int nd3_more_account=0x7f0300b1;
    public static final int nd3_more_bean_recharge=0x7f0300b2;
    public static final int nd3_more_consume_detail=0x7f0300b3;
    public static final int nd3_more_consumes=0x7f0300b4;
    public static final int nd3_more_info=0x7f0300b5;
    public static final int nd3_more_info_edit_head_dialog=0x7f0300b6;
    public static final int nd3_more_more=0x7f0300b7;
    public static final int nd3_more_no_password=0x7f0300b8;
    public static final int nd3_more_password=0x7f0300b9;
    public static final int nd3_more_permission=0x7f0300ba;
    public static final int nd3_more_recharge_detail=0x7f0300bb;
    public static final int nd3_more_recharges=0x7f0300bc;
    public static final int nd3_more_records=0x7f0300bd;
    public static final int nd3_more_records_item=0x7f0300be;
    public static final int nd3_myfriend=0x7f0300bf;
    /**
     * nd3_network_error is entry 0xc0, which is 192 in decimal.
     */
    public static final int nd3_network_error=0x7f0300c0;
    public static final int nd3_normal_search=0x7f0300c1;
    public static final int nd3_pay_friend_item=0x7f0300c2;
    public static final int nd3_pay_pass=0x7f0300c3;
    public static final int nd3_pay_password_check=0x7f0300c4;
    public static final int nd3_pay_products_item=0x7f0300c5;
    public static final int nd3_pay_select_friend=0x7f0300c6;
    public static final int nd3_pay_template=0x7f0300c7;
    public static final int nd3_person_info_detail=0x7f0300c8;
    public static final int nd3_personinfo=0x7f0300c9;
    public static final int nd3_progressbar=0x7f0300ca;
    public static final int nd3_recharge_record=0x7f0300cb;
    public static final int nd3_searchfriend_condition=0x7f0300cc;
    public static final int nd3_share_bind_account_item=0x7f0300cd;
    public static final int nd3_share_sina=0x7f0300ce;
    public static final int nd3_share_unbind_account_item=0x7f0300cf;
    public static final int nd3_stranger_home=0x7f0300d0;
    public static final int nd3_sysmessage_detail_action=0x7f0300d1;
    public static final int nd3_sysmessage_detail_app=0x7f0300d2;
    public static final int nd3_sysmessage_detail_no_action=0x7f0300d3;
    public static final int nd3_sysmessage_head_reg=0x7f0300d4;
    public static final int nd3_thirdplatform_item=0x7f0300d5;
    public static final int nd3_title_bar=0x7f0300d6;
    public static final int nd3_user_fangle=0x7f0300d7;
    public static final int nd3_user_fangle_ext=0x7f0300d8;
    public static final int nd3_user_item=0x7f0300d9;
    public static final int nd3_user_item_divider=0x7f0300da;
    public static final int nd3_user_message=0x7f0300db;
    public static final int nd3_user_message_switcher=0x7f0300dc;
    public static final int nd3_version_update=0x7f0300dd;
    public static final int nd3_write_message=0x7f0300de;
    /**
     * nd_ names sort after nd3_ names because the character 3 (0x33) comes before the underscore
     * (0x5f) in ASCII. That is why nd_account_list_item, entry 0xdf (223), directly follows
     * nd3_write_message at 0xde. The nd_ block ends at 0xf7 (247), 25 IDs.
     */
    public static final int nd_account_list_item=0x7f0300df;
    public static final int nd_account_manage=0x7f0300e0;
    public static final int nd_bind_phone_lottery=0x7f0300e1;
    public static final int nd_bind_phone_number=0x7f0300e2;
    public static final int nd_bind_phone_number_result=0x7f0300e3;
    public static final int nd_bind_phone_number_tip=0x7f0300e4;
    public static final int nd_bind_phone_number_unactivity_tip=0x7f0300e5;
    public static final int nd_check_version=0x7f0300e6;
    public static final int nd_find_password=0x7f0300e7;
    public static final int nd_goods_detail=0x7f0300e8;
    public static final int nd_goods_list=0x7f0300e9;
    public static final int nd_goods_list_item=0x7f0300ea;
    public static final int nd_leaderboard=0x7f0300eb;
    public static final int nd_leaderboard_list_header=0x7f0300ec;
    /**
     * The landscape and portrait switcher layouts take adjacent entries 0xed and 0xee. As
     * elsewhere, orientation is chosen by constant, not by a shared ID.
     */
    public static final int nd_leaderboard_switcher_landscape_1=0x7f0300ed;
    public static final int nd_leaderboard_switcher_portrait_1=0x7f0300ee;
    public static final int nd_login_director=0x7f0300ef;
    public static final int nd_set_password=0x7f0300f0;
    public static final int nd_softpromotion_flipitem=0x7f0300f1;
    public static final int nd_softpromotion_listitem=0x7f0300f2;
    public static final int nd_softpromotion_slider_h=0x7f0300f3;
    public static final int nd_softpromotion_slider_item=0x7f0300f4;
    public static final int nd_softpromotion_slider_v=0x7f0300f5;
    public static final int nd_softwarepromotion=0x7f0300f6;
    public static final int nd_unbind_phone_number=0x7f0300f7;
    /**
     * The sdw_ names run from entry 0xf8 (248) to 0x104 (260), 13 IDs.
     */
    public static final int sdw_recommend_download_item=0x7f0300f8;
    public static final int sdw_recommend_download_list=0x7f0300f9;
    public static final int sdw_recommend_failed=0x7f0300fa;
    public static final int sdw_recommend_header=0x7f0300fb;
    public static final int sdw_recommend_html_detail=0x7f0300fc;
    public static final int sdw_recommend_html_list=0x7f0300fd;
    public static final int sdw_recommend_list=0x7f0300fe;
    public static final int sdw_recommend_list_footer=0x7f0300ff;
    /**
     * sdw_recommend_list_header is entry 0x100 (256), the first entry needing three hex digits.
     * The entry field is 16 bits wide, so indices up to 0xffff fit without touching the type byte
     * 0x03.
     */
    public static final int sdw_recommend_list_header=0x7f030100;
    public static final int sdw_recommend_loading=0x7f030101;
    public static final int sdw_recommend_notification=0x7f030102;
    public static final int sdw_recommend_soft_detail=0x7f030103;
    public static final int sdw_recommend_soft_item=0x7f030104;
    /**
     * The ts_ names take entries 0x105 through 0x107.
     */
    public static final int ts_download_layout=0x7f030105;
    public static final int ts_share_app=0x7f030106;
    public static final int ts_splash_layout=0x7f030107;
    public static final int versioncheckandlogin=0x7f030108;
    public static final int webviewdialog=0x7f030109;
    /**
     * weibo_share at 0x10a (266) is the highest entry, so entries 0 through 266 give the 267
     * layout IDs defined here. Any added layout needs an entry not already used in the 0x7f03
     * range.
     */
    public static final int weibo_share=0x7f03010a;
}
