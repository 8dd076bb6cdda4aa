package com.ralsadex.hyt.unionpay.plugin;

/**
 * The plugin's resource ids, one nested class per resource type.
 */
public final class R
{

/**
 * Resource IDs for animations in type block 0x04; each value is 0x7f (package) << 24 | type << 16
 * | entry index, so push_left_in is entry 0.
 */
public static final class anim
{

    public static final int push_left_in = 0x7f040000;
    public static final int push_left_out = 0x7f040001;
    public static final int push_right_in = 0x7f040002;
    public static final int push_right_out = 0x7f040003;
    public static final int tcl_upay_push_left_in = 0x7f040004;
    public static final int tcl_upay_push_left_out = 0x7f040005;
    public static final int tcl_upay_push_right_in = 0x7f040006;
    public static final int tcl_upay_push_right_out = 0x7f040007;
}

/**
 * Resource IDs for drawables in type block 0x02, numbered in ascending name order from entry
 * 0x0000. Layouts and code refer to these ints rather than to file names, so a value must match
 * the resource table packaged alongside this class.
 */
public static final class drawable
{

    /**
     * IDs are dense: each name takes the next entry index, so adding or removing a drawable shifts
     * every later value and all of these constants must be regenerated together.
     */
    public static final int a = 0x7f020000;
    public static final int act = 0x7f020001;
    public static final int arts = 0x7f020002;
    public static final int bag = 0x7f020003;
    public static final int bangzhan = 0x7f020004;
    public static final int battle = 0x7f020005;
    /**
     * The btn1_* entries are separate state images (invalid, normal, pressed) and each has its own
     * ID.
     */
    public static final int btn1_invalid = 0x7f020006;
    public static final int btn1_normal = 0x7f020007;
    public static final int btn1_pressed = 0x7f020008;
    public static final int btn2_normal = 0x7f020009;
    public static final int btn2_pressed = 0x7f02000a;
    public static final int btn_close_normal = 0x7f02000b;
    public static final int btn_close_press = 0x7f02000c;
    public static final int button1 = 0x7f02000d;
    public static final int button2 = 0x7f02000e;
    public static final int button3 = 0x7f02000f;
    public static final int button_normal = 0x7f020010;
    public static final int button_pressed = 0x7f020011;
    public static final int button_vain = 0x7f020012;
    public static final int campaign = 0x7f020013;
    /**
     * chat_chanel_pane_skin is a distinct resource name; correcting its spelling here alone would
     * leave it out of step with the resource table.
     */
    public static final int chat_chanel_pane_skin = 0x7f020014;
    public static final int chat_simple_view_skin = 0x7f020015;
    public static final int close_btn_normal = 0x7f020016;
    public static final int close_btn_press = 0x7f020017;
    public static final int convoy = 0x7f020018;
    public static final int deploy = 0x7f020019;
    public static final int fate = 0x7f02001a;
    public static final int forge = 0x7f02001b;
    public static final int friend = 0x7f02001c;
    public static final int guild = 0x7f02001d;
    public static final int guildact = 0x7f02001e;
    public static final int guoyuan = 0x7f02001f;
    public static final int head1 = 0x7f020020;
    public static final int head2 = 0x7f020021;
    public static final int head3 = 0x7f020022;
    public static final int head4 = 0x7f020023;
    public static final int head5 = 0x7f020024;
    public static final int head6 = 0x7f020025;
    /**
     * head1..head6 and head_icon_1..head_icon_6 are two separate sets of six IDs, 0x20–0x25 and
     * 0x26–0x2b.
     */
    public static final int head_icon_1 = 0x7f020026;
    public static final int head_icon_2 = 0x7f020027;
    public static final int head_icon_3 = 0x7f020028;
    public static final int head_icon_4 = 0x7f020029;
    public static final int head_icon_5 = 0x7f02002a;
    public static final int head_icon_6 = 0x7f02002b;
    public static final int head_level_back = 0x7f02002c;
    public static final int hp_bar_back = 0x7f02002d;
    public static final int hp_bar_fore = 0x7f02002e;
    public static final int ic_launcher = 0x7f02002f;
    public static final int img_map_close = 0x7f020030;
    public static final int img_map_open = 0x7f020031;
    public static final int item_grid = 0x7f020032;
    public static final int item_grid_img = 0x7f020033;
    public static final int item_grid_select = 0x7f020034;
    public static final int item_grid_select_img = 0x7f020035;
    public static final int jjc = 0x7f020036;
    public static final int main_ui_head = 0x7f020037;
    public static final int map_close = 0x7f020038;
    public static final int map_open = 0x7f020039;
    /**
     * The menu_* IDs run contiguously from 0x3a to 0x59, but code should still name each constant
     * rather than add an offset, because inserting a resource breaks the run.
     */
    public static final int menu_act = 0x7f02003a;
    public static final int menu_arts = 0x7f02003b;
    public static final int menu_bag = 0x7f02003c;
    public static final int menu_bangzhan = 0x7f02003d;
    public static final int menu_campaign = 0x7f02003e;
    public static final int menu_convoy = 0x7f02003f;
    public static final int menu_deploy = 0x7f020040;
    public static final int menu_fate = 0x7f020041;
    public static final int menu_forge = 0x7f020042;
    public static final int menu_friend = 0x7f020043;
    public static final int menu_gacts = 0x7f020044;
    public static final int menu_guild = 0x7f020045;
    public static final int menu_guoyuan = 0x7f020046;
    public static final int menu_jjc = 0x7f020047;
    public static final int menu_meridians = 0x7f020048;
    public static final int menu_money = 0x7f020049;
    public static final int menu_pay = 0x7f02004a;
    public static final int menu_power = 0x7f02004b;
    public static final int menu_recharge = 0x7f02004c;
    public static final int menu_reward = 0x7f02004d;
    public static final int menu_role = 0x7f02004e;
    public static final int menu_score = 0x7f02004f;
    public static final int menu_sitdown = 0x7f020050;
    public static final int menu_skill = 0x7f020051;
    public static final int menu_social = 0x7f020052;
    public static final int menu_soul = 0x7f020053;
    public static final int menu_strength = 0x7f020054;
    public static final int menu_system = 0x7f020055;
    public static final int menu_task = 0x7f020056;
    public static final int menu_tyro = 0x7f020057;
    public static final int menu_war = 0x7f020058;
    public static final int menu_world = 0x7f020059;
    public static final int meridians = 0x7f02005a;
    public static final int mission_cur_btn_normal = 0x7f02005b;
    public static final int mission_cur_btn_vain = 0x7f02005c;
    public static final int mission_norec_btn_normal = 0x7f02005d;
    public static final int mission_norec_btn_vain = 0x7f02005e;
    public static final int missionb1 = 0x7f02005f;
    public static final int missionb2 = 0x7f020060;
    public static final int missionb3 = 0x7f020061;
    public static final int missionb4 = 0x7f020062;
    public static final int money = 0x7f020063;
    public static final int npcdialog_skin = 0x7f020064;
    public static final int other_head_ui = 0x7f020065;
    public static final int pay = 0x7f020066;
    public static final int power = 0x7f020067;
    public static final int recharge = 0x7f020068;
    public static final int reward = 0x7f020069;
    public static final int role = 0x7f02006a;
    public static final int scene = 0x7f02006b;
    public static final int score = 0x7f02006c;
    /**
     * select_hollow/select_solid and selecthollow/selectsolid are four distinct resources with
     * different IDs, not aliases.
     */
    public static final int select_hollow = 0x7f02006d;
    public static final int select_solid = 0x7f02006e;
    public static final int selecthollow = 0x7f02006f;
    public static final int selectsolid = 0x7f020070;
    public static final int sitdown = 0x7f020071;
    public static final int skill = 0x7f020072;
    public static final int skill_icon_border = 0x7f020073;
    public static final int skin_button_normal = 0x7f020074;
    public static final int skin_button_select = 0x7f020075;
    public static final int skin_deploy_grid1_normal = 0x7f020076;
    public static final int skin_deploy_grid1_select = 0x7f020077;
    public static final int skin_deploy_grid2_normal = 0x7f020078;
    public static final int skin_deploy_grid2_select = 0x7f020079;
    public static final int skin_exp = 0x7f02007a;
    public static final int skin_fate_grid_normal = 0x7f02007b;
    public static final int skin_fate_grid_select = 0x7f02007c;
    public static final int skin_fate_pane = 0x7f02007d;
    public static final int skin_skill_icon_box = 0x7f02007e;
    public static final int skin_theme = 0x7f02007f;
    public static final int skin_vigour = 0x7f020080;
    public static final int social = 0x7f020081;
    public static final int soul = 0x7f020082;
    public static final int sp_bar_back = 0x7f020083;
    public static final int sp_bar_fore = 0x7f020084;
    public static final int sp_bar_last = 0x7f020085;
    public static final int strength = 0x7f020086;
    public static final int system = 0x7f020087;
    public static final int task = 0x7f020088;
    /**
     * From here on, the tcl_upay_* entries make up the plugin's own drawables, starting at entry
     * 0x89; their values depend on every game drawable that sorts before them.
     */
    public static final int tcl_loading_logo = 0x7f020089;
    public static final int tcl_upay_arrow_down = 0x7f02008a;
    public static final int tcl_upay_arrow_right = 0x7f02008b;
    public static final int tcl_upay_arrow_up = 0x7f02008c;
    public static final int tcl_upay_bar_c = 0x7f02008d;
    public static final int tcl_upay_bar_d = 0x7f02008e;
    public static final int tcl_upay_bg = 0x7f02008f;
    public static final int tcl_upay_blue_btn_style = 0x7f020090;
    public static final int tcl_upay_bluebtn = 0x7f020091;
    public static final int tcl_upay_bottom_color_bar = 0x7f020092;
    public static final int tcl_upay_bottom_gray_corner_style = 0x7f020093;
    public static final int tcl_upay_bottom_white_corner_style = 0x7f020094;
    public static final int tcl_upay_button_press = 0x7f020095;
    public static final int tcl_upay_checked = 0x7f020096;
    public static final int tcl_upay_corner_style = 0x7f020097;
    public static final int tcl_upay_date_down_style = 0x7f020098;
    public static final int tcl_upay_date_up_style = 0x7f020099;
    public static final int tcl_upay_default_card = 0x7f02009a;
    public static final int tcl_upay_dialog_btn_normal = 0x7f02009b;
    public static final int tcl_upay_dialog_btn_selected = 0x7f02009c;
    public static final int tcl_upay_dialog_btn_style = 0x7f02009d;
    public static final int tcl_upay_edittext_bg = 0x7f02009e;
    public static final int tcl_upay_edittext_bg_press = 0x7f02009f;
    public static final int tcl_upay_edittext_style = 0x7f0200a0;
    public static final int tcl_upay_error = 0x7f0200a1;
    public static final int tcl_upay_exitbtn_style = 0x7f0200a2;
    public static final int tcl_upay_gray_btn_style = 0x7f0200a3;
    public static final int tcl_upay_graybtn = 0x7f0200a4;
    public static final int tcl_upay_green_btn_style = 0x7f0200a5;
    public static final int tcl_upay_greenbtn = 0x7f0200a6;
    public static final int tcl_upay_icon_ask = 0x7f0200a7;
    public static final int tcl_upay_icon_card = 0x7f0200a8;
    public static final int tcl_upay_icon_card_hook = 0x7f0200a9;
    public static final int tcl_upay_icon_card_search = 0x7f0200aa;
    public static final int tcl_upay_icon_file = 0x7f0200ab;
    public static final int tcl_upay_icon_hook = 0x7f0200ac;
    public static final int tcl_upay_icon_lock = 0x7f0200ad;
    public static final int tcl_upay_icon_passsetting = 0x7f0200ae;
    public static final int tcl_upay_icon_phone = 0x7f0200af;
    public static final int tcl_upay_icon_user = 0x7f0200b0;
    public static final int tcl_upay_img_cvn2 = 0x7f0200b1;
    public static final int tcl_upay_img_date = 0x7f0200b2;
    public static final int tcl_upay_info_a = 0x7f0200b3;
    public static final int tcl_upay_info_b = 0x7f0200b4;
    public static final int tcl_upay_info_bubble = 0x7f0200b5;
    public static final int tcl_upay_info_c = 0x7f0200b6;
    public static final int tcl_upay_keyboard_bg = 0x7f0200b7;
    public static final int tcl_upay_keyboard_bg_style = 0x7f0200b8;
    public static final int tcl_upay_keyboard_btn_normal = 0x7f0200b9;
    public static final int tcl_upay_keyboard_btn_selected = 0x7f0200ba;
    public static final int tcl_upay_keyboard_delbtn_background = 0x7f0200bb;
    public static final int tcl_upay_keyboard_delbtn_keydown = 0x7f0200bc;
    public static final int tcl_upay_keyboard_delbtn_normal = 0x7f0200bd;
    public static final int tcl_upay_keyboard_edit_style = 0x7f0200be;
    /**
     * The keyboard title images come in left, middle and right pieces for normal and selected
     * states, six IDs in all.
     */
    public static final int tcl_upay_keyboard_title_normal_l = 0x7f0200bf;
    public static final int tcl_upay_keyboard_title_normal_m = 0x7f0200c0;
    public static final int tcl_upay_keyboard_title_normal_r = 0x7f0200c1;
    public static final int tcl_upay_keyboard_title_selected_l = 0x7f0200c2;
    public static final int tcl_upay_keyboard_title_selected_m = 0x7f0200c3;
    public static final int tcl_upay_keyboard_title_selected_r = 0x7f0200c4;
    public static final int tcl_upay_keybtn_background = 0x7f0200c5;
    public static final int tcl_upay_left_gray_corner_style = 0x7f0200c6;
    public static final int tcl_upay_left_white_corner_style = 0x7f0200c7;
    public static final int tcl_upay_lefttop_gray_corner_style = 0x7f0200c8;
    public static final int tcl_upay_lefttop_white_corner_style = 0x7f0200c9;
    public static final int tcl_upay_line = 0x7f0200ca;
    public static final int tcl_upay_list_dialog_style = 0x7f0200cb;
    public static final int tcl_upay_little_gray_btn_style = 0x7f0200cc;
    public static final int tcl_upay_loading_bar = 0x7f0200cd;
    public static final int tcl_upay_logo = 0x7f0200ce;
    public static final int tcl_upay_lower_icon = 0x7f0200cf;
    public static final int tcl_upay_nochecked = 0x7f0200d0;
    /**
     * tcl_upay_pactl_ine is used exactly as spelled, because it has to match the resource name.
     */
    public static final int tcl_upay_pactl_ine = 0x7f0200d1;
    public static final int tcl_upay_pay_right_img = 0x7f0200d2;
    public static final int tcl_upay_pop_bg_c = 0x7f0200d3;
    public static final int tcl_upay_progress_bar_a = 0x7f0200d4;
    public static final int tcl_upay_progress_bar_b = 0x7f0200d5;
    public static final int tcl_upay_right_gray_corner_style = 0x7f0200d6;
    public static final int tcl_upay_right_white_corner_style = 0x7f0200d7;
    public static final int tcl_upay_righttop_gray_corner_style = 0x7f0200d8;
    public static final int tcl_upay_righttop_white_corner_style = 0x7f0200d9;
    public static final int tcl_upay_speech_bubble = 0x7f0200da;
    public static final int tcl_upay_stretch_down = 0x7f0200db;
    public static final int tcl_upay_stretch_down_b = 0x7f0200dc;
    public static final int tcl_upay_stretch_up = 0x7f0200dd;
    public static final int tcl_upay_stretch_up_b = 0x7f0200de;
    public static final int tcl_upay_subank_btn_off = 0x7f0200df;
    public static final int tcl_upay_subank_btn_on = 0x7f0200e0;
    public static final int tcl_upay_support_info_bg = 0x7f0200e1;
    public static final int tcl_upay_support_info_icon = 0x7f0200e2;
    public static final int tcl_upay_textbtn = 0x7f0200e3;
    public static final int tcl_upay_textbtn_press = 0x7f0200e4;
    public static final int tcl_upay_textbtn_style = 0x7f0200e5;
    /**
     * Timepicker up/down buttons have four state IDs each (disabled, normal, pressed, selected),
     * and the input field has three.
     */
    public static final int tcl_upay_timepicker_down_disabled = 0x7f0200e6;
    public static final int tcl_upay_timepicker_down_normal = 0x7f0200e7;
    public static final int tcl_upay_timepicker_down_pressed = 0x7f0200e8;
    public static final int tcl_upay_timepicker_down_selected = 0x7f0200e9;
    public static final int tcl_upay_timepicker_input_normal = 0x7f0200ea;
    public static final int tcl_upay_timepicker_input_pressed = 0x7f0200eb;
    public static final int tcl_upay_timepicker_input_selected = 0x7f0200ec;
    public static final int tcl_upay_timepicker_up_disabled = 0x7f0200ed;
    public static final int tcl_upay_timepicker_up_normal = 0x7f0200ee;
    public static final int tcl_upay_timepicker_up_pressed = 0x7f0200ef;
    public static final int tcl_upay_timepicker_up_selected = 0x7f0200f0;
    public static final int tcl_upay_tip = 0x7f0200f1;
    public static final int tcl_upay_title_bg = 0x7f0200f2;
    public static final int tcl_upay_title_button = 0x7f0200f3;
    public static final int tcl_upay_title_button_press = 0x7f0200f4;
    public static final int tcl_upay_title_logo = 0x7f0200f5;
    public static final int tcl_upay_top_white_corner_style = 0x7f0200f6;
    public static final int tcl_upay_upper_icon = 0x7f0200f7;
    public static final int tcl_upay_white_arrow_d = 0x7f0200f8;
    public static final int tcl_upay_white_arrow_r = 0x7f0200f9;
    public static final int tcl_upay_white_arrow_u = 0x7f0200fa;
    public static final int text_input = 0x7f0200fb;
    public static final int theme_bottom = 0x7f0200fc;
    public static final int theme_serverlist = 0x7f0200fd;
    public static final int theme_tip = 0x7f0200fe;
    public static final int theme_title = 0x7f0200ff;
    public static final int theme_widget = 0x7f020100;
    public static final int theme_window = 0x7f020101;
    public static final int tyro = 0x7f020102;
    public static final int ui5 = 0x7f020103;
    public static final int ui_head = 0x7f020104;
    public static final int ui_head_exp_inside = 0x7f020105;
    public static final int ui_head_vigour_inside = 0x7f020106;
    public static final int ui_level = 0x7f020107;
    public static final int ui_progress = 0x7f020108;
    public static final int ui_progress_inside = 0x7f020109;
    /**
     * The *_xml variants have IDs separate from ui_progress and ui_progress_inside, 0x10a and
     * 0x10b against 0x108 and 0x109.
     */
    public static final int ui_progress_inside_xml = 0x7f02010a;
    public static final int ui_progress_xml = 0x7f02010b;
    public static final int war = 0x7f02010c;
    /**
     * Last drawable entry, index 0x10d, so this type holds 270 entries.
     */
    public static final int worldmap = 0x7f02010d;
}

/**
 * Generated table of view ids for this package's layouts. Each value follows the Android resource
 * id form 0xPPTTEEEE: package byte 0x7F, type byte 0x08 for ids, then the entry index. For
 * example, llToast = 2131230720 = 0x7F080000 is entry 0, and tvTextToast = 2131230721 is entry 1.
 * The fields are static final, so javac copies each number into every class that reads it. A
 * changed value takes effect only after all callers are recompiled, and it must still match the
 * compiled resource table. Otherwise findViewById finds no view or the wrong one.
 */
public static final class id
{
    /**
     * Declaration order does not match numeric order. Entries are assigned by resource index, so
     * reordering these lines changes nothing, but renumbering one does. No two fields here share a
     * value. A duplicate would make two names resolve to the same view.
     */
    public static final int tcl_add_bnkcard2_mobile_no = 2131230746;
    public static final int tcl_add_bnkcard2_pass_safe = 2131230747;
    public static final int tcl_add_bnkcard2_card_img = 2131230742;
    public static final int tcl_add_bnkcard2_wel_tv2 = 2131230741;
    public static final int tcl_add_bnkcard2_mobile = 2131230745;
    public static final int tcl_add_bnkcard2_uname_tv2 = 2131230738;
    public static final int tcl_add_bnkcard2_shortMsgCode = 2131230748;
    public static final int tcl_add_bnkcard2_v2 = 2131230739;
    public static final int tcl_add_bnkcard2_back = 2131230758;
    public static final int tcl_add_bnkcard2_card_type = 2131230743;
    public static final int tcl_add_bnkcard2_wel_tv1 = 2131230740;
    public static final int tcl_add_bnkcard2_uname_tv1 = 2131230737;
    public static final int tcl_add_bnkcard2_shortMsgRepeatBtn = 2131230749;
    public static final int tcl_add_bnkcard2_confirm = 2131230757;
    public static final int tcl_add_bnkcard2_img1 = 2131230736;
    public static final int tcl_add_bnkcard2_password_v = 2131230750;
    public static final int tcl_add_bnkcard2_password = 2131230751;
    public static final int tcl_add_bnkcard2_cvn2_v = 2131230752;
    public static final int tcl_add_bnkcard2_cvn2 = 2131230753;
    public static final int tcl_add_bnkcard2_cvn2ques = 2131230754;
    public static final int tcl_add_bnkcard2_validdate = 2131230755;
    public static final int tcl_add_bnkcard2_validdatequestion = 2131230756;
    public static final int tcl_upay_add_bnkcard2_v2 = 2131230744;
    /**
     * llToast and tvTextToast hold the two lowest values in the table, entries 0 and 1. Every
     * other id lies above them, up to 2131231122 (entry 402, 0x7F080192).
     */
    public static final int llToast = 2131230720;
    public static final int tvTextToast = 2131230721;
    public static final int tcl_add_bnkcard_next_btn = 2131230734;
    public static final int tcl_add_bnkcard_card_no = 2131230728;
    public static final int tcl_add_bnkcard_valid_code = 2131230732;
    public static final int tcl_add_bnkcard_mblno_ask = 2131230731;
    public static final int tcl_add_bnkcard_wel_tv2 = 2131230727;
    public static final int tcl_add_bnkcard_back = 2131230735;
    public static final int tcl_add_bnkcard_ask = 2131230729;
    public static final int tcl_add_bnkcard_validCode_img = 2131230733;
    public static final int tcl_add_bnkcard_bank_mblno = 2131230730;
    public static final int tcl_add_bnkcard_uname_tv2 = 2131230724;
    public static final int tcl_add_bnkcard_v1 = 2131230725;
    public static final int tcl_add_bnkcard_uname_tv1 = 2131230723;
    public static final int tcl_add_bnkcard_wel_tv1 = 2131230726;
    public static final int tcl_add_bnkcard_img1 = 2131230722;
    public static final int tcl_auth_step2_card_img = 2131230780;
    public static final int tcl_auth_step2_mobile_no = 2131230784;
    public static final int tcl_auth_step2_shortMsgCode = 2131230786;
    public static final int tcl_auth_step2_piccode = 2131230797;
    public static final int tcl_auth_step2_shortMsgRepeatBtn = 2131230787;
    public static final int tcl_auth_step2_debit_card_password = 2131230790;
    public static final int tcl_auth_step2_mobile_mac_info = 2131230785;
    public static final int tcl_auth_step2_debit_card_infor = 2131230789;
    public static final int tcl_auth_step2_cvn2question = 2131230793;
    public static final int tcl_auth_step2_validdateques = 2131230795;
    public static final int tcl_auth_step2_mobile = 2131230783;
    public static final int tcl_auth_step2_mobile_panel = 2131230782;
    public static final int tcl_auth_step2_piccode_layout = 2131230796;
    public static final int tcl_auth_step2_validdate = 2131230794;
    public static final int tcl_auth_step2_cvn2 = 2131230792;
    public static final int tcl_auth_step2_credit_card_infor = 2131230791;
    public static final int tcl_auth_step2_card_type = 2131230781;
    public static final int tcl_auth_step2_bankcard_infor = 2131230788;
    public static final int tcl_auth_step2_piccode_img = 2131230798;
    /**
     * tcl_auth_pay_next_btn and tcl_has_account_btn (2131230778, 2131230779) directly follow the
     * step-1 inputs at 2131230772 to 2131230777. The step-2 views continue from 2131230780.
     */
    public static final int tcl_auth_pay_next_btn = 2131230778;
    public static final int tcl_authpay_step1_cardType = 2131230772;
    public static final int tcl_has_account_btn = 2131230779;
    public static final int tcl_authpay_step1_bank_mblno = 2131230774;
    public static final int tcl_authpay_step1_valid_code = 2131230776;
    public static final int tcl_authpay_step1_mblno_question = 2131230775;
    public static final int tcl_authpay_step1_card_question = 2131230773;
    public static final int tcl_authpay_step1_validCode_img = 2131230777;
    /**
     * tcl_authpay_step2_back has a higher value than tcl_authpay_step2_confirm (2131230800 vs
     * 2131230799), although it is declared first.
     */
    public static final int tcl_authpay_step2_back = 2131230800;
    public static final int tcl_authpay_step2_confirm = 2131230799;
    public static final int tcl_usr_mng_card_img = 2131231026;
    public static final int tcl_usr_mng_mblno_usr = 2131231104;
    public static final int tcl_banks_country_lv = 2131231011;
    public static final int tcl_banks_country_progressBar = 2131231013;
    public static final int tcl_usr_mng_mblno_confirm = 2131231112;
    public static final int tcl_usr_mng_reset1_usrname = 2131231064;
    public static final int tcl_usr_mng_card_child1_layout = 2131231022;
    public static final int tcl_usr_mng_reset1_shortmsg_btn = 2131231067;
    public static final int tcl_card_list_layout = 2131231015;
    public static final int tcl_usr_mng_card_unbind_view = 2131231025;
    public static final int tcl_usr_mng_reset2_safe_ques = 2131231075;
    public static final int tcl_usr_mng_pass_confirmpass = 2131231116;
    public static final int tcl_title_img3 = 2131230942;
    public static final int tcl_usr_mng_card_addbtn = 2131231027;
    public static final int tcl_usr_mng_reset2_back = 2131231080;
    public static final int tcl_usr_mng_bind_card_val = 2131231094;
    public static final int tcl_usr_mng_reg3_img1 = 2131231056;
    public static final int tcl_usr_mng_card_relative1 = 2131231017;
    /**
     * tcl_usr_mng_card_relative2 and the other "...2" card views use the 2131230801 to 2131230812
     * block, far from the 2131231016 to 2131231028 block of their first-row counterparts. The two
     * groups cannot be reached from each other by a fixed offset.
     */
    public static final int tcl_usr_mng_card_relative2 = 2131230801;
    public static final int tcl_usr_mng_reset1_validcode = 2131231068;
    public static final int tcl_usr_mng_card_img2 = 2131230812;
    public static final int tcl_usr_mng_card_showinfo_img1 = 2131231019;
    public static final int tcl_usr_mng_card_info = 2131231018;
    public static final int tcl_usr_mng_card_unbind = 2131231023;
    public static final int tcl_usr_mng_card_unbind2 = 2131230809;
    public static final int tcl_usr_mng_card_unbind2_iv = 2131230810;
    public static final int tcl_usr_mng_reg2_anstxt = 2131231049;
    public static final int tcl_usr_mng_reg2_ans = 2131231050;
    /**
     * tcl_add_bnkcard3_back_usrmng belongs to the add-card-3 block at 2131230759 to 2131230771,
     * not to the tcl_usr_mng_ ids around it. Its value ends that block as entry 2131230771.
     */
    public static final int tcl_add_bnkcard3_back_usrmng = 2131230771;
    public static final int tcl_usr_mng_card_child2_layout = 2131230805;
    public static final int tcl_usr_mng_reg2_weltxt = 2131231043;
    public static final int tcl_usr_mng_reset2_safe_ques_tv = 2131231074;
    public static final int tcl_usr_mng_mobileno_val = 2131231098;
    public static final int tcl_usr_mng_reg_left_img = 2131231029;
    public static final int tcl_usr_mng_pass_back = 2131231122;
    public static final int tcl_usr_mng_reg_pswd_tv = 2131231034;
    public static final int tcl_usr_mng_mblno_u = 2131231103;
    public static final int tcl_usr_mng_card_showinfo_img2 = 2131230803;
    public static final int tcl_usr_mng_card_default_cardiv = 2131231020;
    public static final int tcl_usr_mng_card_default_iv = 2131230807;
    public static final int tcl_usr_mng_reg_confpswd = 2131231035;
    public static final int tcl_usr_mng_pass_oldpass = 2131231114;
    public static final int tcl_usr_mng_pass_shortMsgCode = 2131231119;
    public static final int tcl_usr_mng_reg2_show_ques = 2131231047;
    public static final int tcl_usr_mng_reset1_mblno = 2131231065;
    public static final int tcl_usr_mng_reset1_validcode_img = 2131231069;
    public static final int tcl_usr_mng_card_default_view = 2131230808;
    public static final int tcl_usr_mng_card_mng = 2131231101;
    public static final int tcl_usr_mng_reg_pswd = 2131231033;
    public static final int tcl_usr_mng_reg2_finish = 2131231051;
    public static final int tcl_usr_mng_card_unbind_view2 = 2131230811;
    public static final int tcl_usr_mng_mblno_mbl = 2131231106;
    public static final int tcl_usr_mng_reg2_back = 2131231052;
    public static final int tcl_usr_mng_card_back = 2131231028;
    public static final int tcl_usr_mng_mblno_newmblno = 2131231109;
    public static final int tcl_usr_mng_reg3_v1 = 2131231054;
    public static final int tcl_usr_mng_pass_confirm = 2131231121;
    public static final int tcl_usr_mng_pass_mblno = 2131231117;
    public static final int tcl_usr_mng_pass_mbl = 2131231118;
    public static final int tcl_usr_mng_mblno_mng = 2131231100;
    public static final int tcl_usr_mng_mblno_back = 2131231113;
    public static final int tcl_usr_mng_card_default_card = 2131231016;
    public static final int tcl_usr_mng_reg3_img2 = 2131231062;
    public static final int tcl_usr_mng_card_info2 = 2131230802;
    public static final int tcl_usr_mng_bind_card_img = 2131231092;
    public static final int tcl_usr_mng_reg3_uname = 2131231058;
    public static final int tcl_usr_mng_reg_tv1 = 2131231037;
    public static final int tcl_usr_mng_reset2_anstxt = 2131231076;
    public static final int tcl_usr_mng_reg3_inf = 2131231055;
    public static final int tcl_usr_mng_usr_name = 2131231086;
    public static final int tcl_usr_mng_reg_usrname = 2131231032;
    public static final int tcl_usr_mng_icon_img = 2131231091;
    public static final int tcl_usr_mng_card_unbind_iv = 2131231024;
    public static final int tcl_usr_mng_reg2_show_view = 2131231048;
    public static final int tcl_usr_mng_pass_newpass = 2131231115;
    public static final int tcl_usr_mng_reg3_unametv = 2131231057;
    public static final int tcl_usr_mng_card_show_view = 2131231021;
    public static final int tcl_usr_mng_reset2_pass = 2131231077;
    public static final int tcl_usr_mng_welcome = 2131231089;
    public static final int tcl_usr_mng_welcome_val = 2131231090;
    public static final int tcl_usr_mng_reg_uname_tv = 2131231031;
    public static final int tcl_usr_mng_mobileno = 2131231097;
    public static final int tcl_usr_mng_reset2_finish = 2131231079;
    public static final int tcl_usr_mng_reset2_uname = 2131231073;
    public static final int tcl_usr_mng_reg_tv3 = 2131231039;
    public static final int tcl_usr_mng_reset1_mobilemac = 2131231066;
    public static final int tcl_usr_mng_reg2_wel = 2131231044;
    public static final int tcl_usr_mng_reset1_next = 2131231070;
    public static final int tcl_usr_mng_reset1_back = 2131231071;
    public static final int tcl_usr_mng_reset2_uname_tv = 2131231072;
    public static final int tcl_usr_mng_card_setdefault = 2131230806;
    /**
     * The alert dialog ids (2131230938 to 2131230941) and the dialog3 ids (2131230944 to
     * 2131230946) are separated by tcl_title_img3 and tcl_loading_bar. Neither dialog's ids form a
     * stand-alone range.
     */
    public static final int tcl_alert_back = 2131230940;
    public static final int tcl_dialog_info_img = 2131230938;
    public static final int tcl_safe_ques_confirm = 2131231002;
    public static final int tcl_currency_type_val = 2131230958;
    public static final int tcl_pay_succ_tips = 2131230997;
    public static final int tcl_pay_succ_pay_amt_text = 2131230982;
    public static final int tcl_order_type_tv = 2131230959;
    public static final int tcl_support_bank_scrollview = 2131231010;
    public static final int tcl_safe_ques_listv = 2131230998;
    public static final int tcl_upay_safe_ques_v = 2131230999;
    public static final int tcl_jjk_ischecked = 2131231007;
    public static final int tcl_alert_text = 2131230939;
    public static final int tcl_pay_succ_result = 2131230974;
    public static final int tcl_usr_mng_card_show_view2 = 2131230804;
    public static final int tcl_pay_succ_linear = 2131230993;
    public static final int tcl_pay_succ_right_img = 2131230973;
    public static final int tcl_banquan = 2131230859;
    public static final int tcl_pay_succ_order_date = 2131230987;
    public static final int tcl_pop_info_tv = 2131230963;
    /**
     * The date picker ids interleave two columns. The year column takes b1, e1, b1-minus and the
     * year text at 2131230814 to 2131230817. The month column repeats the pattern at 2131230818 to
     * 2131230821, so each matching month id is exactly four entries after its year id.
     */
    public static final int tcl_date_add_b1 = 2131230814;
    public static final int tcl_xyk_ischecked = 2131231006;
    public static final int tcl_pay_succ_order_detail_text = 2131230990;
    public static final int tcl_alert_btn2 = 2131230941;
    public static final int tcl_pay_failed_reason = 2131230968;
    public static final int tcl_pay_succ_pay_amt = 2131230981;
    public static final int tcl_banks_country_tvend = 2131231014;
    public static final int tcl_support_bank_country = 2131231009;
    public static final int tcl_title_img2 = 2131230813;
    public static final int tcl_pay_succ_order_date_text = 2131230988;
    public static final int tcl_pay_succ_merchant_name_text = 2131230979;
    /**
     * tcl_titleimg1 (2131230852) and tcl_title_img2 (2131230813) are spelled differently and lie
     * far apart. A lookup built from the pattern "tcl_title_img" + n would miss the first one.
     */
    public static final int tcl_titleimg1 = 2131230852;
    public static final int tcl_date_add_b2 = 2131230818;
    public static final int tcl_subank_country = 2131231005;
    public static final int tcl_pay_succ_relalayout = 2131230977;
    public static final int tcl_pay_succ_next_btn = 2131230994;
    public static final int tcl_pay_succ_back_mer = 2131230995;
    public static final int tcl_pay_succ_result_text = 2131230975;
    public static final int tcl_pay_succ_tip_layout = 2131230996;
    public static final int tcl_pay_succ_v4 = 2131230986;
    public static final int tcl_pay_succ_order_no = 2131230984;
    public static final int tcl_pay_succ_v3 = 2131230983;
    public static final int tcl_pay_succ_v2 = 2131230980;
    public static final int tcl_pay_succ_v5 = 2131230989;
    public static final int tcl_pay_succ_v1 = 2131230976;
    public static final int tcl_pay_succ_order_no_text = 2131230985;
    public static final int tcl_pay_succ_merchant_name = 2131230978;
    public static final int tcl_pay_succ_order_info = 2131230992;
    public static final int tcl_pay_succ_order_detail = 2131230991;
    public static final int tcl_date_l1_e1 = 2131230815;
    public static final int tcl_date_l1_e2 = 2131230819;
    public static final int tcl_fastpay_step2_welcome_text = 2131230835;
    public static final int tcl_fastpay_step2_welcome = 2131230834;
    public static final int tcl_currency_type_tv = 2131230957;
    public static final int tcl_date_btn = 2131230822;
    public static final int tcl_fastpay_step2_usr_img = 2131230830;
    public static final int tcl_keyboard_header = 2131230891;
    public static final int tcl_upay_reg_pact_line = 2131231082;
    public static final int tcl_upay_reg_pact_scroll = 2131231084;
    public static final int tcl_upay_reg_pact_title = 2131231081;
    public static final int tcl_upay_f1_l1 = 2131230833;
    public static final int tcl_upay_reg_pact_wv = 2131231085;
    public static final int tcl_order_no_val = 2131230954;
    public static final int tcl_self_define_ques = 2131231001;
    public static final int tcl_self_define_ques_tv = 2131231000;
    public static final int tcl_usr_mng_reg2_safe_questxt = 2131231045;
    public static final int tcl_usr_mng_reg3_wel = 2131231061;
    public static final int tcl_payAmtValue = 2131230951;
    public static final int tcl_pay_failed_back_mer = 2131230972;
    public static final int tcl_merchantNameText = 2131230948;
    public static final int tcl_exitpay1 = 2131230853;
    public static final int tcl_flipper = 2131230854;
    public static final int tcl_order_time_tv = 2131230955;
    public static final int tcl_merchantNameValue = 2131230949;
    public static final int tcl_indexview = 2131230857;
    public static final int tcl_bar = 2131230856;
    public static final int tcl_pay_failed_reasontv = 2131230969;
	public static final int tcl_order_time_val = 2131230956;
    public static final int tcl_pay_failed_result = 2131230965;
    public static final int tcl_order_no_tv = 2131230953;
    public static final int tcl_pay_failed_relalayout = 2131230964;
    public static final int tcl_usr_mng_reg2_safe_ques = 2131231046;
    public static final int tcl_pay_fail_v1 = 2131230967;
    public static final int tcl_pay_failed_img1 = 2131230970;
    public static final int tcl_payhead1_hide_layout = 2131230952;
    public static final int tcl_date_year_tv = 2131230817;
    public static final int tcl_date_month_tv = 2131230821;
    public static final int tcl_pay_left_relayout = 2131230947;
    public static final int tcl_fastpay_step2_card_img = 2131230837;
    public static final int tcl_usr_mng_mblno_shortMsgBtn = 2131231111;
    public static final int tcl_fastpay_step2_list = 2131230839;
    public static final int tcl_usr_mng_mblno_shortMsgCode = 2131231110;
    public static final int tcl_fastpay_step2_v = 2131230840;
    public static final int tcl_pay_failed_inf = 2131230966;
    public static final int tcl_fastpay_step2_card_types = 2131230841;
    public static final int tcl_loading_logo = 2131230855;
    public static final int tcl_fastpay_step2_card_type = 2131230838;
    public static final int tcl_fastpay_step2_mobile = 2131230843;
    public static final int tcl_fastpay_step2_mobile_no_text = 2131230844;
    public static final int tcl_fastpay_step2_mobile_mac = 2131230845;
    public static final int tcl_loading_bar = 2131230943;
    public static final int tcl_fastpay_step2_shortMsgCode = 2131230846;
    public static final int tcl_pay_failed_next_btn = 2131230971;
    public static final int tcl_fastpay_step2_shortMsgRepeatBtn = 2131230847;
    public static final int tcl_fastpay_step2_validCode_img = 2131230849;
    public static final int tcl_date_min_b1 = 2131230816;
    public static final int tcl_date_min_b2 = 2131230820;
    public static final int tcl_fastpay_step2_picCode = 2131230848;
    public static final int tcl_safe_ques = 2131231004;
    public static final int tcl_dialog3_info_img = 2131230945;
    public static final int tcl_dialog3_confirm = 2131230946;
    public static final int tcl_dialog3_text = 2131230944;
    public static final int tcl_fastpay_step2_usr_name_text = 2131230832;
    public static final int tcl_usr_mng_mblno_mblno = 2131231108;
    public static final int tcl_fastpay_step2_confirm = 2131230850;
    public static final int tcl_fastpay_step2_back = 2131230851;
    public static final int tcl_fastpay_step2_usr_name = 2131230831;
    public static final int tcl_upay_f2_l2 = 2131230836;
    public static final int tcl_upay_f2_l3 = 2131230842;
    public static final int tcl_fastpay_step1_login_name = 2131230823;
    /**
     * testbtn (2131230937) sits immediately after the number-key confirm id. A loop that runs past
     * num_btn_confirm would reach it.
     */
    public static final int testbtn = 2131230937;
    public static final int tcl_banks_country_tv = 2131231012;
    public static final int tcl_fastpay_step1_login_password = 2131230824;
    public static final int tcl_subank_bankname = 2131231008;
    public static final int tcl_fastpay_step1_forget_password = 2131230825;
    public static final int tcl_keyboard_title_r = 2131230894;
    public static final int tcl_fastpay_step1_valid_code = 2131230826;
    public static final int tcl_fastpay_step1_login_btn = 2131230828;
    public static final int tcl_fastpay_step1_validCode_img = 2131230827;
    public static final int tcl_right_show_order_btn = 2131230962;
    public static final int tcl_right_order_info_btn = 2131230961;
    public static final int tcl_fastpay_step1_to_directpay = 2131230829;
    public static final int tcl_safe_ques_cancel = 2131231003;
    public static final int tcl_usr_mng_reg_nextbtn = 2131231041;
    public static final int tcl_usr_mng_reg_backmer = 2131231042;
    public static final int tcl_upay_reg_pact_btn = 2131231083;
    public static final int tcl_banquan_year = 2131230858;
    public static final int tcl_order_type_val = 2131230960;
    public static final int tcl_add_bnkcard3_con = 2131230770;
    public static final int tcl_add_bnkcard3_gxtv = 2131230760;
    public static final int tcl_add_bnkcard3_img1 = 2131230759;
    public static final int tcl_add_bnkcard3_img2 = 2131230769;
    public static final int tcl_add_bnkcard3_inf = 2131230762;
    public static final int tcl_add_bnkcard3_relative = 2131230763;
    public static final int tcl_add_bnkcard3_unametv = 2131230764;
    public static final int tcl_add_bnkcard3_v1 = 2131230761;
    public static final int tcl_add_bnkcard3_v2 = 2131230766;
    public static final int tcl_add_bnkcard3_wel = 2131230767;
    public static final int tcl_add_bnkcard3_weltv = 2131230768;
    public static final int tcl_usr_mng_mblno = 2131231107;
    public static final int tcl_usr_mng_reg_conf_tv = 2131231036;
    public static final int tcl_add_bnkcard3_uname = 2131230765;
    public static final int tcl_usr_mng_reg_v1 = 2131231038;
    public static final int tcl_usr_mng_reg_tv2 = 2131231040;
    public static final int tcl_keyboard_title_m = 2131230893;
    public static final int tcl_usr_mng_bind_card = 2131231093;
    public static final int tcl_usr_mng_mblno_v = 2131231105;
    public static final int tcl_usr_mng_reg3_gxtv = 2131231053;
    public static final int tcl_usr_mng_pass_shortmsgBtn = 2131231120;
    public static final int tcl_usr_mng_password_mng = 2131231099;
    public static final int tcl_usr_mng_reg = 2131231030;
    public static final int tcl_usr_mng_reg3_v2 = 2131231059;
    public static final int tcl_usr_mng_usr_name_val = 2131231087;
    public static final int tcl_usr_mng_reg3_weltv = 2131231060;
    public static final int tcl_keyboard_title_l = 2131230892;
    public static final int tcl_usr_mng_reset2_pass_con = 2131231078;
    public static final int tcl_usr_mng_reg3_backmerbtn = 2131231063;
    public static final int tcl_usr_mng_v1 = 2131231088;
    public static final int tcl_usr_mng_v3 = 2131231095;
    public static final int tcl_payAmtText = 2131230950;
    public static final int tcl_usr_mng_mblno_usriv = 2131231102;
    public static final int tcl_usr_mng_mobile = 2131231096;
    /**
     * The character keys form one unbroken run: tcl_key_char_btn_n = 2131230860 + n for n from 0
     * to 29. tcl_key_char_btn_confirm follows at 2131230890. Code that derives an id from a key
     * index relies on this run staying contiguous and in index order.
     */
    public static final int tcl_key_char_btn_0 = 2131230860;
    public static final int tcl_key_char_btn_1 = 2131230861;
    public static final int tcl_key_char_btn_2 = 2131230862;
    public static final int tcl_key_char_btn_3 = 2131230863;
    public static final int tcl_key_char_btn_4 = 2131230864;
    public static final int tcl_key_char_btn_5 = 2131230865;
    public static final int tcl_key_char_btn_6 = 2131230866;
    public static final int tcl_key_char_btn_7 = 2131230867;
    public static final int tcl_key_char_btn_8 = 2131230868;
    public static final int tcl_key_char_btn_9 = 2131230869;
    public static final int tcl_key_char_btn_10 = 2131230870;
    public static final int tcl_key_char_btn_11 = 2131230871;
    public static final int tcl_key_char_btn_12 = 2131230872;
    public static final int tcl_key_char_btn_13 = 2131230873;
    public static final int tcl_key_char_btn_14 = 2131230874;
    public static final int tcl_key_char_btn_15 = 2131230875;
    public static final int tcl_key_char_btn_16 = 2131230876;
    public static final int tcl_key_char_btn_17 = 2131230877;
    public static final int tcl_key_char_btn_18 = 2131230878;
    public static final int tcl_key_char_btn_19 = 2131230879;
    public static final int tcl_key_char_btn_20 = 2131230880;
    public static final int tcl_key_char_btn_21 = 2131230881;
    public static final int tcl_key_char_btn_22 = 2131230882;
    public static final int tcl_key_char_btn_23 = 2131230883;
    public static final int tcl_key_char_btn_24 = 2131230884;
    public static final int tcl_key_char_btn_25 = 2131230885;
    public static final int tcl_key_char_btn_26 = 2131230886;
    public static final int tcl_key_char_btn_27 = 2131230887;
    public static final int tcl_key_char_btn_28 = 2131230888;
    public static final int tcl_key_char_btn_29 = 2131230889;
    /**
     * The confirm key comes directly after tcl_key_char_btn_29, so an index loop running one past
     * 29 reaches confirm rather than failing.
     */
    public static final int tcl_key_char_btn_confirm = 2131230890;
    /**
     * The password field and its delete button (2131230895, 2131230896) come after the three
     * keyboard title ids at 2131230892 to 2131230894. They sit between the character block and the
     * letter block.
     */
    public static final int tcl_keyboard_password = 2131230895;
    public static final int tcl_keyboard_password_del = 2131230896;
    /**
     * The letter keys are not one run. tcl_key_letter_btn_n = 2131230897 + n holds only for n from
     * 0 to 18. tcl_key_letter_btn_UP (2131230916) and tcl_key_letter_lower_icon (2131230917) come
     * next. After that, tcl_key_letter_btn_n = 2131230899 + n for n from 19 to 25; for example,
     * btn_19 is 2131230918, not 2131230916. Adding an offset to btn_0 therefore gives the wrong
     * view from index 19 onward.
     */
    public static final int tcl_key_letter_btn_0 = 2131230897;
    public static final int tcl_key_letter_btn_1 = 2131230898;
    public static final int tcl_key_letter_btn_2 = 2131230899;
    public static final int tcl_key_letter_btn_3 = 2131230900;
    public static final int tcl_key_letter_btn_4 = 2131230901;
    public static final int tcl_key_letter_btn_5 = 2131230902;
    public static final int tcl_key_letter_btn_6 = 2131230903;
    public static final int tcl_key_letter_btn_7 = 2131230904;
    public static final int tcl_key_letter_btn_8 = 2131230905;
    public static final int tcl_key_letter_btn_9 = 2131230906;
    public static final int tcl_key_letter_btn_10 = 2131230907;
    public static final int tcl_key_letter_btn_11 = 2131230908;
    public static final int tcl_key_letter_btn_12 = 2131230909;
    public static final int tcl_key_letter_btn_13 = 2131230910;
    public static final int tcl_key_letter_btn_14 = 2131230911;
    public static final int tcl_key_letter_btn_15 = 2131230912;
    public static final int tcl_key_letter_btn_16 = 2131230913;
    public static final int tcl_key_letter_btn_17 = 2131230914;
    public static final int tcl_key_letter_btn_18 = 2131230915;
    /**
     * The UP key and the lower-case icon break the letter sequence. Any id arithmetic over letter
     * keys must skip these two entries.
     */
    public static final int tcl_key_letter_btn_UP = 2131230916;
    public static final int tcl_key_letter_lower_icon = 2131230917;
    public static final int tcl_key_letter_btn_19 = 2131230918;
    public static final int tcl_key_letter_btn_20 = 2131230919;
    public static final int tcl_key_letter_btn_21 = 2131230920;
    public static final int tcl_key_letter_btn_22 = 2131230921;
    public static final int tcl_key_letter_btn_23 = 2131230922;
    public static final int tcl_key_letter_btn_24 = 2131230923;
    public static final int tcl_key_letter_btn_25 = 2131230924;
    /**
     * tcl_key_letter_btn_confirm (2131230925) follows btn_25. tcl_key_num_btn_0 starts at the very
     * next entry.
     */
    public static final int tcl_key_letter_btn_confirm = 2131230925;
    /**
     * The number keys are contiguous: tcl_key_num_btn_n = 2131230926 + n for n from 0 to 9.
     * tcl_key_num_btn_confirm follows at 2131230936. Only digits 0 to 9 exist, so an index of 10
     * lands on the confirm key.
     */
    public static final int tcl_key_num_btn_0 = 2131230926;
    public static final int tcl_key_num_btn_1 = 2131230927;
    public static final int tcl_key_num_btn_2 = 2131230928;
    public static final int tcl_key_num_btn_3 = 2131230929;
    public static final int tcl_key_num_btn_4 = 2131230930;
    public static final int tcl_key_num_btn_5 = 2131230931;
    public static final int tcl_key_num_btn_6 = 2131230932;
    public static final int tcl_key_num_btn_7 = 2131230933;
    public static final int tcl_key_num_btn_8 = 2131230934;
    public static final int tcl_key_num_btn_9 = 2131230935;
    public static final int tcl_key_num_btn_confirm = 2131230936;
}

/**
 * Layout resource IDs in type block 0x03, assigned in ascending name order starting at 0x7f030000.
 */
public static final class layout
{

