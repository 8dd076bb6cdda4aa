/*
 * Opens the shared PlayerMenuPanel beside a clicked chat bubble. It does so only for messages that
 * have a note and whose level differs from the local player's type code. The menu is reconfigured
 * only when a different message object is selected. The menu is anchored at the bubble's right
 * edge and vertical center, aligned Top, or aligned Bottom when that center lies below the layer's
 * center.
 */
package app.chat;

import app.info.Attributes;
import app.layer.LayerManager;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.ui.tooltip.TooltipManager;
import android.graphics.Rect;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class ChatBubbleClickListener implements PacketHandler
{
	private ChatBubble bubble = null;

	public ChatBubbleClickListener(ChatBubble bubble)
	{
		this.bubble = bubble;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		Attributes selectedPlayer = bubble.message;
		// 仅对其他玩家的消息弹出菜单
		if (selectedPlayer != null
			&& selectedPlayer.hasNote()
			&& selectedPlayer.getLevel() != PlayerState.INSTANCE.getPlayer().getTypeCode())
		{
			PlayerMenuPanel playerMenu = PlayerMenuPanel.instance;
			// This is an identity comparison, so clicking the same message again skips the resize
			// and button update.
			if (playerMenu.selectedPlayer != selectedPlayer)
			{
				playerMenu.selectedPlayer = selectedPlayer;
				short panelHeight = 128;
				// A stamp of 42 gives height 160 and an enabled look-item button. A stamp of 0
				// gives 128 and a disabled button.
				boolean hasItemRecord = (playerMenu.selectedPlayer.getStamp() > 0L);
				if(hasItemRecord)
					panelHeight = 160;
				playerMenu.lookItemButton.setEnabled(hasItemRecord);
				playerMenu.setPaddingTop(panelHeight);
			}
			Rect bubbleRect = bubble.getContentBounds();
			HorizontalAlign hAlign = HorizontalAlign.Right;
			VerticalAlign vAlign = VerticalAlign.Top;
			int clickX = bubbleRect.right;
			int clickY = bubbleRect.centerY();
			int layerCenterY = LayerManager.getInstance().getBounds().centerY();
			if (clickY > layerCenterY)
				vAlign = VerticalAlign.Bottom;
			TooltipManager.getInstance().showAligned(playerMenu, clickX, clickY, hAlign, vAlign);
		}
	}
}
