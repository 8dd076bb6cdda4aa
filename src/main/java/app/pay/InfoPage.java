/*
 * Builds the information tab: a title row with a close button, a rich-text message line and a
 * vertically scrolling list. The list is filled from the network. Replies bound under opcode
 * 0x3307 go to InfoPageMessageListener, which passes their strings to setLines.
 * RewardPanel.onFrame writes the message text and sends the 0x3306 request whenever the list is
 * still empty.
 */
package app.pay;

import com.valnorex.cmge.R;

import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import ui.shape.BorderElement;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import com.game.app.GameEngine;

public final class InfoPage extends ItemGroup {
    private PacketHandler listener;
    RichTextLabel messageLabel;
    MainScreen contentList;
    TextLabel titleLabel;

    InfoPage() {
        // Created before the bind call at the end of the constructor, which registers this handler
        // for the page.
        listener = new InfoPageMessageListener(this);
        this.setWeightAndPriority(0x60, 0x62);
        this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        this.setLayoutListener(LayoutStrategies.fillLastVertical);
        ItemGroup titleRow = new ItemGroup();
        titleRow.setWeightAndPriority(100, 10);
        this.dispatchArrange(titleRow);
        titleLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_pay_16_text), -1721474, 24);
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
        // Closing does not remove this page; it returns the whole panel to its first tab.
        closeButton.setClickListener(new InfoPageCloseListener(this));
        titleRow.dispatchArrange(closeButton);
        // Starts empty; RewardPanel.onFrame sets its text each time this tab is refreshed.
        messageLabel = new RichTextLabel("", -1, 18);
        messageLabel.setWidthPercent(96);
        messageLabel.setPaddingTop(0x37);
        messageLabel.setHorizontalAlign(HorizontalAlign.Center);
        this.dispatchArrange(messageLabel);
        // setLines appends to this list and never clears it, so RewardPanel uses its size to
        // decide whether the lines still need requesting.
        contentList = new MainScreen();
        contentList.setWidthPercent(96);
        contentList.disableHorizontal();
        contentList.setHorizontalAlign(HorizontalAlign.Center);
        contentList.setMargin(0, 0, 0, 10);
        this.dispatchArrange(contentList);
        // Without this binding the 0x3307 reply would not reach the listener. The list would then
        // stay empty, and RewardPanel would send the request again on every refresh of this tab.
        this.bind(ResponsePacket.opcodeFor((short) 0x3307), listener);
    }

    /**
     * Appends one label per string. Every line but the last gets the shared border as its
     * foreground (the background holds the label's text), which acts as a separator. An empty
     * array adds nothing; a null array would throw.
     */
    final void setLines(String[] lines) {
        BorderElement border = new BorderElement(-7772923, 1, 8);
        for (int i = 0; i < lines.length; i++) {
            RichTextLabel line = new RichTextLabel(lines[i], -1, 20);
            line.fillWidth();
            line.setFixedHeight();
            line.setMarginXY(8, 2);
            if (i != lines.length - 1) {
                line.setForeground(border);
            }
            contentList.dispatchArrange(line);
        }
    }
}