    public static final int custom_toast = 0x7f030000;
    public static final int game_view = 0x7f030001;
    public static final int main = 0x7f030002;
    /**
     * Multi-step flows use one layout per step with consecutive IDs, for example add_bankcard
     * steps 1 to 3 at 0x03 to 0x05. Each step should still be referenced by its own name.
     */
    public static final int tcl_upay_add_bankcard_step1 = 0x7f030003;
    public static final int tcl_upay_add_bankcard_step2 = 0x7f030004;
    public static final int tcl_upay_add_bankcard_step3 = 0x7f030005;
    public static final int tcl_upay_auth_pay_step1 = 0x7f030006;
    public static final int tcl_upay_auth_pay_step2 = 0x7f030007;
    public static final int tcl_upay_card_info = 0x7f030008;
    public static final int tcl_upay_child_frame = 0x7f030009;
    public static final int tcl_upay_date_dialog = 0x7f03000a;
    public static final int tcl_upay_fast_pay_step1 = 0x7f03000b;
    public static final int tcl_upay_fast_pay_step2 = 0x7f03000c;
    public static final int tcl_upay_frame = 0x7f03000d;
    public static final int tcl_upay_index = 0x7f03000e;
    public static final int tcl_upay_keyboard_char_layout = 0x7f03000f;
    public static final int tcl_upay_keyboard_header_layout = 0x7f030010;
    public static final int tcl_upay_keyboard_letter_layout = 0x7f030011;
    public static final int tcl_upay_keyboard_num_layout = 0x7f030012;
    public static final int tcl_upay_main = 0x7f030013;
    /**
     * tcl_upay_mydialog1 to tcl_upay_mydialog3 are three separate layouts, not one layout with
     * variants.
     */
    public static final int tcl_upay_mydialog1 = 0x7f030014;
    public static final int tcl_upay_mydialog2 = 0x7f030015;
    public static final int tcl_upay_mydialog3 = 0x7f030016;
    public static final int tcl_upay_order_info_top = 0x7f030017;
    public static final int tcl_upay_overlay_pop = 0x7f030018;
    public static final int tcl_upay_pay_failed = 0x7f030019;
    public static final int tcl_upay_pay_success = 0x7f03001a;
    public static final int tcl_upay_plugin_layout = 0x7f03001b;
    public static final int tcl_upay_safe_ques_dialog = 0x7f03001c;
    public static final int tcl_upay_safe_ques_list_layout = 0x7f03001d;
    public static final int tcl_upay_simple_spinner = 0x7f03001e;
    public static final int tcl_upay_spinner_dropdown_item = 0x7f03001f;
    public static final int tcl_upay_subank_country_list_layout = 0x7f030020;
    public static final int tcl_upay_subank_other_list_layout = 0x7f030021;
    public static final int tcl_upay_support_bank = 0x7f030022;
    public static final int tcl_upay_usr_mng_bind_card = 0x7f030023;
    public static final int tcl_upay_usr_mng_fast_reg1 = 0x7f030024;
    public static final int tcl_upay_usr_mng_fast_reg2 = 0x7f030025;
    public static final int tcl_upay_usr_mng_fast_reg3 = 0x7f030026;
    public static final int tcl_upay_usr_mng_pass_reset1 = 0x7f030027;
    public static final int tcl_upay_usr_mng_pass_reset2 = 0x7f030028;
    public static final int tcl_upay_usr_mng_reg_pact = 0x7f030029;
    public static final int tcl_upay_usr_mng_step1 = 0x7f03002a;
    public static final int tcl_upay_usr_mng_update_mblno = 0x7f03002b;
    /**
     * Last layout entry is 0x2c, so there are 45 layouts. Adding one renumbers every layout that
     * sorts after it.
     */
    public static final int tcl_upay_usr_mng_update_pswd = 0x7f03002c;
}

public static final class raw
{

