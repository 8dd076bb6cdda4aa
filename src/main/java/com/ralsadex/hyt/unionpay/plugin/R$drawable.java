package com.ralsadex.hyt.unionpay.plugin;

/**
 * Resource IDs for drawables in type block 0x02, numbered in ascending name order from entry
 * 0x0000. Layouts and code refer to these ints rather than to file names, so a value must match
 * the resource table packaged alongside this class.
 */
public final class R$drawable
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
