package com.ralsadex.hyt.unionpay.plugin;

/**
 * Holds the integer ids of the app's string resources, one constant per name. Each value packs
 * three fields: the top byte is the package (0x7f), the next byte is the resource type (0x06 for
 * every entry here), and the low 16 bits are the entry index. For example, hello is 0x7f060000,
 * which is entry 0, and app_name is 0x7f060001, which is entry 1. Because the top byte is 0x7f,
 * every value is a positive int; 0x7f060000 is 2131099648.
 */
public final class R$string {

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