    /**
     * Only raw resource, the first entry in type block 0x05.
     */
    public static final int tcl_upay_user = 0x7f050000;
}

/**
 * Holds the integer ids of the app's string resources, one constant per name. Each value packs
 * three fields: the top byte is the package (0x7f), the next byte is the resource type (0x06 for
 * every entry here), and the low 16 bits are the entry index. For example, hello is 0x7f060000,
 * which is entry 0, and app_name is 0x7f060001, which is entry 1. Because the top byte is 0x7f,
 * every value is a positive int; 0x7f060000 is 2131099648.
 */
public static final class string {

	public static final int app_name = 0x7f060001;

	/**
	 * hello holds the lowest entry, 0x7f060000. app_name is entry 1, help_text is entry 2, and
	 * button_text 1 to 7 fill entries 3 to 9.
	 */
	public static final int hello = 0x7f060000;

	public static final int wxol_10000_text = 0x7f06000e;

	public static final int wxol_add_blacklist = 0x7f06021a;
	public static final int wxol_add_friend = 0x7f060219;
	public static final int wxol_already_learn = 0x7f0601af;
	public static final int wxol_apply_list = 0x7f060315;
	public static final int wxol_apply_time = 0x7f060316;

	public static final int wxol_arts_1_text = 0x7f0601b0;
	public static final int wxol_arts_2_text = 0x7f0601b1;
	public static final int wxol_arts_3_text = 0x7f0601b2;
	public static final int wxol_arts_4_text = 0x7f0601b3;
	public static final int wxol_arts_5_text = 0x7f0601b4;
	public static final int wxol_arts_6_text = 0x7f0601b5;

