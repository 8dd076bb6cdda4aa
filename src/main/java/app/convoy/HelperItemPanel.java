/*
 * One row of the helper list: four text cells that follow the header columns, plus a right-aligned
 * request button. The row's item is set by ConvoyHelperPanel.updateHelpers and is what both
 * handlers send to the server.
 */
package app.convoy;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.net.listener.PacketHandler;
import app.ui2.ItemGroup;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import app.data.Item;

final class HelperItemPanel extends ItemGroup {
    Item data;
    final ConvoyHelperPanel helperPanel;
    TextLabel[] labels = new TextLabel[ConvoyHelperPanel.helperTexts.length];
    /**
     * Pressing the row button sends the request and opens the countdown dialog.
     */
    private PacketHandler clickHandler = new ShowHelperDialogHandler(this);
    /**
     * Package-visible so ShowHelperDialogHandler can attach it to the dialog's cancel button.
     */
    PacketHandler cancelHandler = new CancelHandler(this);
    StyledShape button;

    HelperItemPanel(ConvoyHelperPanel convoyHelperPanel) {
        this.helperPanel = convoyHelperPanel;
        setWeightAndPriority(100, 15);
        this.button = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_8_text));
        this.button.setPadding(86, 36);
        this.button.setClickListener(this.clickHandler);
        this.button.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
        dispatchArrange(this.button);
        ItemGroup row = new ItemGroup();
        row.fillBoth();
        row.setLayoutListener(Arrangers.ROW);
        dispatchArrange(row);
        // Cells start empty; updateHelpers fills them after construction.
        for (int i = 0; i < this.labels.length; i++) {
            this.labels[i] = new TextLabel("", -1, 18);
            this.labels[i].setWeightAndPriority(15, 100);
            this.labels[i].setTextStyle(HorizontalAlign.Center);
            row.dispatchArrange(this.labels[i]);
        }
    }
}
