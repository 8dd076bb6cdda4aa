/*
 * Builds the display text for an item: a header made of a colour marker chosen by the item's kind
 * and its label, then a body chosen by the item's level value. The level names and attribute names
 * are localized strings read through the GameEngine singleton once, when the class is initialized.
 * levelText turns a tier number into one of the level names plus a step count, and the level-2
 * body uses it in the header. The result is a plain string with @{#...} colour markers between
 * runs of text; nothing is drawn here.
 */
package com.dralafen;

import app.model.Item;
import app.model.StatRecord;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

public final class ItemDescriptions {

    /**
     * Fifteen names indexed by tier / 10, so levelText covers tiers 0 to 150. The lookups run
     * during static initialization, so the array holds whatever the engine resolves the first time
     * this class is used.
     */
    public static final String[] strengthenLevelNames = new String[]{GameEngine.getInstance().getResourceString(R.string.wxol_item_strengthen_level_1_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_strengthen_level_2_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_strengthen_level_3_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_strengthen_level_4_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_strengthen_level_5_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_strengthen_level_6_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_strengthen_level_7_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_strengthen_level_8_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_strengthen_level_9_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_strengthen_level_10_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_strengthen_level_11_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_strengthen_level_12_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_strengthen_level_13_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_strengthen_level_14_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_strengthen_level_15_text)};
    /**
     * Eighteen attribute names. Every attribute code read in describeItem (primary codes, tag
     * codes, layout kind and mode) indexes this array, so those codes must lie in 0..17.
     */
    public static final String[] attributeNames = new String[]{GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_1_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_2_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_3_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_4_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_5_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_6_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_7_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_8_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_9_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_10_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_11_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_12_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_13_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_14_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_15_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_16_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_17_text), GameEngine.getInstance().getResourceString(R.string.wxol_item_attribute_level_18_text)};

    /**
     * Splits the unsigned tier into a name index (tens) and a step (units), then returns name,
     * step and a fixed suffix character. Example: tier 23 gives index 2, step 3; tier 20 gives
     * index 1, step 10; tier 150 gives index 14, step 10, the highest tier the fifteen names
     * cover.
     */
    public static String levelText(final StatRecord attr) {
        int prefix = attr.getTierUnsigned() / 10;
        int suffix = attr.getTierUnsigned() % 10;
        // Multiples of ten belong to the previous name as step 10, not to the next name as step 0.
        // Tier 0 stays name index 0, step 0.
        if (suffix == 0 && prefix > 0) {
            prefix--;
            suffix = 10;
        }
        // The step is appended as a decimal number, so it is 1..10 for any non-zero tier and 0
        // only for tier 0.
        return ItemDescriptions.strengthenLevelNames[prefix] + suffix + "\u7ea7";
    }

    /**
     * Every description starts with the kind's colour marker and the label. The switch adds a body
     * only for level values 1, 2, 4, 16, 32, 64 and 256, so any other value returns just that
     * header.
     */
    public static String describeItem(final Item itemDef) {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("@{#").append(Item.colorHexes[itemDef.getKind()]).append("}");
        stringBuilder.append(itemDef.getLabel());
        switch (itemDef.getLevel()) {
            case 1: {
                stringBuilder.append("\n@{#FFFFFFFF}");
                stringBuilder.append(itemDef.getCaption().getText());
                break;
            }
            case 2: {
                // The tier text from levelText goes in brackets on the header line, before the
                // body starts on its own line with a fresh marker.
                stringBuilder.append(" [").append(levelText(itemDef.getTiming())).append("]");
                stringBuilder.append("\n@{#FFFFFFFF}");
                // Codes and values are parallel arrays: entry i prints as attribute name, '+',
                // value and a newline, so the value array must be at least as long as the code
                // array.
                final byte[] primaryCodes = itemDef.getTiming().getCodes();
                final int[] primaryValues = itemDef.getTiming().getIndexes();
                for (int i = 0; i < primaryCodes.length; ++i) {
                    stringBuilder.append(ItemDescriptions.attributeNames[primaryCodes[i]]).append("+").append(primaryValues[i]).append("\n");
                }
                // The tag list is optional. When present, it prints after a second marker in the
                // same name+value form, pairing getTags codes with getOffsets values.
                if (itemDef.getTiming().getTags() != null) {
                    stringBuilder.append("@{#FFFF00FF}");
                    final byte[] tagCodes = itemDef.getTiming().getTags();
                    final int[] tagValues = itemDef.getTiming().getOffsets();
                    for (int j = 0; j < tagCodes.length; ++j) {
                        stringBuilder.append(ItemDescriptions.attributeNames[tagCodes[j]]).append("+").append(tagValues[j]).append("\n");
                    }
                }
                // Each set bit of the grade appends one resource string after this label, in bit
                // order and with no separator. Example: grade 5 (bits 0x1 and 0x4) appends the
                // texts for 0x1 and 0x4; grade 0 leaves nothing after the colon. Bits above 0x10
                // are ignored.
                stringBuilder.append("@{#FF00FFFF}" + GameEngine.getInstance().getResourceString(R.string.wxol_item_desc_1_text) + ":");
                if ((itemDef.getTiming().getGrade() & 0x1) != 0x0) {
                    stringBuilder.append(GameEngine.getInstance().getResourceString(R.string.wxol_item_desc_2_text));
                }
                if ((itemDef.getTiming().getGrade() & 0x2) != 0x0) {
                    stringBuilder.append(GameEngine.getInstance().getResourceString(R.string.wxol_item_desc_3_text));
                }
                if ((itemDef.getTiming().getGrade() & 0x4) != 0x0) {
                    stringBuilder.append(GameEngine.getInstance().getResourceString(R.string.wxol_item_desc_4_text));
                }
                if ((itemDef.getTiming().getGrade() & 0x8) != 0x0) {
                    stringBuilder.append(GameEngine.getInstance().getResourceString(R.string.wxol_item_desc_5_text));
                }
                if ((itemDef.getTiming().getGrade() & 0x10) != 0x0) {
                    stringBuilder.append(GameEngine.getInstance().getResourceString(R.string.wxol_item_desc_6_text));
                }
                // The body ends with a second labelled line holding the weight, followed by
                // another resource string.
                stringBuilder.append("\n@{#FF00FFFF}" + GameEngine.getInstance().getResourceString(R.string.wxol_item_desc_7_text) + ":").append(itemDef.getTiming().getWeight()).append(GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text));
                break;
            }
            case 4: {
                stringBuilder.append("\n@{#FFFFFFFF}");
                stringBuilder.append(itemDef.getEffects().getLabel());
                stringBuilder.append("\n@{#FF00FFFF}" + GameEngine.getInstance().getResourceString(R.string.wxol_item_desc_8_text) + ":");
                stringBuilder.append("\n");
                // Required items and required amounts are parallel arrays. Each entry prints as
                // label, the item's getSpeed() value, '/', and the required byte, e.g. "X 3/5".
                final Item[] requiredItems = itemDef.getEffects().getItems();
                final byte[] requiredValues = itemDef.getEffects().getBlob();
                for (int k = 0; k < requiredItems.length; ++k) {
                    // An entry that has reached its required value gets the first marker;
                    // otherwise it gets the plain one. The comparison uses the same two numbers
                    // that are printed.
                    if (requiredItems[k].getSpeed() >= requiredValues[k]) {
                        stringBuilder.append("@{#FF00FF00}");
                        stringBuilder.append(requiredItems[k].getLabel()).append(' ').append(requiredItems[k].getSpeed()).append('/').append(requiredValues[k]);
                    }
                    else {
                        stringBuilder.append("@{#FFFFFFFF}");
                        stringBuilder.append(requiredItems[k].getLabel()).append(' ').append(requiredItems[k].getSpeed()).append('/').append(requiredValues[k]);
                    }
                    // A comma in the plain marker separates entries, so three entries get two
                    // commas and no trailing one.
                    if (k < requiredItems.length - 1) {
                        stringBuilder.append("@{#FFFFFFFF}");
                        stringBuilder.append(',');
                    }
                }
                break;
            }
            case 16: {
                // Without a layout object this level adds no body. With one, it prints the caption
                // text, not anything from the layout.
                if (itemDef.getLayout() != null) {
                    stringBuilder.append("\n@{#FFFFFFFF}");
                    stringBuilder.append(itemDef.getCaption().getText());
                    break;
                }
                break;
            }
            case 32: {
                stringBuilder.append("\n@{#FFFFFFFF}");
                stringBuilder.append(itemDef.getCaption().getText());
                break;
            }
            case 64: {
                // Only a positive bonus produces a body; with a bonus of 0 or less the item shows
                // only its header line.
                if (itemDef.getLayout().getBonus() > 0) {
                    stringBuilder.append(" lv").append(itemDef.getLayout().getLevel());
                    // The header gains " lv" and the layout level. The next line shows getDuration
                    // and getCooldown as "a/b" after the exp label.
                    stringBuilder.append("\n@{#FFFFFFFF}" + GameEngine.getInstance().getResourceString(R.string.wxol_exp_text) + " ").append(itemDef.getLayout().getDuration()).append('/').append(itemDef.getLayout().getCooldown());
                    stringBuilder.append("\n@{#FF00FF00}");
                    if (itemDef.getLayout().getBonus() > 0) {
                        stringBuilder.append(ItemDescriptions.attributeNames[itemDef.getLayout().getKind()]);
                        stringBuilder.append("+").append(itemDef.getLayout().getBonus());
                    }
                    // A second attribute line appears only when extra is positive, and its name
                    // comes from getMode rather than getKind.
                    if (itemDef.getLayout().getExtra() > 0) {
                        stringBuilder.append("\n");
                        stringBuilder.append(ItemDescriptions.attributeNames[itemDef.getLayout().getMode()]);
                        stringBuilder.append("+").append(itemDef.getLayout().getExtra());
                    }
                    break;
                }
                break;
            }
            case 256: {
                stringBuilder.append("\n@{#FFFFFFFF}");
                stringBuilder.append(itemDef.getPayload().getName());
                break;
            }
        }
        return stringBuilder.toString();
    }

}
