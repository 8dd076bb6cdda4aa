package arena.serverselect;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Takes the tapped list row's server id as the selection and connects to it.
 */
final class ListItemHandler implements PacketHandler {
	final ServerDialog owner;

	ListItemHandler(ServerDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void handlePacket(Packet packet) {
		// A tap with no selected row does nothing.
		if (this.owner.serverList.getFocused() != null) {
			ServerItem selected = (ServerItem) this.owner.serverList
					.getFocused();
			this.owner.selectedServerId = selected.serverId;
			ServerDialog.connectToSelected(this.owner);
		}
	}
}
