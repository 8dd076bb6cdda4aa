/*
 * Builds and drives an arena dialog that fills its parent and exists as one static instance. The
 * constructor lays out a header, a banner, a close button, a strip of five rival rows and a
 * two-panel record area, and binds ArenaUpdateListener to detail ids 4103 and 4104. refresh reads
 * PlayerState.INSTANCE and PlayerState2.instance, then rewrites the summary labels, the rival rows
 * and the record list. Each update* method rewrites just one of those parts from the same state,
 * and dispatchArrange adds a single record to the list. onAttached and onDetached load and release
 * the UI bitmaps and switch BattleScreen2 and the BattleDialog globals. ArenaUpdateListener
 * reaches back into rankLabel and winsLabel directly.
 */
package app.game.handlers;

import android.graphics.Bitmap;

import com.valnorex.cmge.R;

import app.bitmap.BitmapLoader;
import app.data.CharacterStats;
import app.data.OptionalFieldRecord;
import app.layout.LayoutBlock;
import app.layout.PageBlock;
import app.model.CurrencyRecord;
import app.net.listener.PacketHandler;
import app.player.PlayerState;
import app.player.PlayerState2;
import app.player.PlayerUpdater;
import app.refs.ClassRefZero;
import app.ui.draw.ImageView2;
import app.ui.widget.Container;
import app.ui2.ColoredTextLabel;
import app.ui2.CountdownView;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.RegisteredView;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import ui.shape.SolidElement;
import com.game.app.GameEngine;
import com.game.ui.BattleDialog;
import com.game.ui.BattleScreen2;

import java.util.ArrayList;

public final class ArenaDialog extends RegisteredView {
    /**
     * The instance is created when the class is initialized. The constructor is private, so other
     * code reaches the dialog only through this field.
     */
    public static ArenaDialog instance = new ArenaDialog();
    /**
     * One handler object serves both bind calls at the end of the constructor, and it tells the
     * two packets apart by their detail value.
     */
    private PacketHandler battleListener = new ArenaUpdateListener(this);
    private ItemGroup rootPanel;
    private Container headerImage;
    private Container bannerImage;
    private TextLabel opponentLabel;
    /**
     * rankLabel and winsLabel are package-private, unlike the other labels, because
     * ArenaUpdateListener writes into them when detail 4103 or 4104 arrives.
     */
    TextLabel rankLabel;
    ColoredTextLabel winsLabel;
    private ColoredTextLabel battlesLabel;
    private ItemGroup rankList;
    /**
     * Five rival slots filled by updateRankRows. The last rival goes into the lowest index, and
     * rival 0 always goes into index 4.
     */
    private ItemGroup[] rows;
    private ItemGroup recordArea;
    private ItemGroup summaryPanel;
    private ColoredTextLabel scoreLabel;
    private ItemGroup recordsPanel;
    private ItemGroup challengePanel;
    /**
     * A vertical list of RecordItem children. rebuildRecordList and dispatchArrange fill it, and
     * hideRecordList empties it.
     */
    private MainScreen recordList;
    private CountdownView challengeCountdown;
    private StyledShape challengeButton;
    private StyledShape closeButton;
    private TextLabel challengeTitle;
    private TextLabel claimsLeftLabel;
    private RichTextLabel logText;

