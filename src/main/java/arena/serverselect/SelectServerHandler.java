package arena.serverselect;

import app.config.ItemInfo;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Takes the stored server offset from {@link ItemInfo} as the selection
 * and connects to it.
 */
final class SelectServerHandler implements PacketHandler {
	final ServerDialog owner;

	SelectServerHandler(ServerDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void handlePacket(Packet packet) {
		// The stored offset is used as the server id, matching what setServerData labels as the
		// current server.
		this.owner.selectedServerId = ItemInfo.getInstance().getOffset();
		ServerDialog.connectToSelected(this.owner);
	}
}
