/*
 * Shows a rich-text tooltip describing the item held in a touched reward cell. On each touch the
 * handler reads the item from its container's ItemSlot background. It builds the label on first
 * use and only swaps its text afterwards. It then hands the label to TooltipManager anchored at
 * the cell centre, with horizontal and vertical alignment chosen by comparing that centre with the
 * centre of the LayerManager bounds.
 */
package app.skill.ui;

import android.graphics.Rect;

import com.dralafen.ItemDescriptions;
import com.valnorex.cmge.R;

import app.layer.LayerManager;
import app.model.Item;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.ui.draw.ImageView2;
import app.ui.overlay.ItemSlot;
import app.ui.tooltip.TooltipManager;
import app.ui.widget.Container;
import app.ui2.RichTextLabel;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

final class ItemTipAction extends BasePacketHandler {
    private RichTextLabel tipLabel;

    ItemTipAction(Container container) {
		super(container);
        tipLabel = null;
    }

    @Override
    public final void handlePacket(Packet packet) {
    	// The container's background must be an ItemSlot; an empty slot gives a null item, and
    	// then no tooltip appears.
    	final Item item = ((ItemSlot) this.context.getBackground()).getItem().getItem();
        if (item != null) {
            String s = ItemDescriptions.describeItem(item);
            if (this.tipLabel == null) {
                this.tipLabel = new RichTextLabel(s, -1, 18);
                this.tipLabel.setPaddingLeft(190);
                this.tipLabel.setInsetAll(6);
                this.tipLabel.setFixedHeight();
                this.tipLabel.setForeground(ImageView2.create(R.drawable.theme_tip));
            }
            else {
            	this.tipLabel.setRichText(s);
            }
            final Rect rect = this.context.getContentBounds();
            final int centerX = rect.centerX();
            final int centerY = rect.centerY();
            final Rect bounds = LayerManager.getInstance().getBounds();
            // place the tip on the side of the slot facing the screen centre
            TooltipManager.getInstance().showAligned(this.tipLabel, centerX, centerY,
                    (centerX > bounds.centerX()) ? HorizontalAlign.Right : HorizontalAlign.Left, 
                    (centerY > bounds.centerY()) ? VerticalAlign.Bottom : VerticalAlign.Top);
        }
    }
}
