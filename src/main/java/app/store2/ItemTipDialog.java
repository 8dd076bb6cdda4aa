/*
 * Shows a clickable tooltip for one composition material, placed at the centre of its slot.
 * Clicking the tooltip runs ItemTipAction with the material's header.
 */
package app.store2;

import android.graphics.Rect;

import app.bundle2.ItemHeader;
import app.layer.LayerManager;
import app.model.Item;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.ui.draw.ImageView2;
import app.ui.tooltip.TooltipManager;
import app.ui.widget.Container;
import app.ui2.RichTextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

/// 怪物 详细 提示对话框
final class ItemTipDialog extends BasePacketHandler {

	final ComposePanel panel;
	
	public ItemTipDialog(ComposePanel panel, Container shopBaseActor) {
		super(shopBaseActor);
		this.panel = panel;
	}

	@Override
	public final void handlePacket(Packet out) {
		if (this.item != null) {
			// The text is built in this order: the item label, a line break, the header label if
			// present, another line break, then the compose_9 string prefixed with the @{u} tag.
			StringBuffer property = new StringBuffer();
			property.append(this.item.getLabel());
			property.append("\n");
			if (this.info != null) {
				if (this.info.getLabel() != null)
					property.append(this.info.getLabel());
			}
			property.append("\n")
					.append("@{u}"
							+ GameEngine.getInstance().getResourceString(R.string.wxol_compose_9_text));
			RichTextLabel label = new RichTextLabel(property.toString(),
					0xffffffff, 18);
            label.setPaddingLeft(190);
			label.setInsetAll(4);
			label.setFixedHeight();
            label.setForeground(ImageView2.create(R.drawable.npcdialog_skin));
            
			ItemTipAction monster = new ItemTipAction(this.panel);
			monster.item = this.info;
			label.setClickListener(monster);

			Rect prect = this.context.getBounds();
			int prx = prect.centerX();
			int pry = prect.centerY();
			Rect rect = LayerManager.getInstance().getBounds();
			HorizontalAlign h = prx > rect.centerX() ? HorizontalAlign.Right
					: HorizontalAlign.Left;
			VerticalAlign v = pry > rect.centerY() ? VerticalAlign.Bottom
					: VerticalAlign.Top;
			// 设置全局 左上角 左下角
			TooltipManager.getInstance().setInsetAll(10);
			TooltipManager.getInstance().showAligned(label, prx, pry, h, v);
		}
	}
	
	/**
	 * ComposePanel.onFrame fills both fields for each occupied slot. A null item leaves the
	 * handler doing nothing.
	 */
	Item item;
	ItemHeader info;
}
