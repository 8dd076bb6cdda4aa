/*
 * Three static methods each turn one EntryDetails into display text made of plain text and inline
 * eight-hex-digit colour tags of the form @{#...}, where each tag sets the colour of the text
 * after it. Labels come from resource strings fetched through the GameEngine instance, and values
 * come from the details object. The methods share no state, so they can be called in any order.
 */
package com.dralafen;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import app.model.CurrencyRecord;
import app.model.Item;
import app.profile.EntryDetails;

public final class TextFormatter {

    /**
     * Sections are appended only when present: a positive count, a non-null currency array and a
     * non-null child array. With all three absent the result is empty. Each listed piece ends with
     * a space, and the child list starts on its own line.
     */
    public static final String describeStatus(EntryDetails details) {
        int i = 0;
        StringBuilder builder = new StringBuilder();
        int value = details.getCount();
        // A count of zero or below adds nothing, not even the label.
        if (value > 0) {
            builder.append("@{#FFFFFFFF}" + GameEngine.getInstance().getResourceString(R.string.wxol_exp_text)
                    + "@{#FF00FF00}").append(value).append(' ');
        }
        CurrencyRecord[] items = details.getItems();
        if (items != null) {
            int length = items.length;
            for (int i2 = 0; i2 < length; i2++) {
                CurrencyRecord item = items[i2];
                // getKind() indexes NAMES directly, so every record's kind must be a valid index
                // into that array; a record of kind k with amount 50 renders as NAMES[k] followed
                // by +50.
                builder.append("@{#FFFFFFFF}").append(CurrencyRecord.NAMES[item.getKind()]);
                builder.append("+@{#FF00FF00}").append(item.getAmount()).append(' ');
            }
        }
        Item[] children = details.getChildren();
        if (children != null) {
            builder.append('\n');
            int length2 = children.length;
            // For a child whose level is 6, bits 2 and 4 are both set; bit 2 is tested first, so
            // the first description text is used. A level with none of the eight tested bits set
            // gets no prefix, only the coloured label.
            for (i = 0; i < length2; i++) {
                Item target = children[i];
                builder.append("@{#FFFFFFFF}");
                // The first matching flag bit picks the prefix text
                if ((target.getLevel() & 2) != 0) {
                    builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_task_desc_1_text));
                } else if ((target.getLevel() & 256) != 0) {
                    builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_task_desc_2_text));
                } else if ((target.getLevel() & 4) != 0) {
                    builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_task_desc_3_text));
                } else if ((target.getLevel() & 64) != 0) {
                    builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_task_desc_4_text));
                } else if ((target.getLevel() & 32) != 0) {
                    builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_task_desc_5_text));
                } else if ((target.getLevel() & 128) != 0) {
                    builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_task_desc_6_text));
                } else if ((target.getLevel() & 16) != 0) {
                    builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_task_desc_7_text));
                } else if ((target.getLevel() & 1) != 0) {
                    builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_task_desc_8_text));
                }
                // The label's colour tag comes from colorHexes at the child's kind, so that kind
                // must index the array; the tag on the next line switches the colour back before
                // the x multiplier.
                builder.append("@{#").append(Item.colorHexes[target.getKind()]).append("}").append("[").append(target.getLabel()).append("]");
                builder.append("@{#FFFFFFFF} x ").append(target.getSpeed()).append(' ');
            }
        }
        return builder.toString();
    }

    /**
     * When values is non-null it must hold at least two entries, shown as ( first / second ); a
     * null array yields the fallback resource text instead of the pair.
     */
    public static final String describeSummary(EntryDetails details) {
        StringBuilder builder = new StringBuilder();
        builder.append(details.getDescription());
        short[] values = details.getValues();
        if (values != null) {
            builder.append("@{#FFFFFF00} ( ").append(values[0]).append(" / ").append(values[1]).append(" )");
        } else {
            builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_no_text));
        }
        return builder.toString();
    }

    /**
     * The prefix is picked by group 0, 1 or 2, and any other group adds none. Kind 2 opens with a
     * colour tag that stays in effect through the prefix and title, and kinds outside 0 to 3 end
     * right after the title.
     */
    public static final String describeDetail(EntryDetails details) {
        StringBuilder builder = new StringBuilder();
        if (details.getKind() == 2) {
            builder.append("@{#FF00FF00}");
        }
        switch (details.getGroup()) {
            case 0:
                builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_task_desc_9_text));
                break;
            case 1:
                builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_task_desc_10_text));
                break;
            case 2:
                builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_task_desc_11_text));
                break;
        }
        builder.append(details.getTitle());
        if (details.getKind() == 2) {
            builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_task_desc_12_text));
            builder.append("\n");
            builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_task_desc_13_text));
            builder.append("@{#FFFFFF00}");
            builder.append(details.getSuffix());
        } else if (details.getKind() == 3) {
            builder.append("@{#FFFF0000}");
            builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_task_desc_14_text));
            builder.append("\n");
            // For kind 3 the depth number sits on its own line between two resource texts.
            builder.append(details.getDepth());
            builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_task_desc_15_text));
        } else if (details.getKind() == 1) {
            builder.append("\n");
            // Kind 1 adds only a line break when values is null; otherwise the description and
            // (first/second) follow, with no spaces, unlike describeSummary.
            if (details.getValues() != null) {
                builder.append(details.getDescription());
                builder.append('(');
                builder.append(details.getValues()[0]);
                builder.append('/');
                builder.append(details.getValues()[1]);
                builder.append(')');
            }
        } else if (details.getKind() == 0) {
            builder.append("\n");
            builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_task_desc_16_text));
            builder.append("@{#FFFFFF00}");
            builder.append(details.getAlias());
        }
        return builder.toString();
    }

}
