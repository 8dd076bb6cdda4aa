/*
 * Shows one guild in a singleton screen. A side column holds six key/value rows, an experience
 * line, action buttons that depend on the player's role and a rich notice text. Next to it sits a
 * four-tab view whose bodies are GuildMemberPanel, GuildNotesPanel, GuildActivityPanel and
 * GuildReviewPanel. setGuildInfo stores the Profile and pushes its member and applicant arrays
 * into tabs 0 and 3, then refreshes tab 2. onFrame reads the same Profile to rebuild the buttons
 * and fill the labels. onAttached sends a request message, and four response opcodes bound in the
 * constructor all go to one sync handler. Sibling listeners reach guildInfo, tabs and exitListener
 * directly.
 */
package app.guild;

import app.codec.ItemRecord;
import app.codec.Profile;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import ui.layout.Arrangers;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import app.ui2.TabView;
import app.ui2.TabViewPainter;
import app.ui2.TextLabel;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;

public final class GuildViewPanel extends BattleScreen {
    /**
     * Tab captions. Index i captions the body added at index i, so this order must match the
     * addTab calls.
     */
    private static final String[] memberMenuLabels = new String[]{
            GameEngine.getInstance().getResourceString(R.string.wxol_guild_member),
            GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_1_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_2_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_3_text)
    };

    /**
     * Keys of the six side rows. Its length sizes infoLabels, and onFrame writes infoLabels[0] to
     * [5] by fixed index, so a new key needs a matching setText there.
     */
    private static final String[] viewLabels = new String[]{
            GameEngine.getInstance().getResourceString(R.string.wxol_create_guild_2_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_4_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_5_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_6_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_7_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_8_text)
    };

    /**
     * Button captions chosen by index in onFrame. Role 1 uses 0, 1 and 5 on the top row and 4 and
     * 2 on the bottom row. Role 2 uses 3 on top and 4 and 2 below. Role 3 uses 3 on top and 4
     * below.
     */
    private static final String[] settingsLabels = new String[]{
            GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_9_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_10_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_guild_set_1_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_11_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_12_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_13_text)
    };

    /**
     * Static fields initialise in textual order, so the label arrays above already exist when this
     * constructor runs. Moving this line above them would make the constructor read null arrays.
     */
    public static GuildViewPanel instance = new GuildViewPanel();

    private ItemGroup contentPanel;
    private ItemGroup sidePanel;
    /**
     * Value labels, one per viewLabels entry. They stay empty until onFrame fills them.
     */
    private TextLabel[] infoLabels;
    private TextLabel expLabel;
    private ItemGroup topButtonRow;
    /**
     * Holds the tab view as the right-hand column of contentPanel.
     */
    private ItemGroup buttonRow;
    private RichTextLabel noticeText;
    /**
     * Sits under the notice text and receives the bottom action buttons.
     */
    private ItemGroup bottomRow;
    /**
     * Package-visible because ShowMembersListener reads body 0 from it.
     */
    TabView tabs;
    /**
     * Null until setGuildInfo. ConfirmPromptListener, ExitGuildListener and OpenSettingsListener
     * read it directly.
     */
    Profile guildInfo;
    /**
     * Set true by GuildQuitHandler when the view gives way to the guild list, and false by
     * markStale when the list brings the view back.
     */
    boolean loaded = false;

    /**
     * Used as the tab selection listener. It only marks the packet sent.
     */
    private PacketHandler closeListener = new ViewCloseListener(this);
    private PacketHandler settingsListener = new OpenSettingsListener(this);
    private PacketHandler promptListener = new ConfirmPromptListener(this);
    /**
     * Package-visible so ConfirmPromptListener can pass it to the confirm dialog.
     */
    PacketHandler exitListener = new ExitGuildListener(this);
    private PacketHandler tabListener = new GuildSyncHandler(this);
    private PacketHandler memberActionListener = new GuildQuitHandler(this);
    private PacketHandler viewActionListener = new GuildInviteHandler(this);
    PacketHandler rankActionListener = new GuildSaveHandler(this);
    private PacketHandler firstActionListener = new GuildApplyHandler(this);
    private PacketHandler showMembersListener = new ShowMembersListener(this);

    public GuildViewPanel() {
        this.setWeightAndPriority(90, 90);
        this.setHorizontalAlign(HorizontalAlign.Center);
        this.setVerticalAlign(VerticalAlign.Center);
        this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_14_text));
        // A FILL_ROW of two columns: the side panel with weight 30, then buttonRow with the tabs.
        this.contentPanel = new ItemGroup();
        this.contentPanel.fillBoth();
        this.contentPanel.setLayoutListener(Arrangers.FILL_ROW);
        this.dispatchArrange(this.contentPanel);
        this.sidePanel = new ItemGroup();
        this.sidePanel.setWeightAndPriority(30, 100);
        this.sidePanel.setLayoutListener(Arrangers.VERTICAL_STACK);
        this.contentPanel.dispatchArrange(this.sidePanel);
        ItemGroup infoGroup = new ItemGroup();
        infoGroup.setWeightAndPriority(100, 50);
        infoGroup.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.sidePanel.dispatchArrange(infoGroup);
        ItemGroup statusGroup = new ItemGroup();
        statusGroup.setWeightAndPriority(100, 45);
        statusGroup.setLayoutListener(Arrangers.CENTER_COLUMN);
        statusGroup.setMargin(0, 15, 0, 0);
        this.sidePanel.dispatchArrange(statusGroup);
        this.infoLabels = new TextLabel[viewLabels.length];

        // Each row pairs a fixed key label with an empty value label that onFrame fills later.
        for (int i = 0; i < viewLabels.length; i++) {
            ItemGroup labelGroup = new ItemGroup();
            labelGroup.setWeightAndPriority(100, 12);
            labelGroup.setLayoutListener(Arrangers.ROW);
            infoGroup.dispatchArrange(labelGroup);
            TextLabel keyLabel = new TextLabel(viewLabels[i]);
            keyLabel.setVerticalAlign(VerticalAlign.Center);
            keyLabel.setFixedSize();
            keyLabel.setTextSize(18);
            keyLabel.setTextColor(-551560);
            keyLabel.setMargin(5, 0, 0, 0);
            labelGroup.dispatchArrange(keyLabel);
            this.infoLabels[i] = new TextLabel();
            this.infoLabels[i].setFixedSize();
            this.infoLabels[i].setVerticalAlign(VerticalAlign.Center);
            this.infoLabels[i].setTextSize(18);
            this.infoLabels[i].setTextColor(-1);
            this.infoLabels[i].setMargin(10, 0, 0, 0);
            labelGroup.dispatchArrange(this.infoLabels[i]);
        }

        // Placed after the six rows in infoGroup. onFrame sets its text from the profile's count.
        this.expLabel = new TextLabel();
        this.expLabel.setPadding(100, 12);
        this.expLabel.setTextSize(18);
        this.expLabel.setTextColor(-16711936);
        this.expLabel.setMargin(5, 0, 0, 0);
        infoGroup.dispatchArrange(this.expLabel);
        this.topButtonRow = new ItemGroup();
        this.topButtonRow.setWeightAndPriority(100, 16);
        this.topButtonRow.setLayoutListener(Arrangers.CENTER_ROW);
        infoGroup.dispatchArrange(this.topButtonRow);
        this.buttonRow = new ItemGroup();
        this.buttonRow.fillHeight();
        this.buttonRow.setMargin(15, 0, 0, 0);
        this.buttonRow.setLayoutListener(Arrangers.VERTICAL_STACK);
        this.contentPanel.dispatchArrange(this.buttonRow);
        TextLabel statusLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_15_text));
        statusLabel.setFixedSize();
        statusLabel.setTextSize(18);
        statusLabel.setTextColor(-551560);
        statusLabel.setMargin(5, 0, 0, 0);
        statusGroup.dispatchArrange(statusLabel);
        this.noticeText = new RichTextLabel("");
        this.noticeText.setPadding(100, 70);
        this.noticeText.setTextColor(-1);
        this.noticeText.setTextSize(18);
        statusGroup.dispatchArrange(this.noticeText);
        this.bottomRow = new ItemGroup();
        this.bottomRow.setWeightAndPriority(100, 15);
        this.bottomRow.setLayoutListener(Arrangers.CENTER_ROW);
        statusGroup.dispatchArrange(this.bottomRow);
        // The single tab view. Its selection listener and its tabs are set up below.
        this.tabs = new TabView();
        this.tabs.setPosition((byte) 0);
        this.tabs.setMargin(0, 0, 0, 0);
        this.tabs.setBackground(new TabViewPainter(-10067624));
        this.tabs.setTabSize(26);
        this.tabs.setTabSize(26);
        this.tabs.fillWidth();
        this.tabs.setSelectionListener(this.closeListener);
        this.buttonRow.dispatchArrange(this.tabs);
        TextLabel[] tabHeaders = new TextLabel[memberMenuLabels.length];

        // Builds the caption labels only. They are attached as tab heads by the addTab calls that
        // follow.
        for (int i = 0; i < memberMenuLabels.length; i++) {
            tabHeaders[i] = new TextLabel(memberMenuLabels[i]);
            tabHeaders[i].setWeightAndPriority(20, 100);
            tabHeaders[i].setTextColor(-1);
            tabHeaders[i].setTextSize(22);
            tabHeaders[i].setTextStyle(HorizontalAlign.Center);
        }

        // This order fixes body indices 0 to 3. The casts in setGuildInfo and ShowMembersListener
        // and getHead(3) in onFrame rely on it, and reordering would raise a ClassCastException.
        this.tabs.addTab(tabHeaders[0], new GuildMemberPanel());
        this.tabs.addTab(tabHeaders[1], new GuildNotesPanel());
        this.tabs.addTab(tabHeaders[2], new GuildActivityPanel());
        this.tabs.addTab(tabHeaders[3], new GuildReviewPanel());
        // All four response opcodes go to the same GuildSyncHandler instance.
        this.bind(ResponsePacket.opcodeFor((short) 12580), this.tabListener);
        this.bind(ResponsePacket.opcodeFor((short) 12581), this.tabListener);
        this.bind(ResponsePacket.opcodeFor((short) 8256), this.tabListener);
        this.bind(ResponsePacket.opcodeFor((short) 12583), this.tabListener);
    }

    /**
     * With null the tabs keep their previous contents, and onFrame stops updating because it
     * checks guildInfo first.
     */
    public final void setGuildInfo(Profile profileInfo) {
        this.guildInfo = profileInfo;
        if (this.guildInfo != null) {
            ((GuildMemberPanel) this.tabs.getBody(0)).setMembers(this.guildInfo.getChildren());
            ((GuildReviewPanel) this.tabs.getBody(3)).setApplicants(this.guildInfo.getEntries());
            ((GuildActivityPanel) this.tabs.getBody(2)).refresh();
        }
    }

    @Override
    public final void onAttached() {
        // Sends message 12579 with the player's length as the revision and flag 1. The short cast
        // keeps only the low 16 bits, so lengths above 32767 become negative.
        NetMessage msg = NetMessage.createOutgoing((short) 12579);
        Profile query = new Profile();
        query.setRevision((short) PlayerState.INSTANCE.getPlayer().getLength());
        query.addFlags(1);
        msg.writeBody(query);
        GameEngine.getInstance().getScene().send(msg);
    }

    @Override
    public final void onDetached() {
        // The parent detaches first, then tab 0 is selected, so the next attach opens on the
        // member tab.
        super.onDetached();
        this.tabs.selectTab(0);
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Rebuilds the action buttons for the player's rank in the guild
     * (rank 3 when the player is not in the member list) and fills in the guild details.
     */
    @Override
    public final void onFrame() {
        if (this.guildInfo != null) {
            ItemRecord[] members = this.guildInfo.getChildren();
            // Also stays 3 when the member array is null.
            byte roleId = 3;

            if (members != null) {
                for (int i = 0; i < members.length; ++i) {
                    // The first member whose code equals the player's type code supplies the role.
                    if (members[i].getCode() == PlayerState.INSTANCE.getPlayer().getTypeCode()) {
                        roleId = members[i].getLevel();
                        break;
                    }
                }
            }

            // Each case first clears both button rows, so calling this every frame replaces the
            // buttons rather than stacking them. A role outside 1 to 3 leaves the buttons and the
            // review tab head as they were.
            switch (roleId) {
                case 1:
                    this.topButtonRow.removeAllChildren();
                    this.bottomRow.removeAllChildren();
                    // Indices 0 to 2 go on the top row and 3 to 4 on the bottom row.
                    StyledShape[] leaderButtons = new StyledShape[5];

                    for (int i = 0; i < 3; ++i) {
                        leaderButtons[i] = new StyledShape();
                        leaderButtons[i].setPadding(60, 30);
                        leaderButtons[i].setVerticalAlign(VerticalAlign.Bottom);
                        leaderButtons[i].setMargin(10, 0, 0, 0);
                        this.topButtonRow.dispatchArrange(leaderButtons[i]);
                    }

                    leaderButtons[0].setText(settingsLabels[0]);
                    leaderButtons[1].setText(settingsLabels[1]);
                    leaderButtons[2].setText(settingsLabels[5]);
                    leaderButtons[0].setClickListener(this.firstActionListener);
                    leaderButtons[1].setClickListener(this.viewActionListener);
                    leaderButtons[2].setClickListener(this.showMembersListener);

                    for (int i = 3; i < 5; ++i) {
                        leaderButtons[i] = new StyledShape();
                        leaderButtons[i].setPadding(80, 30);
                        leaderButtons[i].setVerticalAlign(VerticalAlign.Bottom);
                        leaderButtons[i].setMargin(10, 0, 0, 0);
                        this.bottomRow.dispatchArrange(leaderButtons[i]);
                    }

                    leaderButtons[3].setText(settingsLabels[4]);
                    leaderButtons[4].setText(settingsLabels[2]);
                    leaderButtons[3].setClickListener(this.memberActionListener);
                    leaderButtons[4].setClickListener(this.settingsListener);
                    ((TextLabel) this.tabs.getHead(3)).setEnabled(true);
                    break;

                case 2:
                    this.topButtonRow.removeAllChildren();
                    this.bottomRow.removeAllChildren();
                    // One top button opens the confirm prompt. Two bottom buttons reuse the
                    // member-action and settings listeners from role 1. The review tab head stays
                    // enabled.
                    StyledShape[] officerButtons = new StyledShape[3];
                    officerButtons[0] = new StyledShape(settingsLabels[3]);
                    officerButtons[0].setPadding(60, 30);
                    officerButtons[0].setMargin(0, 0, 0, 0);
                    officerButtons[0].setVerticalAlign(VerticalAlign.Bottom);
                    officerButtons[0].setClickListener(this.promptListener);
                    this.topButtonRow.dispatchArrange(officerButtons[0]);

                    for (int i = 1; i < 3; ++i) {
                        officerButtons[i] = new StyledShape();
                        officerButtons[i].setPadding(80, 30);
                        officerButtons[i].setVerticalAlign(VerticalAlign.Bottom);
                        officerButtons[i].setMargin(10, 0, 0, 0);
                        this.bottomRow.dispatchArrange(officerButtons[i]);
                    }

                    officerButtons[1].setText(settingsLabels[4]);
                    officerButtons[2].setText(settingsLabels[2]);
                    officerButtons[1].setClickListener(this.memberActionListener);
                    officerButtons[2].setClickListener(this.settingsListener);
                    ((TextLabel) this.tabs.getHead(3)).setEnabled(true);
                    break;

                case 3:
                    this.topButtonRow.removeAllChildren();
                    this.bottomRow.removeAllChildren();
                    // One top prompt button and one bottom member-action button. The review tab
                    // head at index 3 is disabled for this role.
                    StyledShape[] memberButtons = new StyledShape[2];
                    memberButtons[0] = new StyledShape(settingsLabels[3]);
                    memberButtons[0].setPadding(80, 30);
                    memberButtons[0].setMargin(0, 0, 0, 0);
                    memberButtons[0].setVerticalAlign(VerticalAlign.Bottom);
                    memberButtons[0].setClickListener(this.promptListener);
                    this.topButtonRow.dispatchArrange(memberButtons[0]);
                    memberButtons[1] = new StyledShape(settingsLabels[4]);
                    memberButtons[1].setPadding(80, 30);
                    memberButtons[1].setVerticalAlign(VerticalAlign.Bottom);
                    memberButtons[1].setMargin(5, 0, 0, 0);
                    memberButtons[1].setClickListener(this.memberActionListener);
                    this.bottomRow.dispatchArrange(memberButtons[1]);
                    ((TextLabel) this.tabs.getHead(3)).setEnabled(false);
            }

            // The author field, which GuildSettingsPanel also edits in its first input. If it is
            // null, the previous notice text stays.
            String noticeText = this.guildInfo.getAuthor();
            this.infoLabels[0].setText(this.guildInfo.getTitle());
            this.infoLabels[1].setText((int) this.guildInfo.getCategory()
                    + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text));
            this.infoLabels[2].setText("" + (int) this.guildInfo.getOrder());
            // Two values joined by a slash. For example, priority 12 and severity 30 display as
            // 12/30.
            this.infoLabels[3].setText("" + (int) this.guildInfo.getPriority() + "/" + (int) this.guildInfo.getSeverity());

            // When the note is missing, a resource string is shown instead.
            if (this.guildInfo.getNote() != null) {
                this.infoLabels[4].setText(this.guildInfo.getNote());
            } else {
                this.infoLabels[4].setText(GameEngine.getInstance().getResourceString(R.string.wxol_no_text));
            }

            // Width and height are concatenated as returned, with no int cast.
            this.infoLabels[5].setText("" + this.guildInfo.getWidth() + "/" + this.guildInfo.getHeight());

            if (noticeText != null) {
                this.noticeText.setRichText(noticeText);
            }

            // Resource prefix, then the count, then a resource suffix.
            this.expLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_21_text)
                    + this.guildInfo.getCount()
                    + GameEngine.getInstance().getResourceString(R.string.wxol_exp_text));
        }
    }

    /**
     * Resets only the flag. guildInfo and the tab contents are untouched.
     */
    public final void markStale() {
        this.loaded = false;
    }

    /**
     * The stored reference, which is null before setGuildInfo.
     */
    public final Profile getGuildInfo() {
        return this.guildInfo;
    }
}
