/*
 * A single lazily created panel describing the fate in a clicked cell. showFor rebuilds the
 * description only when the cell's envelope differs from the last one shown, then acts on the
 * envelope. A tag-1 envelope shows a message dialog, an envelope with no item detaches the
 * tooltip, and otherwise the panel is shown near the centre of the clicked cell.
 */
package app.fate;

import android.graphics.Rect;
import app.model.Envelope;
import app.model.Item;
import app.ui.draw.ImageView2;
import app.ui.tooltip.TooltipManager;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;
import app.ui2.Dialogs;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import com.dralafen.ItemDescriptions;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;

public final class FateInfoPanel extends ComponentContainer {

    private static FateInfoPanel instance;
    /**
     * The last envelope shown. It is compared by reference, so passing the same object again skips
     * the rebuild.
     */
    private Envelope fate;

    static {
        FateInfoPanel.instance = null;
    }

    private FateInfoPanel() {
        this.fate = null;
        this.setBackground(ImageView2.create(R.drawable.theme_tip));
        this.setPaddingLeft(160);
        this.setInsetAll(5);
        this.setLayoutListener(Arrangers.CENTER_COLUMN);
    }

    /**
     * Lazily returns the single info panel.
     */
    public static FateInfoPanel getInstance() {
        if (FateInfoPanel.instance == null) {
            FateInfoPanel.instance = new FateInfoPanel();
        }
        return FateInfoPanel.instance;
    }

    final void showFor(Container element) {
        FateCell fateCell = (FateCell) element.getBackground();
        Envelope fate = fateCell.fate;
        // Comparison is by reference, so an equal but different envelope object still triggers a
        // rebuild.
        if (this.fate != fate) {
            this.fate = fate;
            this.removeAllChildren();
            Item item = fate.getItem();
            if (item != null) {
                RichTextLabel label = new RichTextLabel(ItemDescriptions.describeItem(item), -1, 18);
                label.setPaddingLeft(190);
                label.setFixedHeight();
                this.appendComponent(label);
                ItemGroup itemGroup = new ItemGroup();
                itemGroup.setFixedWidth();
                itemGroup.setPaddingTop(50);
                itemGroup.setLayoutListener(Arrangers.FLOW);
                // The top padding follows the description's height; a 60-pixel label gives 70.
                this.setPaddingTop(label.getHeight() + 10);
            }
        }
        if (fateCell.fate.getTag() == 1) {
            // For example, slot index 2 gives 30 in the message.
            int n = fateCell.fate.getSlotIndex() * 10 + 10;
            Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_fate_item_1_text) + n + GameEngine.getInstance().getResourceString(R.string.wxol_fate_item_2_text));
        } else if (this.fate.getItem() == null) {
            TooltipManager.getInstance().detach3();
        } else {
            Rect bounds = element.getContentBounds();
            TooltipManager.getInstance().showNear(this, bounds.centerX(), bounds.centerY());
        }
    }
}