    /**
     * Builds the whole widget tree once, from the top down: the root panel, the rival strip, then
     * the record area. The foregrounds of the dialog, banner and header stay empty here;
     * onAttached sets them.
     */
    private ArenaDialog() {
        this.fillBoth();
        this.setBackground(new SolidElement(0xA6000000));
        this.setLayoutListener(Arrangers.CENTER_COLUMN);
        // DismissListener only calls markSent, so touching the backdrop does not detach the
        // dialog.
        this.setTouchListener(new DismissListener(this));
        this.rootPanel = new ItemGroup();
        this.rootPanel.fillWidth();
        this.rootPanel.setPaddingTop(60);
        this.appendComponent(this.rootPanel);

        this.headerImage = new Container();
        this.headerImage.setHorizontalAlign(HorizontalAlign.Center);
        this.headerImage.setVerticalAlign(VerticalAlign.Top);
        this.headerImage.setMargin(0, 10, 0, 0);
        this.headerImage.setPadding(159, 45);
        this.rootPanel.dispatchArrange(this.headerImage);

        this.bannerImage = new Container();
        this.bannerImage.setPadding(171, 50);
        this.bannerImage.setHorizontalAlign(HorizontalAlign.Right);
        this.bannerImage.setMargin(0, 5, 50, 0);
        // Clicking the banner attaches RankDialog, and this dialog stays attached.
        this.bannerImage.setClickListener(new RefreshDismissListener(this));
        this.rootPanel.dispatchArrange(this.bannerImage);

        this.closeButton = new StyledShape();
        this.closeButton.setPadding(48, 48);
        this.closeButton.setHorizontalAlign(HorizontalAlign.Right);
        this.closeButton.setMargin(0, 5, 5, 0);
        this.closeButton.setRenderers(ImageView2.create(R.drawable.close_btn_normal),
                ImageView2.create(R.drawable.close_btn_press), null);
        // ReloadListener detaches the dialog through ArenaDialog.instance, not through the owner
        // it is given.
        this.closeButton.setClickListener(new ReloadListener(this));
        this.rootPanel.dispatchArrange(this.closeButton);

        this.rankList = new ItemGroup();
        this.rankList.setLayoutListener(Arrangers.CENTER_ROW);
        this.rankList.fillWidth();
        this.rankList.setMargin(15, 5, 15, 0);
        this.rankList.setPaddingTop(140);
        Container portrait = new Container(new BitmapElement(BitmapLoader.getUiImage(360)), null);
        portrait.setPadding(78, 74);
        this.rankList.dispatchArrange(portrait);
        // A click on the strip goes to RankClickListener, which attaches PurchaseListPage. Each
        // row also gets its own click listener per rival in updateRankRows.
        this.rankList.setClickListener(new RankClickListener(this));
        this.appendComponent(this.rankList);

        // Exactly five rows are created, and updateRankRows indexes them 0 to 4.
        this.rows = new ItemGroup[5];
        for (int i = 0; i < this.rows.length; i++) {
            this.rows[i] = new ItemGroup();
            this.rows[i].fillHeight();
            this.rows[i].setPaddingLeft(104);
            this.rows[i].setMargin(20, 0, 0, 0);
            this.rows[i].setForeground(ImageView2.create(R.drawable.npcdialog_skin));
            this.rows[i].setLayoutListener(Arrangers.CENTER_COLUMN);
            this.rankList.dispatchArrange(this.rows[i]);
        }

        this.recordArea = new ItemGroup();
        this.recordArea.setLayoutListener(Arrangers.ROW);
        this.recordArea.setWeightAndPriority(100, 48);
        this.recordArea.setMargin(0, 25, 0, 0);
        this.appendComponent(this.recordArea);

        this.summaryPanel = new ItemGroup();
        this.summaryPanel.fillHeight();
        // The summary panel takes 35 percent of the record area's width, and recordsPanel below
        // takes 62 percent.
        this.summaryPanel.setWidthPercent(35);
        this.summaryPanel.setForeground(ImageView2.create(R.drawable.npcdialog_skin));
        this.summaryPanel.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.summaryPanel.setMargin(15, 0, 0, 0);
        this.recordArea.dispatchArrange(this.summaryPanel);

        ItemGroup subRow = new ItemGroup();
        subRow.setWeightAndPriority(100, 20);
        subRow.setMargin(0, 5, 0, 0);
        subRow.setLayoutListener(Arrangers.ROW);
        this.summaryPanel.dispatchArrange(subRow);

        // Starts empty. refresh fills it with the label of battleData's first entry.
        this.opponentLabel = new TextLabel("", 0xFF00FF00, 24);
        this.opponentLabel.fillHeight();
        this.opponentLabel.setFixedWidth();
        this.opponentLabel.setMargin(4, 0, 0, 0);
        this.opponentLabel.enableOutline();
        this.opponentLabel.setOutlineColor(0xFF000000);
        subRow.dispatchArrange(this.opponentLabel);

        // The first text here is wxol_jjc_1_text. refresh and ArenaUpdateListener replace it with
        // wxol_jjc_9_text followed by the current count.
        this.rankLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_jjc_1_text), 0xFFFFFF00, 24);
        this.rankLabel.fillHeight();
        this.rankLabel.setFixedWidth();
        this.rankLabel.setMargin(10, 0, 0, 0);
        this.rankLabel.enableOutline();
        this.rankLabel.setOutlineColor(0xFF000000);
        subRow.dispatchArrange(this.rankLabel);

        // The first texts of winsLabel, battlesLabel, logText and scoreLabel are plain resource
        // strings. refresh and the update methods later replace each one with markup that puts the
        // current value after the same resource string.
        this.winsLabel = new ColoredTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_jjc_2_text), 0xFFFFFFFF, 20);
        this.winsLabel.setWeightAndPriority(100, 13);
        this.winsLabel.setMargin(4, 5, 0, 0);
        this.summaryPanel.dispatchArrange(this.winsLabel);

        this.battlesLabel = new ColoredTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_jjc_3_text), 0xFFFFFFFF, 20);
        this.battlesLabel.setWeightAndPriority(100, 13);
        this.battlesLabel.setMargin(4, 0, 0, 0);
        this.summaryPanel.dispatchArrange(this.battlesLabel);

        this.logText = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_jjc_4_text), 0xFFFFFFFF, 20);
        this.logText.fillWidth();
        this.logText.setFixedHeight();
        this.logText.setMargin(4, 0, 0, 0);
        this.logText.setLineSpacing(1);
        this.summaryPanel.dispatchArrange(this.logText);

        this.scoreLabel = new ColoredTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_jjc_5_text), 0xFFFFFFFF, 20);
        this.scoreLabel.setWeightAndPriority(100, 13);
        this.scoreLabel.setMargin(4, 5, 0, 0);
        this.summaryPanel.dispatchArrange(this.scoreLabel);

        this.recordsPanel = new ItemGroup();
        this.recordsPanel.fillHeight();
        this.recordsPanel.setWidthPercent(62);
        this.recordsPanel.setForeground(ImageView2.create(R.drawable.npcdialog_skin));
        this.recordsPanel.setMargin(10, 0, 0, 0);
        this.recordsPanel.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.recordArea.dispatchArrange(this.recordsPanel);

        this.challengePanel = new ItemGroup();
        this.challengePanel.setWeightAndPriority(100, 18);
        this.challengePanel.setLayoutListener(Arrangers.ROW);
        this.recordsPanel.dispatchArrange(this.challengePanel);

        this.recordList = new MainScreen();
        this.recordList.setWeightAndPriority(100, 80);
        this.recordList.setHorizontal(false);
        // Cleared at build time so the list never starts with leftover children; records are added
        // later by rebuildRecordList and dispatchArrange.
        this.recordList.removeAllChildren();
        this.recordsPanel.dispatchArrange(this.recordList);

        this.challengeTitle = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_jjc_6_text));
        this.challengeTitle.setTextColor(0xFF00FCFF);
        this.challengeTitle.setTextSize(20);
        this.challengeTitle.fillHeight();
        this.challengeTitle.setFixedWidth();
        this.challengeTitle.setHorizontalAlign(HorizontalAlign.Left);
        this.challengeTitle.setGravity(VerticalAlign.Center);
        this.challengePanel.dispatchArrange(this.challengeTitle);

        // Its duration is set only by updateChallengeCountdown; refresh does not touch it.
        this.challengeCountdown = new CountdownView((byte) 0);
        this.challengeCountdown.setTextColor(0xFFFFFFFF);
        this.challengeCountdown.setTextSize(20);
        this.challengeCountdown.fillHeight();
        this.challengeCountdown.setPaddingLeft(120);
        this.challengeCountdown.setVerticalAlign(VerticalAlign.Center);
        this.challengePanel.dispatchArrange(this.challengeCountdown);

        // The 15 is only the first text; updateClaimsLeftLabel and refresh put the value from getMode
        // in its place.
        this.claimsLeftLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_jjc_7_text) + 15
                + GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_18_text));
        this.claimsLeftLabel.setTextColor(0xFF00FCFF);
        this.claimsLeftLabel.setTextSize(20);
        this.claimsLeftLabel.setMargin(15, 0, 0, 0);
        this.claimsLeftLabel.setFixedWidth();
        this.claimsLeftLabel.fillHeight();
        this.claimsLeftLabel.setGravity(VerticalAlign.Center);
        this.challengePanel.dispatchArrange(this.claimsLeftLabel);

        this.challengeButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_jjc_8_text));
        this.challengeButton.setPadding(80, 30);
        this.challengeButton.setMargin(15, 5, 0, 0);
        // ChallengeClickListener sends message 8296 and changes nothing on screen by itself.
        this.challengeButton.setClickListener(new ChallengeClickListener(this));
        this.challengePanel.dispatchArrange(this.challengeButton);

        // Both ids go to the same battleListener. Its switch on the packet's detail field uses
        // these same two numbers: 4103 rewrites rankLabel and 4104 rewrites winsLabel.
        this.bind(ClassRefZero.idFor((short) 4103), this.battleListener);
        this.bind(ClassRefZero.idFor((short) 4104), this.battleListener);
    }

    /**
     * Rebuilds the list: it empties it, then adds one RecordItem per pending
     * record, in list order.
     */
    private void rebuildRecordList() {
        this.recordList.removeAllChildren();
        // getPending returns a raw ArrayList, and each element is cast to LayoutBlock, so an
        // element of any other type throws ClassCastException. No five-item check is made here,
        // unlike in dispatchArrange.
        ArrayList records = PlayerState2.instance.getPlayer().getPending();
        for (int i = 0; i < records.size(); i++) {
            LayoutBlock record = (LayoutBlock) records.get(i);
            RecordItem recordItem = new RecordItem(this);
            recordItem.dispatchArrange(record);
            this.recordList.dispatch(recordItem);
        }
    }

    /**
     * Adds one record without rebuilding the list. When the list already has exactly five
     * children, removePage(4) is called first; with four or fewer, the new RecordItem is added
     * straight away. The item builds its text from the block before it joins the list.
     */
    public final void dispatchArrange(LayoutBlock block) {
        if (this.recordList.getChildren().size() == 5) {
            this.recordList.removePage(4);
        }
        RecordItem recordItem = new RecordItem(this);
        recordItem.dispatchArrange(block);
        this.recordList.dispatch(recordItem);
    }

    @Override
    public final void onAttached() {
        // super.onAttached runs first. Then UI images 86, 83 and 84 are loaded and set as
        // foregrounds. onDetached releases the same three ids, so each attach pairs with one
        // release per image.
        super.onAttached();
        BitmapElement bg = new BitmapElement(BitmapLoader.getUiImage(86));
        bg.setTileMode((byte) 0);
        this.setForeground(bg);
        Bitmap closeImg = BitmapLoader.getUiImage(83);
        this.bannerImage.setForeground(new BitmapElement(closeImg));
        this.headerImage.setForeground(new BitmapElement(BitmapLoader.getUiImage(84)));
        // Marks this dialog as the active battle widget and disables the battle screen while it is
        // shown; onDetached undoes both.
        BattleDialog.phase = 1;
        BattleDialog.activeWidget = this;
        BattleScreen2 bs = BattleScreen2.instance;
        BattleScreen2.clearOverlays();
        bs.setEnabled(false);
    }

    @Override
    public final void onDetached() {
        // The battle globals are reset and BattleScreen2 is re-enabled before super.onDetached.
        // Each foreground is then set to null before its image id is released.
        BattleDialog.phase = 0;
        BattleDialog.activeWidget = null;
        BattleScreen2 bs = BattleScreen2.instance;
        BattleScreen2.switchBattleMode();
        bs.setEnabled(true);
        super.onDetached();
        this.setForeground((Element2) null);
        this.bannerImage.setForeground((Element2) null);
        this.headerImage.setForeground((Element2) null);
        BitmapLoader.releaseUiImage(86);
        BitmapLoader.releaseUiImage(83);
        BitmapLoader.releaseUiImage(84);
    }

    /**
     * Rewrites battlesLabel alone, using the same markup as refresh. For example, a getKind() of 3
     * gives the resource label followed by a segment holding 3. The cast to int makes the value
     * print as a number.
     */
    public final void updateBattles() {
        PageBlock schedule = PlayerState2.instance.getPlayer();
        this.battlesLabel.setText(" @{#FFFFFFFF|" + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_3_text) + "}@{#fffeaa64|" + (int) schedule.getKind() + "}");
    }

    /**
     * The count is widened to long for setDuration. No other widget changes.
     */
    public final void updateChallengeCountdown() {
        PageBlock schedule = PlayerState2.instance.getPlayer();
        this.challengeCountdown.setDuration((long) schedule.getCount());
    }

    /**
     * Rivals are walked from last to first into rows[4 - i]: with five rivals, rival 4 lands in
     * row 0 and rival 0 in row 4. With fewer, the low rows are emptied; the first place has none.
     */
    public final void updateRankRows() {
        // A null result from getSections is treated as no rivals. In that case all five rows are
        // emptied and lose their click listeners.
        CharacterStats[] rivals = PlayerState2.instance.getPlayer().getSections();
        if (rivals == null)
            rivals = new CharacterStats[0];
        // Clears rows 0 up to 4 - rivals.length. For example, with three rivals, rows 0 and 1 are
        // cleared, and the next loop fills rows 2, 3 and 4 with rivals 2, 1 and 0.
        for (int i = 0; i < 5 - rivals.length; i++) {
            this.rows[i].removeAllChildren();
            this.rows[i].setClickListener(null);
        }
        for (int i = rivals.length - 1; i >= 0; i--) {
            // Each filled row is emptied first, so repeated calls rebuild the row instead of
            // stacking children.
            this.rows[4 - i].removeAllChildren();
            // A click on the row goes to ExitHandler and a click on the name goes to InfoSender;
            // both are bound to the same rival.
            this.rows[4 - i].setClickListener(new ExitHandler(rivals[i]));
            ItemGroup topSection = new ItemGroup();
            topSection.fillWidth();
            topSection.setPaddingTop(80);
            this.rows[4 - i].dispatchArrange(topSection);
            Container avatar = new Container();
            avatar.setPadding(64, 64);
            // Image 93 goes in as the avatar's foreground, aligned to the top, and the rival's
            // head icon goes in as its background.
            BitmapElement bg = new BitmapElement(BitmapLoader.getUiImage(93));
            bg.setVerticalAlign(VerticalAlign.Top);
            avatar.setForeground(bg);
            avatar.setHorizontalAlign(HorizontalAlign.Center);
            avatar.setMargin(0, 10, 0, 0);
            avatar.setBackground(PlayerUpdater.getHeadIcon(rivals[i]));
            topSection.dispatchArrange(avatar);
            TextLabel rankText = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_jjc_1_text) + rivals[i].getLevel(), 0xFF00FCFF, 18);
            rankText.setTextStyle(HorizontalAlign.Center);
            rankText.enableOutline();
            rankText.setOutlineColor(0xFF000000);
            rankText.fillWidth();
            rankText.setFixedHeight();
            topSection.dispatchArrange(rankText);
            TextLabel nameText = new TextLabel(rivals[i].getLabel());
            nameText.fillWidth();
            nameText.setUnderlined(true);
            nameText.setTextStyle(HorizontalAlign.Center);
            nameText.setFixedHeight();
            nameText.setTextColor(0xFF00FF00);
            nameText.setTextSize(20);
            nameText.setMargin(0, 2, 0, 0);
            nameText.setClickListener(new InfoSender(rivals[i]));
            this.rows[4 - i].dispatchArrange(nameText);
            TextLabel scoreText = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_battle_4_text) + (int) rivals[i].getPower(), 0xFFFFFFFF, 18);
            scoreText.setTextStyle(HorizontalAlign.Center);
            scoreText.fillWidth();
            scoreText.setFixedHeight();
            this.rows[4 - i].dispatchArrange(scoreText);
        }
    }

    public final void updateLogText() {
        // Builds the same reward text as refresh but has no per-child null check, so every entry
        // of getChildren() must be non-null. Each child's getKind() indexes both
        // CurrencyRecord.NAMES and COLOR_HEX, so it must be a valid index into both arrays.
        OptionalFieldRecord battleData = PlayerState.INSTANCE.getPlayer();
        PageBlock schedule = PlayerState2.instance.getPlayer();
        StringBuilder text = new StringBuilder();
        text.append("@{#FFFFFFFF}");
        text.append(" " + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_4_text));
        text.append("@{#fffeaa64}");
        text.append(GameEngine.getInstance().getResourceString(R.string.wxol_reward_login_reward_1));
        text.append(battleData.getCount());
        text.append(GameEngine.getInstance().getResourceString(R.string.wxol_jjc_10_text));
        // A null children array writes wxol_no_text instead of a list. Otherwise each child adds
        // name, tag, amount and a space, then repeats the @{#fffeaa64} tag written before the
        // list.
        if (schedule.getChildren() != null) {
            for (int i = 0; i < schedule.getChildren().length; i++) {
                text.append(CurrencyRecord.NAMES[schedule.getChildren()[i].getKind()]);
                text.append("@{#").append(CurrencyRecord.COLOR_HEX[schedule.getChildren()[i].getKind()]).append('}');
                text.append(schedule.getChildren()[i].getAmount());
                text.append(" ");
                text.append("@{#fffeaa64}");
            }
        } else {
            text.append(GameEngine.getInstance().getResourceString(R.string.wxol_no_text));
        }
        this.logText.setRichText(text.toString());
    }

    /**
     * Writes getTitle() into the same label-then-value markup that refresh uses.
     */
    public final void updateScoreLabel() {
        PageBlock schedule = PlayerState2.instance.getPlayer();
        this.scoreLabel.setText(" @{#FFFFFFFF|" + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_5_text) + "}@{#fffeaa64|" + schedule.getTitle() + "}");
    }

    /**
     * Replaces the constructor's literal 15 with getMode() cast to int, placed between the same
     * two resource strings.
     */
    public final void updateClaimsLeftLabel() {
        PageBlock schedule = PlayerState2.instance.getPlayer();
        this.claimsLeftLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_jjc_7_text) + (int) schedule.getMode()
                + GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_18_text));
    }

    public final void refresh() {
        // Full redraw from current state. battleData must be non-null and have at least one entry,
        // because getEntries()[0] is read. The three labels that depend only on battleData are
        // written even when schedule is null.
        OptionalFieldRecord battleData = PlayerState.INSTANCE.getPlayer();
        PageBlock schedule = PlayerState2.instance.getPlayer();
        // The count is read once and used both for rankLabel and inside the reward text.
        int rank = battleData.getCount();
        this.opponentLabel.setText(" " + battleData.getEntries()[0].getLabel());
        this.rankLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_jjc_9_text) + rank);
        this.winsLabel.setText(" @{#FFFFFFFF|" + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_2_text) + "}@{#fffeaa64|" + battleData.getOffset() + "}");
        // When PlayerState2 has no player, battlesLabel, logText, scoreLabel, claimsLeftLabel, the
        // rival rows and the record list keep their previous contents.
        if (schedule != null) {
            this.battlesLabel.setText(" @{#FFFFFFFF|" + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_3_text) + "}@{#fffeaa64|" + (int) schedule.getKind() + "}");
            StringBuilder text = new StringBuilder();
            text.append("@{#FFFFFFFF}");
            text.append(" " + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_4_text));
            text.append("@{#fffeaa64}");
            text.append(GameEngine.getInstance().getResourceString(R.string.wxol_reward_login_reward_1));
            text.append(rank);
            text.append(GameEngine.getInstance().getResourceString(R.string.wxol_jjc_10_text));
            if (schedule.getChildren() != null) {
                for (int i = 0; i < schedule.getChildren().length; i++) {
                    // Null children are skipped here, so an array with gaps still produces text
                    // for the rest.
                    if (schedule.getChildren()[i] != null) {
                        text.append(CurrencyRecord.NAMES[schedule.getChildren()[i].getKind()]);
                        text.append("@{#").append(CurrencyRecord.COLOR_HEX[schedule.getChildren()[i].getKind()]).append('}');
                        text.append(schedule.getChildren()[i].getAmount());
                        text.append(" ");
                        text.append("@{#fffeaa64}");
                    }
                }
            } else {
                text.append(GameEngine.getInstance().getResourceString(R.string.wxol_no_text));
            }
            this.logText.setRichText(text.toString());
            this.scoreLabel.setText(" @{#FFFFFFFF|" + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_5_text) + "}@{#fffeaa64|" + schedule.getTitle() + "}");
            this.claimsLeftLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_jjc_7_text) + (int) schedule.getMode()
                    + GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_18_text));
            this.updateRankRows();
            this.rebuildRecordList();
        }
    }

    /**
     * Only the list's children are removed. The next refresh or rebuildRecordList builds them
     * again from getPending().
     */
    public final void hideRecordList() {
        this.recordList.removeAllChildren();
    }
}