	public static final int wxol_ask_exit = 0x7f060124;

	public static final int wxol_autoclose_after = 0x7f060134;

	// 战斗模块
	public static final int wxol_battle_10_text = 0x7f060131;
	/**
	 * In most groups, numbers 10 and up are listed before 1, because '0' sorts before '_' in the
	 * names. The values still follow the number: battle_n is 0x7f060128 plus n-1, so battle_10 is
	 * 0x7f060131 and battle_11 is 0x7f060132. Position in this file gives no order; only the
	 * values do.
	 */
	public static final int wxol_battle_11_text = 0x7f060132;
	/**
	 * battle_1 is 0x7f060128 and the series ends at battle_11, 0x7f060132. quit_battle at
	 * 0x7f060133 is the next id.
	 */
	public static final int wxol_battle_1_text = 0x7f060128;
	public static final int wxol_battle_2_text = 0x7f060129;
	public static final int wxol_battle_3_text = 0x7f06012a;
	public static final int wxol_battle_4_text = 0x7f06012b;
	public static final int wxol_battle_5_text = 0x7f06012c;
	public static final int wxol_battle_6_text = 0x7f06012d;
	public static final int wxol_battle_7_text = 0x7f06012e;
	public static final int wxol_battle_8_text = 0x7f06012f;
	public static final int wxol_battle_9_text = 0x7f060130;

	public static final int wxol_battle_reward_10_text = 0x7f06037b;
	public static final int wxol_battle_reward_11_text = 0x7f06037c;
	public static final int wxol_battle_reward_12_text = 0x7f06037d;
	public static final int wxol_battle_reward_13_text = 0x7f06037e;

	public static final int wxol_battle_reward_14_text = 0x7f06037f;

	public static final int wxol_battle_reward_15_text = 0x7f060380;

	/**
	 * battle_reward_n is 0x7f060372 plus n-1 for n from 1 to 15, ending at 0x7f060380. map_init_1
	 * follows at 0x7f060381.
	 */
	public static final int wxol_battle_reward_1_text = 0x7f060372;
	public static final int wxol_battle_reward_2_text = 0x7f060373;
	public static final int wxol_battle_reward_3_text = 0x7f060374;
	public static final int wxol_battle_reward_4_text = 0x7f060375;
	public static final int wxol_battle_reward_5_text = 0x7f060376;
	public static final int wxol_battle_reward_6_text = 0x7f060377;

	public static final int wxol_battle_reward_7_text = 0x7f060378;
	public static final int wxol_battle_reward_8_text = 0x7f060379;
	public static final int wxol_battle_reward_9_text = 0x7f06037a;

	// boss模块
	public static final int wxol_boss_10_text = 0x7f0601e7;
	public static final int wxol_boss_11_text = 0x7f0601e8;
	public static final int wxol_boss_12_text = 0x7f0601e9;
	public static final int wxol_boss_13_text = 0x7f0601ea;
	public static final int wxol_boss_14_text = 0x7f0601eb;
	/**
	 * boss_n is 0x7f0601de plus n-1, so boss_14 is 0x7f0601eb. talvatro_1 follows at 0x7f0601ec.
	 */
	public static final int wxol_boss_1_text = 0x7f0601de;
	public static final int wxol_boss_2_text = 0x7f0601df;
	public static final int wxol_boss_3_text = 0x7f0601e0;
	public static final int wxol_boss_4_text = 0x7f0601e1;
	public static final int wxol_boss_5_text = 0x7f0601e2;
	public static final int wxol_boss_6_text = 0x7f0601e3;
	public static final int wxol_boss_7_text = 0x7f0601e4;
	public static final int wxol_boss_8_text = 0x7f0601e5;
	public static final int wxol_boss_9_text = 0x7f0601e6;

	public static final int wxol_button_text_1 = 0x7f060003;
	public static final int wxol_button_text_2 = 0x7f060004;
	public static final int wxol_button_text_3 = 0x7f060005;
	public static final int wxol_button_text_4 = 0x7f060006;
	public static final int wxol_button_text_5 = 0x7f060007;
	public static final int wxol_button_text_6 = 0x7f060008;
	public static final int wxol_button_text_7 = 0x7f060009;
	public static final int wxol_talvatro_10_text = 0x7f0601f5;
	public static final int wxol_talvatro_11_text = 0x7f0601f6;
	public static final int wxol_talvatro_12_text = 0x7f0601f7;

	public static final int wxol_talvatro_13_text = 0x7f0601f8;
	public static final int wxol_talvatro_14_text = 0x7f0601f9;

	public static final int wxol_talvatro_15_text = 0x7f0601fa;

	public static final int wxol_talvatro_16_text = 0x7f0601fb;
	public static final int wxol_talvatro_17_text = 0x7f0601fc;

	public static final int wxol_talvatro_18_text = 0x7f0601fd;
	public static final int wxol_talvatro_19_text = 0x7f0601fe;
	/**
	 * talvatro_n is 0x7f0601ec plus n-1 for n from 1 to 24, ending at 0x7f060203. exchange_card
	 * follows at 0x7f060204.
	 */
	public static final int wxol_talvatro_1_text = 0x7f0601ec;

	public static final int wxol_talvatro_20_text = 0x7f0601ff;

	public static final int wxol_talvatro_21_text = 0x7f060200;
	public static final int wxol_talvatro_22_text = 0x7f060201;

	public static final int wxol_talvatro_23_text = 0x7f060202;
	public static final int wxol_talvatro_24_text = 0x7f060203;
	public static final int wxol_talvatro_2_text = 0x7f0601ed;
	public static final int wxol_talvatro_3_text = 0x7f0601ee;
	public static final int wxol_talvatro_4_text = 0x7f0601ef;
	public static final int wxol_talvatro_5_text = 0x7f0601f0;
	public static final int wxol_talvatro_6_text = 0x7f0601f1;
	public static final int wxol_talvatro_7_text = 0x7f0601f2;
	public static final int wxol_talvatro_8_text = 0x7f0601f3;
	public static final int wxol_talvatro_9_text = 0x7f0601f4;

	public static final int wxol_cannot_connect_server = 0x7f060127;

	public static final int wxol_cannot_drop_mission_item = 0x7f0601c8;

	public static final int wxol_cannot_sell_mission_item = 0x7f0601cb;

	public static final int wxol_cannot_use_mission_item = 0x7f0601cc;

	public static final int wxol_cardid = 0x7f060205;

	public static final int wxol_center = 0x7f060136;

	// 聊天模块
	public static final int wxol_chat_10_txt = 0x7f060210;
	public static final int wxol_chat_11_txt = 0x7f060211;
	public static final int wxol_chat_12_txt = 0x7f060212;
	public static final int wxol_chat_13_txt = 0x7f060213;
	public static final int wxol_chat_14_txt = 0x7f060214;
	public static final int wxol_chat_15_txt = 0x7f060215;
	/**
	 * Two separate series share the chat prefix and differ only in the ending. The _text entries
	 * run 1 to 3 at 0x7f0601a9 to 0x7f0601ab. The _txt entries run 1 to 15 at 0x7f060207 to
	 * 0x7f060215. wxol_chat_1_text and wxol_chat_1_txt are different strings, so the wrong suffix
	 * still compiles but reads another entry.
	 */
	public static final int wxol_chat_1_text = 0x7f0601a9;
	/**
	 * First of the _txt series: chat_n_txt is 0x7f060207 plus n-1, so chat_15_txt is 0x7f060215.
	 */
	public static final int wxol_chat_1_txt = 0x7f060207;
	public static final int wxol_chat_2_text = 0x7f0601aa;
	public static final int wxol_chat_2_txt = 0x7f060208;
	public static final int wxol_chat_3_text = 0x7f0601ab;
	public static final int wxol_chat_3_txt = 0x7f060209;
	public static final int wxol_chat_4_txt = 0x7f06020a;
	public static final int wxol_chat_5_txt = 0x7f06020b;
	public static final int wxol_chat_6_txt = 0x7f06020c;
	public static final int wxol_chat_7_txt = 0x7f06020d;
	public static final int wxol_chat_8_txt = 0x7f06020e;
	public static final int wxol_chat_9_txt = 0x7f06020f;

	// 合成模块
	public static final int wxol_compose = 0x7f0601bc;

	public static final int wxol_compose_10_text = 0x7f0601c6;
	/**
	 * compose at 0x7f0601bc is one below compose_1 at 0x7f0601bd. compose_n equals compose plus n,
	 * so compose_10 is 0x7f0601c6.
	 */
	public static final int wxol_compose_1_text = 0x7f0601bd;
	public static final int wxol_compose_2_text = 0x7f0601be;
	public static final int wxol_compose_3_text = 0x7f0601bf;
	public static final int wxol_compose_4_text = 0x7f0601c0;
	public static final int wxol_compose_5_text = 0x7f0601c1;
	public static final int wxol_compose_6_text = 0x7f0601c2;
	public static final int wxol_compose_7_text = 0x7f0601c3;
	public static final int wxol_compose_8_text = 0x7f0601c4;
	public static final int wxol_compose_9_text = 0x7f0601c5;

	// 护送模块
	public static final int wxol_convoy_helper_10_text = 0x7f06022e;

	public static final int wxol_convoy_helper_11_text = 0x7f06022f;
	public static final int wxol_convoy_helper_12_text = 0x7f060230;
	public static final int wxol_convoy_helper_13_text = 0x7f060231;
	public static final int wxol_convoy_helper_14_text = 0x7f060232;
	/**
	 * convoy_helper_n is 0x7f060225 plus n-1 for n from 1 to 14, ending at 0x7f060232.
	 */
	public static final int wxol_convoy_helper_1_text = 0x7f060225;
	public static final int wxol_convoy_helper_2_text = 0x7f060226;
	public static final int wxol_convoy_helper_3_text = 0x7f060227;

