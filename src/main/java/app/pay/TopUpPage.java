/*
 * Builds the top-up tab: a title row with a close button, a message label and a scrolling list.
 * The page does no network work of its own. RewardPanel.onFrame fills contentList with
 * TopUpRewardItem rows, and those rows and their ClaimButtonListener hold a reference to this
 * page.
 */
package app.pay;

import com.valnorex.cmge.R;

import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import com.game.app.GameEngine;

public final class TopUpPage extends ItemGroup {
    RichTextLabel messageLabel;
    MainScreen contentList;
    TextLabel titleLabel;

    TopUpPage() {
        this.setWeightAndPriority(0x60, 0x62);
        this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        this.setLayoutListener(LayoutStrategies.fillLastVertical);
        // The title row holds the title label and the close button, which is placed by its right
        // alignment.
        ItemGroup titleRow = new ItemGroup();
        titleRow.setWeightAndPriority(100, 10);
        this.dispatchArrange(titleRow);
        titleLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_pay_14_text), -1721474, 24);
        titleLabel.setHorizontalAlign(HorizontalAlign.Center);
        titleLabel.enableOutline();
        titleLabel.setOutlineColor(-11648465);
        titleLabel.setFixedSize();
        titleLabel.setMargin(0, 10, 0, 0);
        titleRow.dispatchArrange(titleLabel);
        StyledShape closeButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_pay_7_text));
        closeButton.setPadding(100, 36);
        closeButton.setHorizontalAlign(HorizontalAlign.Right);
        closeButton.setMargin(0, 10, 10, 0);
        // Closing returns the panel to its first tab and clears that tab's text.
        closeButton.setClickListener(new TopUpPageCloseListener(this));
        titleRow.dispatchArrange(closeButton);
        messageLabel = new RichTextLabel("", -16711936, 18);
        messageLabel.setWidthPercent(96);
        messageLabel.setPaddingTop(0x37);
        messageLabel.setHorizontalAlign(HorizontalAlign.Center);
        this.dispatchArrange(messageLabel);
        // updateRewardState casts each of this list's draw children to TopUpRewardItem, so only
        // such rows may be added here.
        contentList = new MainScreen();
        contentList.setWidthPercent(96);
        contentList.disableHorizontal();
        contentList.setMargin(0, 0, 0, 10);
        this.dispatchArrange(contentList);
    }
}
