/*
 * Defines a flat table of named int identifiers, one public static final int per name, with no
 * methods, no mutable state and no required call order. Callers read the constants directly. Each
 * one is a compile-time constant, so javac copies its value into every class that uses it. A value
 * changed here therefore reaches those classes only after they are recompiled. Fields are listed
 * in ASCII order of their names, uppercase initials first, while the values follow an order of
 * their own, so neither a field's position nor its name tells its value.
 */
package com.tencent.android.sdk;

/**
 * Being final, the class cannot be subclassed, so each name resolves only here. Because every
 * field is a constant expression, each can serve as a case label in a switch over an int. Two
 * labels with the same value in one switch fail to compile, so a new constant that reuses a number
 * already listed can break a caller that switches on both.
 */
public final class ResourceIds {
	/**
	 * Uppercase-initial names come first because ASCII sorts 'A' to 'Z' (65 to 90) before 'a' to
	 * 'z' (97 to 122). Btn_wb_share precedes ButtonBack because 't' (116) is less than 'u' (117),
	 * even though its value (2131166173) is far above ButtonBack's (2131165550).
	 */
	public static final int Btn_wb_share = 2131166173;
	/**
	 * ButtonBack (2131165550) and ButtonInvite (2131165551) are adjacent values inside a run from
	 * RelativeLayout1 (…546) through RelativeLayout01 (…553). In that run grid01 is …547,
	 * RelativeLayoutTitle …548, ImageTitleTop …549 and ImageTitleBottom …552. Names that sit close
	 * in value can be far apart in the listing.
	 */
	public static final int ButtonBack = 2131165550;
	public static final int ButtonInvite = 2131165551;
	/**
	 * EditText_wb_content (2131166168) opens a run of values: ImgView_gameIcon 169,
	 * TextView_gameName 170, TextView_gameDetail 171, ImgBtn_wb_ret 172 and Btn_wb_share 173.
	 * Sorting by name scatters these six across the uppercase block.
	 */
	public static final int EditText_wb_content = 2131166168;
	public static final int ImageTitleBottom = 2131165552;
	public static final int ImageTitleTop = 2131165549;
	public static final int ImgBtn_wb_ret = 2131166172;
	public static final int ImgView_gameIcon = 2131166169;
	/**
	 * ItemImage (…561), ItemTitle (…562) and ItemText (…563) run in the value order Image, Title,
	 * Text. Name order puts Text before Title, so the listing order does not match the numeric
	 * order.
	 */
	public static final int ItemImage = 2131165561;
	public static final int ItemText = 2131165563;
	public static final int ItemTitle = 2131165562;
	public static final int LinearLayout01 = 2131165375;
	public static final int ListView01 = 2131165376;
	public static final int RelativeLayout01 = 2131165553;
	public static final int RelativeLayout1 = 2131165546;
	public static final int RelativeLayoutContent = 2131166162;
	public static final int RelativeLayoutTitle = 2131165548;
	/**
	 * SplashImage (2131166161) is one above splash_body (2131166160). The two names differ in
	 * case, so ASCII sorting puts them at opposite ends of the listing despite their neighbouring
	 * values.
	 */
	public static final int SplashImage = 2131166161;
	public static final int TextView_gameDetail = 2131166171;
	public static final int TextView_gameName = 2131166170;
	public static final int ViewFlipper = 2131165387;
	/**
	 * account (…359), password (…360), login (…361) and register (…362) are consecutive. The run
	 * continues with forget_password 363, forget_pwd_layout 364, forget_account 365, get_pwd 366
	 * and get_cancel 367.
	 */
	public static final int account = 2131165359;
	public static final int add_buddy_area = 2131165258;
	/**
	 * The three aidou_ values climb as aidou_price 325, aidou_balance 326, aidou_confim 327 (all
	 * 2131165xxx). Alphabetical listing instead gives balance, confim, price.
	 */
	public static final int aidou_balance = 2131165326;
	public static final int aidou_confim = 2131165327;
	public static final int aidou_price = 2131165325;
	/**
	 * Label and value fields alternate by one. createTimeTextView is …147 and
	 * appCreateTimeTextView …148. Then versionTextView 149 with appVersionTextView 150,
	 * sizeTextView 151 with appSizeTextView 152, and languageTextView 153 with appLanguageTextView
	 * 154, all 2131166xxx.
	 */
	public static final int appCreateTimeTextView = 2131166148;
	public static final int appDescTextView = 2131166145;
	public static final int appDownNumTextView = 2131166142;
	public static final int appIconImageView = 2131166139;
	public static final int appLanguageTextView = 2131166154;
	public static final int appNameTextView = 2131166140;
	public static final int appSizeTextView = 2131166152;
	public static final int appVersionTextView = 2131166150;
	public static final int appauthorTextView = 2131166141;
	public static final int app_author = 2131166157;
	public static final int app_desc = 2131166158;
	public static final int app_download = 2131166159;
	/**
	 * These values form one run: app_icon 101, app_status 102, app_name 103, layout_process 104,
	 * app_download_process 105, app_download_percent 106, layout_process_bar 107, app_processbar
	 * 108, layout_time 109 and app_download_time 110, all 2131166xxx. The layout_ entries belong
	 * to that run despite their different prefix.
	 */
	public static final int app_download_percent = 2131166106;
	public static final int app_download_process = 2131166105;
	public static final int app_download_time = 2131166110;
	public static final int app_icon = 2131166101;
	public static final int app_list = 2131166122;
	public static final int app_name = 2131166103;
	public static final int app_new = 2131166156;
	public static final int app_processbar = 2131166108;
	public static final int app_status = 2131166102;
	public static final int applicant_list = 2131165217;
	public static final int area_marquee = 2131165264;
	public static final int area_stop = 2131165263;
	public static final int back = 2131165429;
	public static final int background = 2131165381;
	public static final int bg_pic = 2131165452;
	/**
	 * The bottom_ values interleave with their corner fields. bottomleft_hide is …227, bottom_area
	 * 228, bottom_fixed_frame 229, bottom_hint 230, bottom_fixed 231, bottom_left_corner 232,
	 * bottom_fill 233 and bottom_right_corner 234, all 2131165xxx.
	 */
	public static final int bottom_area = 2131165228;
	public static final int bottom_fill = 2131165233;
	public static final int bottom_fixed = 2131165231;
	public static final int bottom_fixed_frame = 2131165229;
	public static final int bottom_hint = 2131165230;
	public static final int bottom_left_corner = 2131165232;
	public static final int bottom_right_corner = 2131165234;
	public static final int bottomleft_hide = 2131165227;
	public static final int bottomright_hide = 2131165243;
	public static final int btnBack = 2131166119;
	public static final int btnClearCache = 2131165566;
	public static final int btnDownloadList = 2131166120;
	public static final int btnOpenSetting = 2131165565;
	/**
	 * A shared prefix does not bound the values. btn_cancel is 2131165277 and btn_login is
	 * 2131165526, with many other names between them. A test that treats btn_ values as one
	 * numeric range would not match these fields.
	 */
	public static final int btn_add_buddy = 2131165260;
	public static final int btn_agree = 2131165250;
	public static final int btn_blacklist = 2131165310;
	public static final int btn_cancel = 2131165277;
	public static final int btn_check = 2131165391;
	public static final int btn_clear = 2131165238;
	public static final int btn_close = 2131165312;
	public static final int btn_delete = 2131165283;
	public static final int btn_expression = 2131165317;
	public static final int btn_foe = 2131165311;
	public static final int btn_func = 2131165276;
	public static final int btn_fus = 2131165309;
	public static final int btn_item = 2131165287;
	public static final int btn_login = 2131165526;
	public static final int btn_login_snda = 2131165527;
	public static final int btn_modify = 2131165282;
	public static final int btn_ok = 2131165286;
	public static final int btn_phone_notify = 2131165413;
	public static final int btn_phone_selectall = 2131165411;
	public static final int btn_register = 2131165525;
	public static final int btn_reject = 2131165251;
	public static final int btn_return = 2131165306;
	public static final int btn_search = 2131165302;
	public static final int btn_selectall = 2131165410;
	public static final int btn_send = 2131165242;
	public static final int btn_setting = 2131165308;
	public static final int btn_shortcuts = 2131165236;
	public static final int btn_stop = 2131165267;
	public static final int btn_transmit = 2131165316;
	/**
	 * The numeric suffix does not give the value order. button1 (…188) and button2 (…189) ascend,
	 * but button3 (…197) is above button4 (…196).
	 */
	public static final int button1 = 2131165188;
	public static final int button2 = 2131165189;
	public static final int button3 = 2131165197;
	public static final int button4 = 2131165196;
	public static final int button_cancel = 2131165533;
	public static final int button_close = 2131165206;
	public static final int button_next = 2131165534;
	public static final int button_setting = 2131165201;
	/**
	 * The card_ values form an unbroken run from card_ten (2131165336) through card_twenty 337,
	 * card_thirty 338, card_fifty 339, card_hundred 340, card_three_hundred 341, card_five_hundred
	 * 342, card_number 343 and card_pwd 344 to card_confim 345. Alphabetical order scrambles this
	 * sequence.
	 */
	public static final int card_confim = 2131165345;
	public static final int card_fifty = 2131165339;
	public static final int card_five_hundred = 2131165342;
	public static final int card_hundred = 2131165340;
	public static final int card_number = 2131165343;
	public static final int card_pwd = 2131165344;
	public static final int card_ten = 2131165336;
	public static final int card_thirty = 2131165338;
	public static final int card_three_hundred = 2131165341;
	public static final int card_twenty = 2131165337;
	/**
	 * Within cbx_, cost_remind 288, transmit_cost_remind 289, expr_anim 290, in_system 291,
	 * in_area 292, in_team 293 and in_guild 294 are consecutive (2131165xxx). cbx_marquee (265)
	 * and cbx_no_remind (274) lie outside that run.
	 */
	public static final int cbx_cost_remind = 2131165288;
	public static final int cbx_expr_anim = 2131165290;
	public static final int cbx_in_area = 2131165292;
	public static final int cbx_in_guild = 2131165294;
	public static final int cbx_in_system = 2131165291;
	public static final int cbx_in_team = 2131165293;
	public static final int cbx_marquee = 2131165265;
	public static final int cbx_no_remind = 2131165274;
	public static final int cbx_transmit_cost_remind = 2131165289;
	public static final int channel_hint = 2131165262;
	public static final int channel_name = 2131165261;
	public static final int charge_money = 2131165335;
	public static final int check_agreement = 2131165522;
	public static final int check_auto_login = 2131165520;
	public static final int checkbox_select_friend = 2131165404;
	public static final int checkbox_select_mail = 2131165444;
	public static final int confirm = 2131165445;
	public static final int content_layout = 2131166138;
	public static final int content_list = 2131165215;
	public static final int content_right = 2131165400;
	public static final int contents_area = 2131165318;
	public static final int contents_list = 2131165315;
	public static final int createTimeTextView = 2131166147;
	public static final int currentWiFiText = 2131165564;
	public static final int descTextView = 2131166144;
	public static final int detailLayout = 2131166137;
	public static final int divider = 2131165266;
	public static final int down_pb = 2131165320;
	public static final int downloadButton = 2131166143;
	public static final int download_list = 2131166113;
	public static final int dwon_tv = 2131165319;
	/**
	 * editText2 (2131165193) is below editText1 (…194), and editText3 (…195) is highest. As with
	 * button1 to button4, the digit in the name says nothing about the value.
	 */
	public static final int editText1 = 2131165194;
	public static final int editText2 = 2131165193;
	public static final int editText3 = 2131165195;
	public static final int edit_fus = 2131165285;
	public static final int edit_input_code = 2131165532;
	public static final int edit_input_mobile = 2131165536;
	public static final int edit_login_password = 2131165519;
	public static final int edit_login_username = 2131165518;
	public static final int edit_name = 2131165301;
	public static final int edit_speak = 2131165240;
	/**
	 * The egamewebfee_ values interleave with other names in one run. top_no_text_title is 321,
	 * top_back 322, top_close 323 and body 324, then aidou_ and other_charge fill 325 to 335 and
	 * card_ fills 336 to 345. telfare is 346, card_cm 347, card_ct 348, card_cu 349, alipay 350,
	 * handpay 351, aidou 352 and cancel 353.
	 */
	public static final int egamewebfee_aidou = 2131165352;
	public static final int egamewebfee_aidou_alipay = 2131165333;
	public static final int egamewebfee_aidou_cm = 2131165330;
	public static final int egamewebfee_aidou_ct = 2131165331;
	public static final int egamewebfee_aidou_cu = 2131165332;
	public static final int egamewebfee_aidou_handpay = 2131165334;
	public static final int egamewebfee_aidou_telfare = 2131165329;
	public static final int egamewebfee_alipay = 2131165350;
	public static final int egamewebfee_body = 2131165324;
	public static final int egamewebfee_cancel = 2131165353;
	public static final int egamewebfee_card_cm = 2131165347;
	public static final int egamewebfee_card_ct = 2131165348;
	public static final int egamewebfee_card_cu = 2131165349;
	public static final int egamewebfee_handpay = 2131165351;
	public static final int egamewebfee_telfare = 2131165346;
	public static final int egamewebfee_top_back = 2131165322;
	public static final int egamewebfee_top_close = 2131165323;
	public static final int egamewebfee_top_no_text_title = 2131165321;
	public static final int failedLayout = 2131166116;
	public static final int failedTextView = 2131166117;
	public static final int fg_pic = 2131165453;
	public static final int forget_account = 2131165365;
	public static final int forget_password = 2131165363;
	public static final int forget_pwd_layout = 2131165364;
	/**
	 * Each friend_ field alternates with its nickname field: friend_one 459, friend_one_nickname
	 * 460, friend_two 461, friend_two_nickname 462, friend_three 463, friend_three_nickname 464,
	 * friend_four 465 and friend_four_nickname 466, all 2131165xxx.
	 */
	public static final int friend_four = 2131165465;
	public static final int friend_four_nickname = 2131165466;
	public static final int friend_one = 2131165459;
	public static final int friend_one_nickname = 2131165460;
	public static final int friend_three = 2131165463;
	public static final int friend_three_nickname = 2131165464;
	public static final int friend_two = 2131165461;
	public static final int friend_two_nickname = 2131165462;
	public static final int func = 2131165431;
	public static final int gallery = 2131166146;
	public static final int gender_group = 2131165354;
	public static final int get_cancel = 2131165367;
	public static final int get_check_code = 2131165370;
	public static final int get_pwd = 2131165366;
	/**
	 * gl_ values do not occupy a block of their own. gl_addvalue_layout is …377 and
	 * gl_weibo_textlength …545. Names without the prefix, such as background (…381) and startgame
	 * (…385), fall between them.
	 */
	public static final int gl_ad_button_close = 2131165436;
	public static final int gl_addfriend = 2131165451;
	public static final int gl_addvalue_layout = 2131165377;
	public static final int gl_btn_cancel = 2131165380;
	public static final int gl_btn_close = 2131165454;
	public static final int gl_btn_delete_mail = 2131165442;
	public static final int gl_btn_install = 2131165508;
	public static final int gl_btn_nolocation_cancel = 2131165435;
	public static final int gl_btn_nolocation_open = 2131165434;
	public static final int gl_btn_ok = 2131165379;
	public static final int gl_btn_send_mail = 2131165439;
	public static final int gl_btn_sendmails_add_friend = 2131165446;
	public static final int gl_btn_share_cancel = 2131165450;
	public static final int gl_btn_share_send = 2131165449;
	public static final int gl_btn_uninstall = 2131165509;
	public static final int gl_btn_write_weibo = 2131165544;
	public static final int gl_button_close = 2131165427;
	public static final int gl_cbox_at_gm = 2131165540;
	public static final int gl_cbox_share_to_weibo = 2131165542;
	public static final int gl_checkbox_readmail_selectall = 2131165392;
	public static final int gl_choose_cancel = 2131165423;
	public static final int gl_choose_img = 2131165421;
	public static final int gl_choose_phone = 2131165422;
	public static final int gl_dialog_title = 2131165448;
	public static final int gl_download_percent = 2131165512;
	public static final int gl_download_value = 2131165513;
	public static final int gl_edit_readmail_replymailcontent = 2131165440;
	public static final int gl_edit_sendmails_friend = 2131165447;
	public static final int gl_icon = 2131165388;
	public static final int gl_image_sina = 2131165543;
	public static final int gl_info_panel = 2131165412;
	public static final int gl_label = 2131165402;
	public static final int gl_ll_panel = 2131165516;
	public static final int gl_ll_username_prompts = 2131165524;
	public static final int gl_logo = 2131165386;
	public static final int gl_message_view = 2131165432;
	/**
	 * In value order the avatar fields run image 415, bottom 416, rotate_left 417, cancel 418,
	 * save 419 and rotate_right 420. After them come gl_choose_img 421, gl_choose_phone 422 and
	 * gl_choose_cancel 423.
	 */
	public static final int gl_modify_avatar_bottom = 2131165416;
	public static final int gl_modify_avatar_cancel = 2131165418;
	public static final int gl_modify_avatar_image = 2131165415;
	public static final int gl_modify_avatar_rotate_left = 2131165417;
	public static final int gl_modify_avatar_rotate_right = 2131165420;
	public static final int gl_modify_avatar_save = 2131165419;
	public static final int gl_moregame_icon = 2131165424;
	public static final int gl_navigator = 2131165428;
	public static final int gl_push_icon = 2131165382;
	public static final int gl_push_progress = 2131165384;
	public static final int gl_push_title = 2131165383;
	public static final int gl_pushview = 2131165437;
	public static final int gl_readmail_content_left = 2131165393;
	public static final int gl_readmail_content_left_gamerecommend = 2131165395;
	public static final int gl_readmail_content_left_msg = 2131165394;
	public static final int gl_readmail_content_right = 2131165399;
	public static final int gl_readmail_deletemail_panel = 2131165441;
	public static final int gl_readmail_selectmail_panel = 2131165443;
	public static final int gl_readmail_sendmail_panel = 2131165438;
	public static final int gl_shareweibo_bg = 2131165490;
	public static final int gl_shareweibo_plate = 2131165476;
	public static final int gl_task_accept = 2131165500;
	public static final int gl_task_award = 2131165494;
	public static final int gl_task_award_icon = 2131165495;
	public static final int gl_task_award_txt = 2131165493;
	public static final int gl_task_bonus = 2131165407;
	public static final int gl_task_bonus_finish_prompt = 2131165470;
	public static final int gl_task_bonus_icon = 2131165501;
	public static final int gl_task_bonus_img = 2131165408;
	public static final int gl_task_bonus_sum = 2131165471;
	public static final int gl_task_bonus_text = 2131165502;
	public static final int gl_task_icon = 2131165491;
	public static final int gl_task_icon_inner = 2131165497;
	public static final int gl_task_list_bg = 2131165473;
	public static final int gl_task_list_title = 2131165474;
	public static final int gl_task_list_view = 2131165475;
	public static final int gl_task_login_bg = 2131165477;
	/**
	 * The five bonus fields are consecutive after their image fields. gl_task_login_img_bonus1 to
	 * 5 are …479 to …483, gl_task_login_title is …484, and gl_task_login_bonus1 to 5 are …485 to
	 * …489. bonusN is therefore always img_bonusN plus 6; for example bonus3 is 487 = 481 + 6.
	 */
	public static final int gl_task_login_bonus1 = 2131165485;
	public static final int gl_task_login_bonus2 = 2131165486;
	public static final int gl_task_login_bonus3 = 2131165487;
	public static final int gl_task_login_bonus4 = 2131165488;
	public static final int gl_task_login_bonus5 = 2131165489;
	public static final int gl_task_login_icon = 2131165478;
	public static final int gl_task_login_img_bonus1 = 2131165479;
	public static final int gl_task_login_img_bonus2 = 2131165480;
	public static final int gl_task_login_img_bonus3 = 2131165481;
	public static final int gl_task_login_img_bonus4 = 2131165482;
	public static final int gl_task_login_img_bonus5 = 2131165483;
	public static final int gl_task_login_title = 2131165484;
	public static final int gl_task_money = 2131165472;
	public static final int gl_task_name = 2131165405;
	public static final int gl_task_panel = 2131165498;
	public static final int gl_task_share_content = 2131165496;
	public static final int gl_task_text = 2131165492;
	public static final int gl_task_title = 2131165499;
	public static final int gl_task_txt = 2131165406;
	public static final int gl_text_share_to_gm = 2131165541;
	public static final int gl_text_title = 2131165514;
	public static final int gl_tx_mes_number = 2131165433;
	public static final int gl_txt_gamerecommendmail_desc = 2131165397;
	public static final int gl_txt_gamerecommendmail_name = 2131165396;
	public static final int gl_txt_share_content = 2131165378;
	/**
	 * The update fields form one run: gl_update_info 503, content 504, space2 505, bottom_update
	 * 506, bottom_install 507, gl_btn_install 508, gl_btn_uninstall 509, bottom_dowload 510,
	 * downloadbar 511, gl_download_percent 512 and gl_download_value 513.
	 */
	public static final int gl_update_bottom_dowload = 2131165510;
	public static final int gl_update_bottom_install = 2131165507;
	public static final int gl_update_bottom_update = 2131165506;
	public static final int gl_update_content = 2131165504;
	public static final int gl_update_downloadbar = 2131165511;
	public static final int gl_update_info = 2131165503;
	public static final int gl_update_space2 = 2131165505;
	public static final int gl_web_agreement = 2131165515;
	public static final int gl_webview = 2131165414;
	public static final int gl_weibo_content = 2131165538;
	public static final int gl_weibo_textlength = 2131165545;
	public static final int gl_writeweibo_panel = 2131165539;
	public static final int grid01 = 2131165547;
	public static final int grid_view = 2131165373;
	/**
	 * The head_ values run arrowImageView 124, progressBar 125, tipsTextView 126 and
	 * lastUpdatedTextView 127 (all 2131166xxx). Alphabetical order lists them as arrow,
	 * lastUpdated, progressBar, tips.
	 */
	public static final int head_arrowImageView = 2131166124;
	public static final int head_lastUpdatedTextView = 2131166127;
	public static final int head_progressBar = 2131166125;
	public static final int head_tipsTextView = 2131166126;
	public static final int imageView1 = 2131165555;
	public static final int image_wifi_status = 2131166115;
	public static final int img_add = 2131165244;
	public static final int img_face = 2131165245;
	public static final int img_face_icon = 2131165257;
	public static final int input_mobile_panel = 2131165528;
	public static final int inviteFlag = 2131165556;
	public static final int inviteFlagText = 2131165557;
	public static final int inviteLoading = 2131165560;
	public static final int inviteLoadingFg = 2131165559;
	public static final int itembg = 2131165554;
	public static final int itemfg = 2131165558;
	public static final int languageTextView = 2131166153;
	public static final int layout_container = 2131165271;
	public static final int layout_content = 2131165208;
	public static final int layout_contents = 2131165268;
	public static final int layout_edit = 2131165284;
	public static final int layout_listview = 2131166112;
	public static final int layout_norecord = 2131166114;
	public static final int layout_process = 2131166104;
	public static final int layout_process_bar = 2131166107;
	public static final int layout_show = 2131165280;
	public static final int layout_time = 2131166109;
	public static final int layout_title = 2131165198;
	public static final int layout_title_content = 2131165200;
	public static final int level = 2131165403;
	/**
	 * The numbered linearLayout fields are not monotone: 1 is …246, 2 is 247, 3 is 226, 4 is 305,
	 * 5 is 269, 6 is 307, 7 is 275, 8 is 218 and 9 is 209. Code must name the field and must not
	 * compute it from the digit.
	 */
	public static final int linearLayout1 = 2131165246;
	public static final int linearLayout2 = 2131165247;
	public static final int linearLayout3 = 2131165226;
	public static final int linearLayout4 = 2131165305;
	public static final int linearLayout5 = 2131165269;
	public static final int linearLayout6 = 2131165307;
	public static final int linearLayout7 = 2131165275;
	public static final int linearLayout8 = 2131165218;
	public static final int linearLayout9 = 2131165209;
	public static final int listview_container = 2131165214;
	public static final int loadingLayout = 2131166128;
	public static final int loadingTextView = 2131166131;
	public static final int localphoneinfo = 2131165409;
	public static final int login = 2131165361;
	public static final int login_layout = 2131165358;
	public static final int login_panel = 2131165517;
	public static final int logo = 2131165425;
	public static final int mailbox_send_date_left = 2131165398;
	public static final int mailbox_send_date_right = 2131165401;
	public static final int main_relativelayout = 2131165467;
	/**
	 * The menu_ values run exit 174, refresh 175, setting 176, charge 177 and about 178
	 * (2131166xxx). That value order differs from the alphabetical order shown here.
	 */
	public static final int menu_about = 2131166178;
	public static final int menu_charge = 2131166177;
	public static final int menu_exit = 2131166174;
	public static final int menu_refresh = 2131166175;
	public static final int menu_setting = 2131166176;
	public static final int name = 2131165389;
	public static final int nd3_91_image_id = 2131165772;
	public static final int nd3_91bean_manage_layout = 2131165830;
	/**
	 * The bind fields climb from layout (2131165568) through account 569, more 570, password 571
	 * and content 572. The register_ fields then continue with layout 573, account 574, nickname
	 * 575, password 576, is_agree 577, agreement 578 and send_sms 579.
	 */
	public static final int nd3_account_bind_bind_account = 2131165569;
	public static final int nd3_account_bind_bind_complete = 2131165604;
	public static final int nd3_account_bind_bind_content = 2131165572;
	public static final int nd3_account_bind_bind_layout = 2131165568;
	public static final int nd3_account_bind_bind_more = 2131165570;
	public static final int nd3_account_bind_bind_password = 2131165571;
	public static final int nd3_account_bind_register_account = 2131165574;
	public static final int nd3_account_bind_register_agreement = 2131165578;
	public static final int nd3_account_bind_register_is_agree = 2131165577;
	public static final int nd3_account_bind_register_layout = 2131165573;
	public static final int nd3_account_bind_register_nickname = 2131165575;
	public static final int nd3_account_bind_register_password = 2131165576;
	public static final int nd3_account_bind_register_send_sms = 2131165579;
	public static final int nd3_account_email_item_title = 2131165580;
	/**
	 * The login fields span 581 to 603 and include fields from other prefixes.
	 * nd3_title_bar_layout, button_left, title and button_right take 587 to 590.
	 * nd3_forget_password_layout is 601, placed between login_other (600) and
	 * login_forget_password (602).
	 */
	public static final int nd3_account_login_account = 2131165591;
	public static final int nd3_account_login_autologin = 2131165597;
	public static final int nd3_account_login_forget_password = 2131165602;
	public static final int nd3_account_login_is_autologin = 2131165598;
	public static final int nd3_account_login_item_checked = 2131165585;
	public static final int nd3_account_login_item_delete = 2131165583;
	public static final int nd3_account_login_item_layout = 2131165582;
	public static final int nd3_account_login_item_title = 2131165584;
	public static final int nd3_account_login_layout = 2131165581;
	public static final int nd3_account_login_layout_land = 2131165586;
	public static final int nd3_account_login_layout_portrait = 2131165603;
	public static final int nd3_account_login_log = 2131165594;
	public static final int nd3_account_login_more = 2131165592;
	public static final int nd3_account_login_other = 2131165600;
	public static final int nd3_account_login_other_layout = 2131165599;
	public static final int nd3_account_login_password = 2131165593;
	public static final int nd3_account_login_reg = 2131165596;
	public static final int nd3_account_login_reg_tips = 2131165595;
	public static final int nd3_account_manage_complete = 2131165996;
	public static final int nd3_account_manage_layout = 2131165993;
	public static final int nd3_account_manage_login = 2131165995;
	public static final int nd3_account_manage_titlebar = 2131165994;
	public static final int nd3_account_other_login_cannot_unbinded_group = 2131165617;
	public static final int nd3_account_other_login_group = 2131165616;
	public static final int nd3_account_other_login_layout = 2131165614;
	public static final int nd3_account_other_login_unbinded_group = 2131165615;
	public static final int nd3_account_register_account = 2131165607;
	public static final int nd3_account_register_agreement = 2131165612;
	public static final int nd3_account_register_agreement_content = 2131165623;
	public static final int nd3_account_register_agreement_layout = 2131165622;
	public static final int nd3_account_register_complete = 2131165620;
	public static final int nd3_account_register_is_agree = 2131165611;
	public static final int nd3_account_register_layout = 2131165618;
	public static final int nd3_account_register_login = 2131165619;
	public static final int nd3_account_register_nickname = 2131165613;
	public static final int nd3_account_register_password = 2131165608;
	public static final int nd3_account_register_phone_agreement = 2131165629;
	public static final int nd3_account_register_phone_code = 2131165627;
	public static final int nd3_account_register_phone_gain = 2131165630;
	public static final int nd3_account_register_phone_is_agree = 2131165628;
	public static final int nd3_account_register_phone_layout = 2131165624;
	public static final int nd3_account_register_phone_password = 2131165626;
	public static final int nd3_account_register_phone_phone = 2131165625;
	public static final int nd3_account_register_quick = 2131165621;
	public static final int nd3_account_register_titlebar = 2131165605;
	public static final int nd3_account_search_rl = 2131165707;
	public static final int nd3_account_secret_find_layout = 2131165631;
	public static final int nd3_account_secret_set_layout = 2131165633;
	public static final int nd3_account_sina_account = 2131165635;
	public static final int nd3_account_sina_content = 2131165637;
	public static final int nd3_account_sina_layout = 2131165634;
	public static final int nd3_account_sina_password = 2131165636;
	public static final int nd3_achieve_desc = 2131165641;
	public static final int nd3_achieve_image = 2131165638;
	public static final int nd3_achieve_layout = 2131165722;
	public static final int nd3_achieve_layout_land = 2131165751;
	public static final int nd3_achieve_name = 2131165639;
	public static final int nd3_achieve_remarks = 2131165640;
	public static final int nd3_activity_content = 2131165969;
	public static final int nd3_activity_content_1_rl = 2131165644;
	public static final int nd3_activity_content_2_rl = 2131165645;
	public static final int nd3_activity_content_3_btn = 2131165649;
	public static final int nd3_activity_content_action_btn = 2131165653;
	public static final int nd3_activity_content_plus_image = 2131165652;
	public static final int nd3_activity_content_reg_1 = 2131165646;
	public static final int nd3_activity_content_reg_2 = 2131165647;
	public static final int nd3_activity_content_reg_3 = 2131165648;
	public static final int nd3_activity_description_layout = 2131165651;
	public static final int nd3_activity_game_action_btn = 2131165957;
	public static final int nd3_activity_head_image = 2131165657;
	public static final int nd3_activity_head_layout = 2131165643;
	public static final int nd3_activity_head_rl = 2131165656;
	public static final int nd3_activity_head_switch_image = 2131165659;
	public static final int nd3_activity_listview = 2131165650;
	public static final int nd3_activity_user_mood = 2131165660;
	public static final int nd3_activity_user_nickname = 2131165658;
	public static final int nd3_add_friend_listview = 2131165654;
	public static final int nd3_add_receiver = 2131165801;
	public static final int nd3_address = 2131165932;
	public static final int nd3_address_label = 2131165931;
	public static final int nd3_advance_search_rl = 2131165709;
	public static final int nd3_all_rank_btn = 2131166074;
	public static final int nd3_all_rank_btn_landscape = 2131166068;
	public static final int nd3_app_action_btn = 2131165669;
	public static final int nd3_app_grade = 2131165671;
	public static final int nd3_app_grade_desc = 2131165672;
	public static final int nd3_app_image = 2131165668;
	public static final int nd3_app_name_txt = 2131165670;
	public static final int nd3_app_property_image_id = 2131165674;
	public static final int nd3_app_property_label = 2131165675;
	public static final int nd3_app_property_layout = 2131165673;
	public static final int nd3_appname = 2131165805;
	public static final int nd3_appname_txt = 2131165661;
	public static final int nd3_appversion = 2131165806;
	public static final int nd3_banner_title = 2131165677;
	public static final int nd3_bbs_detail_layout = 2131165758;
	public static final int nd3_bbs_detail_layout_land = 2131165753;
	public static final int nd3_bbs_image_id = 2131165759;
	public static final int nd3_bbs_label = 2131165760;
	public static final int nd3_bind_third_account = 2131165946;
	public static final int nd3_bind_third_account_timeout = 2131165948;
	public static final int nd3_bind_third_account_timeout_parent = 2131165947;
	/**
	 * The button fields are consecutive: nd3_bizarre_button is 2131165727, nd3_hint_button 728,
	 * nd3_friend_button 729 and nd3_delete_friend_button 730. The listing puts them in four
	 * different places.
	 */
	public static final int nd3_bizarre_button = 2131165727;
	public static final int nd3_bizarre_image_id = 2131165762;
	public static final int nd3_bizarre_jump_image = 2131165764;
	public static final int nd3_bizarre_label = 2131165763;
	public static final int nd3_bizarre_layout = 2131165761;
	public static final int nd3_bizarre_layout_land = 2131165754;
	public static final int nd3_borndata = 2131165930;
	public static final int nd3_borndata_label = 2131165929;
	public static final int nd3_bottom_layout = 2131165680;
	public static final int nd3_bottombar = 2131165713;
	public static final int nd3_cancel_btn = 2131165851;
	public static final int nd3_cancle_download = 2131165937;
	public static final int nd3_category_flag = 2131165702;
	public static final int nd3_category_image = 2131165703;
	public static final int nd3_category_item_rl = 2131165700;
	public static final int nd3_category_name = 2131165701;
	public static final int nd3_comment_layout = 2131165719;
	public static final int nd3_company = 2131165807;
	public static final int nd3_confirm_pay = 2131165923;
	public static final int nd3_content = 2131165712;
	public static final int nd3_count_text = 2131165888;
	public static final int nd3_curren_account = 2131165921;
	public static final int nd3_debug = 2131165808;
	public static final int nd3_delete_friend_button = 2131165730;
	public static final int nd3_empty_listview_no_data_txt = 2131165679;
	public static final int nd3_empty_listview_txt = 2131165678;
	public static final int nd3_enhance_advice_btn = 2131165664;
	public static final int nd3_error_desc = 2131165895;
	public static final int nd3_error_image = 2131165894;
	public static final int nd3_fangle_images = 2131165972;
	public static final int nd3_fangle_time_txt = 2131165971;
	public static final int nd3_feedback_edit = 2131165666;
	public static final int nd3_feedback_type_group = 2131165663;
	public static final int nd3_footer_more_loading = 2131165783;
	public static final int nd3_forget_password_layout = 2131165601;
	/**
	 * The ordinal fields run nd3_frist_id 909, nd3_second_id 910, nd3_third_id 911 and
	 * nd3_fourth_id 912. Alphabetical order lists fourth first, so the listing order does not
	 * match the value order.
	 */
	public static final int nd3_fourth_id = 2131165912;
	public static final int nd3_friend_button = 2131165729;
	public static final int nd3_friend_empty_txt = 2131165737;
	public static final int nd3_friend_image = 2131165685;
	public static final int nd3_friend_layout = 2131165684;
	public static final int nd3_friend_list = 2131165738;
	public static final int nd3_friend_list_item = 2131165736;
	public static final int nd3_friend_panel = 2131165893;
	public static final int nd3_friend_rank_btn = 2131166075;
	public static final int nd3_friend_rank_btn_landscape = 2131166069;
	public static final int nd3_friend_search_edit = 2131165892;
	public static final int nd3_friend_search_list = 2131165896;
	public static final int nd3_friend_search_rl = 2131165891;
	public static final int nd3_friend_section_rl = 2131165735;
	public static final int nd3_friend_switcher = 2131165739;
	public static final int nd3_friend_text = 2131165686;
	public static final int nd3_frist_id = 2131165909;
	public static final int nd3_game_count = 2131165695;
	public static final int nd3_game_detail_layout = 2131165724;
	public static final int nd3_game_error_layout = 2131165741;
	public static final int nd3_game_image = 2131165694;
	public static final int nd3_game_image_id = 2131165725;
	public static final int nd3_game_image_layout = 2131165693;
	public static final int nd3_game_label = 2131165726;
	public static final int nd3_game_layout = 2131165692;
	public static final int nd3_game_main = 2131165740;
	public static final int nd3_game_text = 2131165696;
	public static final int nd3_head_image = 2131165715;
	public static final int nd3_head_image_land = 2131165747;
	public static final int nd3_head_switch_image = 2131165788;
	public static final int nd3_header_txt = 2131165734;
	public static final int nd3_hint_button = 2131165728;
	public static final int nd3_home_image = 2131165682;
	public static final int nd3_home_land = 2131165745;
	/**
	 * Each stub field is one below the field it precedes: nd3_home_portrait_stub …742 with
	 * nd3_home_portrait …743, and nd3_home_land_stub …744 with nd3_home_land …745. The _land
	 * fields continue from …746.
	 */
	public static final int nd3_home_land_stub = 2131165744;
	public static final int nd3_home_layout = 2131165681;
	public static final int nd3_home_portrait = 2131165743;
	public static final int nd3_home_portrait_stub = 2131165742;
	public static final int nd3_home_text = 2131165683;
	public static final int nd3_info_group_layout = 2131165718;
	public static final int nd3_info_label = 2131165757;
	public static final int nd3_info_layout = 2131165720;
	public static final int nd3_invite_91friend_layout = 2131165771;
	public static final int nd3_invite_friend_tip = 2131165774;
	public static final int nd3_invite_image_id = 2131165769;
	public static final int nd3_invite_label = 2131165770;
	public static final int nd3_invite_layout = 2131165768;
	public static final int nd3_invite_layout_land = 2131165756;
	public static final int nd3_invite_sinafriend_layout = 2131165964;
	public static final int nd3_leaderboard_self = 2131166066;
	/**
	 * nd3_left_btn_id (2131165184), nd3_right_btn_id (185), nd3_title_txt_id (186) and
	 * nd3_title_progress_bar_id (187) are consecutive. button1 (188) follows directly, although
	 * its name is unrelated.
	 */
	public static final int nd3_left_btn_id = 2131165184;
	public static final int nd3_line = 2131165802;
	public static final int nd3_listview_footer_txt = 2131165782;
	public static final int nd3_listview_template = 2131165655;
	public static final int nd3_local_album_btn = 2131165849;
	public static final int nd3_may_known_category_rl = 2131165706;
	public static final int nd3_may_known_category_rl_ext = 2131165705;
	public static final int nd3_message = 2131165803;
	public static final int nd3_message_content = 2131165976;
	public static final int nd3_message_count = 2131165690;
	public static final int nd3_message_image = 2131165689;
	public static final int nd3_message_image_layout = 2131165688;
	public static final int nd3_message_item_layout = 2131165796;
	public static final int nd3_message_layout = 2131165687;
	public static final int nd3_message_listview = 2131165790;
	public static final int nd3_message_rcv_txt = 2131165797;
	public static final int nd3_message_refresh_btn = 2131165979;
	public static final int nd3_message_send_btn = 2131165983;
	public static final int nd3_message_send_item_layout = 2131165793;
	public static final int nd3_message_send_txt = 2131165795;
	public static final int nd3_message_switcher_root_rl = 2131165977;
	public static final int nd3_message_text = 2131165691;
	public static final int nd3_message_time_txt = 2131165975;
	public static final int nd3_message_type_group = 2131165980;
	public static final int nd3_messagetiem_txt = 2131165794;
	public static final int nd3_money_text = 2131165889;
	public static final int nd3_mood = 2131165717;
	public static final int nd3_mood_land = 2131165749;
	public static final int nd3_more_account_account_id = 2131165813;
	public static final int nd3_more_account_bind_layout = 2131165820;
	public static final int nd3_more_account_bind_phonenumber_label = 2131165826;
	public static final int nd3_more_account_bind_phonenumber_new = 2131165825;
	public static final int nd3_more_account_bind_phonenumber_status = 2131165827;
	public static final int nd3_more_account_cannot_bind_layout = 2131165823;
	public static final int nd3_more_account_cannot_bind_title = 2131165824;
	public static final int nd3_more_account_is_autologin = 2131165829;
	public static final int nd3_more_account_layout = 2131165812;
	public static final int nd3_more_account_other = 2131165818;
	public static final int nd3_more_account_other_bind = 2131165817;
	public static final int nd3_more_account_other_binded_title = 2131165822;
	public static final int nd3_more_account_other_icon = 2131165819;
	public static final int nd3_more_account_other_title = 2131165821;
	public static final int nd3_more_account_password = 2131165815;
	public static final int nd3_more_account_password_title = 2131165816;
	public static final int nd3_more_change_account = 2131165859;
	public static final int nd3_more_consume_detail_item_app = 2131165834;
	public static final int nd3_more_consume_detail_item_date = 2131165833;
	public static final int nd3_more_consume_detail_item_money = 2131165837;
	public static final int nd3_more_consume_detail_item_number = 2131165836;
	public static final int nd3_more_consume_detail_item_order = 2131165832;
	public static final int nd3_more_consume_detail_item_product = 2131165835;
	public static final int nd3_more_consume_detail_layout = 2131165831;
	public static final int nd3_more_consume_layout = 2131165838;
	public static final int nd3_more_image = 2131165698;
	public static final int nd3_more_info_address = 2131165848;
	public static final int nd3_more_info_date = 2131165847;
	public static final int nd3_more_info_layout = 2131165839;
	public static final int nd3_more_info_nickname = 2131165845;
	public static final int nd3_more_info_portrait = 2131165842;
	public static final int nd3_more_info_portrait_add = 2131165841;
	public static final int nd3_more_info_portrait_edit = 2131165843;
	public static final int nd3_more_info_portrait_layout = 2131165840;
	public static final int nd3_more_info_real_name = 2131165844;
	public static final int nd3_more_info_sex = 2131165846;
	public static final int nd3_more_layout = 2131165697;
	/**
	 * The more_more fields run layout 853, info 854, account 855, permission 856, recharge 857 and
	 * records 858. nd3_more_change_account takes 859. After it come update 860, feekback 861,
	 * about 862 and version 863.
	 */
	public static final int nd3_more_more_about = 2131165862;
	public static final int nd3_more_more_account = 2131165855;
	public static final int nd3_more_more_feekback = 2131165861;
	public static final int nd3_more_more_info = 2131165854;
	public static final int nd3_more_more_layout = 2131165853;
	public static final int nd3_more_more_layout_list = 2131165814;
	public static final int nd3_more_more_permission = 2131165856;
	public static final int nd3_more_more_recharge = 2131165857;
	public static final int nd3_more_more_records = 2131165858;
	public static final int nd3_more_more_update = 2131165860;
	public static final int nd3_more_more_version = 2131165863;
	public static final int nd3_more_no_password_layout = 2131165864;
	public static final int nd3_more_no_password_new = 2131165866;
	public static final int nd3_more_no_password_old = 2131165865;
	public static final int nd3_more_password_layout = 2131165867;
	public static final int nd3_more_password_new = 2131165869;
	public static final int nd3_more_password_old = 2131165868;
	/**
	 * The permission fields pair each control with its tip: layout 870, check 871, check_tip 872,
	 * yes 873, yes_tip 874, no 875 and no_tip 876. nd_more_permission_pay_pwd_check then takes 877
	 * despite its different prefix.
	 */
	public static final int nd3_more_permission_check = 2131165871;
	public static final int nd3_more_permission_check_tip = 2131165872;
	public static final int nd3_more_permission_layout = 2131165870;
	public static final int nd3_more_permission_no = 2131165875;
	public static final int nd3_more_permission_no_tip = 2131165876;
	public static final int nd3_more_permission_yes = 2131165873;
	public static final int nd3_more_permission_yes_tip = 2131165874;
	public static final int nd3_more_recharge_detail_item_date = 2131165879;
	public static final int nd3_more_recharge_detail_item_money = 2131165881;
	public static final int nd3_more_recharge_detail_item_type = 2131165880;
	public static final int nd3_more_recharge_detail_layout = 2131165878;
	public static final int nd3_more_recharge_layout = 2131165882;
	public static final int nd3_more_records_consumes = 2131165885;
	public static final int nd3_more_records_layout = 2131165883;
	public static final int nd3_more_records_recharges = 2131165884;
	public static final int nd3_more_text = 2131165699;
	public static final int nd3_msge = 2131165791;
	public static final int nd3_msge_head_image = 2131165786;
	public static final int nd3_msge_head_layout = 2131165785;
	public static final int nd3_my_message_btn = 2131165981;
	public static final int nd3_my_msge = 2131165784;
	public static final int nd3_name = 2131165926;
	public static final int nd3_name_id = 2131165966;
	public static final int nd3_name_label = 2131165925;
	public static final int nd3_new_message_flag = 2131165974;
	public static final int nd3_nickname = 2131165787;
	public static final int nd3_nickname_label = 2131165924;
	public static final int nd3_nickname_search_rl = 2131165708;
	public static final int nd3_pay_friend_item_checked = 2131165898;
	public static final int nd3_pay_friend_item_icon = 2131165899;
	public static final int nd3_pay_friend_item_layout = 2131165897;
	public static final int nd3_pay_friend_item_mood = 2131165901;
	public static final int nd3_pay_friend_item_name = 2131165900;
	public static final int nd3_pay_pass_exit = 2131165904;
	public static final int nd3_pay_pass_goto_consumes = 2131165903;
	public static final int nd3_pay_pass_layout = 2131165902;
	public static final int nd3_pay_password_check_edit = 2131165908;
	public static final int nd3_pay_password_check_layout = 2131165906;
	public static final int nd3_pay_password_check_text = 2131165907;
	public static final int nd3_pay_select_friend_layout = 2131165913;
	public static final int nd3_pay_select_friend_list = 2131165914;
	/**
	 * The pay template fields run layout 915, order_list 916, recharges 917, product 918, count
	 * 919 and money 920. nd3_curren_account (921) comes before current_balance (922) and
	 * nd3_confirm_pay (923).
	 */
	public static final int nd3_pay_template_count = 2131165919;
	public static final int nd3_pay_template_current_balance = 2131165922;
	public static final int nd3_pay_template_layout = 2131165915;
	public static final int nd3_pay_template_money = 2131165920;
	public static final int nd3_pay_template_order_list = 2131165916;
	public static final int nd3_pay_template_product = 2131165918;
	public static final int nd3_pay_template_recharges = 2131165917;
	public static final int nd3_person_info_layout = 2131165716;
	public static final int nd3_person_info_layout_land = 2131165748;
	public static final int nd3_person_layout = 2131165714;
	public static final int nd3_person_layout_land = 2131165746;
	public static final int nd3_photo_share = 2131165945;
	public static final int nd3_problem_feedback_btn = 2131165665;
	public static final int nd3_progressBarHorizontal = 2131165936;
	public static final int nd3_progress_tip = 2131165986;
	public static final int nd3_pz_btn = 2131165850;
	public static final int nd3_rank_category_listview = 2131165775;
	public static final int nd3_rank_layout = 2131165723;
	public static final int nd3_rank_layout_land = 2131165752;
	public static final int nd3_rank_listview = 2131166061;
	public static final int nd3_rank_ret_btn = 2131166070;
	public static final int nd3_rank_share_btn = 2131166071;
	public static final int nd3_rank_top = 2131166059;
	public static final int nd3_rank_txt = 2131165781;
	public static final int nd3_receiver = 2131165800;
	public static final int nd3_receiver_label = 2131165799;
	public static final int nd3_receiver_layout = 2131165798;
	public static final int nd3_recharge_count_rl = 2131165938;
	public static final int nd3_recharge_count_txt = 2131165939;
	public static final int nd3_recharge_desc_txt = 2131165941;
	public static final int nd3_recharge_time_txt = 2131165940;
	public static final int nd3_records_item_id = 2131165886;
	public static final int nd3_remarks = 2131165933;
	public static final int nd3_remarks_label = 2131165732;
	public static final int nd3_remarks_layout = 2131165731;
	public static final int nd3_return = 2131165852;
	public static final int nd3_right_btn_id = 2131165185;
	public static final int nd3_sdkcompany = 2131165811;
	public static final int nd3_sdkname = 2131165809;
	public static final int nd3_sdkversion = 2131165810;
	public static final int nd3_second_id = 2131165910;
	public static final int nd3_send = 2131165792;
	public static final int nd3_send_msge = 2131165789;
	public static final int nd3_servicephone_txt = 2131165662;
	public static final int nd3_sex = 2131165928;
	public static final int nd3_sex_label = 2131165927;
	public static final int nd3_share_account_switch = 2131165942;
	public static final int nd3_share_account_txt = 2131165944;
	public static final int nd3_share_my_achieve = 2131165642;
	public static final int nd3_show_image_id = 2131165766;
	public static final int nd3_show_label = 2131165767;
	public static final int nd3_show_player_layout = 2131165765;
	public static final int nd3_show_player_layout_land = 2131165755;
	public static final int nd3_sina_image_id = 2131165965;
	public static final int nd3_sina_sperator_line_id = 2131165963;
	public static final int nd3_softwareName_txt = 2131165934;
	public static final int nd3_softwaredownloadpercent_txt = 2131165935;
	public static final int nd3_switch_image = 2131165676;
	public static final int nd3_switch_image_land = 2131165750;
	public static final int nd3_swtich_image = 2131165967;
	public static final int nd3_sys_message_btn = 2131165982;
	public static final int nd3_sysmessage_action_rl = 2131165956;
	public static final int nd3_sysmessage_head_image = 2131165959;
	public static final int nd3_sysmessage_head_layout = 2131165952;
	public static final int nd3_sysmessage_head_rl = 2131165958;
	public static final int nd3_sysmessage_head_switch = 2131165962;
	public static final int nd3_sysmessage_head_switch_image = 2131165961;
	public static final int nd3_sysmessage_user_nickname = 2131165960;
	public static final int nd3_sysmessge_content = 2131165954;
	public static final int nd3_sysmessge_content_rl = 2131165953;
	public static final int nd3_sysmessge_time = 2131165955;
	public static final int nd3_tel_number_edit = 2131165667;
	public static final int nd3_third_id = 2131165911;
	public static final int nd3_thirdplatform_layout = 2131165773;
	public static final int nd3_time = 2131165987;
	public static final int nd3_time_text = 2131165890;
	public static final int nd3_title = 2131165984;
	public static final int nd3_title_bar_button_left = 2131165588;
	public static final int nd3_title_bar_button_right = 2131165590;
	public static final int nd3_title_bar_layout = 2131165587;
	public static final int nd3_title_bar_progressbar = 2131165968;
	public static final int nd3_title_bar_title = 2131165589;
	public static final int nd3_title_progress_bar_id = 2131165187;
	public static final int nd3_title_txt_id = 2131165186;
	public static final int nd3_titlepanel = 2131165711;
	public static final int nd3_top_layout = 2131165721;
	public static final int nd3_topbar = 2131165710;
	public static final int nd3_type_text = 2131165887;
	public static final int nd3_unbind_third_account = 2131165950;
	public static final int nd3_unbind_third_account_parent = 2131165949;
	public static final int nd3_unbind_tip_txt = 2131165951;
	public static final int nd3_user_action_btn = 2131165778;
	public static final int nd3_user_content = 2131165780;
	public static final int nd3_user_content_rl = 2131165973;
	public static final int nd3_user_image = 2131165776;
	public static final int nd3_user_item_content_rl = 2131165777;
	public static final int nd3_user_message_title_bar_rl = 2131165978;
	public static final int nd3_user_name_rl = 2131165970;
	public static final int nd3_user_name_txt = 2131165779;
	public static final int nd3_version_update = 2131165985;
	public static final int nd3_web_load_progress = 2131165632;
	public static final int nd3_write_message = 2131165733;
	public static final int nd_account = 2131166002;
	public static final int nd_account_listview = 2131165997;
	public static final int nd_activityinfo = 2131166012;
	public static final int nd_add_goods = 2131166036;
	public static final int nd_app_desc = 2131166084;
	public static final int nd_app_download = 2131166083;
	public static final int nd_app_icon = 2131166082;
	public static final int nd_app_image = 2131165804;
	public static final int nd_app_name = 2131166017;
	public static final int nd_apps = 2131166090;
	public static final int nd_bind = 2131166015;
	/**
	 * The bind-phone fields run from nd_bind_phone_number_layout (2131165998) through
	 * nd_lottery_tip (2131165999) and nd_lottery_exit (2131166000). They end at
	 * nd_bind_phone_lottery (2131166011). The step from 2131165999 to 2131166000 is an ordinary
	 * increment of one, so the change in the last digits means nothing.
	 */
	public static final int nd_bind_edit_code = 2131166008;
	public static final int nd_bind_edit_phone_number = 2131166004;
	public static final int nd_bind_group_code = 2131166003;
	public static final int nd_bind_phone_lottery = 2131166011;
	public static final int nd_bind_phone_number_bind = 2131166009;
	public static final int nd_bind_phone_number_bind_group_phone_number = 2131166007;
	public static final int nd_bind_phone_number_gain = 2131166006;
	public static final int nd_bind_phone_number_layout = 2131165998;
	public static final int nd_bind_phone_result = 2131166010;
	public static final int nd_btn_delete = 2131165991;
	public static final int nd_btn_login = 2131165990;
	public static final int nd_content = 2131166087;
	public static final int nd_control_center = 2131165704;
	public static final int nd_down_tips = 2131166021;
	public static final int nd_empty = 2131166093;
	/**
	 * The find_password fields are consecutive from layout (2131166022) through tips 023,
	 * edit_account 024, edit_phone_number 025, gain_text 026, gain 027 and edit_code 028 to bind
	 * 029.
	 */
	public static final int nd_find_password_bind = 2131166029;
	public static final int nd_find_password_bind_edit_account = 2131166024;
	public static final int nd_find_password_bind_edit_code = 2131166028;
	public static final int nd_find_password_bind_edit_phone_number = 2131166025;
	public static final int nd_find_password_gain = 2131166027;
	public static final int nd_find_password_gain_text = 2131166026;
	public static final int nd_find_password_layout = 2131166022;
	public static final int nd_find_password_tips = 2131166023;
	/**
	 * The goods values fill 2131166030 to 2131166058 together with nd_to_buy (041), nd_payprogress
	 * (049) and nd_head_rl (051). A check that nd_goods_ names share a range would also match
	 * those three.
	 */
	public static final int nd_goods_action_btn = 2131166054;
	public static final int nd_goods_buy_max_txt = 2131166047;
	public static final int nd_goods_buy_time_txt = 2131166046;
	public static final int nd_goods_content = 2131166058;
	public static final int nd_goods_count = 2131166035;
	public static final int nd_goods_count_rl = 2131166033;
	public static final int nd_goods_desc_rl = 2131166043;
	public static final int nd_goods_desc_title = 2131166042;
	public static final int nd_goods_desc_txt = 2131166048;
	public static final int nd_goods_detail_left_rl = 2131166031;
	public static final int nd_goods_detail_right_rl = 2131166037;
	public static final int nd_goods_flag_image = 2131166053;
	public static final int nd_goods_icon = 2131166032;
	public static final int nd_goods_image = 2131166052;
	public static final int nd_goods_item_content_rl = 2131166055;
	public static final int nd_goods_listview = 2131166050;
	public static final int nd_goods_name = 2131166038;
	public static final int nd_goods_name_txt = 2131166056;
	public static final int nd_goods_price_org_txt = 2131166039;
	public static final int nd_goods_price_rl = 2131166030;
	public static final int nd_goods_price_sale_txt = 2131166040;
	public static final int nd_goods_price_txt = 2131166057;
	public static final int nd_goods_use_time_txt = 2131166045;
	public static final int nd_goods_valid_time_txt = 2131166044;
	public static final int nd_goto_login = 2131166077;
	public static final int nd_guest_regist = 2131165609;
	public static final int nd_handle = 2131166086;
	public static final int nd_head_rl = 2131166051;
	public static final int nd_iv_check = 2131165992;
	public static final int nd_iv_delete = 2131165988;
	public static final int nd_join = 2131166013;
	public static final int nd_laster_version = 2131166018;
	public static final int nd_leaderboard_emptyview = 2131166060;
	public static final int nd_leave = 2131166014;
	public static final int nd_listview = 2131166092;
	public static final int nd_login = 2131165610;
	public static final int nd_logo = 2131166076;
	public static final int nd_lottery_exit = 2131166000;
	public static final int nd_lottery_tip = 2131165999;
	public static final int nd_merchantInfo = 2131166020;
	public static final int nd_more_account_bind_switch = 2131165828;
	public static final int nd_more_permission_pay_pwd_check = 2131165877;
	public static final int nd_new_app_desc = 2131166016;
	public static final int nd_next = 2131166089;
	public static final int nd_number_gain_text = 2131166005;
	public static final int nd_pay_success_tips = 2131165905;
	public static final int nd_payprogress = 2131166049;
	public static final int nd_pre = 2131166088;
	/**
	 * The rank fields fill 059 to 075 (2131166xxx). They include nd3_rank_top 059,
	 * nd_leaderboard_emptyview 060, nd3_rank_listview 061, the time-type buttons today 063, week
	 * 064 and all 065, and nd3_leaderboard_self 066. The nd3_all_rank_btn and nd3_friend_rank_btn
	 * fields close the run at 074 and 075.
	 */
	public static final int nd_rank_time_type_all_btn = 2131166065;
	public static final int nd_rank_time_type_group = 2131166072;
	public static final int nd_rank_time_type_group_portrait = 2131166062;
	public static final int nd_rank_time_type_today_btn = 2131166063;
	public static final int nd_rank_time_type_week_btn = 2131166064;
	public static final int nd_rank_user_type_group = 2131166073;
	public static final int nd_rank_user_type_group_landscape = 2131166067;
	public static final int nd_reduce_goods = 2131166034;
	public static final int nd_return = 2131166091;
	public static final int nd_server_tel = 2131166001;
	/**
	 * The set_password fields are consecutive: layout 078, old 079, new 080 and confirm 081
	 * (2131166xxx). nd_logo (076) and nd_goto_login (077) come just before them.
	 */
	public static final int nd_set_password_confirm = 2131166081;
	public static final int nd_set_password_layout = 2131166078;
	public static final int nd_set_password_new = 2131166080;
	public static final int nd_set_password_old = 2131166079;
	public static final int nd_slidingdrawer = 2131166085;
	public static final int nd_thridplatform_image = 2131165943;
	public static final int nd_tips = 2131165606;
	public static final int nd_to_buy = 2131166041;
	public static final int nd_tv_account = 2131165989;
	/**
	 * The unbind fields run layout 094, tips 095, edit_phone_number 096, gain_text 097, gain 098
	 * and edit_code 099 to bind 100 (2131166xxx). In the listing, bind comes first.
	 */
	public static final int nd_unbind_phone_number_bind = 2131166100;
	public static final int nd_unbind_phone_number_bind_edit_code = 2131166099;
	public static final int nd_unbind_phone_number_bind_edit_phone_number = 2131166096;
	public static final int nd_unbind_phone_number_gain = 2131166098;
	public static final int nd_unbind_phone_number_gain_text = 2131166097;
	public static final int nd_unbind_phone_number_layout = 2131166094;
	public static final int nd_unbind_phone_number_tips = 2131166095;
	public static final int nd_version_size = 2131166019;
	public static final int no_data_hint = 2131165313;
	public static final int number = 2131165390;
	public static final int other_charge = 2131165328;
	public static final int password = 2131165360;
	public static final int popview = 2131166166;
	public static final int probar = 2131166167;
	public static final int progress = 2131166164;
	public static final int progress_small = 2131166130;
	public static final int progressbar = 2131165372;
	/**
	 * gender_group (…354), radio_gril (…355) and radio_boy (…356) are consecutive, and
	 * register_done (…357) follows them directly.
	 */
	public static final int radioGroup1 = 2131165304;
	public static final int radio_boy = 2131165356;
	public static final int radio_gril = 2131165355;
	/**
	 * The rc_ values run image 132, progress_text 133, title 134, progress_bar 135 and
	 * progress_hint_text 136 (2131166xxx).
	 */
	public static final int rc_image = 2131166132;
	public static final int rc_progress_bar = 2131166135;
	public static final int rc_progress_hint_text = 2131166136;
	public static final int rc_progress_text = 2131166133;
	public static final int rc_title = 2131166134;
	/**
	 * refreshButton (…118) belongs to a run that starts at wifi_setting_layout (…111). The run
	 * continues with layout_listview 112, download_list 113, layout_norecord 114,
	 * image_wifi_status 115, failedLayout 116, failedTextView 117, btnBack 119, btnDownloadList
	 * 120, webviewLayout 121 and app_list 122, and ends at txVersion 123.
	 */
	public static final int refreshButton = 2131166118;
	public static final int register = 2131165362;
	public static final int register_code = 2131165371;
	public static final int register_done = 2131165357;
	public static final int register_layout = 2131165368;
	public static final int register_phone = 2131165369;
	public static final int returngame = 2131165430;
	public static final int scrollView = 2131165314;
	public static final int scrollview_container = 2131165216;
	public static final int search_results_container = 2131165303;
	public static final int send_flower = 2131165256;
	public static final int shareImageView = 2131166163;
	public static final int sizeTextView = 2131166151;
	public static final int softitem = 2131166155;
	public static final int speak_area = 2131165235;
	public static final int splash_body = 2131166160;
	public static final int startgame = 2131165385;
	/**
	 * The tab_ values split into two groups. tab_all 210, tab_world 211, tab_area 212 and
	 * tab_system 213 form the first. tab_buddy_container 219, tab_buddy 220, tab_apply_container
	 * 222, tab_apply 223, tab_team 224 and tab_guild 225 form the second. Each container value is
	 * one below its tab.
	 */
	public static final int tab_all = 2131165210;
	public static final int tab_apply = 2131165223;
	public static final int tab_apply_container = 2131165222;
	public static final int tab_area = 2131165212;
	public static final int tab_buddy = 2131165220;
	public static final int tab_buddy_container = 2131165219;
	public static final int tab_guild = 2131165225;
	public static final int tab_system = 2131165213;
	public static final int tab_team = 2131165224;
	public static final int tab_world = 2131165211;
	public static final int task_award = 2131165457;
	public static final int task_award_icon = 2131165458;
	public static final int task_award_text = 2131165456;
	public static final int task_express = 2131165469;
	public static final int task_layout = 2131165468;
	public static final int task_text = 2131165455;
	/**
	 * textView2 to textView4 are consecutive (…190 to …192). textView1 (…253) and textView5 (…374)
	 * lie far from them.
	 */
	public static final int textView1 = 2131165253;
	public static final int textView2 = 2131165190;
	public static final int textView3 = 2131165191;
	public static final int textView4 = 2131165192;
	public static final int textView5 = 2131165374;
	public static final int text_agreement = 2131165523;
	public static final int text_inputcode_tip = 2131165531;
	public static final int text_inputmobile_tip = 2131165535;
	public static final int text_mobile = 2131165530;
	public static final int text_mobile_tip = 2131165529;
	public static final int text_title = 2131165204;
	public static final int text_welcome = 2131165537;
	public static final int title = 2131165426;
	public static final int top_left_corner = 2131165278;
	public static final int top_right_corner = 2131165279;
	public static final int topleft_hide = 2131165199;
	public static final int topright_hide = 2131165207;
	public static final int topview = 2131166129;
	public static final int txVersion = 2131166123;
	public static final int txt_channel = 2131165299;
	public static final int txt_confirm = 2131165272;
	public static final int txt_content = 2131165296;
	public static final int txt_count = 2131165254;
	public static final int txt_count_tips = 2131165221;
	public static final int txt_desc = 2131165249;
	public static final int txt_divider = 2131165259;
	/**
	 * The txt_divider values rise with their digit (202, 205, 237, 239, 241) but are not
	 * consecutive. From 236 they alternate with controls: btn_shortcuts 236, txt_divider3 237,
	 * btn_clear 238, txt_divider4 239, edit_speak 240, txt_divider5 241 and btn_send 242.
	 */
	public static final int txt_divider1 = 2131165202;
	public static final int txt_divider2 = 2131165205;
	public static final int txt_divider3 = 2131165237;
	public static final int txt_divider4 = 2131165239;
	public static final int txt_divider5 = 2131165241;
	public static final int txt_fus = 2131165281;
	public static final int txt_left_space = 2131165295;
	public static final int txt_message = 2131165255;
	public static final int txt_name = 2131165248;
	public static final int txt_pay_remind = 2131165273;
	public static final int txt_record_info = 2131165521;
	public static final int txt_right_space = 2131165298;
	public static final int txt_speaker = 2131165300;
	public static final int txt_temporary = 2131165252;
	public static final int txt_time = 2131165297;
	public static final int txt_title = 2131165270;
	public static final int ui_title = 2131165203;
	/**
	 * updateCountText (…567) ends a run with currentWiFiText 564, btnOpenSetting 565 and
	 * btnClearCache 566.
	 */
	public static final int updateCountText = 2131165567;
	public static final int versionTextView = 2131166149;
	public static final int webView1 = 2131166165;
	public static final int webviewLayout = 2131166121;
	/**
	 * Although it closes the listing, this field's value (2131166111) is below menu_about's
	 * (2131166178), so the last field listed is not the highest. Every value shown stays positive
	 * and under Integer.MAX_VALUE, and 2147483647 − 2131166178 leaves 16317469 of headroom.
	 */
	public static final int wifi_setting_layout = 2131166111;
}
