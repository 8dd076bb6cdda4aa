package shop.ui;

import android.graphics.Rect;

import app.model.NestedRecord;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.ui.draw.ImageView2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui.overlay.InventorySlot;
import app.ui.tooltip.TooltipManager;
import app.ui.widget.Container;
import app.ui2.RichTextLabel;
import app.layer.LayerManager;
import com.dralafen.ItemDescriptions;
import com.valnorex.cmge.R;

/**
 * Handles hover for item grid slots. Shows a tooltip with the item
 * description at the slot's center, aligned depending on which half
 * of the screen the slot is in.
 */
final class ItemTipHandler extends BasePacketHandler {
    /**
     * Created lazily on the first hover and reused afterwards; later hovers only replace its text.
     */
    private RichTextLabel tipLabel = null;

    ItemTipHandler(final Container context) {
        super(context);
    }

    @Override
    public final void handlePacket(final Packet packet) {
        final NestedRecord item = ((InventorySlot) this.context.getBackground()).getItem();
        // Empty cells show no tooltip.
        if (item == null) {
            return;
        }
        final String desc = ItemDescriptions.describeItem(item.getItem());
        if (this.tipLabel == null) {
            this.tipLabel = new RichTextLabel(desc, -1, 18);
            this.tipLabel.setPaddingLeft(190);
            this.tipLabel.setInsetAll(6);
            this.tipLabel.setFixedHeight();
            // The skin goes under the text (drawn first); the label's background is its text.
            this.tipLabel.setForeground(ImageView2.create(R.drawable.theme_tip));
        } else {
            this.tipLabel.setRichText(desc);
        }
        final Rect bounds = this.context.getContentBounds();
        final int centerX = bounds.centerX();
        final int centerY = bounds.centerY();
        final Rect stage = LayerManager.getInstance().getBounds();
        // The tip opens toward the screen centre. For example, a slot right of centre aligns
        // Right, so the tip stays on screen.
        final HorizontalAlign horizontalAlignment = (centerX > stage.centerX()) ? HorizontalAlign.Right
                : HorizontalAlign.Left;
        final VerticalAlign verticalAlignment = (centerY > stage.centerY()) ? VerticalAlign.Bottom
                : VerticalAlign.Top;
        TooltipManager.getInstance().showAligned(this.tipLabel, centerX, centerY,
                horizontalAlignment, verticalAlignment);
    }
}
