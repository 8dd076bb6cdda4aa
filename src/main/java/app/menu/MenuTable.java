/*
 * Lookup tables for menu functions: an array of names filled from string resources when the class
 * loads, and a switch that builds the icon element for a function id. Names and icons are kept
 * apart, so an id can have a name but no icon, and getMenuIcon returns null for ids it has no case
 * for.
 */
package app.menu;

import app.ui.draw.ImageView2;
import app.bitmap.BitmapLoader;
import ui.layout2.Element2;
import ui.shape.BitmapElement;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

/**
 * Holds only static members and keeps no per-instance state.
 */
public final class MenuTable {
    /**
     * Holds 99 names in id order: index i holds wxol_name_func_(i+1)_text, so index 0 is func_1
     * and index 98 is func_99. The array is built in the static initializer through
     * GameEngine.getInstance(). The engine must therefore return resource strings before MenuTable
     * is first touched, and the strings are never re-read afterwards.
     */
    public static final String[] menuNames = {GameEngine.getInstance().getResourceString(R.string.wxol_name_func_1_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_2_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_3_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_4_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_5_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_6_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_7_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_8_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_9_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_10_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_11_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_12_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_13_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_14_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_15_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_16_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_17_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_18_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_19_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_20_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_21_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_22_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_23_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_24_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_25_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_26_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_27_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_28_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_29_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_30_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_31_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_32_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_33_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_34_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_35_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_36_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_37_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_38_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_39_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_40_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_41_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_42_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_43_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_44_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_45_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_46_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_47_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_48_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_49_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_50_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_51_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_52_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_53_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_54_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_55_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_56_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_57_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_58_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_59_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_60_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_61_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_62_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_63_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_64_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_65_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_66_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_67_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_68_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_69_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_70_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_71_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_72_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_73_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_74_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_75_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_76_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_77_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_78_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_79_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_80_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_81_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_82_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_83_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_84_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_85_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_86_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_87_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_88_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_89_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_90_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_91_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_92_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_93_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_94_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_95_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_96_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_97_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_98_text), GameEngine.getInstance().getResourceString(R.string.wxol_name_func_99_text)};

    /**
     * Maps a function id to an icon element, mostly through ImageView2.create with a drawable
     * resource. It returns null for any id without a case, such as 11, 13, 18, 28, 85 or 94, and
     * for any id outside 1 to 98, so callers must handle null.
     */
    public static Element2 getMenuIcon(short id) {
        // Starts as null, so an unmatched id leaves the switch without a match and null is
        // returned.
        Element2 element2 = null;
        // Several ids that MenuAction handles have no icon here, namely 28 to 31, 33, 85, 89 to 91
        // and 94. Id 78 has an icon here but no case in MenuAction.
        switch (id) {
            // Ids 1 to 10 each have an icon; after that the cases skip 11, 13 and 18.
            case 1:
                element2 = ImageView2.create(R.drawable.menu_role);
                break;
            case 2:
                element2 = ImageView2.create(R.drawable.menu_bag);
                break;
            case 3:
                element2 = ImageView2.create(R.drawable.menu_forge);
                break;
            case 4:
                element2 = ImageView2.create(R.drawable.menu_deploy);
                break;
            case 5:
                element2 = ImageView2.create(R.drawable.menu_skill);
                break;
            case 6:
                element2 = ImageView2.create(R.drawable.menu_fate);
                break;
            case 7:
                element2 = ImageView2.create(R.drawable.menu_soul);
                break;
            case 8:
                element2 = ImageView2.create(R.drawable.menu_friend);
                break;
            case 9:
                element2 = ImageView2.create(R.drawable.menu_guild);
                break;
            case 10:
                element2 = ImageView2.create(R.drawable.menu_money);
                break;
            case 12:
                element2 = ImageView2.create(R.drawable.menu_jjc);
                break;
            case 14:
                element2 = ImageView2.create(R.drawable.menu_convoy);
                break;
            case 15:
                element2 = ImageView2.create(R.drawable.menu_act);
                break;
            case 16:
                element2 = ImageView2.create(R.drawable.menu_gacts);
                break;
            case 17:
                element2 = ImageView2.create(R.drawable.menu_guoyuan);
                break;
            case 19:
                element2 = ImageView2.create(R.drawable.menu_power);
                break;
            case 20:
                element2 = ImageView2.create(R.drawable.menu_sitdown);
                break;
            case 26:
                element2 = ImageView2.create(R.drawable.menu_pay);
                break;
            case 35:
                element2 = ImageView2.create(R.drawable.menu_campaign);
                break;
            case 36:
                element2 = ImageView2.create(R.drawable.menu_war);
                break;
            case 77:
                // Ids 77 and 78 do not use a drawable resource; they take UI images loaded by
                // number through BitmapLoader, each wrapped in a new BitmapElement.
                element2 = new BitmapElement(BitmapLoader.getUiImage(160));
                break;
            case 78:
                element2 = new BitmapElement(BitmapLoader.getUiImage(161));
                break;
            case 79:
                element2 = ImageView2.create(R.drawable.menu_bangzhan);
                break;
            case 83:
                element2 = ImageView2.create(R.drawable.menu_system);
                break;
            case 84:
                element2 = ImageView2.create(R.drawable.menu_social);
                break;
            case 87:
                element2 = ImageView2.create(R.drawable.menu_recharge);
                break;
            case 88:
                element2 = ImageView2.create(R.drawable.menu_reward);
                break;
            case 92:
                element2 = ImageView2.create(R.drawable.menu_strength);
                break;
            case 93:
                element2 = ImageView2.create(R.drawable.menu_score);
                break;
            case 95:
                element2 = ImageView2.create(R.drawable.menu_tyro);
                break;
            case 96:
                element2 = ImageView2.create(R.drawable.menu_world);
                break;
            case 97:
                element2 = ImageView2.create(R.drawable.menu_meridians);
                break;
            case 98:
                element2 = ImageView2.create(R.drawable.menu_arts);
                break;
        }
        // Single return after the switch; the result is null when no case matched.
        return element2;
    }
}
