/*
 * Handler that ForgePanel binds to one of its message ids; it removes the default action and marks
 * the packet sent.
 */
package app.forge;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

import com.game.ui.ActionManager;

final class ForgeCloseListener
	implements PacketHandler
{

	ForgeCloseListener(ForgePanel forgepanel)
	{
		panel = forgepanel;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		ActionManager.removeDefault();
		packet.markSent();
	}

	final ForgePanel panel;
}
