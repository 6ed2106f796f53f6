/*
 * Maps style resource names to the int IDs that Android APIs such as Context.setTheme accept. The
 * fields are sorted by name, with uppercase before lowercase, but their IDs are not:
 * GamePlus_Theme_Light_NoTitleBar_NoBackground is entry 0x21, while nd3_textview_0 is entry 0. All
 * 36 IDs share the high half 0x7f09 and together use entries 0x00 to 0x23 exactly once each. A
 * field's position in the list therefore says nothing about its ID.
 */
package com.nd.commplatform.activity1;

public final class R$style {
    public static final int GamePlus_Theme_Light_NoTitleBar_NoBackground=0x7f090021;
    public static final int MyPlayStyle=0x7f090023;
    public static final int Theme_Translucent=0x7f09001a;
    public static final int chatting_ui=0x7f090022;
    public static final int gl_dialog_agreement=0x7f090020;
    public static final int gl_dialog_login=0x7f09001b;
    public static final int gl_dialog_share=0x7f09001c;
    public static final int gl_dialog_task=0x7f09001d;
    public static final int gl_login_checkbox=0x7f09001f;
    public static final int gl_task_checkbox=0x7f09001e;
    public static final int login_EditText=0x7f090012;
    public static final int login_TextAccount=0x7f090013;
    public static final int nd3_button_margin_style=0x7f09000e;
    public static final int nd3_margin_style_20=0x7f09000d;
    public static final int nd3_option_edittext_style=0x7f090006;
    public static final int nd3_option_item_margin_style=0x7f09000a;
    public static final int nd3_option_item_padding_style=0x7f09000f;
    public static final int nd3_option_margin_padding_style=0x7f090008;
    public static final int nd3_option_margin_style=0x7f090009;
    public static final int nd3_option_textview_style=0x7f090007;
    public static final int nd3_photo_margin_style=0x7f09000b;
    public static final int nd3_text_margin_style_25=0x7f09000c;
    /**
     * nd3_textview_0 through nd3_textview_5 take entries 0 through 5 in step with their digits.
     * These are the lowest style IDs in the class.
     */
    public static final int nd3_textview_0=0x7f090000;
    public static final int nd3_textview_1=0x7f090001;
    public static final int nd3_textview_2=0x7f090002;
    public static final int nd3_textview_3=0x7f090003;
    public static final int nd3_textview_4=0x7f090004;
    public static final int nd3_textview_5=0x7f090005;
    public static final int nd_check_version_style=0x7f090011;
    public static final int nd_goods_item_style=0x7f090010;
    /**
     * qq_dialog_frame_btn (0x15) sorts before qq_dialog_frame_title (0x14) even though its entry
     * is higher.
     */
    public static final int qq_dialog_frame_btn=0x7f090015;
    public static final int qq_dialog_frame_title=0x7f090014;
    public static final int qq_dialog_progress_content1_qq_dialog_msg_id=0x7f090016;
    public static final int title=0x7f090018;
    public static final int title_button=0x7f090017;
    public static final int title_invite_screen=0x7f090019;
}
