package app.ui.playermenu;

import app.data.Item;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.status.StatusPacket;

/**
 * Click handler from a friend-list row; opens the shared player menu for the friend it was built
 * with.
 */
public class PlayerMenuOpener implements PacketHandler {

	// field
	private Item player;

	// constructor
	public PlayerMenuOpener(Item player) {
		this.player = player;
	}

	// method
	@Override
	public final void handlePacket(Packet packet) {
		assert (player != null);

		// Cast assumes the packet is a StatusPacket; its x and y become the menu's position.
		StatusPacket data = (StatusPacket) packet;
		// Detach first so reopening replaces any menu already on screen before attaching again.
		PlayerMenu.instance.detach3();
		PlayerMenu.instance.open(player, data.x, data.y);
		PlayerMenu.instance.attachWithRefresh();
		packet.markSent();
	}

}
