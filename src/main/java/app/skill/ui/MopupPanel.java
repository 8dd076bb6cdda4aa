/*
 * Builds the mopup report from a WorldSnapshot as a column made of a title line, one entry per
 * snapshot group and a final summary entry. Each group entry lists every member of the player's
 * current group with that group's serial, then an optional timeout percentage and an optional item
 * list. The summary repeats the members with the sum of all serials, followed by currency blocks,
 * width and height percentages, and sprite items. The panel height is the title's 35 plus the
 * measured height of every entry.
 */
package app.skill.ui;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import app.bundle2.WorldSnapshot;
import app.data.CharacterStats;
import app.data.OptionalFieldRecord;
import app.model.CurrencyRecord;
import app.model.Item;
import app.player.PlayerState;
import app.ui.overlay.RoundRectBox;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import ui.layout.Arrangers;

public final class MopupPanel extends ItemGroup {
    private TextLabel titleLabel;
    private MopupEntryPanel[] entries;

    public MopupPanel(final WorldSnapshot worldSnapshot) {
        this.fillWidth();
        this.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.titleLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_reward_login_reward_1) + (int) worldSnapshot.getKind() + GameEngine.getInstance().getResourceString(R.string.wxol_mopup_plan_1_text));
        this.titleLabel.fillWidth();
        this.titleLabel.setPaddingTop(35);
        this.titleLabel.setForeground(new RoundRectBox(-13425387, -12044252));
        this.titleLabel.setTextColor(-662369);
        this.titleLabel.setTextSize(20);
        this.dispatchArrange(this.titleLabel);
        // Starts at the title's height; each group entry adds its own height, and the summary's
        // height is added when the padding is set at the end.
        int totalHeight = 35;
        // one entry per group plus a summary entry at the end
        this.entries = new MopupEntryPanel[worldSnapshot.getGroups().length + 1];
        final OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
        // Members come from the player's group chosen by getMark. The same array feeds every group
        // entry and the summary, so an empty group leaves the entries without member lines.
        final CharacterStats[] members = player.getEntriesInGroup(player.getMark());
        int rewardSum = 0;
        // Stops one short of the array length, leaving the last slot for the summary.
        for (byte i = 0; i < this.entries.length - 1; ++i) {
            final StringBuffer sb = new StringBuffer();
            // Serials are summed across groups for the summary; for serials 30 and 50, the summary
            // shows 80 beside each member.
            rewardSum += worldSnapshot.getGroups()[i].getSerial();
            // Each member becomes its name, the reward text and the serial, then a comma, with
            // each segment prefixed by its colour tag.
            for (int j = 0; j < members.length; ++j) {
                sb.append("@{#FFFFFFFF}").append(members[j].getLabel());
                sb.append("@{#FF00FF00}").append(GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_15_text)).append(worldSnapshot.getGroups()[i].getSerial());
                sb.append("@{#FFFFFFFF}").append(',');
            }
            // A positive timeout adds a new line showing it as a percentage.
            if (worldSnapshot.getGroups()[i].getTimeout() > 0) {
                sb.append("\n");
                sb.append("@{#FFFFFF00}").append(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_plan_2_text) + (int) worldSnapshot.getGroups()[i].getTimeout()).append('%');
            }
            if (worldSnapshot.getGroups()[i].getItems() != null) {
                sb.append("\n");
                sb.append("@{#FFFFFFFF}").append(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_plan_3_text));
                for (int k = 0; k < worldSnapshot.getGroups()[i].getItems().length; ++k) {
                    // Each item's colour comes from Item.colorHexes indexed by its kind. A speed
                    // above 1 appends *speed, and a positive bind state appends a note. Items are
                    // separated by single spaces, with none after the last.
                    sb.append("@{#").append(Item.colorHexes[worldSnapshot.getGroups()[i].getItems()[k].getKind()]).append('}');
                    sb.append(worldSnapshot.getGroups()[i].getItems()[k].getLabel());
                    if (worldSnapshot.getGroups()[i].getItems()[k].getSpeed() > 1) {
                        sb.append("*" + (int) worldSnapshot.getGroups()[i].getItems()[k].getSpeed());
                    }
                    if (worldSnapshot.getGroups()[i].getItems()[k].getBindState() > 0) {
                        sb.append("@{#FF0000FF}").append(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_plan_4_text));
                    }
                    if (k < worldSnapshot.getGroups()[i].getItems().length - 1) {
                        sb.append(' ');
                    }
                }
            }
            // Titles are numbered from 1, so group index 0 gets a title with 1 between the two
            // resource strings.
            this.entries[i] = new MopupEntryPanel(this, GameEngine.getInstance().getResourceString(R.string.wxol_reward_login_reward_1) + (i + 1) + GameEngine.getInstance().getResourceString(R.string.wxol_mopup_plan_5_text), sb.toString());
            this.dispatchArrange(this.entries[i]);
            totalHeight += this.entries[i].getHeight();
        }
        final StringBuffer sb2 = new StringBuffer();
        for (int i = 0; i < members.length; ++i) {
            sb2.append("@{#FFFFFFFF}").append(members[i].getLabel());
            sb2.append("@{#FF00FF00}").append(GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_15_text)).append(rewardSum);
            sb2.append("@{#FFFFFFFF}").append(',');
        }
        // Each currency block shows its CurrencyRecord name in that kind's colour, then + and the
        // amount, with a space after every block.
        if (worldSnapshot.getBlocks() != null) {
            sb2.append("\n").append("@{#FFFFFFFF}").append(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_plan_6_text));
            for (int i = 0; i < worldSnapshot.getBlocks().length; ++i) {
                sb2.append("@{#").append(CurrencyRecord.COLOR_HEX[worldSnapshot.getBlocks()[i].getKind()]).append('}');
                sb2.append(CurrencyRecord.NAMES[worldSnapshot.getBlocks()[i].getKind()]).append('+').append(worldSnapshot.getBlocks()[i].getAmount()).append(' ');
            }
        }
        // The percentage line appears when either width or height is positive, and only the
        // positive values are written.
        if (worldSnapshot.getWidth() > 0 || worldSnapshot.getHeight() > 0) {
            sb2.append("\n");
            sb2.append("@{#FFFFFF00}").append(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_plan_9_text));
            if (worldSnapshot.getWidth() > 0) {
                sb2.append(GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_15_text)).append(worldSnapshot.getWidth()).append('%').append(' ');
            }
            if (worldSnapshot.getHeight() > 0) {
                sb2.append(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_plan_7_text)).append(worldSnapshot.getHeight()).append('%');
            }
        }
        // Sprite items use the same format as the group items.
        if (worldSnapshot.getSprites() != null) {
            sb2.append("\n");
            sb2.append("@{#FFFFFFFF}").append(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_plan_3_text));
            for (int i = 0; i < worldSnapshot.getSprites().length; ++i) {
                sb2.append("@{#").append(Item.colorHexes[worldSnapshot.getSprites()[i].getKind()]).append('}');
                sb2.append(worldSnapshot.getSprites()[i].getLabel());
                if (worldSnapshot.getSprites()[i].getSpeed() > 1) {
                    sb2.append("*" + (int) worldSnapshot.getSprites()[i].getSpeed());
                }
                if (worldSnapshot.getSprites()[i].getBindState() > 0) {
                    sb2.append("@{#FF0000FF}").append(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_plan_4_text));
                }
                if (i < worldSnapshot.getSprites().length - 1) {
                    sb2.append(' ');
                }
            }
        }
        this.entries[this.entries.length - 1] = new MopupEntryPanel(this, GameEngine.getInstance().getResourceString(R.string.wxol_mopup_plan_8_text), sb2.toString());
        this.dispatchArrange(this.entries[this.entries.length - 1]);
        // The summary's height is added here because the loop covered only the group entries.
        this.setPaddingTop(this.entries[this.entries.length - 1].getHeight() + totalHeight);
    }
}
