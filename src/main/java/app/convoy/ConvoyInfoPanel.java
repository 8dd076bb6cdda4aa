/*
 * Singleton tooltip that describes one convoy: its title, owner, grade, join count out of 2,
 * reward and state, plus a join button. showAt fills the labels from a Record, enables the button
 * only when no blocking condition applies, then sizes the panel and asks TooltipManager to place
 * it around the given point. The convoy id stored here is what JoinConvoyHandler sends when the
 * button is pressed.
 */
package app.convoy;

import app.player.PlayerState;
import app.player.PlayerState2;
import app.ui.overlay.RoundRectBox;
import app.ui.tooltip.TooltipManager;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.net.listener.PacketHandler;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import app.store.Record;

public final class ConvoyInfoPanel extends ItemGroup {
    public static ConvoyInfoPanel instance = new ConvoyInfoPanel();
    /**
     * Set from the record's size in showAt; JoinConvoyHandler writes it into the join request.
     */
    int convoyId;
    private PacketHandler joinHandler = new JoinConvoyHandler(this);
    TextLabel infoLabel;
    RichTextLabel nameLabel;
    RichTextLabel leaderLabel;
    RichTextLabel countLabel;
    RichTextLabel rewardLabel;
    RichTextLabel stateLabel;
    RichTextLabel statusLabel;
    StyledShape joinButton;

    ConvoyInfoPanel() {
        setPaddingLeft(300);
        setLayoutListener(Arrangers.CENTER_COLUMN);
        setBackground(new RoundRectBox(-16777216, -8954564));
        setInsetAll(10);
        this.infoLabel = new TextLabel();
        this.infoLabel.setTextColor(-13312);
        this.infoLabel.setTextSize(24);
        this.infoLabel.centerText();
        dispatchArrange(this.infoLabel);
        this.nameLabel = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_player_1_text), -1, 18);
        this.nameLabel.fillWidth();
        this.nameLabel.setFixedHeight();
        dispatchArrange(this.nameLabel);
        this.leaderLabel = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_player_2_text), -1, 18);
        this.leaderLabel.fillWidth();
        this.leaderLabel.setFixedHeight();
        dispatchArrange(this.leaderLabel);
        // Placeholder count before any record is shown; showAt replaces it with the real count.
        this.countLabel = new RichTextLabel(String.valueOf(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_player_3_text)) + "0/2", -1, 18);
        this.countLabel.fillWidth();
        this.countLabel.setFixedHeight();
        dispatchArrange(this.countLabel);
        this.rewardLabel = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_player_4_text), -1, 18);
        this.rewardLabel.fillWidth();
        this.rewardLabel.setFixedHeight();
        dispatchArrange(this.rewardLabel);
        this.stateLabel = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_player_5_text), -1, 18);
        this.stateLabel.fillWidth();
        this.stateLabel.setFixedHeight();
        dispatchArrange(this.stateLabel);
        // The status line alone uses a grey colour; the other lines use white.
        this.statusLabel = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_player_6_text), -7829368, 18);
        this.statusLabel.fillWidth();
        this.statusLabel.setFixedHeight();
        dispatchArrange(this.statusLabel);
        this.joinButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_player_7_text));
        this.joinButton.setPadding(80, 36);
        this.joinButton.setMargin(0, 15, 0, 0);
        this.joinButton.setHorizontalAlign(HorizontalAlign.Center);
        dispatchArrange(this.joinButton);
    }

    /**
     * Must run before the tooltip is shown, because it rebinds the join button's listener and
     * recomputes the height from the current label heights.
     */
    final void showAt(Record record, int x, int y) {
        this.convoyId = record.getSize();
        // Title line: the record name, a space, the weight as an integer and the forge_12 suffix.
        this.infoLabel.setText(String.valueOf(record.getName()) + " " + ((int) record.getWeight()) + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text));
        this.nameLabel.setRichText(String.valueOf(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_player_1_text)) + record.getSummary());
        this.rewardLabel.setRichText(String.valueOf(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_player_4_text)) + record.getComment());
        StringBuilder builder = new StringBuilder();
        // "@{#AARRGGBB}" markers switch the rich text colour mid-string, so the caption is white
        // and the state value is green.
        builder.append("@{#ffffffff}");
        builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_player_5_text));
        builder.append("@{#ff00ff00}");
        builder.append(record.getUri());
        this.stateLabel.setRichText(builder.toString());
        // The builder is cleared and reused for the leader line.
        builder.delete(0, builder.length());
        builder.append("@{#ffffffff}");
        builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_player_2_text));
        builder.append("@{#");
        // The grade colour and name come from ConvoySelectPanel, indexed by the record's grade
        // code.
        builder.append(ConvoySelectPanel.colors[record.getCode()]);
        builder.append("}");
        builder.append(ConvoySelectPanel.sizeNames[record.getCode()]);
        this.leaderLabel.setRichText(builder.toString());
        // Priority is shown as the number joined out of a fixed 2.
        this.countLabel.setRichText(String.valueOf(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_player_3_text)) + ((int) record.getPriority()) + "/2");
        // the join button is offered only when none of the blocking conditions apply
        if (record.getPriority() == 2) {
            this.joinButton.setEnabled(false);
            this.joinButton.setClickListener(null);
        } else if (record.getSize() == PlayerState.INSTANCE.getPlayer().getTypeCode()) {
            this.joinButton.setEnabled(false);
            this.joinButton.setClickListener(null);
        } else if (PlayerState2.instance.getStatus().getTimeout() > 0) {
            this.joinButton.setEnabled(false);
            this.joinButton.setClickListener(null);
        } else if (PlayerState2.instance.getStatus().getLevel() == 0) {
            this.joinButton.setEnabled(false);
            this.joinButton.setClickListener(null);
        } else if (record.getComment() != null && record.getComment().equals(PlayerState.INSTANCE.getPlayer().getEntries()[0].getLabel())) {
            this.joinButton.setEnabled(false);
            this.joinButton.setClickListener(null);
        } else {
            this.joinButton.setEnabled(true);
            // The click listener is set only here; every blocking branch clears it as well as
            // disabling the button.
            this.joinButton.setClickListener(this.joinHandler);
        }
        // Height is the sum of the label heights plus 30 and 36, but never below 250. For example,
        // labels totalling 200 give 266, which is used; labels totalling 150 give 216, so 250 is
        // kept.
        int minHeight = 250;
        int ypos = this.infoLabel.getHeight() + 30 + this.nameLabel.getHeight() + this.leaderLabel.getHeight() + this.countLabel.getHeight() + this.rewardLabel.getHeight() + this.stateLabel.getHeight() + this.statusLabel.getHeight() + 36;
        if (ypos >= 250) {
            minHeight = ypos;
        }
        setPaddingTop(minHeight);
        // The anchor corner depends on overflow: x + 260 beyond 800 aligns right, and height + y
        // beyond 480 aligns bottom. For x = 600, y = 300 and height 250, that is 860 and 550, so
        // the panel is placed Right and Bottom.
        if (x + 260 > 800) {
            if (minHeight + y > 480) {
                TooltipManager.getInstance().showAligned(this, x, y, HorizontalAlign.Right, VerticalAlign.Bottom);
            } else {
                TooltipManager.getInstance().showAligned(this, x, y, HorizontalAlign.Right, VerticalAlign.Top);
            }
        } else if (minHeight + y > 480) {
            TooltipManager.getInstance().showAligned(this, x, y, HorizontalAlign.Left, VerticalAlign.Bottom);
        } else {
            TooltipManager.getInstance().showAligned(this, x, y, HorizontalAlign.Left, VerticalAlign.Top);
        }
    }
}
