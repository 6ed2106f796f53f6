/*
 * Maps color names to 230 distinct int identifiers that together fill the range 2131099648 through
 * 2131099877 with no gaps or repeats. Each is a static final int set by a constant expression, so
 * javac inlines the number into every referring class, and an edit here has no effect on classes
 * not recompiled. Declaration order does not follow value order: several blocks are declared out
 * of sequence, so a name's neighbour in the file need not hold the adjacent number. Names fall
 * into prefixed groups (chatting_, gl_, rc_, nd3_ and nd_) plus an unprefixed set of plain color
 * words.
 */
package com.nd.commplatform.activity1;

public final class R$color {
    /**
     * The first twelve entries hold 2131099678 through 2131099689 in a shuffled, mostly descending
     * order: chatting_notification_background gets the top value 2131099689, and the run falls to
     * layout_bg at 2131099678, with the chatting_even and chatting_odd pairs interleaved.
     */
    public static final int chatting_notification_background = 2131099689;
    public static final int chatting_odd_background = 2131099687;
    public static final int chatting_even_background = 2131099685;
    public static final int chatting_even_text = 2131099686;
    public static final int chatting_odd_text = 2131099688;
    public static final int chatting_fixed_text_color = 2131099684;
    public static final int chatting_contents_background = 2131099683;
    public static final int chatting_ui_background = 2131099682;
    /**
     * transparent_background, game_detail, game_name and layout_bg carry no group prefix yet sit
     * with the chatting_ values, each one below the previous from 2131099681 down to 2131099678.
     */
    public static final int transparent_background = 2131099681;
    public static final int game_detail = 2131099680;
    public static final int game_name = 2131099679;
    public static final int layout_bg = 2131099678;
    /**
     * white starts the unprefixed color words at 2131099690, directly after the highest chatting_
     * value 2131099689.
     */
    public static final int white = 2131099690;
    /**
     * yellow and ivory are declared in the reverse of their values: yellow holds 2131099693 and
     * ivory 2131099691, with lightyellow at 2131099692 between them.
     */
    public static final int yellow = 2131099693;
    public static final int lightyellow = 2131099692;
    public static final int ivory = 2131099691;
    /**
     * From snow onward each declaration is one above the previous, snow at 2131099694, floralwhite
     * 2131099695 and so on, up to the lightgrey and lightgray pair.
     */
    public static final int snow = 2131099694;
    public static final int floralwhite = 2131099695;
    public static final int lemonchiffon = 2131099696;
    public static final int cornsilk = 2131099697;
    public static final int seashell = 2131099698;
    public static final int lavenderblush = 2131099699;
    public static final int papayawhip = 2131099700;
    public static final int blanchedalmond = 2131099701;
    public static final int mistyrose = 2131099702;
    public static final int bisque = 2131099703;
    public static final int moccasin = 2131099704;
    public static final int navajowhite = 2131099705;
    public static final int peachpuff = 2131099706;
    public static final int gold = 2131099707;
    public static final int pink = 2131099708;
    public static final int lightpink = 2131099709;
    public static final int orange = 2131099710;
    public static final int lightsalmon = 2131099711;
    public static final int darkorange = 2131099712;
    public static final int coral = 2131099713;
    public static final int hotpink = 2131099714;
    public static final int tomato = 2131099715;
    public static final int orangered = 2131099716;
    public static final int deeppink = 2131099717;
    public static final int fuchsia = 2131099718;
    public static final int magenta = 2131099719;
    public static final int red = 2131099720;
    public static final int oldlace = 2131099721;
    public static final int lightgoldenrodyellow = 2131099722;
    public static final int linen = 2131099723;
    public static final int antiquewhite = 2131099724;
    public static final int salmon = 2131099725;
    public static final int ghostwhite = 2131099726;
    public static final int mintcream = 2131099727;
    public static final int whitesmoke = 2131099728;
    public static final int beige = 2131099729;
    public static final int wheat = 2131099730;
    public static final int sandybrown = 2131099731;
    public static final int azure = 2131099732;
    public static final int honeydew = 2131099733;
    public static final int aliceblue = 2131099734;
    public static final int khaki = 2131099735;
    public static final int lightcoral = 2131099736;
    public static final int palegoldenrod = 2131099737;
    public static final int violet = 2131099738;
    public static final int darksalmon = 2131099739;
    public static final int lavender = 2131099740;
    public static final int lightcyan = 2131099741;
    public static final int burlywood = 2131099742;
    public static final int plum = 2131099743;
    public static final int gainsboro = 2131099744;
    public static final int crimson = 2131099745;
    public static final int palevioletred = 2131099746;
    public static final int goldenrod = 2131099747;
    public static final int orchid = 2131099748;
    public static final int thistle = 2131099749;
    /**
     * lightgrey and lightgray are separate constants with different values, 2131099751 and
     * 2131099750, so the two spellings do not name the same entry; the later gray/grey,
     * darkgray/darkgrey, lightslategray/lightslategrey, slategray/slategrey, dimgray/dimgrey and
     * darkslategray/darkslategrey pairs likewise each differ by one.
     */
    public static final int lightgrey = 2131099751;
    public static final int lightgray = 2131099750;
    /**
     * After the swapped pair the one-step sequence resumes, tan taking 2131099752.
     */
    public static final int tan = 2131099752;
    public static final int chocolate = 2131099753;
    public static final int peru = 2131099754;
    public static final int indianred = 2131099755;
    public static final int mediumvioletred = 2131099756;
    public static final int silver = 2131099757;
    public static final int darkkhaki = 2131099758;
    public static final int rosybrown = 2131099759;
    public static final int mediumorchid = 2131099760;
    public static final int darkgoldenrod = 2131099761;
    public static final int firebrick = 2131099762;
    public static final int powderblue = 2131099763;
    public static final int lightsteelblue = 2131099764;
    public static final int paleturquoise = 2131099765;
    public static final int greenyellow = 2131099766;
    public static final int lightblue = 2131099767;
    public static final int darkgray = 2131099768;
    public static final int darkgrey = 2131099769;
    public static final int brown = 2131099770;
    public static final int sienna = 2131099771;
    public static final int darkorchid = 2131099772;
    public static final int palegreen = 2131099773;
    public static final int darkviolet = 2131099774;
    public static final int mediumpurple = 2131099775;
    public static final int lightgreen = 2131099776;
    public static final int darkseagreen = 2131099777;
    public static final int saddlebrown = 2131099778;
    public static final int darkmagenta = 2131099779;
    public static final int darkred = 2131099780;
    public static final int blueviolet = 2131099781;
    public static final int lightskyblue = 2131099782;
    public static final int skyblue = 2131099783;
    public static final int gray = 2131099784;
    public static final int grey = 2131099785;
    public static final int olive = 2131099786;
    public static final int purple = 2131099787;
    public static final int maroon = 2131099788;
    public static final int aquamarine = 2131099789;
    public static final int chartreuse = 2131099790;
    public static final int lawngreen = 2131099791;
    public static final int mediumslateblue = 2131099792;
    public static final int lightslategray = 2131099793;
    public static final int lightslategrey = 2131099794;
    public static final int slategray = 2131099795;
    public static final int slategrey = 2131099796;
    public static final int olivedrab = 2131099797;
    public static final int slateblue = 2131099798;
    public static final int dimgray = 2131099799;
    public static final int dimgrey = 2131099800;
    public static final int mediumaquamarine = 2131099801;
    public static final int cornflowerblue = 2131099802;
    public static final int cadetblue = 2131099803;
    public static final int darkolivegreen = 2131099804;
    public static final int indigo = 2131099805;
    public static final int mediumturquoise = 2131099806;
    public static final int darkslateblue = 2131099807;
    public static final int steelblue = 2131099808;
    public static final int royalblue = 2131099809;
    public static final int turquoise = 2131099810;
    public static final int mediumseagreen = 2131099811;
    public static final int limegreen = 2131099812;
    public static final int darkslategray = 2131099813;
    public static final int darkslategrey = 2131099814;
    public static final int seagreen = 2131099815;
    public static final int forestgreen = 2131099816;
    public static final int lightseagreen = 2131099817;
    public static final int dodgerblue = 2131099818;
    public static final int midnightblue = 2131099819;
    /**
     * aqua and cyan, like fuchsia and magenta earlier, are distinct constants one apart
     * (2131099820 and 2131099821), not aliases of a single value.
     */
    public static final int aqua = 2131099820;
    public static final int cyan = 2131099821;
    public static final int springgreen = 2131099822;
    public static final int lime = 2131099823;
    public static final int mediumspringgreen = 2131099824;
    public static final int darkturquoise = 2131099825;
    public static final int deepskyblue = 2131099826;
    public static final int darkcyan = 2131099827;
    public static final int teal = 2131099828;
    public static final int green = 2131099829;
    public static final int darkgreen = 2131099830;
    public static final int blue = 2131099831;
    public static final int mediumblue = 2131099832;
    public static final int darkblue = 2131099833;
    public static final int navy = 2131099834;
    /**
     * black at 2131099835 closes the unprefixed color words; the gl_ group follows from
     * 2131099836.
     */
    public static final int black = 2131099835;
    public static final int gl_background = 2131099836;
    public static final int gl_stroke = 2131099837;
    public static final int gl_selected_start_color = 2131099838;
    public static final int gl_selected_end_color = 2131099839;
    public static final int gl_selected_gray_color = 2131099840;
    public static final int gl_home_text_color_black = 2131099841;
    public static final int gl_table_grouped_normal = 2131099842;
    public static final int gl_find_widget_stroke = 2131099843;
    public static final int gl_find_widget_gradient_start = 2131099844;
    public static final int gl_find_widget_gradient_end = 2131099845;
    public static final int gl_second_title_background = 2131099846;
    public static final int gl_tab_background_pressed = 2131099847;
    public static final int gl_tab_background_normal = 2131099848;
    public static final int gl_text_color_blue = 2131099849;
    public static final int gl_text_color_gray = 2131099850;
    /**
     * gl_text_color_white and gl_text_color_black are declared in the opposite order to their
     * values, 2131099852 and 2131099851, while gl_text_color_red continues at 2131099853.
     */
    public static final int gl_text_color_white = 2131099852;
    public static final int gl_text_color_black = 2131099851;
    public static final int gl_text_color_red = 2131099853;
    public static final int gl_message_content_color_mine = 2131099854;
    public static final int gl_message_content_color_friend = 2131099855;
    public static final int gl_data_text_color = 2131099856;
    public static final int gl_adv_foot_color = 2131099857;
    public static final int gl_list_choose_color = 2131099858;
    public static final int gl_button_choose_color = 2131099859;
    public static final int gl_list_normal_color_start = 2131099860;
    public static final int gl_list_normal_color_end = 2131099861;
    public static final int gl_map_grid = 2131099862;
    public static final int gl_map_grid_line = 2131099863;
    public static final int gl_text_color_mobile = 2131099864;
    public static final int gl_edittext_color_account = 2131099865;
    /**
     * The rc_ group runs 2131099866 to 2131099875 in declaration order, straight after
     * gl_edittext_color_account at 2131099865.
     */
    public static final int rc_black = 2131099866;
    public static final int rc_white = 2131099867;
    public static final int rc_red = 2131099868;
    public static final int rc_detailblackground = 2131099869;
    public static final int rc_detailtitle = 2131099870;
    public static final int rc_detailcontent = 2131099871;
    public static final int rc_gray = 2131099872;
    public static final int rc_itemblackground1 = 2131099873;
    public static final int rc_itemblackground2 = 2131099874;
    public static final int rc_littlegray = 2131099875;
    /**
     * share_btn_text_color and title_button_color take 2131099876 and 2131099877, the highest
     * values in the class.
     */
    public static final int share_btn_text_color = 2131099876;
    public static final int title_button_color = 2131099877;
    /**
     * The nd3_ and nd_ entries hold the lowest 30 values, 2131099648 through 2131099677, but are
     * declared in no numeric order, so a value here cannot be inferred from the line above;
     * nd3_white, declared well down the list, holds the minimum 2131099648.
     */
    public static final int nd3_background = 2131099650;
    public static final int nd3_black = 2131099649;
    public static final int nd3_blue = 2131099651;
    /**
     * nd3_balance_color at 2131099659 jumps ahead of its neighbours; the values 2131099653 to
     * 2131099658 appear further down under other names.
     */
    public static final int nd3_balance_color = 2131099659;
    public static final int nd3_btn_font_color = 2131099666;
    public static final int nd3_conform_pay_font_color = 2131099668;
    public static final int nd3_dark_blue = 2131099652;
    public static final int nd3_font_color = 2131099667;
    public static final int nd3_hint = 2131099660;
    public static final int nd3_list_view_divider = 2131099658;
    public static final int nd3_list_view_item_bg_1 = 2131099662;
    public static final int nd3_list_view_item_bg_2 = 2131099663;
    public static final int nd3_user_setting_hint_color = 2131099653;
    public static final int nd3_red = 2131099657;
    public static final int nd3_account_register_agreement_color = 2131099664;
    public static final int nd3_regist_greement_bg = 2131099665;
    public static final int nd3_white = 2131099648;
    /**
     * From nd3_dark_color the values again rise by one per line, 2131099669 through
     * nd3_orchid_color at 2131099677, which is one below layout_bg at 2131099678 near the top of
     * the class.
     */
    public static final int nd3_dark_color = 2131099669;
    public static final int nd3_pay_color = 2131099670;
    public static final int nd3_network_error_color = 2131099671;
    public static final int nd3_portrait_add_color = 2131099672;
    public static final int nd3_records_title_color = 2131099673;
    public static final int nd3_records_time_color = 2131099674;
    public static final int nd3_records_time_bg_color_1 = 2131099675;
    public static final int nd3_records_time_bg_color_2 = 2131099676;
    public static final int nd3_orchid_color = 2131099677;
    /**
     * nd3_recharge_pay_record_bg_color and the nd_ entries after it fill the values 2131099654 to
     * 2131099656 and 2131099661 skipped by the nd3_ declarations above.
     */
    public static final int nd3_recharge_pay_record_bg_color = 2131099654;
    public static final int nd_font_color = 2131099655;
    public static final int nd_btn_font_color = 2131099656;
    public static final int nd_green = 2131099661;
}
