/*
 * Builds one row of the top-up reward list from a TextEntry, laid out like the cumulative rows: a
 * right-hand action button and status label, a divider, an icon, and a column of title, subtitle
 * and body. The entry's flags pick one of three states. RewardPanel.updateRewardState later finds
 * the row by rewardId and restyles payButton, receivedLabel and titleLabel. Claimable rows send
 * their claim through ClaimButtonListener rather than PayButtonClick.
 */
package app.pay;

import com.valnorex.cmge.R;

import app.bitmap.BitmapLoader;
import app.config2.TextEntry;
import app.ui.widget.Container;
import ui.shape.BitmapElement;
import ui.shape.SolidElement;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import com.game.app.GameEngine;

final class TopUpRewardItem extends ItemGroup {
    final TopUpPage page;

    StyledShape claimButton;
    short rewardId;
    TextLabel receivedLabel;
    ItemGroup infoPanel;
    RichTextLabel titleLabel;
    StyledShape payButton;
    RichTextLabel subtitleLabel;
    RichTextLabel bodyLabel;

    TopUpRewardItem(TopUpPage page, TextEntry entry) {
        super();
        this.page = page;
        // updateRewardState matches this against the ItemManager callback id, and
        // ClaimButtonListener sends the same value.
        this.rewardId = entry.getPriority();
        // Unlike RewardItem, this row is not set to fill the width.
        this.setWeightAndPriority(100, 40);

        payButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_pay_9_text));
        payButton.setPadding(0x50, 0x24);
        payButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
        payButton.setMargin(0, 0, 25, 0);
        // payButton is arranged once, here.
        this.dispatchArrange(payButton);

        // Shares the button's right-aligned spot and margin; the state below enables only one of
        // the two.
        receivedLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_reward_received_text), -256, 20);
        receivedLabel.setFixedSize();
        receivedLabel.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
        receivedLabel.setMargin(0, 0, 25, 0);
        this.dispatchArrange(receivedLabel);

        // Pinned shows the received text with a disabled button. Archived enables the button in
        // primary mode with a ClaimButtonListener, whose first click sends the claim and leaves
        // primary mode. Any other entry shows the wxol_pay_10_text string. updateRewardState
        // repeats these branches for top-up rows, so both must change together.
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
            payButton.setClickListener(new ClaimButtonListener(page, payButton, rewardId));
        } else {
            payButton.setEnabled(false);
            receivedLabel.setEnabled(true);
            receivedLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_pay_10_text));
            payButton.setPrimaryMode(false);
            payButton.setClickListener(null);
        }

        // A second button whose click handler only marks the packet sent.
        claimButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_pay_15_text));
        claimButton.setPadding(0x50, 0x24);
        claimButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
        claimButton.setMargin(0, 0, 0x73, 0);
        claimButton.setClickListener(new ClosePanelListener(this, page));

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
        // 60 equals RewardItem's 0x3c, so the text column starts at the same offset in both lists.
        infoPanel.setMargin(60, 0, 0, 0);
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
