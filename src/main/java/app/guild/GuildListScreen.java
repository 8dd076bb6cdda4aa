/*
 * Builds one shared guild list screen: a header row, an empty rows area and a bottom bar of
 * paging, creation and input controls, with four response opcodes bound to a single
 * GuildPacketHandler. Attaching the screen sends request 12545 for the current page. The handler
 * stores the parsed SettingsBlock in guildData and calls onFrame, which reads the page number and
 * page count and rebuilds every guild row with its action buttons. Prev and next clicks go through
 * PrevPageListener and NextPageListener, which request the neighbouring page. Updates for one
 * guild rewrite only that row's actionRows entry.
 */
package app.guild;

import app.player.PlayerState;
import app.codec.Profile;
import app.codec.SettingsBlock;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.ui2.ItemGroup;
import app.ui2.StyledShape;
import app.ui2.TextInputView;
import app.ui2.TextLabel;
import ui.layout.Arrangers;

/**
 * Paginated guild list screen: one row per guild with its action buttons,
 * plus paging and guild creation controls.
 */
public final class GuildListScreen extends BattleScreen {

    /**
     * Header texts for the first five columns; the sixth column, which holds each row's action
     * buttons, has a width in columnWidths but no header label.
     */
    private static final String[] headerLabels = {
        GameEngine.getInstance().getResourceString(R.string.wxol_guildlist_1_text),
        GameEngine.getInstance().getResourceString(R.string.wxol_name_func_9_text),
        GameEngine.getInstance().getResourceString(R.string.wxol_guildlist_2_text),
        GameEngine.getInstance().getResourceString(R.string.wxol_skill_4_text),
        GameEngine.getInstance().getResourceString(R.string.wxol_boss_6_text)
    };

    /**
     * Layout weights per column, indexed in step with headerLabels and with the per-row cells
     * built in onFrame; index 5 sizes the action column, and six equal weights of 15 give every
     * column the same share.
     */
    private static final byte[] columnWidths = {
        15, 15, 15, 15, 15, 15
    };

    /**
     * Static initializers run in textual order, so headerLabels and columnWidths are already
     * filled when this constructor reads them; placing this line above them would hand the
     * constructor null arrays.
     */
    public static GuildListScreen instance = new GuildListScreen();

    private ItemGroup listPanel;
    private ItemGroup headerPanel;
    private ItemGroup rowsPanel;

    /**
     * One handler serves all four response opcodes bound at the end of the constructor and tells
     * them apart by opcode itself.
     */
    private PacketHandler pageHandler = new GuildPacketHandler(this);
    
    /**
     * The prev and next handlers read currentPage from this screen when they build their page
     * request.
     */
    private PacketHandler prevHandler = new PrevPageListener(this);
    private PacketHandler nextHandler = new NextPageListener(this);
    private PacketHandler createHandler = new BackListener(this);

    boolean shown;
    
    /**
     * Last page response, written by GuildPacketHandler on opcode 12546 and null until then, in
     * which case onFrame does nothing; its version holds the page number, its revision the page
     * count and its entries the guild rows.
     */
    SettingsBlock guildData;
    private ItemGroup[] rowGroups;
    /**
     * One action-button container per row, indexed like guildData's entries, so GuildPacketHandler
     * can rebuild a single row's buttons when that guild's rank changes.
     */
    ItemGroup[] actionRows;
    private ItemGroup buttonPanel;
    private StyledShape prevButton;
    private StyledShape createButton;
    private ItemGroup nameRow;
    private TextInputView nameField;
    private ItemGroup idRow;
    private TextInputView idField;
    private StyledShape guildInfoButton;
    private StyledShape nextButton;