	public static final int wxol_convoy_helper_4_text = 0x7f060228;
	public static final int wxol_convoy_helper_5_text = 0x7f060229;
	public static final int wxol_convoy_helper_6_text = 0x7f06022a;
	public static final int wxol_convoy_helper_7_text = 0x7f06022b;
	public static final int wxol_convoy_helper_8_text = 0x7f06022c;
	public static final int wxol_convoy_helper_9_text = 0x7f06022d;
	/**
	 * The plural convoy_players series, 1 to 4, sits at 0x7f060233 to 0x7f060236, between
	 * convoy_helper_14 and convoy_select_1. The singular convoy_player series further down is a
	 * separate range. The names differ by one letter only.
	 */
	public static final int wxol_convoy_players_1_text = 0x7f060233;

	public static final int wxol_convoy_players_2_text = 0x7f060234;
	public static final int wxol_convoy_players_3_text = 0x7f060235;

	public static final int wxol_convoy_players_4_text = 0x7f060236;
	/**
	 * The singular convoy_player series, 1 to 7, runs 0x7f060262 to 0x7f060268, directly after
	 * convoy_view_18 at 0x7f060261. It has no link to the plural convoy_players entries above.
	 */
	public static final int wxol_convoy_player_1_text = 0x7f060262;
	public static final int wxol_convoy_player_2_text = 0x7f060263;
	public static final int wxol_convoy_player_3_text = 0x7f060264;
	public static final int wxol_convoy_player_4_text = 0x7f060265;
	public static final int wxol_convoy_player_5_text = 0x7f060266;
	public static final int wxol_convoy_player_6_text = 0x7f060267;

	public static final int wxol_convoy_player_7_text = 0x7f060268;
	public static final int wxol_convoy_select_10_text = 0x7f060240;
	public static final int wxol_convoy_select_11_text = 0x7f060241;
	public static final int wxol_convoy_select_12_text = 0x7f060242;
	public static final int wxol_convoy_select_13_text = 0x7f060243;
	public static final int wxol_convoy_select_14_text = 0x7f060244;
	public static final int wxol_convoy_select_15_text = 0x7f060245;
	public static final int wxol_convoy_select_16_text = 0x7f060246;
	public static final int wxol_convoy_select_17_text = 0x7f060247;
	public static final int wxol_convoy_select_18_text = 0x7f060248;
	public static final int wxol_convoy_select_19_text = 0x7f060249;
	/**
	 * convoy_select_n is 0x7f060237 plus n-1 for n from 1 to 25, ending at 0x7f06024f.
	 * convoy_view_1 follows at 0x7f060250.
	 */
	public static final int wxol_convoy_select_1_text = 0x7f060237;
	public static final int wxol_convoy_select_20_text = 0x7f06024a;
	public static final int wxol_convoy_select_21_text = 0x7f06024b;
	public static final int wxol_convoy_select_22_text = 0x7f06024c;
	public static final int wxol_convoy_select_23_text = 0x7f06024d;
	public static final int wxol_convoy_select_24_text = 0x7f06024e;
	public static final int wxol_convoy_select_25_text = 0x7f06024f;
	public static final int wxol_convoy_select_2_text = 0x7f060238;
	public static final int wxol_convoy_select_3_text = 0x7f060239;
	public static final int wxol_convoy_select_4_text = 0x7f06023a;
	public static final int wxol_convoy_select_5_text = 0x7f06023b;

	public static final int wxol_convoy_select_6_text = 0x7f06023c;

	public static final int wxol_convoy_select_7_text = 0x7f06023d;

	public static final int wxol_convoy_select_8_text = 0x7f06023e;
	public static final int wxol_convoy_select_9_text = 0x7f06023f;
	public static final int wxol_convoy_view_10_text = 0x7f060259;

	public static final int wxol_convoy_view_11_text = 0x7f06025a;

	public static final int wxol_convoy_view_12_text = 0x7f06025b;

	public static final int wxol_convoy_view_13_text = 0x7f06025c;

	public static final int wxol_convoy_view_14_text = 0x7f06025d;

	public static final int wxol_convoy_view_15_text = 0x7f06025e;

	public static final int wxol_convoy_view_16_text = 0x7f06025f;

	public static final int wxol_convoy_view_17_text = 0x7f060260;

	public static final int wxol_convoy_view_18_text = 0x7f060261;
	/**
	 * convoy_view_n is 0x7f060250 plus n-1 for n from 1 to 18, ending at 0x7f060261.
	 */
	public static final int wxol_convoy_view_1_text = 0x7f060250;
	public static final int wxol_convoy_view_2_text = 0x7f060251;
	public static final int wxol_convoy_view_3_text = 0x7f060252;
	public static final int wxol_convoy_view_4_text = 0x7f060253;
	public static final int wxol_convoy_view_5_text = 0x7f060254;
	public static final int wxol_convoy_view_6_text = 0x7f060255;
	public static final int wxol_convoy_view_7_text = 0x7f060256;
	public static final int wxol_convoy_view_8_text = 0x7f060257;
	public static final int wxol_convoy_view_9_text = 0x7f060258;

	public static final int wxol_create_guild_1_text = 0x7f0602e3;

	public static final int wxol_create_guild_2_text = 0x7f0602e4;

	public static final int wxol_create_guild_3_text = 0x7f0602e5;

	public static final int wxol_create_guild_4_text = 0x7f0602e6;

	public static final int wxol_create_guild_5_text = 0x7f0602e7;

	public static final int wxol_create_guild_6_text = 0x7f0602e8;

	public static final int wxol_create_guild_7_text = 0x7f0602e9;

	public static final int wxol_credit_text = 0x7f060014;

	public static final int wxol_deploy_10_text = 0x7f060272;

	public static final int wxol_deploy_11_text = 0x7f060273;

	public static final int wxol_deploy_12_text = 0x7f060274;

	public static final int wxol_deploy_13_text = 0x7f060275;
	public static final int wxol_deploy_14_text = 0x7f060276;

	public static final int wxol_deploy_15_text = 0x7f060277;

	public static final int wxol_deploy_16_text = 0x7f060278;
	public static final int wxol_deploy_17_text = 0x7f060279;

	public static final int wxol_deploy_18_text = 0x7f06027a;

	public static final int wxol_deploy_19_text = 0x7f06027b;

	/**
	 * deploy_n is 0x7f060269 plus n-1 for n from 1 to 22, ending at 0x7f06027e.
	 * every_day_mission_1 follows at 0x7f06027f.
	 */
	public static final int wxol_deploy_1_text = 0x7f060269;
	public static final int wxol_deploy_20_text = 0x7f06027c;
	public static final int wxol_deploy_21_text = 0x7f06027d;

	public static final int wxol_deploy_22_text = 0x7f06027e;
	public static final int wxol_deploy_2_text = 0x7f06026a;
	public static final int wxol_deploy_3_text = 0x7f06026b;
	public static final int wxol_deploy_4_text = 0x7f06026c;
	public static final int wxol_deploy_5_text = 0x7f06026d;
	public static final int wxol_deploy_6_text = 0x7f06026e;
	public static final int wxol_deploy_7_text = 0x7f06026f;
	public static final int wxol_deploy_8_text = 0x7f060270;
	public static final int wxol_deploy_9_text = 0x7f060271;

	public static final int wxol_drop = 0x7f0601b8;

	/**
	 * every_day_mission_n is 0x7f06027f plus n-1 for n from 1 to 9, ending at 0x7f060287. fate_1
	 * follows at 0x7f060288.
	 */
	public static final int wxol_every_day_mission_1_text = 0x7f06027f;
	public static final int wxol_every_day_mission_2_text = 0x7f060280;

	public static final int wxol_every_day_mission_3_text = 0x7f060281;

	public static final int wxol_every_day_mission_4_text = 0x7f060282;

	public static final int wxol_every_day_mission_5_text = 0x7f060283;

	public static final int wxol_every_day_mission_6_text = 0x7f060284;

	public static final int wxol_every_day_mission_7_text = 0x7f060285;

	public static final int wxol_every_day_mission_8_text = 0x7f060286;

	public static final int wxol_every_day_mission_9_text = 0x7f060287;

	public static final int wxol_exchange_card = 0x7f060204;

	public static final int wxol_exchange_fate_10_text = 0x7f060293;

	public static final int wxol_exchange_fate_11_text = 0x7f060294;

	/**
	 * exchange_fate_n is 0x7f06028a plus n-1 for n from 1 to 11, ending at 0x7f060294.
	 */
	public static final int wxol_exchange_fate_1_text = 0x7f06028a;

	public static final int wxol_exchange_fate_2_text = 0x7f06028b;

	public static final int wxol_exchange_fate_3_text = 0x7f06028c;

	public static final int wxol_exchange_fate_4_text = 0x7f06028d;

	public static final int wxol_exchange_fate_5_text = 0x7f06028e;

	public static final int wxol_exchange_fate_6_text = 0x7f06028f;

	public static final int wxol_exchange_fate_7_text = 0x7f060290;

	public static final int wxol_exchange_fate_8_text = 0x7f060291;

	public static final int wxol_exchange_fate_9_text = 0x7f060292;

	public static final int wxol_exp_text = 0x7f06000a;

	public static final int wxol_experience_text = 0x7f060015;

	public static final int wxol_fate_1_text = 0x7f060288;

	public static final int wxol_fate_2_text = 0x7f060289;

	public static final int wxol_fate_item_1_text = 0x7f060295;

	public static final int wxol_fate_item_2_text = 0x7f060296;

	public static final int wxol_fate_view_1_text = 0x7f060297;

	public static final int wxol_fate_view_2_text = 0x7f060298;

	public static final int wxol_fate_view_3_text = 0x7f060299;

	public static final int wxol_fate_view_4_text = 0x7f06029a;
	public static final int wxol_forge_10_text = 0x7f060054;

	public static final int wxol_forge_11_text = 0x7f060055;

	public static final int wxol_forge_12_text = 0x7f060056;
	public static final int wxol_forge_13_text = 0x7f060057;
	public static final int wxol_forge_14_text = 0x7f060058;

	public static final int wxol_forge_15_text = 0x7f060059;

	public static final int wxol_forge_16_text = 0x7f06005a;

	public static final int wxol_forge_17_text = 0x7f06005b;

	public static final int wxol_forge_18_text = 0x7f06005c;

	public static final int wxol_forge_19_text = 0x7f06005d;
	/**
	 * forge_n is 0x7f06004b plus n-1 for n from 1 to 32, ending at 0x7f06006a. skill_1 follows at
	 * 0x7f06006b.
	 */
	public static final int wxol_forge_1_text = 0x7f06004b;

	public static final int wxol_forge_20_text = 0x7f06005e;
	public static final int wxol_forge_21_text = 0x7f06005f;
	public static final int wxol_forge_22_text = 0x7f060060;

	public static final int wxol_forge_23_text = 0x7f060061;
	public static final int wxol_forge_24_text = 0x7f060062;
	public static final int wxol_forge_25_text = 0x7f060063;
	public static final int wxol_forge_26_text = 0x7f060064;

	public static final int wxol_forge_27_text = 0x7f060065;
	public static final int wxol_forge_28_text = 0x7f060066;
	public static final int wxol_forge_29_text = 0x7f060067;
	public static final int wxol_forge_2_text = 0x7f06004c;

	public static final int wxol_forge_30_text = 0x7f060068;
	public static final int wxol_forge_31_text = 0x7f060069;
	public static final int wxol_forge_32_text = 0x7f06006a;
	public static final int wxol_forge_3_text = 0x7f06004d;
	public static final int wxol_forge_4_text = 0x7f06004e;
	public static final int wxol_forge_5_text = 0x7f06004f;
	public static final int wxol_forge_6_text = 0x7f060050;
	public static final int wxol_forge_7_text = 0x7f060051;
	public static final int wxol_forge_8_text = 0x7f060052;
	public static final int wxol_forge_9_text = 0x7f060053;

	public static final int wxol_full = 0x7f060223;

	public static final int wxol_func_buy_vigour_1_text = 0x7f0602b1;
	public static final int wxol_func_buy_vigour_2_text = 0x7f0602b2;
	public static final int wxol_func_buy_vigour_3_text = 0x7f0602b3;
	public static final int wxol_func_buy_vigour_4_text = 0x7f0602b4;
	public static final int wxol_func_buy_vigour_5_text = 0x7f0602b5;
	public static final int wxol_func_buy_vigour_6_text = 0x7f0602b6;

	public static final int wxol_func_buy_vigour_7_text = 0x7f0602b7;
	public static final int wxol_func_notice = 0x7f0602af;
	public static final int wxol_func_notice_10_text = 0x7f0602c2;

	public static final int wxol_func_notice_11_text = 0x7f0602c3;

	public static final int wxol_func_notice_12_text = 0x7f0602c4;

	public static final int wxol_func_notice_13_text = 0x7f0602c5;

	public static final int wxol_func_notice_14_text = 0x7f0602c6;

	public static final int wxol_func_notice_15_text = 0x7f0602c7;

	public static final int wxol_func_notice_16_text = 0x7f0602c8;
	/**
	 * func_notice_n is 0x7f0602b9 plus n-1 for n from 1 to 16, ending at 0x7f0602c8. func_notice
	 * without a number is a separate entry at 0x7f0602af.
	 */
	public static final int wxol_func_notice_1_text = 0x7f0602b9;
	public static final int wxol_func_notice_2_text = 0x7f0602ba;
	public static final int wxol_func_notice_3_text = 0x7f0602bb;
	public static final int wxol_func_notice_4_text = 0x7f0602bc;
	public static final int wxol_func_notice_5_text = 0x7f0602bd;
	public static final int wxol_func_notice_6_text = 0x7f0602be;
	public static final int wxol_func_notice_7_text = 0x7f0602bf;
	public static final int wxol_func_notice_8_text = 0x7f0602c0;
	public static final int wxol_func_notice_9_text = 0x7f0602c1;

	public static final int wxol_func_open_notice = 0x7f0602b0;
	/**
	 * The func_wrong group is listed by name, but its values run in another order. forge is the
	 * lowest at 0x7f060137, deploy is 0x7f060138, skill is 0x7f060139, and partner is the highest
	 * at 0x7f060143. Code that walks this group by id must not assume name order.
	 */
	public static final int wxol_func_wrong_deploy = 0x7f060138;
	public static final int wxol_func_wrong_educate = 0x7f060141;
	public static final int wxol_func_wrong_forge = 0x7f060137;
	public static final int wxol_func_wrong_friend = 0x7f06013b;
	public static final int wxol_func_wrong_fuild = 0x7f06013c;
	public static final int wxol_func_wrong_jjc = 0x7f06013e;
	public static final int wxol_func_wrong_master_feild = 0x7f06013d;
	public static final int wxol_func_wrong_medicine = 0x7f060142;
	public static final int wxol_func_wrong_partner = 0x7f060143;
	public static final int wxol_func_wrong_pay = 0x7f06013f;
	public static final int wxol_func_wrong_skill = 0x7f060139;
	public static final int wxol_func_wrong_sm_traider = 0x7f060140;
	public static final int wxol_func_wrong_soul = 0x7f06013a;
	public static final int wxol_game_money_text = 0x7f06000c;
	public static final int wxol_get = 0x7f0601a7;
	public static final int wxol_getout = 0x7f0602ad;

	public static final int wxol_getout_guild = 0x7f060336;

	public static final int wxol_getting_match_guild_member = 0x7f060351;

	public static final int wxol_grow_pane_10_text = 0x7f0602d9;

	public static final int wxol_grow_pane_11_text = 0x7f0602da;

	public static final int wxol_grow_pane_12_text = 0x7f0602db;

	public static final int wxol_grow_pane_13_text = 0x7f0602dc;

	public static final int wxol_grow_pane_14_text = 0x7f0602dd;
	/**
	 * grow_pane_n is 0x7f0602d0 plus n-1 for n from 1 to 14, ending at 0x7f0602dd.
	 */
	public static final int wxol_grow_pane_1_text = 0x7f0602d0;
	public static final int wxol_grow_pane_2_text = 0x7f0602d1;
	public static final int wxol_grow_pane_3_text = 0x7f0602d2;
	public static final int wxol_grow_pane_4_text = 0x7f0602d3;
	public static final int wxol_grow_pane_5_text = 0x7f0602d4;
	public static final int wxol_grow_pane_6_text = 0x7f0602d5;

	public static final int wxol_grow_pane_7_text = 0x7f0602d6;
	public static final int wxol_grow_pane_8_text = 0x7f0602d7;
	public static final int wxol_grow_pane_9_text = 0x7f0602d8;

