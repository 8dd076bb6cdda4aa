/*
 * Handles the add-friend button. It sends a CharacterStats record with flag 1 and its type set to
 * the selected player's level as outgoing message 8260, then closes the tooltip layer and marks
 * the packet sent.
 */
package app.chat;

import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.ui.tooltip.TooltipManager;
import com.game.app.GameEngine;

final class AddFriendListener implements PacketHandler
{
	final PlayerMenuPanel menu;

	AddFriendListener(PlayerMenuPanel menu)
	{
		this.menu = menu;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		CharacterStats data = new CharacterStats();
		data.addFlags(1);
		// selectedPlayer is set by ChatBubbleClickListener before the menu appears, so it is
		// non-null whenever a menu button can be clicked.
		data.setType(menu.selectedPlayer.getLevel());
		NetMessage message = NetMessage.createOutgoing((short) 8260);
		message.writeBody(data);
		GameEngine.getInstance().getScene().send(message);

		TooltipManager.getInstance().detach3();
		packet.markSent();
	}
}
