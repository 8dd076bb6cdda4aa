/*
 * Shows a tooltip with an item's description when a reward slot is released. It reads the item
 * back from the slot's ItemSlot background and fills a single RichTextLabel, created on first use
 * and reused after that. TooltipManager then shows it at the slot's center. A slot whose envelope
 * holds no item shows nothing.
 */
package app.reward;

import android.graphics.Rect;

import app.layer.LayerManager;
import app.model.Item;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.ui.draw.ImageView2;
import app.ui.overlay.ItemSlot;
import app.ui.tooltip.TooltipManager;
import app.ui.widget.Container;
import app.ui2.RichTextLabel;
import com.dralafen.ItemDescriptions;
import com.valnorex.cmge.R;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

final class ItemTipListener extends BasePacketHandler {
    private RichTextLabel tipView = null;

    ItemTipListener(Container container) {
        super(container);
    }

    @Override
    public final void handlePacket(Packet packet) {
        // The slot's ItemSlot is fetched through getBackground; a slot with anything else or
        // nothing set there shows no tip.
        if (!(context.getBackground() instanceof ItemSlot)) {
            return;
        }
        Item item = ((ItemSlot) context.getBackground()).getItem().getItem();
        if (item != null) {
            String text = ItemDescriptions.describeItem(item);
            // The label is created once per listener; later releases only replace its text.
            if (tipView == null) {
                tipView = new RichTextLabel(text, -1, 18);
                tipView.setPaddingLeft(190);
                tipView.setInsetAll(6);
                tipView.setFixedHeight();
                tipView.setBackground(ImageView2.create(R.drawable.theme_tip));
            } else {
                tipView.setRichText(text);
            }
            Rect rect = context.getContentBounds();
            int centerX = rect.centerX();
            int centerY = rect.centerY();
            Rect layerBounds = LayerManager.getInstance().getBounds();
            // Alignment depends on which half of the layer the slot's center falls in: the right
            // half picks Right, otherwise Left; the lower half picks Bottom, otherwise Top.
            TooltipManager.getInstance().showAligned(tipView, centerX, centerY,
                    centerX > layerBounds.centerX() ? HorizontalAlign.Right : HorizontalAlign.Left,
                    centerY > layerBounds.centerY() ? VerticalAlign.Bottom : VerticalAlign.Top);
        }
    }
}