	public static final int wxol_guild_acts_10_text = 0x7f060303;

	public static final int wxol_guild_acts_11_text = 0x7f060304;
	public static final int wxol_guild_acts_1_text = 0x7f0602fa;
	public static final int wxol_guild_acts_2_text = 0x7f0602fb;
	public static final int wxol_guild_acts_3_text = 0x7f0602fc;
	public static final int wxol_guild_acts_4_text = 0x7f0602fd;
	public static final int wxol_guild_acts_5_text = 0x7f0602fe;

	public static final int wxol_guild_acts_6_text = 0x7f0602ff;

	public static final int wxol_guild_acts_7_text = 0x7f060300;

	public static final int wxol_guild_acts_8_text = 0x7f060301;

	public static final int wxol_guild_acts_9_text = 0x7f060302;

	public static final int wxol_guild_activity_1_text = 0x7f0602f4;
	public static final int wxol_guild_activity_2_text = 0x7f0602f5;

	public static final int wxol_guild_activity_3_text = 0x7f0602f6;

	public static final int wxol_guild_activity_4_text = 0x7f0602f7;

	public static final int wxol_guild_activity_5_text = 0x7f0602f8;

	public static final int wxol_guild_activity_6_text = 0x7f0602f9;

	public static final int wxol_guild_match_10_text = 0x7f06034f;

	/**
	 * guild_match_n is 0x7f060346 plus n-1 for n from 1 to 10, ending at 0x7f06034f.
	 * match_guild_member follows at 0x7f060350.
	 */
	public static final int wxol_guild_match_1_text = 0x7f060346;

	public static final int wxol_guild_match_2_text = 0x7f060347;

	public static final int wxol_guild_match_3_text = 0x7f060348;

	public static final int wxol_guild_match_4_text = 0x7f060349;

	public static final int wxol_guild_match_5_text = 0x7f06034a;

	public static final int wxol_guild_match_6_text = 0x7f06034b;

	public static final int wxol_guild_match_7_text = 0x7f06034c;

	public static final int wxol_guild_match_8_text = 0x7f06034d;

	public static final int wxol_guild_match_9_text = 0x7f06034e;
	public static final int wxol_guild_matchinfo_1_text = 0x7f060343;

	public static final int wxol_guild_matchinfo_2_text = 0x7f060344;

	public static final int wxol_guild_matchinfo_3_text = 0x7f060345;

	public static final int wxol_guild_member = 0x7f060312;

	public static final int wxol_guild_member_list = 0x7f06030c;

	public static final int wxol_guild_member_notes = 0x7f060313;

	public static final int wxol_guild_position = 0x7f06030d;
	public static final int wxol_guild_review_1_text = 0x7f060317;

	public static final int wxol_guild_review_2_text = 0x7f060318;

	public static final int wxol_guild_review_3_text = 0x7f060319;

	public static final int wxol_guild_review_4_text = 0x7f06031a;

	public static final int wxol_guild_review_5_text = 0x7f06031b;

	public static final int wxol_guild_sacrifice_10_text = 0x7f0602f3;
	public static final int wxol_guild_sacrifice_1_text = 0x7f0602ea;

	public static final int wxol_guild_sacrifice_2_text = 0x7f0602eb;

	public static final int wxol_guild_sacrifice_3_text = 0x7f0602ec;

	public static final int wxol_guild_sacrifice_4_text = 0x7f0602ed;

	public static final int wxol_guild_sacrifice_5_text = 0x7f0602ee;

	public static final int wxol_guild_sacrifice_6_text = 0x7f0602ef;

	public static final int wxol_guild_sacrifice_7_text = 0x7f0602f0;

	public static final int wxol_guild_sacrifice_8_text = 0x7f0602f1;

	public static final int wxol_guild_sacrifice_9_text = 0x7f0602f2;
	public static final int wxol_guild_set_1_text = 0x7f06031c;

	public static final int wxol_guild_set_2_text = 0x7f06031d;

	public static final int wxol_guild_set_3_text = 0x7f06031e;

	public static final int wxol_guild_set_4_text = 0x7f06031f;
	public static final int wxol_guild_set_5_text = 0x7f060320;
	public static final int wxol_guild_text = 0x7f060011;
	public static final int wxol_guild_view_10_text = 0x7f06032a;
	public static final int wxol_guild_view_11_text = 0x7f06032b;
	public static final int wxol_guild_view_12_text = 0x7f06032c;
	public static final int wxol_guild_view_13_text = 0x7f06032d;
	public static final int wxol_guild_view_14_text = 0x7f06032e;
	public static final int wxol_guild_view_15_text = 0x7f06032f;
	public static final int wxol_guild_view_16_text = 0x7f060330;
	public static final int wxol_guild_view_17_text = 0x7f060331;
	public static final int wxol_guild_view_18_text = 0x7f060332;
	public static final int wxol_guild_view_19_text = 0x7f060333;

	/**
	 * guild_view_n is 0x7f060321 plus n-1 for n from 1 to 21, ending at 0x7f060335. getout_guild
	 * takes 0x7f060336.
	 */
	public static final int wxol_guild_view_1_text = 0x7f060321;
	public static final int wxol_guild_view_20_text = 0x7f060334;

	public static final int wxol_guild_view_21_text = 0x7f060335;
	public static final int wxol_guild_view_2_text = 0x7f060322;
	public static final int wxol_guild_view_3_text = 0x7f060323;
	public static final int wxol_guild_view_4_text = 0x7f060324;
	public static final int wxol_guild_view_5_text = 0x7f060325;
	public static final int wxol_guild_view_6_text = 0x7f060326;
	public static final int wxol_guild_view_7_text = 0x7f060327;
	public static final int wxol_guild_view_8_text = 0x7f060328;
	public static final int wxol_guild_view_9_text = 0x7f060329;

	public static final int wxol_guildlist_1_text = 0x7f060305;

	public static final int wxol_guildlist_2_text = 0x7f060306;

	public static final int wxol_guildlist_3_text = 0x7f060307;

	public static final int wxol_guildlist_4_text = 0x7f060308;

	public static final int wxol_guildlist_5_text = 0x7f060309;

	public static final int wxol_guildlist_6_text = 0x7f06030a;

	public static final int wxol_guildlist_7_text = 0x7f06030b;
	public static final int wxol_help_text = 0x7f060002;

	// 猎魂相关
	public static final int wxol_hunt_fate_10_text = 0x7f0602a4;

	public static final int wxol_hunt_fate_11_text = 0x7f0602a5;

	public static final int wxol_hunt_fate_12_text = 0x7f0602a6;

	public static final int wxol_hunt_fate_13_text = 0x7f0602a7;

	public static final int wxol_hunt_fate_14_text = 0x7f0602a8;

	public static final int wxol_hunt_fate_15_text = 0x7f0602a9;

	public static final int wxol_hunt_fate_16_text = 0x7f0602aa;

	public static final int wxol_hunt_fate_17_text = 0x7f0602ab;

	/**
	 * hunt_fate_n is 0x7f06029b plus n-1 for n from 1 to 17, ending at 0x7f0602ab. select_detail
	 * takes the next id, 0x7f0602ac.
	 */
	public static final int wxol_hunt_fate_1_text = 0x7f06029b;

	public static final int wxol_hunt_fate_2_text = 0x7f06029c;

	public static final int wxol_hunt_fate_3_text = 0x7f06029d;

	public static final int wxol_hunt_fate_4_text = 0x7f06029e;

	public static final int wxol_hunt_fate_5_text = 0x7f06029f;

	public static final int wxol_hunt_fate_6_text = 0x7f0602a0;

	public static final int wxol_hunt_fate_7_text = 0x7f0602a1;

	public static final int wxol_hunt_fate_8_text = 0x7f0602a2;

	public static final int wxol_hunt_fate_9_text = 0x7f0602a3;

	public static final int wxol_input_cardid_text = 0x7f06001d;

	public static final int wxol_item_attribute_level_10_text = 0x7f0603c4;

	public static final int wxol_item_attribute_level_11_text = 0x7f0603c5;

	public static final int wxol_item_attribute_level_12_text = 0x7f0603c6;

	public static final int wxol_item_attribute_level_13_text = 0x7f0603c7;

	public static final int wxol_item_attribute_level_14_text = 0x7f0603c8;

	public static final int wxol_item_attribute_level_15_text = 0x7f0603c9;

	public static final int wxol_item_attribute_level_16_text = 0x7f0603ca;

	public static final int wxol_item_attribute_level_17_text = 0x7f0603cb;

	public static final int wxol_item_attribute_level_18_text = 0x7f0603cc;

	public static final int wxol_item_attribute_level_19_text = 0x7f0603cd;
	/**
	 * item_attribute_level_n is 0x7f0603bb plus n-1 for n from 1 to 19, ending at 0x7f0603cd.
	 * item_desc_1 follows at 0x7f0603ce.
	 */
	public static final int wxol_item_attribute_level_1_text = 0x7f0603bb;

	public static final int wxol_item_attribute_level_2_text = 0x7f0603bc;

	public static final int wxol_item_attribute_level_3_text = 0x7f0603bd;

	public static final int wxol_item_attribute_level_4_text = 0x7f0603be;

	public static final int wxol_item_attribute_level_5_text = 0x7f0603bf;

	public static final int wxol_item_attribute_level_6_text = 0x7f0603c0;

	public static final int wxol_item_attribute_level_7_text = 0x7f0603c1;

	public static final int wxol_item_attribute_level_8_text = 0x7f0603c2;

	public static final int wxol_item_attribute_level_9_text = 0x7f0603c3;
	/**
	 * item_desc_n is 0x7f0603ce plus n-1 for n from 1 to 8, ending at 0x7f0603d5. The next id
	 * belongs to server_6, not to server_1's range.
	 */
	public static final int wxol_item_desc_1_text = 0x7f0603ce;

	public static final int wxol_item_desc_2_text = 0x7f0603cf;

	public static final int wxol_item_desc_3_text = 0x7f0603d0;

	public static final int wxol_item_desc_4_text = 0x7f0603d1;

	public static final int wxol_item_desc_5_text = 0x7f0603d2;

	public static final int wxol_item_desc_6_text = 0x7f0603d3;

	public static final int wxol_item_desc_7_text = 0x7f0603d4;

	public static final int wxol_item_desc_8_text = 0x7f0603d5;
	public static final int wxol_item_strengthen_level_10_text = 0x7f0603b5;

	public static final int wxol_item_strengthen_level_11_text = 0x7f0603b6;

	public static final int wxol_item_strengthen_level_12_text = 0x7f0603b7;

	public static final int wxol_item_strengthen_level_13_text = 0x7f0603b8;

	public static final int wxol_item_strengthen_level_14_text = 0x7f0603b9;

	public static final int wxol_item_strengthen_level_15_text = 0x7f0603ba;

	/**
	 * item_strengthen_level_n is 0x7f0603ac plus n-1 for n from 1 to 15, ending at 0x7f0603ba.
	 * item_attribute_level_1 follows at 0x7f0603bb.
	 */
	public static final int wxol_item_strengthen_level_1_text = 0x7f0603ac;

	public static final int wxol_item_strengthen_level_2_text = 0x7f0603ad;

	public static final int wxol_item_strengthen_level_3_text = 0x7f0603ae;

	public static final int wxol_item_strengthen_level_4_text = 0x7f0603af;

	public static final int wxol_item_strengthen_level_5_text = 0x7f0603b0;

	public static final int wxol_item_strengthen_level_6_text = 0x7f0603b1;

	public static final int wxol_item_strengthen_level_7_text = 0x7f0603b2;

	public static final int wxol_item_strengthen_level_8_text = 0x7f0603b3;

	public static final int wxol_item_strengthen_level_9_text = 0x7f0603b4;
	public static final int wxol_jbp_1_text = 0x7f0602c9;

	public static final int wxol_jbp_2_text = 0x7f0602ca;

	public static final int wxol_jbp_3_text = 0x7f0602cb;
	public static final int wxol_jbp_4_text = 0x7f0602cc;

	public static final int wxol_jbp_5_text = 0x7f0602cd;

	public static final int wxol_jjc_10_text = 0x7f06035d;

	public static final int wxol_jjc_11_text = 0x7f06035e;

	public static final int wxol_jjc_12_text = 0x7f06035f;

	public static final int wxol_jjc_13_text = 0x7f060360;
	public static final int wxol_jjc_14_text = 0x7f060361;

	public static final int wxol_jjc_15_text = 0x7f060362;

	public static final int wxol_jjc_16_text = 0x7f060363;

	public static final int wxol_jjc_17_text = 0x7f060364;

	public static final int wxol_jjc_18_text = 0x7f060365;

	public static final int wxol_jjc_19_text = 0x7f060366;
	/**
	 * jjc_n is 0x7f060354 plus n-1 for n from 1 to 19, ending at 0x7f060366. jjc_top10_1 follows
	 * at 0x7f060367.
	 */
	public static final int wxol_jjc_1_text = 0x7f060354;

	public static final int wxol_jjc_2_text = 0x7f060355;

	public static final int wxol_jjc_3_text = 0x7f060356;

	public static final int wxol_jjc_4_text = 0x7f060357;

	public static final int wxol_jjc_5_text = 0x7f060358;

	public static final int wxol_jjc_6_text = 0x7f060359;

	public static final int wxol_jjc_7_text = 0x7f06035a;

	public static final int wxol_jjc_8_text = 0x7f06035b;

	public static final int wxol_jjc_9_text = 0x7f06035c;

	public static final int wxol_jjc_top10_10_text = 0x7f060370;

	public static final int wxol_jjc_top10_11_text = 0x7f060371;
	/**
	 * jjc_top10_n is 0x7f060367 plus n-1 for n from 1 to 11, ending at 0x7f060371. The 10 in the
	 * name is not a count of entries.
	 */
	public static final int wxol_jjc_top10_1_text = 0x7f060367;

	public static final int wxol_jjc_top10_2_text = 0x7f060368;

	public static final int wxol_jjc_top10_3_text = 0x7f060369;

	public static final int wxol_jjc_top10_4_text = 0x7f06036a;

	public static final int wxol_jjc_top10_5_text = 0x7f06036b;

	public static final int wxol_jjc_top10_6_text = 0x7f06036c;

	public static final int wxol_jjc_top10_7_text = 0x7f06036d;

	public static final int wxol_jjc_top10_8_text = 0x7f06036e;

	public static final int wxol_jjc_top10_9_text = 0x7f06036f;

	public static final int wxol_levelup_to = 0x7f0601ac;

	public static final int wxol_login = 0x7f060310;

	public static final int wxol_look_item = 0x7f06021b;
	public static final int wxol_look_role = 0x7f060217;
	public static final int wxol_lv_notenough = 0x7f0601cf;

	public static final int wxol_map_init_10_text = 0x7f06038a;

	public static final int wxol_map_init_11_text = 0x7f06038b;

	public static final int wxol_map_init_12_text = 0x7f06038c;

	public static final int wxol_map_init_13_text = 0x7f06038d;

	public static final int wxol_map_init_14_text = 0x7f06038e;

	public static final int wxol_map_init_15_text = 0x7f06038f;

	/**
	 * map_init_n is 0x7f060381 plus n-1 for n from 1 to 15, ending at 0x7f06038f. map_list_1
	 * follows at 0x7f060390.
	 */
	public static final int wxol_map_init_1_text = 0x7f060381;

	public static final int wxol_map_init_2_text = 0x7f060382;

	public static final int wxol_map_init_3_text = 0x7f060383;

	public static final int wxol_map_init_4_text = 0x7f060384;

	public static final int wxol_map_init_5_text = 0x7f060385;

	public static final int wxol_map_init_6_text = 0x7f060386;

	public static final int wxol_map_init_7_text = 0x7f060387;

	public static final int wxol_map_init_8_text = 0x7f060388;

	public static final int wxol_map_init_9_text = 0x7f060389;

	public static final int wxol_map_list_1_text = 0x7f060390;

	public static final int wxol_map_list_2_text = 0x7f060391;

	public static final int wxol_map_list_3_text = 0x7f060392;

	public static final int wxol_map_list_4_text = 0x7f060393;

	public static final int wxol_map_list_5_text = 0x7f060394;

	public static final int wxol_map_list_6_text = 0x7f060395;

	public static final int wxol_map_list_7_text = 0x7f060396;

	public static final int wxol_map_list_8_text = 0x7f060397;

