package arena.serverselect;

import com.game.app.GameEngine;
import com.game.ui.ActionManager;

import app.config.ItemInfo;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;

/**
 * If the selected server shows a level for the player, sends request
 * 0x1005; otherwise passes the packet on to the dialog's confirm listener.
 */
final class GuardHandler implements PacketHandler {
	final ServerDialog owner;

	GuardHandler(ServerDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void handlePacket(Packet packet) {
		// Assumes selectedIndex was set by connectToSelected and is present in serverData.
		int selectedIdx = this.owner.serverData
				.indexOf(this.owner.selectedServerId);
		short currentRank = this.owner.serverData.getLevels()[selectedIdx];
		// With a level on this server, request 0x1005 is sent, registered as expecting 0x1006;
		// otherwise the confirm listener takes over.
		if (currentRank > 0) {
			ActionManager.addAction((short) 0x1005, (short) 0x1006);
			NetMessage message = NetMessage.createOutgoing((short) 0x1005);
			ItemInfo params = new ItemInfo();
			params.setScore(ItemInfo.getInstance().getScore());
			// Only flag 16, the score field, is written.
			params.addFlags(16);
			message.setSequenceValue(params.getScore());
			message.writeBody(params);
			GameEngine.getInstance().getScene().send(message);
		} else {
			// confirmListener must have been set with dispatch before a 0x100A reply arrives, or
			// this throws.
			this.owner.confirmListener.handlePacket(packet);
		}
	}
}
