/*
 * Shows a tooltip describing the item in a reward icon when that icon is touched. It reads the
 * item back through the ItemSlot that RewardItemRow set as the icon's background, builds or
 * refreshes a single RichTextLabel, and hands it to TooltipManager at the icon's center.
 */
package app.reward.cardid;

import android.graphics.Rect;

import com.valnorex.cmge.R;

import com.dralafen.ItemDescriptions;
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

final class ItemTipListener extends BasePacketHandler {
    /**
     * Created on the first touch and reused afterwards, so later touches only swap its text and
     * TooltipManager sees the same view as its anchor.
     */
    private RichTextLabel tipView = null;

    ItemTipListener(Container container) {
        super(container);
    }

    @Override
    public void handlePacket(Packet packet) {
        Item item = ((ItemSlot) context.getBackground()).getItem().getItem();
        // An empty slot shows no tooltip at all.
        if (item != null) {
            String text = ItemDescriptions.describeItem(item);
            if (tipView == null) {
                tipView = new RichTextLabel(text, -1, 18);
                tipView.setPaddingLeft(190);
                tipView.setInsetAll(6);
                tipView.setFixedHeight();
                tipView.setForeground(ImageView2.create(R.drawable.theme_tip));
            } else {
                tipView.setRichText(text);
            }
            Rect bounds = context.getBounds();
            int centerX = bounds.centerX();
            int centerY = bounds.centerY();
            Rect layerBounds = LayerManager.getInstance().getBounds();
            // The alignment points the tip away from the layer's center. An icon at x 600 on a
            // layer centered at 400 gets Right, so the tip ends at 600 and extends to the left.
            TooltipManager.getInstance().showAligned(this.tipView, centerX, centerY,
                    centerX > layerBounds.centerX() ? HorizontalAlign.Right : HorizontalAlign.Left,
                    centerY > layerBounds.centerY() ? VerticalAlign.Bottom : VerticalAlign.Top);
        }
    }
}