	/**
	 * map_reward at 0x7f060398 directly follows map_list_8 at 0x7f060397. mopup_plan_1 comes next
	 * at 0x7f060399.
	 */
	public static final int wxol_map_reward = 0x7f060398;
	public static final int wxol_map_unopened = 0x7f060135;

	public static final int wxol_master_10_text = 0x7f06010a;

	public static final int wxol_master_11_text = 0x7f06010b;

	public static final int wxol_master_12_text = 0x7f06010c;

	public static final int wxol_master_13_text = 0x7f06010d;

	public static final int wxol_master_14_text = 0x7f06010e;

	public static final int wxol_master_15_text = 0x7f06010f;

	public static final int wxol_master_16_text = 0x7f060110;

	public static final int wxol_master_17_text = 0x7f060111;

	public static final int wxol_master_18_text = 0x7f060112;

	public static final int wxol_master_19_text = 0x7f060113;

	/**
	 * master_n is 0x7f060101 plus n-1 for n from 1 to 34, ending at 0x7f060122.
	 * wrong_exception_exit follows at 0x7f060123.
	 */
	public static final int wxol_master_1_text = 0x7f060101;

	public static final int wxol_master_20_text = 0x7f060114;

	public static final int wxol_master_21_text = 0x7f060115;

	public static final int wxol_master_22_text = 0x7f060116;

	public static final int wxol_master_23_text = 0x7f060117;

	public static final int wxol_master_24_text = 0x7f060118;

	public static final int wxol_master_25_text = 0x7f060119;

	public static final int wxol_master_26_text = 0x7f06011a;

	public static final int wxol_master_27_text = 0x7f06011b;

	public static final int wxol_master_28_text = 0x7f06011c;

	public static final int wxol_master_29_text = 0x7f06011d;

	public static final int wxol_master_2_text = 0x7f060102;

	public static final int wxol_master_30_text = 0x7f06011e;

	public static final int wxol_master_31_text = 0x7f06011f;

	public static final int wxol_master_32_text = 0x7f060120;

	public static final int wxol_master_33_text = 0x7f060121;

	public static final int wxol_master_34_text = 0x7f060122;

	public static final int wxol_master_3_text = 0x7f060103;

	public static final int wxol_master_4_text = 0x7f060104;

	public static final int wxol_master_5_text = 0x7f060105;

	public static final int wxol_master_6_text = 0x7f060106;

	public static final int wxol_master_7_text = 0x7f060107;

	public static final int wxol_master_8_text = 0x7f060108;

	public static final int wxol_master_9_text = 0x7f060109;

	public static final int wxol_match_guild_member = 0x7f060350;

	public static final int wxol_member_view_1_text = 0x7f060337;

	public static final int wxol_member_view_2_text = 0x7f060338;

	public static final int wxol_member_view_3_text = 0x7f060339;

	public static final int wxol_member_view_4_text = 0x7f06033a;

	public static final int wxol_member_view_5_text = 0x7f06033b;

	public static final int wxol_member_view_6_text = 0x7f06033c;

	public static final int wxol_member_view_7_text = 0x7f06033d;

	public static final int wxol_member_view_8_text = 0x7f06033e;

	public static final int wxol_meridians_10_text = 0x7f0600fe;

	public static final int wxol_meridians_11_text = 0x7f0600ff;

	public static final int wxol_meridians_12_text = 0x7f060100;

	/**
	 * meridians_n is 0x7f0600f5 plus n-1 for n from 1 to 12, ending at 0x7f060100. master_1
	 * follows at 0x7f060101.
	 */
	public static final int wxol_meridians_1_text = 0x7f0600f5;

	public static final int wxol_meridians_2_text = 0x7f0600f6;

	public static final int wxol_meridians_3_text = 0x7f0600f7;

	public static final int wxol_meridians_4_text = 0x7f0600f8;

	public static final int wxol_meridians_5_text = 0x7f0600f9;

	public static final int wxol_meridians_6_text = 0x7f0600fa;

	public static final int wxol_meridians_7_text = 0x7f0600fb;

	public static final int wxol_meridians_8_text = 0x7f0600fc;

	public static final int wxol_meridians_9_text = 0x7f0600fd;
	public static final int wxol_mission_10_text = 0x7f06003a;

	public static final int wxol_mission_11_text = 0x7f06003b;

	public static final int wxol_mission_12_text = 0x7f06003c;

	public static final int wxol_mission_13_text = 0x7f06003d;

	public static final int wxol_mission_14_text = 0x7f06003e;

	public static final int wxol_mission_15_text = 0x7f06003f;

	public static final int wxol_mission_16_text = 0x7f060040;

	public static final int wxol_mission_17_text = 0x7f060041;

	public static final int wxol_mission_18_text = 0x7f060042;

	public static final int wxol_mission_19_text = 0x7f060043;

	public static final int wxol_mission_1_text = 0x7f060031;

	public static final int wxol_mission_2_text = 0x7f060032;

	public static final int wxol_mission_3_text = 0x7f060033;

	public static final int wxol_mission_4_text = 0x7f060034;

	public static final int wxol_mission_5_text = 0x7f060035;

	public static final int wxol_mission_6_text = 0x7f060036;

	public static final int wxol_mission_7_text = 0x7f060037;

	public static final int wxol_mission_8_text = 0x7f060038;

	public static final int wxol_mission_9_text = 0x7f060039;
	/**
	 * mission_text at 0x7f060030 is one below mission_1 at 0x7f060031, so mission_n equals
	 * mission_text plus n. mission_19 is 0x7f060043.
	 */
	public static final int wxol_mission_text = 0x7f060030;
	public static final int wxol_mopup_plan_1_text = 0x7f060399;
	public static final int wxol_mopup_plan_2_text = 0x7f06039a;
	public static final int wxol_mopup_plan_3_text = 0x7f06039b;
	public static final int wxol_mopup_plan_4_text = 0x7f06039c;
	public static final int wxol_mopup_plan_5_text = 0x7f06039d;
	public static final int wxol_mopup_plan_6_text = 0x7f06039e;

	public static final int wxol_mopup_plan_7_text = 0x7f06039f;

	public static final int wxol_mopup_plan_8_text = 0x7f0603a0;

	public static final int wxol_mopup_plan_9_text = 0x7f0603a1;

	public static final int wxol_mopup_view_10_text = 0x7f0603ab;

	/**
	 * mopup_view_n is 0x7f0603a2 plus n-1 for n from 1 to 10, ending at 0x7f0603ab.
	 * item_strengthen_level_1 follows at 0x7f0603ac.
	 */
	public static final int wxol_mopup_view_1_text = 0x7f0603a2;

	public static final int wxol_mopup_view_2_text = 0x7f0603a3;

	public static final int wxol_mopup_view_3_text = 0x7f0603a4;

	public static final int wxol_mopup_view_4_text = 0x7f0603a5;

	public static final int wxol_mopup_view_5_text = 0x7f0603a6;

	public static final int wxol_mopup_view_6_text = 0x7f0603a7;
	public static final int wxol_mopup_view_7_text = 0x7f0603a8;

	public static final int wxol_mopup_view_8_text = 0x7f0603a9;

	public static final int wxol_mopup_view_9_text = 0x7f0603aa;

	public static final int wxol_my_bag = 0x7f0601da;

	public static final int wxol_my_store = 0x7f0601dd;

	public static final int wxol_myfriend = 0x7f0602ae;
	public static final int wxol_name_func_10_text = 0x7f06014d;
	public static final int wxol_name_func_11_text = 0x7f06014e;
	public static final int wxol_name_func_12_text = 0x7f06014f;
	public static final int wxol_name_func_13_text = 0x7f060150;
	public static final int wxol_name_func_14_text = 0x7f060151;
	public static final int wxol_name_func_15_text = 0x7f060152;
	public static final int wxol_name_func_16_text = 0x7f060153;
	public static final int wxol_name_func_17_text = 0x7f060154;
	public static final int wxol_name_func_18_text = 0x7f060155;
	public static final int wxol_name_func_19_text = 0x7f060156;

	/**
	 * name_func_n is 0x7f060144 plus n-1 for all 99 entries. name_func_99 is 0x7f0601a6, and
	 * wxol_get follows at 0x7f0601a7.
	 */
	public static final int wxol_name_func_1_text = 0x7f060144;

	public static final int wxol_name_func_20_text = 0x7f060157;

	public static final int wxol_name_func_21_text = 0x7f060158;

	public static final int wxol_name_func_22_text = 0x7f060159;

	public static final int wxol_name_func_23_text = 0x7f06015a;

	public static final int wxol_name_func_24_text = 0x7f06015b;
	public static final int wxol_name_func_25_text = 0x7f06015c;

	public static final int wxol_name_func_26_text = 0x7f06015d;

	public static final int wxol_name_func_27_text = 0x7f06015e;

	public static final int wxol_name_func_28_text = 0x7f06015f;
	public static final int wxol_name_func_29_text = 0x7f060160;
	public static final int wxol_name_func_2_text = 0x7f060145;
	public static final int wxol_name_func_30_text = 0x7f060161;
	public static final int wxol_name_func_31_text = 0x7f060162;
	public static final int wxol_name_func_32_text = 0x7f060163;
	public static final int wxol_name_func_33_text = 0x7f060164;
	public static final int wxol_name_func_34_text = 0x7f060165;
	public static final int wxol_name_func_35_text = 0x7f060166;
	public static final int wxol_name_func_36_text = 0x7f060167;
	public static final int wxol_name_func_37_text = 0x7f060168;
	public static final int wxol_name_func_38_text = 0x7f060169;
	public static final int wxol_name_func_39_text = 0x7f06016a;
	public static final int wxol_name_func_3_text = 0x7f060146;
	public static final int wxol_name_func_40_text = 0x7f06016b;
	public static final int wxol_name_func_41_text = 0x7f06016c;
	public static final int wxol_name_func_42_text = 0x7f06016d;
	public static final int wxol_name_func_43_text = 0x7f06016e;
	public static final int wxol_name_func_44_text = 0x7f06016f;
	public static final int wxol_name_func_45_text = 0x7f060170;
	public static final int wxol_name_func_46_text = 0x7f060171;
	public static final int wxol_name_func_47_text = 0x7f060172;
	public static final int wxol_name_func_48_text = 0x7f060173;
	public static final int wxol_name_func_49_text = 0x7f060174;
	public static final int wxol_name_func_4_text = 0x7f060147;
	public static final int wxol_name_func_50_text = 0x7f060175;
	public static final int wxol_name_func_51_text = 0x7f060176;
	public static final int wxol_name_func_52_text = 0x7f060177;
	public static final int wxol_name_func_53_text = 0x7f060178;
	public static final int wxol_name_func_54_text = 0x7f060179;
	public static final int wxol_name_func_55_text = 0x7f06017a;
	public static final int wxol_name_func_56_text = 0x7f06017b;
	public static final int wxol_name_func_57_text = 0x7f06017c;
	public static final int wxol_name_func_58_text = 0x7f06017d;
	public static final int wxol_name_func_59_text = 0x7f06017e;
	public static final int wxol_name_func_5_text = 0x7f060148;
	public static final int wxol_name_func_60_text = 0x7f06017f;
	public static final int wxol_name_func_61_text = 0x7f060180;
	public static final int wxol_name_func_62_text = 0x7f060181;
	public static final int wxol_name_func_63_text = 0x7f060182;
	public static final int wxol_name_func_64_text = 0x7f060183;
	public static final int wxol_name_func_65_text = 0x7f060184;
	public static final int wxol_name_func_66_text = 0x7f060185;
	public static final int wxol_name_func_67_text = 0x7f060186;

	public static final int wxol_name_func_68_text = 0x7f060187;
	public static final int wxol_name_func_69_text = 0x7f060188;

	public static final int wxol_name_func_6_text = 0x7f060149;
	public static final int wxol_name_func_70_text = 0x7f060189;
	public static final int wxol_name_func_71_text = 0x7f06018a;
	public static final int wxol_name_func_72_text = 0x7f06018b;
	public static final int wxol_name_func_73_text = 0x7f06018c;
	public static final int wxol_name_func_74_text = 0x7f06018d;
	public static final int wxol_name_func_75_text = 0x7f06018e;
	public static final int wxol_name_func_76_text = 0x7f06018f;
	public static final int wxol_name_func_77_text = 0x7f060190;
	public static final int wxol_name_func_78_text = 0x7f060191;
	public static final int wxol_name_func_79_text = 0x7f060192;
	public static final int wxol_name_func_7_text = 0x7f06014a;
	public static final int wxol_name_func_80_text = 0x7f060193;
	public static final int wxol_name_func_81_text = 0x7f060194;
	public static final int wxol_name_func_82_text = 0x7f060195;
	public static final int wxol_name_func_83_text = 0x7f060196;
	public static final int wxol_name_func_84_text = 0x7f060197;
	public static final int wxol_name_func_85_text = 0x7f060198;
	public static final int wxol_name_func_86_text = 0x7f060199;
	public static final int wxol_name_func_87_text = 0x7f06019a;
	public static final int wxol_name_func_88_text = 0x7f06019b;
	public static final int wxol_name_func_89_text = 0x7f06019c;
	public static final int wxol_name_func_8_text = 0x7f06014b;
	public static final int wxol_name_func_90_text = 0x7f06019d;
	public static final int wxol_name_func_91_text = 0x7f06019e;
	public static final int wxol_name_func_92_text = 0x7f06019f;
	public static final int wxol_name_func_93_text = 0x7f0601a0;
	public static final int wxol_name_func_94_text = 0x7f0601a1;
	public static final int wxol_name_func_95_text = 0x7f0601a2;
	public static final int wxol_name_func_96_text = 0x7f0601a3;
	public static final int wxol_name_func_97_text = 0x7f0601a4;
	public static final int wxol_name_func_98_text = 0x7f0601a5;
	public static final int wxol_name_func_99_text = 0x7f0601a6;

	public static final int wxol_name_func_9_text = 0x7f06014c;

	public static final int wxol_new_text = 0x7f06001f;

	public static final int wxol_next_page = 0x7f0602e1;

	public static final int wxol_no_notice_nexttime = 0x7f060353;
	public static final int wxol_no_text = 0x7f060012;
	public static final int wxol_nofriend_thistime = 0x7f0602df;

	public static final int wxol_not_be_equipment = 0x7f0601ce;
	public static final int wxol_not_match_for_profession = 0x7f0601d0;
	public static final int wxol_npc_tesk_1_text = 0x7f06021c;
	public static final int wxol_npc_tesk_2_text = 0x7f06021d;
	public static final int wxol_npc_tesk_3_text = 0x7f06021e;
	public static final int wxol_npc_tesk_4_text = 0x7f06021f;
	public static final int wxol_npc_tesk_5_text = 0x7f060220;
	public static final int wxol_npc_tesk_6_text = 0x7f060221;
	public static final int wxol_npc_tesk_7_text = 0x7f060222;

	public static final int wxol_null_equipment = 0x7f0601cd;

	public static final int wxol_null_item = 0x7f0601ca;

	public static final int wxol_null_item_grid = 0x7f0601c7;
	public static final int wxol_oblation_today = 0x7f06030e;
	public static final int wxol_oblation_total = 0x7f06030f;

	public static final int wxol_open_grid_1_text = 0x7f0601d1;

	public static final int wxol_open_grid_2_text = 0x7f0601d2;

	public static final int wxol_open_grid_3_text = 0x7f0601d3;

	public static final int wxol_open_grid_4_text = 0x7f0601d4;

	public static final int wxol_open_grid_5_text = 0x7f0601d5;

	public static final int wxol_open_grid_6_text = 0x7f0601d6;

	public static final int wxol_open_store = 0x7f0601d9;

	public static final int wxol_pay_10_text = 0x7f0600ed;

	public static final int wxol_pay_11_text = 0x7f0600ee;

	public static final int wxol_pay_12_text = 0x7f0600ef;
	public static final int wxol_pay_13_text = 0x7f0600f0;

	public static final int wxol_pay_14_text = 0x7f0600f1;

	public static final int wxol_pay_15_text = 0x7f0600f2;

	public static final int wxol_pay_16_text = 0x7f0600f3;

	public static final int wxol_pay_17_text = 0x7f0600f4;

	/**
	 * pay_n is 0x7f0600e4 plus n-1 for n from 1 to 17, ending at 0x7f0600f4. meridians_1 follows
	 * at 0x7f0600f5.
	 */
	public static final int wxol_pay_1_text = 0x7f0600e4;

	public static final int wxol_pay_2_text = 0x7f0600e5;