    /**
     * Builds only the fixed layout; rows are added later by onFrame. Prev, create and next start
     * disabled, and the page label shows 1/1 until a response arrives.
     */
    public GuildListScreen() {
        super();
        setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_guildlist_3_text));
        setWeightAndPriority(90, 90);
        setHorizontalAlign(HorizontalAlign.Center);
        setVerticalAlign(VerticalAlign.Center);
        listPanel = new ItemGroup();
        listPanel.fillBoth();
        listPanel.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.dispatchArrange(listPanel);
        headerPanel = new ItemGroup();
        headerPanel.fillWidth();
        headerPanel.setPaddingTop(30);
        headerPanel.setLayoutListener(Arrangers.ROW);
        listPanel.dispatchArrange(headerPanel);
        // One header label per headerLabels entry, weighted by the matching columnWidths value so
        // headers line up with the row cells created in onFrame.
        for (int i = 0; i < headerLabels.length; i++) {
            TextLabel headerLabel = new TextLabel(headerLabels[i]);
            headerLabel.setWeightAndPriority(columnWidths[i], 100);
            headerLabel.setTextStyle(HorizontalAlign.Center);
            headerLabel.setTextColor(-1);
            headerLabel.setTextSize(20);
            headerPanel.dispatchArrange(headerLabel);
        }
        rowsPanel = new ItemGroup();
        rowsPanel.setWeightAndPriority(100, 85);
        rowsPanel.setLayoutListener(Arrangers.CENTER_COLUMN);
        listPanel.dispatchArrange(rowsPanel);
        buttonPanel = new ItemGroup();
        buttonPanel.setWeightAndPriority(100, 10);
        buttonPanel.setLayoutListener(Arrangers.ROW);
        listPanel.dispatchArrange(buttonPanel);
        prevButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_guildlist_4_text));
        prevButton.setPadding(80, 30);
        prevButton.setVerticalAlign(VerticalAlign.Center);
        prevButton.setMargin(15, 0, 0, 0);
        // Disabled right after being added; onFrame enables it only once a response reports a page
        // above 1.
        prevButton.setClickListener(prevHandler);
        buttonPanel.dispatchArrange(prevButton);
        prevButton.setEnabled(false);
        createButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_create_guild_1_text));
        createButton.setPadding(80, 30);
        createButton.setVerticalAlign(VerticalAlign.Center);
        createButton.setMargin(15, 0, 0, 0);
        createButton.setClickListener(createHandler);
        buttonPanel.dispatchArrange(createButton);
        // Create stays disabled until onFrame finds that the player's getLength() is 0.
        createButton.setEnabled(false);
        // The name and id rows each hold a fixed-size label followed by a text input that fills
        // the row height.
        nameRow = new ItemGroup();
        nameRow.setPadding(150, 30);
        nameRow.setMargin(15, 0, 0, 0);
        nameRow.setLayoutListener(Arrangers.FILL_ROW);
        buttonPanel.dispatchArrange(nameRow);
        TextLabel nameLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_9_text));
        nameLabel.setFixedSize();
        nameLabel.setVerticalAlign(VerticalAlign.Center);
        nameLabel.setTextColor(-1);
        nameLabel.setTextSize(20);
        nameRow.dispatchArrange(nameLabel);
        nameField = new TextInputView("", 20);
        nameField.fillHeight();
        nameField.setMargin(5, 0, 0, 0);
        nameRow.dispatchArrange(nameField);
        idRow = new ItemGroup();
        idRow.setPadding(150, 30);
        idRow.setMargin(15, 0, 0, 0);
        idRow.setLayoutListener(Arrangers.FILL_ROW);
        buttonPanel.dispatchArrange(idRow);
        TextLabel idLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guildlist_2_text));
        idLabel.setFixedSize();
        idLabel.setVerticalAlign(VerticalAlign.Center);
        idLabel.setTextColor(-1);
        idLabel.setTextSize(20);
        idRow.dispatchArrange(idLabel);
        idField = new TextInputView("", 20);
        idField.fillHeight();
        idField.setMargin(5, 0, 0, 0);
        idRow.dispatchArrange(idField);
        guildInfoButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_guildlist_5_text));
        guildInfoButton.setPadding(80, 30);
        guildInfoButton.setVerticalAlign(VerticalAlign.Center);
        guildInfoButton.setMargin(15, 0, 0, 0);
        buttonPanel.dispatchArrange(guildInfoButton);
        nextButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_next_page));
        nextButton.setPadding(80, 30);
        nextButton.setVerticalAlign(VerticalAlign.Center);
        nextButton.setMargin(15, 0, 0, 0);
        nextButton.setClickListener(nextHandler);
        buttonPanel.dispatchArrange(nextButton);
        nextButton.setEnabled(false);
        // pageLabel, currentPage and pageCount are declared below this constructor, but instance
        // field initializers run before the constructor body, so currentPage and pageCount are
        // already 1 here.
        pageLabel = new TextLabel("1/1");
        pageLabel.setPadding(80, 30);
        pageLabel.setTextStyle(HorizontalAlign.Center);
        pageLabel.setGravity(VerticalAlign.Center);
        pageLabel.setTextColor(-256);
        pageLabel.setTextSize(20);
        buttonPanel.dispatchArrange(pageLabel);
        // All four opcodes go to pageHandler: 12546 carries a list page, 12548 and 12580 a single
        // guild Profile, and 12582 a Profile whose rank replaces that of the listed guild with the
        // same revision.
        this.bind(ResponsePacket.opcodeFor((short) 12546), pageHandler);
        this.bind(ResponsePacket.opcodeFor((short) 12580), pageHandler);
        this.bind(ResponsePacket.opcodeFor((short) 12582), pageHandler);
        this.bind(ResponsePacket.opcodeFor((short) 12548), pageHandler);
    }
    
    /**
     * Requests the page held in currentPage, which onFrame updates from each response, so
     * reopening the screen asks for the page last shown rather than always page 1. The page number
     * travels as the SettingsBlock version.
     */
    @Override // com.game.ui.BattleScreen
    public final void onAttached() {
        NetMessage message = NetMessage.createOutgoing((short) 12545);
        SettingsBlock req = new SettingsBlock();
        req.setVersion((short) instance.currentPage);
        req.markVersionPresent();
        message.writeBody(req);
        GameEngine.getInstance().getScene().send(message);
        shown = true;
    }
    
    /**
     * On leaving this screen, a GuildViewPanel that is already loaded is marked stale and attached
     * again; shown is then cleared.
     */
    @Override // com.game.ui.BattleScreen
    public final void onDetached() {
        if(GuildViewPanel.instance.isLoaded()){
            GuildViewPanel.instance.markStale();
            GuildViewPanel.instance.attach();
        }
        shown = false;
    }

    public final int getCurrentPage(){
        return currentPage;
    }

    int currentPage = 1;
    private int pageCount = 1;
    private TextLabel pageLabel;

    /**
     * Rebuilds everything from guildData: the page label and button states first, then every row
     * from scratch, because removeAllChildren discards the previous rows on each call.
     * GuildPacketHandler calls this right after storing a new page, so each list response gives a
     * full redraw.
     */
    @Override // com.game.ui.BattleScreen
    public final void onFrame() {

        if (guildData != null){
            // Example: version 2 and revision 5 give the label "2/5" and enable both prev and
            // next; on page 5 of 5 next is disabled, and with a single page both stay off.
            currentPage = guildData.getVersion();
            pageCount = guildData.getRevision();
            pageLabel.setText(currentPage + "/" + pageCount);
            if (currentPage > 1){
                prevButton.setEnabled(true);
            }else{
                prevButton.setEnabled(false);
            }
            if (currentPage < pageCount){
                nextButton.setEnabled(true);
            }else{
                nextButton.setEnabled(false);
            }
            // Create is only switched on here, when the player's getLength() is 0; otherwise it
            // keeps whatever state it had.
            if (PlayerState.INSTANCE.getPlayer().getLength() == 0){
                createButton.setEnabled(true);
            }
            Profile[] rows = guildData.getEntries();
            rowsPanel.removeAllChildren();
            rowGroups = null;
            // With null entries the rows panel is left empty.
            if(rows != null){
                rowGroups = new ItemGroup[rows.length];
                actionRows = new ItemGroup[rows.length];
                // Each row gets five text cells in header order plus an action container, each
                // weighted by the same columnWidths index as its header.
                for(int i = 0; i < rows.length; i++){
                    rowGroups[i] = new ItemGroup();
                    rowGroups[i].setLayoutListener(Arrangers.ROW);
                    rowGroups[i].setWeightAndPriority(100, 10);
                    rowsPanel.dispatchArrange(rowGroups[i]);
                    short order = rows[i].getOrder();
                    // Concatenating with an empty string turns the short order value into its
                    // text.
                    TextLabel col0 = new TextLabel("" + order);
                    col0.setTextColor(-256);
                    col0.setTextSize(20);
                    col0.setTextStyle(HorizontalAlign.Center);
                    col0.setWeightAndPriority(columnWidths[0], 100);
                    rowGroups[i].dispatchArrange(col0);
                    TextLabel col1 = new TextLabel(rows[i].getTitle());
                    col1.setTextColor(-256);
                    col1.setTextSize(20);
                    col1.setTextStyle(HorizontalAlign.Center);
                    col1.setWeightAndPriority(columnWidths[1], 100);
                    rowGroups[i].dispatchArrange(col1);
                    TextLabel col2 = new TextLabel(rows[i].getSummary());
                    col2.setTextColor(-256);
                    col2.setTextSize(20);
                    col2.setTextStyle(HorizontalAlign.Center);
                    col2.setWeightAndPriority(columnWidths[2], 100);
                    rowGroups[i].dispatchArrange(col2);
                    TextLabel col3 = new TextLabel("" + rows[i].getCategory());
                    col3.setTextColor(-256);
                    col3.setTextSize(20);
                    col3.setTextStyle(HorizontalAlign.Center);
                    col3.setWeightAndPriority(columnWidths[3], 100);
                    rowGroups[i].dispatchArrange(col3);
                    // Priority and severity share one cell; for example 3 and 10 show as "3/10".
                    TextLabel col4 = new TextLabel(rows[i].getPriority() + "/" + rows[i].getSeverity());
                    col4.setTextColor(-256);
                    col4.setTextSize(20);
                    col4.setTextStyle(HorizontalAlign.Center);
                    col4.setWeightAndPriority(columnWidths[4], 100);
                    rowGroups[i].dispatchArrange(col4);
                    actionRows[i] = new ItemGroup();
                    actionRows[i].setWeightAndPriority(columnWidths[5], 100);
                    actionRows[i].setLayoutListener(Arrangers.ROW);
                    rowGroups[i].dispatchArrange(actionRows[i]);
                    // SacrificeInfo pairs the guild's revision, which GuildPacketHandler uses to
                    // find this row again, with its rank, which picks the buttons below.
                    SacrificeInfo info = new SacrificeInfo(rows[i].getRevision(), rows[i].getRank());
                    // Rank 1 and rank 2 each add one SacrificeSendAction button with a different
                    // label, and other ranks add none; GuildPacketHandler repeats this mapping for
                    // single-row updates, so the two must change together.
                    switch (rows[i].getRank()) {
                        case 1:
                            StyledShape sendBtn = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_guildlist_6_text));
                            sendBtn.setPadding(80, 30);
                            sendBtn.setClickListener(new SacrificeSendAction(info));
                            actionRows[i].dispatchArrange(sendBtn);
                            break;
                        case 2:
                            StyledShape reqBtn = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_guildlist_7_text));
                            reqBtn.setPadding(80, 30);
                            reqBtn.setClickListener(new SacrificeSendAction(info));
                            actionRows[i].dispatchArrange(reqBtn);
                            break;
                        default:
                            break;
                    }
                    // Every row, whatever its rank, ends with a button bound to
                    // SacrificeConfirmAction.
                    StyledShape infoBtn = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_10_text));
                    infoBtn.setPadding(80, 30);
                    infoBtn.setMargin(5, 0, 0, 0);
                    infoBtn.setClickListener(new SacrificeConfirmAction(info));
                    actionRows[i].dispatchArrange(infoBtn);
                }
            }
        }
    }
}
