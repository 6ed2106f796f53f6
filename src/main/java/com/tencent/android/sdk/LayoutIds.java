/*
 * Gives each of 267 names a fixed int id that other code reads as LayoutIds.name instead of
 * writing the raw number. The ids form one unbroken run from 2130903040 to 2130903306, handed out
 * upward in the character-code order of the names, so no two constants share a value. Most fields
 * are compile-time constants that javac copies into every class that reads them; five are blank
 * finals given their values in the static block at the end. Nothing is computed or changed after
 * class initialization, and the class has no methods.
 */
package com.tencent.android.sdk;

/**
 * Only static final int fields live here, so no instance holds any state; final blocks
 * subclassing.
 */
public final class LayoutIds
{
    /**
     * Lowest id of the run; each later line adds exactly one, so a constant's value is 2130903040
     * plus its position, e.g. buyp001 at position 1 gives 2130903041 and gl_addvalue_dialog at
     * position 36 gives 2130903076.
     */
    public static final int activity_main = 2130903040;
    /**
     * Because this value is a constant expression, javac inlines 2130903041 into each reader at
     * compile time; editing it here without recompiling those readers leaves them holding the old
     * number.
     */
    public static final int buyp001 = 2130903041;
    /**
     * The chatting entries take ids 2130903042 through 2130903059, eighteen in all; plain chatting
     * comes first because a name that is a prefix of another sorts before it.
     */
    public static final int chatting = 2130903042;
    public static final int chatting_add_fus = 2130903043;
    public static final int chatting_application_item = 2130903044;
    public static final int chatting_buddy = 2130903045;
    public static final int chatting_buddy_title = 2130903046;
    public static final int chatting_channel_title = 2130903047;
    public static final int chatting_cost_remind = 2130903048;
    public static final int chatting_edit_fus = 2130903049;
    public static final int chatting_menu_item = 2130903050;
    public static final int chatting_misc_setting = 2130903051;
    public static final int chatting_private_message = 2130903052;
    public static final int chatting_public_message = 2130903053;
    public static final int chatting_search_player = 2130903054;
    public static final int chatting_send_flower = 2130903055;
    public static final int chatting_setting = 2130903056;
    public static final int chatting_shield_item = 2130903057;
    public static final int chatting_shortcuts = 2130903058;
    public static final int chatting_shortcuts_item = 2130903059;
    /**
     * dealfail (2130903060) precedes dealsuccess (2130903061) since 'f' sorts before 's', keeping
     * the run strictly ascending with the names.
     */
    public static final int dealfail = 2130903060;
    public static final int dealsuccess = 2130903061;
    public static final int download_logger_process_layout = 2130903062;
    /**
     * The seven egamewebfee entries hold 2130903063 to 2130903069, again with the bare prefix name
     * first.
     */
    public static final int egamewebfee = 2130903063;
    public static final int egamewebfee_aidoufee = 2130903064;
    public static final int egamewebfee_card = 2130903065;
    public static final int egamewebfee_charge_type = 2130903066;
    public static final int egamewebfee_common_user_register = 2130903067;
    public static final int egamewebfee_login = 2130903068;
    public static final int egamewebfee_progress = 2130903069;
    public static final int expressiondialog = 2130903070;
    /**
     * game takes 2130903071 and gameworld 2130903072; shorter prefix names keep sorting first, so
     * ids stay in step with the names.
     */
    public static final int game = 2130903071;
    public static final int gameworld = 2130903072;
    /**
     * getpaywaylist, getproductlist and getstoredcardlist hold 2130903073 to 2130903075, ordered
     * by the first letter at which their names differ.
     */
    public static final int getpaywaylist = 2130903073;
    public static final int getproductlist = 2130903074;
    public static final int getstoredcardlist = 2130903075;
    /**
     * The gl_ entries span 2130903076 to 2130903137, sixty-two ids, the largest single group in
     * the list.
     */
    public static final int gl_addvalue_dialog = 2130903076;
    public static final int gl_background = 2130903077;
    public static final int gl_download_notification = 2130903078;
    public static final int gl_gamedummy = 2130903079;
    public static final int gl_gameplus_entry = 2130903080;
    public static final int gl_guide = 2130903081;
    public static final int gl_icon = 2130903082;
    public static final int gl_list = 2130903083;
    public static final int gl_list_item_phone = 2130903084;
    public static final int gl_list_item_readmail = 2130903085;
    public static final int gl_list_item_selectfriend = 2130903086;
    public static final int gl_list_item_task = 2130903087;
    public static final int gl_list_stackbottom = 2130903088;
    public static final int gl_list_task_contact = 2130903089;
    public static final int gl_localcontacts = 2130903090;
    public static final int gl_main = 2130903091;
    public static final int gl_modify_avatar = 2130903092;
    public static final int gl_modify_avatar_choose_dialog = 2130903093;
    public static final int gl_moregame = 2130903094;
    public static final int gl_moregame_dialog = 2130903095;
    public static final int gl_navigator = 2130903096;
    public static final int gl_nolocationservice_dialog = 2130903097;
    public static final int gl_push_ad = 2130903098;
    public static final int gl_push_view = 2130903099;
    public static final int gl_readmail = 2130903100;
    public static final int gl_readmail_foot = 2130903101;
    public static final int gl_readmail_header = 2130903102;
    public static final int gl_selectfriend = 2130903103;
    public static final int gl_selectfriend_foot = 2130903104;
    public static final int gl_selectfriend_header = 2130903105;
    public static final int gl_sendmails = 2130903106;
    public static final int gl_sendmails_foot = 2130903107;
    public static final int gl_sendmails_header = 2130903108;
    public static final int gl_sharegame_dialog = 2130903109;
    /**
     * Each task dialog is followed directly by its portait variant, e.g. gl_task_addfriend_dialog
     * 2130903110 then gl_task_addfriend_portait_dialog 2130903111, because 'd' sorts before 'p'.
     */
    public static final int gl_task_addfriend_dialog = 2130903110;
    public static final int gl_task_addfriend_portait_dialog = 2130903111;
    public static final int gl_task_contacts_dialog = 2130903112;
    public static final int gl_task_contacts_portait_dialog = 2130903113;
    public static final int gl_task_express_dialog = 2130903114;
    public static final int gl_task_express_portait_dialog = 2130903115;
    public static final int gl_task_finish_animation = 2130903116;
    public static final int gl_task_list_dialog = 2130903117;
    public static final int gl_task_list_portait_dialog = 2130903118;
    public static final int gl_task_login_dialog = 2130903119;
    public static final int gl_task_login_portait_dialog = 2130903120;
    public static final int gl_task_newgame_dialog = 2130903121;
    public static final int gl_task_newgame_portait_dialog = 2130903122;
    public static final int gl_task_sharefriend_dialog = 2130903123;
    public static final int gl_task_sharefriend_portait_dialog = 2130903124;
    public static final int gl_task_shareweibo_dialog = 2130903125;
    public static final int gl_task_shareweibo_portait_dialog = 2130903126;
    public static final int gl_task_tips = 2130903127;
    public static final int gl_update_dialog = 2130903128;
    public static final int gl_web_dialog = 2130903129;
    /**
     * The seven gl_woalogin entries take 2130903130 through 2130903136, with agreement first and
     * welcome last by name order.
     */
    public static final int gl_woalogin_agreement = 2130903130;
    public static final int gl_woalogin_dialog = 2130903131;
    public static final int gl_woalogin_first = 2130903132;
    public static final int gl_woalogin_inputcode = 2130903133;
    public static final int gl_woalogin_inputmobile = 2130903134;
    public static final int gl_woalogin_second = 2130903135;
    public static final int gl_woalogin_welcome = 2130903136;
    public static final int gl_writeweibo = 2130903137;
    /**
     * Declared without a value, so this blank final must receive exactly one assignment in the
     * static block or compilation fails; 2130903138 fills the slot between gl_writeweibo at
     * 2130903137 and ipsandiapandstoredcard at 2130903140.
     */
    public static final int invite_grid;
    /**
     * Also set in the static block, to 2130903139, the id one above invite_grid.
     */
    public static final int invite_grid_item;
    /**
     * Resumes the inline constants at 2130903140, right after the two ids assigned later in the
     * static block.
     */
    public static final int ipsandiapandstoredcard = 2130903140;
    public static final int list_items = 2130903141;
    public static final int logincomplete = 2130903142;
    /**
     * main (2130903143) sorts after logincomplete and before every nd3_ name, since 'm' precedes
     * 'n'.
     */
    public static final int main = 2130903143;
    /**
     * The nd3_ entries run from 2130903144 to 2130903262, 119 ids, and all come before the nd_
     * names because the character '3' has a lower code than '_'.
     */
    public static final int nd3_account_bind_bind = 2130903144;
    public static final int nd3_account_bind_register = 2130903145;
    public static final int nd3_account_email_item = 2130903146;
    public static final int nd3_account_login = 2130903147;
    public static final int nd3_account_login_item = 2130903148;
    /**
     * The land and portrait forms of the login screen are not adjacent:
     * nd3_account_login_other_item at 2130903150 sorts between them because 'o' precedes 'p',
     * leaving them at 2130903149 and 2130903151.
     */
    public static final int nd3_account_login_land = 2130903149;
    public static final int nd3_account_login_other_item = 2130903150;
    public static final int nd3_account_login_portrait = 2130903151;
    public static final int nd3_account_oauth_bind = 2130903152;
    public static final int nd3_account_official = 2130903153;
    public static final int nd3_account_official_landscape = 2130903154;
    public static final int nd3_account_official_portrait = 2130903155;
    public static final int nd3_account_other_login = 2130903156;
    public static final int nd3_account_register = 2130903157;
    public static final int nd3_account_register_agreement = 2130903158;
    public static final int nd3_account_register_phone = 2130903159;
    public static final int nd3_account_register_quick = 2130903160;
    public static final int nd3_account_secret_find = 2130903161;
    public static final int nd3_account_secret_set = 2130903162;
    public static final int nd3_account_sina = 2130903163;
    public static final int nd3_achieve_detail = 2130903164;
    public static final int nd3_activity_action_template = 2130903165;
    public static final int nd3_activity_content_reg_template_1 = 2130903166;
    /**
     * Numbered template names sort by their digits, so nd3_activity_content_reg_template_2 at
     * 2130903167 precedes its _ext form at 2130903168, and template_3 follows at 2130903169.
     */
    public static final int nd3_activity_content_reg_template_2 = 2130903167;
    public static final int nd3_activity_content_reg_template_2_ext = 2130903168;
    public static final int nd3_activity_content_reg_template_3 = 2130903169;
    public static final int nd3_activity_content_reg_template_4 = 2130903170;
    public static final int nd3_activity_detail = 2130903171;
    public static final int nd3_activity_detail_plus_image = 2130903172;
    public static final int nd3_activity_detail_plus_list = 2130903173;
    public static final int nd3_activity_detail_plus_list_ext = 2130903174;
    public static final int nd3_activity_head_reg = 2130903175;
    public static final int nd3_activity_no_action_template = 2130903176;
    public static final int nd3_app_feedback = 2130903177;
    public static final int nd3_app_item = 2130903178;
    public static final int nd3_app_property = 2130903179;
    public static final int nd3_banner_layout = 2130903180;
    public static final int nd3_blank_listview = 2130903181;
    public static final int nd3_bottom_bar = 2130903182;
    public static final int nd3_category_item = 2130903183;
    public static final int nd3_category_plus_image_item = 2130903184;
    public static final int nd3_control_center = 2130903185;
    public static final int nd3_dispatch_search_friend = 2130903186;
    public static final int nd3_empty_listview = 2130903187;
    public static final int nd3_frame = 2130903188;
    public static final int nd3_friend_home = 2130903189;
    public static final int nd3_friend_remark_setting = 2130903190;
    public static final int nd3_friend_section = 2130903191;
    public static final int nd3_friend_section_list_item = 2130903192;
    public static final int nd3_friend_section_panel = 2130903193;
    public static final int nd3_game_content = 2130903194;
    public static final int nd3_game_main = 2130903195;
    public static final int nd3_home = 2130903196;
    public static final int nd3_home_land = 2130903197;
    public static final int nd3_home_personal = 2130903198;
    public static final int nd3_home_portrait = 2130903199;
    public static final int nd3_invite_friend = 2130903200;
    public static final int nd3_invite_friend_choice = 2130903201;
    public static final int nd3_invite_friend_item = 2130903202;
    public static final int nd3_leaderboard_category = 2130903203;
    public static final int nd3_leaderboard_list_item = 2130903204;
    public static final int nd3_listview_footer = 2130903205;
    public static final int nd3_listview_footer_ext = 2130903206;
    public static final int nd3_listview_template = 2130903207;
    public static final int nd3_listview_template_no_divider = 2130903208;
    /**
     * nd3_mesg_main (2130903209) precedes the nd3_message_ names because 'g' sorts before 's'.
     */
    public static final int nd3_mesg_main = 2130903209;
    public static final int nd3_message_friendmsge_list = 2130903210;
    public static final int nd3_message_main = 2130903211;
    public static final int nd3_message_receive_item = 2130903212;
    public static final int nd3_message_record_item = 2130903213;
    public static final int nd3_message_send = 2130903214;
    public static final int nd3_message_send_item = 2130903215;
    public static final int nd3_more_about = 2130903216;
    public static final int nd3_more_account = 2130903217;
    public static final int nd3_more_bean_recharge = 2130903218;
    public static final int nd3_more_consume_detail = 2130903219;
    public static final int nd3_more_consumes = 2130903220;
    public static final int nd3_more_info = 2130903221;
    public static final int nd3_more_info_edit_head_dialog = 2130903222;
    public static final int nd3_more_more = 2130903223;
    public static final int nd3_more_no_password = 2130903224;
    public static final int nd3_more_password = 2130903225;
    public static final int nd3_more_permission = 2130903226;
    public static final int nd3_more_recharge_detail = 2130903227;
    public static final int nd3_more_recharges = 2130903228;
    public static final int nd3_more_records = 2130903229;
    public static final int nd3_more_records_item = 2130903230;
    public static final int nd3_myfriend = 2130903231;
    public static final int nd3_network_error = 2130903232;
    public static final int nd3_normal_search = 2130903233;
    public static final int nd3_pay_friend_item = 2130903234;
    public static final int nd3_pay_pass = 2130903235;
    public static final int nd3_pay_password_check = 2130903236;
    public static final int nd3_pay_products_item = 2130903237;
    public static final int nd3_pay_select_friend = 2130903238;
    public static final int nd3_pay_template = 2130903239;
    public static final int nd3_person_info_detail = 2130903240;
    public static final int nd3_personinfo = 2130903241;
    public static final int nd3_progressbar = 2130903242;
    public static final int nd3_recharge_record = 2130903243;
    public static final int nd3_searchfriend_condition = 2130903244;
    public static final int nd3_share_bind_account_item = 2130903245;
    public static final int nd3_share_sina = 2130903246;
    public static final int nd3_share_unbind_account_item = 2130903247;
    public static final int nd3_stranger_home = 2130903248;
    public static final int nd3_sysmessage_detail_action = 2130903249;
    public static final int nd3_sysmessage_detail_app = 2130903250;
    public static final int nd3_sysmessage_detail_no_action = 2130903251;
    public static final int nd3_sysmessage_head_reg = 2130903252;
    public static final int nd3_thirdplatform_item = 2130903253;
    public static final int nd3_title_bar = 2130903254;
    public static final int nd3_user_fangle = 2130903255;
    public static final int nd3_user_fangle_ext = 2130903256;
    public static final int nd3_user_item = 2130903257;
    public static final int nd3_user_item_divider = 2130903258;
    public static final int nd3_user_message = 2130903259;
    public static final int nd3_user_message_switcher = 2130903260;
    public static final int nd3_version_update = 2130903261;
    public static final int nd3_write_message = 2130903262;
    /**
     * The nd_ entries take 2130903263 through 2130903287, twenty-five ids.
     */
    public static final int nd_account_list_item = 2130903263;
    public static final int nd_account_manage = 2130903264;
    public static final int nd_bind_phone_lottery = 2130903265;
    public static final int nd_bind_phone_number = 2130903266;
    public static final int nd_bind_phone_number_result = 2130903267;
    public static final int nd_bind_phone_number_tip = 2130903268;
    public static final int nd_bind_phone_number_unactivity_tip = 2130903269;
    public static final int nd_check_version = 2130903270;
    public static final int nd_find_password = 2130903271;
    public static final int nd_goods_detail = 2130903272;
    public static final int nd_goods_list = 2130903273;
    public static final int nd_goods_list_item = 2130903274;
    public static final int nd_leaderboard = 2130903275;
    public static final int nd_leaderboard_list_header = 2130903276;
    /**
     * The landscape and portrait leaderboard switchers sit next to each other at 2130903277 and
     * 2130903278.
     */
    public static final int nd_leaderboard_switcher_landscape_1 = 2130903277;
    public static final int nd_leaderboard_switcher_portrait_1 = 2130903278;
    public static final int nd_login_director = 2130903279;
    public static final int nd_set_password = 2130903280;
    /**
     * The softpromotion entries take 2130903281 to 2130903285, and nd_softwarepromotion follows at
     * 2130903286 because 'p' precedes 'w'.
     */
    public static final int nd_softpromotion_flipitem = 2130903281;
    public static final int nd_softpromotion_listitem = 2130903282;
    public static final int nd_softpromotion_slider_h = 2130903283;
    public static final int nd_softpromotion_slider_item = 2130903284;
    public static final int nd_softpromotion_slider_v = 2130903285;
    public static final int nd_softwarepromotion = 2130903286;
    public static final int nd_unbind_phone_number = 2130903287;
    /**
     * The sdw_ entries hold 2130903288 to 2130903300, thirteen ids.
     */
    public static final int sdw_recommend_download_item = 2130903288;
    public static final int sdw_recommend_download_list = 2130903289;
    public static final int sdw_recommend_failed = 2130903290;
    public static final int sdw_recommend_header = 2130903291;
    public static final int sdw_recommend_html_detail = 2130903292;
    public static final int sdw_recommend_html_list = 2130903293;
    public static final int sdw_recommend_list = 2130903294;
    public static final int sdw_recommend_list_footer = 2130903295;
    public static final int sdw_recommend_list_header = 2130903296;
    public static final int sdw_recommend_loading = 2130903297;
    public static final int sdw_recommend_notification = 2130903298;
    public static final int sdw_recommend_soft_detail = 2130903299;
    public static final int sdw_recommend_soft_item = 2130903300;
    /**
     * ts_download_layout, at 2130903301, is the one ts_ entry with an inline value; the other two
     * ts_ names get theirs in the static block.
     */
    public static final int ts_download_layout = 2130903301;
    /**
     * Blank final set to 2130903302 in the static block; ts_splash_layout below gets 2130903303
     * the same way, which is why versioncheckandlogin resumes at 2130903304.
     */
    public static final int ts_share_app;
    public static final int ts_splash_layout;
    /**
     * versioncheckandlogin (2130903304) and webviewdialog (2130903305) are the last two inline
     * constants; weibo_share sorts after them since 'i' follows 'b'.
     */
    public static final int versioncheckandlogin = 2130903304;
    public static final int webviewdialog = 2130903305;
    /**
     * Highest id in the run, 2130903306, assigned in the static block; every number from
     * 2130903040 to 2130903306 is already taken, so a new name given any value in that range would
     * collide with an existing constant.
     */
    public static final int weibo_share;

    // Assigned at class initialization, so these are not inlined as compile-time constants
    static {
        // Runs once, on the first access that initializes the class, such as reading any of these
        // five fields; reading one of the inlined constants does not by itself start it.
        invite_grid = 2130903138;
        invite_grid_item = 2130903139;
        // Since these five fields are not constant expressions, they cannot appear as switch case
        // labels or annotation element values, unlike the other 262.
        ts_share_app = 2130903302;
        ts_splash_layout = 2130903303;
        // Each of these five numbers fills a gap left in the inline run, so any edit here must
        // keep the value distinct from all 266 other ids.
        weibo_share = 2130903306;
    }
}
