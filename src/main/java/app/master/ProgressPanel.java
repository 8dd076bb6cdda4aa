/*
 * Shows a focusable, selectable row with an item name and a count out of 3, and joins that item's
 * room through ProgressListener when clicked. The item given to the constructor supplies the
 * listener's serial. setProgress updates only the count text and does not replace the stored item.
 */
package app.master;

import app.model.Item;
import app.ui.overlay.SelectableBox;
import ui.layout.Arrangers;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import app.wire.ItemInfo;

final class ProgressPanel extends ItemGroup {
    final MasterScreen owner;
    ItemInfo data;
    TextLabel nameLabel;
    TextLabel countLabel;
    ProgressPanel(MasterScreen screen, ItemInfo info) {
        super();
        this.owner = screen;
        this.data = info;
        this.fillWidth();
        this.setLayoutListener(Arrangers.ROW);
        this.makeFocusable();
        this.setBackground(new SelectableBox(0, 0, -1229543793, -1168357331));
        this.setInsetAll(10);
        this.setClickListener(new ProgressListener(this, screen));
        this.nameLabel = new TextLabel(info.getName(), Item.colorValues[2], 20);
        this.nameLabel.setFixedSize();
        this.nameLabel.setMargin(10, 0, 0, 0);
        this.dispatchArrange(this.nameLabel);
        // Category is printed as the numerator, so 2 gives "(2/3)".
        this.countLabel = new TextLabel("(" + (int) info.getCategory() + "/3)", Item.colorValues[1], 20);
        this.countLabel.setFixedSize();
        this.countLabel.setMargin(10, 0, 0, 0);
        this.dispatchArrange(this.countLabel);
        // Row height is the name label's height plus 20, so this must run after nameLabel is
        // built.
        this.setPaddingTop(this.nameLabel.getHeight() + 20);
    }

    final void setProgress(ItemInfo info) {
        this.countLabel.setText("(" + (int) info.getCategory() + "/3)");
    }
}
