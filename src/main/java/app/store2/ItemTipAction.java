/*
 * Runs when the material tooltip is clicked. Using the stored header, it walks the player to a
 * target on the current map, or opens the minimap on the header's map. It then closes the tooltip
 * and the compose panel.
 */
package app.store2;

import app.actor.GameScreen;
import app.actor.ItemActor;
import app.bundle2.ItemHeader;
import app.map.Viewport;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.skill.ui.MapListPanel;
import app.ui.tooltip.TooltipManager;
import com.game.app.GameEngine;
import com.game.ui.MessageDialog;
import com.game.ui.MiniMap;
import com.valnorex.cmge.R;

/// 道具提示查看怪物 面板
final class ItemTipAction implements PacketHandler {

	final ComposePanel panel;
	
	public ItemTipAction(ComposePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void handlePacket(Packet out) {
		if (this.item != null) {
			// Any nonzero getKind() only shows the message dialog; no navigation happens.
			if (GameScreen.sessionData.getKind() != 0) {
				MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_compose_10_text));
			} else {
				short mapId = this.item.getFirstId();
				// On the same map, go to the second id, else the third. If neither is positive,
				// only the detach3 calls below run.
				if (GameScreen.sessionData.getRank() == mapId) {
					if (this.item.getSecondId() > 0) {
						GameScreen.getInstance();
						// Moves toward the map's first position converted to screen terms by
						// subtracting the viewport offset. It also selects the second id's row in
						// the map list.
						short[] poses = GameScreen.getMap().getFirstPosition();
						GameScreen.getInstance().getPlayer().moveToward((poses[0] - Viewport.INSTANCE.getOffsetX()),
								(poses[1] - Viewport.INSTANCE.getOffsetY()));
						MapListPanel.INSTANCE.setSelectedRow(this.item.getSecondId());
					} else if (this.item.getThirdId() > 0) {
						int x = 0, y = 0;
						GameScreen.getInstance();
						// The unit found by the third id must exist. Its screen position drives
						// the walk, and its code drives the selection.
						ItemActor npc = GameScreen.findUnit(this.item.getThirdId());
						x = npc.getX() - Viewport.INSTANCE.getOffsetX();
						y = npc.getY() - Viewport.INSTANCE.getOffsetY();
						GameScreen.getInstance().setSelectedItemId(npc.getData().getCode());
						GameScreen.getInstance().getPlayer().moveToward(x, y);
					}
				} else {
					// 设置地图属性
					MiniMap.instance.refresh();
					MiniMap.instance.setMapId(this.item.getFirstId());
					MiniMap.instance.attach();
					// Stores the header as GameScreen's pendingAction. No walking starts on this
					// branch.
					GameScreen.getInstance().pendingAction = this.item;
				}
				// 道具提示窗口
				TooltipManager.getInstance().detach3();
				this.panel.detach3();
			}
		}
		out.markSent();
	}
	
	/**
	 * ItemTipDialog sets this from its info field. When it is null, the handler only marks the
	 * packet sent.
	 */
	ItemHeader item;
}
