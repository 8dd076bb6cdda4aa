/*
 * Builds one row of the cumulative reward list from a TextEntry: an action button and a status
 * label on the right, a divider, an icon, and a column of title, subtitle and body text. The
 * entry's flags choose one of three states at construction. Later changes reach the row through
 * RewardPanel.updateRewardState, which finds it by rewardId and reads payButton, receivedLabel and
 * titleLabel directly. RewardPanel.onFrame discards and recreates every row when the cumulative
 * tab refreshes.
 */
package app.pay;

import com.valnorex.cmge.R;

import app.bitmap.BitmapLoader;
import app.config2.TextEntry;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.shape.BitmapElement;
import ui.shape.SolidElement;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import com.game.app.GameEngine;

final class RewardItem extends ItemGroup {
    final PayHeader owner;

    TextLabel receivedLabel;
    ItemGroup infoPanel;
    short rewardId;  // matches TextEntry.getPriority()
    RichTextLabel titleLabel;
    StyledShape payButton;
    RichTextLabel subtitleLabel;
    RichTextLabel bodyLabel;

    RewardItem(PayHeader owner, TextEntry entry) {
        super();
        this.owner = owner;
        // updateRewardState compares this key with the ItemManager callback's itemId. If two rows
        // had the same id, only the first could be matched, because the search stops at the first
        // hit.
        this.rewardId = entry.getPriority();
        this.fillWidth();
        this.setWeightAndPriority(100, 40);

        payButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_pay_9_text));
        payButton.setPadding(0x50, 0x24);
        payButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
        payButton.setMargin(0, 0, 0x19, 0);

        receivedLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_reward_received_text), -256, 20);
        receivedLabel.setFixedSize();
        receivedLabel.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
        receivedLabel.setMargin(0, 0, 0x19, 0);

        // The button and the label share the same right-aligned spot and margin; each state below
        // enables exactly one of them.
        this.dispatchArrange(payButton);
        this.dispatchArrange(receivedLabel);

        // Pinned means already received: the button is disabled, leaves primary mode and loses its
        // listener, and the label shows the received text. Archived means claimable: the button is
        // enabled in primary mode with a PayButtonClick for this rewardId. Any other entry shows
        // the wxol_pay_10_text string and has no click action. updateRewardState repeats these
        // three branches, so a change here must be made there too.
        if (entry.isPinned()) {
            payButton.setEnabled(false);
            receivedLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_received_text));
            receivedLabel.setEnabled(true);
            payButton.setPrimaryMode(false);
            payButton.setClickListener(null);
        } else if (entry.isArchived()) {
            payButton.setEnabled(true);
            receivedLabel.setEnabled(false);
            payButton.setText(GameEngine.getInstance().getResourceString(R.string.wxol_pay_9_text));
            payButton.setPrimaryMode(true);
            payButton.setClickListener(new PayButtonClick(owner, payButton, rewardId));
        } else {
            payButton.setEnabled(false);
            receivedLabel.setEnabled(true);
            receivedLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_pay_10_text));
            payButton.setPrimaryMode(false);
            payButton.setClickListener(null);
        }

        Container divider = new Container();
        divider.fillWidth();
        divider.setPaddingTop(1);
        divider.setBackground(new SolidElement(-7772923));
        divider.setVerticalAlign(VerticalAlign.Bottom);
        this.dispatchArrange(divider);

        Container icon = new Container();
        icon.setPadding(40, 40);
        icon.setVerticalAlign(VerticalAlign.Center);
        icon.setMargin(10, 0, 0, 0);
        icon.setBackground(new BitmapElement(BitmapLoader.getUiImage(0xae)));
        this.dispatchArrange(icon);

        infoPanel = new ItemGroup();
        infoPanel.setWeightAndPriority(60, 100);
        infoPanel.setMargin(0x3c, 0, 0, 0);
        infoPanel.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.dispatchArrange(infoPanel);

        titleLabel = new RichTextLabel(entry.getTitle(), -1, 18);
        titleLabel.fillWidth();
        titleLabel.setFixedHeight();
        infoPanel.dispatchArrange(titleLabel);

        subtitleLabel = new RichTextLabel(entry.getSubtitle(), -1, 18);
        subtitleLabel.fillWidth();
        subtitleLabel.setFixedHeight();
        infoPanel.dispatchArrange(subtitleLabel);

        bodyLabel = new RichTextLabel(entry.getBody(), -1, 18);
        bodyLabel.fillWidth();
        bodyLabel.setFixedHeight();
        infoPanel.dispatchArrange(bodyLabel);
    }
}
