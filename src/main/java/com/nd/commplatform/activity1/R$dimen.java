/*
 * Assigns 83 int identifiers for dimension entries, consecutive in declaration order from
 * 2131230720 to 2131230802, one per line. As static final ints set by constants they are inlined
 * by javac into referring classes, so changing a value only reaches classes recompiled against it.
 * Entries fall into an nd3_ block, a short nd_ block and a larger gl_ block.
 */
package com.nd.commplatform.activity1;

public final class R$dimen {
    /**
     * nd3_margin_size holds the lowest value; each later constant is this plus its position, so
     * nd3_option_margin_top, the twenty-third entry, is 2131230720 + 22 = 2131230742.
     */
    public static final int nd3_margin_size = 2131230720;
    public static final int nd3_btn_text_size = 2131230721;
    public static final int nd3_divider_height = 2131230722;
    public static final int nd3_option_item_marginLeft = 2131230723;
    public static final int nd3_item_divider = 2131230724;
    public static final int nd3_item_height = 2131230725;
    public static final int nd3_logout_text_size = 2131230726;
    public static final int nd3_bind_phonenumber_paddingTop = 2131230727;
    public static final int nd3_image_size = 2131230728;
    public static final int nd3_platform_image_size = 2131230729;
    public static final int nd3_platform_padding_size = 2131230730;
    public static final int nd3_platform_image_size_large = 2131230731;
    public static final int nd3_pay_tip_text_size = 2131230732;
    public static final int nd3_pay_service_text_size = 2131230733;
    public static final int nd3_pay_password_tip_text_size = 2131230734;
    public static final int nd3_network_error_tip_text_size = 2131230735;
    public static final int nd3_network_error_content_text_size = 2131230736;
    public static final int nd3_portrait_add_text_size = 2131230737;
    public static final int nd3_register_agreement_text_size = 2131230738;
    public static final int nd3_register_sendsms_text_size = 2131230739;
    public static final int nd3_records_title_text_size = 2131230740;
    public static final int nd3_records_time_text_size = 2131230741;
    public static final int nd3_option_margin_top = 2131230742;
    /**
     * The nd_ block starts directly after nd3_option_margin_top, at 2131230743.
     */
    public static final int nd_goods_flag_w = 2131230743;
    public static final int nd_goods_flag_h = 2131230744;
    public static final int nd_goods_detail_size = 2131230745;
    public static final int nd_about_size = 2131230746;
    /**
     * nd_20, nd_50 and nd_10 are identifiers like the rest: their values 2131230747, 2131230748
     * and 2131230749 follow declaration order, not the numbers in their names.
     */
    public static final int nd_20 = 2131230747;
    public static final int nd_50 = 2131230748;
    public static final int nd_10 = 2131230749;
    /**
     * The gl_ block begins at 2131230750 and continues one per line to
     * gl_task_detail_dialog_btn_small_width at 2131230802, 53 entries in all.
     */
    public static final int gl_icon_size = 2131230750;
    public static final int gl_general_item_margin = 2131230751;
    public static final int gl_general_item_spacing = 2131230752;
    public static final int gl_general_item_height = 2131230753;
    public static final int gl_list_item_height = 2131230754;
    public static final int gl_list_item_margin_left = 2131230755;
    public static final int gl_list_item_margin_right = 2131230756;
    public static final int gl_list_item_height_with_message = 2131230757;
    public static final int gl_line_width = 2131230758;
    public static final int gl_listdrive_width = 2131230759;
    public static final int gl_name_panel_width = 2131230760;
    public static final int gl_table_cell_height = 2131230761;
    public static final int gl_table_grouped_margin_horizontal = 2131230762;
    public static final int gl_table_grouped_margin_vertical = 2131230763;
    public static final int gl_table_grouped_margin_vertical_normal = 2131230764;
    public static final int gl_table_grouped_margin_vertical_short = 2131230765;
    public static final int gl_table_grouped_corner_radius = 2131230766;
    public static final int gl_table_grouped_corner_radius_small = 2131230767;
    public static final int gl_game_recommend_button_height = 2131230768;
    public static final int gl_leaderboard_headbuttons_height = 2131230769;
    public static final int gl_tab_height = 2131230770;
    public static final int gl_model_notice_textsize = 2131230771;
    public static final int gl_list_maintextsize = 2131230772;
    public static final int gl_list_othertextsize = 2131230773;
    public static final int gl_more_iconsize = 2131230774;
    public static final int gl_table_padding_horizontal = 2131230775;
    public static final int gl_navigator_titlebar_padding_vertical = 2131230776;
    public static final int gl_navigator_titlebar_height = 2131230777;
    public static final int gl_navigator_title_height = 2131230778;
    /**
     * gl_ic_size is separate from gl_icon_size (2131230779 versus 2131230750) and from
     * gl_general_list_icon_size at 2131230782, so the similar names select different entries.
     */
    public static final int gl_ic_size = 2131230779;
    public static final int gl_navigator_line_width = 2131230780;
    public static final int gl_findfriend_widget_height = 2131230781;
    public static final int gl_general_list_icon_size = 2131230782;
    public static final int gl_findicon_size = 2131230783;
    public static final int gl_second_pag_title_height = 2131230784;
    public static final int gl_second_pag_title_textssize = 2131230785;
    public static final int gl_list_nickname_width = 2131230786;
    public static final int gl_button_padding_horizontal = 2131230787;
    public static final int gl_button_padding_vertical = 2131230788;
    public static final int gl_checkbox_left_margin = 2131230789;
    public static final int gl_button_height = 2131230790;
    public static final int gl_list_imagewidget_size = 2131230791;
    public static final int gl_adv_height = 2131230792;
    public static final int gl_adv_foot_height = 2131230793;
    public static final int gl_game_small_button_height = 2131230794;
    public static final int gl_map_detail_height = 2131230795;
    public static final int gl_map_detail_width = 2131230796;
    /**
     * The gl_task_detail_dialog_ entries close the class, gl_task_detail_dialog_btn_small_width
     * holding its highest value, 2131230720 + 82 = 2131230802.
     */
    public static final int gl_task_detail_dialog_text_size = 2131230797;
    public static final int gl_task_detail_dialog_money_icon_size = 2131230798;
    public static final int gl_task_detail_dialog_btn_height = 2131230799;
    public static final int gl_task_detail_dialog_btn_width = 2131230800;
    public static final int gl_task_detail_dialog_button_text_size = 2131230801;
    public static final int gl_task_detail_dialog_btn_small_width = 2131230802;
}
