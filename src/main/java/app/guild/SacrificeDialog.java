/*
 * Builds the card for one sacrifice option, chosen by the index byte. A left column holds the
 * option image and a button that sends the option's item id. A right column holds the name, a
 * count line, the credit gain and the cost. Every text is read from SacrificePanel's static arrays
 * at the same index, so the index must be valid for all of them.
 */
package app.guild;

import app.bitmap.BitmapLoader;
import app.model.CurrencyRecord;
import app.ui.draw.ImageView2;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

final class SacrificeDialog
extends ItemGroup {
    StyledShape button;
    final SacrificePanel panel;

    SacrificeDialog(SacrificePanel sacrificePanel, byte by) {
        super();
        this.panel = sacrificePanel;
        this.setWeightAndPriority(32, 96);
        this.setLayoutListener(Arrangers.ROW);
        ItemGroup itemGroup = new ItemGroup();
        itemGroup.setWeightAndPriority(40, 100);
        itemGroup.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.dispatchArrange(itemGroup);
        ItemGroup itemGroup2 = new ItemGroup();
        itemGroup2.setWeightAndPriority(60, 100);
        itemGroup2.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.dispatchArrange(itemGroup2);
        Container container = new Container();
        container.setPadding(90, 60);
        // Indexes 0, 1 and 2 pick one of three UI images; any other index leaves the container
        // without a background.
        switch (by) {
            case 0: {
                container.setBackground(new BitmapElement(BitmapLoader.getUiImage(1530)));
                break;
            }
            case 1: {
                container.setBackground(new BitmapElement(BitmapLoader.getUiImage(1531)));
                break;
            }
            case 2: {
                container.setBackground(new BitmapElement(BitmapLoader.getUiImage(1532)));
            }
        }
        container.setForeground(ImageView2.create(R.drawable.npcdialog_skin));
        itemGroup.dispatchArrange(container);
        this.button = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_guild_sacrifice_8_text));
        this.button.setPadding(90, 30);
        this.button.setMargin(0, 5, 0, 0);
        this.button.setVerticalAlign(VerticalAlign.Top);
        // The button sends sacrificeItemIds[by] when clicked, through SacrificeButtonAction.
        this.button.setClickListener(new SacrificeButtonAction(sacrificePanel, this.button, SacrificePanel.sacrificeItemIds[by]));
        itemGroup.dispatchArrange(this.button);
        // The name colour keeps the default -1 for index 0 and any other index; only 1 and 2 get
        // their own values.
        int n = -1;
        switch (by) {
            case 1: {
                n = -16724737;
                break;
            }
            case 2: {
                n = -256;
            }
        }
        TextLabel textLabel = new TextLabel(SacrificePanel.sacrificeNames[by], n, 20);
        textLabel.setFixedSize();
        itemGroup2.dispatchArrange(textLabel);
        TextLabel textLabel2 = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guild_sacrifice_9_text) + (int)SacrificePanel.sacrificeCounts[by] + GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_18_text), -1, 18);
        textLabel2.setMargin(0, 10, 0, 0);
        textLabel2.setFixedSize();
        itemGroup2.dispatchArrange(textLabel2);
        TextLabel textLabel3 = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_credit_text) + "+" + SacrificePanel.sacrificeValues[by], -1, 18);
        textLabel3.setFixedSize();
        itemGroup2.dispatchArrange(textLabel3);
        n = -1;
        // Each sacrificeRanges entry is a pair: [0] indexes CurrencyRecord.NAMES and [1] is the
        // amount. Currency index 1 switches the cost line to its own colour.
        if (SacrificePanel.sacrificeRanges[by][0] == 1) {
            n = -1351424;
        }
        // For a range of {1, 200}, this gives prefix + "200" + NAMES[1].
        TextLabel textLabel4 = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_func_buy_vigour_5_text) + (int)SacrificePanel.sacrificeRanges[by][1] + CurrencyRecord.NAMES[SacrificePanel.sacrificeRanges[by][0]], n, 18);
        textLabel4.setFixedSize();
        itemGroup2.dispatchArrange(textLabel4);
    }
}
