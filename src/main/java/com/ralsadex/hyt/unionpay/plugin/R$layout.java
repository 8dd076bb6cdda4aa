package com.ralsadex.hyt.unionpay.plugin;

/**
 * Layout resource IDs in type block 0x03, assigned in ascending name order starting at 0x7f030000.
 */
public final class R$layout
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
