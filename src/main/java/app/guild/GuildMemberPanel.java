/*
 * Builds a guild member table: a title row of seven column headers above memberTable, which holds
 * one clickable row of seven cells per member. The members list and rowPanels are kept parallel by
 * index, and each row's MemberClickListener stores that index to look up its record. setMembers
 * replaces the whole list, records the current player's own entry as selfMember, sorts by level
 * and rebuilds every row. updateMember also re-sorts and rebuilds. addMember appends one row at
 * the end without sorting, and removeMember deletes the matching record and its row from both
 * lists. getOfficers and getSubsidiaryMasters filter the list by level.
 */
package app.guild;

import app.codec.ItemRecord;
import app.player.PlayerState;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.shape.SolidElement;

import java.util.ArrayList;

public final class GuildMemberPanel extends ItemGroup {
    /**
     * The seven column headers are read from app resources when the class is first loaded, so
     * GameEngine must be set up by then. Their order matches the seven cells each row builds.
     */
    private static final String[] memberTitles = {GameEngine.getInstance().getResourceString(R.string.wxol_guild_member_list), GameEngine.getInstance().getResourceString(R.string.wxol_skill_4_text), GameEngine.getInstance().getResourceString(R.string.wxol_guild_position), GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_4_text), GameEngine.getInstance().getResourceString(R.string.wxol_oblation_today), GameEngine.getInstance().getResourceString(R.string.wxol_oblation_total), GameEngine.getInstance().getResourceString(R.string.wxol_login)};
    /**
     * Rank names are indexed by level minus one, so level 2 shows guildTitles[1]. Any level
     * outside 1 to 3 throws ArrayIndexOutOfBoundsException when its row is built.
     */
    public static final String[] guildTitles = {GameEngine.getInstance().getResourceString(R.string.wxol_guildlist_2_text), GameEngine.getInstance().getResourceString(R.string.wxol_subsidiary_master), GameEngine.getInstance().getResourceString(R.string.wxol_guild_member)};
    /**
     * Column weights, one per header, that sum to 100 (20+10+10+4×15). Every row reuses them, so
     * the cells line up under the headers.
     */
    private static final byte[] columnWidths = {20, 10, 10, 15, 15, 15, 15};
    /**
     * The player's own record, picked in setMembers by matching its code to the current player's
     * type code. MemberClickListener reads its level and compares clicked records to it by
     * reference.
     */
    ItemRecord selfMember;
    private ItemGroup titleRow;
    private MainScreen memberTable;
    /**
     * Row containers in the same order as members, so index i names the same member in both lists.
     * removeMember depends on this to remove the right row.
     */
    private ArrayList rowPanels = new ArrayList();
    /**
     * Package-visible so MemberClickListener can fetch the record behind a clicked row by its
     * index.
     */
    ArrayList members = new ArrayList();

    public GuildMemberPanel() {
        this.makeFocusable();
        this.setWeightAndPriority(100, 90);
        this.setLayoutListener(Arrangers.CENTER_COLUMN);
        titleRow = new ItemGroup();
        titleRow.setWeightAndPriority(100, 10);
        titleRow.setLayoutListener(Arrangers.ROW);
        // Of this panel's column, the title row takes weight 10 and memberTable takes 90.
        this.dispatchArrange(titleRow);

        for (int i = 0; i < memberTitles.length; ++i) {
            TextLabel titleLabel = new TextLabel(memberTitles[i]);
            titleLabel.setWeightAndPriority(columnWidths[i], 100);
            titleLabel.setTextStyle(HorizontalAlign.Center);
            titleLabel.setTextSize(18);
            titleLabel.setTextColor(-1);
            titleRow.dispatchArrange(titleLabel);
        }

        memberTable = new MainScreen();
        memberTable.setWeightAndPriority(100, 90);
        memberTable.disableHorizontal();
        this.dispatchArrange(memberTable);
    }

    /**
     * Bubble sort by ascending level, done in place. It swaps only on a strict greater-than, so
     * members of equal level keep their relative order. Example: levels [3, 1, 2] become [1, 3, 2]
     * and then [1, 2, 3] on the first pass, leaving the level-1 record on top.
     */
    private void sortMembers() {
        if (members.size() > 1) {
            int memberCount = members.size();

            for (int i = 0; i < memberCount; ++i) {
                for (int j = 0; j < memberCount - i - 1; ++j) {
                    ItemRecord a = (ItemRecord) members.get(j);
                    ItemRecord b = (ItemRecord) members.get(j + 1);
                    if (a != null && a != null) {
                        if (a.getLevel() > b.getLevel()) {
                            members.set(j, b);
                            members.set(j + 1, a);
                        }
                    } else {
                        --j;
                    }
                }
            }

        }
    }

    /**
     * Builds one row per member in current list order. It appends to rowPanels without clearing
     * it, so callers must clear rowPanels first to keep it parallel with members. Each listener
     * gets the loop index, which is the member's position after sorting.
     */
    private void rebuildRows() {
        memberTable.removeAllChildren();
        int memberCount = members.size();

        int rankColor;
        for (int i = 0; i < memberCount; ++i) {
            ItemGroup row = new ItemGroup();
            row.setWeightAndPriority(100, 12);
            row.makeFocusable();
            row.setBackground(new SolidElement(0, -11254998));
            row.setLayoutListener(Arrangers.ROW);
            MemberClickListener clickListener = new MemberClickListener(this, row);
            clickListener.setIndex(i);
            row.setClickListener(clickListener);
            rowPanels.add(row);
            memberTable.dispatch(row);
            // Color rule: enabled members below level 3 get one color. Enabled members at level 3
            // or higher keep -1. Disabled members get a third color whatever their level.
            rankColor = -1;
            if (((ItemRecord) members.get(i)).isEnabled()) {
                if (((ItemRecord) members.get(i)).getLevel() < 3) {
                    rankColor = -256;
                }
            } else {
                rankColor = -6710887;
            }

            TextLabel nameLabel = new TextLabel(((ItemRecord) members.get(i)).getLabel());
            nameLabel.setWeightAndPriority(columnWidths[0], 100);
            nameLabel.setTextStyle(HorizontalAlign.Center);
            nameLabel.setTextColor(rankColor);
            nameLabel.setTextSize(18);
            row.dispatchArrange(nameLabel);
            // The int cast shows the weight without any fractional part.
            TextLabel weightLabel = new TextLabel("" + (int) ((ItemRecord) members.get(i)).getWeight());
            weightLabel.setWeightAndPriority(columnWidths[1], 100);
            weightLabel.setTextStyle(HorizontalAlign.Center);
            weightLabel.setTextColor(rankColor);
            weightLabel.setTextSize(18);
            row.dispatchArrange(weightLabel);
            // Level 1 maps to guildTitles[0]; see guildTitles for the range this relies on.
            TextLabel rankLabel = new TextLabel(guildTitles[((ItemRecord) members.get(i)).getLevel() - 1]);
            rankLabel.setWeightAndPriority(columnWidths[2], 100);
            rankLabel.setTextStyle(HorizontalAlign.Center);
            rankLabel.setTextColor(rankColor);
            rankLabel.setTextSize(18);
            row.dispatchArrange(rankLabel);
            TextLabel offsetLabel = new TextLabel("" + ((ItemRecord) members.get(i)).getOffset());
            offsetLabel.setWeightAndPriority(columnWidths[3], 100);
            offsetLabel.setTextStyle(HorizontalAlign.Center);
            offsetLabel.setTextColor(rankColor);
            offsetLabel.setTextSize(18);
            row.dispatchArrange(offsetLabel);
            TextLabel spanLabel = new TextLabel("" + ((ItemRecord) members.get(i)).getSpan());
            spanLabel.setWeightAndPriority(columnWidths[4], 100);
            spanLabel.setTextStyle(HorizontalAlign.Center);
            spanLabel.setTextColor(rankColor);
            spanLabel.setTextSize(18);
            row.dispatchArrange(spanLabel);
            TextLabel limitLabel = new TextLabel("" + ((ItemRecord) members.get(i)).getLimit());
            limitLabel.setWeightAndPriority(columnWidths[5], 100);
            limitLabel.setTextStyle(HorizontalAlign.Center);
            limitLabel.setTextColor(rankColor);
            limitLabel.setTextSize(18);
            row.dispatchArrange(limitLabel);
            TextLabel tagLabel = new TextLabel(((ItemRecord) members.get(i)).getTag());
            tagLabel.setWeightAndPriority(columnWidths[6], 100);
            tagLabel.setTextStyle(HorizontalAlign.Center);
            tagLabel.setTextColor(rankColor);
            tagLabel.setTextSize(18);
            row.dispatchArrange(tagLabel);
        }

    }

    /**
     * Builds the row the same way rebuildRows does, but skips sorting, so the new row stays last
     * until the next setMembers or updateMember. Its listener index is the new last position.
     * selfMember is not touched here.
     */
    public final void addMember(ItemRecord member) {
        members.add(member);
        ItemGroup row = new ItemGroup();
        row.setWeightAndPriority(100, 12);
        row.setLayoutListener(Arrangers.ROW);
        row.makeFocusable();
        row.setBackground(new SolidElement(0, -11254998));
        MemberClickListener clickListener = new MemberClickListener(this, row);
        clickListener.setIndex(members.size() - 1);
        row.setClickListener(clickListener);
        rowPanels.add(row);
        int rankColor = -1;
        if (member.isEnabled()) {
            if (member.getLevel() < 3) {
                rankColor = -256;
            }
        } else {
            rankColor = -6710887;
        }

        TextLabel nameLabel = new TextLabel(member.getLabel());
        nameLabel.setWeightAndPriority(columnWidths[0], 100);
        nameLabel.setTextStyle(HorizontalAlign.Center);
        nameLabel.setTextColor(rankColor);
        nameLabel.setTextSize(18);
        row.dispatchArrange(nameLabel);
        TextLabel weightLabel = new TextLabel("" + (int) member.getWeight());
        weightLabel.setWeightAndPriority(columnWidths[1], 100);
        weightLabel.setTextStyle(HorizontalAlign.Center);
        weightLabel.setTextColor(rankColor);
        weightLabel.setTextSize(18);
        row.dispatchArrange(weightLabel);
        TextLabel rankLabel = new TextLabel(guildTitles[member.getLevel() - 1]);
        rankLabel.setWeightAndPriority(columnWidths[2], 100);
        rankLabel.setTextStyle(HorizontalAlign.Center);
        rankLabel.setTextColor(rankColor);
        rankLabel.setTextSize(18);
        row.dispatchArrange(rankLabel);
        TextLabel offsetLabel = new TextLabel("" + member.getOffset());
        offsetLabel.setWeightAndPriority(columnWidths[3], 100);
        offsetLabel.setTextStyle(HorizontalAlign.Center);
        offsetLabel.setTextColor(rankColor);
        offsetLabel.setTextSize(18);
        row.dispatchArrange(offsetLabel);
        TextLabel spanLabel = new TextLabel("" + member.getSpan());
        spanLabel.setWeightAndPriority(columnWidths[4], 100);
        spanLabel.setTextStyle(HorizontalAlign.Center);
        spanLabel.setTextColor(rankColor);
        spanLabel.setTextSize(18);
        row.dispatchArrange(spanLabel);
        TextLabel limitLabel = new TextLabel("" + member.getLimit());
        limitLabel.setWeightAndPriority(columnWidths[5], 100);
        limitLabel.setTextStyle(HorizontalAlign.Center);
        limitLabel.setTextColor(rankColor);
        limitLabel.setTextSize(18);
        row.dispatchArrange(limitLabel);
        TextLabel tagLabel = new TextLabel(member.getTag());
        tagLabel.setWeightAndPriority(columnWidths[6], 100);
        tagLabel.setTextStyle(HorizontalAlign.Center);
        tagLabel.setTextColor(rankColor);
        tagLabel.setTextSize(18);
        row.dispatchArrange(tagLabel);
        memberTable.dispatch(row);
    }

    /**
     * Replaces the whole list. Both lists are cleared first because rebuildRows only appends. If
     * several records match the player's code, the last one becomes selfMember.
     */
    public final void setMembers(ItemRecord[] members) {
        this.members.clear();
        this.rowPanels.clear();
        if (members != null) {
            for (int i = 0; i < members.length; ++i) {
                this.members.add(members[i]);
                if (members[i].getCode() == PlayerState.INSTANCE.getPlayer().getTypeCode()) {
                    selfMember = members[i];
                }
            }

            // Sorting comes before rebuilding so the indices handed to the row listeners match
            // sorted positions.
            sortMembers();
            rebuildRows();
        }
    }

    /**
     * Replaces the first record with the same code, then re-sorts, since the level may have
     * changed, and rebuilds every row. If no code matches, the list is unchanged but the rows are
     * still rebuilt.
     */
    public final void updateMember(ItemRecord member) {
        for (int i = 0; i < members.size(); ++i) {
            if (member.getCode() == ((ItemRecord) members.get(i)).getCode()) {
                members.set(i, member);
                break;
            }
        }

        sortMembers();
        // Cleared here because rebuildRows only appends to it.
        rowPanels.clear();
        rebuildRows();
    }

    /**
     * Returns every member above level 1, in list order. One pass counts them and a second fills
     * an array of exactly that size. Example: levels [1, 2, 3, 2] give three records. With zero or
     * one members it returns null rather than an empty array.
     */
    public final ItemRecord[] getOfficers() {
        ItemRecord[] officers = null;
        int index = 0;
        if (members.size() > 1) {
            int memberCount = members.size();
            int count = 0;

            for (int i = 0; i < memberCount; ++i) {
                count = ((ItemRecord) members.get(i)).getLevel() > 1 ? count + 1 : count;
            }

            officers = new ItemRecord[count];

            for (int i = 0; i < memberCount; ++i) {
                if (((ItemRecord) members.get(i)).getLevel() > 1) {
                    officers[index] = (ItemRecord) members.get(i);
                    ++index;
                }
            }
        }

        return officers;
    }

    /**
     * Matches by code, not by reference, and takes the first hit. The found index is used for
     * members, rowPanels and memberTable alike. An unknown code changes nothing, and the remaining
     * rows are not rebuilt.
     */
    public final void removeMember(ItemRecord member) {
        boolean found = false;

        int i;
        for (i = 0; i < members.size(); ++i) {
            if (member.getCode() == ((ItemRecord) members.get(i)).getCode()) {
                found = true;
                break;
            }
        }

        if (found) {
            members.remove(i);
            ItemGroup row = (ItemGroup) rowPanels.get(i);
            memberTable.removeChild(row);
            rowPanels.remove(i);
        }
    }

    /**
     * Uses the same two-pass count-then-fill scheme as getOfficers but keeps only level exactly 2.
     * Levels [1, 2, 3, 2] give two records, and zero or one members give null.
     */
    public final ItemRecord[] getSubsidiaryMasters() {
        ItemRecord[] masters = null;
        int index = 0;
        if (members.size() > 1) {
            int memberCount = members.size();
            int count = 0;

            for (int i = 0; i < memberCount; ++i) {
                count = ((ItemRecord) members.get(i)).getLevel() == 2 ? count + 1 : count;
            }

            masters = new ItemRecord[count];

            for (int i = 0; i < memberCount; ++i) {
                if (((ItemRecord) members.get(i)).getLevel() == 2) {
                    masters[index] = (ItemRecord) members.get(i);
                    ++index;
                }
            }
        }

        return masters;
    }
}