	public static final int wxol_pay_3_text = 0x7f0600e6;

	public static final int wxol_pay_4_text = 0x7f0600e7;

	public static final int wxol_pay_5_text = 0x7f0600e8;

	public static final int wxol_pay_6_text = 0x7f0600e9;

	public static final int wxol_pay_7_text = 0x7f0600ea;

	public static final int wxol_pay_8_text = 0x7f0600eb;

	public static final int wxol_pay_9_text = 0x7f0600ec;

	public static final int wxol_plant_prompt = 0x7f0602de;

	public static final int wxol_power_text = 0x7f060013;

	public static final int wxol_putinstore = 0x7f0601b9;

	public static final int wxol_query_drop_item = 0x7f0601c9;

	public static final int wxol_query_open_field = 0x7f0602cf;

	public static final int wxol_quit_battle = 0x7f060133;

	public static final int wxol_rank_text = 0x7f060010;
	public static final int wxol_real_money_text = 0x7f06000b;
	public static final int wxol_reward = 0x7f0602e0;
	public static final int wxol_reward_deaily_time_text = 0x7f060028;
	public static final int wxol_reward_desc_text = 0x7f06001c;
	public static final int wxol_reward_get_1_text = 0x7f060021;
	public static final int wxol_reward_get_2_text = 0x7f060022;
	public static final int wxol_reward_get_3_text = 0x7f060023;
	public static final int wxol_reward_get_text = 0x7f06001b;
	public static final int wxol_reward_item_text = 0x7f060027;
	public static final int wxol_reward_login_reward_1 = 0x7f06002c;
	public static final int wxol_reward_login_reward_2 = 0x7f06002d;
	public static final int wxol_reward_no_text = 0x7f060020;
	public static final int wxol_reward_not_open_text = 0x7f060029;
	public static final int wxol_reward_ok_text = 0x7f060024;
	public static final int wxol_reward_received_text = 0x7f06002a;
	public static final int wxol_reward_time_out_desc = 0x7f060025;
	public static final int wxol_reward_time_out_text = 0x7f06002b;
	/**
	 * reward_title 1 to 3 sit at 0x7f060018 to 0x7f06001a. reward_get 1 to 3 are a separate run at
	 * 0x7f060021 to 0x7f060023. The unnumbered reward_get_text is at 0x7f06001b.
	 */
	public static final int wxol_reward_title_1 = 0x7f060018;
	public static final int wxol_reward_title_2 = 0x7f060019;
	public static final int wxol_reward_title_3 = 0x7f06001a;
	public static final int wxol_reward_v = 0x7f0602e2;
	public static final int wxol_role_10_text = 0x7f0600d8;
	public static final int wxol_role_11_text = 0x7f0600d9;
	public static final int wxol_role_12_text = 0x7f0600da;
	public static final int wxol_role_13_text = 0x7f0600db;
	public static final int wxol_role_14_text = 0x7f0600dc;
	public static final int wxol_role_15_text = 0x7f0600dd;
	public static final int wxol_role_16_text = 0x7f0600de;
	public static final int wxol_role_17_text = 0x7f0600df;
	public static final int wxol_role_18_text = 0x7f0600e0;
	public static final int wxol_role_19_text = 0x7f0600e1;
	/**
	 * role_n is 0x7f0600cf plus n-1 for n from 1 to 21, ending at 0x7f0600e3. pay_1 follows at
	 * 0x7f0600e4.
	 */
	public static final int wxol_role_1_text = 0x7f0600cf;
	public static final int wxol_role_20_text = 0x7f0600e2;
	public static final int wxol_role_21_text = 0x7f0600e3;
	public static final int wxol_role_2_text = 0x7f0600d0;
	public static final int wxol_role_3_text = 0x7f0600d1;
	public static final int wxol_role_4_text = 0x7f0600d2;
	public static final int wxol_role_5_text = 0x7f0600d3;
	public static final int wxol_role_6_text = 0x7f0600d4;
	public static final int wxol_role_7_text = 0x7f0600d5;
	public static final int wxol_role_8_text = 0x7f0600d6;
	public static final int wxol_role_9_text = 0x7f0600d7;
	/**
	 * role_role_n is 0x7f060092 plus n-1 for n from 1 to 61, ending at 0x7f0600ce. The role series
	 * starts at the very next id. An index one past the end lands there: role_role_1 plus 61 is
	 * 0x7f0600cf, which is wxol_role_1_text.
	 */
	public static final int wxol_role_role_10_text = 0x7f06009b;
	public static final int wxol_role_role_11_text = 0x7f06009c;
	public static final int wxol_role_role_12_text = 0x7f06009d;
	public static final int wxol_role_role_13_text = 0x7f06009e;
	public static final int wxol_role_role_14_text = 0x7f06009f;
	public static final int wxol_role_role_15_text = 0x7f0600a0;
	public static final int wxol_role_role_16_text = 0x7f0600a1;
	public static final int wxol_role_role_17_text = 0x7f0600a2;
	public static final int wxol_role_role_18_text = 0x7f0600a3;
	public static final int wxol_role_role_19_text = 0x7f0600a4;
	public static final int wxol_role_role_1_text = 0x7f060092;
	public static final int wxol_role_role_20_text = 0x7f0600a5;
	public static final int wxol_role_role_21_text = 0x7f0600a6;
	public static final int wxol_role_role_22_text = 0x7f0600a7;
	public static final int wxol_role_role_23_text = 0x7f0600a8;
	public static final int wxol_role_role_24_text = 0x7f0600a9;
	public static final int wxol_role_role_25_text = 0x7f0600aa;
	public static final int wxol_role_role_26_text = 0x7f0600ab;
	public static final int wxol_role_role_27_text = 0x7f0600ac;

	public static final int wxol_role_role_28_text = 0x7f0600ad;
	public static final int wxol_role_role_29_text = 0x7f0600ae;
	public static final int wxol_role_role_2_text = 0x7f060093;

	public static final int wxol_role_role_30_text = 0x7f0600af;
	public static final int wxol_role_role_31_text = 0x7f0600b0;
	public static final int wxol_role_role_32_text = 0x7f0600b1;
	public static final int wxol_role_role_33_text = 0x7f0600b2;
	public static final int wxol_role_role_34_text = 0x7f0600b3;
	public static final int wxol_role_role_35_text = 0x7f0600b4;
	public static final int wxol_role_role_36_text = 0x7f0600b5;
	public static final int wxol_role_role_37_text = 0x7f0600b6;

	public static final int wxol_role_role_38_text = 0x7f0600b7;
	public static final int wxol_role_role_39_text = 0x7f0600b8;
	public static final int wxol_role_role_3_text = 0x7f060094;

	public static final int wxol_role_role_40_text = 0x7f0600b9;
	public static final int wxol_role_role_41_text = 0x7f0600ba;
	public static final int wxol_role_role_42_text = 0x7f0600bb;
	public static final int wxol_role_role_43_text = 0x7f0600bc;
	public static final int wxol_role_role_44_text = 0x7f0600bd;
	public static final int wxol_role_role_45_text = 0x7f0600be;
	public static final int wxol_role_role_46_text = 0x7f0600bf;
	public static final int wxol_role_role_47_text = 0x7f0600c0;

	public static final int wxol_role_role_48_text = 0x7f0600c1;
	public static final int wxol_role_role_49_text = 0x7f0600c2;
	public static final int wxol_role_role_4_text = 0x7f060095;

	public static final int wxol_role_role_50_text = 0x7f0600c3;
	public static final int wxol_role_role_51_text = 0x7f0600c4;
	public static final int wxol_role_role_52_text = 0x7f0600c5;
	public static final int wxol_role_role_53_text = 0x7f0600c6;
	public static final int wxol_role_role_54_text = 0x7f0600c7;
	public static final int wxol_role_role_55_text = 0x7f0600c8;
	public static final int wxol_role_role_56_text = 0x7f0600c9;
	public static final int wxol_role_role_57_text = 0x7f0600ca;

	public static final int wxol_role_role_58_text = 0x7f0600cb;
	public static final int wxol_role_role_59_text = 0x7f0600cc;
	public static final int wxol_role_role_5_text = 0x7f060096;

	public static final int wxol_role_role_60_text = 0x7f0600cd;
	public static final int wxol_role_role_61_text = 0x7f0600ce;
	public static final int wxol_role_role_6_text = 0x7f060097;

	public static final int wxol_role_role_7_text = 0x7f060098;

	public static final int wxol_role_role_8_text = 0x7f060099;

	public static final int wxol_role_role_9_text = 0x7f06009a;

	public static final int wxol_select_detail = 0x7f0602ac;

	public static final int wxol_sell = 0x7f0601b7;

	public static final int wxol_send_msg = 0x7f060218;

	/**
	 * The server series is split into two ranges. Entries 1 to 5 sit at 0x7f06008d to 0x7f060091,
	 * and entries 6 to 9 sit at 0x7f0603d6 to 0x7f0603d9. Taking server_n as server_1 plus n-1 is
	 * right only for n up to 5. For n = 6 it gives 0x7f060092, which is wxol_role_role_1_text.
	 */
	public static final int wxol_server_1_text = 0x7f06008d;

	public static final int wxol_server_2_text = 0x7f06008e;

	public static final int wxol_server_3_text = 0x7f06008f;

	public static final int wxol_server_4_text = 0x7f060090;

	public static final int wxol_server_5_text = 0x7f060091;

	/**
	 * Second server range: server_6 is 0x7f0603d6, directly after item_desc_8 at 0x7f0603d5, not
	 * after server_5. From here, server_n is server_6 plus n-6, so server_9 is 0x7f0603d9.
	 */
	public static final int wxol_server_6_text = 0x7f0603d6;

	public static final int wxol_server_7_text = 0x7f0603d7;

	public static final int wxol_server_8_text = 0x7f0603d8;

	public static final int wxol_server_9_text = 0x7f0603d9;

	public static final int wxol_server_connect_fail = 0x7f060126;

	public static final int wxol_server_disconnect = 0x7f060125;

	public static final int wxol_set_1_text = 0x7f060045;

	public static final int wxol_set_2_text = 0x7f060046;

	public static final int wxol_set_3_text = 0x7f060047;

	public static final int wxol_set_4_text = 0x7f060048;

	public static final int wxol_set_5_text = 0x7f060049;

	public static final int wxol_set_6_text = 0x7f06004a;

	/**
	 * set_text at 0x7f060044 is one below set_1 at 0x7f060045, so set_n equals set_text plus n.
	 * set_6 is 0x7f06004a, and forge_1 follows at 0x7f06004b.
	 */
	public static final int wxol_set_text = 0x7f060044;
	public static final int wxol_shop = 0x7f0601d7;

	// 商店模块
	public static final int wxol_shop_10_text = 0x7f06007a;

	public static final int wxol_shop_11_text = 0x7f06007b;

	public static final int wxol_shop_12_text = 0x7f06007c;

	public static final int wxol_shop_13_text = 0x7f06007d;

	public static final int wxol_shop_14_text = 0x7f06007e;

	public static final int wxol_shop_15_text = 0x7f06007f;

	public static final int wxol_shop_16_text = 0x7f060080;

	public static final int wxol_shop_17_text = 0x7f060081;

	public static final int wxol_shop_18_text = 0x7f060082;

	public static final int wxol_shop_19_text = 0x7f060083;

	/**
	 * shop_n is 0x7f060071 plus n-1 for n from 1 to 28, ending at 0x7f06008c. server_1 follows at
	 * 0x7f06008d.
	 */
	public static final int wxol_shop_1_text = 0x7f060071;

	public static final int wxol_shop_20_text = 0x7f060084;

	public static final int wxol_shop_21_text = 0x7f060085;
	public static final int wxol_shop_22_text = 0x7f060086;

	public static final int wxol_shop_23_text = 0x7f060087;
	public static final int wxol_shop_24_text = 0x7f060088;
	public static final int wxol_shop_25_text = 0x7f060089;

	public static final int wxol_shop_26_text = 0x7f06008a;
	public static final int wxol_shop_27_text = 0x7f06008b;
	public static final int wxol_shop_28_text = 0x7f06008c;

	public static final int wxol_shop_2_text = 0x7f060072;

	public static final int wxol_shop_3_text = 0x7f060073;

	public static final int wxol_shop_4_text = 0x7f060074;

	public static final int wxol_shop_5_text = 0x7f060075;

	public static final int wxol_shop_6_text = 0x7f060076;

	public static final int wxol_shop_7_text = 0x7f060077;

	public static final int wxol_shop_8_text = 0x7f060078;

	public static final int wxol_shop_9_text = 0x7f060079;

	public static final int wxol_skill_1_text = 0x7f06006b;

	public static final int wxol_skill_2_text = 0x7f06006c;

	public static final int wxol_skill_3_text = 0x7f06006d;

	public static final int wxol_skill_4_text = 0x7f06006e;

	public static final int wxol_skill_5_text = 0x7f06006f;

	public static final int wxol_skill_6_text = 0x7f060070;

	public static final int wxol_small_notice = 0x7f0602b8;

	public static final int wxol_sort_bag = 0x7f0601d8;

	public static final int wxol_sort_store = 0x7f0601dc;

	public static final int wxol_stunt_name = 0x7f060224;

	public static final int wxol_submit_text = 0x7f06001e;

	public static final int wxol_subsidiary_master = 0x7f060311;

	public static final int wxol_sure = 0x7f060352;

	public static final int wxol_takeout = 0x7f0601db;

	/**
	 * Unlike most groups, 1 is listed before 10 here. The values still follow the number:
	 * task_desc_n is 0x7f0603da plus n-1, so task_desc_16 is 0x7f0603e9. task_desc_1 directly
	 * follows server_9 at 0x7f0603d9.
	 */
	public static final int wxol_task_desc_1_text = 0x7f0603da;

	public static final int wxol_task_desc_10_text = 0x7f0603e3;

	public static final int wxol_task_desc_11_text = 0x7f0603e4;

	public static final int wxol_task_desc_12_text = 0x7f0603e5;

	public static final int wxol_task_desc_13_text = 0x7f0603e6;

	public static final int wxol_task_desc_14_text = 0x7f0603e7;

	public static final int wxol_task_desc_15_text = 0x7f0603e8;

	public static final int wxol_task_desc_16_text = 0x7f0603e9;

	public static final int wxol_task_desc_2_text = 0x7f0603db;

	public static final int wxol_task_desc_3_text = 0x7f0603dc;

	public static final int wxol_task_desc_4_text = 0x7f0603dd;

	public static final int wxol_task_desc_5_text = 0x7f0603de;

	public static final int wxol_task_desc_6_text = 0x7f0603df;

	public static final int wxol_task_desc_7_text = 0x7f0603e0;

	public static final int wxol_task_desc_8_text = 0x7f0603e1;

	public static final int wxol_task_desc_9_text = 0x7f0603e2;

	public static final int wxol_task_title_1 = 0x7f06002e;
	public static final int wxol_task_title_2 = 0x7f06002f;
	public static final int wxol_time = 0x7f060314;
	public static final int wxol_upgrade_im = 0x7f0601ad;
	public static final int wxol_upgrade_im_right = 0x7f0601ae;
	public static final int wxol_use = 0x7f0601bb;
	public static final int wxol_vigour_no_enought_text = 0x7f06000d;
	public static final int wxol_vigour_text = 0x7f06000f;
	public static final int wxol_wait = 0x7f060216;
	public static final int wxol_ware_equip = 0x7f0601ba;
	public static final int wxol_watch_guild_1_text = 0x7f06033f;

	public static final int wxol_watch_guild_2_text = 0x7f060340;

	public static final int wxol_watch_guild_3_text = 0x7f060341;

	public static final int wxol_watch_guild_4_text = 0x7f060342;

	public static final int wxol_wdcj_text = 0x7f060016;
	public static final int wxol_word = 0x7f0601b6;
	public static final int wxol_world = 0x7f0601a8;
	public static final int wxol_wrong_card_text = 0x7f060026;
	public static final int wxol_wrong_cardpwd = 0x7f060206;
	public static final int wxol_wrong_exception_exit = 0x7f060123;
	public static final int wxol_wrong_open_field = 0x7f0602ce;
	public static final int wxol_zls_text = 0x7f060017;

}

public static final class style
{

    /**
     * Style IDs are in type block 0x07; AppTheme follows AppBaseTheme in sort order.
     */
    public static final int AppBaseTheme = 0x7f070000;
    public static final int AppTheme = 0x7f070001;
}
}
