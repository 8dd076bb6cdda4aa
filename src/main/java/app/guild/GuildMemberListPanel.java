/*
 * Singleton pop-up that lists guild members, one row each, showing the member's label, a title
 * chosen by level and two action buttons enabled according to the viewer's role. setMembers loads
 * a fresh array, counts level-2 members into adminCount, sorts by level and rebuilds the rows.
 * updateMember patches one member's level and rebuilds only for role 0. Each row's first button
 * runs GuildApproveHandler and its second runs GuildRemoveHandler, both holding the row index into
 * members, so rows and members must stay in the same order.
 */
package app.guild;

import app.codec.ItemRecord;
import app.ui.draw.ImageView2;
import app.ui2.StyledShape;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.RegisteredView;
import app.ui2.ScreenLevel;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import java.util.ArrayList;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class GuildMemberListPanel extends RegisteredView {
    /**
     * Column headers. titleWidths gives their weights, 25 + 25 + 50 = 100, the same split used by
     * each row's name, title and action cells.
     */
    private static final String[] titleLabels = new String[]{GameEngine.getInstance().getResourceString(R.string.wxol_guild_member),
            GameEngine.getInstance().getResourceString(R.string.wxol_member_view_1_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_member_view_2_text)};
    private static final byte[] titleWidths = new byte[]{25, 25, 50};
    private static final String[] actionLabels = new String[]{GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_13_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_guildlist_7_text)};
    /**
     * Declared after the three arrays because static fields initialise in textual order and the
     * constructor reads titleLabels and titleWidths; placed above them, it would find those arrays
     * null.
     */
    public static GuildMemberListPanel instance = new GuildMemberListPanel();
    /**
     * Number of members at level 2, recounted by setMembers and, for role 0, by updateMember.
     * rebuildList uses it to decide whether level-3 members get the first button.
     */
    private byte adminCount;
    /**
     * Viewer role given to setMembers. 0 and non-zero select different button rules, and 1 also
     * selects the approve dialog's wording and listener byte.
     */
    byte role;
    ArrayList members = new ArrayList();
    /**
     * Parallel to members by index; setMembers reallocates both arrays to the record count before
     * rebuildList fills them.
     */
    private StyledShape[] detailButtons;
    private StyledShape[] applyButtons;
    private MainScreen memberList;

    private GuildMemberListPanel() {
        this.setWeightAndPriority(50, 70);
        this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        this.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.setBackground(ImageView2.create(R.drawable.npcdialog_skin));
        this.setPosition(ScreenLevel.top);
        ItemGroup header = new ItemGroup();
        header.setWeightAndPriority(100, 20);
        this.appendComponent(header);
        TextLabel title = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_member_view_3_text));
        title.setHorizontalAlign(HorizontalAlign.Center);
        title.setVerticalAlign(VerticalAlign.Center);
        title.setFixedSize();
        title.setTextColor(-1);
        title.setTextSize(20);
        header.dispatchArrange(title);
        StyledShape closeButton = new StyledShape();
        closeButton.setHorizontalAlign(HorizontalAlign.Right);
        closeButton.setVerticalAlign(VerticalAlign.Top);
        closeButton.setMargin(0, -12, -12, 0);
        closeButton.setPadding(48, 48);
        closeButton.setRenderers(ImageView2.create(R.drawable.btn_close_normal), ImageView2.create(R.drawable.btn_close_press), null);
        closeButton.setClickListener(new GuildMemberListCloseHandler(this));
        header.dispatchArrange(closeButton);
        ItemGroup columnHeader = new ItemGroup();
        columnHeader.setWeightAndPriority(100, 10);
        columnHeader.setLayoutListener(Arrangers.ROW);
        this.appendComponent(columnHeader);

        // Header labels are built from titleLabels, so titleWidths must be at least as long.
        for (int i = 0; i < titleLabels.length; ++i) {
            TextLabel columnLabel = new TextLabel(titleLabels[i]);
            columnLabel.setWeightAndPriority(titleWidths[i], 100);
            columnLabel.setTextStyle(HorizontalAlign.Center);
            columnLabel.setTextColor(-1);
            columnLabel.setTextSize(18);
            columnHeader.dispatchArrange(columnLabel);
        }

        this.memberList = new MainScreen();
        this.memberList.setWeightAndPriority(100, 65);
        this.memberList.setMargin(0, 5, 0, 0);
        this.memberList.requestLayout();
        this.appendComponent(this.memberList);
    }

    /**
     * In-place bubble sort, ascending by getLevel. Each pass moves the highest remaining level to
     * the end, and equal levels are never swapped, so their relative order holds. For levels 3, 1,
     * 2 the first pass already gives 1, 2, 3.
     */
    private void sortByLevel() {
        if (this.members.size() > 1) {
            int count = this.members.size();

            for (int pass = 0; pass < count; ++pass) {
                for (int i = 0; i < count - pass - 1; ++i) {
                    ItemRecord current = (ItemRecord) this.members.get(i);
                    ItemRecord next = (ItemRecord) this.members.get(i + 1);
                    if (current == null || current == null) {
                        --i;
                    } else if (current.getLevel() > next.getLevel()) {
                        this.members.set(i, next);
                        this.members.set(i + 1, current);
                    }
                }
            }
        }

    }

    /**
     * Discards all rows and builds one per member, first with both buttons disabled, then enables
     * buttons by role in a second pass. It needs detailButtons and applyButtons at least as long
     * as members, which setMembers ensures.
     */
    private void rebuildList() {
        this.memberList.removeAllChildren();
        int count = this.members.size();

        ItemGroup row;
        for (int i = 0; i < count; ++i) {
            row = new ItemGroup();
            row.setWeightAndPriority(100, 16);
            row.setLayoutListener(Arrangers.ROW);
            this.memberList.dispatchArrange(row);
            // Enabled members below level 3 are highlighted, disabled ones greyed out
            int color = -1;
            if (((ItemRecord) this.members.get(i)).isEnabled()) {
                if (((ItemRecord) this.members.get(i)).getLevel() < 3) {
                    color = -256;
                }
            } else {
                color = -6710887;
            }

            TextLabel nameLabel = new TextLabel(((ItemRecord) this.members.get(i)).getLabel());
            nameLabel.setWeightAndPriority(25, 100);
            nameLabel.setTextColor(color);
            nameLabel.setTextSize(18);
            nameLabel.setTextStyle(HorizontalAlign.Center);
            row.dispatchArrange(nameLabel);
            // Titles are indexed by level minus one, so every level must run from 1 to
            // guildTitles.length; a level of 0 would throw.
            TextLabel titleLabel = new TextLabel(GuildMemberPanel.guildTitles[((ItemRecord) this.members.get(i)).getLevel() - 1]);
            titleLabel.setWeightAndPriority(25, 100);
            titleLabel.setTextColor(color);
            titleLabel.setTextSize(18);
            titleLabel.setTextStyle(HorizontalAlign.Center);
            row.dispatchArrange(titleLabel);
            ItemGroup actions = new ItemGroup();
            actions.setWeightAndPriority(50, 100);
            actions.setLayoutListener(Arrangers.CENTER_ROW);
            row.dispatchArrange(actions);
            this.detailButtons[i] = new StyledShape(actionLabels[0]);
            this.detailButtons[i].setPadding(80, 30);
            this.detailButtons[i].setVerticalAlign(VerticalAlign.Center);
            // Starting disabled means that, under role 0, a member whose level matches neither
            // rule below keeps both buttons off.
            this.detailButtons[i].setEnabled(false);
            this.detailButtons[i].setClickListener(new GuildApproveHandler(this, i));
            actions.dispatchArrange(this.detailButtons[i]);
            this.applyButtons[i] = new StyledShape(actionLabels[1]);
            this.applyButtons[i].setPadding(80, 30);
            this.applyButtons[i].setVerticalAlign(VerticalAlign.Center);
            this.applyButtons[i].setEnabled(false);
            this.applyButtons[i].setClickListener(new GuildRemoveHandler(this, i));
            actions.dispatchArrange(this.applyButtons[i]);
        }

        count = this.members.size();

        for (int i = 0; i < count; ++i) {
            // Role 0 rules: a level-2 member gets only the second button, and a level-3 member
            // gets only the first while fewer than two level-2 members exist. For example, with
            // adminCount 2, every level-3 row has both buttons off.
            if (this.role == 0) {
                if (((ItemRecord) this.members.get(i)).getLevel() == 2) {
                    this.detailButtons[i].setEnabled(false);
                    this.applyButtons[i].setEnabled(true);
                } else if (((ItemRecord) this.members.get(i)).getLevel() == 3) {
                    if (this.adminCount < 2) {
                        this.applyButtons[i].setEnabled(false);
                        this.detailButtons[i].setEnabled(true);
                    } else {
                        this.applyButtons[i].setEnabled(false);
                        this.detailButtons[i].setEnabled(false);
                    }
                }
            } else {
                // Any non-zero role gets the first button on every row and the second button off.
                this.applyButtons[i].setEnabled(false);
                this.detailButtons[i].setEnabled(true);
            }
        }

    }

    /**
     * The role is stored even when records is null, but in that case members is only emptied and
     * the existing rows and button arrays are left as they were.
     */
    public final void setMembers(byte newRole, ItemRecord[] records) {
        this.members.clear();
        this.adminCount = 0;
        this.role = newRole;
        if (records != null) {
            for (int i = 0; i < records.length; ++i) {
                this.members.add(records[i]);
                if (records[i].getLevel() == 2) {
                    ++this.adminCount;
                }
            }

            // Sorting before the rebuild makes row index i, which the button handlers capture,
            // match members index i.
            this.sortByLevel();
            this.detailButtons = new StyledShape[records.length];
            this.applyButtons = new StyledShape[records.length];
            this.rebuildList();
        }
    }

    /**
     * Finds the member with the same code and copies in only its level; the stored record's other
     * fields are untouched, and an unknown code changes nothing.
     */
    public final void updateMember(ItemRecord record) {
        int count = this.members.size();

        for (int i = 0; i < count; ++i) {
            if (((ItemRecord) this.members.get(i)).getCode() == record.getCode()) {
                ((ItemRecord) this.members.get(i)).setLevel(record.getLevel());
                break;
            }
        }

        // Sorted again because a level change can move the member to another position.
        this.sortByLevel();
        // Only role 0 recounts adminCount and rebuilds the rows here; for other roles the rows are
        // not rebuilt by this method.
        if (this.role == 0) {
            this.adminCount = 0;

            for (int i = 0; i < count; ++i) {
                if (((ItemRecord) this.members.get(i)).getLevel() == 2) {
                    ++this.adminCount;
                }
            }

            this.rebuildList();
        }

    }
}
