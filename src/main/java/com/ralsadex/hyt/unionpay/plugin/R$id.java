package com.ralsadex.hyt.unionpay.plugin;

/**
 * Generated table of view ids for this package's layouts. Each value follows the Android resource
 * id form 0xPPTTEEEE: package byte 0x7F, type byte 0x08 for ids, then the entry index. For
 * example, llToast = 2131230720 = 0x7F080000 is entry 0, and tvTextToast = 2131230721 is entry 1.
 * The fields are static final, so javac copies each number into every class that reads it. A
 * changed value takes effect only after all callers are recompiled, and it must still match the
 * compiled resource table. Otherwise findViewById finds no view or the wrong one.
 */
public final class R$id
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
