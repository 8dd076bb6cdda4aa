/*
 * Click handler for the NPC dialog body that only marks the packet handled.
 */
package app.dialog.npc;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class NpcDialogRedrawListener implements PacketHandler {

	private final NpcDialog owner;

	NpcDialogRedrawListener(NpcDialog npcDialog) {
		this.owner = npcDialog;
	}

	@Override
	public final void handlePacket(Packet packet) {
		packet.markSent();
	}
}
